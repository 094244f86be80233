/*
 * Holds one serializable payment sub-option. Each read of code goes through ComTools.formatNum,
 * and each read of desc and itemDesc goes through ComTools.formatStr. The three int fields are
 * returned unchanged and default to 0.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

public class PayTypeChildBean implements Serializable{
    private String code;
    private String desc;
    /**
     * The int fields hold whatever number is set; the class does not limit ifReSurcharge,
     * itemInputType or fcheckcode to any range.
     */
    private int ifReSurcharge;
    private String itemDesc;
    private int itemInputType;
    private int fcheckcode;

    public String getCode() {
        return ComTools.formatNum(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return ComTools.formatStr(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getItemDesc() {
        return ComTools.formatStr(itemDesc);
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public int getItemInputType() {
        return itemInputType;
    }

    public void setItemInputType(int itemInputType) {
        this.itemInputType = itemInputType;
    }

    public int getIfReSurcharge() {
        return ifReSurcharge;
    }

    public void setIfReSurcharge(int ifReSurcharge) {
        this.ifReSurcharge = ifReSurcharge;
    }

    public int getFcheckcode() {
        return fcheckcode;
    }

    public void setFcheckcode(int fcheckcode) {
        this.fcheckcode = fcheckcode;
    }
}
