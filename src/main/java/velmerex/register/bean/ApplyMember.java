package velmerex.register.bean;

import java.io.Serializable;

/**
 * 申请加入的成员
 */
public class ApplyMember implements Serializable {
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
}
