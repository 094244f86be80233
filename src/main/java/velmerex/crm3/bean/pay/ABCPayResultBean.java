/*
 * Payment result record whose getters normalize values on the way out. Amount and status code go
 * through ComTools.formatNum, and the text fields go through ComTools.ToString. The setters store
 * the raw input unchanged. ifSuccess is returned as is and is 0 until set.
 */
package velmerex.crm3.bean.pay;

import java.io.Serializable;

import repository.tools.ComTools;

public class ABCPayResultBean implements Serializable {

    //成功标志
    private int ifSuccess;
    //状态码
    private String statusCode;
    //提示信息
    private String message;
    //交易日期
    private String orderDate;
    //订单号
    private String orderNo;
    //流水唯一号
    private String typeId;
    /**
     * Transaction amount kept as raw text. getAmount formats it on every read, so the stored value
     * itself never changes.
     */
    private String amount;

    public String getAmount() {
        return ComTools.formatNum(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIfSuccess() {
        return ifSuccess;
    }

    public void setIfSuccess(int ifSuccess) {
        this.ifSuccess = ifSuccess;
    }

    public String getMessage() {
        return ComTools.ToString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderDate() {
        return ComTools.ToString(orderDate);
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNo() {
        return ComTools.ToString(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Uses the number formatter, as getAmount does, rather than ToString.
     */
    public String getStatusCode() {
        return ComTools.formatNum(statusCode);
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTypeId() {
        return ComTools.ToString(typeId);
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
