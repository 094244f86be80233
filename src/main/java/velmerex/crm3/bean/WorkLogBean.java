package velmerex.crm3.bean;

import java.util.List;

public class WorkLogBean {
    private int msgcode;
    private String msg;
    private DataBean data;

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
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String logId;
            private String logType;
            private String userName;
            private String logTime;
            private int isComment;
            private PlanSummaryBean planSummary;

            public String getLogId() {
                return logId;
            }

            public void setLogId(String logId) {
                this.logId = logId;
            }

            public String getLogType() {
                return logType;
            }

            public void setLogType(String logType) {
                this.logType = logType;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getLogTime() {
                return logTime;
            }

            public void setLogTime(String logTime) {
                this.logTime = logTime;
            }

            public int getIsComment() {
                return isComment;
            }

            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }

            public PlanSummaryBean getPlanSummary() {
                return planSummary;
            }

            public void setPlanSummary(PlanSummaryBean planSummary) {
                this.planSummary = planSummary;
            }

            public static class PlanSummaryBean {
                private String todayDone;
                private String tomorrowPlan;

                public String getTodayDone() {
                    return todayDone;
                }

                public void setTodayDone(String todayDone) {
                    this.todayDone = todayDone;
                }

                public String getTomorrowPlan() {
                    return tomorrowPlan;
                }

                public void setTomorrowPlan(String tomorrowPlan) {
                    this.tomorrowPlan = tomorrowPlan;
                }
            }
        }
    }
}
