/*
 * Holds one suite goods property as strings plus int flags. All text and id getters except
 * getFcustid pass their stored value through ComTools.formatStr or ComTools.formatNum. Four
 * getters fill in an empty value when read and write the result back into the field: fifordshow
 * and fifordcanedit fall back to "1", fprovaluecode falls back to getFcode(), and fprovaluedesc
 * falls back to getFdesc() only while isClearUserDefinedValut is 0. Call order therefore matters.
 * Once a fallback is stored, later changes to fcode or fdesc no longer show through those two
 * values.
 */
package velmerex.crm3.bean.suitecustom;

import repository.tools.ComTools;

/**
 * 套餐属性
 */
public class Gsuitegoodsprop {
    private String fcode;
    private String fdesc;
    private String ffgsuiteid;
    private String fformula;
    private String fformuladesc;
    private String fgoodsid;
    private String fifbuildinpropvalue;
    private String fjoinfiletype;
    private String foriproptype;
    private String fpropertyid;
    private String fpropertyname;
    private String fprotype;
    private String fsno;
    private String fifordshow;              //show 的属性
    private String fifordcanedit;
    private String fpropertycode;
    /**
     * Plain int that is 0 until setCheckedcode runs. No getter derives or limits it.
     */
    private int checkedcode;
    /**
     * Defaults to 0, which leaves the getFprovaluedesc fallback active. Any other value switches
     * the fallback off.
     */
    private int isClearUserDefinedValut;
    /**
     * Starts as "", not null. getInputfdefvaldesc still passes it through ComTools.formatStr.
     */
    private String inputfdefvaldesc = "";
    private String fprovaluecode;
    private String fprovaluedesc;
    private String fcustid;
    //单选联动 是否需要联动 1需要 0不需要
    private int isLinkage = 1;

    public String getFcode() {
        return ComTools.formatStr(fcode);
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFdesc() {
        return ComTools.formatStr(fdesc);
    }

    public void setFdesc(String fdesc) {
        this.fdesc = fdesc;
    }

    /**
     * Id-like fields such as this one go through ComTools.formatNum, while text fields go through
     * ComTools.formatStr. Changing which helper a getter uses changes what callers receive.
     */
    public String getFfgsuiteid() {
        return ComTools.formatNum(ffgsuiteid);
    }

    public void setFfgsuiteid(String ffgsuiteid) {
        this.ffgsuiteid = ffgsuiteid;
    }

    public String getFformula() {
        return ComTools.formatStr(fformula);
    }

    public void setFformula(String fformula) {
        this.fformula = fformula;
    }

    public String getFformuladesc() {
        return ComTools.formatStr(fformuladesc);
    }

    public void setFformuladesc(String fformuladesc) {
        this.fformuladesc = fformuladesc;
    }

    public String getFgoodsid() {
        return ComTools.formatNum(fgoodsid);
    }

    public void setFgoodsid(String fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    public String getFifbuildInpropvalue() {
        return ComTools.formatNum(fifbuildinpropvalue);
    }

    public void setFifbuildInpropvalue(String fifbuildinpropvalue) {
        this.fifbuildinpropvalue = fifbuildinpropvalue;
    }

    public String getFjoinfiletype() {
        return ComTools.formatStr(fjoinfiletype);
    }

    public void setFjoinfiletype(String fjoinfiletype) {
        this.fjoinfiletype = fjoinfiletype;
    }

    public String getForiproptype() {
        return ComTools.formatStr(foriproptype);
    }

    public void setForiproptype(String foriproptype) {
        this.foriproptype = foriproptype;
    }

    public String getFpropertycode() {
        return ComTools.formatStr(fpropertycode);
    }

    public void setFpropertycode(String fpropertycode) {
        this.fpropertycode = fpropertycode;
    }

    public String getFpropertyid() {
        return ComTools.formatNum(fpropertyid);
    }

    public void setFpropertyid(String fpropertyid) {
        this.fpropertyid = fpropertyid;
    }

    public String getFpropertyname() {
        return ComTools.formatStr(fpropertyname);
    }

    public void setFpropertyname(String fpropertyname) {
        this.fpropertyname = fpropertyname;
    }

    public String getFprotype() {
        return ComTools.formatStr(fprotype);
    }

    public void setFprotype(String fprotype) {
        this.fprotype = fprotype;
    }

    public String getFsno() {
        return ComTools.formatStr(fsno);
    }

    public void setFsno(String fsno) {
        this.fsno = fsno;
    }

    public void setFifordshow(String fifordshow) {
        this.fifordshow = fifordshow;
    }

    // 传入的值不保存，getFifordcanedit 默认返回 "1"
    public void setFifordcanedit(String s) {
        if(s==null||s.equals("")){
        }
    }

    /**
     * The check runs on every call. Because the setter does not store its input, the field goes
     * from null to "1" on the first read and then stays "1".
     */
    public String getFifordcanedit() {
        if (fifordcanedit == null || fifordcanedit.equals("")) {
            fifordcanedit = "1";
        }
        return fifordcanedit;
    }

    /**
     * A null or empty value becomes "1" and is written back. For example, after setFifordshow(""),
     * the first read returns "1" and the field now holds "1". A non-empty value set later is
     * returned as given.
     */
    public String getFifordshow() {
        if (fifordshow == null || fifordshow.equals("")) {
            fifordshow = "1";
        }
        return fifordshow;
    }

    public int getCheckedcode() {
        return checkedcode;
    }

    public int getIsClearUserDefinedValut() {
        return isClearUserDefinedValut;
    }

    public void setCheckedcode(int checkedcode) {
        this.checkedcode = checkedcode;
    }

    public void setIsClearUserDefinedValut(int isClearUserDefinedValut) {
        this.isClearUserDefinedValut = isClearUserDefinedValut;
    }

    public String getInputfdefvaldesc() {
        return ComTools.formatStr(inputfdefvaldesc);
    }

    /**
     * 获取上传 套餐自定义属性
     */
    public String getFprovaluecode() {
        // The fallback copies the current getFcode() result into the field. If that result is
        // non-empty, later setFcode calls no longer reach this getter; only setFprovaluecode
        // changes the value after that.
        if(fprovaluecode == null || fprovaluecode.equals(""))
            fprovaluecode = getFcode();
        return fprovaluecode;
    }

    public void setFprovaluecode(String fprovaluecode) {
        this.fprovaluecode = fprovaluecode;
    }

    public String getFprovaluedesc() {
        // Fills in only when the value is empty and isClearUserDefinedValut is 0. With the flag at
        // 0 and fprovaluedesc null, the call stores and returns getFdesc(). With the flag at 1 it
        // returns null or "" unchanged, so a cleared value stays clear.
        if((fprovaluedesc == null || fprovaluedesc.equals("")) && isClearUserDefinedValut==0)
            fprovaluedesc = getFdesc();



        return fprovaluedesc;
    }

    public void setFprovaluedesc(String fprovaluedesc) {
        this.fprovaluedesc = fprovaluedesc;
    }


    public int getIsLinkage() {
        return isLinkage;
    }

    public void setIsLinkage(int isLinkage) {
        this.isLinkage = isLinkage;
    }

    public void setInputfdefvaldesc(String inputfdefvaldesc) {
        this.inputfdefvaldesc = inputfdefvaldesc;
    }

    /**
     * The only String getter here that returns its field without formatting, so it can return
     * null.
     */
    public String getFcustid() {
        return fcustid;
    }

    public void setFcustid(String fcustid) {
        this.fcustid = fcustid;
    }
}
