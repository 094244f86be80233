/*
 * The profile of a registering user, taken from a reply: data holds one RegisterUserBean with the
 * organisation, department, position, identity-card fields and identity-card images. No
 * constructor or setter assigns these fields, so they are only filled by reflective parsing such
 * as Gson's.
 */
package velmerex.register.bean;

import java.util.List;

/**
 * 注册用户信息
 */
public class RegisterUserInfo {
    private RegisterUserBean data;

    public RegisterUserBean getData() {
        return data;
    }

    public static class RegisterUserBean {
        private String name;
        private String phone;
        private String grpId;
        private String grpName;
        private String deptId;
        private String deptName;
        private String positionName;
        private String idCard;
        /**
         * This list is null when the reply has no images, so iterate only after a null check.
         */
        private List<String> idCardImgList;
        private String nickName;
        /**
         * status and userType are ints, so they read as 0 when the reply leaves them out.
         */
        private int status;
        private int userType;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGrpId() {
            return grpId;
        }

        public String getGrpName() {
            return grpName;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getIdCard() {
            return idCard;
        }

        public List<String> getIdCardImgList() {
            return idCardImgList;
        }

        public String getNickName() {
            return nickName;
        }

        public int getStatus() {
            return status;
        }

        public int getUserType() {
            return userType;
        }
    }
}
