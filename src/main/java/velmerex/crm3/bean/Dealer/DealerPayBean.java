/*
 * Carries a dealer payment check result. msg and the two numeric string fields pass through
 * ComTools on every read, and the recharge flag falls back to "1" when it is absent; success
 * starts false.
 */
package velmerex.crm3.bean.Dealer;

import repository.tools.ComTools;

public class DealerPayBean {
    private boolean success = false;
    private String msg;
    private String ifctrord;
    private String ifneedpayrecharge;
    private String needpayamt;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return ComTools.ToString(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIfctrord() {
        return ComTools.formatNum(ifctrord);
    }

    public void setIfctrord(String ifctrord) {
        this.ifctrord = ifctrord;
    }

    public String getIfneedpayrecharge() {
        // The default is written back into the field. After the first read with null or "", the
        // stored value is "1", and later reads return it unchanged.
        if (ifneedpayrecharge == null || ifneedpayrecharge.equals("")) ifneedpayrecharge = "1";
        return ifneedpayrecharge;
    }

    public void setIfneedpayrecharge(String ifneedpayrecharge) {
        this.ifneedpayrecharge = ifneedpayrecharge;
    }

    public String getNeedpayamt() {
        return ComTools.formatNum(needpayamt);
    }

    public void setNeedpayamt(String needpayamt) {
        this.needpayamt = needpayamt;
    }
}
