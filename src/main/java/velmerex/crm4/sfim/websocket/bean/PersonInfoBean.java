/*
 * Reply envelope for a user's profile: command, result code, message text and a nested PersonInfo.
 * Every field is read-only through getters. Nothing here checks the code before data is read.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 用户信息的回复(command 18)
 */
public class PersonInfoBean implements Serializable {

    private String command;
    private int code;
    private String msg;
    private PersonInfo data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PersonInfo getData() {
        return data;
    }

    /**
     * Profile fields, all kept as strings, including sex. Any field not filled stays null, so
     * callers displaying them need null checks.
     */
    public static class PersonInfo implements Serializable {

        private String id;
        private String nick;
        private String realName;
        private String avatar;
        private String deptName;
        private String dutyName;
        private String phone;
        private String sign;
        private String sex;

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDutyName() {
            return dutyName;
        }

        public String getPhone() {
            return phone;
        }

        public String getSign() {
            return sign;
        }

        public String getSex() {
            return sex;
        }

    }
}
