/*
 * Turns each backend call of the app into one static method. The method packs its arguments into a
 * form, an org.json object, a Gson-serialised bean, a caller-built JSON string or a query string.
 * It then hands that, with a path and an int request code, to AsyncUtils together with the
 * caller's AsyncCallback. The codes come from the int constants here and in the nested classes,
 * and some codes are passed by more than one method. Values stored with Hawk and the
 * AppInscape.isCrm4() switch decide some fields and paths. Most builders print a JSONException and
 * still send whatever was put before it, and nothing is kept between calls.
 */
package velmerex.crm3.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.app.AppInscape;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.Delivery.DlvPackSaveBean;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.bean.SaveKeeperLogDto;
import velmerex.crm3.bean.SaveLogDto;
import velmerex.crm3.bean.SetAttendancestaffsBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.api.CustomerInfo4;
import velmerex.crm4.customer.bean.ChargeBean;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.customer.bean.FilterCustomersBean;
import velmerex.crm4.task.bean.FollowFilterBean;
import velmerex.crm4.task.bean.TaskFilterBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;

/**
 * Has only static members and no code here creates an instance. The nested classes CRM4_0,
 * CRMALL4_0 and Evaluate add further calls, each with request codes of its own.
 */
public class Request {

	/**
	 * Request codes handed to AsyncUtils with each callback. Where one code is passed by more than
	 * one method below, that constant says so, because a shared callback then sees the same code
	 * for different requests.
	 */
	public static final int ADD_PREORDER = 2039;
	public static final int APPLYTASK = 1529;
	public static final int APPROVE_ORDERS = 2035;
	public static final int APPROVE_PREORDER = 1983;
	public static final int ASSIGNEVATASK = 1523;
	public static final int ASSIGN_DAOGOU = 1971;
	/**
	 * Shared by CancelTask and CancelCrm4Task, which differ in path and in body keys.
	 */
	public static final int CANCELTASK = 1525;
	public static final int CHANGEEVATASKEXECUTE = 1524;
	public static final int CHANGE_NICK = 2007;
	public static final int CHANGE_PASSWORD = 1568;
	public static final int CLEARSERVICEACHE = 1509;
	public static final int CLMTYPE = 106;
	/**
	 * Passed only by getSaleAnalysisList, which uses this generic code rather than
	 * GET_SALE_ANALYSIS_LIST.
	 */
	public static final int COMMON = 2000;
	public static final int EXCEPTION = 2033;
	public static final int EXECUTE_LOTTERY = 2023;
	public static final int FINISH_CHECK = 1979;
	public static final int FOCUS = 2051;
	public static final int GETABNORMALTYPE = 1544;
	public static final int GETCHILDCORPORATIONMAINSTATISTIC = 1550;
	public static final int GETCOMMENDAPPLIST = 1573;
	public static final int GETCSTBYTODAY = 1559;
	public static final int GETDEALERINDEXPAGE = 1549;
	public static final int GETEVATASKOVERVIEW = 1517;
	public static final int GETGATHBYTODAY = 1560;
	public static final int GETGETSHOPSALESUSR = 1538;
	public static final int GETGRABTASKS = 1514;
	public static final int GETLOSTREASON = 1507;
	public static final int GETMYTASKOVERVIEW = 1519;
	public static final int GETPCD = 1506;
	public static final int GETRESPOMSOBLEPARTY = 1545;
	public static final int GETSALESEVALUATE = 1528;
	public static final int GETTASKASSIGNCINFIG = 1510;
	public static final int GETTASKLIST = 1522;
	public static final int GETTASKRESULT = 1526;
	public static final int GETTASKRULECINFIG = 1511;
	public static final int GETTRACETASKDETAIL = 1515;
	public static final int GETVISITTASKDETAIL = 1516;
	public static final int GET_ANNOUCEMENT = 2047;
	public static final int GET_ANNOUCEMENT_DETAIL = 2048;
	public static final int GET_ATTENDANCESTAFFS = 1985;
	public static final int GET_COMMENTARY_LIST = 1691;
	public static final int GET_CRM_VERSION = 99;
	public static final int GET_CUSTOMER_TASK_PENDING = 1689;
	public static final int GET_CUSTOM_MESSAGE = 2016;
	public static final int GET_CUSTOM_PROFILE = 2012;
	public static final int GET_CUSTOM_TASK = 2015;
	public static final int GET_DELIVERY_INFO = 2043;
	public static final int GET_FNTASK_FOLLOW = 1666;
	public static final int GET_FNTASK_FOLLOW_2 = 1667;
	public static final int GET_FNTASK_NOMAL = 1668;
	public static final int GET_FOCUS_LIST = 1980;
	public static final int GET_FOLLOW_RECORD = 2018;
	/**
	 * Passed by getFuJianPath for both the attachIn and the attachEx path variants.
	 */
	public static final int GET_FUJIANPATH = 5556;
	public static final int GET_GROWTH_ITEM = 1997;
	public static final int GET_GUIDE_CREATE_WORK_DAILY = 1982;
	public static final int GET_GUIDE_LIST = 1981;
	public static final int GET_GUIDE_WORKLOG_INFO = 1991;
	public static final int GET_HEAD_CREATE_WORK_DAILY = 1983;
	public static final int GET_HEAD_WORK_DEAILY_INFO = 1993;
	public static final int GET_HISTORY_PERFORMANCE = 2026;
	public static final int GET_INVENTORY_FOCUS_COUNT = 1985;
	/**
	 * Passed only by getClmTypeOption, which loads the ClmType option list through the same
	 * path-suffix scheme as getOption.
	 */
	public static final int GET_INVENTORY_OVERVIEW_LIST = 1986;
	public static final int GET_KEY = 101;
	public static final int GET_LOG_LIST = 1995;
	public static final int GET_LOUPAN = 1986;
	public static final int GET_MESSAGES = 1974;
	public static final int GET_MINE = 105;
	public static final int GET_MONTH_PERFORMANCE = 2025;
	/**
	 * Default code for getMyCustomerList, getDealerOrderList and getMyShopCustomerList, all of
	 * which post to the same customer list path.
	 */
	public static final int GET_MYCUSTOM = 2021;
	/**
	 * Passed by both branches of getDealerRanking, so the manager GET and the salesperson POST
	 * arrive under one code.
	 */
	public static final int GET_MY_DEALERRANKING = 1561;
	public static final int GET_MY_GROWTH_VALUE = 1998;
	public static final int GET_MY_RANKING = 2027;
	public static final int GET_NEWMESSAGES = 1563;
	public static final int GET_NEWMESSAGES_CRM4 = 1567;
	public static final int GET_NEWNOTIFIMESSAGES = 1564;
	/**
	 * Passed by getCustomProfile; getOption instead takes the caller's own code for the same path
	 * scheme.
	 */
	public static final int GET_OPTION = 2005;
	public static final int GET_OPTION_ALL = 20051;
	public static final int GET_OPTION_TYPE = 2004;
	public static final int GET_ORDERS = 2019;
	public static final int GET_ORDER_DEFAULT_SCORE = 1977;
	public static final int GET_ORDER_PROCESS_LOG = 1694;
	public static final int GET_ORDER_TIMELINE = 2020;
	public static final int GET_ORDER_WORKPOINT = 1978;
	public static final int GET_PERSON = 2002;
	public static final int GET_PRE_ORDER = 1987;
	public static final int GET_PRIZE_RULE = 2022;
	public static final int GET_PROBENOTICES = 1572;
	public static final int GET_RANKING = 2006;
	public static final int GET_RECDESIGN_WORKLOG_INFO = 1992;
	public static final int GET_REC_GUIDE_WORK_LOG_INFO = 1994;
	public static final int GET_REFUNDORDERDETAIL = 1566;
	public static final int GET_ROLE = 104;
	/**
	 * Shared by getCustomerStatitic and setGetSaleAnalysisList, which post different bodies to
	 * different paths.
	 */
	public static final int GET_SALE_ANALYSIS_LIST = 1990;
	public static final int GET_SALE_TARGET = 2005;
	public static final int GET_SEA_CUSTOM = 2011;
	public static final int GET_SERVICE_NEWAPP = 1002;
	public static final int GET_SERVICE_VERSIONINFO = 1001;
	public static final int GET_SHOP_USER = 1969;
	public static final int GET_SHORTCUT_LIST = 2028;
	public static final int GET_STAFFS = 2040;
	public static final int GET_STORE_CUSTOMER_REPORT = 2050;
	public static final int GET_SYSCODE = 103;
	/**
	 * Shared by getCustomerTaskDetail, getCrm4CustTaskDetail, getTaskDetail, getInstallTaskDetail
	 * and getDeliveryTaskDetail, five calls on four paths with different bodies.
	 */
	public static final int GET_TASK_DETAIL = 2010;
	public static final int GET_TASK_POINT = 2042;
	public static final int GET_TERMINALDATAS = 1693;
	public static final int GET_TODAY_REPORT = 2049;
	public static final int GET_TOTAL_PERFORMANCE = 2024;
	public static final int GET_USERGRPLIST = 108;
	public static final int GET_USER_RULES = 1996;
	public static final int GET_WORK_POINTS = 2008;
	public static final int GET_WORK_POINT_DETAILS = 2009;
	public static final int GRABTASK = 1518;
	/**
	 * Passed by grabCustomer and also by saveTask and saveCrm4Task.
	 */
	public static final int GRAB_CUSTOMER = 2038;
	public static final int GetOrdTypeList = 1965;
	public static final int LOGIN = 102;
	public static final int LOGOUT = 1973;
	public static final int NEEDCAPTCHA = 107;
	public static final int NOTIFYTASKEXECUTE = 1530;
	public static final int ORDER_DETAIL = 2031;
	public static final int ORDER_RECEIVE_DETAIL = 2032;
	public static final int POSTENGINEERINFO = 1531;
	public static final int POSTGETABNORMALDETAIL = 1548;
	public static final int POSTGETABNORMALLIST = 1546;
	public static final int POSTGETASSIGNPUBCST = 1539;
	public static final int POSTGETBALANCE = 1533;
	public static final int POSTGETGATHORDLIST = 1562;
	public static final int POSTGETMYALLSHOP = 1537;
	public static final int POSTGETPLACELIST = 1543;
	public static final int POSTGETPREACTIVITSUITELIST = 1555;
	public static final int POSTGETPREACTIVITYLIST = 1556;
	public static final int POSTGETRECDETAILS = 1552;
	public static final int POSTGETRECLIST = 1551;
	public static final int POSTGETRMQITCLRLIST = 1558;
	public static final int POSTGETRMQITLIST = 1557;
	public static final int POSTGETSAVEABNORMAL = 1547;
	public static final int POSTGETSAVEREC = 1553;
	public static final int POSTNEEDENGINEER = 1554;
	public static final int POSTORDERRECHARGEPAY = 1535;
	public static final int POSTPAYMONEY = 1534;
	public static final int POSTQUOTESTAYCOMFIRM = 1536;
	public static final int POSTSTKLIST = 1542;
	public static final int POSTTURNFACTORY = 1532;
	public static final int POSTWRITELOGCOMMENT = 1540;
	public static final int POST_APPQUICKADD = 1694;
	public static final int POST_APPQUICKADDLIST = 1695;
	public static final int POST_FILE = 2039;
	public static final int POST_RECEIVE_PACKAGELIST = 1541;
	public static final int POST_RECODE_ADD_FIEIDVISIT = 1690;
	public static final int POST_SEND_A_COMMENTARY = 1692;
	public static final int POST_UPDATEUSERGRP = 109;
	public static final int POST_UpdateMsgState = 1565;
	/**
	 * Passed by both approve and getPreOrder.
	 */
	public static final int PRE_ORDER = 2035;
	public static final int RECEIVE_MONEY = 2034;
	public static final int RECEIVE_REJECT_PREORDER = 1984;
	/**
	 * Passed by RefuseCrm4Task.
	 */
	public static final int REFUSETASK = 15251;
	public static final int SAVECUSTOMERLOSTREASON = 1508;
	public static final int SAVE_COMMUNICATE = 2013;
	public static final int SAVE_COMMUNICATE_2 = 2014;
	public static final int SAVE_CUSTOM = 2006;
	public static final int SAVE_CUSTOM_LEAVE = 2007;
	public static final int SAVE_DEFAULT_SCORE = 1976;
	public static final int SAVE_KEEPER_LOG = 2046;
	public static final int SAVE_LOG = 2045;
	public static final int SEND_TASK_MESSAGE = 1970;
	public static final int SET_ATTENDANCESTAFFS = 1984;
	public static final int SET_DISPATCH = 2030;
	public static final int SET_ORDER_WORK_POINTS = 1975;
	/**
	 * Passed by setSetOrderWorkPoints2, which posts the same body to the same path as
	 * setSetOrderWorkPoints; only this code differs.
	 */
	public static final int SET_ORDER_WORK_POINTS_2 = 1972;
	public static final int SHARE_CUSTOM = 2017;
	public static final int TASKASSIGNCINFIG = 1512;
	public static final int TASKRULECINFIG = 1513;
	public static final int SEASCUSTOMERCINFIG = 2053;
	public static final int TASK_COMPLETE_INFO = 2044;
	public static final int UPDATETASKRESULT = 1527;
	/**
	 * Shared by upDateInfo and the four-argument changeNick.
	 */
	public static final int UPDATE_INFO = 1999;
	public static final int UPDATE_SHORTCUT = 2029;
	/**
	 * Passed by Evaluate.updateTaskResult. The outer updateTaskResult uses UPDATE_TASK_RESULT_OLD
	 * and a different path.
	 */
	public static final int UPDATE_TASK_RESULT = 2041;
	public static final int UPDATE_TASK_RESULT_OLD = 2052;
	public static final int UPLAOD_QRCARD = 1989;
	public static final int UPLOAD_CONTRACT = 2037;
	public static final int WAIT_TASK = 2036;
	public static final int WORDTRACK_ADD = 1571;
	public static final int WORDTRACK_SETTINGDETAIL = 1570;

	/**
	 * Sends the merchant code and user name as form fields (RequestParams, not a JSON body) to
	 * UserInfo.GET_KEY. sendLogin posts the same two fields together with the credentials.
	 */
	public static void sendGetKey(Context context, String merchantCode, String userName, AsyncUtils.AsyncCallback callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("merchantCode", merchantCode);
		requestParams.put("userName", userName);
		AsyncUtils.post(context, UserInfo.GET_KEY, requestParams, GET_KEY, callback);
	}

	/**
	 * Builds the login form. clientType and loginClientType are fixed at 2 for every caller.
	 * Captcha, password and loginType go through exactly as given, because this method transforms
	 * none of them.
	 */
	public static void sendLogin(Context context, String merchantCode, String userName, String captcha, String password, int loginType, AsyncUtils.AsyncCallback callback){
		RequestParams requestParams = new RequestParams();
		requestParams.put("merchantCode", merchantCode);
		requestParams.put("userName", userName);
		requestParams.put("captcha", captcha);
		requestParams.put("password", password);
		requestParams.put("clientType",2);
		requestParams.put("loginClientType",2);
		requestParams.put("loginType",loginType);
        AsyncUtils.post(context, UserInfo.LOGIN, requestParams, LOGIN, callback);
	}

	/**
	 * Plain GET with no parameters. The role data reaches the caller only through the callback,
	 * under GET_ROLE.
	 */
	public static void getRole(Context context, AsyncUtils.AsyncCallback callback){
		AsyncUtils.get(context, UserInfo.GET_ROLE, GET_ROLE, callback);
	}

    public static void getUserGrpList(Context context, AsyncUtils.AsyncCallback callback){
		// Sends an empty JSON object "{}" as the body rather than no body at all.
		AsyncUtils.post(context, UserInfo.GET_USERGRPLIST, new JSONObject().toString(), GET_USERGRPLIST, callback);
	}

    /**
     * Posts the chosen group id to UserInfo.UPDATEUSERGRP. The request code is POST_UPDATEUSERGRP,
     * not a constant named after the path.
     */
    public static void updateUserDefaultGrp(Context context, String grpId, AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			// A null grpId removes the key (org.json drops a mapping put with null), so the body
			// becomes "{}" rather than carrying a JSON null.
			json.put("grpId", grpId);
		} catch (JSONException e) {
            e.printStackTrace();
        }
		AsyncUtils.post(context, UserInfo.UPDATEUSERGRP, json.toString(), POST_UPDATEUSERGRP, callback);
	}

	/**
	 * GET of the current user's profile data. This method stores nothing; getShopUsers reads its
	 * own cached profile bean from Hawk.
	 */
	public static void getMine(Context context, AsyncUtils.AsyncCallback callback){
		AsyncUtils.get(context, UserInfo.GET_MINE, GET_MINE, callback);
	}
	
	public static void getLoupan(Context context,String provinceId,String cityId,String districtId,String buildName,AsyncUtils.AsyncCallback callback){

		JSONObject json =  new JSONObject();
		// Each area id goes through ComTools.formatNum before it is put, so the server receives
		// that method's output rather than the raw string. The mixed key casing (provinceID,
		// cityID, districtId) is sent exactly as written.
		try {
			json.put("provinceID", ComTools.formatNum(provinceId));
			json.put("cityID", ComTools.formatNum(cityId));
			json.put("districtId", ComTools.formatNum(districtId));
			json.put("buildName", buildName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AsyncUtils.post(context, UserInfo.GET_LOUPAN, json.toString(), GET_LOUPAN, callback);
	}

	/**
	 * 发送消息
	 * @param context
	 * @param uids 每项格式为 "userID@userName"
	 * @param taskNo
	 * @param taskType
	 * @param msg
	 * @param callback
	 * @param msgTitle
	 */
	public static void sendTaskMessage(Context context, List<String> uids,String taskNo,String taskType, String msg, AsyncUtils.AsyncCallback callback,String msgTitle){
		// msgContent, taskNo, msgTitle and taskType are put first. toUsers is added only when uids
		// holds at least one entry, so a null or empty list sends the message body with no
		// recipients field at all.
		JSONObject json = new JSONObject();
		try {
			json.put("msgContent", msg);
			json.put("taskNo", taskNo);
			json.put("msgTitle", msgTitle);
			json.put("taskType", taskType);

			if (uids!=null&&uids.size()!=0){
				JSONArray uidArr =  new JSONArray();
				// Each entry is split at "@": element 0 becomes userID and element 1 becomes
				// userName, so "7@user7" yields {"userID":"7","userName":"user7"}. "a@b@c" keeps
				// only "b" as the name. An entry with no "@" makes index 1 throw
				// ArrayIndexOutOfBoundsException, which the JSONException catch does not stop.
				for (String userLable     :   uids ){
					JSONObject uid=  new JSONObject();
					uid.put("userID",userLable.split("@")[0] );
					uid.put("userName",userLable.split("@")[1] );
					uidArr.put(uid);
				}
				json.put("toUsers",uidArr);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/SendTaskMessage", json.toString(), SEND_TASK_MESSAGE, callback);
	}

	/**
	 * CRM4.0专用
	 * @param context
	 * @param cCodes
	 * @param requestCode
	 * @param callback
	 */
	public static void getCrm4BaseData(Context context, JSONArray cCodes, int requestCode, AsyncUtils.AsyncCallback callback){
		// Wraps the caller's JSONArray of codes under "codes" and posts it to
		// UserInfo.Crm4.GET_BASEDATAS_BYCODES. The request code comes from the caller, so
		// different base-data lookups can be told apart in one callback.
		JSONObject json = new JSONObject();
		try {
			json.put("codes", cCodes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.Crm4.GET_BASEDATAS_BYCODES, json.toString(), requestCode, callback);
	}

	public static void postFile(Context context, String filePath, AsyncUtilsV2.UploadFileCallback callback, int requestCode){
		// The only upload in this class. It goes through RequestV2 with an UploadFileCallback
		// instead of AsyncUtils. CRM4 mode calls postCrm4File with no path; otherwise postCrm3File
		// gets UserInfo.UPLOAD_FILE. The callback comes before requestCode in this signature,
		// unlike downLoadFile.
		if(AppInscape.getInstance().isCrm4()){
			RequestV2.postCrm4File(context, filePath, callback, requestCode);
		}else {
			RequestV2.postCrm3File(context, UserInfo.UPLOAD_FILE, filePath, callback, requestCode);
		}
	}

	public static void getCustomerStatitic(Context context, AsyncUtils.AsyncCallback callback,String shopID){
		JSONObject json = new JSONObject();
		// "0" is treated like an empty id, and in either case shopID is left out. For example,
		// shopID "15" gives {"shopID":"15"}, while "0", "" or null gives {}. getMyCustomer, by
		// contrast, sends "0" as it is.
		if (!TextUtils.isEmpty(shopID)&&!shopID.equals("0")){
			try {
				json.put("shopID", shopID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerStatistic", json.toString(), GET_SALE_ANALYSIS_LIST, callback);
	}

	/**
	 * Form POST (RequestParams) with the single lower-case field filepath to
	 * UserInfo.DOWNLOAD_FILE. The caller picks the request code.
	 */
	public static void downLoadFile(Context context, String filePath, AsyncUtils.AsyncCallback callback, int requestCode){
		RequestParams params = new RequestParams();
		params.put("filepath", filePath);
		AsyncUtils.post(context, UserInfo.DOWNLOAD_FILE, params, requestCode, callback);
	}


	/**
	 * 获取经营状况
	 * @param context
	 * @param callback
	 */
	public static void getSaleAnalysisList(Context context, AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			// UserId is read from Hawk under UserInfo.UUID and falls back to "" when nothing is
			// stored, so the key is always present. The request goes out under COMMON.
			json.put("UserId", Hawk.get(UserInfo.UUID, ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetSaleAnalysisList", json.toString(), COMMON, callback);
	}

	/**
	 * 获取负责人
	 * @param context
	 * @param callback
	 */
	public static void getPerson(Context context, AsyncUtils.AsyncCallback callback){
		// Parameterless GET under GET_PERSON.
		AsyncUtils.get(context, UserInfo.GET_PERSON, GET_PERSON, callback);
	}


	/**
	 * 获取我的销售目标
	 * @param context
	 * @param periodTypeRequst 业绩目标周期类型
	 * @param callback
	 */
	public static void getSaleTarget(Context context, int periodTypeRequst, AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			json.put("userId", "string");
			// periodTypeRequst goes out as a JSON number under periodType, posted to
			// UserInfo.GET_SALE_TARGET under GET_SALE_TARGET.
			json.put("periodType", periodTypeRequst);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_SALE_TARGET, json.toString(), GET_SALE_TARGET, callback);

	}

	/**
	 * 获取预下单列表
	 *
	 * @param context
	 * @param auditStatus
	 * @param status
	 * @param pageNo
	 * @param pageSize
	 * @param callback
	 * @param searchText
	 */
	public static void getPreOrderList(Context context, int auditStatus, int status, int pageNo, int pageSize, AsyncUtils.AsyncCallback callback,String searchText) {
		JSONObject json = new JSONObject();
		try {
			// Values at or above the limits mean "no filter": auditStatus is sent only when below
			// 2, and status only when below 3. auditStatus 2 with status 1 sends status 1 and no
			// auditStatus key. auditStatus 0 with status 5 sends auditStatus 0 and no status.
			if (auditStatus<2)
				json.put("auditStatus",auditStatus);
			if (status<3)
				json.put("status",status);
			// A null searchText drops keyword from the body, while an empty string is sent as "".
			// pageNo and pageSize are always sent.
			json.put("keyword",searchText);
			json.put("pageNo",pageNo);
			json.put("pageSize",pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_PRE_ORDER, json.toString(), GET_PRE_ORDER, callback);
	}

	/**
	 * 我的排名
	 * @param context
	 * @param number
	 * @param callback
	 */
	public static void getMyRanking(Context context,int number, AsyncUtils.AsyncCallback callback){

		JSONObject json = new JSONObject();
		try {
			// The rank count goes under the plural key numbers. The non-manager branch of
			// getDealerRanking builds the same body.
			json.put("numbers",number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_MY_RANKING, json.toString(), GET_MY_RANKING, callback);
	}

	/**
	 * 我的门店 排名
	 * @param context
	 * @param number 门店名次
	 * @param callback
	 */
	public static void getDealerRanking(Context context,int number, AsyncUtils.AsyncCallback callback){
		// EnumeUtils.ifManager() picks the request. Managers send a parameterless GET and number
		// is ignored. Others post {"numbers":number} to the personal ranking path used by
		// getMyRanking. Both branches pass GET_MY_DEALERRANKING, so the callback sees one code
		// whichever branch ran.
		if(EnumeUtils.ifManager()){//店长
			AsyncUtils.get(context, UserInfo.GET_MY_DEALERRANKING, GET_MY_DEALERRANKING, callback);
		}else{//销售员
			JSONObject json = new JSONObject();
			try {
				json.put("numbers",number);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, UserInfo.GET_MY_RANKING, json.toString(), GET_MY_DEALERRANKING, callback);
		}
	}

	/**
	 * 排行榜
	 * @param context
	 * @param callback
	 */
	public static void getRanking(Context context,int periodType,int rankType,int pageNo,int pageSize, AsyncUtils.AsyncCallback callback){

		// All four ints are put unconditionally, so zero values are sent as 0 rather than omitted.
		JSONObject json = new JSONObject();
		try {
			json.put("periodType",periodType);
			json.put("rankType",rankType);
			json.put("pageNo",pageNo);
			json.put("pageSize",pageSize);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_RANKING, json.toString(), GET_RANKING, callback);
	}

	/**
	 * 更新昵称
	 * @param context
	 * @param nickName
	 * @param callback
	 */
	public static void changeNick(Context context,String nickName, AsyncUtils.AsyncCallback callback){

		// Posts camel-case nickName to UserInfo.CHANGE_NICK under CHANGE_NICK. The four-argument
		// changeNick further down differs: it sends a userId and lower-case nickname to
		// UserInfo.CHANGENICK under UPDATE_INFO.
		JSONObject json = new JSONObject();
		try {
			json.put("nickName",nickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.CHANGE_NICK, json.toString(), CHANGE_NICK, callback);
	}

	/**
	 * 获取个人的历史绩效
	 * @param context
	 * @param callback
	 */
	public static void getWorkPoints(Context context, AsyncUtils.AsyncCallback callback){
		// Parameterless GET. The itemised records are fetched separately by getWorkPointsDetails.
		AsyncUtils.get(context, UserInfo.GET_WORK_POINTS, GET_WORK_POINTS, callback);
	}

	/**
	 * 绩效明细
	 * @param context
	 * @param callback
	 * @param pageNo
	 */
	public static void getWorkPointsDetails(Context context, AsyncUtils.AsyncCallback callback,int pageNo){
		// Paged request. userId comes from Hawk under UserInfo.UUID ("" if absent) and pageSize is
		// fixed at 10, so callers choose only pageNo.
		JSONObject json = new JSONObject();
		try {
			json.put("userId", Hawk.get(UserInfo.UUID,""));
			json.put("pageNo", pageNo);
			json.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_WORK_POINT_DETAILS, json.toString(), GET_WORK_POINT_DETAILS, callback);
	}

	/**
	 * 中奖规则
	 * @param context
	 * @param prizeId
	 * @param callback
	 */
	public static void getPrizeRule(Context context,String prizeId, AsyncUtils.AsyncCallback callback){
		// prizeId is concatenated into the query without URL encoding, so it must not contain
		// characters such as & or spaces. A null id is sent as the text "null".
		AsyncUtils.get(context, UserInfo.GET_PRIZE_RULE+"?prizeId="+prizeId,GET_PRIZE_RULE, callback);
	}

	/**
	 * 抽奖
	 * @param context
	 * @param prizeId
	 * @param callback
	 */
	public static void ExecuteLottery(Context context,String prizeId, AsyncUtils.AsyncCallback callback){
		// Same query scheme as getPrizeRule: prizeId is appended raw and the request is a GET,
		// under EXECUTE_LOTTERY.
		AsyncUtils.get(context, UserInfo.EXECUTE_LOTTERY+"?prizeId="+prizeId,EXECUTE_LOTTERY, callback);
	}

	/**
	 * 历史绩效
	 * @param context
	 * @param callback
	 */
	public static void getTotalPerformance(Context context, AsyncUtils.AsyncCallback callback){
		// Posts an empty string as the body, not the "{}" that several other parameterless POSTs
		// here send.
		AsyncUtils.post(context, UserInfo.GET_TOTAL_PERFORMANCE, "", GET_TOTAL_PERFORMANCE, callback);
	}


	/**
	 * 每月绩效
	 * @param context
	 * @param pageNo
	 * @param callback
	 */
	public static void getMonthPerformance(Context context, int pageNo, AsyncUtils.AsyncCallback callback){
		// Only pageNo is sent; unlike getWorkPointsDetails, this method sets no pageSize.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_MONTH_PERFORMANCE, json.toString(), GET_MONTH_PERFORMANCE, callback);
	}

	/**
	 * 从前绩效明细
	 * @param context
	 * @param monthType
	 * @param pageNo
	 * @param callback
	 */
	public static void getHistoryPerformance(Context context,String monthType, int pageNo, AsyncUtils.AsyncCallback callback){
		// monthType is sent as the given string, together with pageNo as a number.
		JSONObject json = new JSONObject();
		try {
			json.put("monthType", monthType);
			json.put("pageNo", pageNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_HISTORY_PERFORMANCE, json.toString(), GET_HISTORY_PERFORMANCE, callback);
	}

	/**
	 * 功能开关列表
	 * @param context
	 * @param visible
	 * @param callback
	 */
	public static void getShortcutList(Context context, int visible, AsyncUtils.AsyncCallback callback){
		// visible is appended to the query as a decimal int, so visible 1 gives ?visible=1.
		AsyncUtils.get(context, UserInfo.GET_SHORTCUT_LIST+"?visible="+visible, GET_SHORTCUT_LIST, callback);
	}

	/**
	 * 修改快捷按钮
	 * @param context
	 * @param data
	 * @param callback
	 */
	public static void updateShortcut(Context context, String data,AsyncUtils.AsyncCallback callback){
		// data must already be the complete JSON body, because it is posted unchanged.
		AsyncUtils.post(context, UserInfo.UPDATE_SHORTCUT, data, UPDATE_SHORTCUT, callback);
	}


	/**
	 * 任务详情
	 * @param context
	 * @param id
	 * @param callback
	 */
	public static void getCustomerTaskDetail(Context context, String id, AsyncUtils.AsyncCallback callback){
		// CRM3 lookup: a GET with the id appended unencoded as taskNo. getCrm4CustTaskDetail posts
		// the id in a JSON body instead, and both report under GET_TASK_DETAIL.
		AsyncUtils.get(context, "/sfapi/Customers/GetCustomerTaskInfo?taskNo="+id, GET_TASK_DETAIL, callback);
	}

	/**
	 * CRM4.0 任务详情
	 * @param context
	 * @param id
	 * @param callback
	 */
	public static void getCrm4CustTaskDetail(Context context, String id, AsyncUtils.AsyncCallback callback){
		// CRM4 variant: the id goes into a JSON body under "id" and is posted to
		// CustomerInfo4.POST_TASKDETAILINFO.
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, CustomerInfo4.POST_TASKDETAILINFO, json.toString(), GET_TASK_DETAIL, callback);
	}

	/**
	 * 公海
	 * @param context
	 * @param customerName
	 * @param pageNo
	 * @param pageSize
	 * @param callback
	 */
	public static void getSeaCustom(Context context, String customerName, int pageNo, int pageSize, AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			// The search text is sent under queryInfo, and a null name drops that key. pageNo and
			// pageSize are always included.
			json.put("queryInfo", customerName);
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetSeaCustomers", json.toString(), GET_SEA_CUSTOM, callback);
	}

	/**
	 * 客户画像
	 * @param context
	 * @param callback
	 */
	public static void getCustomProfile(Context context, AsyncUtils.AsyncCallback callback){
		// Appends the option type name CustPortraitType directly to UserInfo.GET_OPTION. This is
		// the same suffix scheme that getOption and getClmTypeOption use.
		AsyncUtils.get(context, UserInfo.GET_OPTION+"CustPortraitType", GET_OPTION, callback);
	}

	/**
	 * json is posted unchanged as the body, under SAVE_CUSTOM.
	 */
	public static void saveCustomProfile(Context context,String json, AsyncUtils.AsyncCallback callback){
		AsyncUtils.post(context, "/sfapi/Customers/SavePortraits", json, SAVE_CUSTOM, callback);
	}

	//主动跟进
	public static void saveCommunicate(Context context,String json,AsyncUtils.AsyncCallback callback, int type,boolean isTaskRequest){
		// isTaskRequest picks the service: true posts to the task path, false to the customers
		// path. The body is the caller's JSON unchanged, and type is used as the request code.
		if(isTaskRequest)
			AsyncUtils.post(context, "/task/Task/SaveFollowRecord", json, type, callback);
		else
			AsyncUtils.post(context, "/sfapi/Customers/SaveCommunicate", json, type, callback);
	}

	/**
	 * 任务列表
	 * @param context
	 * @param json
	 * @param callback
	 */
	public static void getCustomTask(Context context,String json,AsyncUtils.AsyncCallback callback){
		// AppInscape.isCrm4() chooses between the task service and the customers path. The body
		// and request code are the same either way.
		if(AppInscape.getInstance().isCrm4()){
			AsyncUtils.post(context, "/task/Task/GetCustomerAllTask", json, GET_CUSTOM_TASK, callback);
		}else{
			AsyncUtils.post(context, "/sfapi/Customers/GetCustomerTasks", json, GET_CUSTOM_TASK, callback);
		}
	}

	/**
	 * 客户详情
	 * @param context
	 * @param callback
	 * @param customerId
	 */
	public static void getCustomerMessage(Context context, AsyncUtils.AsyncCallback callback,String customerId){
		// customerId is appended raw to the query string, so a null id becomes the text "null".
		AsyncUtils.get(context, "/sfapi/Customers/GetCustomerInfo?customerId="+customerId, GET_CUSTOM_MESSAGE, callback);
	}

	/**
	 * 单个客户的画像
	 * @param context
	 * @param callback
	 * @param cstId
	 */
	public static void getSingleCustomerProfie(Context context, AsyncUtils.AsyncCallback callback,String cstId){
		// Same raw-query scheme as getCustomerMessage, on the portraits path under
		// GET_CUSTOM_PROFILE.
		AsyncUtils.get(context, "/sfapi/Customers/GetCustomerPortraits?customerId="+cstId, GET_CUSTOM_PROFILE, callback);
	}

	/**
	 * 公海 分享
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void shareCustom(Context context, AsyncUtils.AsyncCallback callback,String json){
		// Posts the caller's JSON unchanged to the share path; building the body is entirely the
		// caller's job.
		AsyncUtils.post(context, "/sfapi/Customers/ShareCustomer", json, SHARE_CUSTOM, callback);
	}

	/**
	 * Posts the caller's JSON unchanged to the FocusOrNot path, under FOCUS.
	 */
	public static void focus(Context context, AsyncUtils.AsyncCallback callback,String json){
		AsyncUtils.post(context, "/sfapi/Customers/FocusOrNot", json, FOCUS, callback);
	}

	/**
	 * 客户详情 -- 跟进记录
	 * @param context
	 * @param callback
	 * @param json
	 * @param isTaskType
	 */
	public static void getFollowRecord(Context context, AsyncUtils.AsyncCallback callback,String json,boolean isTaskType){
		// isTaskType picks the task service path over the customers path. Both send the same JSON
		// under GET_FOLLOW_RECORD.
		if (isTaskType)
			AsyncUtils.post(context, "/task/Task/GetCommunicates", json, GET_FOLLOW_RECORD, callback);
		else
			AsyncUtils.post(context, "/sfapi/Customers/GetCommunicates", json, GET_FOLLOW_RECORD, callback);
	}

	/**
	 * 客户详情 -- 订单列表
	 * @param context
	 * @param callback
	 * @param customerId
	 * @param pageNo
	 * @param pageSize
	 */
	public static void getOrders(Context context,AsyncUtils.AsyncCallback callback,String customerId, int pageNo, int pageSize){
		// Paged order list for one customer. customerId, pageNo and pageSize are put every time,
		// and a null customerId drops only that key.
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", customerId);
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetOrders", json.toString(), GET_ORDERS, callback);
	}

	/**
	 * Wraps the order id under "id" for the timeline path.
	 */
	public static void getTimeLine(Context context,AsyncUtils.AsyncCallback callback,String id){
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetOrderTimelines", json.toString(), GET_ORDER_TIMELINE, callback);
	}

	public static void getDealProcessLog(Context context,String orderId,String orderType, AsyncUtils.AsyncCallback callback){
		 // Sends orderId and orderType as strings to the sales-order log path, under
		 // GET_ORDER_PROCESS_LOG.
		 JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderId", orderId);
			jsonObject.put("orderType", orderType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/salesorder/log/getListById", jsonObject.toString(), GET_ORDER_PROCESS_LOG, callback);
	}

	/**
	 * 我的客户列表
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void getMyCustomerList(Context context,AsyncUtils.AsyncCallback callback,JSONObject json){
		// Posts a caller-built JSONObject as text under GET_MYCUSTOM. The overload below is
		// identical apart from taking the caller's code.
		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerList", json.toString(),GET_MYCUSTOM, callback);
	}

	/**
	 * json must not be null, because toString() is called on it directly in both overloads.
	 */
	public static void getMyCustomerList(Context context,AsyncUtils.AsyncCallback callback,JSONObject json,int requestCode){
		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerList", json.toString(),requestCode, callback);
	}

	public static void getMyCustomer(Context context, AsyncUtils.AsyncCallback callback,String queryInfo,String userId,
									 String custType,int pageNo,int pageSize,String shopID,int orderType,int rqCode){
		JSONObject json = new JSONObject();
		try {
			json.put("queryInfo", queryInfo);
			// A null userId is replaced by "" so the key is always present. queryInfo and
			// custType, by contrast, are dropped when null.
			json.put("userId", userId==null?"":userId);
			json.put("custType", custType);
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			// shopID is added only when non-empty. Unlike getCustomerStatitic, "0" is sent as it
			// is.
			if(!TextUtils.isEmpty(shopID)){
				json.put("shopID", shopID);
			}
			// orderType is sent under orderForFollowTime, and rqCode lets the caller choose the
			// reply code.
			json.put("orderForFollowTime", orderType);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerList", json.toString(),rqCode, callback);

	}

	/**
	 * 经销商订单
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void getDealerOrderList(Context context,AsyncUtils.AsyncCallback callback,String json){
		// Posts the caller's JSON string to the same customer list path, with the same
		// GET_MYCUSTOM code, as getMyCustomerList.
		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerList", json,GET_MYCUSTOM, callback);
	}

	/**
	 * 经销商账单 -- 账单列表
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void getDealerBalance(Context context,AsyncUtils.AsyncCallback callback,String json){
		// A null or empty json is replaced by "{}", so the body is always a JSON object.
		if(TextUtils.isEmpty(json)){
			json = "{}";
		}
		AsyncUtils.post(context, UserInfo.POSTGETBALANCE, json,POSTGETBALANCE, callback);
	}

	/**
	 * 经销商账单 -- 付款 -- 支付订单详细
	 * @param context
	 * @param callback
	 * @param orderId
	 */
	public static void getPayMoney(Context context,AsyncUtils.AsyncCallback callback,String orderId){
		// The order id is sent under lower-case ordid.
		JSONObject json = new JSONObject();
		try {
			json.put("ordid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context,UserInfo.POSTPAYMONEY, json.toString(),POSTPAYMONEY, callback);
	}

	/**
	 * 是否需要工程师
	 * @param context
	 * @param callback
	 * @param orderId
	 */
	public static void getNeedEngineer(Context context,AsyncUtils.AsyncCallback callback,String orderId){
		// Same ordid body as getPayMoney, posted to UserInfo.POSTNEEDENGINEER.
		JSONObject json = new JSONObject();
		try {
			json.put("ordid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context,UserInfo.POSTNEEDENGINEER, json.toString(),POSTNEEDENGINEER, callback);
	}


	/**
	 * 经销商账单 -- 回款单包列表
	 * @param context
	 * @param callback
	 * @param orderNo
	 */
	public static void getRecePackageList(Context context,AsyncUtils.AsyncCallback callback,String orderNo){
		// The order number goes under ordno, not the ordid used by getPayMoney.
		JSONObject json = new JSONObject();
		try {
			json.put("ordno", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.POSTGETRECLIST, json.toString(), POSTGETRECLIST, callback);
	}

	/**
	 * 经销商账单 -- 取现
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void getRechargeMoney(Context context,AsyncUtils.AsyncCallback callback,String json){
		// json is posted unchanged as the body.
		AsyncUtils.post(context, UserInfo.POSTORDERRECHARGEPAY, json, POSTORDERRECHARGEPAY, callback);
	}

	/**
	 * 经销商评价 -- 待确定报价
	 * @param context
	 * @param callback
	 * @param reason
	 * @param state
	 * @param orderId
	 */
	public static void getEnsurePirce(Context context,AsyncUtils.AsyncCallback callback,String reason,int state,String orderId){

		// reason, state and ordid are always put. A null reason or orderId drops its key, while
		// state is an int and is always present.
		JSONObject json = new JSONObject();
		try {
			json.put("reason", reason);
			json.put("state", state);
			json.put("ordid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.POSTQUOTESTAYCOMFIRM, json.toString(), POSTQUOTESTAYCOMFIRM, callback);
	}
	/**
	 * 我的客户列表
	 * @param context
	 * @param callback
	 */
	public static void getMyShopCustomerList(Context context,AsyncUtils.AsyncCallback callback,String queryInfo,String userId,
											 String custType,int pageNo,int pageSize,int rqCode){
		JSONObject json = new JSONObject();
		try {
			json.put("queryInfo", queryInfo);
			json.put("userId", userId);
			json.put("custType", custType);

			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			// getDataType is sent as the string "1", whereas requestWaitPayOrderList sends
			// getDataType as the number 0. The post uses GET_MYCUSTOM.
			json.put("getDataType", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}


		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerList", json.toString(), GET_MYCUSTOM, callback);
	}

	public static void getMyCrm4ShopCustomerList(Context context, String queryInfo,String userId,
												 int pageNo, int pageSize, FilterCustomersBean bean, int rqCode, AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			json.put("queryInfo", queryInfo);
			json.put("userId", userId);
			// bean must not be null and must have a customer type. getCustType().getCode() is
			// called directly, and a NullPointerException is not caught by the JSONException
			// handler.
			json.put("custType", bean.getCustType().getCode());

			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			json.put("getDataType", "1");

			// Follow date type and create-date order type become strings through +"", so a value 2
			// is sent as "2". The follow min and max dates go through as the bean returns them,
			// and a null date drops its key.
			json.put("followDateType",bean.getFollowDateType()+"");
			json.put("followMinDate",bean.getFollowMinDate());
			json.put("followMaxDate",bean.getFollowMaxDate());
			json.put("createDateOrderType",bean.getCreateDateOrderType()+"");
			JSONArray jslist=new JSONArray();
			// chargeManList holds the id of each charge bean in list order and is always sent, as
			// [] when there are none. For example, beans with ids "a" and "b" give ["a","b"].
			if(bean.getChargeBeans().size()>0){
				for(ChargeBean userBean:bean.getChargeBeans()){
					jslist.put(userBean.getId());
				}
			}
			json.put("chargeManList",jslist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetCustomerList", json.toString(), rqCode, callback);
	}
	/**
	 * 获取所有门店列表
	 * @param context
	 * @param callback
	 * @param searchName
	 */
	public static void getAllShopList(Context context,AsyncUtils.AsyncCallback callback , String searchName){
		// A null or empty searchName becomes an empty sname value, so the query always ends
		// ?sname= with or without text. Non-empty text is appended unencoded.
		AsyncUtils.get(context, UserInfo.POSTGETMYALLSHOP+"?sname="+(TextUtils.isEmpty(searchName)?"":searchName), POSTGETMYALLSHOP, callback);
	}

	/**
	 * 获取某个门店下所有人员列表（包括销售员、经销商）
	 *
	 * @param context
	 * @param callback
	 * @param shopId
	 * @param salesName
	 */
	public static void getAllPersonWithShop(Context context,AsyncUtils.AsyncCallback callback, String shopId,String salesName){
		// salesname is added only when shopId is non-empty. "" gives ?shopid=, while shopId "12"
		// with salesName "abc" gives ?shopid=12&salesname=abc, and a null salesName there appears
		// as "null".
		AsyncUtils.get(context, UserInfo.GETGETSHOPSALESUSR +"?shopid="+(TextUtils.isEmpty(shopId)?"":(shopId+"&salesname="+salesName)), GETGETSHOPSALESUSR, callback);
	}
	/**
	 * 门店公海 -- 将公海客户分配给员工
	 * @param context
	 * @param callback
	 * @param usrCode 员工ID
	 * @param cstIDs 公海客户id列表
	 */
	public static void getAssignPubCst(Context context,AsyncUtils.AsyncCallback callback,String usrCode,JSONArray cstIDs){
		// The staff id goes under usrCode and the caller's array of sea-customer ids under cstIDs,
		// both unchanged.
		JSONObject json = new JSONObject();
		try {
			json.put("usrCode", usrCode);
			json.put("cstIDs", cstIDs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.POSTGETASSIGNPUBCST, json.toString(), POSTGETASSIGNPUBCST, callback);
	}

	public static void saveCustomer(Context context, AsyncUtils.AsyncCallback callback,SaveCustomerBean customer, int requestCode){
		// Shop id "0" means no shop. Both the shop id and the nav user id are set to null on the
		// caller's bean before serialising, and plain Gson skips null fields, so neither appears
		// in the body. getFshopid() must not return null, or equals throws.
		if (customer.getFshopid().equals("0")){
			customer.setFshopid(null);
			customer.setFnavusrid(null);
		}
		// Default Gson omits nulls, unlike the serializeNulls builders in setAttendancestaffs and
		// levelCustomer. The post passes an extra value, 60, through the longer AsyncUtils.post
		// overload.
		Gson gson=new Gson();
		String json = gson.toJson(customer,SaveCustomerBean.class);

		AsyncUtils.post(context, "/sfapi/Customers/SaveCustomer", json, requestCode, callback,60);
	}

	/**
	 * Same "0" shop rule and serialisation as saveCustomer, for the CRM4 bean. The caller's bean
	 * is changed in place.
	 */
	public static void saveCrm4Customer(Context context, Crm4SaveCustomerBean customer, int requestCode, AsyncUtils.AsyncCallback callback){
		if (customer.getFshopid().equals("0")){
			customer.setFshopid(null);
			customer.setFnavusrid(null);
		}
		Gson gson=new Gson();
		String json = gson.toJson(customer,Crm4SaveCustomerBean.class);

		AsyncUtils.post(context, "/sfapi/Customers/SaveCustomer", json, requestCode, callback,60);
	}

	/**
	 * crm3.0 - 4.0 基础数据中获取客源列表
	 * @param context
	 * @param requestCode
	 * @param callback
	 */
	public static void getCustomerSourceTypes(Context context , int requestCode, AsyncUtils.AsyncCallback callback){
		// GET with the caller's request code.
		AsyncUtils.get(context, CustomerInfo4.GET_CUSTOMERSOURCETYPES, requestCode, callback);
	}

	/**
	 * 今日上报
	 * @param context
	 * @param callback
	 */
	public static void getTodayReport(Context context, AsyncUtils.AsyncCallback callback) {
		// GET with a fixed id=1 query parameter.
		AsyncUtils.get(context, UserInfo.GET_TODAY_REPORT+"?id=1", GET_TODAY_REPORT, callback);
	}


	/**
	 * 经销商-1.2 首页
	 * @param context
	 * @param callback
	 */
	public static void GetDealerIndexPage(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET under GETDEALERINDEXPAGE.
		AsyncUtils.get(context, UserInfo.GETDEALERINDEXPAGE, GETDEALERINDEXPAGE, callback);
	}

	/**
	 * 经销商-1.3 业绩中心	底部数据
	 * @param context
	 * @param callback
	 */
	public static void GetDealerIndexBottomItems(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts the literal "{}" as the body.
		AsyncUtils.post(context, UserInfo.GETCHILDCORPORATIONMAINSTATISTIC, "{}", GETCHILDCORPORATIONMAINSTATISTIC, callback);
	}

	/**
	 * 店长-客户
	 * @param context
	 * @param callback
	 */
	public static void getStoreCustomerStatic(Context context, AsyncUtils.AsyncCallback callback) {
		// GET with the same fixed id=1 parameter as getTodayReport.
		AsyncUtils.get(context, UserInfo.GET_STORE_CUSTOMER_REPORT+"?id=1", GET_STORE_CUSTOMER_REPORT, callback);
	}

	/**
	 * 获取下拉选项
	 * @param context
	 * @param callback
	 */
	public static void getOption(Context context,AsyncUtils.AsyncCallback callback,String optionType,int rqCode){
		// optionType is appended directly to UserInfo.GET_OPTION and the caller chooses the code,
		// so different option lists can come back under different codes.
		AsyncUtils.get(context, UserInfo.GET_OPTION+optionType, rqCode, callback);
	}
	/**
	 * 获取下拉选项所有类型
	 * @param context
	 * @param callback
	 */
	public static void getAllOption(Context context,AsyncUtils.AsyncCallback callback,int rqCode){
		// GET of every option list in one request, with the caller's code.
		AsyncUtils.get(context, "/sfapi/Options/GetAllOptionsList", rqCode, callback);
	}
	/**
	 * 首页点击去设置
	 */
	public static void setDispatch(Context context, AsyncUtils.AsyncCallback callback, String data) {
	    // Both CRM modes send the same request: the caller's data, unchanged, to
	    // /storejps/tasks/setDispatch under SET_DISPATCH.
	    if(AppInscape.getInstance().isCrm4()){
			AsyncUtils.post(context, "/storejps/tasks/setDispatch", data, SET_DISPATCH, callback);
		}else
			AsyncUtils.post(context, "/storejps/tasks/setDispatch", data, SET_DISPATCH, callback);
	}
	/**
	 * 我的订单-订单项详情
	 */
	public static void getOrderDetail(Context context, AsyncUtils.AsyncCallback callback, String orderNo) {
		// Both branches issue the same GET, with orderNo appended unencoded, under ORDER_DETAIL.
		if(AppInscape.getInstance().isCrm4()){
			AsyncUtils.get(context, "/storejps/Orders/GetSaleOrder?orderNo="+orderNo, ORDER_DETAIL, callback);
		}else
			AsyncUtils.get(context, "/storejps/Orders/GetSaleOrder?orderNo="+orderNo, ORDER_DETAIL, callback);
	}
	/**
	 * 报价单-建议报单-是否同意签单
	 */
	public static void approve(Context context, int orderId, int auditStatus, AsyncUtils.AsyncCallback callback) {
		// orderId and auditStatus are put as numbers, so zero is sent as 0.
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId);
			json.put("auditStatus", auditStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Both branches post to the same approve path. The code is PRE_ORDER, which getPreOrder
		// also passes.
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/storejps/Orders/approve", json.toString(), PRE_ORDER, callback);
		}else
			AsyncUtils.post(context, "/storejps/Orders/approve", json.toString(), PRE_ORDER, callback);
	}
	/**
	 * 我的订单-签收情况
	 */
	public static void getReceiveOrderDetail(Context context, AsyncUtils.AsyncCallback callback, String orderNo) {
		// Both branches issue the same GET for the receipt details of orderNo, under
		// ORDER_RECEIVE_DETAIL.
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.get(context, "/storejps/Orders/GetReceiptDetails?orderNo="+orderNo, ORDER_RECEIVE_DETAIL, callback);
		}else
			AsyncUtils.get(context, "/storejps/Orders/GetReceiptDetails?orderNo="+orderNo, ORDER_RECEIVE_DETAIL, callback);
	}
	/**
	 * 经销商客源建单- 获取
	 */
	public static void GetRecDetails(Context context, AsyncUtils.AsyncCallback callback, String deliverNo) {
		// The delivery number goes under fdlvno.
		JSONObject json = new JSONObject();
		try {
			json.put("fdlvno", deliverNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Receipt/GetRecDetails", json.toString(), POSTGETRECDETAILS, callback);
	}
	/**
	 * 仓库 - 仓库数
	 */
	public static void getRecPackList(Context context, AsyncUtils.AsyncCallback callback, String deliverNo , String orderNo) {
		// Sends fdlvno and fordno, and either is dropped if null.
		JSONObject json = new JSONObject();
		try {
			json.put("fdlvno", deliverNo);
			json.put("fordno", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Receipt/GetRecPack", json.toString(), POST_RECEIVE_PACKAGELIST, callback);
	}
	/**
	 * 仓库 - 单件
	 */
	public static void GetStkList(Context context, AsyncUtils.AsyncCallback callback ) {
		// isPage 0 is always sent (camel case, unlike the ispage key of the DlvPack calls), with
		// no page number or size.
		JSONObject json = new JSONObject();
		try {
			json.put("isPage", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Receipt/GetStkList", json.toString(), POSTSTKLIST, callback);
	}
	/**
	 * 货位 - 单件
	 */
	public static void GetPlaceList(Context context, AsyncUtils.AsyncCallback callback , String fstkId) {
		JSONObject json = new JSONObject();
		try {
			// The key is fStkID in this mixed casing, unlike the lower-case keys of the other
			// receipt calls.
			json.put("fStkID", fstkId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Receipt/GetPlaceList", json.toString(), POSTGETPLACELIST, callback);
	}
	/**
	 * 客源建单-保存
	 */
	public static void GetSaveRec(Context context, AsyncUtils.AsyncCallback callback , String SaveRecJson) {

		// SaveRecJson is posted unchanged.
		AsyncUtils.post(context, "/sfapi/Receipt/GetSaveRec", SaveRecJson, POSTGETSAVEREC, callback);
	}
	/**
	 * 客源建单-异常类型
	 */
	public static void GetAbnormalType(Context context, AsyncUtils.AsyncCallback callback ) {

		// Parameterless GET.
		AsyncUtils.get(context, "/sfapi/Receipt/GetAbnormalType", GETABNORMALTYPE, callback);
	}
	/**
	 * 客源建单-责任方
	 */
	public static void GetResponsibleParty(Context context, AsyncUtils.AsyncCallback callback ) {

		// Parameterless GET.
		AsyncUtils.get(context, "/sfapi/Receipt/GetResponsibleParty", GETRESPOMSOBLEPARTY, callback);
	}

	/**
	 * 客源建单-获得异常列表
	 */
	public static void GetAbnormalList(Context context, AsyncUtils.AsyncCallback callback , String ordNo , String fspcode) {
		// The order number goes under fordno and fspcode is sent as given.
		JSONObject json = new JSONObject();
		try {
			json.put("fordno",ordNo );
			json.put("fspcode", fspcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Receipt/GetAbnormalList", json.toString(), POSTGETABNORMALLIST, callback);
	}
	/**
	 * 客源建单-保存异常情况
	 */
	public static void GetSaveAbnormal(Context context, AsyncUtils.AsyncCallback callback , String SaveAbnormalJson) {

		// SaveAbnormalJson is posted unchanged.
		AsyncUtils.post(context, "/sfapi/Receipt/GetSaveAbnormal", SaveAbnormalJson, POSTGETSAVEABNORMAL, callback);
	}
	/**
	 * 客源建单-获得异常详情
	 */
	public static void GetAbnormalDetail(Context context, AsyncUtils.AsyncCallback callback , String fpackabnormalno) {
		// Single key fpackabnormalno holding the caller's value.
		JSONObject json = new JSONObject();
		try {
			json.put("fpackabnormalno", fpackabnormalno);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Receipt/GetAbnormalDetail", json.toString(), POSTGETABNORMALDETAIL, callback);
	}
	/**
	 * 异常申报详情
	 */
	public static void getException(Context context, AsyncUtils.AsyncCallback callback, String spId) {
		// Both branches issue the same GET, with spId appended unencoded, under EXCEPTION.
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.get(context, "/storejps/Orders/GetAbnormalDeclareDetails?spId=" +spId,
					EXCEPTION, callback);
		}else
			AsyncUtils.get(context, "/storejps/Orders/GetAbnormalDeclareDetails?spId=" +spId,
					EXCEPTION, callback);
	}
	/**
	 * 获取收款单信息
	 */
	public static void getReceiveMoney(Context context, AsyncUtils.AsyncCallback callback, String orderNo) {
		// Here the branches differ: CRM4 fetches from the /sfapi/ service and CRM3 from
		// /storejps/. The query and the code RECEIVE_MONEY are the same for both.
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.get(context, "/sfapi/Orders/GetCollectMoney?orderNo="+orderNo,
					RECEIVE_MONEY, callback);
		}else
			AsyncUtils.get(context, "/storejps/Orders/GetCollectMoney?orderNo="+orderNo,
					RECEIVE_MONEY, callback);
	}
	/**
	 * 获取预下单详情
	 */
	public static void getPreOrder(Context context, AsyncUtils.AsyncCallback callback, String orderNo) {
		// Both branches issue the same GET under PRE_ORDER, the code approve also uses.
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.get(context, "/storejps/Orders/GetPreorderInfo?orderNo="+orderNo,
					PRE_ORDER, callback);
		}else
			AsyncUtils.get(context, "/storejps/Orders/GetPreorderInfo?orderNo="+orderNo,
					PRE_ORDER, callback);
	}
	/**
	 * 经销商-产品部-套系列表
	 */
	public static void getPreActivitySuiteList(Context context, AsyncUtils.AsyncCallback callback, String searchTxt, String activityID) {

		// Empty or null filters are left out and isPage 0 is always added. The post sits inside
		// the try, so if a put threw, nothing would be sent at all, unlike most methods here,
		// which post after the catch.
		try {
			JSONObject jsonObj = new JSONObject();
			if (!TextUtils.isEmpty(searchTxt)) {
				jsonObj.put("searchTxt",searchTxt);
			}
			if (!TextUtils.isEmpty(activityID)) {
				jsonObj.put("factivityid",activityID);
			}
			jsonObj.put("isPage",0);
			AsyncUtils.post(context, "/sfapi/Goods/GetPreActivitySuiteList", jsonObj.toString(), POSTGETPREACTIVITSUITELIST, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 经销商-产品部-配色主题列表
	 */
	public static void getPreActivityThemeList(Context context, AsyncUtils.AsyncCallback callback, String searchTxt) {

		// Same scheme as getPreActivitySuiteList, with only the searchTxt filter.
		try {
			JSONObject jsonObj = new JSONObject();
			if (!TextUtils.isEmpty(searchTxt)) {
				jsonObj.put("searchTxt",searchTxt);
			}
			jsonObj.put("isPage",0);
			AsyncUtils.post(context, "/sfapi/Goods/GetPreActivityList", jsonObj.toString(), POSTGETPREACTIVITYLIST, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void GetRmQltList(Context context, AsyncUtils.AsyncCallback callback, String searchTxt, String factivitysuiteid, String fstyleid) {

		// Each of the three filters is added only when non-empty, and isPage 0 is always sent. The
		// post is inside the try, as in getPreActivitySuiteList.
		try {
			JSONObject jsonObj = new JSONObject();
			if (!TextUtils.isEmpty(searchTxt)) {
				jsonObj.put("searchTxt",searchTxt);
			}
			if (!TextUtils.isEmpty(factivitysuiteid)) {
				jsonObj.put("factivitysuiteid",factivitysuiteid);
			}
			if (!TextUtils.isEmpty(fstyleid)) {
				jsonObj.put("fstyleid",fstyleid);
			}
			jsonObj.put("isPage",0);
			AsyncUtils.post(context, "/sfapi/Goods/GetRmQltList", jsonObj.toString(), POSTGETRMQITLIST, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void GetRmQltColorList(Context context, AsyncUtils.AsyncCallback callback, String searchTxt, String factivitysuiteid, String fstyleid) {

		// Same body rules as GetRmQltList, posted to the colour list path under
		// POSTGETRMQITCLRLIST.
		try {
			JSONObject jsonObj = new JSONObject();
			if (!TextUtils.isEmpty(searchTxt)) {
				jsonObj.put("searchTxt",searchTxt);
			}
			if (!TextUtils.isEmpty(factivitysuiteid)) {
				jsonObj.put("factivitysuiteid",factivitysuiteid);
			}
			if (!TextUtils.isEmpty(fstyleid)) {
				jsonObj.put("fstyleid",fstyleid);
			}
			jsonObj.put("isPage",0);
			AsyncUtils.post(context, "/sfapi/Goods/GetClrList", jsonObj.toString(), POSTGETRMQITCLRLIST, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void GetCstByToDay(Context context, AsyncUtils.AsyncCallback callback, String ifGetCst , int pageNo) {
		// The query uses capitalised PageNo and PageSize, with page size fixed at 10. ifGetCst is
		// appended raw.
		AsyncUtils.get(context, "/sfapi/Users/GetCstByToDay?ifgetcst="+ifGetCst+"&PageNo="+pageNo+"&PageSize="+10, GETCSTBYTODAY, callback);
	}
	public static void GetGathByToDay(Context context, AsyncUtils.AsyncCallback callback , int pageNo) {
		// Same paging scheme as GetCstByToDay, without the ifgetcst flag.
		AsyncUtils.get(context, "/sfapi/Users/GetGathByToDay?PageNo="+pageNo+"&PageSize="+10, GETGATHBYTODAY, callback);
	}
	/**
	 * 待办任务
	 */
	public static void getWaitTask(Context context, AsyncUtils.AsyncCallback callback, String customerIds) {
		// customerIds is posted unchanged as the whole body, so it must already be JSON text.
		AsyncUtils.post(context, "/sfapi/Users/GetUserTasks",customerIds,WAIT_TASK,callback);
	}

	/**
	 * 上传合同
	 * @param context
	 * @param callback
	 * @param customerId
	 */
	public static void uploadContract(Context context,AsyncUtils.AsyncCallback callback,String customerId){
		// The customerId string is posted unchanged as the entire body, not wrapped in an object.
		AsyncUtils.post(context, "/sfapi/Customers/UploadContract", customerId,UPLOAD_CONTRACT,callback);
	}

	/**
	 * 预下单
	 */
	public static void addPreOrder(Context context, AsyncUtils.AsyncCallback callback, String json) {
		// json is posted unchanged under ADD_PREORDER.
		AsyncUtils.post(context, "/sfapi/Customers/AddPreOrder",json,ADD_PREORDER,callback);
	}

	/**
	 * 获取经销商任务详情
	 *
	 * @param context
	 * @param callback
	 * @param orderNo
	 * @param taskNo
	 * @param taskStatus
	 */
	public static void getTaskDetail(Context context, AsyncUtils.AsyncCallback callback, String orderNo, String taskNo, String taskStatus) {
		JSONObject json = new JSONObject();
		try {
			json.put("taskNo", taskNo);
			json.put("orderNo", orderNo);
			// taskStatus is sent under the key taskType.
			json.put("taskType", taskStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both branches post the same body to the same progress-task path, under GET_TASK_DETAIL.
		if (AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/storejps/tasks/getProgressTaskInfo", json.toString(), GET_TASK_DETAIL, callback);
		} else {
			AsyncUtils.post(context, "/storejps/tasks/getProgressTaskInfo", json.toString(), GET_TASK_DETAIL, callback);
		}
	}


	/**
	 * 获取经销商 安装改单（安装） 任务详情
	 *
	 * @param context
	 * @param callback
	 * @param taskNo
	 */
	public static void getInstallTaskDetail(Context context, AsyncUtils.AsyncCallback callback, String taskNo) {
		// Single taskNo body. Both branches post identically to the install-task path under the
		// shared GET_TASK_DETAIL code.
		JSONObject json = new JSONObject();
		try {
			json.put("taskNo", taskNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/storejps/tasks/getInstallTaskInfo", json.toString(), GET_TASK_DETAIL, callback);
		} else {
			AsyncUtils.post(context, "/storejps/tasks/getInstallTaskInfo", json.toString(), GET_TASK_DETAIL, callback);
		}
	}

	/**
	 * 获取经销商 安装改单（送货） 任务详情
	 *
	 * @param context
	 * @param callback
	 * @param taskNo
	 */
	public static void getDeliveryTaskDetail(Context context, AsyncUtils.AsyncCallback callback, String taskNo) {
		// Same body and code as getInstallTaskDetail, posted to the delivery-task path.
		JSONObject json = new JSONObject();
		try {
			json.put("taskNo", taskNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/storejps/tasks/getDeliveryTaskInfo", json.toString(), GET_TASK_DETAIL, callback);
		} else {
			AsyncUtils.post(context, "/storejps/tasks/getDeliveryTaskInfo", json.toString(), GET_TASK_DETAIL, callback);
		}
	}
	/**
	 * 抢单
	 *
	 * @param context
	 * @param callback
	 * @param customerId
	 */
	public static void grabCustomer(Context context, AsyncUtils.AsyncCallback callback, String customerId) {
		// customerId is appended raw to a GET query, under GRAB_CUSTOMER.
		AsyncUtils.get(context, "/sfapi/Customers/GrabCustomer?customerId="+customerId,GRAB_CUSTOMER,callback);
	}
	/**
	 * 经销商主动跟进  保存计划
	 *
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void saveTask(Context context, AsyncUtils.AsyncCallback callback, String json) {
		// Posts the caller's JSON to the store task save path and reuses GRAB_CUSTOMER as its
		// code.
		AsyncUtils.post(context, "/storejps/tasks/saveTask",json,GRAB_CUSTOMER,callback);
	}

	/**
	 * 经销商主动跟进  保存计划
	 *
	 * @param context
	 * @param callback
	 * @param json
	 */
	public static void saveCrm4Task(Context context, AsyncUtils.AsyncCallback callback, String json) {
		// Same as saveTask but posted to the task service path, still under GRAB_CUSTOMER.
		AsyncUtils.post(context, "/task/Task/SaveTask",json,GRAB_CUSTOMER,callback);
	}
	/**
	 * 经销商员工列表
	 *
	 * @param context
	 * @param callback
	 * @param staffType
	 */
	public static void getStaffs(Context context, AsyncUtils.AsyncCallback callback, int staffType) {
		// staffType is appended as an int query value.
		AsyncUtils.get(context, UserInfo.GET_STAFFS+"?staffType="+staffType,GET_STAFFS,callback);
	}

	/**
	 * 组成员
	 *
	 * @param context
	 * @param callback
	 */
	public static void getShopUsers(Context context, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// Reads the cached profile bean stored in Hawk under "sp_mine_info". If the bean is
			// absent or its group id is "", shopid is omitted and the body is "{}". A bean whose
			// getGrpId() returns null would throw NullPointerException, which the JSONException
			// catch does not stop.
			MeMineBean.DataBean meMineBean = Hawk.get("sp_mine_info", null);
			if(meMineBean != null){
				if(!meMineBean.getGrpId().equals("")){
					json.put("shopid",meMineBean.getGrpId());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_SHOP_USER,json.toString(),GET_SHOP_USER,callback);
	}

	/**
	 * 分公司订单类型
	 *
	 * @param context
	 * @param callback
	 *
	 */
	public static void GetOrdTypeList(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts an empty string body. The method and the constant share the name GetOrdTypeList.
		AsyncUtils.post(context, UserInfo.GetOrdTypeList,"",GetOrdTypeList,callback);
	}

	public static void updateTaskResult(Context context, AsyncUtils.AsyncCallback callback,String json){
			// Posts the caller's JSON to the store task path under UPDATE_TASK_RESULT_OLD.
			// updateTaskResultNew uses UserInfo.UPDATETASKRESULT and UPDATETASKRESULT instead.
			AsyncUtils.post(context, "/storejps/tasks/updateTaskResult",json,UPDATE_TASK_RESULT_OLD,callback);
	}
	public static void updateTaskResultNew(Context context, AsyncUtils.AsyncCallback callback,String json){
		AsyncUtils.post(context, UserInfo.UPDATETASKRESULT,json,UPDATETASKRESULT,callback);
	}
	/**
	 * 人脉修改信息
	 * @param context
	 * @param callback
	 *
	 */
	public static void upDateInfo(Context context, int infoType, String newValue, AsyncUtils.AsyncCallback callback) {
		// Sends infoType as a number and newValue as given, under UPDATE_INFO.
		JSONObject json = new JSONObject();

		try {

			json.put("infoType",infoType);
			json.put("newValue",newValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.UPDATE_USER_INFO,json.toString(),UPDATE_INFO,callback);
	}
	/**
	 * 人脉修改昵称
	 * @param context
	 * @param callback
	 *
	 */	
	public static void changeNick(Context context,String userId , String nickname,AsyncUtils.AsyncCallback callback) {
		// Overload of changeNick that takes a userId. It sends the keys userId and lower-case
		// nickname to UserInfo.CHANGENICK under UPDATE_INFO, the code upDateInfo also passes.
		JSONObject json = new JSONObject();

		try {

			json.put("userId",userId);
			json.put("nickname",nickname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.CHANGENICK,json.toString(),UPDATE_INFO,callback);
	}

	/**
	 * 获取我的成长值接口
	 * @param context
	 * @param callback
	 */
	public static void getMygrowthValue(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET.
		AsyncUtils.get(context, UserInfo.GET_MY_GROWTH_VALUE, GET_MY_GROWTH_VALUE, callback);
	}

	/**
	 * 获取我的成长值事项类型接口
	 * @param context
	 * @param callback
	 */
	public static void getGrowthItem(Context context, AsyncUtils.AsyncCallback callback ,int pageNo ,int pageSize) {
		// Paged list, with both page values always sent.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_GROWTH_ITEM,json.toString(),GET_GROWTH_ITEM,callback);
	}

	/**
	 * 获取我的成长值规则
	 * @param context
	 * @param callback
	 */
	public static void getUserRules(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET.
		AsyncUtils.get(context, UserInfo.GET_USER_RULES, GET_USER_RULES, callback);
	}

	/**
	 * 获取送货单信息接口
	 * @param context
	 * @param callback
	 */
	public static void getDeliveryInfo(Context context, AsyncUtils.AsyncCallback callback, String orderNo) {
		// orderNo is appended raw to the query.
		AsyncUtils.get(context, "/storejps/Orders/GetDeliveryInfo?orderNo="+orderNo, GET_DELIVERY_INFO, callback);
	}
	/**
	 * 获取任务完成情况
	 * @param context
	 * @param callback
	 */
	public static void getTaskCompleteInfo(Context context, AsyncUtils.AsyncCallback callback, String taskNo, String orderNo, String taskType) {
		// The same three values as getTaskDetail's body, but here taskType is passed under its own
		// name.
		JSONObject json = new JSONObject();
		try {
			json.put("taskNo", taskNo);
			json.put("orderNo", orderNo);
			json.put("taskType", taskType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/storejps/tasks/getTaskCompleteInfo",json.toString(),TASK_COMPLETE_INFO,callback);
	}


	/**
	 * 获取工序绩效
	 * @param context
	 * @param callback
	 */
	public static void getTaskPoint(Context context, AsyncUtils.AsyncCallback callback, String processNo, String orderNo) {
		// Sends orderNo and processNo to the process work points path, under GET_TASK_POINT.
		JSONObject json = new JSONObject();
		try {
			json.put("orderNo", orderNo);
			json.put("processNo", processNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/storejps/Orders/GetPrcessWorkPoints",json.toString(),GET_TASK_POINT,callback);
	}
	/**
	 * 获取 日志
	 * @param context
	 * @param callback
	 */
	public static void getLogList(Context context, AsyncUtils.AsyncCallback callback, int viewType , int sourceType ,int pageNo) {
		// viewType, sourceType and pageNo come from the caller, and pageSize is fixed at 10.
		JSONObject json = new JSONObject();
		try {
			json.put("viewType", viewType);
			json.put("sourceType", sourceType);
			json.put("pageNo", pageNo);
			json.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_LOG_LIST,json.toString(),GET_LOG_LIST,callback);
	}
	/**
	 * 保存 日志
	 * @param context
	 * @param callback
	 */
	public static void saveLog(Context context, AsyncUtils.AsyncCallback callback, SaveLogDto saveLog) {
		// Default Gson, so null fields of saveLog are left out of the body.
		Gson gson=new Gson();
		AsyncUtils.post(context, UserInfo.SAVE_LOG,gson.toJson(saveLog),SAVE_LOG,callback);
	}
	/**
	 * 店员快速工作日志
	 * @param context
	 * @param callback
	 */
	public static void saveKeeperLog(Context context, AsyncUtils.AsyncCallback callback, SaveKeeperLogDto keeperLog) {
		// Same serialisation rule as saveLog, applied to the keeper log bean.
		Gson gson=new Gson();
		AsyncUtils.post(context, UserInfo.SAVE_KEEPER_LOG,gson.toJson(keeperLog),SAVE_KEEPER_LOG,callback);
	}



	/**
	 * 通知列表信息
	 * @param context
	 * @param callback
	 */
	public static void setGetMessages(Context context, AsyncUtils.AsyncCallback callback,int pageNo,int pageSize) {
		// Paged message list from the store news path, under GET_MESSAGES.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/storejps/News/GetMessages",json.toString(),GET_MESSAGES,callback);
	}

	/**
	 * 消息推送列表
	 *
	 * @param context
	 * @param callback
	 */
	public static void requestGetMessages(Context context, AsyncUtils.AsyncCallback callback,int pageNo, String searchText, String getUnRead) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			// getUnRead is sent as a string under lower-case getunread, and searchtxt only when
			// non-empty. The request goes out under GET_NEWNOTIFIMESSAGES.
			json.put("getunread", getUnRead);
			if (!TextUtils.isEmpty(searchText)) {
				json.put("searchtxt", searchText);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetMsgList", json.toString(), GET_NEWNOTIFIMESSAGES, callback);
	}

	/**
	 * 修改消息状态
	 *
	 * @param context
	 * @param id
	 * @param callback
	 */
	public static void requestUpdateMsgState(Context context, int id, AsyncUtils.AsyncCallback callback) {
		// Marks one message, identified by its int id.
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/UpdateMsgState", json.toString(), POST_UpdateMsgState, callback);
	}

	/**
	 * 获取 公告
	 *
	 * @param context
	 * @param callback
	 */
	public static void getAnnoucement(Context context, AsyncUtils.AsyncCallback callback,int pageNo ,int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// These branches differ: CRM4 reads notices from /sfapi/News and CRM3 from /storejps/News.
		// Both send the same body under the same code.
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/sfapi/News/GetNoticeList",json.toString(),GET_ANNOUCEMENT,callback);
		}else
			AsyncUtils.post(context, "/storejps/News/GetNoticeList",json.toString(),GET_ANNOUCEMENT,callback);
	}

	/**
	 * 获取公告详情
	 *
	 * @param context
	 * @param callback
	 */
	public static void getAnnoucementDetail(Context context, AsyncUtils.AsyncCallback callback, String  noticeId) {
		// noticeId goes under that key, and the path is chosen by CRM mode in the same way as
		// getAnnoucement.
		JSONObject json = new JSONObject();
		try {
			json.put("noticeId", noticeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/sfapi/News/GetNoticeDetail",json.toString(),GET_ANNOUCEMENT_DETAIL,callback);
		}else
			AsyncUtils.post(context, "/storejps/News/GetNoticeDetail",json.toString(),GET_ANNOUCEMENT_DETAIL,callback);
	}
	/**
	 * 接待设计师-日志详情
	 * @param context
	 * @param callback
	 */
	public static void setGetRecdesignWorklogInfo(Context context, AsyncUtils.AsyncCallback callback, String id) {
		// This method and the next three each append the log id raw to their own GET path and pass
		// the matching request code.
		AsyncUtils.get(context, UserInfo.GET_RECDESIGN_WORKLOG_INFO+"?id="+id, GET_RECDESIGN_WORKLOG_INFO, callback);
	}
	/**
	 * 获取接待导购日志详情
	 * @param context
	 * @param callback
	 */
	public static void getRecGuideWorkLogInfo(Context context, AsyncUtils.AsyncCallback callback, String id) {
		AsyncUtils.get(context, UserInfo.GET_REC_GUIDE_WORK_LOG_INFO+"?id="+id, GET_REC_GUIDE_WORK_LOG_INFO, callback);
	}
	/**
	 * 导购日志详情
	 * @param context
	 * @param callback
	 */
	public static void setGetGuideWorklogInfo(Context context, AsyncUtils.AsyncCallback callback, String id) {
		AsyncUtils.get(context, UserInfo.GET_GUIDE_WORKLOG_INFO+"?id="+id, GET_GUIDE_WORKLOG_INFO, callback);
	}
	/**
	 * 领班工作日志详情
	 * @param context
	 * @param callback
	 */
	public static void setGetHeadWorkDeailyInfo(Context context, AsyncUtils.AsyncCallback callback, String id) {
		AsyncUtils.get(context, UserInfo.GET_HEAD_WORK_DEAILY_INFO+"?id="+id, GET_HEAD_WORK_DEAILY_INFO, callback);
	}
	/**
	 * 导购日志评论
	 * @param context
	 * @param callback
	 */
	public static void getWriteLogComment(Context context, AsyncUtils.AsyncCallback callback, String logId, String commentString) {
		// Sends logId and the comment text under logId and content.
		JSONObject json =  new JSONObject();
		try {
			json.put("logId", logId);
			json.put("content", commentString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.POSTWRITELOGCOMMENT, json.toString(), POSTWRITELOGCOMMENT, callback);
	}

	/**
	 * analysisType and yearMonth go as strings. The code is GET_SALE_ANALYSIS_LIST, the same one
	 * getCustomerStatitic passes.
	 */
	public static void setGetSaleAnalysisList(Context context, AsyncUtils.AsyncCallback callback, String analysisType,String yearMonth) {
		JSONObject json = new JSONObject();
		try {
			json.put("analysisType", analysisType);
			json.put("yearMonth", yearMonth);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_SALE_ANALYSIS_LIST, json.toString(), GET_SALE_ANALYSIS_LIST, callback);
	}

	/**
	 * 导购保存图片
	 */
	public static void setUploadQRCard(Context context, String attachName, String attachUrl, double fileSize, AsyncUtils.AsyncCallback callback){
		// fileSize is a double. JSONObject.put throws JSONException for NaN or infinite values;
		// the exception is then printed and the body keeps only attachName and attachUrl.
		JSONObject json = new JSONObject();
		try {
			json.put("attachName", attachName);
			json.put("attachUrl", attachUrl);
			json.put("fileSize", fileSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.UPLAOD_QRCARD, json.toString(), UPLAOD_QRCARD, callback);
	}

	/**
	 * 库存概览列表
	 */
	public static void setGetInventoryOverviewList(Context context, AsyncUtils.AsyncCallback callback, int pageNo) {
		// pageSize is fixed at 10.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_INVENTORY_OVERVIEW_LIST, json.toString(), GET_INVENTORY_OVERVIEW_LIST, callback);
	}



	/**
	 * 导购获取已关注数量数量
	 */
	public static void getInvntoryFocusCount(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts "{}".
		JSONObject json = new JSONObject();
		AsyncUtils.post(context, UserInfo.GET_INVENTORY_FOCUS_COUNT, json.toString(), GET_INVENTORY_FOCUS_COUNT, callback);
	}

	/**
	 * 经销商接收预下单
	 */
	public static void setReceiveRejectPreorder(Context context, AsyncUtils.AsyncCallback callback, int orderId, int status, String navManId, String navMainName) {
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId);
			json.put("status", status);
			json.put("navManId", navManId);
			// The navMainName argument is sent under navManName.
			json.put("navManName", navMainName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.RECEIVE_REJECT_PREORDER, json.toString(), RECEIVE_REJECT_PREORDER, callback);
	}

	/**
	 * 审批预下单
	 */
	public static void setApprovePreorder(Context context, AsyncUtils.AsyncCallback callback, int orderId) {
		// Single orderId key, under APPROVE_PREORDER.
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.APPROVE_PREORDER, json.toString(), APPROVE_PREORDER, callback);
	}

	/**
	 * 获取出勤人员
	 */
	public static void setGetAttendancestaffs(Context context, AsyncUtils.AsyncCallback callback, String logId , int isAttendance, int isToday) {
		// isAttendance and isToday go as ints alongside logId.
		JSONObject json = new JSONObject();
		try {
			json.put("logId", logId);
			json.put("isAttendance", isAttendance);
			json.put("isToday", isToday);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_ATTENDANCESTAFFS, json.toString(), GET_ATTENDANCESTAFFS, callback);
	}


	/**
	 * 设置出勤人员
	 */
	public static void setAttendancestaffs(Context context, AsyncUtils.AsyncCallback callback, SetAttendancestaffsBean setAttendancestaffsBean) {
		// serializeNulls keeps null fields as JSON null in the body, instead of dropping them as
		// the default Gson in saveLog does.
		Gson gson= new GsonBuilder().serializeNulls().create();
		String loguser = gson.toJson(setAttendancestaffsBean,SetAttendancestaffsBean.class);
		AsyncUtils.post(context, UserInfo.SET_ATTENDANCESTAFFS, loguser, SET_ATTENDANCESTAFFS, callback);
	}

	/**
	 * 领班 
	 */
	public static void setGetHeadCreateWorkDaily(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET. The two methods after it follow the same pattern on their own paths
		// and codes.
		AsyncUtils.get(context, UserInfo.GET_HEAD_CREATE_WORK_DAILY, GET_HEAD_CREATE_WORK_DAILY, callback);
	}
	/**
	 * 导购日志
	 */
	public static void setGetGuideCreateWorkDaily(Context context, AsyncUtils.AsyncCallback callback) {
		AsyncUtils.get(context, UserInfo.GET_GUIDE_CREATE_WORK_DAILY, GET_GUIDE_CREATE_WORK_DAILY, callback);
	}
	/**
	 * 导购列表
	 */
	public static void setGetGuideList(Context context, AsyncUtils.AsyncCallback callback) {
		AsyncUtils.get(context, UserInfo.GET_GUIDE_LIST, GET_GUIDE_LIST, callback);
	}
	/**
	 * 导购获取我关注的订单接口
	 */
	public static void setGetFocusList(Context context, AsyncUtils.AsyncCallback callback, int pageNo, int pageSize) {
		// Paged focus list, with both page values always sent.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_FOCUS_LIST, json.toString(), GET_FOCUS_LIST, callback);
	}


	/**
	 * 导购完成盘点
	 */
	public static void setFinishCheck(Context context, AsyncUtils.AsyncCallback callback, String guideId) {
		// Single guideId key.
		JSONObject json = new JSONObject();
		try {
			json.put("guideId", guideId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.FINISH_CHECK, json.toString(), FINISH_CHECK, callback);
	}

	/**
	 * 导购获取默认的积分信息
	 */
	public static void setGetOrderWorkpoint(Context context, AsyncUtils.AsyncCallback callback, int ordid) {
		// The int order id is sent as fordid.
		JSONObject json = new JSONObject();
		try {
			json.put("fordid", ordid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_ORDER_WORKPOINT, json.toString(), GET_ORDER_WORKPOINT, callback);
	}

	/**
	 * 导购获取默认积分
	 */
	public static void setGetOrderDefaultScore(Context context, AsyncUtils.AsyncCallback callback, double orderAmt) {
		JSONObject json = new JSONObject();
		try {
			// orderAmt is a double. A NaN or infinite amount makes put throw, and the body is then
			// "{}".
			json.put("orderAmt", orderAmt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GET_ORDER_DEFAULT_SCORE, json.toString(), GET_ORDER_DEFAULT_SCORE, callback);
	}

	/**
	 * 导购 填写完积分信息
	 */
	public static void setSetOrderWorkPoints(Context context, AsyncUtils.AsyncCallback callback,
											 int fordid, String fsetmeasurescore,String fmeasurescore, String fclosescore,
											 String fdlvscore, String finstscore, String fdealscore, String fremeasurescore,
											 String fdesignscore) {
		// All eight scores are strings, and a null score drops its key. fordid is an int and is
		// always sent.
		JSONObject json = new JSONObject();
		try {

			json.put("fordid", fordid);
			json.put("fsetmeasurescore", fsetmeasurescore);
			json.put("fmeasurescore", fmeasurescore);
			json.put("fclosescore", fclosescore);
			json.put("fdlvscore", fdlvscore);
			json.put("finstscore", finstscore);
			json.put("fdealscore", fdealscore);
			json.put("fremeasurescore", fremeasurescore);
			json.put("fdesignscore", fdesignscore);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.SET_ORDER_WORK_POINTS, json.toString(), SET_ORDER_WORK_POINTS, callback);
	}


	/**
	 * 安装填写完积分信息
	 */
	public static void setSetOrderWorkPoints2(Context context, AsyncUtils.AsyncCallback callback, int fordid, String fsetmeasurescore,String fmeasurescore,String fclosescore,String fdlvscore,String finstscore, String fdealscore, String fremeasurescore,String fdesignscore) {
		JSONObject json = new JSONObject();
		try {

			json.put("fordid", fordid);
			json.put("fsetmeasurescore", fsetmeasurescore);
			json.put("fmeasurescore", fmeasurescore);
			json.put("fclosescore", fclosescore);
			json.put("fdlvscore", fdlvscore);
			json.put("finstscore", finstscore);
			json.put("fdealscore", fdealscore);
			json.put("fremeasurescore", fremeasurescore);
			json.put("fdesignscore", fdesignscore);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same path and body as setSetOrderWorkPoints; only the code SET_ORDER_WORK_POINTS_2
		// differs.
		AsyncUtils.post(context, UserInfo.SET_ORDER_WORK_POINTS, json.toString(), SET_ORDER_WORK_POINTS_2, callback);
	}

	/**
	 * 登出接口
	 */
	public static void setLogout(Context context, AsyncUtils.AsyncCallback callback) {

		// Parameterless GET of the logout path.
		AsyncUtils.get(context, UserInfo.LOGOUT, LOGOUT, callback);
	}

	/**
	 * 分配导购
	 */
	public static void assignDaogou(Context context, AsyncUtils.AsyncCallback callback, String customerId, String navusrId) {
		// customerId and navusrId go under those keys.
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", customerId);
			json.put("navusrId", navusrId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.ASSIGN_DAOGOU, json.toString(), ASSIGN_DAOGOU, callback);
	}

	/**
	 * 字典数据
	 */
	public static void getSysCode(Context context,String codes, AsyncUtils.AsyncCallback callback ,int timeout) {
		// The reply always comes back with request code GET_SYSCODE; the last argument is the timeout in seconds.
		AsyncUtils.get(context, UserInfo.GETSYSCODE+"?code="+codes,GET_SYSCODE, callback ,timeout);
	}

	/**
	 * 经销商app连接内网及外网
	 */
	public static void getFuJianPath(Context context, AsyncUtils.AsyncCallback callback) {
		// Reads the network mode string from Hawk under UserInfo.ISOUTORIN, defaulting to "".
		String isOutOrIn=Hawk.get(UserInfo.ISOUTORIN,"");
		// "in" appends attachIn and "out" appends attachEx to UserInfo.GetFuJianPath. Any other
		// value, including the default, sends no request, so the callback is not called.
		if(isOutOrIn.equals("in"))
			AsyncUtils.get(context, UserInfo.GetFuJianPath+"attachIn",GET_FUJIANPATH, callback);
		else if(isOutOrIn.equals("out"))
			AsyncUtils.get(context, UserInfo.GetFuJianPath+"attachEx",GET_FUJIANPATH, callback);
	}


	/**
	 * 是否需要验证码
	 * @param context
	 * @param callback
	 */
	public static  void getNeedCaptcha(Context context,AsyncUtils.AsyncCallback callback){
		// The only call here made through AsyncUtils.getNoHeader rather than get, on the literal
		// path /needCaptcha.
		AsyncUtils.getNoHeader(context, "/needCaptcha", NEEDCAPTCHA, callback);
	}

	/**
	 * 获取省市区信息
	 * @param context
	 * @param callback
	 */
	public static void getPcd(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET.
		AsyncUtils.get(context, UserInfo.GETPCD, GETPCD, callback);
	}

	public static void GetLostReason(Context context, AsyncUtils.AsyncCallback callback){
		// Parameterless GET.
		AsyncUtils.get(context, UserInfo.GetLostReason, GETLOSTREASON, callback);
	}

	public static void SaveCustomerLostReason(Context context, String customerId , String lostReasonID , String lostReasonRemark, AsyncUtils.AsyncCallback callback){
		// Sends customerId, lostReasonID (upper-case ID) and lostReasonRemark.
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", customerId);
			json.put("lostReasonID", lostReasonID);
			json.put("lostReasonRemark", lostReasonRemark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.SaveCustomerLostReason,json.toString(),SAVECUSTOMERLOSTREASON,callback);
	}

	public static void getClmTypeOption(Context context, AsyncUtils.AsyncCallback callback) {
		// Same suffix scheme as getCustomProfile with the type ClmType, under CLMTYPE.
		AsyncUtils.get(context, UserInfo.GET_OPTION+"ClmType", CLMTYPE, callback);
	}

	/**
	 * 修改密码<br>
	 *
	 */
	public static void changePassword(Context context,String oldPwd ,String newPwd, AsyncUtils.AsyncCallback callback) {
		// The old and new passwords are sent under fPwd_Old and fPwd_New exactly as passed; this
		// method applies no hashing.
		JSONObject json = new JSONObject();
		try {
			json.put("fPwd_Old", oldPwd);
			json.put("fPwd_New", newPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.CHANGE_PASSWORD,json.toString(),CHANGE_PASSWORD,callback);
	}

	/**
	 * 清除缓存<br>
	 *
	 */
	public static void clearCashe(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET under CLEARSERVICEACHE.
		AsyncUtils.get(context, UserInfo.CLEAR_SERVICERCACHE, CLEARSERVICEACHE, callback);
	}

	/**
	 * 获取指派任务配置信息<br>
	 *
	 */
	public static void GetTaskAssignCinfig(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts "{}" under GETTASKASSIGNCINFIG.
		JSONObject json = new JSONObject();
		AsyncUtils.post(context, UserInfo.GETTASKASSIGNCINFIG,json.toString(),GETTASKASSIGNCINFIG,callback);
	}
	/**
	 * 获取任务规则配置信息<br>
	 *
	 */
	public static void GetTaskRuleCinfig(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts "{}" under GETTASKRULECINFIG.
		JSONObject json = new JSONObject();
		AsyncUtils.post(context, UserInfo.GETTASKRULECINFIG,json.toString(),GETTASKRULECINFIG,callback);
	}
	/**
	 * 设置指派任务配置信息<br>
	 *
	 */
	public static void SetTaskAssignCinfig(Context context, int deliverTaskAssignType , int designTaskAssignType
												, int istTaskAssignType , int measTaskAssignType
												, int remeasTaskAssignType , String ruleId
												, int setMeasTaskAssignType , AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// Camel-case parameters map onto lower-case keys spelled with "asign":
			// deliverTaskAssignType goes to delivertaskasigntype and setMeasTaskAssignType to
			// setmeastaskasigntype. ruleId keeps its casing, and the catch takes any Exception.
			json.put("delivertaskasigntype", deliverTaskAssignType);
			json.put("designtaskasigntype", designTaskAssignType);
			json.put("isttaskasigntype", istTaskAssignType);
			json.put("meastaskasigntype", measTaskAssignType);
			json.put("remeastaskasigntype", remeasTaskAssignType);
			json.put("ruleId", ruleId);
			json.put("setmeastaskasigntype", setMeasTaskAssignType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		AsyncUtils.post(context, UserInfo.TASKASSIGNCINFIG,json.toString(),TASKASSIGNCINFIG,callback);
	}
	/**
	 * 设置任务规则配置信息<br>
	 *
	 */
	public static void SetTaskRuleCinfig(Context context,String ruleId,String timeAfterAsignStr,int timeAfterAsignUnit,
											String timeUnTask1Str,String timeUnTask2Str,String timeUnTask3Str,
											int timeUnTaskUnit1,int timeUnTaskUnit2,int timeUnTaskUnit3,
											 AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// The three timeUnTask strings pair with timeUnTaskUnit1 to timeUnTaskUnit3 by index,
			// and timeAfterAsign pairs with timeAfterAsignUnit. A null string drops its key, while
			// the int units are always sent.
			json.put("ruleId", ruleId);
			json.put("timeAfterAsign", timeAfterAsignStr);
			json.put("timeAfterAsignUnit", timeAfterAsignUnit);
			json.put("timeUnTask1", timeUnTask1Str);
			json.put("timeUnTask2", timeUnTask2Str);
			json.put("timeUnTask3", timeUnTask3Str);
			json.put("timeUnTaskUnit1", timeUnTaskUnit1);
			json.put("timeUnTaskUnit2", timeUnTaskUnit2);
			json.put("timeUnTaskUnit3", timeUnTaskUnit3);

		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.TASKRULECINFIG,json.toString(),TASKRULECINFIG,callback);
	}
	/**
	 * 设置公海客户规则：回收天数，是否限制领取，限制周期（0 天 1 周 2 月）与领取数<br>
	 *
	 */
	public static void SetSeasCustomerCinfig(Context context, int recycleDays, int ifLimit, int limitPeriod, int limitCount,
											 AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// All four ints are put unconditionally, so a zero limit or period is sent as 0.
			json.put("recycleDays", recycleDays);
			json.put("ifLimit", ifLimit);
			json.put("limitPeriod", limitPeriod);
			json.put("limitCount", limitCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.SEASCUSTOMERCINFIG, json.toString(), SEASCUSTOMERCINFIG, callback);
	}
	/**
	 * 获取抢单任务列表<br>
	 *
	 */
	public static void GetGrabTasks(Context context, int pageSize , int pageNo ,AsyncUtils.AsyncCallback callback) {
		// pageSize and pageNo go as ints. Note that this signature takes pageSize before pageNo.
		JSONObject json = new JSONObject();
		try {
			json.put("pageSize", pageSize);
			json.put("pageNo", pageNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETGRABTASKS,json.toString(),GETGRABTASKS,callback);
	}
	/**
	 * 获取跟踪类抢单任务详情<br>
	 *
	 */
	public static void GetTraceTaskDetial(Context context,  String id , AsyncUtils.AsyncCallback callback) {
		// Single id key for the trace task.
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETTRACETASKDETAIL,json.toString(),GETTRACETASKDETAIL,callback);
	}

	/**
	 * 获取上门评价等类型的工单详情<br>
	 *
	 */
	public static void GetVisitTaskDetial(Context context,  String id , AsyncUtils.AsyncCallback callback) {
		// Same single id body as GetTraceTaskDetial, on the visit task path.
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETVISITTASKDETAIL,json.toString(),GETVISITTASKDETAIL,callback);
	}

	/**
	 * 客户体验任务单-消息概览<br>
	 *
	 */
	public static void GetEvaTaskOverView(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts "{}".
		JSONObject json = new JSONObject();
		AsyncUtils.post(context, UserInfo.GETEVATASKOVERVIEW,json.toString(),GETEVATASKOVERVIEW,callback);
	}

	/**
	 * 抢单<br>
	 *
	 */
	public static void GrabTask(Context context, String taskId , String taskType , AsyncUtils.AsyncCallback callback) {
		// taskId and taskType go as strings.
		JSONObject json = new JSONObject();
		try {
			json.put("taskId", taskId);
			json.put("taskType", taskType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GRABTASK,json.toString(),GRABTASK,callback);
	}

	/**
	 * 我的任务概览<br>
	 *
	 */
	public static void GetMyTaskOverView(Context context, AsyncUtils.AsyncCallback callback) {
		// Posts "{}".
		JSONObject json = new JSONObject();
		AsyncUtils.post(context, UserInfo.GETMYTASKOVERVIEW,json.toString(),GETMYTASKOVERVIEW,callback);
	}

	/**
	 * 获取我处理的任务<br>
	 *
	 */
	public static void GetMyPerTasks(Context context, int pageNo , int pageSize , int requestCode , AsyncUtils.AsyncCallback callback) {
		// Paged body, with the caller's request code.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETMYPERTASKS,json.toString(),requestCode,callback);
	}

	/**
	 * 获取我指派的任务<br>
	 *
	 */
	public static void GetMyAssignTasks(Context context, int pageNo , int pageSize , int requestCode , AsyncUtils.AsyncCallback callback) {
		// Same body as GetMyPerTasks, on the assigned-tasks path.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETMYASSIGNTASKS,json.toString(),requestCode,callback);
	}

	/**
	 * CRM4 - 所有任务
	 * @param context
	 * @param pageNo
	 * @param pageSize
	 * @param bean
	 * @param requestCode
	 * @param callback
	 */
	public static void GetAllCrm4TaskList(Context context, int pageNo , int pageSize , TaskFilterBean bean , int requestCode , AsyncUtils.AsyncCallback callback) {
		// Filters come from bean. The catch takes any Exception, so a null bean or a null executor
		// list throws NullPointerException after pageNo and pageSize were put. The request then
		// still goes out with only the fields put so far.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			json.put("taskSimpleQueryType", bean.getTaskQueryType());
			json.put("startDate", bean.getStartTime());
			json.put("endDate", bean.getEndTime());
			json.put("taskType", bean.getTaskType());
			json.put("typeStatus", bean.getStatusCode());
			json.put("keyWord", bean.getKeyWord());

			// Executor codes are collected in list order; two executors with codes "u1" and "u2"
			// give ["u1","u2"].
			JSONArray jslist=new JSONArray();
			if(bean.getExecutors().size()>0){
				ArrayList<TabBean> chargeBeans=bean.getExecutors();
				for(int i=0;i<chargeBeans.size();i++){
					jslist.put(chargeBeans.get(i).getCode());
				}
			}
			// The array is always sent, as [] with no executors, under the singular key userId.
			json.put("userId", jslist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, CustomerInfo4.POST_GETALLTASK,json.toString(),requestCode,callback);
	}

	public static void getFollowTypeList(Context context,int requestCode, AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		// Posts "{}" with the caller's code.
		AsyncUtils.post(context, "/task/Task/GetFollowType",json.toString(),requestCode,callback);
	}

	/**
	 * 根据跟进时间搜索 跟进记录
	 * @param context
	 * @param pageNo
	 * @param pageSize
	 * @param bean
	 * @param userId
	 * @param requestCode
	 * @param callback
	 */
	public static void getUserFollowRecordList(Context context, int pageNo , int pageSize , FollowFilterBean bean,
											   String userId, int requestCode , AsyncUtils.AsyncCallback callback) {
		// bean must not be null, because its getters run where only JSONException is caught.
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			json.put("startDate", bean.getStartTime());
			json.put("endDate", bean.getEndTime());
			json.put("searchType", bean.getRecordway());
			// userId is added only when non-empty, so null or "" sends the request without it.
			if(!TextUtils.isEmpty(userId)){
				json.put("userId", userId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/task/Task/GetCurUserTaskFollowList", json.toString(), requestCode, callback);
	}

	/**
	 * 获取 抢单列表 和 指派任务列表<br>
	 *
	 */
	public static void GetTaskList(Context context, int pageNo , int pageSize , String taskType , String mine , AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			// taskType goes under status and mine under keyword.
			json.put("status", taskType);
			json.put("keyword", mine);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETTASKLIST,json.toString(),GETTASKLIST,callback);
	}

	/**
	 * 客户体验任务单-指派接口<br>
	 *
	 */
	public static void AssignEvaTask(Context context, String taskType , String taskId , String assignUserName ,String assignUserId ,String description, AsyncUtils.AsyncCallback callback) {
		// taskType, taskId, the assignee's name and id, and description all go as strings.
		JSONObject json = new JSONObject();
		try {
			json.put("taskType", taskType);
			json.put("taskId", taskId);
			json.put("assignUserName", assignUserName);
			json.put("assignUserId", assignUserId);
			json.put("description", description);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.ASSIGNEVATASK,json.toString(),ASSIGNEVATASK,callback);
	}

	/**
	 * 客户体验任务单-改派接口<br>
	 *
	 */
	public static void ChangeEvaTaskExecute(Context context, String taskType , String taskId ,
											String assignUserId,String assignUserName ,String description, AsyncUtils.AsyncCallback callback) {
		// Takes assignUserId before assignUserName, the reverse of AssignEvaTask's parameter
		// order, although the body keys are the same.
		JSONObject json = new JSONObject();
		try {
			json.put("taskType", taskType);
			json.put("taskId", taskId);
			json.put("assignUserName", assignUserName);
			json.put("assignUserId", assignUserId);
			json.put("description", description);

		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.CHANGEEVATASKEXECUTE,json.toString(),CHANGEEVATASKEXECUTE,callback);
	}

	/**
	 * 客户体验任务单--取消<br>
	 *
	 */
	public static void CancelTask(Context context, String taskId , String taskType , String description , AsyncUtils.AsyncCallback callback) {
		// Sends the keys taskId, taskType and description to CustomerInfo.CANCELTASK.
		JSONObject json = new JSONObject();
		try {
			json.put("taskId", taskId);
			json.put("taskType", taskType);
			json.put("description", description);

		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, CustomerInfo.CANCELTASK,json.toString(),CANCELTASK,callback);
	}

	/**
	 * crm4.0客户体验任务单--撤销<br>
	 *
	 */
	public static void CancelCrm4Task(Context context, String taskId , String taskType , String description , AsyncUtils.AsyncCallback callback) {
		// The same three values go under id, taskType and reason to CustomerInfo4.CANCELTASK,
		// still under code CANCELTASK.
		JSONObject json = new JSONObject();
		try {
			json.put("id", taskId);
			json.put("taskType", taskType);
			json.put("reason", description);

		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, CustomerInfo4.CANCELTASK,json.toString(),CANCELTASK,callback);
	}

	/**
	 * crm4.0客户体验任务单--拒绝<br>
	 *
	 */
	public static void RefuseCrm4Task(Context context, String taskId , String taskType , String description , AsyncUtils.AsyncCallback callback) {
		// Sends the keys taskId, taskType and reason (not description) to
		// CustomerInfo4.REFUSETASK.
		JSONObject json = new JSONObject();
		try {
			json.put("taskId", taskId);
			json.put("taskType", taskType);
			json.put("reason", description);

		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, CustomerInfo4.REFUSETASK,json.toString(),REFUSETASK,callback);
	}

	/**
	 * 获取任务处理结果<br>
	 *
	 */
	public static void GetTaskResult(Context context, String taskId, AsyncUtils.AsyncCallback callback) {
		// Single taskId key.
		JSONObject json = new JSONObject();
		try {
			json.put("taskId", taskId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETTASKRESULT,json.toString(),GETTASKRESULT,callback);
	}

	/**
	 * 获取销售评价结果 <br>
	 *
	 */
	public static void GetSalesEvaluate(Context context, String status, AsyncUtils.AsyncCallback callback) {
		// status is sent as the given string.
		JSONObject json = new JSONObject();
		try {
			json.put("status", status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.GETSALESEVALUATE,json.toString(),GETSALESEVALUATE,callback);
	}

	/**
	 * 申请任务 <br>
	 *
	 */
	public static void ApplyTask(Context context,  String taskNo ,AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("taskNo", taskNo);
			// uuid comes from Hawk under UserInfo.UUID, or "" if absent.
			json.put("uuid", Hawk.get(UserInfo.UUID,""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.APPLYTASK,json.toString(),APPLYTASK,callback);
	}

	/**
	 * 通知任务执行 <br>
	 *
	 */
	public static void NotifyTaskExecute(Context context, String taskId, AsyncUtils.AsyncCallback callback) {
		// Single taskId key.
		JSONObject json = new JSONObject();
		try {
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.NOTIFYTASKEXECUTE,json.toString(),NOTIFYTASKEXECUTE,callback);
	}

	/**
	 * 获取工程师信息 <br>
	 *
	 */
	public static void requestEngineerInfo(Context context, AsyncUtils.AsyncCallback callback,String json) {
		// json is posted unchanged.
		AsyncUtils.post(context, UserInfo.POSTENGINEERINFO, json, POSTENGINEERINFO, callback);
	}

	/**
	 * 转厂信息 <br>
	 *
	 */
	public static void requestTurnFactory(Context context, AsyncUtils.AsyncCallback callback,String ordid) {
		// The order id goes under ordid.
		JSONObject json = new JSONObject();
		try {
			json.put("ordid", ordid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.POSTTURNFACTORY, json.toString(), POSTTURNFACTORY, callback);
	}

	/**
	 * 经销商- 其他-获取待收款列表(用于回款时选择待收款单)<br>
	 *
	 */
	public static void requestWaitPayOrderList(Context context, int pageNo, String searchInfo, String shopId, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			if (!TextUtils.isEmpty(searchInfo)) {
				json.put("queryInfo", searchInfo);
			}
			// shopId is sent under userID. queryInfo is added only for non-empty text, getDataType
			// is the number 0, and pageSize is fixed at 10.
			json.put("userID", shopId);
			json.put("getDataType", 0);
			json.put("pageSize", 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, UserInfo.POSTGETGATHORDLIST, json.toString(), POSTGETGATHORDLIST, callback);
	}

	/**
	 * 消息
	 *
	 * @param context
	 * @param callback
	 */
	public static void requestNewMessages(Context context, AsyncUtils.AsyncCallback callback) {
		// CRM4 posts "{}" to the IM path under GET_NEWMESSAGES_CRM4. CRM3 does a GET of the count
		// path under GET_NEWMESSAGES, so a shared callback has to handle both codes.
		if (AppInscape.getInstance().isCrm4()) {
			AsyncUtils.post(context, "/im/message/getMessageInfo", new JSONObject().toString(), GET_NEWMESSAGES_CRM4, callback);
		} else {
			AsyncUtils.get(context, "/sfapi/Customers/GetMsgCount", GET_NEWMESSAGES, callback);
		}
	}


	public static void requestRefundOrderDetail(Context context, AsyncUtils.AsyncCallback callback, String refundId) {
		// refundId is appended raw to the query, under GET_REFUNDORDERDETAIL.
		AsyncUtils.get(context, "/sfapi/Refund/GetRefundDetail?refundid=" + refundId, GET_REFUNDORDERDETAIL, callback);
	}


	public static void getDlvPack_StkList(Context context, int requestCode, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("ispage", 0);
			// ispage is the int 0, while pageNo "1" and pageSize "9999" go as strings.
			json.put("pageNo", "1");
			json.put("pageSize", "9999");
			// The Hawk value under UserInfo.USERCODE is cast to String. When nothing is stored,
			// the null casts fine and put drops the key; a stored non-String value throws
			// ClassCastException.
			json.put("userid", (String)Hawk.get(UserInfo.USERCODE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/DlvPack/GetStkList", json.toString(), requestCode, callback);
	}

	public static void getDlvPack_SelOrdItems(Context context, int requestCode, String custCode, String OrdNo, String stkId, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		// Sends cstID, ordNo and stkID with fixed string paging "1" and "999". The caller picks
		// the code.
		try {
			json.put("cstID", custCode);
			json.put("ordNo", OrdNo);
			json.put("stkID", stkId);
			json.put("pageNo", "1");
			json.put("pageSize", "999");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/DlvPack/GetSelOrdItem", json.toString(), requestCode, callback);
	}

	public static void getDlvPack_DlvMen(Context context, int requestCode, AsyncUtils.AsyncCallback callback) {
		// Same body as getDlvPack_StkList, posted to the delivery-men path.
		JSONObject json = new JSONObject();
		try {
			json.put("ispage", 0);
			json.put("pageNo", "1");
			json.put("pageSize", "9999");
			json.put("userid", (String)Hawk.get(UserInfo.USERCODE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/DlvPack/GetDlvMan", json.toString(), requestCode, callback);
	}

	public static void saveDlvOrderNo(Context context, int requestCode, DlvPackSaveBean dlvPackSaveBean, AsyncUtils.AsyncCallback callback) {
		// json starts as "", so if Gson throws, the empty string is posted. The catch takes any
		// Exception.
		String json = "";
		try {
			Gson gson = new Gson();
			json = gson.toJson(dlvPackSaveBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/DlvPack/DlvPackSave", json, requestCode, callback);
	}

	public static void saveFnFollowTask(Context context, String json, AsyncUtils.AsyncCallback callback, int requestCode) {
		// json is posted unchanged with the caller's code.
		AsyncUtils.post(context, CustomerInfo4.POST_FNTASK_FOLLOW, json, requestCode, callback);
	}
	public static void saveFnNomalTask(Context context,String json, AsyncUtils.AsyncCallback callback){
		// json is posted unchanged under GET_FNTASK_NOMAL.
		AsyncUtils.post(context,CustomerInfo4.POST_FNTASK, json, GET_FNTASK_NOMAL,callback);
	}

	public static void getCustomerPendingTaskList(Context context, int pageNo ,int pageSize, String cstId, boolean ifPending, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("cstId", cstId);
			// ifPending is a JSON boolean, and the other three values are always sent.
			json.put("ifPending", ifPending);
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/task/Task/GetUserPendingTask", json.toString(), GET_CUSTOMER_TASK_PENDING, callback);
	}

	public static void getCstBaseData(Context context, int pageNo, int pageSize, int type, String queryTxt, int requestCode, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			json.put("type", type);
			// queryTxt is sent under lower-case querytxt, while type, pageNo and pageSize go as
			// ints.
			json.put("querytxt", queryTxt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Customers/GetCstBaseData", json.toString(), requestCode, callback);
	}

	public static void getUserCanSeeFollowList(Context context, String searchType, int requestCode, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// Only the searchType string is sent, with the caller's code.
			json.put("searchType", searchType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/task/Task/GetICanSeeTaskFollowList", json.toString(), requestCode, callback);
	}

	public static void getCommentaryList(Context context, String id, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// The follow record id goes under id.
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/task/Task/GetTaskFollowCommentList", json.toString(), GET_COMMENTARY_LIST, callback);
	}

	public static void sendCommentary(Context context, String taskFollowId, String content, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// taskFollowId and content go under those keys.
			json.put("taskFollowId", taskFollowId);
			json.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/task/Task/SaveTaskFollowComment", json.toString(), POST_SEND_A_COMMENTARY, callback);
	}

	public static void getTerminalProjects(Context context, AsyncUtils.AsyncCallback callback) {
		// Parameterless GET of UserInfo.Crm4.GET_TERMINALDATAS.
		AsyncUtils.get(context, UserInfo.Crm4.GET_TERMINALDATAS, GET_TERMINALDATAS, callback);
	}

	public static void getProbeNotices(Context context, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// queryTime is read from Hawk under "query_time", or "" if absent. This method does
			// not update it.
			json.put("queryTime", Hawk.get("query_time",""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/sfapi/Probe/GetProbeNotices", json.toString(), GET_PROBENOTICES,callback);
	}
	public static void getWorkTrackSetting(Context context,AsyncUtils.AsyncCallback callback){
		// Posts "{}".
		JSONObject json = new JSONObject();
		AsyncUtils.post(context, "/xmb/WordTrack/SettingDetail",json.toString(),WORDTRACK_SETTINGDETAIL,callback);
	}
	public static void addWorkTrack(Context context,AMapLocation location,AsyncUtils.AsyncCallback callback){
		// location must not be null, because its getters run where only JSONException is caught.
		JSONObject json = new JSONObject();
		try {
			json.put("address",location.getAddress());
			// Latitude and longitude are doubles turned into decimal strings with +"", so 31.23
			// becomes "31.23".
			json.put("coorlat",location.getLatitude()+"");
			json.put("coorlng",location.getLongitude()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncUtils.post(context, "/xmb/WordTrack/AddWordTrack",json.toString(),WORDTRACK_ADD,callback);
	}
	/**
	 * 门店快捷功能列表
	 * @param context
	 * @param callback
	 */
	public static void appQuickAddList(Context context, AsyncUtils.AsyncCallback callback) {
		JSONObject json = new JSONObject();
		// Posts "{}".
		AsyncUtils.post(context, UserInfo.POST_APPQUICKADDLIST, json.toString(), POST_APPQUICKADDLIST, callback);
	}

	/**
	 * 保存门店快捷功能
	 * @param context
	 * @param callback
	 */
	public static void appQuickAdd(Context context, List<QuickAccessBean> allListData, int enable, AsyncUtils.AsyncCallback callback) {
		// Builds one object per entry, in list order. allListData must not be null.
		JSONObject json = new JSONObject();
				try {
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < allListData.size(); i++) {
						JSONObject json2 = new JSONObject();
						json2.put("code",allListData.get(i).getCode());
						json2.put("desc",allListData.get(i).getDesc());
						json2.put("name",allListData.get(i).getName());
						// sort is the 1-based list position, so three entries get 1, 2 and 3, and
						// reordering the list reorders sort.
						json2.put("sort",i+1);
						// The single enable flag is copied onto every entry.
						json2.put("enable",enable);
						jsonArray.put(json2);
					}
					json.put("appQuickAdds",jsonArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		AsyncUtils.post(context, UserInfo.POST_APPQUICKADD, json.toString(), POST_APPQUICKADD, callback);
	}

	/**
	 * crm4.0 验证手机号码 是否存在（同一客户名称之下）
	 * @param context
	 * @param mobile
	 * @param id
	 * @param requestCode
	 * @param callback
	 */
	public static void checkCusMobile(Context context,String mobile,String id,int requestCode,AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			// mobile is always sent.
			json.put("mobile",mobile);
			// id is added only when non-empty. Failures here are not printed, because
			// fillInStackTrace only refills the exception's trace.
			if(!TextUtils.isEmpty(id))
				json.put("id",id);
		}catch (Exception e){e.fillInStackTrace();}
		AsyncUtils.post(context, "/manage/customer/checkCusMobile",json.toString(), requestCode, callback);
	}
	/**
	 * 保存职业
	 * @param context
	 * @param name
	 * @param requestCode
	 * @param callback
	 */
	public static void saveProfession(Context context,String name,int requestCode,AsyncUtils.AsyncCallback callback){
		JSONObject json = new JSONObject();
		try {
			// Sends only name, with the same unprinted catch as checkCusMobile.
			json.put("name",name);
		}catch (Exception e){e.fillInStackTrace();}
		AsyncUtils.post(context, "/manage/common/saveProfession",json.toString(), requestCode, callback);
	}
	/**
	 * CRM4 customer tag and linkman calls. Paths come from CustomerInfo and codes from the
	 * constants of this class.
	 */
	public static class CRM4_0 {

		/**
		 * 列出客户标签 -- 列表
		 */
		public static final int POST_MANAGE_LISTCUSTAG = 4001;
		/**
		 * 获取客户联系人
		 */
		public static final int POST_MANAGE_GETCUSLINKMAN = 4002;

		/**
		 * 获取客户标签类型列表
		 */
		public static final int POST_MANAGE_GETTYPELIST = 4003;
		//获取标签列表
		public static final int POST_MANAGE_GETTAPLIST = 4004;
		//保存客户标签
		public static final int POST_MANAGE_SAVECUSTAG = 4005;
		//保存联系人标签
		public static final int POST_MANAGE_SACELINKMANTAG = 4006;
		//编辑或保存联系人
		public static final int POST_MANAGE_SAVECUSLINKMAN = 4007;
		//基础-省市区
		public static final int POST_MANAGE_GETSELECTMAP = 4008;

		/**
		 * 列出客户标签 -- 列表
		 * @param context
		 * @param callback
		 */
		public static void requestClientPortrait(Context context, AsyncUtils.AsyncCallback callback, String cid){
			// Single cid key, posted to CustomerInfo.POST_MANAGE_LISTCUSTAG.
			JSONObject param = new JSONObject();
			try {
				param.put("cid", cid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_LISTCUSTAG, param.toString(), POST_MANAGE_LISTCUSTAG, callback);
		}

		/**
		 * 获取客户联系人
		 * @param context
		 * @param callback
		 */
		public static void requestClientRelationPortrait(Context context, AsyncUtils.AsyncCallback callback, String cid){
			// Same cid body, on the linkman path.
			JSONObject param = new JSONObject();
			try {
				param.put("cid", cid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_GETCUSLINKMAN, param.toString(), POST_MANAGE_GETCUSLINKMAN, callback);
		}

		/**
		 * 获取客户标签所有类型
		 * @param context
		 * @param callback
		 * @param secret
		 */
		public static void requestPortraitCategory(Context context, AsyncUtils.AsyncCallback callback, int secret){
			// secret is an int under secret.
			JSONObject param = new JSONObject();
			try {
				param.put("secret", secret);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_GETTYPELIST, param.toString(), POST_MANAGE_GETTYPELIST, callback);
		}

		/**
		 * 标签列表
		 * @param context
		 * @param callback
		 * id,标签分类ID
		 */
		public static void requestPortraitChildren(Context context, AsyncUtils.AsyncCallback callback, String id){
			// The tag category id goes under id.
			JSONObject param = new JSONObject();
			try {
				param.put("id", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_GETTAPLIST, param.toString(), POST_MANAGE_GETTAPLIST, callback);
		}
		/**
		 * 保存客户画像
		 * @param context
		 * @param callback
		 * @param json
		 */
		public static void requestSaveCustomerPortrait(Context context, AsyncUtils.AsyncCallback callback, String json){
			// json is posted unchanged.
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_SAVECUSTAG, json, POST_MANAGE_SAVECUSTAG, callback);
		}

		/**
		 * 保存联系人画像
		 * @param context
		 * @param callback
		 * @param json
		 */
		public static void requestSaveContactsPortrait(Context context, AsyncUtils.AsyncCallback callback, String json){
			// json is posted unchanged.
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_SACELINKMANTAG, json, POST_MANAGE_SACELINKMANTAG, callback);
		}

		/**
		 * 编辑或保存联系人
		 * @param context
		 * @param callback
		 * @param json
		 */
		public static void requestSaveCusLinkman(Context context, AsyncUtils.AsyncCallback callback, String json){
			// json is posted unchanged.
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_SAVECUSLINKMAN, json, POST_MANAGE_SAVECUSLINKMAN, callback);
		}

		/**
		 * 基础-省市县
		 * @param context
		 * @param callback
		 */
		public static void requestGetSelectMap(Context context, AsyncUtils.AsyncCallback callback){
			// Posts an empty string body.
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_GETSELECTMAP, "", POST_MANAGE_GETSELECTMAP, callback);
		}
	}

	/**
	 * CRM4 customer detail, reception and subscription calls, each with its own code.
	 */
	public static class CRMALL4_0 {

		public static final int POST_GETSUBSCRIBE = 4012;
		public static final int POST_MANAGE_GETCUSDETIAL = 4010;
		public static final int POST_SAVERECEPTION = 4011;

		/**
		 * 获取客户详情
		 * @param context
		 * @param callback
		 * cid
		 */
		public static void requestClientDetial(Context context, AsyncUtils.AsyncCallback callback, String cid){
			JSONObject json = new JSONObject();
			try {
				// cid goes under cid.
				json.put("cid", cid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, CustomerInfo.POST_MANAGE_GETCUSDETIAL, json.toString(), POST_MANAGE_GETCUSDETIAL, callback);
		}
		public static void levelCustomer(Context context, AsyncUtils.AsyncCallback callback, Crm4SaveCustomerBean.Reception reception){
			// serializeNulls keeps null reception fields as JSON null.
			String json=new GsonBuilder().serializeNulls().create().toJson(reception, Crm4SaveCustomerBean.Reception.class);
			// The body is logged through LogUtils.e before it is sent.
			LogUtils.e(json);
			AsyncUtils.post(context, CustomerInfo.POST_SAVERECEPTION,json, POST_SAVERECEPTION, callback);
		}

		/**
		 * 获取客户信息订阅
		 * @param context
		 * @param callback
		 *
		 */
		public static void GetSubscribe(Context context, AsyncUtils.AsyncCallback callback){
			// Posts an empty string body.
			AsyncUtils.post(context, CustomerInfo.POST_GETSUBSCRIBE, "", POST_GETSUBSCRIBE, callback);
		}
	}
	/**
	 * Evaluation and return-visit calls. Most pass the codes declared here, but
	 * getEvaluateTemplate, saveEvaluateCustomer and replyToThat take the caller's code, and
	 * updateTaskResult uses the outer UPDATE_TASK_RESULT.
	 */
	public static class Evaluate {
		public static final int GET_EVALUATERANKING = 1536;
		public static final int GET_EVALUATETOMEDETAILINFO = 1532;
		public static final int GET_EVALUATETOMELIST_N = 1529;
		public static final int GET_EVALUATETOMELIST_Y = 1528;
		public static final int GET_EVALUATEVIEW = 1527;
		public static final int GET_EVALUATE_ITOCUSTOMERINFO = 1533;
		public static final int GET_EVALUATE_ITOCUSTOMER_N = 1531;
		public static final int GET_EVALUATE_ITOCUSTOMER_Y = 1530;
		public static final int GET_QUESTIONNAIRE_RESULT = 1537;
		public static final int GET_QUESTIONNAIRE_TEMPLATE = 1538;
		public static final int GET_REPLAYFORREVISIT_CODE = 1538;
		public static final int POST_GETEVALUATETEMP = 1534;
		public static final int POST_SAVEEVALCUSTOMER = 1535;

		/**
		 * 评价流程 - 1.客户体验任务消息概览
		 * @param context
		 * @param callback
		 */
		public static void getEvaluateView(Context context, AsyncUtils.AsyncCallback callback){
            // Any exception while building the body is swallowed without printing.
            JSONObject json = new JSONObject();
            try {
				json.put("", "");
            } catch (Exception e) {
            }
            AsyncUtils.post(context, CustomerInfo.GET_EVALUATEVIEW,json.toString(),GET_EVALUATEVIEW,callback);
        }

		/**
		 * 评价排行榜
		 * @param context
		 * @param callback
		 */
		public static void getEvaluateRanking(Context context, AsyncUtils.AsyncCallback callback){
            JSONObject json = new JSONObject();
            try {
				json.put("", "");
            } catch (Exception e) {
            }
            // Posts to CustomerInfo.POST_EVALUATERANKING under GET_EVALUATERANKING.
            AsyncUtils.post(context, CustomerInfo.POST_EVALUATERANKING,json.toString(),GET_EVALUATERANKING,callback);
        }

		/**
		 * 评价改派-1.	获取与我相关的评价工单列表
		 * @param context
		 * @param pageNo
		 * @param type  0 与 1 分别对应不同的请求码
		 * @param callback
		 */
		public static void getEvaluateToMeList(Context context,int pageNo , int type, AsyncUtils.AsyncCallback callback){

  				JSONObject json = new JSONObject();
            try {
				json.put("pageNo", pageNo);
                // status is the type as a string, so type 1 sends "1".
                json.put("status",""+ type);
            } catch (Exception e) {
            }
			// type 0 sends under GET_EVALUATETOMELIST_N and 1 under GET_EVALUATETOMELIST_Y. Any
			// other value sends nothing and the callback is not called.
			if(type == 0){
				AsyncUtils.post(context, "/storejps/evaluate/getSalesEvaluate", json.toString(), GET_EVALUATETOMELIST_N, callback);
			}else{
				if(type == 1){
					AsyncUtils.post(context, "/storejps/evaluate/getSalesEvaluate", json.toString(), GET_EVALUATETOMELIST_Y, callback);
				}
			}
    	}

		/**
		 * 评价改派-1.	获取与我相关的评价工单详情
		 * @param context
		 * @param id
		 * @param callback
		 */
		public static void getEvaluateToMeDetailInfo(Context context,String id,AsyncUtils.AsyncCallback callback){
            JSONObject json = new JSONObject();
            try {
                // Single id key.
                json.put("id", id);
            } catch (Exception e) {
            }
			AsyncUtils.post(context, "/storejps/evaluate/getSalesEvaluateDetail", json.toString(), GET_EVALUATETOMEDETAILINFO, callback);

        }
		/**
		 * 评价改派 - 给客户评价列表
		 * @param context
		 * @param status  0 与 1 分别对应不同的请求码
		 * @param pageNo
		 * @param callback
		 */
		public static void getIToCustomerList(Context context,int status, int pageNo, AsyncUtils.AsyncCallback callback){

			JSONObject json = new JSONObject();
			try {
                json.put("pageNo", pageNo);
                // status is sent as a string and pageNo as an int.
                json.put("status",""+ status);
            } catch (Exception e) {
            }
			// Same branching as getEvaluateToMeList: 0 and 1 choose the _N and _Y codes, and any
			// other status sends nothing.
			if(status == 0){
				AsyncUtils.post(context, "/storejps/evaluate/getCusEvaluate", json.toString(), GET_EVALUATE_ITOCUSTOMER_N, callback);
			}else{
				if(status == 1){
					AsyncUtils.post(context, "/storejps/evaluate/getCusEvaluate", json.toString(), GET_EVALUATE_ITOCUSTOMER_Y, callback);
				}
			}

		}

		/**
		 * 评价改派 - 给客户评价-详情
		 * @param context
		 * @param id
		 * @param callback
		 */
		public static void getIToCustomerDetailInfo(Context context,String id,AsyncUtils.AsyncCallback callback){
            JSONObject json = new JSONObject();
            try {
                // Single id key.
                json.put("id", id);
            } catch (Exception e) {
            }
			AsyncUtils.post(context, "/storejps/evaluate/getCusEvaluateDetail", json.toString(), GET_EVALUATE_ITOCUSTOMERINFO, callback);

        }


		/**
		 * 回访任务单-获取回访答案
		 * */
		public static void getReturnVisitList(Context context,String id,AsyncUtils.AsyncCallback callback){
			JSONObject json = new JSONObject();
            try {
                // The id parameter is sent under taskId.
                json.put("taskId", id);
            } catch (JSONException e) {
				e.printStackTrace();
            }
			AsyncUtils.post(context, "/storejps/evaluate/getRtnVisitResultDto", json.toString(), GET_QUESTIONNAIRE_RESULT, callback);

		}

		/**
		 * 回复回访结果
		 * */
		public static void getReplyForReVisitResult(Context context,String id,AsyncUtils.AsyncCallback callback) {
			JSONObject json = new JSONObject();
			try {
                // Same taskId body, on the reply path, under GET_REPLAYFORREVISIT_CODE.
                json.put("taskId", id);
            } catch (Exception e) {
				e.printStackTrace();
            }
			AsyncUtils.post(context, "/storejps/evaluate/getRtnVisitReplyDto", json.toString(), GET_REPLAYFORREVISIT_CODE, callback);
		}

		/**
		 * 获取回访评价模板
		 * */
		public static void getEvaluateTemplate(Context context,int rqCode, String id, AsyncUtils.AsyncCallback callback){
			JSONObject json = new JSONObject();
			try {
				// id with the caller's code; errors are swallowed.
				json.put("id", id);
			} catch (Exception e) { }
			AsyncUtils.post(context, "/storejps/evaluate/getEvaluateTemp", json.toString(), rqCode, callback);
		}

        /**
         * 保存评价
         */
        public static void saveEvaluateCustomer(Context context, int rqCode , String json, AsyncUtils.AsyncCallback callback){
            // json is posted unchanged with the caller's code.
            AsyncUtils.post(context,CustomerInfo.POST_EVALUATECUS,json,rqCode,callback);
        }

		/**
		 * 回复，本质是保存
		 * @param context
		 * @param callback
		 * type:1，评价改派的，type2，回访改派的
		 */
		public static void replyToThat(Context context, int type , int requestCode, String WhichId, String content, List<AttachDto> attDtos, AsyncUtils.AsyncCallback callback) {
			// type 1 and type 2 pick different paths and key names; any other type sends nothing.
			if (type == 1) {
				JSONObject json = new JSONObject();
				try {
					json.put("id", WhichId);
					json.put("content", content);
					// Attachments are serialised with Gson and parsed back into a JSONArray, so
					// they nest as an array, not a string. A null list serialises to "null", the
					// JSONArray constructor throws, and the catch swallows it. The reply then goes
					// out without attachDtos but with id and content.
					json.put("attachDtos", new JSONArray(new Gson().toJson(attDtos)));
				} catch (Exception e) {
				}
				AsyncUtils.post(context, CustomerInfo.POST_REPLAYTOTHAT_EVAL, json.toString(), requestCode, callback);
			} else if (type == 2) {
				JSONObject json = new JSONObject();
				try {
					json.put("fplanid", WhichId);
					json.put("freply", content);
					json.put("imgDtoList", new JSONArray(new Gson().toJson(attDtos)));
				} catch (Exception e) {
				}
				AsyncUtils.post(context, CustomerInfo.POST_REPLAYTOTHAT_REVIST, json.toString(), requestCode, callback);
			}
		}

		/**
		 * 获取回访问卷模板
		 * */
		public static void getQuestionnaireTemplate(Context context,String id,AsyncUtils.AsyncCallback callback){
			JSONObject json = new JSONObject();
			try {
				// Single id key.
				json.put("id", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AsyncUtils.post(context, "/storejps/evaluate/getRtnVisitTemple", json.toString(), GET_QUESTIONNAIRE_TEMPLATE, callback);

		}

		/**
		 * 任务流转（评价任务）
		 * @param context
		 * @param callback
		 */
		public static void updateTaskResult(Context context,AsyncUtils.AsyncCallback callback,String json ){
			// Both branches post the same request to /storejps/evatask/updateTaskResult under
			// UPDATE_TASK_RESULT. The outer updateTaskResult posts to /storejps/tasks instead.
			if(AppInscape.getInstance().isCrm4()){
				AsyncUtils.post(context, "/storejps/evatask/updateTaskResult",json,UPDATE_TASK_RESULT,callback);
			}else
				AsyncUtils.post(context, "/storejps/evatask/updateTaskResult",json,UPDATE_TASK_RESULT,callback);
		}
	}


}
