/*
 * Holds the figures a guide's daily work report starts from: customer contact counts, transaction
 * amounts, a log id and a plan summary. The nested classes mirror the JSON objects in the doc
 * comment. Every count and money amount, such as "1.00", is kept as a string and never parsed
 * here.
 */
package velmerex.crm3.bean;

public class GetGuideCreateWorkDailyBean {


    /**
     * customerSituation : {"inStore":"0","leavePhone":"0","callPhone":"0","collectPhone":"0"}
     * transSituation : {"accumDepositAmout":"1.00","depositAmout":"0.00","forecastValue":"0.00","accumReservOrder":"2","orderToday":"0"}
     * logId : 22229
     * planSummary : null
     */

    private CustomerSituationBean customerSituation;
    private TransSituationBean transSituation;
    private String logId;
    /**
     * Typed as Object because the sample shows only null. Callers must check for null and for the
     * actual type before casting it.
     */
    private Object planSummary;

    public CustomerSituationBean getCustomerSituation() {
        return customerSituation;
    }

    public void setCustomerSituation(CustomerSituationBean customerSituation) {
        this.customerSituation = customerSituation;
    }

    public String getLogId() {
        return logId;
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

    public TransSituationBean getTransSituation() {
        return transSituation;
    }

    public void setTransSituation(TransSituationBean transSituation) {
        this.transSituation = transSituation;
    }

    /**
     * It has getters only, so its private fields can be filled only by code that writes fields
     * directly, such as reflection-based deserialisation.
     */
    public static class CustomerSituationBean {
        /**
         * inStore : 0
         * leavePhone : 0
         * callPhone : 0
         * collectPhone : 0
         */

        private String inStore;
        private String leavePhone;
        private String callPhone;
        private String collectPhone;

        public String getInStore() {
            return inStore;
        }

        public String getLeavePhone() {
            return leavePhone;
        }

        public String getCollectPhone() {
            return collectPhone;
        }

        public String getCallPhone() {
            return callPhone;
        }

    }

    /**
     * It has getters only, like CustomerSituationBean. The amounts arrive as two-decimal strings
     * and the order counts as integer strings.
     */
    public static class TransSituationBean {
        /**
         * accumDepositAmout : 1.00
         * depositAmout : 0.00
         * forecastValue : 0.00
         * accumReservOrder : 2
         * orderToday : 0
         */

        private String accumDepositAmout;
        private String depositAmout;
        private String forecastValue;
        private String accumReservOrder;
        private String orderToday;

        public String getOrderToday() {
            return orderToday;
        }



        public String getDepositAmout() {
            return depositAmout;
        }


        public String getForecastValue() {
            return forecastValue;
        }


        public String getAccumDepositAmout() {
            return accumDepositAmout;
        }


        public String getAccumReservOrder() {
            return accumReservOrder;
        }


    }
}
