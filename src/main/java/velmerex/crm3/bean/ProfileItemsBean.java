/*
 * One customer-profile option that can hold child options of the same type through items, so
 * options form a tree. Each carries a code, name, index, a checked flag and two int arrays for
 * text and background colour, and most of these can be changed through setters.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户画像选项
 */
public class ProfileItemsBean implements Serializable {
    private String code;
    private String name;
    private int index;
    private int addSign;
    /**
     * Defaults to false, so a newly built option starts unchecked until setChecked(true) is
     * called.
     */
    private boolean checked;
    private int[] colorId;  // 文字颜色
    private int[] colorbgId;  // 背景
    private List<ProfileItemsBean> items;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAddSign() {
        return addSign;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int[] getColorId() {
        return colorId;
    }

    /**
     * Stores the passed array itself, not a copy, so later writes to that array change this
     * option's colours.
     */
    public void setColorId(int[] colorId) {
        this.colorId = colorId;
    }

    public int[] getColorbgId() {
        return colorbgId;
    }

    public void setColorbgId(int[] colorbgId) {
        this.colorbgId = colorbgId;
    }

    public void setItems(List<ProfileItemsBean> items) {
        this.items = items;
    }
}
