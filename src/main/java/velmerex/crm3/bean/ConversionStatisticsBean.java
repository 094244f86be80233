/*
 * Holds a status envelope and one DataBean of conversion figures, as the sample in the class
 * comment shows: five stage counts and four stage-to-stage rates plus an overall rate. Nothing is
 * computed here; every value is stored and returned exactly as it was set. The counts are ints,
 * most rates are Strings, and intentToFinishRate is an untyped Object, so readers must handle
 * three kinds of values.
 */
package velmerex.crm3.bean;

public class ConversionStatisticsBean {

    /**msgcode : 1
     * msg : 查询成功
     * data : {"intentCount":5,"measureCount":5,"designCount":5,"dealCount":6,"finishCount":2,"intentToMeasureRate":"100","measureToDesignRate":"100","designToDealRate":"100","dealToFinishRate":"30","intentToFinishRate":null}
     * success : true
     */

    private int msgcode;
    private String msg;
    /**
     * Null until set, so a caller reading counts or rates must check it first.
     */
    private DataBean data;
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A static nested holder for the figures, with no behaviour besides its accessors.
     */
    public static class DataBean {
        /**
         * intentCount : 5
         * measureCount : 5
         * designCount : 5
         * dealCount : 6
         * finishCount : 2
         * intentToMeasureRate : 100
         * measureToDesignRate : 100
         * designToDealRate : 100
         * dealToFinishRate : 30
         * intentToFinishRate : null
         */

        private int intentCount;
        /**
         * Like intentCount, these counts are ints, so a count that was never set reads as 0 and
         * looks the same as a real zero.
         */
        private int measureCount;
        private int designCount;
        private int dealCount;
        private int finishCount;
        /**
         * The rates are Strings with no percent sign in the sample values ("100", "30"). The bean
         * does not derive them from the counts; dealToFinishRate, for example, is never recomputed
         * from dealCount and finishCount. Charting or comparing them needs parsing by the caller.
         */
        private String intentToMeasureRate;
        private String measureToDesignRate;
        private String designToDealRate;
        private String dealToFinishRate;
        /**
         * Typed Object rather than String, so whatever value is put here, including the null seen
         * in the sample, is kept without conversion.
         */
        private Object intentToFinishRate;

        public int getIntentCount() {
            return intentCount;
        }

        public void setIntentCount(int intentCount) {
            this.intentCount = intentCount;
        }

        public int getMeasureCount() {
            return measureCount;
        }

        public void setMeasureCount(int measureCount) {
            this.measureCount = measureCount;
        }

        public int getDesignCount() {
            return designCount;
        }

        public void setDesignCount(int designCount) {
            this.designCount = designCount;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public String getIntentToMeasureRate() {
            return intentToMeasureRate;
        }

        public void setIntentToMeasureRate(String intentToMeasureRate) {
            this.intentToMeasureRate = intentToMeasureRate;
        }

        public String getMeasureToDesignRate() {
            return measureToDesignRate;
        }

        public void setMeasureToDesignRate(String measureToDesignRate) {
            this.measureToDesignRate = measureToDesignRate;
        }

        public String getDesignToDealRate() {
            return designToDealRate;
        }

        public void setDesignToDealRate(String designToDealRate) {
            this.designToDealRate = designToDealRate;
        }

        public String getDealToFinishRate() {
            return dealToFinishRate;
        }

        public void setDealToFinishRate(String dealToFinishRate) {
            this.dealToFinishRate = dealToFinishRate;
        }

        /**
         * Returns the raw Object; callers must check for null and for the runtime type, because a
         * cast to String throws ClassCastException if another type was stored.
         */
        public Object getIntentToFinishRate() {
            return intentToFinishRate;
        }

        public void setIntentToFinishRate(Object intentToFinishRate) {
            this.intentToFinishRate = intentToFinishRate;
        }
    }
}
