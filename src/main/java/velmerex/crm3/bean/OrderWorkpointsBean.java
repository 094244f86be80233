/*
 * Models a response envelope: an int status code, a message string and a nested DataBean holding
 * one id and eight int scores. Callers read msgcode and msg, then getData, which returns null when
 * nothing was set. All accessors are plain get/set pairs with no conversion.
 */
package velmerex.crm3.bean;

public class OrderWorkpointsBean {

    /**
     * Primitive int, so it reads 0 when never set, and a zero code cannot be told apart from a
     * missing one.
     */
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

    /**
     * Static nested class, so it can be built without an outer instance. All its fields are
     * primitive ints that default to 0, so an unset score reads as 0 rather than null.
     */
    public static class DataBean {

        /**
         * The eight score fields after fordid are independent. This class neither sums nor
         * validates them, so a negative value is stored and returned as given.
         */
        private int fordid;
        private int fmeasurescore;
        private int fdesignscore;
        private int fremeasurescore;
        private int fsetmeasurescore;
        private int fdealscore;
        private int fdlvscore;
        private int finstscore;
        private int fclosescore;

        public int getFordid() {
            return fordid;
        }

        public void setFordid(int fordid) {
            this.fordid = fordid;
        }

        public int getFmeasurescore() {
            return fmeasurescore;
        }

        public void setFmeasurescore(int fmeasurescore) {
            this.fmeasurescore = fmeasurescore;
        }

        public int getFdesignscore() {
            return fdesignscore;
        }

        public void setFdesignscore(int fdesignscore) {
            this.fdesignscore = fdesignscore;
        }

        public int getFremeasurescore() {
            return fremeasurescore;
        }

        public void setFremeasurescore(int fremeasurescore) {
            this.fremeasurescore = fremeasurescore;
        }

        public int getFsetmeasurescore() {
            return fsetmeasurescore;
        }

        public void setFsetmeasurescore(int fsetmeasurescore) {
            this.fsetmeasurescore = fsetmeasurescore;
        }

        public int getFdealscore() {
            return fdealscore;
        }

        public void setFdealscore(int fdealscore) {
            this.fdealscore = fdealscore;
        }

        public int getFdlvscore() {
            return fdlvscore;
        }

        public void setFdlvscore(int fdlvscore) {
            this.fdlvscore = fdlvscore;
        }

        public int getFinstscore() {
            return finstscore;
        }

        public void setFinstscore(int finstscore) {
            this.finstscore = finstscore;
        }

        public int getFclosescore() {
            return fclosescore;
        }

        public void setFclosescore(int fclosescore) {
            this.fclosescore = fclosescore;
        }
    }
}
