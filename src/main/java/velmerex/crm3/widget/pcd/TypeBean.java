/*
 * Holds a tab's id and label, both fixed at construction, plus a checked flag, which is the only
 * field with a setter.
 */
package velmerex.crm3.widget.pcd;

/**
 * 省市区选择器顶部的级别标签(已选的省/市/区或"请选择"), checked 为当前级别
 */
public class TypeBean {
    private String id;
    private String name;
    private boolean checked;

    public TypeBean(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
