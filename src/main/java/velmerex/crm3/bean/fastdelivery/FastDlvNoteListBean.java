/*
 * Represents one row of a fast delivery note list, covering the customer, the delivery address,
 * the product count and amount, the sign-off status and signer, the delivery date and the reissue
 * flag. Every field has a setter that stores the value raw and a getter that passes it through
 * ComTools.formatStr. A value read back can therefore differ from the value set, because
 * normalisation happens on read rather than on write.
 */
package velmerex.crm3.bean.fastdelivery;

import repository.tools.ComTools;

public class FastDlvNoteListBean {

    private String dlvID;
    private String dlvNo; // 发货单号
    private String buildName;
    private String cFlag;
    private String cName; // 客户名称
    private String cstID;
    private String mobile;
    /**
     * Named sendAddr1, and its accessors getSendAddr1 and setSendAddr1 keep the trailing 1;
     * FastDlvDetailBean uses sendAddr for its address.
     */
    private String sendAddr1; // 送货地址
    /**
     * dlvQty and dlvAmt are strings that go through formatStr rather than formatNum, so no numeric
     * formatting is applied to them.
     */
    private String dlvQty; // 发货产品数
    private String dlvAmt;//应送货金额
    private String revStatus;//签收状态
    private String revStatusSign;//签收人
    private String pdDate;//送货日期
    private String ifPost;//标识是否补发



    public String getBuildName() {
        return ComTools.formatStr(buildName);
    }

    public String getDlvID() {
        return ComTools.formatStr(dlvID);
    }

    public String getDlvNo() {
        return ComTools.formatStr(dlvNo);
    }

    /**
     * getcFlag, setcFlag, getcName and setcName keep a lower-case c after get or set, so the
     * accessor names line up with the fields cFlag and cName.
     */
    public String getcFlag() {
        return ComTools.formatStr(cFlag);
    }

    public String getcName() {
        return ComTools.formatStr(cName);
    }

    public String getCstID() {
        return ComTools.formatStr(cstID);
    }

    public String getDlvAmt() {
        return ComTools.formatStr(dlvAmt);
    }

    public String getDlvQty() {
        return ComTools.formatStr(dlvQty);
    }

    public String getIfPost() {
        return ComTools.formatStr(ifPost);
    }

    public String getMobile() {
        return ComTools.formatStr(mobile);
    }

    public String getPdDate() {
        return ComTools.formatStr(pdDate);
    }

    public String getRevStatus() {
        return ComTools.formatStr(revStatus);
    }

    public String getSendAddr1() {
        return ComTools.formatStr(sendAddr1);
    }

    public String getRevStatusSign() {
        return ComTools.formatStr(revStatusSign);
    }

    public void setcFlag(String cFlag) {
        this.cFlag = cFlag;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public void setCstID(String cstID) {
        this.cstID = cstID;
    }

    public void setDlvAmt(String dlvAmt) {
        this.dlvAmt = dlvAmt;
    }

    public void setDlvID(String dlvID) {
        this.dlvID = dlvID;
    }

    public void setDlvNo(String dlvNo) {
        this.dlvNo = dlvNo;
    }

    public void setDlvQty(String dlvQty) {
        this.dlvQty = dlvQty;
    }

    public void setIfPost(String ifPost) {
        this.ifPost = ifPost;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPdDate(String pdDate) {
        this.pdDate = pdDate;
    }

    public void setRevStatus(String revStatus) {
        this.revStatus = revStatus;
    }

    public void setRevStatusSign(String revStatusSign) {
        this.revStatusSign = revStatusSign;
    }

    public void setSendAddr1(String sendAddr1) {
        this.sendAddr1 = sendAddr1;
    }
}
