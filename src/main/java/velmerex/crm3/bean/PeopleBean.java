/*
 * A person record that Android can pass between components as a Parcelable. Its four fields are
 * public, so code that reads them directly bypasses the getters. Each getter returns
 * ComTools.formatStr of its field instead of the raw value.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class PeopleBean implements Parcelable {

    public String name;
    public String id;
    public String value;
    public String headpic;

    public PeopleBean() {
    }

    /**
     * Argument order is id first, then name, the reverse of the field declarations.
     */
    public PeopleBean(String id, String name) {

        this.id = id;
        this.name = name;
    }

    /**
     * Reads id, name, headpic and value in the order writeToParcel writes them, which differs from
     * the field declaration order. Both methods must change together.
     */
    protected PeopleBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        headpic = in.readString();
        value = in.readString();
    }

    public static final Creator<PeopleBean> CREATOR = new Creator<PeopleBean>() {
        @Override
        public PeopleBean createFromParcel(Parcel in) {
            return new PeopleBean(in);
        }

        @Override
        public PeopleBean[] newArray(int size) {
            return new PeopleBean[size];
        }
    };

    public String getId() {
        return ComTools.formatStr(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return ComTools.formatStr(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return ComTools.formatStr(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHeadpic() {
        return ComTools.formatStr(headpic);
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    /**
     * flags is unused; null fields are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(headpic);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
