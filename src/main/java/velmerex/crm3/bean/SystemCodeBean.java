/*
 * Read-only code and value pair, one per item of the system code list; neither field has a setter.
 */
package velmerex.crm3.bean;

/**
 * 系统参数 (/sfapi/Options/GetSysCode 的 data 数组项)
 */
public class SystemCodeBean {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
