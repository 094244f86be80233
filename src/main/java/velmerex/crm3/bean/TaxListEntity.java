/*
 * Plain holder for one tax-rate row: a key, code, name, rate, quick-lookup code and three flags.
 * Every field is a String with plain accessors, so the rate and the 0/1 flags arrive as text. They
 * must be parsed or compared as strings, and none is checked here.
 */
package velmerex.crm3.bean;

public class TaxListEntity {
    /** 税率数据表主键 */
    private String ftaxid;
    /** 税率编码 */
    private String ftaxcode;
    /** 税率名称 */
    private String ftaxname;
    /** 税率值 */
    private String ftaxrate;
    /** 助记码 */
    private String fquickquery;
    /** 是否已弃用 (0-未弃用，1-已弃用) */
    private String ftaxtype;
    /** 是否参与优惠偏移 (0-不参与， 1－参与) */
    private String fifoffset;
    /**	是否含税(1 - 含税 0 - 不含税) */
    private String fpricetype;

    public String getFtaxid() {
        return ftaxid;
    }

    public void setFtaxid(String ftaxid) {
        this.ftaxid = ftaxid;
    }

    public String getFtaxcode() {
        return ftaxcode;
    }

    public void setFtaxcode(String ftaxcode) {
        this.ftaxcode = ftaxcode;
    }

    public String getFtaxname() {
        return ftaxname;
    }

    public void setFtaxname(String ftaxname) {
        this.ftaxname = ftaxname;
    }

    /**
     * The rate is returned as stored text and must be parsed before it can be used in any
     * calculation.
     */
    public String getFtaxrate() {
        return ftaxrate;
    }

    public void setFtaxrate(String ftaxrate) {
        this.ftaxrate = ftaxrate;
    }

    public String getFquickquery() {
        return fquickquery;
    }

    public void setFquickquery(String fquickquery) {
        this.fquickquery = fquickquery;
    }

    /**
     * The flag is a string, so a test written as "1".equals(getFtaxtype()) also handles an unset
     * (null) field without a NullPointerException.
     */
    public String getFtaxtype() {
        return ftaxtype;
    }

    public void setFtaxtype(String ftaxtype) {
        this.ftaxtype = ftaxtype;
    }

    public String getFifoffset() {
        return fifoffset;
    }

    public void setFifoffset(String fifoffset) {
        this.fifoffset = fifoffset;
    }

    /**
     * The price-type flag is text like the other two flags, so comparing it with an int literal
     * will not compile; it must be compared as a string.
     */
    public String getFpricetype() {
        return fpricetype;
    }

    public void setFpricetype(String fpricetype) {
        this.fpricetype = fpricetype;
    }
}
