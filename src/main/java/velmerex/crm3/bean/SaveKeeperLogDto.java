/*
 * Mirrors the nested body of a daily log save: a log id plus five sections for plan summary,
 * customer, transaction, receivables and attendance. Each section is a static nested bean made
 * only of string fields, whose names equal the keys in the sample above. Every figure, including
 * counts and money amounts, is kept as a string such as "0", and nothing here parses or checks it.
 * Attendance nests two more beans, one for today and one for tomorrow, with the same two fields.
 * The nested classes are static, so each can be created on its own without an enclosing
 * SaveKeeperLogDto.
 */
package velmerex.crm3.bean;

public class SaveKeeperLogDto {

    /**
     * logId : null
     * planSummary : {"todayDone":"","tomorrowPlan":""}
     * customerSituation : {"inStore":"0","leavePhone":"0","collectPhone":"0","callPhone":"0"}
     * transSituation : {"orderToday":"0","depositAmout":"0","forecastValue":"0","accumDepositAmout":"0","accumReservOrder":"0","accumOrderForecastValue":"0"}
     * recevSituation : {"contractToday":"0","tailMoney":"0","contractMoney":"0","accmContract":"0","totalTailMoney":"0","totalContractMoney":"0"}
     * attenSituation : {"today":{"staff":"0","nonStaff":"0"},"tomorrow":{"staff":"0","nonStaff":"0"}}
     */

    private String logId;
    /**
     * Each section stays null until set; nothing in this class creates the nested beans, so
     * callers must build or deserialize them before they read a section's fields.
     */
    private PlanSummaryBean planSummary;
    private CustomerSituationBean customerSituation;
    private TransSituationBean transSituation;
    private RecevSituationBean recevSituation;
    private AttenSituationBean attenSituation;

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

    public CustomerSituationBean getCustomerSituation() {
        return customerSituation;
    }

    public void setCustomerSituation(CustomerSituationBean customerSituation) {
        this.customerSituation = customerSituation;
    }

    public TransSituationBean getTransSituation() {
        return transSituation;
    }

    public void setTransSituation(TransSituationBean transSituation) {
        this.transSituation = transSituation;
    }

    public RecevSituationBean getRecevSituation() {
        return recevSituation;
    }

    public void setRecevSituation(RecevSituationBean recevSituation) {
        this.recevSituation = recevSituation;
    }

    public AttenSituationBean getAttenSituation() {
        return attenSituation;
    }

    public void setAttenSituation(AttenSituationBean attenSituation) {
        this.attenSituation = attenSituation;
    }

    /**
     * Free-text section holding what was done today and the plan for tomorrow; the sample shows
     * both empty.
     */
    public static class PlanSummaryBean {
        /**
         * todayDone :
         * tomorrowPlan :
         */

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
     * Counters held as strings. Getters return the stored value or null when it was never set;
     * they do not fall back to the "0" shown in the sample.
     */
    public static class CustomerSituationBean {
        /**
         * inStore : 0
         * leavePhone : 0
         * collectPhone : 0
         * callPhone : 0
         */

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
     * Transaction figures mixing counts and amounts, all kept as strings. Converting them to
     * numbers is up to whoever reads them.
     */
    public static class TransSituationBean {
        /**
         * orderToday : 0
         * depositAmout : 0
         * forecastValue : 0
         * accumDepositAmout : 0
         * accumReservOrder : 0
         * accumOrderForecastValue : 0
         */

        private String orderToday;
        private String depositAmout;
        private String forecastValue;
        private String accumDepositAmout;
        private String accumReservOrder;
        private String accumOrderForecastValue;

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

        public String getAccumOrderForecastValue() {
            return accumOrderForecastValue;
        }

        public void setAccumOrderForecastValue(String accumOrderForecastValue) {
            this.accumOrderForecastValue = accumOrderForecastValue;
        }
    }

    /**
     * Receivables figures for today and their running totals, kept as strings like the other
     * sections.
     */
    public static class RecevSituationBean {
        /**
         * contractToday : 0
         * tailMoney : 0
         * contractMoney : 0
         * accmContract : 0
         * totalTailMoney : 0
         * totalContractMoney : 0
         */

        private String contractToday;
        private String tailMoney;
        private String contractMoney;
        private String accmContract;
        private String totalTailMoney;
        private String totalContractMoney;
        /**
         * These two fields are not in the sample above, so a body shaped exactly like the sample
         * leaves them null.
         */
        private String refundAmount;
        private String accumReturn;

        public String getContractToday() {
            return contractToday;
        }

        public void setContractToday(String contractToday) {
            this.contractToday = contractToday;
        }

        public String getTailMoney() {
            return tailMoney;
        }

        public void setTailMoney(String tailMoney) {
            this.tailMoney = tailMoney;
        }

        public String getContractMoney() {
            return contractMoney;
        }

        public void setContractMoney(String contractMoney) {
            this.contractMoney = contractMoney;
        }

        public String getAccmContract() {
            return accmContract;
        }

        public void setAccmContract(String accmContract) {
            this.accmContract = accmContract;
        }

        public String getTotalTailMoney() {
            return totalTailMoney;
        }

        public void setTotalTailMoney(String totalTailMoney) {
            this.totalTailMoney = totalTailMoney;
        }

        public String getTotalContractMoney() {
            return totalContractMoney;
        }

        public void setTotalContractMoney(String totalContractMoney) {
            this.totalContractMoney = totalContractMoney;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getAccumReturn() {
            return accumReturn;
        }

        public void setAccumReturn(String accumReturn) {
            this.accumReturn = accumReturn;
        }
    }

    /**
     * today and tomorrow use two separate classes with identical fields, so one cannot be assigned
     * to the other; copying between them means setting staff and nonStaff one by one.
     */
    public static class AttenSituationBean {
        /**
         * today : {"staff":"0","nonStaff":"0"}
         * tomorrow : {"staff":"0","nonStaff":"0"}
         */

        private TodayBean today;
        private TomorrowBean tomorrow;

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public TomorrowBean getTomorrow() {
            return tomorrow;
        }

        public void setTomorrow(TomorrowBean tomorrow) {
            this.tomorrow = tomorrow;
        }

        /**
         * Headcounts for today, split into staff and non-staff, both as strings.
         */
        public static class TodayBean {
            /**
             * staff : 0
             * nonStaff : 0
             */

            private String staff;
            private String nonStaff;

            public String getStaff() {
                return staff;
            }

            public void setStaff(String staff) {
                this.staff = staff;
            }

            public String getNonStaff() {
                return nonStaff;
            }

            public void setNonStaff(String nonStaff) {
                this.nonStaff = nonStaff;
            }
        }

        /**
         * Same shape as TodayBean but a distinct type, holding the counts for tomorrow.
         */
        public static class TomorrowBean {
            /**
             * staff : 0
             * nonStaff : 0
             */

            private String staff;
            private String nonStaff;

            public String getStaff() {
                return staff;
            }

            public void setStaff(String staff) {
                this.staff = staff;
            }

            public String getNonStaff() {
                return nonStaff;
            }

            public void setNonStaff(String nonStaff) {
                this.nonStaff = nonStaff;
            }
        }
    }
}
