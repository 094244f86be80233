/*
 * Holds one activity as a numeric id and a title through plain accessors; nothing is checked, so
 * an unset id reads 0 and an unset title null.
 */
package velmerex.crm3.bean.Customer;

public class ActivityThemeBean {

    private int factivityid;
    private String factivitytitle;

    public int getFactivityid() {
        return factivityid;
    }

    public void setFactivityid(int factivityid) {
        this.factivityid = factivityid;
    }

    public String getFactivitytitle() {
        return factivitytitle;
    }

    public void setFactivitytitle(String factivitytitle) {
        this.factivitytitle = factivitytitle;
    }
}
