/*
 * Holds engineer scheduling details: three quantities, a phone, the engineer id, number and name,
 * and a can-schedule flag with its description. Only getEngineerid and getEngineername reformat,
 * through CommonUtils formatNum and formatStr; every other getter returns what was stored.
 */
package velmerex.crm3.bean.Dealer;

import velmerex.crm3.tools.CommonUtils;

public class DealerTurnFactoryBean {
    /**
     * The quantities are boxed Integer, so unset values read as null, and unboxing them into int
     * arithmetic throws NullPointerException.
     */
    private Integer loadqty;
    private Integer freeqty;
    private Integer workingqty;

    private String phone;
    private String engineerid;
    private String engineerno;
    private String engineername;
    /**
     * Kept as a string alongside ifcanschdesc. Nothing here checks that the two agree or derives
     * one from the other.
     */
    private String ifcansch;
    private String ifcanschdesc;



    public Integer getLoadqty() {
        return loadqty;
    }

    public void setLoadqty(Integer loadqty) {
        this.loadqty = loadqty;
    }

    public Integer getFreeqty() {
        return freeqty;
    }

    public void setFreeqty(Integer freeqty) {
        this.freeqty = freeqty;
    }

    public Integer getWorkingqty() {
        return workingqty;
    }

    public void setWorkingqty(Integer workingqty) {
        this.workingqty = workingqty;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIfcanschdesc() {
        return ifcanschdesc;
    }

    public void setIfcanschdesc(String ifcanschdesc) {
        this.ifcanschdesc = ifcanschdesc;
    }

    /**
     * The stored value is never changed; formatting happens on each read, so the setter accepts
     * raw input.
     */
    public String getEngineerid() {
        return CommonUtils.formatNum(engineerid);
    }

    public void setEngineerid(String engineerid) {
        this.engineerid = engineerid;
    }

    public String getEngineername() {
        return CommonUtils.formatStr(engineername);
    }

    public void setEngineername(String engineername) {
        this.engineername = engineername;
    }

    public String getIfcansch() {
        return ifcansch;
    }

    public void setIfcansch(String ifcansch) {
        this.ifcansch = ifcansch;
    }

    public String getEngineerno() {
        return engineerno;
    }

    public void setEngineerno(String engineerno) {
        this.engineerno = engineerno;
    }
}
