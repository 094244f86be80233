/*
 * Wraps a single scheme id string with a plain getter and setter and no checks.
 */
package velmerex.crm3.bean.Customized;

public class Fschemeid {
    private String fschemeid;

    public String getFschemeid() {
        return fschemeid;
    }

    public void setFschemeid(String fschemeid) {
        this.fschemeid = fschemeid;
    }
}
