/*
 * Parcelable drawing entry with a name and an image location. getImg turns a relative location
 * into a full one by putting the prefix from UserInfo.getDownloadFile() in front.
 */
package velmerex.crm3.bean.mark;

import android.os.Parcel;
import android.os.Parcelable;

import velmerex.crm3.http.api.UserInfo;

public class MarkDrawing implements Parcelable {
    private String name;
    private String img;

    /**
     * Reads name then img, the same order writeToParcel writes them. Changing one order without
     * the other swaps the two fields.
     */
    protected MarkDrawing(Parcel in) {
        name = in.readString();
        img = in.readString();
    }

    public static final Creator<MarkDrawing> CREATOR = new Creator<MarkDrawing>() {
        @Override
        public MarkDrawing createFromParcel(Parcel in) {
            return new MarkDrawing(in);
        }

        @Override
        public MarkDrawing[] newArray(int size) {
            return new MarkDrawing[size];
        }
    };

    /**
     * A null value gives "". A value starting with "http" (which covers "https") is returned
     * unchanged. Anything else, e.g. "pic/a.png", gets the download prefix in front. The raw
     * field, not the prefixed result, is what goes into the Parcel.
     */
    public String getImg() {
        if (null != img) {
            if (!img.startsWith("http")) {
                return UserInfo.getDownloadFile() + img;
            }
            return img;
        }
        return "";
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
    }
}
