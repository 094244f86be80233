/*
 * Holds one stock location with its group: group id, code and name, and stock id, code and name.
 * In the sample rows, three stocks share group 81. The getters and setters do no defaulting.
 */
package velmerex.crm3.bean.Delivery;

public class DeliverStkBean {
    /*
        [{"grpID":81,"grpCode":"003","grpName":"生产大区","stkID":155,"stkCode":"00003","stkName":"门店","isFirstLoad":"1"},
        {"grpID":81,"grpCode":"003","grpName":"生产大区","stkID":156,"stkCode":"00004","stkName":"工厂","isFirstLoad":"0"},
        {"grpID":81,"grpCode":"003","grpName":"生产大区","stkID":157,"stkCode":"00005","stkName":"临时仓","isFirstLoad":"0"}]
    */
    private int grpID;
    private String grpCode;
    private String grpName;
    /**
     * The same kind of id as fstkid in DeliveryEntrepotBean and DeliveryPlaceBean; the samples use
     * 157 for the same stock in all three.
     */
    private int stkID;
    private String stkCode;
    private String stkName;

    public String getGrpCode() {
        return grpCode;
    }

    public void setGrpCode(String grpCode) {
        this.grpCode = grpCode;
    }

    public int getGrpID() {
        return grpID;
    }

    public void setGrpID(int grpID) {
        this.grpID = grpID;
    }

    public String getGrpName() {
        return grpName;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public String getStkCode() {
        return stkCode;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    public int getStkID() {
        return stkID;
    }

    public void setStkID(int stkID) {
        this.stkID = stkID;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }
}
