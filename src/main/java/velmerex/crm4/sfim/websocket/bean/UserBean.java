/*
 * Plain user record that can travel between screens as either Serializable or Parcelable. Apart
 * from the constructors, only checkCode can be changed. The Parcel constructor and writeToParcel
 * must keep the same field order. The two-argument constructor builds a placeholder cell with just
 * an id and a display name, leaving every other string null and both ints zero.
 */
package velmerex.crm4.sfim.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * IM 用户(联系人、群成员、搜索结果)
 */
public class UserBean implements Serializable, Parcelable {

    private String id;
    private String realName;
    private String nick;
    private String userName;
    private String avatar;
    private String sex;
    private String phone;
    private String deptName;
    private String dutyName;
    private int identity;
    /**
     * This is the only field with a setter, so it is the one value callers can change after the
     * object is built.
     */
    private int checkCode;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getNick() {
        return nick;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public int getIdentity() {
        return identity;
    }

    public int getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(int checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * An empty constructor, so a reflective reader can create the object before filling its
     * fields.
     */
    public UserBean() {
    }

    /**
     * 群成员表格末尾的"邀请"/"删除"格子: 只有 id 与显示名
     */
    public UserBean(String id, String realName) {
        this.id = id;
        this.realName = realName;
    }

    /**
     * Reads nine strings and then two ints in exactly the order writeToParcel writes them. If one
     * list is reordered without the other, every later field is read into the wrong slot.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        realName = in.readString();
        nick = in.readString();
        userName = in.readString();
        avatar = in.readString();
        sex = in.readString();
        phone = in.readString();
        deptName = in.readString();
        dutyName = in.readString();
        identity = in.readInt();
        checkCode = in.readInt();
    }

    /**
     * Writes the order that the Parcel constructor reads. A new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realName);
        dest.writeString(nick);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(deptName);
        dest.writeString(dutyName);
        dest.writeInt(identity);
        dest.writeInt(checkCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    /**
     * Parcelable looks this static field up by name to rebuild instances. newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

}
