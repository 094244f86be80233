/*
 * Serializable option for a multi-select list: id, name and value are read-only, and checkedCode
 * is the only mutable field, holding the item's checked state as an int.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 终端选项 (多选)
 */
public class TerminalBean implements Serializable {
    private String id;
    private String name;
    private String value;
    private int checkedCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getCheckedCode() {
        return checkedCode;
    }

    public void setCheckedCode(int checkedCode) {
        this.checkedCode = checkedCode;
    }
}
