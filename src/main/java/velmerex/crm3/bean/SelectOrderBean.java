package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 可代收款的订单
 */
public class SelectOrderBean implements Serializable {
    private String ordNo;
    private String ordType;
    private String ordTypeDesc;
    private String customerName;
    private String customerTypeDesc;
    private String phone;
    private double receivedAmt;
    private double unReceiveAmt;

    public String getOrdNo() {
        return ordNo;
    }

    public String getOrdType() {
        return ordType;
    }

    public String getOrdTypeDesc() {
        return ordTypeDesc;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTypeDesc() {
        return customerTypeDesc;
    }

    public String getPhone() {
        return phone;
    }

    public double getReceivedAmt() {
        return receivedAmt;
    }

    public double getUnReceiveAmt() {
        return unReceiveAmt;
    }
}
