/*
 * One join request, passed between screens as a Parcelable. writeToParcel packs the fifteen string
 * fields into one array, followed by status and then userType. CREATOR reads them back in the same
 * order and passes them through the constructor. It then sets approverName by hand, because the
 * constructor does not take it.
 */
package velmerex.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请加入的成员 (AgreeDetailActivity 以 getParcelableExtra("member") 取出)
 */
public class ApplyMember implements Parcelable {
    private String grpCode;
    private String remark;
    private String deptName;
    private String id;
    private String grpName;
    private String inviterId;
    private String inviterCode;
    private String inviterName;
    private String name;
    private String phone;
    private String positionName;
    private String applyType;
    private int status;//1 待审核 2 已通过 3 已拒绝
    private String statusName;
    private int userType;//1 内部员工 2 第三方员工
    private String userTypeName;
    /**
     * approverName is not a constructor argument, so an object built with new has it as null;
     * CREATOR restores it from index 14.
     */
    private String approverName;

    public ApplyMember(String grpCode, String remark, String deptName, String id, String grpName, String inviterId,
                       String inviterCode, String inviterName, String name, String phone, String positionName,
                       String applyType, int status, String statusName, int userType, String userTypeName) {
        this.grpCode = grpCode;
        this.remark = remark;
        this.deptName = deptName;
        this.id = id;
        this.grpName = grpName;
        this.inviterId = inviterId;
        this.inviterCode = inviterCode;
        this.inviterName = inviterName;
        this.name = name;
        this.phone = phone;
        this.positionName = positionName;
        this.applyType = applyType;
        this.status = status;
        this.statusName = statusName;
        this.userType = userType;
        this.userTypeName = userTypeName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getId() {
        return id;
    }

    public String getGrpName() {
        return grpName;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getStatus() {
        return status;
    }

    public int getUserType() {
        return userType;
    }

    public String getApproverName() {
        return approverName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a contract with createFromParcel: the twelve constructor strings come
        // first, then statusName at 12, userTypeName at 13 and approverName at 14. A new field
        // must be added on both sides.
        dest.writeStringArray(new String[]{grpCode, remark, deptName, id, grpName, inviterId, inviterCode, inviterName,
                name, phone, positionName, applyType, statusName, userTypeName, approverName});
        // The two ints follow the array, status first, and are read back in that same order.
        dest.writeInt(status);
        dest.writeInt(userType);
    }

    public static final Creator<ApplyMember> CREATOR = new Creator<ApplyMember>() {
        @Override
        public ApplyMember createFromParcel(Parcel in) {
            String[] s = in.createStringArray();
            int status = in.readInt();
            // The constructor places status between s[11] and s[12]. The second readInt, for
            // userType, runs after status was read above, because Java evaluates arguments from
            // left to right.
            ApplyMember m = new ApplyMember(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
                    status, s[12], in.readInt(), s[13]);
            m.approverName = s[14];
            return m;
        }

        @Override
        public ApplyMember[] newArray(int size) {
            return new ApplyMember[size];
        }
    };
}
