/*
 * Holds a shop id and name supplied by the constructor, plus fcstnum, which starts null and is set
 * only through its setter. The id and name getters pass values through ComTools.ToString, while
 * getFcstnum returns the field raw.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

public class DealerShopBean  implements Serializable {
    private String fshopid;
    private String fsname;
    private String fcstnum;

    public DealerShopBean(String fshopid, String fsname) {
        this.fshopid = fshopid;
        this.fsname = fsname;
    }

    public String getFshopid() {
        return ComTools.ToString(fshopid);
    }

    public void setFshopid(String fshopid) {
        this.fshopid = fshopid;
    }

    public String getFsname() {
        return ComTools.ToString(fsname);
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
