/*
 * Response for a work log list: msgcode and msg give the outcome, and data.list holds the entries.
 * Each ListBean has an id, type, user name, time string, an int comment flag and a PlanSummaryBean
 * with today's done text and tomorrow's plan. Every field is read-only.
 */
package velmerex.crm3.bean;

import java.util.List;

public class WorkLogBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String logId;
            private String logType;
            private String userName;
            private String logTime;
            /**
             * isComment is an int rather than a boolean; this class attaches no meaning to its
             * values.
             */
            private int isComment;
            /**
             * planSummary is null unless the source provides it, so check it before reading
             * todayDone or tomorrowPlan.
             */
            private PlanSummaryBean planSummary;

            public String getLogId() {
                return logId;
            }

            public String getLogType() {
                return logType;
            }

            public String getUserName() {
                return userName;
            }

            public String getLogTime() {
                return logTime;
            }

            public int getIsComment() {
                return isComment;
            }

            public PlanSummaryBean getPlanSummary() {
                return planSummary;
            }

            public static class PlanSummaryBean {
                private String todayDone;
                private String tomorrowPlan;

                public String getTodayDone() {
                    return todayDone;
                }

                public String getTomorrowPlan() {
                    return tomorrowPlan;
                }
            }
        }
    }
}
