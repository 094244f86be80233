/*
 * Holds one warehouse's settings: stock id and code plus three flags stored as strings, each "N"
 * in the sample. The getters and setters pass values through unchanged, so an absent flag reads as
 * null.
 */
package velmerex.crm3.bean.Delivery;

public class DeliveryEntrepotBean {
    /*
        {"fIfusePlace":"N","fifbarcode":"N","fifqtyuse":"N","fstkcode":"005","fstkid":157}]
     */


    private String fIfusePlace;
    private String fifbarcode;
    private String fifqtyuse;
    private String fstkcode;
    private int fstkid;

    /**
     * The accessor keeps the lowercase f after get, matching the field name fIfusePlace rather
     * than capitalising it.
     */
    public String getfIfusePlace() {
        return fIfusePlace;
    }

    public void setfIfusePlace(String fIfusePlace) {
        this.fIfusePlace = fIfusePlace;
    }

    public String getFifbarcode() {
        return fifbarcode;
    }

    public void setFifbarcode(String fifbarcode) {
        this.fifbarcode = fifbarcode;
    }

    public String getFifqtyuse() {
        return fifqtyuse;
    }

    public void setFifqtyuse(String fifqtyuse) {
        this.fifqtyuse = fifqtyuse;
    }

    public String getFstkcode() {
        return fstkcode;
    }

    public void setFstkcode(String fstkcode) {
        this.fstkcode = fstkcode;
    }

    public int getFstkid() {
        return fstkid;
    }

    public void setFstkid(int fstkid) {
        this.fstkid = fstkid;
    }
}
