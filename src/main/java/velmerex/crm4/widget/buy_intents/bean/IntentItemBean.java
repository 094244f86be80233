/*
 * Holds one intent option: id, code, name, type, index, colour resource arrays and an int checked
 * flag. It can travel through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or moving a field needs the same change in both places. The
 * adapters treat a checked value of 1 as checked and anything else as unchecked.
 */
package velmerex.crm4.widget.buy_intents.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class IntentItemBean implements Parcelable {
    private String id = "";
    private String code = "";
    private String name = "";

    private int intentType = 0;
    private int index;
    /**
     * Text colour resource ids; the adapters read only index 0. There is no default, so this stays
     * null until set.
     */
    private int[] colorId;
    /**
     * Background resource ids, also read only at index 0.
     */
    private int[] colorbgId;
    /**
     * An int rather than a boolean: 1 is read as checked, and every other value as unchecked.
     */
    private int isChecked = 0;


    public IntentItemBean() {
    }

    public String getId() {
        // Each read passes the stored id through ComTools.formatStr and writes the result back
        // into the field before returning it.
        id = ComTools.formatStr(id);
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // A null name reads as an empty string, while the field itself keeps null.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public int isChecked() {
        return isChecked;
    }

    public void setChecked(int checked) {
        isChecked = checked;
    }

    /**
     * 下面是Parcelable 必须实现
     */
    public static final Parcelable.Creator<IntentItemBean> CREATOR = new Parcelable.Creator<IntentItemBean>() {
        @Override
        public IntentItemBean createFromParcel(Parcel parcel) {
            return new IntentItemBean(parcel);
        }

        @Override
        public IntentItemBean[] newArray(int size) {
            return new IntentItemBean[size];
        }
    };

    protected IntentItemBean(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        intentType = in.readInt();
        index = in.readInt();
        // createIntArray returns null for an array written as null, so a bean whose colours were
        // never set comes back with null arrays.
        colorId = in.createIntArray();
        colorbgId = in.createIntArray();
        // Read last because writeToParcel writes it last; any mismatch shifts every field after
        // it.
        isChecked = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeInt(intentType);
        parcel.writeInt(index);
        parcel.writeIntArray(colorId);
        parcel.writeIntArray(colorbgId);
        parcel.writeInt(isChecked);
    }


}
