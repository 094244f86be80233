/*
 * Describes one package of an order: package code, order id and number, split batch number, sort
 * name, barcode quantity, original item id, a package abnormality number and a selection flag.
 * Only the flag has any behaviour, and it defaults to selected.
 */
package velmerex.crm3.bean.Delivery;

import java.io.Serializable;

public class DeliverPackageBean implements Serializable {

    private String fspcode;
    private int fordid;
    private String fordno;
    private String fsplitbatchno;
    private String fspsortname;
    /**
     * An int, so an absent quantity reads as 0.
     */
    private int fbarcodeqty;
    private int foriitemid;
    private String fpackabnormalno;
    /**
     * A boxed Boolean that starts true, so a new package counts as selected. setSelect(null) is
     * allowed; getSelect then returns null, which throws NullPointerException if it is unboxed in
     * a condition.
     */
    private Boolean IsSelect = true;

    public Boolean getSelect() {
        return IsSelect;
    }

    public void setSelect(Boolean b) {
        IsSelect = b;
    }

    public int getFbarcodeqty() {
        return fbarcodeqty;
    }

    public void setFbarcodeqty(int fbarcodeqty) {
        this.fbarcodeqty = fbarcodeqty;
    }

    public int getFordid() {
        return fordid;
    }

    public void setFordid(int fordid) {
        this.fordid = fordid;
    }

    public String getFordno() {
        return fordno;
    }

    public void setFordno(String fordno) {
        this.fordno = fordno;
    }

    public int getForiitemid() {
        return foriitemid;
    }

    public void setForiitemid(int foriitemid) {
        this.foriitemid = foriitemid;
    }

    public String getFspcode() {
        return fspcode;
    }

    public void setFspcode(String fspcode) {
        this.fspcode = fspcode;
    }

    public String getFsplitbatchno() {
        return fsplitbatchno;
    }

    public void setFsplitbatchno(String fsplitbatchno) {
        this.fsplitbatchno = fsplitbatchno;
    }

    public String getFspsortname() {
        return fspsortname;
    }

    public void setFspsortname(String fspsortname) {
        this.fspsortname = fspsortname;
    }

    public String getFpackabnormalno() {
        return fpackabnormalno;
    }

    public void setFpackabnormalno(String fpackabnormalno) {
        this.fpackabnormalno = fpackabnormalno;
    }
}
