/*
 * Maps the reply listing the roles the user can switch to. Its data array holds role entries, each
 * carrying user, sales and role identifiers, a user type, a manager flag and a head picture.
 */
package velmerex.main.home.bean;

import java.util.List;

/**
 * 可切换的门店角色 (/sfapi/Users/GetShiftUsrList).
 */
public class HomeRoleList {
    private int msgcode;
    private List<HomeRole> data;

    public List<HomeRole> getData() {
        return data;
    }

    /**
     * Every field is a String, so identifiers and the manager flag are read as text, and Gson
     * leaves a field null when the reply omits it.
     */
    public static class HomeRole {
        private String userID;
        private String userName;
        private String salesID;
        private String roleId;
        private String roleName;
        private String usrType;
        private String ifManager;
        private String headPic;

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getSalesID() {
            return salesID;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getUsrType() {
            return usrType;
        }

        public String getIfManager() {
            return ifManager;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
