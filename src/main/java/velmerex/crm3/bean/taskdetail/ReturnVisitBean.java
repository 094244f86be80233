/*
 * Holds one task record as plain mutable fields, each with a getter and a setter, plus a nested
 * VisitDto that carries servicePrj and its own second set of foriType, ecceuterName-style fields.
 * Nothing is checked or derived: each setter stores its argument as given and each getter returns
 * what was last stored, so reference fields read null and serviceprjid reads 0 until set.
 */
package velmerex.crm3.bean.taskdetail;

public class ReturnVisitBean {

    /**
     * Kept by reference: setVisitDto stores the given object and getVisitDto returns that same
     * object, so a change made through either holder is seen by the other; it is null until set.
     */
    private VisitDto visitDto;
    private String customerName;
    private String address;
    private String customerId;
    private String foriType;
    private String foriId;
    private String execDate;
    private String taskCode;
    private String status;
    private String building;
    private String mobilePhone;
    /**
     * The only primitive field, so it reads 0 rather than null when never set, and a caller cannot
     * tell an unset value from a stored 0.
     */
    private int serviceprjid;
    private String publishTime;
    private String statusCode;
    private String ececuterName;
    private String taskId;
    private String taskNo;
    private String completeTime;
    private String workPoints;

    private String execType;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getServiceprjid() {
        return serviceprjid;
    }

    public void setServiceprjid(int serviceprjid) {
        this.serviceprjid = serviceprjid;
    }

    /**
     * Returns only the outer field; the value inside visitDto is reached through
     * getVisitDto().getForiType(), which throws NullPointerException if visitDto was never set.
     */
    public String getForiType() {
        return foriType;
    }

    public void setForiType(String foriType) {
        this.foriType = foriType;
    }

    /**
     * Static, so it can be created without an outer instance; its foriType, ececuterName and
     * completeTime are separate from the outer fields of the same names and nothing here keeps the
     * two in step.
     */
    public static class VisitDto {
        private String servicePrj;
        private String foriType;
        private String ececuterName;

        private String completeTime;

        public String getForiType() {
            return foriType;
        }

        public void setForiType(String foriType) {
            this.foriType = foriType;
        }

        public String getEcecuterName() {
            return ececuterName;
        }

        public void setEcecuterName(String ececuterName) {
            this.ececuterName = ececuterName;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getServicePrj() {
            return servicePrj;
        }

        public void setServicePrj(String servicePrj) {
            this.servicePrj = servicePrj;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getWorkPoints() {
        return workPoints;
    }

    public void setWorkPoints(String workPoints) {
        this.workPoints = workPoints;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getExecType() {
        return execType;
    }

    public void setExecType(String execType) {
        this.execType = execType;
    }

    public VisitDto getVisitDto() {
        return visitDto;
    }

    public void setVisitDto(VisitDto visitDto) {
        this.visitDto = visitDto;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getForiId() {
        return foriId;
    }

    public void setForiId(String foriId) {
        this.foriId = foriId;
    }

    public String getExecDate() {
        return execDate;
    }

    public void setExecDate(String execDate) {
        this.execDate = execDate;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Not filled from visitDto, so this value and getVisitDto().getEcecuterName() may differ, or
     * one may be null while the other is set.
     */
    public String getEcecuterName() {
        return ececuterName;
    }

    public void setEcecuterName(String ececuterName) {
        this.ececuterName = ececuterName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

}
