/*
 * Request body for setting attendance: a log id, two int values and a list of StaffsBean entries,
 * each naming a person and a status code. Every member is set-only.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设置考勤 (日志 id 与人员)
 */
public class SetAttendancestaffsBean implements Serializable {
    private String logId;
    /**
     * isToday and isAttendance are primitive ints, so each stays 0 unless set.
     */
    private int isToday;
    private int isAttendance;
    private List<StaffsBean> staffs;

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public void setIsAttendance(int isAttendance) {
        this.isAttendance = isAttendance;
    }

    public void setStaffs(List<StaffsBean> staffs) {
        this.staffs = staffs;
    }

    public static class StaffsBean implements Serializable {
        private String userId;
        private String userName;
        /**
         * Held as a string code, so a status is stored as text, for example "2" rather than 2.
         */
        private String statusType;  // 1 休息, 2 请假, 3 旷工

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setStatusType(String statusType) {
            this.statusType = statusType;
        }
    }
}
