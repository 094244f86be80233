package velmerex.crm3.http.api;

/**
 * 地址接口收敛
 */

public class CustomerInfo {
    /**
     * 获取客户任务列表
     */
    public static final String GET_CUSTOM_TASK = "/sfapi/Customers/GetCustomerTasks";
    /**
     * 添加关注
     */
    public static final String FOCUS = "/sfapi/Customers/FocusOrNot";
    /**
     * 添加客户接待信息
     */
    public static final String ADDCSTRECEPTIO = "/sfapi/Customers/AddCstReceptio";
    /**
     * 获取预约
     */
    public static String POST_GETSUBSCRIBE = "/sfapi/Reception/GetSubscribe";
    /**
     * 签到
     */
    public static String POST_SAVERECEPTION = "/sfapi/Customers/SaveReception";
    /**
     * 添加意向商品
     */
    public static final String ADDWISHGOODS = "/sfapi/Customers/AddWishGoods";
    /**
     * 获取客户任务详细信息
     */
    public static final String GET_CUSTOM_TASK_DETAIL = "/sfapi/Customers/GetCustomerTaskInfo";
    /**
     * 客户信息查询
     */
    public static final String GET_CUSTOM_MESSAGE = "/sfapi/Customers/GetCustomerInfo";
    /**
     * 带连接的分页查询
     */
    public static final String GET_MYCUSTOM = "/sfapi/Customers/GetCustomerList";
    /**
     * 获取跟进记录
     */
    public static final String GET_FOLLOW_RECORD = "/sfapi/Customers/GetCommunicates";
    /**
     * 添加预订单
     */
    public static final String ADD_PRE_ORDER = "/sfapi/Customers/AddPreOrder";
    /**
     * 获取订单信息
     */
    public static final String GET_ORDERS = "/sfapi/Customers/GetOrders";
    /**
     * 客户跟进_销售分析
     */
    public static final String GET_AMALYSIS = "/sfapi/Customers/GetSaleAnalysisList";
    /**
     * 编辑客户信息
     */
    public static final String SAVE_CUSTOMER = "/sfapi/Customers/SaveCustomer";
    /**
     * 保存跟进记录
     */
    public static final String SAVE_COMMUNICATE = "/sfapi/Customers/SaveCommunicate";
    /**
     * 客户跟进信息统计
     */
    public static final String GET_CUSTOMER_STATISTIC = "/sfapi/Customers/GetCustomerStatistic";
    /**
     * 获取客户画像
     */
    public static final String GET_CUSTOM_PROFIE = "/sfapi/Customers/GetCustomerPortraits";
    /**
     * 保存客户画像
     */
    public static final String SAVE_CUSTOMER_PROFILE = "/sfapi/Customers/SavePortraits";
    /**
     * 上传合同
     */
    public static final String UPLOAD_CONTRACT = "/sfapi/Customers/UploadContract";
    /**
     * 发送任务消息
     */
    public static final String SEND_TASK_MESSAGE = "/sfapi/Customers/SendTaskMessage";
    /**
     * 获取待办任务
     */
    public static final String WAIT_TASK = "/sfapi/Users/GetUserTasks";
    /**
     * 查询任务详细信息
     */
    public static final String GET_TASK_DETAIL = "/storejps/tasks/getProgressTaskInfo";
    /**
     * 保存及取消任务
     */
    public static final String SAVE_TASK = "/storejps/tasks/saveTask";

    /*******************************************订单******************************************/

    /**
     * 获取新订单或增减项整单详情
     */
    public static final String ORDER_DETAIL = "/storejps/Orders/GetSaleOrder";

    /**
     * 获取订单收货明细
     */
    public static final String ORDER_RECEIVE_DETAIL = "/storejps/Orders/GetReceiptDetails";

    /**
     * 获取预订单
     */
    public static final String PRE_ORDER = "/storejps/Orders/GetPreorderInfo";

    /**
     * 获取收款信息
     */
    public static final String RECEIVE_MONEY = "/storejps/Orders/GetCollectMoney";

    /**
     * 获取交货信息
     */
    public static final String GET_DELEVERY_INFO = "/storejps/Orders/GetDeliveryInfo";

    /**
     * 获取子任务完成情况
     */
    public static final String TASK_COMPLETE_INFO = "/storejps/tasks/getTaskCompleteInfo";
    /**
     * 获取交货提货接货信息
     */
    public static final String GET_DELIVERY_TASK_INFO = "/storejps/Tasks/GetDeliveryTaskInfo";

    /**
     * 异常申报详情
     */
    public static final String EXCEPTION = "/storejps/Orders/GetAbnormalDeclareDetails";
    /*******************************************跟进**************************************/
    /**
     * 获取公海客户列表
     */
    public static final String GET_SEA_CUSTOM = "/sfapi/Customers/GetSeaCustomers";
    /**
     * 抢客户跟进
     */
    public static final String GRAB_CUSTOMER = "/sfapi/Customers/GrabCustomer";
    /**
     * 获取红点提示
     */
    public static final String GET_NEWMESSAGES = "/sfapi/Customers/GetMsgCount";
    /**
     * 客户分享
     */
    public static final String SHARE_CUSTOM = "/sfapi/Customers/ShareCustomer";
    /**
     * 获取新通报
     */
    public static final String GET_NEWNOTIFIMESSAGES = "/sfapi/Customers/GetMsgList";
    /**
     * 获取订单时间线
     */
    public static final String GET_ORDER_TIMELINE = "/sfapi/Customers/GetOrderTimelines";

    /**
     * 设置派工
     */
    public static final String SET_DISPATCH = "/storejps/tasks/setDispatch";

    /**
     * 获取交货任务详情
     */
    public static final String GET_DELIVERY_TASK_DETAIL = "/storejps/tasks/getDeliveryTaskInfo";
    /**
     * 获取安装任务详情
     */
    public static final String GET_INSTALL_TASK_DETAIL = "/storejps/tasks/getInstallTaskInfo";

    /**
     * 获取今日客户列表
     */
    public static final String GETCSTBYTODAY = "/sfapi/Users/GetCstByToDay";

    /**
     * 获取所有类型
     */
    public static final String GET_ALL_TYPE = "/sfapi/Options/GetAllOptionsList";

    /**
     * 获取资源类型及省市区
     */
    public static final String GET_CST_BASEDATA = "/sfapi/Customers/GetCstBaseData";

    /**
     * 获取今日收款列表
     */
    public static final String GETGATHBYTODAY = "/sfapi/Users/GetGathByToDay";

    /**
     * 获取退款单详情
     */
    public static final String GET_REFUNDORDERDETAIL = "/sfapi/Refund/GetRefundDetail";

    /**
     * 前台签收（验货入库单）
     */
    public static final String POSTGETRMQITLIST = "/sfapi/Goods/GetRmQltList";

    /**
     * 获取完工点拆分列表
     */
    public static final String GET_TASK_POINT = "/storejps/Orders/GetPrcessWorkPoints";
    /**
     * 获取颜色列表（验货入库单）
     */
    public static final String POSTGETRMQITCLRLIST = "/sfapi/Goods/GetClrList";

    /**
     * 获取消息（通报公告）
     */
    public static final String GET_MESSAGES = "/storejps/News/GetMessages";
    /**
     * 保存收货单--验货入库单 （前台签收）
     */
    public static final String POSTGETSAVEREC = "/sfapi/Receipt/GetSaveRec";
    /**
     * 审核订单
     */
    public static final String APPROVE_ORDER = "/storejps/Orders/approve";
    /**
     * 获取预约增单子及非增项列表
     */
    public static final String POSTGETPREACTIVITYLIST = "/sfapi/Goods/GetPreActivityList";

    /**
     * 获取预约整单列表
     */
    public static final String POSTGETPREACTIVITSUITELIST = "/sfapi/Goods/GetPreActivitySuiteList";
    /**
     * 获取界面默认供应商等
     */
    public static final String POSTSTKLIST = "/sfapi/Receipt/GetStkList";
    /**
     * 获取收货包件列表
     */
    public static final String POST_RECEIVE_PACKAGELIST = "/sfapi/Receipt/GetRecPack";
    /**
     * 获取地点列表
     */
    public static final String POSTGETPLACELIST = "/sfapi/Receipt/GetPlaceList";

    /**
     * 获取收货单详情
     */
    public static final String POSTGETRECDETAILS = "/sfapi/Receipt/GetRecDetails";

    /**
     * 保存异常申报
     */
    public static final String POSTGETSAVEABNORMAL = "/sfapi/Receipt/GetSaveAbnormal";
    /**
     * 获取所有通知
     */
    public static final String GET_ANNOUCEMENT = "/storejps/News/GetNoticeList";

    /**
     * 获取通知详情
     */
    public static final String GET_ANNOUCEMENT_DETAIL = "/storejps/News/GetNoticeDetail";

    /**
     * 获取异常申报列表
     */
    public static final String POSTGETABNORMALLIST = "/sfapi/Receipt/GetAbnormalList";

    /**
     * 获取异常申报详情
     */
    public static final String POSTGETABNORMALDETAIL = "/sfapi/Receipt/GetAbnormalDetail";

    /**
     * 设为已读消息
     */
    public static final String POST_UpdateMsgState = "/sfapi/Customers/UpdateMsgState";

    /**
     * 获取异常类型数据
     */
    public static final String GETABNORMALTYPE = "/sfapi/Receipt/GetAbnormalType";

    /**
     * 获取责任方
     */
    public static final String GETRESPOMSOBLEPARTY = "/sfapi/Receipt/GetResponsibleParty";

    /**
     * 获取送货人员
     */
    public static final String DLVPACK_GETDLVMAN = "/sfapi/DlvPack/GetDlvMan";

    /**
     * 获取可选订单明细
     */
    public static final String DLVPACK_GETSELORDITEM = "/sfapi/DlvPack/GetSelOrdItem";

    /**
     * 获取送货打包仓库列表
     */
    public static final String DLVPACK_GETSTKLIST = "/sfapi/DlvPack/GetStkList";

    /**
     * 保存送货打包
     */
    public static final String DLVPACK_SAVE = "/sfapi/DlvPack/DlvPackSave";

    /**
     * 获取跟进任务详情
     */
    public static final String GET_ACTIVEFOLLOWIN_TASKDETAIL = "/storejps/evatask/getTraceTaskDetial";
    /**
     * 获取客户评价二维码
     */
    public static String POST_GETMYQRCODE = "/sfapi/Users/GetMyQrCode";
    /**
     * 获取回访任务详情
     */
    public static final String GET_RETURNVISIT_TASKDETAIL = "/storejps/evatask/getVisitTaskDetial";

    /**
     * 获取其它任务列表
     */
    public static final String GET_OTHERTASKLIST = "/storejps/evatask/getOtherTasks";

    /**
     * 更新任务执行情况-jpsex
     */
    public static final String UPDATE_TASK_RESULT = "/storejps/evatask/updateTaskResult";

    /**
     * 获取投诉评价详情
     */
    public static final String GET_ITOCUSEVALUATEDETAIL = "/storejps/evaluate/getCusEvaluateDetail";
    /**
     * 获取投诉评价列表
     */
    public static final String GET_ITOCUSEVALUATE = "/storejps/evaluate/getCusEvaluate";

    /**
     * 获取评级模板
     */
    public static final String GET_EVALUATETEMP = "/storejps/evaluate/getEvaluateTemp";

    /**
     * 获取问卷调查结果
     */
    public static final String GET_QUESTIONNAIRERESULT = "/storejps/evaluate/getRtnVisitResultDto";

    /**
     * 提交跟进进度-jpe
     */
    public static final String UPDATE_TASK_RESULT_OLD = "/storejps/tasks/updateTaskResult";

    /**
     * 评价客户
     */
    public static String POST_EVALUATECUS = "/storejps/evaluate/evaluateCus";

    /**
     * 取消任务
     */
    public static String CANCELTASK = "/storejps/evatask/cancelTask";

    /**
     * 获取业务员服务评级详细信息
     */
    public static final String GET_EVALUATETOMEDETAILINFO = "/storejps/evaluate/getSalesEvaluateDetail";

    /**
     * 获取客户服务评级列表
     */
    public static final String GET_EVALUATEToMeLIST = "/storejps/evaluate/getSalesEvaluate";

    /**
     * 客户评级列表
     */
    public static String GET_EVALUATEVIEW = "/storejps/evaluate/getEvaluateView";

    /**
     * 业务员获取回复界面数据
     */
    public static final String GET_REPLAYFORREVISIT = "/storejps/evaluate/getRtnVisitReplyDto";

    /**
     *评级业务员
     */
    public static String POST_EVALUATERANKING = "/storejps/evaluate/evaluateRanking";

    /**
     * 回复评价
     */
    public static String POST_REPLAYTOTHAT_EVAL = "/storejps/evaluate/evaluateFeedback";

    /**
     * 获取问卷调查模板
     */
    public static final String GET_QUESTIONNAIRETEMPLATE = "/storejps/evaluate/getRtnVisitTemple";
    /**
     * 回复回访结果
     */
    public static String POST_REPLAYTOTHAT_REVIST = "/storejps/evaluate/replyRtnVisitResult";

    /**
     * 获取标签类型列表
     */
    public static String POST_MANAGE_GETTYPELIST = "/manage/tag/getTypeList";
    //获取客户标签列表
    public static String POST_MANAGE_LISTCUSTAG = "/manage/tag/listCusTag";

    //改变客户标签
    public static String POST_MANAGE_SAVECUSTAG = "/manage/tag/saveCusTag";

    //客户详情
    public static String POST_MANAGE_GETCUSDETIAL = "/manage/customer/getCusDetial";

    //编辑客户获取下拉选择
    public static String POST_MANAGE_GETSELECTMAP = "/manage/customer/getSelectMap";


    //保存客户联系人
    public static String POST_MANAGE_SAVECUSLINKMAN = "/manage/customer/saveCusLinkman";

    //客户联系人详情
    public static String POST_MANAGE_GETCUSLINKMAN = "/manage/customer/getCusLinkman";


    //获取所有标签
    public static String POST_MANAGE_GETTAPLIST = "/manage/tag/getList";

    //刷新导购二维码
    public static String POST_REFRESHGUIDEQrCODE = "/manage/user/refreshGuideQrCode";

    //保存联系人标签
    public static String POST_MANAGE_SACELINKMANTAG = "/manage/tag/saveLinkManTag";
}
