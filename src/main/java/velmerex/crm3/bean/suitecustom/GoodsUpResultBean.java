/*
 * Holds famt, fcustid, fgoodsid, fqty and fup as strings with plain setters. Each getter formats
 * the stored value when it is read: fcustid goes through ComTools.formatStr and the other four
 * through ComTools.formatNum. The field itself keeps exactly what the setter received.
 */
package velmerex.crm3.bean.suitecustom;

import repository.tools.ComTools;

public class GoodsUpResultBean {

    private String famt;
    private String fcustid;
    private String fgoodsid;
    private String fqty;
    private String fup;

    public String getFamt() {
        return ComTools.formatNum(famt);
    }

    public void setFamt(String famt) {
        this.famt = famt;
    }

    public String getFcustid() {
        return ComTools.formatStr(fcustid);
    }

    public void setFcustid(String fcustid) {
        this.fcustid = fcustid;
    }

    public String getFgoodsid() {
        return ComTools.formatNum(fgoodsid);
    }

    public void setFgoodsid(String fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    public String getFqty() {
        return ComTools.formatNum(fqty);
    }

    public void setFqty(String fqty) {
        this.fqty = fqty;
    }

    public String getFup() {
        return ComTools.formatNum(fup);

    }

    public void setFup(String fup) {
        this.fup = fup;
    }
}
