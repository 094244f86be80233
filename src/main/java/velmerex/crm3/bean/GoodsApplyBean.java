/*
 * Represents one goods application and derives display values from its status and source codes.
 * applystatus picks the title, the size text and the colour: status 4 switches the name and size
 * to the EXP fields, and statuses 2, 3 and 4 each get their own colour. srctype is tested through
 * isFromHandAdd, isFromSales and isFromDemand, each accepting two codes, and getSrctypedesc uses
 * the first two to fill a missing description. It implements Serializable, so every field here
 * must stay serializable.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

import velmerex.com.cn.R;

/**
 * 跟单申请实体
 */

public class GoodsApplyBean implements Serializable {
    private String id; //	String	主单ID
    private String cstid; //	String	客户ID
    private String cdate; //	Date	申领日期
    private int applystatus; //	int	申领状态 (0:草稿/待提交, 1:待审核, 2:待采购, 3:已拒绝, 4:已处理)
    private String applydate; //	Date	申领日期
    private String applystatusdesc; //	String	申领状态描述
    private String applyer; //	String	申领人
    private String applyerid; //	String	申领人ID
    private String srctype; //	String	领料单来源 (0/5:手工, 1/6:销货单, 2/7:设计需求)
    private String srctypedesc; //	String	领料单来源描述
    private String ordid; //	String	订货单ID，若来源于销货单方填充
    private String ordno; //	String	订货单号，若来源于销货单方填充
    private String orditemid; //	String	订货单明细ID，若来源于销货单方填充
    private String goodsid; //	String	商品ID
    private String goodscode; //	String	商品编号
    private String goodsname; //	String	商品名称
    private String sizedesc; //	String	商品尺寸/商品批次
    private String schemeinfo; //	String	配购说明
    private String rtnreason; //	String	拒绝说明
    private String synstatus; //	String	同步状态(1:已同步,0或空:未同步)
    private String synempname; //	String	同步人
    private String syndate; //	Date	同步日期
    /**
     * A double holding the unit price, 0.0 by default.
     */
    private double up; //	double	商品单价（商品采购时填充，来源于采购订货单采购明细，不考虑供货商）
    /**
     * Starts as "", not null, like fgapplyrtnreason and fqty below, so their getters return ""
     * until something stores another value.
     */
    private String ifsyn = ""; //	String	EXP表订货单明细是否已经同步到BPM，若已经同步，之后兼容卖场不允许采购员再对该商品进行修改
    private String erpgoodscode; //EXP商品编号
    private String erpgoodsname; //	String	EXP商品名称
    private String erpsizedesc; //	String	EXP商品尺寸/商品批次
    private String fgapplyrtnreason = "";
    private String fqty = ""; //	String	申领数量（若未填，则默认为1）


    /**
     * Status 4 returns the EXP name through formatStr. Any other status returns the raw goodsname,
     * which may be null.
     */
    public String getTitle() {
        if (applystatus == 4) {
            return getErpgoodsname();
        } else {
            return getGoodsname();
        }
    }

    /**
     * Returns a colour resource id. For example, applystatus 3 gives R.color.ared, while 0, 1 and
     * any unknown value fall through to R.color.adefault.
     */
    public int getStatusColor() {
        if (applystatus == 2) {
            return R.color.aorange;
        }
        if (applystatus == 3) {
            return R.color.ared;
        }
        if (applystatus == 4) {
            return R.color.agreen;
        }
        return R.color.adefault;
    }

    /**
     * Uses the same status branches as getStatusColor but returns hex text, so keep the two
     * methods in step when statuses change.
     */
    public String getStatusColorString() {
        if (applystatus == 2) return "#F37625";
        if (applystatus == 3) return "#EB433A";
        if (applystatus == 4) return "#00CC66";
        return "#888888";
    }

    public String getFqty() {
        return fqty;
    }

    public void setFqty(String fqty) {
        this.fqty = fqty;
    }

    public String getFgapplyrtnreason() {
        return fgapplyrtnreason;
    }

    public void setFgapplyrtnreason(String fgapplyrtnreason) {
        this.fgapplyrtnreason = fgapplyrtnreason;
    }

    public String getCstid() {
        return cstid;
    }

    public void setCstid(String cstid) {
        this.cstid = cstid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyerid() {
        return applyerid;
    }

    public void setApplyerid(String applyerid) {
        this.applyerid = applyerid;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getApplyer() {
        return applyer;
    }

    public void setApplyer(String applyer) {
        this.applyer = applyer;
    }

    public String getApplystatusdesc() {
        return ComTools.formatStr(applystatusdesc);
    }

    public void setApplystatusdesc(String applystatusdesc) {
        this.applystatusdesc = applystatusdesc;
    }

    /**
     * Returns the text before the first space. A stored value of a date part, one space and a time
     * part yields only the date part, and a value with no space is returned whole.
     */
    public String getApplydate() {
        String t = getApplyTime();
        // getApplyTime trims first, so a leading space cannot put the first space at index 0 and
        // turn the result into "".
        if (t.contains(" ")) {
            return t.substring(0, t.indexOf(" "));
        }
        return t;
    }

    /**
     * Trims the formatted value, so neither this result nor getApplydate begins or ends with
     * spaces.
     */
    public String getApplyTime() {
        return ComTools.formatStr(applydate).trim();
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    public int getApplystatus() {
        return applystatus;
    }

    public void setApplystatus(int applystatus) {
        this.applystatus = applystatus;
    }

    public String getSrctype() {
        return ComTools.formatStr(srctype);
    }

    public void setSrctype(String srctype) {
        this.srctype = srctype;
    }

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public String getOrdno() {
        return ordno;
    }

    public void setOrdno(String ordno) {
        this.ordno = ordno;
    }

    public String getOrditemid() {
        return orditemid;
    }

    public void setOrditemid(String orditemid) {
        this.orditemid = orditemid;
    }

    public String getSrctypedesc() {

        // Fills the field itself the first time it is read while null or empty: codes 0 or 5 give
        // the hand-built text and codes 1 or 6 give the sales text. Any other code leaves the
        // stored value as it was. After that, only setSrctypedesc changes it.
        if (srctypedesc == null || srctypedesc.equals("")) {
            if (isFromHandAdd()) {
                srctypedesc = "手工建立";
            } else if (isFromSales()) {
                srctypedesc = "销货单产生";
            }
        }
        return srctypedesc;
    }

    public void setSrctypedesc(String srctypedesc) {
        this.srctypedesc = srctypedesc;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodscode() {
        // Falls back to goodsid when the formatted goodscode equals "", so a code still displays
        // when only the id is known.
        return "".equals(ComTools.formatStr(goodscode)) ? goodsid : goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getSizedesc() {
        // Status 4 shows the EXP size description instead of the local one. Both branches pass
        // through formatStr.
        if (applystatus == 4) {
            return getErpsizedesc();
        } else {
            return ComTools.formatStr(sizedesc);
        }
    }

    public void setSizedesc(String sizedesc) {
        this.sizedesc = sizedesc;
    }

    public String getSchemeinfo() {
        return schemeinfo;
    }

    public void setSchemeinfo(String schemeinfo) {
        this.schemeinfo = schemeinfo;
    }

    public String getRtnreason() {
        return rtnreason;
    }

    public void setRtnreason(String rtnreason) {
        this.rtnreason = rtnreason;
    }

    public String getSynstatus() {
        return synstatus;
    }

    public void setSynstatus(String synstatus) {
        this.synstatus = synstatus;
    }

    public String getSynempname() {
        return synempname;
    }

    public void setSynempname(String synempname) {
        this.synempname = synempname;
    }

    public String getSyndate() {
        return syndate;
    }

    public void setSyndate(String syndate) {
        this.syndate = syndate;
    }

    public double getUp() {
        return up;
    }

    public void setUp(double up) {
        this.up = up;
    }

    public String getIfsyn() {
        return ifsyn;
    }

    public void setIfsyn(String ifsyn) {
        this.ifsyn = ifsyn;
    }

    public String getErpgoodscode() {
        return ComTools.formatStr(erpgoodscode);
    }

    public void setErpgoodscode(String erpgoodscode) {
        this.erpgoodscode = erpgoodscode;
    }

    public String getErpgoodsname() {
        return ComTools.formatStr(erpgoodsname);
    }

    public void setErpgoodsname(String erpgoodsname) {
        this.erpgoodsname = erpgoodsname;
    }

    public String getErpsizedesc() {
        return ComTools.formatStr(erpsizedesc);
    }

    public void setErpsizedesc(String erpsizedesc) {
        this.erpsizedesc = erpsizedesc;
    }

    /**
     * Relies on getSrctype returning formatStr output so that equals can be called on it. A
     * srctype of "5" returns true here.
     */
    public boolean isFromHandAdd() { //是否手工建立
        String st = getSrctype();
        return st.equals("0") || st.equals("5");
    }

    /**
     * A srctype of "6" returns true here and false in isFromHandAdd, because the three source
     * checks accept disjoint codes.
     */
    public boolean isFromSales() { //是否销货单产生
        String st = getSrctype();
        return st.equals("1") || st.equals("6");
    }

    public boolean isFromDemand() { //是否设计需求产生
        String st = getSrctype();
        return st.equals("2") || st.equals("7");
    }


}
