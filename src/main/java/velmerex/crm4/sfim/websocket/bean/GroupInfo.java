/*
 * Group details taken from server replies and passed between screens as a Parcelable. The parcel
 * constructor reads in exactly the order writeToParcel writes: four strings, the top int, then the
 * member list rebuilt with UserBean.CREATOR.
 */
package velmerex.crm4.sfim.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 群信息; avatar 是 {"url":..} 的 JSON 文本. 页面间以 Parcelable 传递 (各页 getParcelableExtra)
 */
public class GroupInfo implements Parcelable {

    private String groupId;
    private String name;
    private String avatar;
    private String notification;
    private int top;
    private List<UserBean> users;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNotification() {
        return notification;
    }

    public int getTop() {
        return top;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    /**
     * Must stay in step with writeToParcel. Reordering or adding a field on one side only shifts
     * every later value.
     */
    protected GroupInfo(Parcel in) {
        groupId = in.readString();
        name = in.readString();
        avatar = in.readString();
        notification = in.readString();
        top = in.readInt();
        // A null list written by writeTypedList comes back as null, so users may be null.
        users = in.createTypedArrayList(UserBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(notification);
        dest.writeInt(top);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0.
        return 0;
    }

    /**
     * The static CREATOR that Parcelable requires. The platform uses it to rebuild instances, for
     * example in getParcelableExtra.
     */
    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
