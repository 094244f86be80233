/*
 * Holds a person's profile: name, numeric level, avatar, post, store name and user id. It travels
 * between Android components as a Parcelable. Every string getter passes its field through
 * ComTools.ToString, while level is returned unchanged.
 */
package repository.model.person;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class PersonInfo implements Parcelable {
    private String name;
    private double level;
    private String avatar;
    private String post;
    private String storeName;
    private String userid;
    /**
     * Returns the stored name through ComTools.ToString rather than the raw field. The other
     * string getters work the same way.
     */
    public String getName() {
            return ComTools.ToString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public String getAvatar() {
        return ComTools.ToString(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPost() {
        return ComTools.ToString(post);
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getStoreName() {
        return ComTools.ToString(storeName);
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserid() {
        return ComTools.ToString(userid);
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public PersonInfo(){

    }

    /**
     * Fields must be read in the same order writeToParcel writes them: name, level, avatar, post,
     * storeName, userid.
     */
    protected PersonInfo(Parcel in) {
        name = in.readString();
        level = in.readDouble();
        avatar = in.readString();
        post = in.readString();
        storeName = in.readString();
        userid = in.readString();
    }

    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the ComTools.ToString getter results. The order must stay in step
     * with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(level);
        dest.writeString(avatar);
        dest.writeString(post);
        dest.writeString(storeName);
        dest.writeString(userid);
    }
}
