/*
 * Holds eleven string fields, each written only through its own setter; the class declares no
 * getters, so it has no way of its own to hand values back.
 */
package velmerex.crm3.bean;

public class Cartsamt {

    private String fgoodsid;

    /**
     * The two type fields start as "0", while every other field stays null until its setter runs.
     */
    private String fcartgoodstype = "0";
    private String fgoodstype = "0";
    private String fifsyn;
    private String fsaletype;
    private String fafamt;
    private String fafup;

    public void setFifsyn(String fifsyn) {
        this.fifsyn = fifsyn;
    }

    public void setFsaletype(String fsaletype) {
        this.fsaletype = fsaletype;
    }

    public void setFafamt(String fafamt) {
        this.fafamt = fafamt;
    }

    public void setFafup(String fafup) {
        this.fafup = fafup;
    }

    public void setFbfamt(String fbfamt) {
        this.fbfamt = fbfamt;
    }

    public void setFbfup(String fbfup) {
        this.fbfup = fbfup;
    }

    public void setFcartid(String fcartid) {
        this.fcartid = fcartid;
    }

    public void setFdiscount(String fdiscount) {
        this.fdiscount = fdiscount;
    }

    public void setFgoodsid(String fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    /**
     * Declared after the setters that write them; field order in the source has no effect on
     * behavior.
     */
    private String fbfamt;
    private String fbfup;
    private String fcartid;
    private String fdiscount;

    public void setFcartgoodstype(String fcartgoodstype) {
        this.fcartgoodstype = fcartgoodstype;
    }

    public void setFgoodstype(String fgoodstype) {
        this.fgoodstype = fgoodstype;
    }
}
