package velmerex.crm3.bean;

import java.util.List;

/**
 * 选项（客户资料的下拉/多选项），items 为下级选项。
 */
public class OptionBean {
    private String code;
    private String name;
    private String value;
    private String type;
    private int index;
    private int isChecked;
    private List<OptionBean> items;

    public OptionBean() {
    }

    /** 编辑客户资料时由已选的 code 和名称还原选项 */
    public OptionBean(String code, String name) {
        this.code = code;
        this.name = name;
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

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public List<OptionBean> getItems() {
        return items;
    }
}
