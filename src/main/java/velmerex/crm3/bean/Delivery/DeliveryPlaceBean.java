/*
 * Holds one storage place inside a stock: id, dotted code and name, plus fstkid naming the owning
 * stock. In the sample, fstkid matches the stock id 157 used by DeliveryEntrepotBean and
 * DeliverStkBean. The accessors do no defaulting.
 */
package velmerex.crm3.bean.Delivery;

public class DeliveryPlaceBean {
    /*
        [{"fplaceid":155835,"fplacecode":"002.005.008","fplacename":"4个","fstkid":157},
        {"fplaceid":156461,"fplacecode":"002.005.009","fplacename":"5个","fstkid":157}]
     */

    private int fplaceid;
    /**
     * A dotted code such as "002.005.008", kept as text and never split here.
     */
    private String fplacecode;
    private String fplacename;
    private int fstkid;

    public int getFplaceid() {
        return fplaceid;
    }

    public void setFplaceid(int fplaceid) {
        this.fplaceid = fplaceid;
    }

    public String getFplacecode() {
        return fplacecode;
    }

    public void setFplacecode(String fplacecode) {
        this.fplacecode = fplacecode;
    }

    public String getFplacename() {
        return fplacename;
    }

    public void setFplacename(String fplacename) {
        this.fplacename = fplacename;
    }

    public int getFstkid() {
        return fstkid;
    }

    public void setFstkid(int fstkid) {
        this.fstkid = fstkid;
    }
}
