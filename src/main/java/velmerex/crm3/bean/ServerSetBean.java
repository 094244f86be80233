/*
 * Holds a server reply made of a code, a value, a success flag and a message. code and msg are
 * returned through ComTools.ToString, and getValue returns "" for null or empty and otherwise
 * strips a leading http scheme.
 */
package velmerex.crm3.bean;

import repository.tools.ComTools;

public class ServerSetBean {
    private String code;
    private String value;
    private boolean success;
    private String msg;

    public String getCode() {
        return ComTools.ToString(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        if (value == null || value.equals("")) return "";
        // The check ignores case. For "https" the first colon is at index 5, so the result starts
        // at index 8, just past the two slashes.
        if (value.toLowerCase().startsWith("http")) {
            //去http
            // Skips the first colon and the two characters after it, which assumes "://" follows
            // the scheme.
            return value.substring(value.indexOf(":") + 3);
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getSuccess() {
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
}
