/*
 * Holds one order's money summary: the receivable, received and unreceived amounts, their
 * components (goods, fare, rebate, tax, break, urgent), the customer and building the order
 * belongs to, and a list of SumOnMoneyDetailEntity payment records. Every amount is a String
 * stored exactly as given, and nothing here computes or checks one amount against another.
 */
package velmerex.crm3.bean;

import java.util.List;

public class SumOfMoneyEntity {
    private String ordID; //订单id
    private String ordNo; //订单编号
    /**
     * The receivable, received and unreceived amounts are independent fields; setting receivedAmt
     * does not update unReceiveAmt, so a caller changing one must also set the others itself.
     */
    private String receivableAmt; //应收
    private String receivedAmt; //已收
    private String unReceiveAmt; //未收
    private String goodsAmt; //货品费
    private String fare; //运费
    private String totalRebate; //优惠金额
    private String taxAmt; //税额
    private String breakAmt; //打单金额
    private String urgentAmt; //加急金额
    private String cstID; //客户ID
    private String cName; //客户名称
    private String sex; //客户性别
    private String mobile; //客户电话
    private String buildID; //楼盘ID
    private String buildName; //楼盘名称

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdNo() {
        return ordNo;
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    public String getReceivableAmt() {
        return receivableAmt;
    }

    public void setReceivableAmt(String receivableAmt) {
        this.receivableAmt = receivableAmt;
    }

    public String getReceivedAmt() {
        return receivedAmt;
    }

    public void setReceivedAmt(String receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public String getUnReceiveAmt() {
        return unReceiveAmt;
    }

    public void setUnReceiveAmt(String unReceiveAmt) {
        this.unReceiveAmt = unReceiveAmt;
    }

    public String getGoodsAmt() {
        return goodsAmt;
    }

    public void setGoodsAmt(String goodsAmt) {
        this.goodsAmt = goodsAmt;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(String totalRebate) {
        this.totalRebate = totalRebate;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getBreakAmt() {
        return breakAmt;
    }

    public void setBreakAmt(String breakAmt) {
        this.breakAmt = breakAmt;
    }

    public String getUrgentAmt() {
        return urgentAmt;
    }

    public void setUrgentAmt(String urgentAmt) {
        this.urgentAmt = urgentAmt;
    }

    /**
     * Returns the stored list object itself rather than a copy, so changes made through it show up
     * in this entity; the result is null until the setter is called.
     */
    public List<SumOnMoneyDetailEntity> getReceivedAmtItem() {
        return receivedAmtItem;
    }

    public void setReceivedAmtItem(List<SumOnMoneyDetailEntity> receivedAmtItem) {
        this.receivedAmtItem = receivedAmtItem;
    }

    /**
     * Payment records behind receivedAmt; nothing ties the sum of their fGthAmt values to
     * receivedAmt.
     */
    private List<SumOnMoneyDetailEntity> receivedAmtItem;

    public String getCstID() {
        return cstID;
    }

    public void setCstID(String cstID) {
        this.cstID = cstID;
    }

    /**
     * The accessor keeps the lowercase c of the field name, so code that calls getCName will not
     * compile.
     */
    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }
}
