/*
 * A store's customer counts: msgcode and msg report the call, and getData() gives six int totals,
 * one per field from highSeasCst to afterSaleCst.
 */
package velmerex.crm3.bean;

public class StoreCustomerBean {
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
        /**
         * Each count is a primitive int, so a count missing from the response reads as 0.
         */
        private int highSeasCst;
        private int intendedCst;
        private int payCst;
        private int potentialCst;
        private int dealCst;
        private int afterSaleCst;

        public int getHighSeasCst() {
            return highSeasCst;
        }

        public int getIntendedCst() {
            return intendedCst;
        }

        public int getPayCst() {
            return payCst;
        }

        public int getPotentialCst() {
            return potentialCst;
        }

        public int getDealCst() {
            return dealCst;
        }

        public int getAfterSaleCst() {
            return afterSaleCst;
        }
    }
}
