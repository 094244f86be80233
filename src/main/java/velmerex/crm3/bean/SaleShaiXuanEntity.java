/*
 * Filter option whose id, code and name are fixed at construction, with a selected flag that can
 * change afterwards.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 筛选项
 */
public class SaleShaiXuanEntity implements Serializable {
    private String id;
    private String code;
    private String name;
    private boolean selected;

    public SaleShaiXuanEntity(String id, String code, String name, boolean selected) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutator; toggling selection leaves the option's identity fields untouched.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
