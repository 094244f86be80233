/*
 * Holds one dispatch task: task and order identifiers, a run of date strings, type and flag
 * fields, assigned-person IDs, and a list of attachments. Values enter only through setters and
 * come back unchanged; string fields start null, the two int fields start at 0, and the attachment
 * list starts null. The nested AttachInfosBean is static, so attachment rows can be built on their
 * own without a task instance.
 */
package velmerex.crm3.bean;

import java.util.List;

public class AssignBean {

    /**
     * taskNo and orderNo are independent strings; the class does not check that a task refers to
     * any particular order number.
     */
    private String taskNo;
    private String orderNo;
    private String taskTitle;
    private String taskSourceType;
    private String taskType;
    private String taskResultType;
    /**
     * The dates from startDate to endDate are plain strings, so neither their format nor their
     * order, such as dispatch before completion, is enforced here.
     */
    private String startDate;
    private String dispatchDate;
    private String subscribeDate;
    private String communicateDate;
    private String confirmDate;
    private String completeDate;
    private String signDate;
    private String endDate;
    /**
     * These type fields are strings with no fixed set of values checked in this class.
     */
    private String priorityType;
    private String remindType;
    private String taskDescribe;
    private String sendNo;
    /**
     * useAssign is an int and reads 0 if never set, unlike the string flags, which read null.
     */
    private int useAssign;
    /**
     * taskPersonerType and taskPersonerPhone are set separately; nothing checks that a phone
     * number is present or well formed.
     */
    private String taskPersonerType;
    private String taskPersonerPhone;
    private String subscribeDescribe;
    private String custDemandDesc;
    private String remark;
    /**
     * workPoints also defaults to 0, so an unset task and one explicitly given zero points look
     * the same.
     */
    private int workPoints;
    /**
     * isInstall and useInstallDispatch are strings, not booleans, so a caller must compare text
     * and allow for null when neither was set.
     */
    private String isInstall;//是否使用安装标识
    private String useInstallDispatch;//是否使用安装派工
    private String customerId;

    /**
     * taskPersonId and intallPersonId are separate fields, so the internal person and the
     * installer can hold different IDs, or either can stay null.
     */
    private String taskPersonId;//内部工程人员id
    private String intallPersonId;//安装人员id
    private String intallDate;//安装时间

    public String getIntallPersonId() {
        return intallPersonId;
    }

    public void setIntallPersonId(String intallPersonId) {
        this.intallPersonId = intallPersonId;
    }

    public String getIntallDate() {
        return intallDate;
    }

    public void setIntallDate(String intallDate) {
        this.intallDate = intallDate;
    }

    public String getTaskPersonId() {
        return taskPersonId;
    }

    public void setTaskPersonId(String taskPersonId) {
        this.taskPersonId = taskPersonId;
    }

    /**
     * Declared among the accessors but behaves like any other field: null until setAttachInfos
     * runs, with the getter returning the stored list itself.
     */
    private List<AttachInfosBean> attachInfos;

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
     * A caller adding to the returned list changes this task's attachments directly, and must
     * check for null first when no list was set.
     */
    public List<AttachInfosBean> getAttachInfos() {
        return attachInfos;
    }

    public void setAttachInfos(List<AttachInfosBean> attachInfos) {
        this.attachInfos = attachInfos;
    }

    /**
     * Being static, it can be created as new AssignBean.AttachInfosBean() without an enclosing
     * task; each row is a plain holder with no link back to its task.
     */
    public static class AttachInfosBean {
        /**
         * attachId : 附件Id
         * attachUrl : 附件Url
         */

        private String attachId;
        private String attachUrl;
        /**
         * attachType is an int that reads 0 until set; the class does not restrict it to any
         * range.
         */
        private int attachType;
        private String attachDesc;
        /**
         * location is a plain string with no fallback, unlike AttachDto.getLocation, which
         * substitutes the description when blank.
         */
        private String location;

        public String getAttachId() {
            return attachId;
        }

        public void setAttachId(String attachId) {
            this.attachId = attachId;
        }

        public String getAttachUrl() {
            return attachUrl;
        }

        public void setAttachUrl(String attachUrl) {
            this.attachUrl = attachUrl;
        }

        public int getAttachType() {
            return attachType;
        }

        public void setAttachType(int attachType) {
            this.attachType = attachType;
        }

        public String getAttachDesc() {
            return attachDesc;
        }

        public void setAttachDesc(String attachDesc) {
            this.attachDesc = attachDesc;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
