/*
 * Holds an order-creation result, passing each string through ComTools.formatStr on read and
 * exposing fok as a boolean.
 */
package velmerex.crm3.activity.sales_moudel;

import repository.tools.ComTools;

public class CreatOrderBean {

    private String fordid;
    private String fordno;
    private String fbarcode;
    private String fok;
    private String fmsg;

    public String getFordid() {
        return ComTools.formatStr(fordid);
    }

    public void setFordid(String fordid) {
        this.fordid = fordid;
    }

    public String getFordno() {
        return ComTools.formatStr(fordno);
    }

    public void setFordno(String fordno) {
        this.fordno = fordno;
    }

    public String getFbarcode() {
        return ComTools.formatStr(fbarcode);
    }

    public void setFbarcode(String fbarcode) {
        this.fbarcode = fbarcode;
    }

    /**
     * Null gives false; otherwise only text equal to "true" after trimming, ignoring case, gives
     * true, so " TRUE " is true and "1" is false.
     */
    public boolean getFok() {
        if (fok == null) return false;
        return (fok.trim().equalsIgnoreCase("true")) ? true:false;
    }


    public String getFmsg() {
        return ComTools.formatStr(fmsg);
    }

}
