/*
 * Serializable, read-only payment result; every value, including amount and trade time, is a
 * string, so formatting and any math are left to the caller.
 */
package velmerex.crm3.bean.pay;

import java.io.Serializable;

/**
 * 支付结果
 */
public class PayResultBean implements Serializable {
    private String amount;
    private String merchantName;
    private String payModeName;
    /**
     * payStatus is text, not a numeric code, so callers compare it as a string.
     */
    private String payStatus;
    private String receiptNo;
    private String tradeNo;
    private String tradeTime;

    public String getAmount() {
        return amount;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}
