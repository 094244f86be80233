/*
 * A plain holder pairing an id string with a description string. Values come from the two-argument
 * constructor, or from the setters after the empty constructor, and the getters return them
 * unchanged.
 */
package velmerex.crm3.bean;

public class LiuShiReson {

    private String flostreasonid;
    private String flostreasondesc;

    public LiuShiReson() {
    }

    public LiuShiReson(String flostreasonid, String flostreasondesc) {
        this.flostreasonid = flostreasonid;
        this.flostreasondesc = flostreasondesc;
    }

    public String getFlostreasonid() {
        return flostreasonid;
    }

    public void setFlostreasonid(String flostreasonid) {
        this.flostreasonid = flostreasonid;
    }

    public String getFlostreasondesc() {
        return flostreasondesc;
    }

    public void setFlostreasondesc(String flostreasondesc) {
        this.flostreasondesc = flostreasondesc;
    }
}
