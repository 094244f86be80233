/*
 * A list of positions, each able to travel in a Parcel. Only id and name are written, so a
 * Position rebuilt by CREATOR always has select set to false.
 */
package velmerex.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 职位列表
 */
public class PositionList {
    private List<Position> data;

    public List<Position> getData() {
        return data;
    }

    public static class Position implements Parcelable {
        private int id;
        private String name;
        /**
         * No method in this class sets select, and it defaults to false.
         */
        private boolean select;

        public Position(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, id then name, must match the reads in createFromParcel.
            dest.writeInt(id);
            dest.writeString(name);
        }

        public static final Creator<Position> CREATOR = new Creator<Position>() {
            @Override
            public Position createFromParcel(Parcel in) {
                return new Position(in.readInt(), in.readString());
            }

            @Override
            public Position[] newArray(int size) {
                return new Position[size];
            }
        };
    }
}
