/*
 * Holds one master row of a property link: flinkid identifies it, with property id and code,
 * flkprocode, a remark and two string flags fifprohibit and fifforcedef. All values are stored and
 * returned unchanged, so unset ones read null.
 */
package velmerex.crm3.bean.Customized;

public class Linkmst {
    private String flinkid;
    private String fpropertyid;
    private String fpropertycode;
    private String flkprocode;
    private String fremark;
    /**
     * As in Linkitem, flags are text; compare the string value, and treat null as never set.
     */
    private String fifprohibit;
    private String fifforcedef;
    public String getFlinkid() {
        return flinkid;
    }

    public void setFlinkid(String flinkid) {
        this.flinkid = flinkid;
    }

    public String getFpropertyid() {
        return fpropertyid;
    }

    public void setFpropertyid(String fpropertyid) {
        this.fpropertyid = fpropertyid;
    }

    public String getFpropertycode() {
        return fpropertycode;
    }

    public void setFpropertycode(String fpropertycode) {
        this.fpropertycode = fpropertycode;
    }

    public String getFlkprocode() {
        return flkprocode;
    }

    public void setFlkprocode(String flkprocode) {
        this.flkprocode = flkprocode;
    }

    public String getFremark() {
        return fremark;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public String getFifprohibit() {
        return fifprohibit;
    }

    public void setFifprohibit(String fifprohibit) {
        this.fifprohibit = fifprohibit;
    }

    public String getFifforcedef() {
        return fifforcedef;
    }

    public void setFifforcedef(String fifforcedef) {
        this.fifforcedef = fifforcedef;
    }
}
