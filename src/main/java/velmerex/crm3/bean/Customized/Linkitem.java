/*
 * Holds one child row of a property link, keeping every field, including the id fields and the
 * flags fifprohibit and fifforcedef, as a String that is returned unformatted. It shares
 * fpropertyid, fpropertycode, flkprocode, fremark, fifprohibit and fifforcedef with Linkmst, and
 * adds flkcode, flkcodedesc, fcode and fvaluelinkid where Linkmst has flinkid.
 */
package velmerex.crm3.bean.Customized;

/**
 * 产品定制内联关系属性 子项
 */

public class Linkitem {
    /**
     * flkprocode and flkcode are independent strings; nothing ties them to fpropertycode or fcode.
     */
    private String flkprocode;
    private String flkcode;
    private String fremark;
    /**
     * Flags are strings, not booleans, so callers compare text, and an unset flag reads null
     * rather than false.
     */
    private String fifprohibit;
    private String fpropertyid;
    private String flkcodedesc;
    private String fpropertycode;
    private String fcode;
    /**
     * fvaluelinkid is the only link id on this row; setting it does not change any other field.
     */
    private String fvaluelinkid;
    private String fifforcedef;

    public String getFvaluelinkid() {
        return fvaluelinkid;
    }

    public void setFvaluelinkid(String fvaluelinkid) {
        this.fvaluelinkid = fvaluelinkid;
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

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFlkprocode() {
        return flkprocode;
    }

    public void setFlkprocode(String flkprocode) {
        this.flkprocode = flkprocode;
    }

    public String getFlkcode() {
        return flkcode;
    }

    public void setFlkcode(String flkcode) {
        this.flkcode = flkcode;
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

    public String getFlkcodedesc() {
        return flkcodedesc;
    }

    public void setFlkcodedesc(String flkcodedesc) {
        this.flkcodedesc = flkcodedesc;
    }

    public String getFifforcedef() {
        return fifforcedef;
    }

    public void setFifforcedef(String fifforcedef) {
        this.fifforcedef = fifforcedef;
    }
}
