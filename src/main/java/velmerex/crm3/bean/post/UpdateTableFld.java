/*
 * Carries one field update as six plain strings: tablename, fldname and fldval, the key pair
 * pkfldname and pkfldval, and fcartid. Every field starts null and no setter checks its input. The
 * receiver gets exactly the values that were set, and null for any field that was skipped.
 */
package velmerex.crm3.bean.post;

/**
 * 修改购物车明细的时候传
 */

public class UpdateTableFld {

    private String tablename;
    private String fldname;
    private String fldval;
    private String pkfldname;

    private String fcartid;

    private String pkfldval;

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getFldname() {
        return fldname;
    }

    public void setFldname(String fldname) {
        this.fldname = fldname;
    }

    public String getFldval() {
        return fldval;
    }

    public void setFldval(String fldval) {
        this.fldval = fldval;
    }

    public String getPkfldname() {
        return pkfldname;
    }

    public void setPkfldname(String pkfldname) {
        this.pkfldname = pkfldname;
    }

    public String getFcartid() {
        return fcartid;
    }

    public void setFcartid(String fcartid) {
        this.fcartid = fcartid;
    }

    public String getPkfldval() {
        return pkfldval;
    }

    public void setPkfldval(String pkfldval) {
        this.pkfldval = pkfldval;
    }
}
