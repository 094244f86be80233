/*
 * A list of roles, each able to travel in a Parcel. Parceling writes only id and name, so the
 * selection flag is lost: a Role rebuilt by CREATOR starts unselected, and a selection has to be
 * passed between screens some other way.
 */
package velmerex.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 角色列表
 */
public class RoleList {
    private List<Role> data;

    public List<Role> getData() {
        return data;
    }

    public static class Role implements Parcelable {
        private int id;
        private String name;
        private boolean seleted;

        public Role(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSeleted() {
            return seleted;
        }

        /**
         * This is the only setter; id and name are fixed once the Role is constructed.
         */
        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        public static final Creator<Role> CREATOR = new Creator<Role>() {
            @Override
            public Role createFromParcel(Parcel in) {
                // Reads id and then name, in the order writeToParcel wrote them.
                return new Role(in.readInt(), in.readString());
            }

            @Override
            public Role[] newArray(int size) {
                return new Role[size];
            }
        };
    }
}
