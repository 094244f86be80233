/*
 * Holds the data for a head's daily work report: customer contacts, transactions, receipts, and
 * staff attendance for today and tomorrow, plus a log id and a plan summary. Compared with
 * GetGuideCreateWorkDailyBean, it adds the receipt and attendance blocks and an accumulated order
 * forecast value, and every nested class has setters as well as getters. All figures stay as
 * strings in the nested classes, so any arithmetic needs parsing and a null or empty check first.
 * Only getLogId transforms its value, passing it through CommonUtils.formatStr before returning.
 */
package velmerex.crm3.bean;

import velmerex.crm3.tools.CommonUtils;

public class GetHeadCreateWorkDailyBean {

    /**
     * customerSituation : {"inStore":"0","leavePhone":"0","callPhone":"0","collectPhone":"0"}
     * transSituation : {"accumDepositAmout":"1.00","accumOrderForecastValue":"1.00","depositAmout":"0.00","forecastValue":"0.00","accumReservOrder":"2","orderToday":"0"}
     * recevSituation : {"accmContract":"2","totalContractMoney":"1.00","tailMoney":"0.00","totalTailMoney":"2.00","contractMoney":"0.70","contractToday":"1","refundAmount":"2.00","accumReturn":"2"}
     * logId : 53629
     * planSummary : null
     * attenSituation : {"today":{"nonStaff":"0","staff":"0"},"tomorrow":{"nonStaff":"0","staff":"0"}}
     */

    private String logId;
    /**
     * Typed as Object because the sample shows null. Check for null and for the runtime type
     * before casting.
     */
    private Object planSummary;
    private CustomerSituationBean customerSituation;
    private TransSituationBean transSituation;
    private RecevSituationBean recevSituation;
    private AttenSituationBean attenSituation;

    /**
     * This is the only getter in the file that does not return its raw field: it returns
     * CommonUtils.formatStr of the stored id, while setLogId stores the value unchanged.
     */
    public String getLogId() {
        return CommonUtils.formatStr(logId);
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public Object getPlanSummary() {
        return planSummary;
    }

    public void setPlanSummary(Object planSummary) {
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
     * The four contact counts are strings, and a missing key leaves its field null, not "0".
     */
    public static class CustomerSituationBean {
        /**
         * inStore : 0        0	进店客户
         * leavePhone : 0     0	进店留电
         * callPhone : 0      14	拨打电话
         * collectPhone : 0   16	收藏电话
         */

        private String inStore;
        private String leavePhone;
        private String callPhone;
        private String collectPhone;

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
     * Same shape as the guide bean's TransSituationBean, plus accumOrderForecastValue.
     */
    public static class TransSituationBean {
        /**
         * accumDepositAmout : 1.00   今日累计新增定金金额
         * accumOrderForecastValue : 1.00
         * depositAmout : 0.00
         * forecastValue : 0.00
         * accumReservOrder : 2
         * orderToday : 0
         */

        private String accumDepositAmout;
        /**
         * Appears only in the head report's transaction block; the guide variant has no matching
         * field.
         */
        private String accumOrderForecastValue;
        private String depositAmout;
        private String forecastValue;
        private String accumReservOrder;
        private String orderToday;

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
     * Holds eight receipt figures. Money values come as two-decimal strings like "0.70" and counts
     * as integer strings like "2"; none of them is parsed or summed here.
     */
    public static class RecevSituationBean {
        /**
         * accmContract : 2         累计新增定单
         * totalContractMoney : 1.00
         * tailMoney : 0.00
         * totalTailMoney : 2.00
         * contractMoney : 0.70
         * contractToday : 1
         * refundAmount : 2.00
         * accumReturn : 2
         */

        private String accmContract;
        private String totalContractMoney;
        private String tailMoney;
        private String totalTailMoney;
        private String contractMoney;
        private String contractToday;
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
     * Splits attendance into a today block and a tomorrow block, each with staff and nonStaff
     * counts.
     */
    public static class AttenSituationBean {
        /**
         * today : {"nonStaff":"0","staff":"0"}
         * tomorrow : {"nonStaff":"0","staff":"0"}
         */

        private TodayBean today;
        /**
         * Stays null when the key is missing, and so does today, so guard both before reading
         * counts.
         */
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
         * Has the same shape as TomorrowBean but is a separate type, so one cannot be assigned to
         * the other without copying its fields.
         */
        public static class TodayBean {
            /**
             * nonStaff : 0
             * staff : 0
             */

            private String nonStaff;
            private String staff;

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

        public static class TomorrowBean {
            /**
             * nonStaff : 0
             * staff : 0
             */

            private String nonStaff;
            private String staff;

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
