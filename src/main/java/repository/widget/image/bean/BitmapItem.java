/*
 * Holds one image entry for the picker grid, made of an id, a path and a delete state, and can be
 * passed between Android components as a Parcelable.
 */
package repository.widget.image.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapItem implements Parcelable {
    private int fItemid;
    private String bPath;
    /**
     * Zero hides the item's delete button in AddItemImagesAdapter; any other value shows it.
     */
    private int delteState;

    public BitmapItem() {

    }

    public BitmapItem(String bPath, int delteState) {
        this.bPath = bPath;
        this.delteState = delteState;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: id, path, then delete state.
     * Changing one order without the other corrupts the restored item.
     */
    protected BitmapItem(Parcel in) {
        fItemid = in.readInt();
        bPath = in.readString();
        delteState = in.readInt();
    }

    public int getfItemid() {
        return fItemid;
    }

    public void setfItemid(int fItemid) {
        this.fItemid = fItemid;
    }

    public String getbPath() {
        return bPath;
    }

    public void setbPath(String bPath) {
        this.bPath = bPath;
    }

    public int getDelteState() {
        return delteState;
    }

    public void setDelteState(int delteState) {
        this.delteState = delteState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fItemid);
        dest.writeString(bPath);
        dest.writeInt(delteState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single items and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<BitmapItem> CREATOR = new Creator<BitmapItem>() {
        @Override
        public BitmapItem createFromParcel(Parcel in) {
            return new BitmapItem(in);
        }

        @Override
        public BitmapItem[] newArray(int size) {
            return new BitmapItem[size];
        }
    };
}
