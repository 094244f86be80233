/*
 * Holds one entry of a selectable list: a string ID, display text, a selectType int, an isChecked
 * flag and an optional string map. The only constructor takes ID, text and checked state, so
 * selectType starts at 0 and selMap at null.
 */
package velmerex.crm3.bean.Customer;

import java.io.Serializable;
import java.util.Map;

/**
 * 选择列表
 */
public class SelectBean implements Serializable{

    private String ID;
    private String contentString;
    private int selectType;
    private int isChecked;                      //0不选中 1已选中

    private Map<String, String> selMap;

    public SelectBean(String ID, String contentString, int isChecked) {
        this.ID = ID;
        this.contentString = contentString;
        this.isChecked = isChecked;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getContentString() {
        // Null text reads as an empty string so it can be shown directly; getID has no such guard
        // and may return null.
        return contentString == null ? "" : contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public Map<String, String> getSelMap() {
        return selMap;
    }

    public void setSelMap(Map<String, String> selMap) {
        this.selMap = selMap;
    }
}
