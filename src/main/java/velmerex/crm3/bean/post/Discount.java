package velmerex.crm3.bean.post;

import java.io.Serializable;

/**
 * Serializable pair of a cart id and the discount applied to that cart, both kept as Strings.
 * GenorderBean collects these in its carts list.
 */
public class Discount implements Serializable {
    private String fcartid;
    private String fdiscount;

    public String getFcartid() {
        return fcartid;
    }

    public void setFcartid(String fcartid) {
        this.fcartid = fcartid;
    }

    public String getFdiscount() {
        return fdiscount;
    }

    public void setFdiscount(String fdiscount) {
        this.fdiscount = fdiscount;
    }
}
