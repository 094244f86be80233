/*
 * Describes one payment option that can be serialized whole. The string getters never return the
 * stored text directly: value, code and type go through ComTools.formatNum, and name and payQrcode
 * go through ComTools.formatStr. The two int fields, ficonid and fcheckcode, are returned as
 * stored and read 0 when unset.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

public class PayTypeBean implements Serializable{
    private int ficonid;
    private String value;
    private String code;
    private String name;
    private String type;//收款类型 0 所有 1 收款 2 退款
    private String payQrcode;
    private int fcheckcode;
    public int getFiconid() {
        return ficonid;
    }

    public void setFiconid(int ficonid) {
        this.ficonid = ficonid;
    }

    /**
     * Setters keep the raw input and the conversion runs on every read, so a value read back may
     * differ from the one passed in.
     */
    public String getValue() {
        return ComTools.formatNum(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return ComTools.formatNum(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return ComTools.formatStr(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return ComTools.formatNum(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayQrcode() {
        return ComTools.formatStr(payQrcode);
    }

    public void setPayQrcode(String payQrcode) {
        this.payQrcode = payQrcode;
    }

    public int getFcheckcode() {
        return fcheckcode;
    }

    public void setFcheckcode(int fcheckcode) {
        this.fcheckcode = fcheckcode;
    }
}
