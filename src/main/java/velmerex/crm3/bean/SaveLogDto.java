/*
 * Holds one log entry as a plain mutable container: a logId string plus three groups of values,
 * each group a static nested class with its own getters and setters. Nothing here validates,
 * converts or computes. Every field is a String kept exactly as set, including ones whose names
 * suggest amounts or counts. Any field that is never set stays null.
 */
package velmerex.crm3.bean;

public class SaveLogDto {

    /**
     * All three nested beans start null, so getCustomerSituation, getPlanSummary and
     * getTransSituation return null until a bean is set, and callers reading nested values must
     * check for that first.
     */
    private CustomerSituationBean customerSituation;
    /**
     * No format or uniqueness is checked, so any string is accepted, including null or empty.
     */
    private String logId;
    private PlanSummaryBean planSummary;
    private TransSituationBean transSituation;

    public CustomerSituationBean getCustomerSituation() {
        return customerSituation;
    }

    /**
     * Stores the caller's reference without copying, so later changes made through that same
     * nested object show up here too.
     */
    public void setCustomerSituation(CustomerSituationBean customerSituation) {
        this.customerSituation = customerSituation;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public PlanSummaryBean getPlanSummary() {
        return planSummary;
    }

    public void setPlanSummary(PlanSummaryBean planSummary) {
        this.planSummary = planSummary;
    }

    public TransSituationBean getTransSituation() {
        return transSituation;
    }

    public void setTransSituation(TransSituationBean transSituation) {
        this.transSituation = transSituation;
    }

    /**
     * Declared static, so it can be created as new SaveLogDto.CustomerSituationBean() without an
     * outer instance; its four fields are independent strings with no checks between them.
     */
    public static class CustomerSituationBean {

        private String inStore;
        private String leavePhone;
        private String collectPhone;
        private String callPhone;

        public String getInStore() {
            return inStore;
        }

        public void setInStore(String inStore) {
            this.inStore = inStore;
        }

        public String getLeavePhone() {
            return leavePhone;
        }

        public void setLeavePhone(String leavePhone) {
            this.leavePhone = leavePhone;
        }

        public String getCollectPhone() {
            return collectPhone;
        }

        public void setCollectPhone(String collectPhone) {
            this.collectPhone = collectPhone;
        }

        public String getCallPhone() {
            return callPhone;
        }

        public void setCallPhone(String callPhone) {
            this.callPhone = callPhone;
        }
    }

    /**
     * Both fields are free text and stay null until set.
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
     * Amount and count values are Strings, so "1200.50" stays exactly that text; arithmetic must
     * parse it first, and non-numeric text is not rejected here.
     */
    public static class TransSituationBean {

        private String orderToday;
        private String depositAmout;
        private String forecastValue;
        /**
         * The accumulated value is not derived from depositAmout or any other field here, so a
         * caller must set each one separately.
         */
        private String accumDepositAmout;
        private String accumReservOrder;

        public String getOrderToday() {
            return orderToday;
        }

        public void setOrderToday(String orderToday) {
            this.orderToday = orderToday;
        }

        public String getDepositAmout() {
            return depositAmout;
        }

        public void setDepositAmout(String depositAmout) {
            this.depositAmout = depositAmout;
        }

        public String getForecastValue() {
            return forecastValue;
        }

        public void setForecastValue(String forecastValue) {
            this.forecastValue = forecastValue;
        }

        public String getAccumDepositAmout() {
            return accumDepositAmout;
        }

        public void setAccumDepositAmout(String accumDepositAmout) {
            this.accumDepositAmout = accumDepositAmout;
        }

        public String getAccumReservOrder() {
            return accumReservOrder;
        }

        public void setAccumReservOrder(String accumReservOrder) {
            this.accumReservOrder = accumReservOrder;
        }
    }
}
