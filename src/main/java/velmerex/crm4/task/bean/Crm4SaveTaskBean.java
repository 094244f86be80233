/*
 * Holds the fields sent when a task or follow-up is added or edited, exposed through setters only.
 * Most strings start empty, and priority starts as the string "0".
 */
package velmerex.crm4.task.bean;

import java.util.List;

import velmerex.crm3.bean.AttachDto;

/**
 * 添加、修改 任务、跟踪
 */
public class Crm4SaveTaskBean {
    private String address = "";
    private String businessId = "";
    private String cstId = "";
    private String startDate = "";
    private String endDate = "";
    private String id = "";
    private String operator = "";
    private String operatorPhone = "";
    private String orderId = "";
    private String orderNo = "";
    /**
     * Kept as text here, while Crm4TaskBean holds priority as an int.
     */
    private String priority = "0";
    /**
     * Numbers default to 0: remindTime is set explicitly, while taskType and workPoint rely on
     * Java's default.
     */
    private int remindTime = 0;
    private String remindWay = "";
    private String serviceId = "";
    private String serviceName = "";
    private String remarks = "";
    private int taskType;
    private String title = "";
    private int workPoint;

    /**
     * Unlike the fields above, these two have no initializer, so they are null rather than empty
     * until their setters run.
     */
    private String followTaskType;
    private List<AttachDto> moFileList;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindWay(String remindWay) {
        this.remindWay = remindWay;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkPoint(int workPoint) {
        this.workPoint = workPoint;
    }

    public void setFollowTaskType(String followTaskType) {
        this.followTaskType = followTaskType;
    }

    /**
     * Stores the caller's list reference as is; a null argument stays null.
     */
    public void setMoFileList(List<AttachDto> moFileList) {
        this.moFileList = moFileList;
    }
}
