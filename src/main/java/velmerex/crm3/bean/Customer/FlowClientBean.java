/*
 * Carries one record as plain properties: ints fcstnum0, fcstnum1, fcstid, fbuildid and fifcst,
 * and strings fcname, fcdate, fsex, fsexdesc, fmobile, fbuildname and fcstdesc. Every accessor
 * reads or writes its field directly with no formatting or checks, so unset ints read 0 and unset
 * strings read null.
 */
package velmerex.crm3.bean.Customer;

public class FlowClientBean {

    private int fcstnum0;
    private int fcstnum1;
    private int fcstid;
    private String fcname;
    /**
     * The date is kept as a String and never parsed, so its format is whatever the setter was
     * given.
     */
    private String fcdate;
    /**
     * fsex and fsexdesc are set independently; nothing here keeps the description in step with the
     * code.
     */
    private String fsex;
    private String fsexdesc;
    private String fmobile;
    private int fbuildid;
    private String fbuildname;
    /**
     * fifcst and fcstdesc are likewise separate fields; no accessor derives one from the other.
     */
    private int fifcst;
    private String fcstdesc;

    public int getFcstnum0() {
        return fcstnum0;
    }

    public void setFcstnum0(int fcstnum0) {
        this.fcstnum0 = fcstnum0;
    }

    public int getFcstnum1() {
        return fcstnum1;
    }

    public void setFcstnum1(int fcstnum1) {
        this.fcstnum1 = fcstnum1;
    }

    public int getFcstid() {
        return fcstid;
    }

    public void setFcstid(int fcstid) {
        this.fcstid = fcstid;
    }

    public String getFcname() {
        return fcname;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
    }

    public String getFcdate() {
        return fcdate;
    }

    public void setFcdate(String fcdate) {
        this.fcdate = fcdate;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getFsexdesc() {
        return fsexdesc;
    }

    public void setFsexdesc(String fsexdesc) {
        this.fsexdesc = fsexdesc;
    }

    public String getFmobile() {
        return fmobile;
    }

    public void setFmobile(String fmobile) {
        this.fmobile = fmobile;
    }

    public int getFbuildid() {
        return fbuildid;
    }

    public void setFbuildid(int fbuildid) {
        this.fbuildid = fbuildid;
    }

    public String getFbuildname() {
        return fbuildname;
    }

    public void setFbuildname(String fbuildname) {
        this.fbuildname = fbuildname;
    }

    public int getFifcst() {
        return fifcst;
    }

    public void setFifcst(int fifcst) {
        this.fifcst = fifcst;
    }

    public String getFcstdesc() {
        return fcstdesc;
    }

    public void setFcstdesc(String fcstdesc) {
        this.fcstdesc = fcstdesc;
    }
}
