/*
 * Read-only code-and-name pair filled by deserialization. Serializable lets it travel in an Intent
 * or Bundle.
 */
package velmerex.crm4.home.bean;

import java.io.Serializable;

/**
 * CRM4 选项(编码 + 名称)
 */
public class Crm4BaseOptionBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
