/*
 * Holds the data for generating a delivery: customer, delivery address, warehouse, phone and item
 * lines of FastDlvDetailItemBean. Its String getters pass values through ComTools.formatStr, and
 * getBuildName also trims the result. getDlvitem returns a new empty list when no items were set.
 */
package velmerex.crm3.bean.fastdelivery;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class FastGenDlvBean {


    /**
     * Has a getter but no setter in this class.
     */
    private String ifAutoRecDlv;   //费用是否有配置
    private String buildName;
    private String cName;
    private String cstID;        //客户id
    private String deliverAdd;         //收件地址
    private String stkID;       //仓库id
    private String stkName; //仓库名字
    private String tel;    //电话

    private List<FastDlvDetailItemBean> dlvitem;

    public String getIfAutoRecDlv() {
        return ComTools.formatStr(ifAutoRecDlv);
    }

    /**
     * Unlike the other getters, this one trims after formatting, so " Block A " reads as "Block
     * A".
     */
    public String getBuildName() {
        return ComTools.formatStr(buildName).trim();
    }

    public String getcName() {
        return ComTools.formatStr(cName);
    }

    public String getCstID() {
        return ComTools.formatStr(cstID);
    }

    public String getDeliverAdd() {
        return ComTools.formatStr(deliverAdd);
    }

    /**
     * When dlvitem is null, each call returns a new unstored list, so items must be attached
     * through setDlvitem to be kept.
     */
    public List<FastDlvDetailItemBean> getDlvitem() {
        return dlvitem==null?new ArrayList<FastDlvDetailItemBean>():dlvitem;
    }

    public String getStkID() {
        return ComTools.formatStr(stkID);
    }

    public String getStkName() {
        return ComTools.formatStr(stkName);
    }

    public String getTel() {
        return ComTools.formatStr(tel);
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public void setCstID(String cstID) {
        this.cstID = cstID;
    }

    public void setDeliverAdd(String deliverAdd) {
        this.deliverAdd = deliverAdd;
    }

    public void setDlvitem(List<FastDlvDetailItemBean> dlvitem) {
        this.dlvitem = dlvitem;
    }

    public void setStkID(String stkID) {
        this.stkID = stkID;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

}
