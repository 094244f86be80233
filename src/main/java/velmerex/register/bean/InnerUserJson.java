/*
 * Collects the profile sent when an internal employee's join request is approved. Callers fill it
 * through the setters, and beanToJson turns it into JSON with Gson. Gson names each key after its
 * field, so renaming a field changes the request. Fields left unset stay null and a default Gson
 * omits them. ifUser and status are ints, so they are always written, as 0 when never set.
 */
package velmerex.register.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 同意内部员工加入时提交的资料
 */
public class InnerUserJson {
    private String userId;
    private String grpId;
    private String deptId;
    private String nickName;
    private String phone;
    private String idCard;
    private String email;
    private String wechat;
    private String qq;
    private String birth;
    private String joinDate;
    private String college;
    private String drivingLicenseId;
    private int ifUser;
    private int status;
    /**
     * The list is stored as given and only read when beanToJson runs, so the caller's later
     * changes to it still reach the JSON.
     */
    private List<String> attachments;

    /**
     * The method is static and takes the bean as an argument; Gson turns a null bean into the text
     * null.
     */
    public static String beanToJson(InnerUserJson bean) {
        return new Gson().toJson(bean);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setDrivingLicenseId(String drivingLicenseId) {
        this.drivingLicenseId = drivingLicenseId;
    }

    public void setIfUser(int ifUser) {
        this.ifUser = ifUser;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
