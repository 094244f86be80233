/*
 * Serializable holder for one store task: task identifiers, status as text and as an int code,
 * customer contact, executor name, the task's date and wait strings, work points and remark. Only
 * task number, task type, status, status code, order number and customer id have setters; every
 * other field is read-only to callers.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 门店任务
 */
public class StoreTaskBean implements Serializable {
    private String taskNo;
    private String taskType;
    private String taskdesc;
    private String title;
    /**
     * Status is kept twice, as display text here and as the int statusCode below; their setters
     * are independent, so a caller that changes one must change the other to keep them matching.
     */
    private String status;
    private int statusCode;
    private String orderNo;
    private String customerId;
    private String customerName;
    private String mobilePhone;
    private String address;
    private String ececuterName;
    /**
     * All date and time fields are plain strings; nothing in this class parses or checks their
     * format, so whatever format the source sends is kept as is.
     */
    private String appointDate;
    private String execDate;
    private String finishDate;
    private String cancleDate;
    private String waitAcTime;
    private String waitGtTime;
    /**
     * workPoints is a string here, unlike the int points in WorkPointsBean, so any arithmetic on
     * it needs a parse by the caller.
     */
    private String workPoints;
    private String remark;

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskdesc() {
        return taskdesc;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public String getEcecuterName() {
        return ececuterName;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public String getExecDate() {
        return execDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getCancleDate() {
        return cancleDate;
    }

    public String getWaitAcTime() {
        return waitAcTime;
    }

    public String getWaitGtTime() {
        return waitGtTime;
    }

    public String getWorkPoints() {
        return workPoints;
    }

    public String getRemark() {
        return remark;
    }
}
