/*
 * Holds a print server id, an order id and an amount as strings for printing an order, and is
 * Serializable so it can travel in an Intent or Bundle.
 */
package velmerex.crm4.widget.print.bean;

import java.io.Serializable;

public class BindPrintBean implements Serializable {
    private String fserverId ;//打印服务器ID
    private String forderId ;//订单Id
    private String famt = "0" ;//金额

    /**
     * As the only constructor, this assigns all three fields, so famt ends up holding whatever was
     * passed, even null, in place of its initial value.
     */
    public BindPrintBean(String fserverId, String forderId, String famt) {
        this.fserverId = fserverId;
        this.forderId = forderId;
        this.famt = famt;
    }

    public String getFserverId() {
        // Null is returned as an empty string. The other getters return their fields unchanged.
        return fserverId == null?"":fserverId;
    }

    public void setFserverId(String fserverId) {
        this.fserverId = fserverId;
    }

    public String getForderId() {
        return forderId;
    }

    public void setForderId(String forderId) {
        this.forderId = forderId;
    }

    public String getFamt() {
        return famt;
    }

    public void setFamt(String famt) {
        this.famt = famt;
    }
}
