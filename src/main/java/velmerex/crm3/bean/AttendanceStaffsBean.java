/*
 * Carries a status code, a message and a flat list of staff entries, each with a user id, a name
 * and a status type kept as text.
 */
package velmerex.crm3.bean;

import java.util.List;

public class AttendanceStaffsBean {
    private int msgcode;
    private String msg;
    private List<DataBean> data;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        /**
         * statusType is a String, so status checks must compare text.
         */
        private String statusType;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getStatusType() {
            return statusType;
        }
    }
}
