/*
 * Holds the app's shared strings: relative server paths (mostly starting with "/"), short
 * word-like identifier strings such as USERNAME, ROLE and SP_NAME, and a few paths built from a
 * private handler prefix, plus two numeric helpers, div and decimalFormatTwo. Most fields are
 * public static but not final, so any code can reassign them at runtime, and every later reader
 * sees the new value. Several fields, including HOST_STRING, H5_PATH, DOWNLOAD_FILE, UPLOAD_FILE,
 * CHANGE_PASSWORD and UPDATE_INFO, start as empty strings and get their content only if other code
 * assigns them. getDownloadFile and POST_ADDRECEPTION choose their result from a version check
 * made at call time. The nested Crm4 class keeps a second group of paths under its own name.
 */
package velmerex.crm3.http.api;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import repository.tools.DataTools;

import velmerex.app.AppInscape;
import velmerex.crm3.tools.AppCrmVersions;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
public class UserInfo {

    /**
     * 服务器地址后面的路径
     */
    public static String HOST_STRING = "";



    /**手机的uuid*/
    public static String UUID = "uuid";// 手机唯一标识
    /**
     * 用户是否登录了
     */
    public static String ISOUTORIN = "isoutorin";

    /**
     * 账户密码
     */
    public static final String ISREMEMBER = "isRemember";// 是否记住密码
    /**
     * USERNAME and PASSWORD hold fixed words, not a user's actual name or password. Because they
     * are not final, reassigning one changes it for every caller from then on.
     */
    public static String USERNAME = "userName";// 用户名
    public static String PASSWORD = "password";// 用户密码
    public static String SHAREHEADUSER = "shareheaduser";//分享活动美工名字
    /**
     * Unlike most paths here, this one has no leading slash, so it only reads correctly when
     * joined onto a base that already ends with "/".
     */
    public static String SHARESHANGPINDETAIL = "web/independent/sharesaledetailview.aspx";
    /**
     * 应该是用户 手机号码
     */
    public static String USERCODE = "usercode";
    public static String LOGIN = "/auth/sso/login";
    public static String LOGOUT = "/auth/sso/logout";
    /**
     * The two password-update paths differ only in the "/app" segment. Each is its own field, so
     * the caller must pick the one it needs.
     */
    public static String UPDATEPASSWORD3 = "/auth/sso/app/updatePassword";
    public static String UPDATEPASSWORD4 = "/auth/sso/updatePassword";
    public static String UPDATEFIRST = "/manage/user/updateFirst";
    public static String GET_USERGRPLIST = "/manage/common/getUserGrpList";
    public static String UPDATEUSERGRP = "/manage/common/updateUserDefaultGrp";
    public static String CRMPATH = "crmPath";
    public static String CLMTYPE = "ClmType";
    public static String H5_PATH = "";
    public static String SOCKET_ADDRESS = "socket_address";//socket连接服务器地址

    // 图片下载工具
    public static String DOWNLOAD_FILE = "";
    /**
     * The *_BASE strings have no leading slash and are kept apart from DOWNLOAD_FILE and
     * UPLOAD_FILE. Nothing in this class joins them, so the empty fields above stay empty until
     * other code assigns them.
     */
    public static String DOWNLOAD_FILE_BASE = "javascript/kindeditor/asp.net/appfile_download.ashx";
    public static String UPLOAD_FILE = "";
    public static String UPLOAD_FILE_BASE = "javascript/kindeditor/asp.net/appupload_json.ashx";

    /**
     * When AppInscape reports crm4, the result is DataTools.getServiceAddress(3) followed by "/".
     * Otherwise it is DOWNLOAD_FILE followed by "?filepath=", so a caller appends the file path
     * directly. Example: with DOWNLOAD_FILE set to "h/d.ashx" the result is "h/d.ashx?filepath=",
     * and with DOWNLOAD_FILE still empty it is just "?filepath=". The check reads AppInscape,
     * while POST_ADDRECEPTION reads AppCrmVersions.
     */
    public static String getDownloadFile() {
        if (AppInscape.getInstance().isCrm4()) {
            return DataTools.getServiceAddress(3) + "/";
        }
        return DOWNLOAD_FILE + "?filepath=";
    }

    //manage
    public static final String ROLE = "role";
    public static final String DEALERALLSHOP = "dealerAllShop";
    /**
     * Because the prefix ends in "sf_action=", each field built from it (REQUEST_GETPAYTYPE,
     * REQUEST_GETPAYRESULT, REQUEST_PAY) becomes the handler path with the action name as that
     * parameter's value. It is a private compile-time constant, so those concatenations always see
     * its full text.
     */
    private final static String CRM_BASE_API = "Web/common/API/MobileOrderHandler.ashx?sf_action=";
    public static String SERVERADR = "serveradr";
    public static String HAWKPRINTCODE = "hawkprintcode"; // 获取指纹信息
    public static final String SP_NAME = "Velmerex";
    public static String IFMANAGER = "ifManager";// 是否是管理员权限
    public static String ISAUTOLOGIN = "isAutoLogin";//自动登录
    public static String SP_SAVE_PCD = "sp_sava_pcd";//本地下载好的pcd信息文件的key



    /**
     * ACRM模块
     */
    //登陆、注销 、修改密码
    public static String GET_KEY = "/auth/sso/publicKey";
    /**
     * These start empty and are separate from UPDATEPASSWORD3 and UPDATEPASSWORD4. Reading them
     * before something assigns them yields "".
     */
    public static String CHANGE_PASSWORD = "";
    public static String UPDATE_INFO = "";


    public static String GETDEALERINDEXPAGE = "/sfreport/Reports/GetDealerIndexPage";
    /*--首页东泉数据*/
    public static String GET_TODAY_REPORT = "/sfreport/Reports/GetSalesPerformanceSummary";
    /* 首页店招任务进度--年目标 */
    public static String GET_SALE_TARGET = "/sfapi/Targets/GetSaleTarget";
    /* 首页用户信息 */
    public static String GET_ROLE = "/sfapi/Users/GetCurrentUser";
    /* 首页历史成交业绩 */
    public static String GET_HISTORY_PERFORMANCE = "/sfapi/Users/GetHistoryPerformance";

    public static String GET_STORE_CUSTOMER_REPORT = "/sfreport/Reports/GetStoreCustomerSummary";


    public static String GET_LOUPAN = "/sfapi/Customers/GetBuildingList";//获取楼盘
    /**
     * This is a method, not a field, so callers write POST_ADDRECEPTION(). It checks
     * AppCrmVersions.isCrm4() on each call: true gives the Reception/EditReception path, and false
     * gives the Customers/AddCstReceptio path. A version change between calls therefore changes
     * the path returned.
     */
    public static String POST_ADDRECEPTION() {
        if (AppCrmVersions.isCrm4()) {
            return "/sfapi/Reception/EditReception";
        } else {
            return "/sfapi/Customers/AddCstReceptio";// 提交接待
        }
    }
    public static String GET_MINE = "/sfapi/Users/GetMine";//我的个人信息
    public static String POST_APPQUICKADD="/manage/module/appQuickAdd";
    public static String POST_APPQUICKADDLIST="/manage/module/appQuickAddList";//获取用户菜单弹窗
    /**
     * OMS模块
     */
    /*续费相关接口*/
    public static String REQUEST_GETPAYTYPE = CRM_BASE_API + "payapi_getonlinepaytype";//获取订单支付信息
    /**
     * Joined at class initialisation, this holds the handler prefix followed by
     * "payapi_queryorder". Crm4 has its own REQUEST_GETPAYRESULT with a different path.
     */
    public static String REQUEST_GETPAYRESULT = CRM_BASE_API + "payapi_queryorder";//获取订单支付结果
    public static String REQUEST_PAY = CRM_BASE_API + "payapi_payrequest";//微信支付
    public static String GET_PAYTYPES = "/payapi/pay/modes";
    public static String POSTPAYMONEY = "/sfapi/Pay/PayRecharge";
    public static String POSTGETRECLIST = "/sfapi/Receipt/GetRecList";

    /*智能提单*/
    public static String GET_GUIDE_CREATE_WORK_DAILY = "/storejps/Works/GetGuideCreateWorkDaily";//获取现场导购新建施工日志进度
    public static String GET_HEAD_CREATE_WORK_DAILY = "/storejps/Works/GetHeadCreateWorkDaily";//获取负责人名下门店新建进度
    public static String GET_LOG_LIST = "/storejps/Works/GetLogList";//获取日志列表
    public static String GET_GUIDE_WORKLOG_INFO = "/storejps/Works/GetGuideWorkLogInfo";//获取现场导购施工日志详情
    public static String GET_REC_GUIDE_WORK_LOG_INFO = "/storejps/Works/GetRecGuideWorkLogInfo"; //获取各个导购提交日志数据统计
    public static String GET_RECDESIGN_WORKLOG_INFO = "/storejps/Works/GetRecDesignWorkLogInfo"; //获取各个设计提交日志数据统计
    public static String GET_HEAD_WORK_DEAILY_INFO = "/storejps/Works/GetHeadWorkDailyInfo";//获取动火点日志详情
    public static String GET_ATTENDANCESTAFFS = "/storejps/Works/GetAttendanceStaffs";//获取设计师、安装工签到状态
    public static String SET_ATTENDANCESTAFFS = "/storejps/Works/SetAttendanceStaffs";//设置设计师、安转工签到状态
    public static String SAVE_LOG = "/storejps/Works/SaveGuideCreateWorkDaily";//保存现场日志
    public static String SAVE_KEEPER_LOG = "/storejps/Works/SaveHeadCreateWorkDaily";//保存动火点日志
    public static String POSTWRITELOGCOMMENT = "/storejps/Works/WriteLogComment";//监工在日志上评论内容


    /*现场导引权限*/
    public static String GET_GUIDE_LIST = "/sfapi/Users/GetGuideList";
    /**
     * Paths in this group start with either /sfapi or /storejps. The prefix is part of each
     * string, so moving an endpoint between services means editing the literal.
     */
    public static String ASSIGN_DAOGOU = "/sfapi/Customers/AssignCustomer";
    public static String GET_FOCUS_LIST= "/sfapi/Customers/GetFocusList";
    public static String GET_INVENTORY_FOCUS_COUNT = "/sfapi/Customers/GetInventoryFocusCount";
    public static String GET_INVENTORY_OVERVIEW_LIST = "/sfapi/Customers/GetInventoryOverviewList";
    /**
     * CHANGE_NICK and CHANGENICK are different strings: one has the /sfapi/Users prefix with
     * capital letters, the other "/users/changeNick". Changing one does not affect the other.
     */
    public static String CHANGE_NICK = "/sfapi/Users/ChangeNick";
    public static String CHANGENICK = "/users/changeNick";
    public static String GET_WORK_POINTS = "/sfapi/Users/GetWorkPoints";//获取绩效考核分
    public static String GET_WORK_POINT_DETAILS = "/sfapi/Users/GetWorkPointDetails";//获取绩效考核分明细
    public static String GET_USER_RULES = "/sfapi/Users/GetUserRules";//获取联系人对应的考核分规则
    public static String GET_TOTAL_PERFORMANCE = "/sfapi/Users/GetTotalPerformance";// 当月个人总业績：（销售、预销）
    public static String GET_MONTH_PERFORMANCE= "/sfapi/Users/GetMonthPerformance";//按月份获取历史业績：（销售、预销）单位：元
    public static String GET_PRE_ORDER = "/storejps/Orders/getPreorderList";//获取预約单
    public static String GET_PRIZE_RULE="/sfapi/Users/GetPrizeRule";
    public static String APPROVE_PREORDER="/storejps/Orders/approvePreOrder";// 提交预约单是否
    public static String RECEIVE_REJECT_PREORDER="/storejps/Orders/receiveRejectPreorder";
    public static String POSTQUOTESTAYCOMFIRM = "/storejps/Orders/quoteStayConfirm";
    public static String POSTTURNFACTORY = "/storejps/Orders/transferFactory";
    public static String POSTNEEDENGINEER = "/storejps/Orders/needEngineer";
    public static String POSTENGINEERINFO = "/storejps/Orders/getEngineerInfo";
    public static String POSTGETBALANCE = "/storejps/Orders/getBalance";
    public static String POSTORDERRECHARGEPAY = "/storejps/Orders/pay";
    public static String EXECUTE_LOTTERY="/sfapi/Users/ExecuteLottery";//抽奖
    public static String GET_ORDER_DEFAULT_SCORE="/storejps/Orders/getOrderDefaultScore";//获取施工单默认分數
    public static String GET_ORDER_WORKPOINT="/storejps/Orders/getOrderWorkPoints";//获取施工單绩效分詳情
    public static String SET_ORDER_WORK_POINTS = "/storejps/Orders/setOrderWorkPoints";
    public static String SAVE_DEFAULT_SCORE="/storejps/orders/saveDefaultScore";//保存施工单默认分數

    /*卡啪相关商品相关-----------------*/
    public static String GET_PERSON = "/sfapi/Users/GetPerson"; //本人
    public static String GET_RANKING = "/sfapi/Users/GetRanking";//实时排行
    public static String GET_SHOP_USER = "/sfapi/Users/GetShopUser";//门店人员
    public static String GET_STAFFS = "/sfapi/Users/GetStaffs";
    public static String GET_MY_RANKING = "/sfapi/Users/GetMyRanking";
    public static String GET_MY_DEALERRANKING = "/sfapi/Users/GetDealerRanking";//获取我的服务商排行
    public static String GET_GROWTH_ITEM = "/sfapi/Users/GetGrowthItem";
    public static String GET_MY_GROWTH_VALUE = "/sfapi/Users/GetMyGrowthValue";
    public static String UPDATE_USER_INFO = "/sfapi/Users/UpdateInfo";
    public static String POSTGETMYALLSHOP = "/sfapi/Users/GetMyShop";

    //任务分配相关接口
    public static String GETMYTASKOVERVIEW= "/storejps/mytask/getMyTaskOverView";// 获取任务概况（未开始    进行中）
    public static String GETTASKASSIGNCINFIG= "/storejps/taskConfig/getTaskAssignCinfig";// 获取任务概况（未开始    进行中）--- 任务设置具体数额
    public static String GETTASKRULECINFIG= "/storejps/taskConfig/getTaskRuleCinfig"; // 获取任务概况（未开始    进行中）--- 任务设置规则
    public static String TASKASSIGNCINFIG="/storejps/taskConfig/TaskAssignCinfig";// 任务设置具体数额
    public static String TASKRULECINFIG="/storejps/taskConfig/TaskRuleCinfig"; // 任务设置
    public static String SEASCUSTOMERCINFIG="/storejps/taskConfig/SeasCustomerCinfig"; // 公海客户规则设置
    public static String GETMYPERTASKS= "/storejps/evatask/getMyPerTasks"; //个人任务（执行任务）
    public static String GETTASKLIST="/storejps/mytask/getTaskList";// 我的任务（审核任务）/我的任务：考核任务、回访任务、跟踪任务
    public static String GETEVATASKOVERVIEW="/storejps/evatask/getEvaTaskOverView";// 获取考核任务概况（未开始    进行中）
    public static String GETVISITTASKDETAIL="/storejps/evatask/getVisitTaskDetial"; //获取回访任务通知
    public static String GETTRACETASKDETAIL="/storejps/evatask/getTraceTaskDetial"; //获取跟踪任务信息
    public static String NOTIFYTASKEXECUTE="/storejps/evatask/notifyTaskExecute"; //执行回访任务
    public static String UPDATETASKRESULT="/storejps/evatask/updateTaskResult"; //执行跟踪任务
    public static String GETGRABTASKS="/storejps/mytask/getGrabTaskList";// 我的任务（抢单任务）
    public static String GRABTASK= "/storejps/evatask/grabTask"; //抢单
    public static String ASSIGNEVATASK= "/storejps/evatask/assignEvaTask"; //点击指定
    public static String GETMYASSIGNTASKS= "/storejps/evatask/getMyAssignTasks"; //获取我审核的任务列表
    /**
     * APPLYTASK uses the /gauge prefix, while the task paths around it use /storejps.
     */
    public static String APPLYTASK= "/gauge/task/applyTask"; //申请指定任务
    public static String GETSALESEVALUATE= "/storejps/evaluate/getSalesEvaluate";
    public static String GETTASKRESULT= "/storejps/evatask/getTaskResult";
    public static String CHANGEEVATASKEXECUTE= "/storejps/evatask/changeEvaTaskExecute";
    public static String GETORDERTIMELINES ="/sfapi/Customers/GetOrderTimelines";//施工进度
    //公告按钮接口
    public static final String REQUEST_GET_PROBENOTICES ="/sfapi/Probe/GetProbeNotices";//获取按钮有新公告
    public static final String REQUEST_GET_APPROOTMUNU = "/sfapi/users/GetAppRootMenu";
    public static final String REQUEST_WORDTRACK_ADD = "/xmb/WordTrack/AddWordTrack";
    public static final String REQUEST_WORDTRACK_SETTINGDETAIL = "/xmb/WordTrack/SettingDetail";
    public static String CLEAR_SERVICERCACHE = "/sfapi/Systems/RemoveCache";

    //物流管理
    public static String POST_GETDLVBYORD ="/sfapi/Dlv/GetDlvByOrd";
    public static String POST_GETDLVLIST = "/sfapi/Dlv/GetDlvLst";
    public static String POST_GETDLVDETAIL = "/sfapi/Dlv/GetDlvDetail";
    public static String POST_GETDLVITEM = "/sfapi/Dlv/GetDlvItem";
    public static String POST_GETDLVFINISH = "/sfapi/Dlv/GetDlvFinish";
    public static String POST_DELETEDLV = "/sfapi/Dlv/DeleteDlv";
    public static String POST_SAVEDLVNOTE = "/sfapi/Dlv/DlvSave";
    public static String POST_GETSTKLIST = "/sfapi/DlvPack/GetStkList";
    /**
     * The string ends in "?MobileNo=", so the number is concatenated straight onto it. For
     * example, appending "13800000000" gives
     * "/sfapi/Customers/GetCustomerByMobile?MobileNo=13800000000".
     */
    public static String GET_CUSTOMER_BY_MOBILE="/sfapi/Customers/GetCustomerByMobile?MobileNo=";//根据手机号获取客户信息
    public static String ADDCARTRANGE="/sfapi/Cart/AddCartRange";
    public static String CARADD = "/sfapi/Cart/AddCart";
    public static String CARREMOVE = "/sfapi/Cart/RemoveCart";
    public static String CARUPDATE = "/sfapi/Cart/UpdateCart";
    public static String GETCART = "/sfapi/Cart/GetCart";
    public static String GETCARDETAIL = "/sfapi/Cart/GetCartDetail";
    public static String GENORDER = "/sfapi/Cart/GenOrder";
    public static String SaveCustomerLostReason="/sfapi/Customers/SaveCustomerLostReason";
    public static String GetLostReason="/sfapi/Options/GetLostReason";
    public static String GETGETSHOPSALESUSR="/sfapi/Users/GetShopSalesUsr";
    public static String FINISH_CHECK="/sfapi/Customers/FinishCheck";
    public static String GetOrdTypeList= "/sfapi/Orders/GetOrdTypeList";
    public static String GETTAXLIST="/sfapi/Goods/GetTaxList";
    public static String GETGOODSPROP="/sfapi/Goods/GetGoodsProp";
    public static String GetCalGoodsProp="/sfapi/Goods/GetCalGoodsProp";
    public static String GETGOODSLIST="/sfapi/Goods/GetGoodsList";
    public static String GETBRANDLIST="/sfapi/Goods/GetBrand";
    public static String GETKITLIST="/sfapi/Goods/GetKit";
    public static String CALSUITEPROP="/sfapi/Goods/CalSuiteProp";
    public static String ADDFAVORITEGOODS = "/sfapi/Goods/AddFavoriteGoods";
    public static String DELFAVORITEGOODS = "/sfapi/Goods/DelFavoriteGoods";
    public static String GetUsrRebate="/sfapi/Users/GetUsrRebate";

    //出货单申请
    public static String FgApply="/sfapi/FgApply/FgApply";
    public static String GETFGSUIT = "/sfapi/Goods/GetFgSuite";
    public static String GETFGSUITEPROS="/sfapi/Goods/GetSuiteProp";
    public static String GETCUSTOMERLIST="/sfapi/Customers/GetCustomerList";
    /**
     * This holds the same text as GET_LOUPAN. The two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    public static String GETBUILDINGLIST="/sfapi/Customers/GetBuildingList";
    public static String GETORDERSTATUS="/sfapi/Orders/GetAppOrdStatus";
    public static String GETFGAPPLYLIST="/sfapi/FgApply/GetFgApplyList";
    public static String GETFGAPPLYDETAIL="/sfapi/FgApply/GetFgApplyDetail";
    public static String SAVEFGAPPLY="/sfapi/FgApply/SaveFgApply";
    //销售单审核
    public static String SALESORDAPPROVE="/salesorder/Sale/SalesOrdApprove";
    public static String UNFGAPPLY="/sfapi/FgApply/UnFgApply";

    /**
     * The string ends with "?type=", so the caller appends the type value as the query parameter.
     */
    public static String GetFuJianPath = "/sfapi/Systems/GetUri?type=";//获取附件前缀


    //客户V7
    public static String GET_SHORTCUT_LIST = "/sfapi/Shortcuts/GetShortcutList";//首页所有快捷筛选
    public static String UPDATE_SHORTCUT = "/sfapi/Shortcuts/UpdateShortcut";//创建快捷筛选

    public static String POST_TO_PAY = "/payapi/pay/post"; // 提交充值
    /**
     * The trailing "/" means an appended identifier becomes the last path segment, as in
     * ".../query/" plus the id.
     */
    public static String QUERYPAYRESULT = "/payapi/pay/query/";//获取支付结果



    public static String POST_SAVEPRINTORD="/sfapi/Print/SavePrintOrd";//保存已打印单据信息（多单） / SavePrintOrd(JArray jao)
    public static String GET_CHARGEMAN_LIST="/sfapi/Customers/GetChargeManList";
    public static String POSTGETASSIGNPUBCST="/sfapi/Customers/AssignPubCst";
    //客户V8——工建
    public  static String UPLAOD_QRCARD="/sfapi/Users/UploadQRCard";//通过微信上传接待单和名片（检验）
    public  static String CHECKCSTPROP="/sfapi/Goods/CheckCstProp";//客户属性检验
    public  static String GENCSTGOODSUP="/sfapi/Goods/GenCstGoodsUP";//获取配装商品
    public  static String BATCHGENCSTGOODSUP = "/sfapi/Goods/BatchGenCstGoodsUp";
    public  static String GETSUITEGOODSUP="/sfapi/Goods/GetSuiteGoodsUp";//配装商品查询
    public  static String CREATEGIIDSNAMEBYSCH="/sfapi/Goods/CreateGoodsNameBySCH";//生成商品名称
    public static String GET_PRINTSERVICEID="/sfapi/Orders/GetPrintServiceId";
    //展会客单
    public static String GETACTIVITYLIST="/sfapi/Goods/GetActivityList";
    public static String GETSALETYPEMSTLIST="/sfapi/Goods/GetSaleTypeMstList";//有促销时获取商品特价
    public static String UPDATETABLEFLD="/sfapi/Cart/UpdateTableFld";
    public static String GETPCD="/sfapi/Options/GetPCD";
    /**
     * The string ends in "optionType=", so the option type is concatenated directly after it.
     */
    public static String GET_OPTION = "/sfapi/Options/GetListByType?optionType=";
    public static final String REQUEST_GETRECOMMENDAPPLIST = "/sfapi/Options/GetRecommendAppList";
    /**
     * The 4 and 3 wish-list paths point to different services (/sfapi/Wish and /sfapi/Customers).
     * The caller chooses between them.
     */
    public static String POST_ADD4WishList="/sfapi/Wish/AddWishList";
    public static String POST_ADD3WishList="/sfapi/Customers/AddWishGoods";
    public static String GETSALETYPEITEMLIST="/sfapi/Goods/GetSaleTypeItemList";
    /**
     * This path uses the /manage prefix, unlike the /sfapi print paths next to it.
     */
    public static String POST_BINDINGPRINTS="/manage/report/bindingPrints";
    public static String GETMOREGOODSPROPITEM="/sfapi/Goods/GetMoreGoodsPropItem";
    public static String GETGOODSDETAIL="/sfapi/Goods/GetGoodsDetail";
    public static String GETCHILDCORPORATIONMAINSTATISTIC="/sfapi/Customers/GetChildCorporationMainStatistic";
    public static String CANCELORD="/sfapi/Orders/CancelOrd";
    public static String GETMYORDERLIST = "/sfapi/Orders/GetMyOrderList";
    public static String GETORDDETAIL = "/sfapi/Orders/GetOrdDetail";
    public static String GETORDBARCODE = "/sfapi/Orders/GetOrdBarCode";
    public static String GETORDGATHERING = "/sfapi/Orders/GetOrdGathering";
    public static String GETORDCLAIMLIST = "/sfapi/Orders/GetOrdClaimList";
    public static String GETCLAIMDETAIL = "/sfapi/Orders/GetClaimDetail";
    public static String POST_GETDLVSIGIN="/sfapi/Dlv/GetDlvSign";

    public static String POSTGETGATHORDLIST="/sfapi/Customers/GetGathOrdList";


    public static String GET_SALE_ANALYSIS_LIST="/sfapi/Customers/GetSaleAnalysisList";
    public static String GETCARTNUM="/sfapi/Cart/GetCartNum";
    public static String GETSYSCODE="/sfapi/Options/GetSysCode";

    // 保留scale位小数，四舍五入；除数为0时返回0
    public static double div(double d, double d1, int scale) {
        if (d1 == 0.0) {
            return 0.0;
        }
        if (scale < 0) {
            Log.e("算法错误", "scale不能小于0");
        }
        // Double.toString supplies the shortest decimal text of each double, so 0.1 enters as
        // exactly 0.1 and not its long binary expansion. NaN or infinite inputs produce text that
        // the BigDecimal constructor rejects with NumberFormatException. Example: div(10, 3, 2)
        // gives 3.333... rounded HALF_UP to 3.33, and div(2, 3, 2) gives 0.67. Each result is
        // converted back to the nearest double.
        return new BigDecimal(Double.toString(d)).divide(new BigDecimal(Double.toString(d1)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The pattern "#.##" keeps at most two fraction digits and drops trailing zeros: 7.0 formats
     * as "7" and 2.5 as "2.5". DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes "0.12",
     * whereas div(0.125, 1, 2) rounds HALF_UP to 0.13. The pattern constructor uses the default
     * locale's symbols, so the decimal separator can be a comma.
     */
    public static String decimalFormatTwo(double d) {
        return new DecimalFormat("#.##").format(d);
    }

    /**
     * The nested class is static and needs no UserInfo instance. Its fields are reached as
     * UserInfo.Crm4.NAME.
     */
    public static class Crm4 {

        /**
         * Of the Crm4 fields, only this one is final; the rest can be reassigned at runtime.
         */
        public static final String GET_BTN_ACCESS = "/manage/init/app/buttonList";//按钮权限接口

        public static String GET_BASEDATAS_BYCODES="/ecommon/BaseData/GetDictionaries";//从接口中获取终端基础数据
        public static String GET_TERMINALDATAS="/ecommon/BaseData/GetPackageType";
        public static String GET_BUYINTENT_STYLES="/wxapi/Goods/GetStyle";//获取意向风格
        /**
         * This path uses /wxapi/Goods/GetKit, while the outer GETKITLIST uses /sfapi/Goods/GetKit.
         * They are separate strings.
         */
        public static String GET_BUYINTENT_SERIES="/wxapi/Goods/GetKit";//获取意向品牌

        /**
         * Inside Crm4, this name hides the outer REQUEST_GETPAYRESULT, so an unqualified use
         * within the nested class gets this path. It ends with "/" so an order identifier can be
         * appended as a segment.
         */
        public static String REQUEST_GETPAYRESULT = "/payapi/abcpay/query/";

        public static String POST_CHECKIFREPRINT="/sfapi/Print/ChkRePrint";
        /**
         * The print paths here mix /sfapi and /ecommon prefixes, so each one names its service in
         * full.
         */
        public static String POST_COMMONPRINT_CRM4="/ecommon/Print/CommonPrint";
        public static String POST_GETPRINTURL="/ecommon/Print/GetPrintUrlV2";
        public static String POST_GETBINDPRINTSERVICE="/sfapi/Print/GetBindPrintServicesV2";

        // 应收单相关
        public static String POST_UPLOADCOLLECTFILES="/salesorder/Collection/UploadCollectionFiles";//上传附件
        /**
         * The collection paths use /salesorder, /manage and /data prefixes. Each literal carries
         * its full prefix, so none depends on another field.
         */
        public static String POST_SUBMITCOLLECTION="/salesorder/Collection/SubmitCollection";//提交应收单
        public static String POST_GETPAYMODES="/manage/payMethod/modes";//获取支付方式
        public static String POST_GETCOLLECTBANKSEL="/data/commonapi/listBaseDataPermission/collectBankSel";//获取收款银行
        public static String POST_FRMGRPUSERSEL="/data/commonapi/list/frmGrpUserSel";//获取交接对象
        public static String POST_GETORIBILLLIST="/salesorder/Collection/GetOriBillList";//获取原始单据
        public static String POST_COLLECTDETAIL="/salesorder/Collection/GetCollectList";//我的收款单
        public static String POST_APPROVE_COLLECTORDER="/salesorder/Collection/Approve";//审核
        public static String POST_UNAPPROVE_COLLECTORDER="/salesorder/Collection/UnApprove";//反审核收款单
    }

}
