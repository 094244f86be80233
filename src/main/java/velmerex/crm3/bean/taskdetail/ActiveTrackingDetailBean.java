/*
 * Read-only detail of a tracking task: order type, number and id, status, publish and exec times,
 * executor name, work points, building, customer contact, exec type, description, task number and
 * serviceprjid, all held as strings.
 */
package velmerex.crm3.bean.taskdetail;

public class ActiveTrackingDetailBean {
    private String ordType;
    private String orderNo;
    private String orderId;
    private String status;
    private String publishTime;
    private String ececuterName;
    /**
     * workPoints is a string, as in StoreTaskBean, not a number.
     */
    private String workPoints;
    private String building;
    private String customerName;
    private String mobilePhone;
    private String address;
    /**
     * execType is a string here while DisposeBean keeps execType as an int, so comparing the two
     * needs a conversion.
     */
    private String execType;
    private String description;
    private String taskNo;
    private String execDate;
    private String serviceprjid;

    public String getOrdType() {
        return ordType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getEcecuterName() {
        return ececuterName;
    }

    public String getWorkPoints() {
        return workPoints;
    }

    public String getBuilding() {
        return building;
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

    public String getExecType() {
        return execType;
    }

    public String getDescription() {
        return description;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getExecDate() {
        return execDate;
    }

    public String getServiceprjid() {
        return serviceprjid;
    }
}
