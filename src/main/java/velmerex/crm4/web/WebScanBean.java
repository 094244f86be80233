/*
 * Holds a type and value pair whose getters pass the stored strings through ComTools.formatStr, so
 * callers get normalised values.
 */
package velmerex.crm4.web;

import repository.tools.ComTools;

public class WebScanBean {
    private  String type;
    private String value;

    public String getType() {
        return ComTools.formatStr(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return ComTools.formatStr(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
