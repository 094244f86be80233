/*
 * Carries the data for saving one task as a mutable bean: identifiers, type codes, several date
 * strings, reminder and assignment settings, descriptive text, executor details and a list of
 * attachments. Most accessors store or return their field unchanged. The two executor getters
 * instead pass the stored value through CommonUtils.formatStr, so what a caller reads there may
 * differ from what was set. There is no constructor logic. Reference fields default to null,
 * except the executor fields, which start as empty strings; the three int fields default to 0.
 */
package velmerex.crm3.bean;

import java.util.List;

import velmerex.crm3.tools.CommonUtils;

public class SaveTaskBean {

    private String taskNo;
    private String orderNo;
    private String taskTitle;
    private String taskSourceType;
    private String taskType;
    private String taskResultType;
    /**
     * startDate and endDate are separate strings; nothing here checks that either parses as a date
     * or that the end comes after the start.
     */
    private String startDate;
    private String endDate;
    private String priorityType;
    /**
     * An int, so an unset reminder reads as 0 and cannot be told apart from an explicit 0; this
     * class fixes no unit for it.
     */
    private int remindTime;
    private String remindType;
    private String taskDescribe;
    private String sendNo;
    private String customerId;
    /**
     * Kept as an int rather than a boolean, so any int is accepted, not only 0 or 1.
     */
    private int useAssign;
    private String taskPersonerType;
    private String taskPersoner;
    private String taskPersonerPhone;
    private String subscribeDate;
    private String subscribeDescribe;
    private String custDemandDesc;
    private String remark;
    /**
     * Defaults to 0, and negative values are not rejected.
     */
    private int workPoints;
    /**
     * A String rather than a boolean, so the values it may take are decided by callers, not by
     * this class.
     */
    private String isInstall;
    private String useInstallDispatch;
    /**
     * dispatchDate, communicateDate, confirmDate, completeDate and signDate are independent
     * strings with no order enforced between them; for example, a completeDate earlier than
     * dispatchDate is accepted.
     */
    private String dispatchDate;
    private String communicateDate;
    private String confirmDate;
    private String completeDate;
    private String signDate;
    /**
     * Both executor fields start as the empty string rather than null, so a bean whose executor
     * was never set still hands a non-null value to CommonUtils.formatStr in the getters.
     */
    private String executorId = "";
    private String executorName = "";

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * Declared below its accessors; Java resolves instance fields regardless of declaration order,
     * so this behaves like any other field and starts null.
     */
    private String timeType;
    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskSourceType() {
        return taskSourceType;
    }

    public void setTaskSourceType(String taskSourceType) {
        this.taskSourceType = taskSourceType;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskResultType() {
        return taskResultType;
    }

    public void setTaskResultType(String taskResultType) {
        this.taskResultType = taskResultType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public String getCommunicateDate() {
        return communicateDate;
    }

    public void setCommunicateDate(String communicateDate) {
        this.communicateDate = communicateDate;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPriorityType() {
        return priorityType;
    }

    public void setPriorityType(String priorityType) {
        this.priorityType = priorityType;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public String getSendNo() {
        return sendNo;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public int getUseAssign() {
        return useAssign;
    }

    public void setUseAssign(int useAssign) {
        this.useAssign = useAssign;
    }

    public String getTaskPersonerType() {
        return taskPersonerType;
    }

    public void setTaskPersonerType(String taskPersonerType) {
        this.taskPersonerType = taskPersonerType;
    }

    public String getTaskPersoner() {
        return taskPersoner;
    }

    public void setTaskPersoner(String taskPersoner) {
        this.taskPersoner = taskPersoner;
    }

    public String getTaskPersonerPhone() {
        return taskPersonerPhone;
    }

    public void setTaskPersonerPhone(String taskPersonerPhone) {
        this.taskPersonerPhone = taskPersonerPhone;
    }

    public String getSubscribeDescribe() {
        return subscribeDescribe;
    }

    public void setSubscribeDescribe(String subscribeDescribe) {
        this.subscribeDescribe = subscribeDescribe;
    }

    public String getCustDemandDesc() {
        return custDemandDesc;
    }

    public void setCustDemandDesc(String custDemandDesc) {
        this.custDemandDesc = custDemandDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getWorkPoints() {
        return workPoints;
    }

    public void setWorkPoints(int workPoints) {
        this.workPoints = workPoints;
    }

    public String getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getUseInstallDispatch() {
        return useInstallDispatch;
    }

    public void setUseInstallDispatch(String useInstallDispatch) {
        this.useInstallDispatch = useInstallDispatch;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Unlike most getters here, this one passes the value through CommonUtils.formatStr on every
     * read. The field keeps exactly what setExecutorId received, while readers see the formatted
     * result.
     */
    public String getExecutorId() {
        return CommonUtils.formatStr(executorId);
    }

    /**
     * Same read path as getExecutorId: the stored name is left as set and only the returned value
     * goes through CommonUtils.formatStr.
     */
    public String getExecutorName() {
        return CommonUtils.formatStr(executorName);
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    /**
     * Stores the argument as given, including null, which replaces the empty-string default; any
     * formatting happens only when the value is read.
     */
    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    /**
     * Declared after the executor accessors but used like any other field; it is null until
     * setAttachInfos is called, so callers iterating the result must check for null.
     */
    private List<AttachDto> attachInfos;

    public List<AttachDto> getAttachInfos() {
        return attachInfos;
    }

    /**
     * Keeps the caller's list reference without copying, so adding to or removing from that list
     * afterwards changes this bean's attachments too.
     */
    public void setAttachInfos(List<AttachDto> attachInfos) {
        this.attachInfos = attachInfos;
    }



}
