/*
 * Response wrapper for a user profile: msgcode, msg and success describe the call, and data holds
 * a DataBean with nested PersonBean and RoleBean entries. Its getters fill gaps: getData
 * substitutes an empty DataBean, and several DataBean getters fall back to another field when
 * their own is missing. Setters store raw values. Most String getters normalize through
 * ComTools.ToString, while getMsg, getUserName and getGrpName can return the stored value
 * unchanged.
 */
package velmerex.crm4.training.model;

import java.util.List;

import repository.tools.ComTools;

public class MeMineBean {


    /**
     * msgcode : 1
     * msg :
     * data : {"avatar":"","grpId":"","grpName":"","grpType":"00","level":0,"name":"","points":0,"post":"","roleName":"","storeName":"","userId":""}
     * success : true
     */

    private int msgcode;
    /**
     * getMsg returns this field raw, so it can be null, unlike the fields wrapped in ToString.
     */
    private String msg;
    private DataBean data;
    private boolean success;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        // When data is missing, every call builds a fresh DataBean that is not stored, so values
        // set on that substitute are lost and two calls return different objects.
        return data==null?new DataBean():data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * User payload with profile, store, score and role fields; the getters for role, group and
     * user names fall back to related fields when their own are missing.
     */
    public static class DataBean {
        /**
         * 头像
         */
        private String avatar;
        /**
         * 店面ID
         */
        private String grpId;
        /**
         * 店面名称
         */
        private String grpName;
        /**
         * 店面类型
         */
        private String grpType;
        /**
         * 等级
         */
        private double level;
        /**
         * 姓名
         */
        private String name;
        /**
         * 积分
         */
        private int points;
        /**
         * 岗位
         */
        private String post;
        /**
         * 角色名称
         */
        private String roleName;
        /**
         * 店面名称
         * */
        private String storeName;

        /**
         * 成长值
         */
        private int growthValue;

        /**
         * Plain int with a getter and a setter, 0 until set.
         */
        private int performance;

        private String userId;
        // 是否是游客账户 1：可以分享名片 0:非游客
        private String ifEnableRecord="1";
        /**
         * 人员tab-个人信息
         * {
         *    "nickName": "string",
         *    "sex": 0,
         *    "birthday": "string",
         *    "phone": "string",
         *    "qrCard": "string"
         *  }
         * */
        private MeMineBean.PersonBean personBean;

        /**
         * Kept separate from name; getUserName returns name instead while this field is null.
         */
        private String userName;

        /**
         * Returned as the same list reference that was set, and null until then.
         */
        private List<MeMineBean.RoleBean> roleIdList;


        public int getPerformance() {
            return performance;
        }

        public void setPerformance(int performance) {
            this.performance = performance;
        }

        public String getStoreName() {
            return ComTools.ToString(storeName);
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(int growthValue) {
            this.growthValue = growthValue;
        }

        public String getName() {
            return ComTools.ToString(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Kept as a double, so a fractional level such as 2.5 is not truncated.
         */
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

        /**
         * Uses the post when the ToString result equals ""; for example, roleName "" with post
         * "Clerk" returns "Clerk". Unlike getGrpName, nothing is written back to roleName.
         */
        public String getRoleName() {
            String role = ComTools.ToString(roleName);
            if (role.equals(""))
                role = getPost();
            return role;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getPost() {
            return ComTools.ToString(post);
        }

        public void setPost(String post) {
            this.post = post;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getGrpId() {
            return ComTools.ToString(grpId);
        }

        public void setGrpId(String grpId) {
            this.grpId = grpId;
        }

        /**
         * Treats null, "" and the literal text "null" as missing and then overwrites grpName with
         * getStoreName(), so reading changes state. For example, grpName "null" with storeName
         * "Shop A" stores and returns "Shop A". A present value is returned as is, without
         * ToString.
         */
        public String getGrpName() {
            if (grpName==null || grpName.equals("") || grpName.equals("null"))
                grpName = getStoreName();
            return grpName;
        }

        public void setGrpName(String grpName) {
            this.grpName = grpName;
        }

        /**
         * DataBean has no setter for grpType, and reads of it go through formatNum.
         */
        public String getGrpType() {
            return ComTools.formatNum(grpType);
        }

        /**
         * Returns the nested bean as stored, which is null if none was set.
         */
        public MeMineBean.PersonBean getPersonBean() {
            return personBean;
        }

        public void setPersonBean(MeMineBean.PersonBean personBean) {
            this.personBean = personBean;
        }

        public String getUserId() {
            return ComTools.ToString(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Falls back to the raw name field rather than getName(), so a null userName together with
         * a null name returns null.
         */
        public String getUserName() {
            if (userName == null)
                return name;
            else
                return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * The field starts at "1" and a null maps back to "1", so this never returns null.
         */
        public String getIfEnableRecord() {
            return ifEnableRecord == null ?"1":ifEnableRecord;
        }

        public void setIfEnableRecord(String ifEnableRecord) {
            this.ifEnableRecord = ifEnableRecord;
        }

        public void setRoleIdList(List<MeMineBean.RoleBean> roleIdList) {
            this.roleIdList = roleIdList;
        }

        public List<MeMineBean.RoleBean> getRoleIdList() {
            return roleIdList;
        }
    }

    /**
     * Personal info block held by DataBean.personBean; every String getter wraps its field in
     * ComTools.ToString, and sex is a raw int that is 0 until set.
     */
    public static class PersonBean {
        private String avatar;
        private String post;
        private int sex;
        private String phone;
        private String nickName;
        private String birthday;
        private String qrCard;
        private String employeeNamey;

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

        public String getNickName() {
            return ComTools.ToString(nickName);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return ComTools.ToString(phone);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBirthday() {
            return ComTools.ToString(birthday);
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getQrCard() {
            return ComTools.ToString(qrCard);
        }

        public void setQrCard(String qrCard) {
            this.qrCard = qrCard;
        }

        public String getEmployeeNamey() {
            return ComTools.ToString(employeeNamey);
        }

        public void setEmployeeNamey(String employeeNamey) {
            this.employeeNamey = employeeNamey;
        }
    }

    /**
     * Role entry with getters only; all three wrap their field in ComTools.ToString, and
     * DataBean.roleIdList holds the list of these entries.
     */
    public static class RoleBean {
        private String roleId;
        private String roleType;//部门职位ID
        private String roleName;//部门职位名称

        public String getRoleId() {
            return ComTools.ToString(roleId);
        }

        public String getRoleType() {
            return ComTools.ToString(roleType);
        }

        public String getRoleName() {
            return ComTools.ToString(roleName);
        }
    }
}
