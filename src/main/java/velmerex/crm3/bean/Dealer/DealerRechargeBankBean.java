/*
 * Describes one payment option: type code, description, icon path, a use flag and a selected
 * state. The string getters run through CommonUtils.formatStr on each read while the setters store
 * raw values. The checked state starts false unless the five-argument constructor sets it.
 */
package velmerex.crm3.bean.Dealer;

import velmerex.crm3.tools.CommonUtils;

public class DealerRechargeBankBean {

    /**
     * fpaytype : ctrOrdPay
     * fpaydesc : 支票
     * fifuse : 0
     * fifchecked : false
     */

    private String ficonpath;
    private String fpaytype;
    private String fpaydesc;
    private int fifuse;
    /**
     * Held as isChecked with the accessors isChecked and setChecked, so bean tools see the
     * property as checked. The sample key fifchecked has no field of that name here.
     */
    private boolean isChecked;

    public DealerRechargeBankBean(){

    }

    public DealerRechargeBankBean(String ficonpath, String fpaytype, String fpaydesc, int fifuse, boolean isChecked) {
        this.ficonpath = ficonpath;
        this.fpaytype = fpaytype;
        this.fpaydesc = fpaydesc;
        this.fifuse = fifuse;
        this.isChecked = isChecked;
    }

    public String getFiconpath() {
        return CommonUtils.formatStr(ficonpath);
    }

    public String getFpaytype() {
        return CommonUtils.formatStr(fpaytype);
    }

    public String getFpaydesc() {
        return CommonUtils.formatStr(fpaydesc);
    }

    public int getFifuse() {
        return fifuse;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFiconpath(String ficonpath) {
        this.ficonpath = ficonpath;
    }

    public void setFpaytype(String fpaytype) {
        this.fpaytype = fpaytype;
    }

    public void setFpaydesc(String fpaydesc) {
        this.fpaydesc = fpaydesc;
    }

    public void setFifuse(int fifuse) {
        this.fifuse = fifuse;
    }
}
