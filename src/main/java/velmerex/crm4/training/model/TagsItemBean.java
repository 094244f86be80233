/*
 * Describes one selectable tag chip: its display text, identifiers and value, its position,
 * color-resource arrays picked by selection state, and whether it is checked. One constructor
 * builds a normal chip with an initial checked state; the other builds an add-button chip marked
 * by addSign. The id, code, value and index are filled in afterwards through setters.
 */
package velmerex.crm4.training.model;

import java.io.Serializable;

/**
 * 标签: 名称, 编码, 值, 序号, 文字/背景颜色资源 (数组: [0] 未选中, [1] 选中), 是否选中
 */
public class TagsItemBean implements Serializable {
    private String id;
    private String code;
    private String name;
    /**
     * Callers index this by checked state as [0] or [1], so the array needs at least two entries;
     * colorbgId follows the same rule.
     */
    private int[] colorId;
    private int[] colorbgId;
    private String value;
    private int index;
    private boolean checked;
    private int addSign;

    public TagsItemBean() {
    }

    /**
     * Regular tag: addSign stays 0, so the chip is not treated as the add button.
     */
    public TagsItemBean(String name, int[] colorId, int[] colorbgId, boolean checked) {
        this.name = name;
        // The arrays are stored by reference, so later changes to the caller's array show up here.
        this.colorId = colorId;
        this.colorbgId = colorbgId;
        this.checked = checked;
    }

    /** addSign 为 1 时是 "添加" 按钮 */
    public TagsItemBean(String name, int[] colorId, int[] colorbgId, int addSign) {
        this.name = name;
        this.colorId = colorId;
        this.colorbgId = colorbgId;
        this.addSign = addSign;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int[] getColorId() {
        return colorId;
    }

    public void setColorId(int[] colorId) {
        this.colorId = colorId;
    }

    public int[] getColorbgId() {
        return colorbgId;
    }

    public void setColorbgId(int[] colorbgId) {
        this.colorbgId = colorbgId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
}
