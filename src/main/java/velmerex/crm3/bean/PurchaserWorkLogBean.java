/*
 * Models a response envelope for one work log: an int status code, a message and a DataBean. The
 * DataBean holds a log id, an int status and four nested sections, each reached through its own
 * getter and null when absent. Every accessor at every level is a plain get/set pair, so nothing
 * is formatted, defaulted or validated here. Callers must null-check each section before reading
 * its fields.
 */
package velmerex.crm3.bean;

public class PurchaserWorkLogBean {

    /**
     * Primitive int that reads 0 when never set, so 0 cannot be told apart from a missing code.
     */
    private int msgcode;
    private DataBean data;
    private String msg;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, as are the four section classes inside it, so each can be built without
     * an outer instance; the nesting only scopes the names.
     */
    public static class DataBean {

        private DailyCommentBean dailyComment;
        private PlanSummaryBean planSummary;
        /**
         * logId and status are primitive ints that read 0 when unset, while the four section
         * fields are references that stay null.
         */
        private int logId;
        private TransSituationBean transSituation;
        private int status;
        private CustomerSituationBean customerSituation;

        /**
         * Returns the section as stored. It is null when never set, so dereferencing it without a
         * check throws NullPointerException.
         */
        public DailyCommentBean getDailyComment() {
            return dailyComment;
        }

        public void setDailyComment(DailyCommentBean dailyComment) {
            this.dailyComment = dailyComment;
        }

        public PlanSummaryBean getPlanSummary() {
            return planSummary;
        }

        public void setPlanSummary(PlanSummaryBean planSummary) {
            this.planSummary = planSummary;
        }

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public TransSituationBean getTransSituation() {
            return transSituation;
        }

        public void setTransSituation(TransSituationBean transSituation) {
            this.transSituation = transSituation;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public CustomerSituationBean getCustomerSituation() {
            return customerSituation;
        }

        public void setCustomerSituation(CustomerSituationBean customerSituation) {
            this.customerSituation = customerSituation;
        }

        /**
         * Holds a single comment: the poster's userId and userName, the text, the comment's own id
         * and postTime. All are strings, so postTime is kept exactly as given with no date
         * parsing.
         */
        public static class DailyCommentBean {

            private String userId;
            private String content;
            private String id;
            private String postTime;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPostTime() {
                return postTime;
            }

            public void setPostTime(String postTime) {
                this.postTime = postTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Two free-text strings returned exactly as set; an unset one reads as null, not as an
         * empty string.
         */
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

        /**
         * Counts and amounts are stored as strings, so callers must parse them before doing
         * arithmetic. For example, joining "5" and "3" with + gives "53", not 8.
         */
        public static class TransSituationBean {

            private String accumReservOrder;
            private String forecastValue;
            /**
             * Unlike its siblings, this field is typed Object. It keeps whatever value is set, so
             * callers must check its runtime type before casting.
             */
            private Object accumOrderForecastValue;
            private String orderToday;
            private String accumDepositAmout;
            private String depositAmout;

            public String getAccumReservOrder() {
                return accumReservOrder;
            }

            public void setAccumReservOrder(String accumReservOrder) {
                this.accumReservOrder = accumReservOrder;
            }

            public String getForecastValue() {
                return forecastValue;
            }

            public void setForecastValue(String forecastValue) {
                this.forecastValue = forecastValue;
            }

            public Object getAccumOrderForecastValue() {
                return accumOrderForecastValue;
            }

            public void setAccumOrderForecastValue(Object accumOrderForecastValue) {
                this.accumOrderForecastValue = accumOrderForecastValue;
            }

            public String getOrderToday() {
                return orderToday;
            }

            public void setOrderToday(String orderToday) {
                this.orderToday = orderToday;
            }

            public String getAccumDepositAmout() {
                return accumDepositAmout;
            }

            public void setAccumDepositAmout(String accumDepositAmout) {
                this.accumDepositAmout = accumDepositAmout;
            }

            /**
             * The per-day and accumulated deposit values are separate fields, and this class never
             * derives one from the other.
             */
            public String getDepositAmout() {
                return depositAmout;
            }

            public void setDepositAmout(String depositAmout) {
                this.depositAmout = depositAmout;
            }
        }

        /**
         * Four string counters returned unchanged. Like the other sections, nothing is converted
         * to numbers here, so an unset field reads as null.
         */
        public static class CustomerSituationBean {

            private String callPhone;
            private String inStore;
            private String collectPhone;
            private String leavePhone;

            public String getCallPhone() {
                return callPhone;
            }

            public void setCallPhone(String callPhone) {
                this.callPhone = callPhone;
            }

            public String getInStore() {
                return inStore;
            }

            public void setInStore(String inStore) {
                this.inStore = inStore;
            }

            public String getCollectPhone() {
                return collectPhone;
            }

            public void setCollectPhone(String collectPhone) {
                this.collectPhone = collectPhone;
            }

            public String getLeavePhone() {
                return leavePhone;
            }

            public void setLeavePhone(String leavePhone) {
                this.leavePhone = leavePhone;
            }
        }
    }
}
