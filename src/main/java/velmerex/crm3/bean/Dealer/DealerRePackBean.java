/*
 * Plain holder of a delivery number and an actual delivery date string, with getters and setters
 * and no conversion; both start null.
 */
package velmerex.crm3.bean.Dealer;

public class DealerRePackBean {
    private String fActDlvDate;
    private String fdlvno;

    public String getfActDlvDate() {
        return fActDlvDate;
    }

    public void setfActDlvDate(String fActDlvDate) {
        this.fActDlvDate = fActDlvDate;
    }

    public String getFdlvno() {
        return fdlvno;
    }

    public void setFdlvno(String fdlvno) {
        this.fdlvno = fdlvno;
    }
}
