/*
 * Serializable menu entry whose natural order follows its sNo field. Setters store raw values, and
 * getters return them either unchanged or through ComTools.ToString, so null can come back only
 * from the unwrapped getters.
 */
package velmerex.crm4.training.model;

import android.support.annotation.NonNull;

import java.io.Serializable;

import repository.tools.ComTools;

public class MenuData implements Serializable,Comparable<MenuData> {
    /**
     * code : XC01
     * desc : 动态空间审核
     * ifComUsed : 0
     * ifHide : 0
     * menuID : 34
     * parentID : 7
     * runEnabled :
     * sNo : 1
     * icon : 0xe640
     * url : my/dynamic_review
     * value : dynamic_review
     */

    private String code;
    private String desc;
    private String ifComUsed;
    private String ifHide;
    /**
     * menuID and parentID are ints that are 0 when never set, and nothing in this class links
     * entries through them.
     */
    private int menuID;
    private int parentID;
    private String runEnabled;
    private int sNo;
    private String icon;
    private String url;
    private String value;
    private int ifChecked;// 自定义，是否被选中，0 1

    public String getCode() {
        return ComTools.ToString(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * desc, ifComUsed, ifHide and runEnabled are returned as stored, so they can be null.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIfComUsed() {
        return ifComUsed;
    }

    public void setIfComUsed(String ifComUsed) {
        this.ifComUsed = ifComUsed;
    }

    public String getIfHide() {
        return ifHide;
    }

    public void setIfHide(String ifHide) {
        this.ifHide = ifHide;
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getRunEnabled() {
        return runEnabled;
    }

    public void setRunEnabled(String runEnabled) {
        this.runEnabled = runEnabled;
    }

    public int getsNo() {
        return sNo;
    }

    public void setsNo(int sNo) {
        this.sNo = sNo;
    }

    public String getIcon() {
        return ComTools.ToString(icon);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return ComTools.ToString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return ComTools.ToString(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIfChecked() {
        return ifChecked;
    }

    public void setIfChecked(int ifChecked) {
        this.ifChecked = ifChecked;
    }


    /**
     * Orders ascending by sNo using subtraction: this entry's sNo of 1 against another's 3 gives
     * -2, so this entry sorts first. Only sNo is compared, so entries with equal sNo compare as 0
     * whatever their other fields hold.
     */
    @Override
    public int compareTo(@NonNull MenuData menuData) {
        // A null argument throws NullPointerException when its sNo is read; the @NonNull
        // annotation only documents that.
        return sNo - menuData.sNo;
    }

}
