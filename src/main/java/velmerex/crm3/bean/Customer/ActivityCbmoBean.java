/*
 * Holds one activity suite as a numeric id and a name, read and written directly with no checks,
 * so an unset id reads 0 and an unset name reads null.
 */
package velmerex.crm3.bean.Customer;

public class ActivityCbmoBean {

    private int factivitysuiteid;
    private String factivitysuitename;

    public int getFactivitysuiteid() {
        return factivitysuiteid;
    }

    public void setFactivitysuiteid(int factivitysuiteid) {
        this.factivitysuiteid = factivitysuiteid;
    }

    public String getFactivitysuitename() {
        return factivitysuitename;
    }

    public void setFactivitysuitename(String factivitysuitename) {
        this.factivitysuitename = factivitysuitename;
    }
}
