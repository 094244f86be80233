/*
 * Carries the fields of one scan result: a type, an operation type, a string map of data, a URL
 * and a QR code value. The string getters pass each field through CommonUtils.formatStr, so
 * callers do not read the raw stored value.
 */
package velmerex.main.home.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import velmerex.crm3.tools.CommonUtils;

public class ScanResultBean implements Serializable {

    private String type;

    private String optType;

    private Map<String, String> data;

    private String url;

    private String qrcode;

    public String getType() {
        return CommonUtils.formatStr(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOptType() {
        // The operation type is lower-cased after formatting, so callers can compare it against
        // lower-case constants whatever case was set.
        return CommonUtils.formatStr(optType).toLowerCase();
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public Map<String, String> getData() {
        // When no map was set, a fresh empty HashMap is returned on each call and not stored, so
        // entries put into it are lost.
        return data == null ? new HashMap<>() : data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getUrl() {
        return CommonUtils.formatStr(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrcode() {
        return CommonUtils.formatStr(qrcode);
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
