/*
 * Carries one order's receivable and outstanding totals, order and customer identifiers, and payee
 * and group settings for a collection binding, as a serializable bean. The two amount getters and
 * getOrdType replace a null, empty or literal "null" value with a default and write it back into
 * the field, so later reads see the default too. The other String getters pass the stored value
 * through ComTools.formatStr, and every setter stores its argument unchanged.
 */
package velmerex.crm3.bean.collection;

import java.io.Serializable;

import repository.tools.ComTools;

public class CollectBindBean implements Serializable{



    private String receivableAmt;//应收总金额
    private String unReceiveAmt;//未收总金额
    private String ordId;//订单ID
    private String ordNo;//订单编号
    private String customerId;//客户ID
    private String fbarcode;//客户标识码
    /**
     * Public, so code can read ordType directly and skip the default; a direct read can still see
     * null until getOrdType has run once.
     */
    public String ordType;//订单类型
    /**
     * A primitive that starts at 0, so unlike the String fields it never needs a null check.
     */
    private int payeeType = 0;// 收款人
    private String grpId = "";// 集团id
    private String receiverType  = "";// 收款人类型


    /**
     * A null, empty or "null" total becomes "0.00" and is kept. For example,
     * setReceivableAmt("null") followed by this call returns "0.00". The match is exact, so "
     * null" or "NULL" are returned as stored.
     */
    public String getReceivableAmt() {
        if(receivableAmt==null||receivableAmt.equals("")||receivableAmt.equals("null")){
            receivableAmt="0.00";
        }
        return receivableAmt;
    }

    public void setReceivableAmt(String receivableAmt) {
        this.receivableAmt = receivableAmt;
    }

    /**
     * Same rule as getReceivableAmt: a missing outstanding total reads as "0.00" and that value
     * replaces the field.
     */
    public String getUnReceiveAmt() {
        if(unReceiveAmt==null||unReceiveAmt.equals("")||unReceiveAmt.equals("null")){
            unReceiveAmt="0.00";
        }
        return unReceiveAmt;
    }

    public void setUnReceiveAmt(String unReceiveAmt) {
        this.unReceiveAmt = unReceiveAmt;
    }

    public String getOrdId() {
        return ComTools.formatStr(ordId);
    }

    public void setOrdId(String ordId) {
        this.ordId = ordId;
    }

    public String getOrdNo() {
        return ComTools.formatStr(ordNo);
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    /**
     * A missing order type reads as "1" and is stored, so the first read of an unset bean changes
     * its state.
     */
    public String getOrdType() {
        if(ordType==null||ordType.equals("")||ordType.equals("null")){
            ordType="1";
        }
        return  ordType;
    }

    public void setOrdType(String ordType) {
        this.ordType = ordType;
    }

    public String getCustomerId() {
        return ComTools.formatStr(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFbarcode() {
        return ComTools.formatStr(fbarcode);
    }

    public void setFbarcode(String fbarcode) {
        this.fbarcode = fbarcode;
    }

    public int getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(int payeeType) {
        this.payeeType = payeeType;
    }

    public String getGrpId() {
        return ComTools.formatStr(grpId);
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public String getReceiverType() {
        return  ComTools.formatStr(receiverType);
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }
}
