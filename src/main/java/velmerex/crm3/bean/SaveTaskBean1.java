/*
 * Carries the data for saving one task as a mutable bean with no logic: task identifiers, type
 * codes, date strings, reminder and assignment settings, descriptive text, an executor id and a
 * list of attachments. Each getter returns its field exactly as stored, and each setter assigns
 * its argument directly, with no formatting, copying or validation. Every reference field,
 * executorId included, starts as null, and the three int fields start as 0 until set, so readers
 * must be ready for nulls and zeros.
 */
package velmerex.crm3.bean;

import java.util.List;

public class SaveTaskBean1 {

    private String taskNo;
    private String orderNo;
    private String taskTitle;
    private String taskSourceType;
    private String taskType;
    private String taskResultType;
    /**
     * startDate and endDate are plain strings; neither their format nor their order is checked, so
     * an endDate before startDate is accepted.
     */
    private String startDate;
    private String endDate;
    private String priorityType;
    /**
     * An int, so an unset reminder reads as 0, the same as one set to 0 on purpose.
     */
    private int remindTime;
    private String remindType;
    private String taskDescribe;
    private String sendNo;
    /**
     * Any int is accepted here, not only 0 or 1; its meaning is left to callers.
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
     * strings; no sequence between them is enforced, so a signDate earlier than dispatchDate is
     * stored without complaint.
     */
    private String dispatchDate;
    private String communicateDate;


    private String confirmDate;
    private String completeDate;
    private String signDate;

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * Declared after its accessors, which Java allows for instance fields; it starts null like the
     * others.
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

    /**
     * Stores the exact text given, so "1", "Y" and "true" are all kept as different values with no
     * normalising.
     */
    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getUseInstallDispatch() {
        return useInstallDispatch;
    }

    public void setUseInstallDispatch(String useInstallDispatch) {
        this.useInstallDispatch = useInstallDispatch;
    }

    /**
     * Returns the raw stored value, so an executor id that was never set comes back as null rather
     * than an empty string, and callers must guard against that.
     */
    public String getExecutorId() {
        return executorId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    /**
     * No initializer, so the default is null; declaring it after its accessors does not change how
     * they behave.
     */
    private String executorId;

    /**
     * Null until setAttachInfos is called, so callers that loop over getAttachInfos must check for
     * null first.
     */
    private List<AttachDto> attachInfos;

    public List<AttachDto> getAttachInfos() {
        return attachInfos;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list, or to the
     * list returned by getAttachInfos, change this bean's attachments too.
     */
    public void setAttachInfos(List<AttachDto> attachInfos) {
        this.attachInfos = attachInfos;
    }
}
