/*
 * Plain holder for one salesman row under a dealer user: user id and name, sales id and name,
 * employee type code with its description, and a customer count. Every accessor stores or returns
 * the raw value with no defaulting, so the strings start null and the two int fields start 0.
 */
package velmerex.crm3.bean.Dealer;

public class DealerSalesmanBean {

    private String fusrid;
    private String fusrname;
    /**
     * Numeric, unlike fusrid, so an absent value reads as 0 rather than null.
     */
    private int fsalesid;
    private String fsalesname;
    private String femptype;
    private String femptypdesc;
    private int fcstnum;

    public String getFusrid() {
        return fusrid;
    }

    public void setFusrid(String fusrid) {
        this.fusrid = fusrid;
    }

    public String getFusrname() {
        return fusrname;
    }

    public void setFusrname(String fusrname) {
        this.fusrname = fusrname;
    }

    public int getFsalesid() {
        return fsalesid;
    }

    public void setFsalesid(int fsalesid) {
        this.fsalesid = fsalesid;
    }

    public String getFsalesname() {
        return fsalesname;
    }

    public void setFsalesname(String fsalesname) {
        this.fsalesname = fsalesname;
    }

    public String getFemptype() {
        return femptype;
    }

    public void setFemptype(String femptype) {
        this.femptype = femptype;
    }

    public String getFemptypdesc() {
        return femptypdesc;
    }

    public void setFemptypdesc(String femptypdesc) {
        this.femptypdesc = femptypdesc;
    }

    public int getFcstnum() {
        return fcstnum;
    }

    public void setFcstnum(int fcstnum) {
        this.fcstnum = fcstnum;
    }
}
