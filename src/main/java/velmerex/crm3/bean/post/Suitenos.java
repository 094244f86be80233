/*
 * Serializable holder of fcartid, fsuiteno and fsalekitid. All three start as empty strings, so
 * the getters return "" rather than null unless a setter has passed null.
 */
package velmerex.crm3.bean.post;

import java.io.Serializable;

public class Suitenos implements Serializable {
    private String fcartid = "";
    private String fsuiteno = "";
    private String fsalekitid = "";

    public String getFsalekitid() {
        return fsalekitid;
    }

    public void setFsalekitid(String fsalekitid) {
        this.fsalekitid = fsalekitid;
    }

    public String getFcartid() {
        return fcartid;
    }

    public void setFcartid(String fcartid) {
        this.fcartid = fcartid;
    }

    public String getFsuiteno() {
        return fsuiteno;
    }

    public void setFsuiteno(String fsuiteno) {
        this.fsuiteno = fsuiteno;
    }
}
