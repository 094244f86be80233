/*
 * Carries the full detail of one task as a serializable bean: its type and query status, the
 * customer's contact data, dates, linked order, operator and creator, attachments, permission
 * flags, follow-up data, reminder settings and service. It holds only state. No call order is
 * needed, and no method depends on another. Most String getters pass the field through
 * ComTools.formatStr before returning it, but several return the raw field, so those can yield
 * null. Each of the five boolean flags has two accessor pairs over the same field, so a write
 * through either name is seen by both. getMoResultFileList substitutes an empty list for null,
 * while getMoFileList returns its field as stored.
 */
package velmerex.crm4.task.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm3.bean.AttachDto;

public class Crm4TaskDetailBean implements Serializable {

    private int taskQueryStatus;//任务查询状态（1我待办的，2已完成的，3我指派的）
    /**
     * Label for taskQueryStatus; it is set separately, so nothing keeps the code and the text in
     * step.
     */
    private String taskQueryStatusDesc = "";
    private int taskType;//任务类型
    private String taskTypeDesc = "";
    private String title = "";
    private int status;//状态
    private String cstId = "";
    private String cstName = "";
    private String sex = "";
    private String mobile = "";
    private String address = "";
    private String buildName = "";
    /**
     * Public, unlike the other fields, so it can be read or written directly, skipping the
     * formatStr pass that getStartDate applies.
     */
    public String startDate = "";
    /**
     * Public like startDate; direct access skips the formatStr pass in getEndDate.
     */
    public String endDate = "";
    private int workPoint;
    private String orderId = "";
    private String orderNo = "";
    /**
     * Has no initializer, unlike the fields above, so it stays null until set; getId still routes
     * it through formatStr.
     */
    private String id;
    private String operator;
    private String operatorName;
    private String operatorPhone;
    private String createTime;
    private String creator;
    private String creatorName;
    private String creatorPhone;
    private String remarks;
    /**
     * Starts null, and getFinishDate returns it without formatStr, so callers may receive null.
     */
    private String finishDate;
    private int priority;//等级
    private String priorityDesc;
    /**
     * Starts null and getMoFileList returns it unchanged, so callers must handle a null list here,
     * unlike moResultFileList.
     */
    private List<AttachDto> moFileList;
    private String resultDesc;
    /**
     * Starts at 0 and is returned unchanged; nothing in this class reads it.
     */
    private int orderBySeqNo;
    private String orderByDate;
    private String businessId;
    private String dtStartDate;
    private String dtEndDate;
    private int progress;//进度
    private String updateTime;
    private String receiveTime;
    private String merchantCode;

    /**
     * Read and written through both isIsFinish/setIsFinish and isFinish/setFinish.
     */
    private boolean isFinish;//是否可以完成
    private boolean isCanel;//是否可以取消
    private boolean isRefuse;//是否可以拒绝
    /**
     * Shared by isIsMyCreator/setIsMyCreator and isMyCreator/setMyCreator.
     */
    private boolean isMyCreator;//是否是我创建的任务
    private boolean isMyOperator;//是否是我待办的
    private String finishRemarks;
    private String followType;//跟进方式
    private String followTypeDesc;
    /**
     * Starts null; getMoResultFileList hides that by returning a new empty list.
     */
    private List<AttachDto> moResultFileList;
    private String followTaskType;
    private String followTaskTypeDesc;

    //通知
    private String remindWay;
    private String remindWayDesc;
    /**
     * Stored as an int, while remindTimeDesc holds its text form; the two are set independently.
     */
    private int remindTime;
    private String remindTimeDesc;

    //服务
    private String serviceId;
    private String serviceName;

    private String taskId = "";
    private String taskNo = "";

    public int getTaskQueryStatus() {
        return taskQueryStatus;
    }

    public void setTaskQueryStatus(int taskQueryStatus) {
        this.taskQueryStatus = taskQueryStatus;
    }

    public String getTaskQueryStatusDesc() {
        // Every String getter of this form hands back the formatStr result rather than the field
        // itself.
        return ComTools.formatStr(taskQueryStatusDesc);
    }

    public void setTaskQueryStatusDesc(String taskQueryStatusDesc) {
        this.taskQueryStatusDesc = taskQueryStatusDesc;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskTypeDesc() {
        return ComTools.formatStr(taskTypeDesc);
    }

    public void setTaskTypeDesc(String taskTypeDesc) {
        this.taskTypeDesc = taskTypeDesc;
    }

    public String getTitle() {
        return ComTools.formatStr(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCstId() {
        return ComTools.formatStr(cstId);
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public String getCstName() {
        return ComTools.formatStr(cstName);
    }

    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    public String getSex() {
        return ComTools.formatStr(sex);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return ComTools.formatStr(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return ComTools.formatStr(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuildName() {
        return ComTools.formatStr(buildName);
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getStartDate() {
        // Returns the formatStr result of startDate, which defaults to "" unless a setter or
        // direct field write changes it.
        return ComTools.formatStr(startDate);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return ComTools.formatStr(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getWorkPoint() {
        return workPoint;
    }

    public void setWorkPoint(int workPoint) {
        this.workPoint = workPoint;
    }

    public String getOrderId() {
        return ComTools.formatStr(orderId);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return ComTools.formatStr(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTaskNo() {
        return ComTools.formatStr(taskNo);
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getId() {
        return ComTools.formatStr(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator() {
        return ComTools.formatStr(operator);
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return ComTools.formatStr(operatorName);
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorPhone() {
        return ComTools.formatStr(operatorPhone);
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getCreateTime() {
        return ComTools.formatStr(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return ComTools.formatStr(creator);
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return ComTools.formatStr(creatorName);
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhone() {
        return ComTools.formatStr(creatorPhone);
    }

    public void setCreatorPhone(String creatorPhone) {
        this.creatorPhone = creatorPhone;
    }

    public String getRemarks() {
        return ComTools.formatStr(remarks);
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFinishDate() {
        // Returns the raw field, without formatStr, so an unset value comes back as null.
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<AttachDto> getMoFileList() {
        return moFileList;
    }

    public void setMoFileList(List<AttachDto> moFileList) {
        this.moFileList = moFileList;
    }

    public String getResultDesc() {
        return ComTools.formatStr(resultDesc);
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getOrderBySeqNo() {
        return orderBySeqNo;
    }

    public void setOrderBySeqNo(int orderBySeqNo) {
        this.orderBySeqNo = orderBySeqNo;
    }

    public String getOrderByDate() {
        // Raw field returned, so null when never set.
        return orderByDate;
    }

    public void setOrderByDate(String orderByDate) {
        this.orderByDate = orderByDate;
    }

    public String getBusinessId() {
        // Returns the raw field; null unless setBusinessId was called.
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDtStartDate() {
        // Raw value, null by default, unlike the formatted startDate getter.
        return dtStartDate;
    }

    public void setDtStartDate(String dtStartDate) {
        this.dtStartDate = dtStartDate;
    }

    public String getDtEndDate() {
        return dtEndDate;
    }

    public void setDtEndDate(String dtEndDate) {
        this.dtEndDate = dtEndDate;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUpdateTime() {
        // Returns the raw field; null when unset.
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored String typed as Object, without formatStr; callers need a cast to use it
     * as text.
     */
    public Object getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Like getReceiveTime, this returns the String field typed as Object, raw and possibly null.
     */
    public Object getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    /**
     * First accessor pair for the finish flag; isFinish/setFinish further down read and write the
     * same field.
     */
    public boolean isIsFinish() {
        return isFinish;
    }

    /**
     * Writes the same field that setFinish writes; the later of the two calls wins.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isIsCanel() {
        return isCanel;
    }

    public void setIsCanel(boolean isCanel) {
        this.isCanel = isCanel;
    }

    public boolean isIsRefuse() {
        return isRefuse;
    }

    public void setIsRefuse(boolean isRefuse) {
        this.isRefuse = isRefuse;
    }

    public boolean isIsMyCreator() {
        return isMyCreator;
    }

    public void setIsMyCreator(boolean isMyCreator) {
        this.isMyCreator = isMyCreator;
    }

    public boolean isIsMyOperator() {
        return isMyOperator;
    }

    public void setIsMyOperator(boolean isMyOperator) {
        this.isMyOperator = isMyOperator;
    }

    /**
     * Second getter over isMyCreator; it returns the same value as isIsMyCreator.
     */
    public boolean isMyCreator() {
        return isMyCreator;
    }

    /**
     * Assigns the field that setIsMyCreator also assigns; either setter updates both getters.
     */
    public void setMyCreator(boolean myCreator) {
        isMyCreator = myCreator;
    }

    /**
     * Same field as isIsMyOperator, so both getters always agree.
     */
    public boolean isMyOperator() {
        return isMyOperator;
    }

    public void setMyOperator(boolean myOperator) {
        isMyOperator = myOperator;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindWay() {
        // Raw field returned, null by default; getRemindWayDesc, by contrast, is formatted.
        return remindWay;
    }

    public void setRemindWay(String remindWay) {
        this.remindWay = remindWay;
    }

    public String getServiceId() {
        // Returns the raw field; serviceId has no initializer, so it is null until set.
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Second getter over isFinish; it agrees with isIsFinish.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Reads the same field as isIsCanel.
     */
    public boolean isCanel() {
        return isCanel;
    }

    public void setCanel(boolean canel) {
        isCanel = canel;
    }

    /**
     * Shares its field with isIsRefuse/setIsRefuse.
     */
    public boolean isRefuse() {
        return isRefuse;
    }

    public void setRefuse(boolean refuse) {
        isRefuse = refuse;
    }

    public String getPriorityDesc() {
        return ComTools.formatStr(priorityDesc);
    }

    public void setPriorityDesc(String priorityDesc) {
        this.priorityDesc = priorityDesc;
    }

    public String getRemindTimeDesc() {
        return ComTools.formatStr(remindTimeDesc);
    }

    public void setRemindTimeDesc(String remindTimeDesc) {
        this.remindTimeDesc = remindTimeDesc;
    }

    public String getRemindWayDesc() {
        return ComTools.formatStr(remindWayDesc);
    }

    public void setRemindWayDesc(String remindWayDesc) {
        this.remindWayDesc = remindWayDesc;
    }

    public String getFinishRemarks() {
        return ComTools.formatStr(finishRemarks);
    }

    public void setFinishRemarks(String finishRemarks) {
        this.finishRemarks = finishRemarks;
    }

    public String getFollowType() {
        return ComTools.formatStr(followType);
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowTypeDesc() {
        return ComTools.formatStr(followTypeDesc);
    }

    public void setFollowTypeDesc(String followTypeDesc) {
        this.followTypeDesc = followTypeDesc;
    }

    public List<AttachDto> getMoResultFileList() {
        // When the field is null, a new empty list is returned but not stored, so items added to
        // it are lost and the next call returns another new list.
        return moResultFileList == null ? new ArrayList<AttachDto>() : moResultFileList;
    }

    public void setMoResultFileList(List<AttachDto> moResultFileList) {
        this.moResultFileList = moResultFileList;
    }

    public String getFollowTaskType() {
        return ComTools.formatStr(followTaskType);
    }

    public void setFollowTaskType(String followTaskType) {
        this.followTaskType = followTaskType;
    }

    public String getFollowTaskTypeDesc() {
        return ComTools.formatStr(followTaskTypeDesc);
    }

    public void setFollowTaskTypeDesc(String followTaskTypeDesc) {
        this.followTaskTypeDesc = followTaskTypeDesc;
    }
}
