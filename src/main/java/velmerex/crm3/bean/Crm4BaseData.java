/*
 * A code/name record that Android can pass between components as a Parcelable, written and read
 * field by field in one fixed order. Two public constructors build partial records from either an
 * int type or a String typecode, each plus a value; the Parcel constructor rebuilds a full one.
 * getTypecode turns null into an empty string, and getCode, getCodeName and getValue pass their
 * fields through ComTools.formatStr.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class Crm4BaseData implements Parcelable {
    /**
     * code : 7
     * codename : 电话咨询
     * sort : 13
     * status : 1
     * type : 0
     * typecode :
     * value :
     */

    private String typecode;
    private String code;
    private String codeName;
    private int sort;
    private int status;
    private int type;
    private String value;
    private int checkedCode;

    /**
     * Sets only type and value; code, codeName and typecode stay null, and the other ints stay 0.
     */
    public Crm4BaseData(int type, String value) {
        this.type = type;
        this.value = value;
    }
    /**
     * Sets only typecode and value; type and the other ints stay 0.
     */
    public Crm4BaseData(String typecode, String value) {
        this.typecode = typecode;
        this.value = value;
    }
    /**
     * Reads fields in the exact order writeToParcel writes them (code, codeName, sort, status,
     * type, typecode, value, checkedCode). Adding or reordering a field on one side without the
     * other shifts every later read.
     */
    protected Crm4BaseData(Parcel in) {
        this.code = in.readString();
        this.codeName = in.readString();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.typecode = in.readString();
        this.value = in.readString();
        this.checkedCode = in.readInt();
    }

    public String getTypecode() {
        return typecode == null ? "" : typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getCode() {
        return ComTools.formatStr(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeName() {
        return ComTools.formatStr(codeName);
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return ComTools.formatStr(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCheckedCode() {
        return checkedCode;
    }

    public void setCheckedCode(int checkedCode) {
        this.checkedCode = checkedCode;
    }

    /**
     * Returns 0 because every field is a String or an int, so there is no file descriptor or other
     * special object to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(codeName);
        parcel.writeInt(sort);
        parcel.writeInt(status);
        parcel.writeInt(type);
        parcel.writeString(typecode);
        parcel.writeString(value);
        parcel.writeInt(checkedCode);
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild single
     * instances and arrays. Single instances go through the protected Parcel constructor.
     */
    public static final Creator<Crm4BaseData> CREATOR = new Creator<Crm4BaseData>() {
        @Override
        public Crm4BaseData createFromParcel(Parcel in) {
            return new Crm4BaseData(in);
        }

        @Override
        public Crm4BaseData[] newArray(int size) {
            return new Crm4BaseData[size];
        }
    };
}
