/*
 * Parcelable holder for one quick-access button entry, which QuickAFloatWindowManager fills
 * through Gson from the server list. The String getters pass their values through
 * ComTools.formatStr, while the int fields are returned as stored. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both together.
 */
package velmerex.crm4.widget.quick_access.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class QuickAccessBean implements Parcelable {

    /**
     * menuID : 1
     * parentID : 0
     * code : aaa
     * desc : aaa
     * name : 按钮1
     * sort : 1
     * url : asd;lkf
     * value : aaa
     */

    private int menuID;
    private int parentID;
    private String code;
    private String desc;
    private String name;
    private int sort;
    private String url;
    private String value;
    /**
     * Because a no-argument constructor exists, Gson calls it when building beans, so enable stays
     * 1 whenever the JSON omits it.
     */
    private int enable = 1;//是否开启该权限  1.开启

    public String getCode() {
        return ComTools.formatStr(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return ComTools.formatStr(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return ComTools.formatStr(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return ComTools.formatStr(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return ComTools.formatStr(value);
    }

    public void setValue(String value) {
        this.value = value;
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

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }


    public QuickAccessBean() {

    }

    /**
     * Leaves menuID, parentID, url and value at 0 or null, while enable keeps its default of 1.
     */
    public QuickAccessBean(String code, String desc, String name, int sort) {
        this.code = code;
        this.desc = desc;
        this.name = name;
        this.sort = sort;
    }

    /**
     * Reads nine values in the same sequence writeToParcel wrote them: int, int, three Strings,
     * int, two Strings, int. A mismatch in order would shift every later value into the wrong
     * field.
     */
    protected QuickAccessBean(Parcel in) {
        menuID = in.readInt();
        parentID = in.readInt();
        code = in.readString();
        desc = in.readString();
        name = in.readString();
        sort = in.readInt();
        url = in.readString();
        value = in.readString();
        enable = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuID);
        dest.writeInt(parentID);
        dest.writeString(code);
        dest.writeString(desc);
        dest.writeString(name);
        dest.writeInt(sort);
        dest.writeString(url);
        dest.writeString(value);
        dest.writeInt(enable);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    /**
     * Required by the Parcelable contract, because the platform uses it to rebuild single
     * instances and arrays of them when unparcelling.
     */
    public static final Creator<QuickAccessBean> CREATOR = new Creator<QuickAccessBean>() {
        @Override
        public QuickAccessBean createFromParcel(Parcel in) {
            return new QuickAccessBean(in);
        }

        @Override
        public QuickAccessBean[] newArray(int size) {
            return new QuickAccessBean[size];
        }
    };
}
