/*
 * Holds request paths for server endpoints as string fields, grouped by comment into order,
 * dispatch-task, customer-task, evaluation and customer-management calls. Each value starts with a
 * slash and a service prefix such as /storejps, /sfapi, /task, /manage, /im, /salesorder or
 * /ecommon. None of them holds a host or query part, so a caller must join each path to a base
 * address. Some pairs differ only in letter case, such as the two getDeliveryTaskInfo paths, or
 * only in service, such as the two updateTaskResult paths. Whether such a pair reaches the same
 * endpoint is decided by the server.
 */
package velmerex.crm4.api;

/**
 * Fields marked static final are compile-time constants, which Java copies into the class files
 * that use them, so changing a value needs those classes to be recompiled. Fields marked only
 * static are read at run time and can be reassigned by any code. Such a change affects every later
 * reader of that path.
 */
public class CustomerInfo4 {

    /**
     * 预签收
     */
    public static final String PRE_ORDER = "/storejps/Orders/GetPreorderInfo";
    /**
     * 详情(签收)
     */
    public static final String ORDER_DETAIL = "/storejps/Orders/GetSaleOrder";
    /**
     * 点击收款单列表item后
     */
    public static final String ORDER_RECEIVE_DETAIL = "/storejps/Orders/GetReceiptDetails";
    /**
     * 重新派工
     */
    public static final String SET_DISPATCH = "/storejps/tasks/setDispatch";


    /**
     * 获取流程上的各个节点的提成点
     */
    public static final String GET_TASK_POINT = "/storejps/Orders/GetPrcessWorkPoints";

    /**
     * 获取消息
     */
    public static final String GET_MESSAGES = "/storejps/News/GetMessages";

    /**
     * 获取新消息
     */
    public static final String GET_NEWMESSAGES = "/im/message/getMessageInfo";

    /**
     * 收款记录
     */
    public static final String RECEIVE_MONEY = "/sfapi/Orders/GetCollectMoney";

    /**
     * 销售异常申报
     */
    public static final String EXCEPTION = "/storejps/Orders/GetAbnormalDeclareDetails";

    /**
     * 业绩提成/货款管理
     */
    public static final String APPROVE_ORDER = "/storejps/Orders/approve";

    /**
     * 送货信息
     */
    public static final String GET_DELEVERY_INFO = "/storejps/Orders/GetDeliveryInfo";

    /**
     * 订单日志
     */
    public static final String GET_ORDER_PROCESS_LOG = "/salesorder/log/getListById";
    //----------------------------派工任务详情----------------------------------
    /**
     * 任务详情
     */
    public static final String GET_TASK_DETAIL = "/storejps/tasks/getProgressTaskInfo";

    /**
     * 送货任务信息
     */
    public static final String GET_DELIVERY_TASK_INFO = "/storejps/Tasks/GetDeliveryTaskInfo";

    /**
     * 送货信息详情
     */
    public static final String GET_DELIVERY_TASK_DETAIL = "/storejps/tasks/getDeliveryTaskInfo";

    /**
     * 安装信息详情
     */
    public static final String GET_INSTALL_TASK_DETAIL = "/storejps/tasks/getInstallTaskInfo";

    /**
     * 完工信息
     */
    public static final String TASK_COMPLETE_INFO = "/storejps/tasks/getTaskCompleteInfo";

    /**
     * 更新任务结果
     */
    public static final String UPDATE_TASK_RESULT = "/storejps/evatask/updateTaskResult";

    /**
     * 更新任务结果
     */
    public static final String UPDATE_TASK_RESULT_OLD = "/sfapi/Customers/updateTaskResult";

    /**
     * 客户公告
     */
    public static final String GET_ANNOUCEMENT = "/sfapi/News/GetNoticeList";

    /**
     * 客户公告详情
     */
    public static final String GET_ANNOUCEMENT_DETAIL = "/sfapi/News/GetNoticeDetail";

    /**
     * 根据客户passportid获取客户任务
     */
    public static final String GET_CUSTOMR_TASK = "/task/Task/GetCustomerAllTask";
    /**
     * 获取客户跟进记录
     */
    public static final String GET_FOLLOW_RECORD = "/task/Task/GetCommunicates";

    /**
     * 获取当前用户跟进类型列表
     */
    public static final String POST_GETFOLLOWTYPE = "/task/Task/GetFollowType";
    /**
     * 获取回访评价模板（销售）
     */
    public static final String GET_EVALUATETEMP = "/storejps/evaluate/getEvaluateTemp";

    /**
     * 回访评价（销售）
     */
    public static String POST_EVALUATECUS = "/storejps/evaluate/evaluateCus";
    /**
     * 评价排名（销售）
     */
    public static String POST_EVALUATERANKING = "/storejps/evaluate/evaluateRanking";
    /**
     * 条件搜索查询任务列表(不包括回访任务)（销售）
     */
    public static String POST_GETALLTASK = "/task/Task/SearchAllTask";
    /**
     * 完成任务，回访任务独有（销售）
     */
    public static String POST_FNTASK = "/task/Task/FinishTask";
    /**
     * 取消任务
     */
    public static String CANCELTASK = "/task/Task/CancelTask";
    /**
     * 拒绝任务
     */
    public static String REFUSETASK = "/task/Task/Refuse";
    /**
     * 完成跟进任务（销售专享）
     */
    public static String POST_FNTASK_FOLLOW = "/task/Task/FinishFollowTask";
    /**
     * 任务详情信息（销售）
     */
    public static String POST_TASKDETAILINFO = "/task/Task/GetTaskDetailInfo";
    /**
     * 获取任务评论列表
     */
    public static final String GET_COMMENTARY_LIST = "/task/Task/GetTaskFollowCommentList";

    /**
     * 发表评论
     */
    public static final String POST_SEND_A_COMMENTARY = "/task/Task/SaveTaskFollowComment";

    /**
     * 获取我的评价(销售获取)
     */
    public static final String GET_EVALUATEToMeLIST = "/storejps/evaluate/getSalesEvaluate";

    /**
     * 获取我的评价详情(销售获取)
     */
    public static final String GET_EVALUATETOMEDETAILINFO = "/storejps/evaluate/getSalesEvaluateDetail";

    /**
     * 获取客户评价(销售获取)
     */
    public static final String GET_ITOCUSEVALUATE = "/storejps/evaluate/getCusEvaluate";

    /**
     * 获取客户评价详情(销售获取)
     */
    public static final String GET_ITOCUSEVALUATEDETAIL = "/storejps/evaluate/getCusEvaluateDetail";

    /**
     * 回复评价(公共接口)
     */
    public static String POST_REPLAYTOTHAT_EVAL = "/storejps/evaluate/evaluateFeedback";

    //-----------------我的任务------------------
    /**
     * 获取我的跟进任务
     */
    public static final String GET_ACTIVEFOLLOWIN_TASKDETAIL = "/storejps/evatask/getTraceTaskDetial";

    /**
     * 获取我的其他任务
     */
    public static final String GET_OTHERTASKLIST = "/storejps/evatask/getOtherTasks";

    /**
     * 获取我的回访任务
     */
    public static final String GET_RETURNVISIT_TASKDETAIL = "/storejps/evatask/getVisitTaskDetial";

    /**
     * 跟进记录保存
     */
    public static final String SAVE_COMMUNICATE = "/task/Task/SaveFollowRecord";

    /**
     * 添加提醒任务保存
     */
    public static final String SAVE_TASK = "/task/Task/SaveTask";

    /**
     * connection（公共接口）
     */
    public static String POST_MANAGE_GETCUSLINKMAN = "/manage/customer/getCusLinkman";

    /**
     * 获取客户详情
     */
    public static String POST_MANAGE_GETCUSDETIAL = "/manage/customer/getCusDetial";

    /**
     * 获取当前用户跟进列表
     */
    public static final String GET_USER_FOLLOWRECORD = "/task/Task/GetCurUserTaskFollowList";
    /**
     * 销售保存潜客邀约信息
     */
    public static String POST_SAVERECEPTION = "/sfapi/Customers/SaveReception";

    /**
     * 获取潜客邀约信息
     */
    public static String POST_GETSUBSCRIBE = "/sfapi/Reception/GetSubscribe";

    /**
     * 获取待跟进客户任务
     */
    public static final String GET_CUSTOMER_PENDING = "/task/Task/GetUserPendingTask";

    /**
     * 获取可跟进列表
     */
    public static final String GET_USER_ICANSEEFOLLOWLIST = "/task/Task/GetICanSeeTaskFollowList";

    /**
     * 获取评价视图
     */
    public static String GET_EVALUATEVIEW = "/storejps/evaluate/getEvaluateView";

    /**
     * 获取回访评价量化表模板(销售获取)
     */
    public static final String GET_QUESTIONNAIRETEMPLATE = "/storejps/evaluate/getRtnVisitTemple";

    /**
     * 获取客户提交的回访评价轿调查表(销售获取)
     */
    public static final String GET_QUESTIONNAIRERESULT = "/storejps/evaluate/getRtnVisitResultDto";

    /**
     * 回复客户的回访评价量化表结果(销售获取)
     */
    public static final String GET_REPLAYFORREVISIT = "/storejps/evaluate/getRtnVisitReplyDto";

    /**
     * 保存客户联系人
     */
    public static String POST_MANAGE_SAVECUSLINKMAN = "/manage/customer/saveCusLinkman";

    /**
     * 给客户编辑标签
     */
    public static String POST_MANAGE_SAVECUSTAG = "/manage/tag/saveCusTag";

    /**
     * 取某用户的所有标签
     */
    public static String POST_MANAGE_LISTCUSTAG = "/manage/tag/listCusTag";

    /**
     * 给联系人保存标签
     */
    public static String POST_MANAGE_SACELINKMANTAG = "/manage/tag/saveLinkManTag";

    /**
     * 取某用户可使用的标签
     */
    public static String POST_MANAGE_GETTAPLIST = "/manage/tag/getList";

    /**
     * 获取下拉选项
     */
    public static String POST_MANAGE_GETSELECTMAP = "/manage/customer/getSelectMap";

    /**
     * 取标签类型列表
     */
    public static String POST_MANAGE_GETTYPELIST = "/manage/tag/getTypeList";

    /**
     * 获取客户来源类型
     */
    public static String GET_CUSTOMERSOURCETYPES = "/ecommon/customer/sourceType";

    /**
     * 获取我的二维码
     */
    public static String POST_GETMYQRCODE = "/sfapi/Users/GetMyQrCode";

    /**
     * 保存职业
     */
    public static final String POST_SAVEPROFEDDION = "/manage/common/saveProfession";
    /**
     * 验证手机号是否重复
     */
    public static final String POST_CHECKCUSMOBILE = "/manage/customer/checkCusMobile";
    /**
     * 回复回访结果
     */
    public static String POST_REPLAYTOTHAT_REVIST = "/storejps/evaluate/replyRtnVisitResult";
}
