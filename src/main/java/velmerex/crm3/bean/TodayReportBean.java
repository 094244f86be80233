/*
 * Response for a daily report: msgcode and msg give the outcome, and DataBean holds today's counts
 * and amounts, all read-only.
 */
package velmerex.crm3.bean;

public class TodayReportBean {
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
        private int cstQty;
        private int newCstQty;
        /**
         * Customer and order counts are ints while order and received amounts are doubles;
         * monthTargetRate is a string, so it is shown or parsed by the caller rather than computed
         * here.
         */
        private int newOrdQty;
        private double ordAmt;
        private String monthTargetRate;
        private double receivedAmt;

        public int getCstQty() {
            return cstQty;
        }

        public int getNewCstQty() {
            return newCstQty;
        }

        public int getNewOrdQty() {
            return newOrdQty;
        }

        public double getOrdAmt() {
            return ordAmt;
        }

        public String getMonthTargetRate() {
            return monthTargetRate;
        }

        public double getReceivedAmt() {
            return receivedAmt;
        }
    }
}
