/*
 * Serializable holder of a shop id, shop name and customer count, all strings. Only the id passes
 * through ComTools.formatNum on read; the other two come back as stored.
 */
package velmerex.crm3.bean.Dealer;

import java.io.Serializable;

import repository.tools.ComTools;

public class DealerShopBean implements Serializable {

    private String fshopid;
    private String fsname;
    private String fcstnum;

    public String getFshopid() {
        return ComTools.formatNum(fshopid);
    }

    public void setFshopid(String fshopid) {
        this.fshopid = fshopid;
    }

    public String getFsname() {
        return fsname;
    }

    public void setFsname(String fsname) {
        this.fsname = fsname;
    }

    public String getFcstnum() {
        return fcstnum;
    }

    public void setFcstnum(String fcstnum) {
        this.fcstnum = fcstnum;
    }
}
