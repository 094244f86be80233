package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 订单跟踪
 */
public class OrderTrackingEntity implements Serializable {
    private String orderNo;
    private String orderType;
    private String depositPrice;
    private String taskCompleteDate;
    private SelectCustomEntity.CustomerStage customerStage;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public SelectCustomEntity.CustomerStage getCustomerStage() {
        return customerStage;
    }
}
