package velmerex.crm3.bean;

public class TodayReportBean {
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

    public static class DataBean {
        private int cstQty;
        private int newCstQty;
        private int newOrdQty;
        private double ordAmt;
        private String monthTargetRate;
        private double receivedAmt;

        public int getCstQty() {
            return cstQty;
        }

        public void setCstQty(int cstQty) {
            this.cstQty = cstQty;
        }

        public int getNewCstQty() {
            return newCstQty;
        }

        public void setNewCstQty(int newCstQty) {
            this.newCstQty = newCstQty;
        }

        public int getNewOrdQty() {
            return newOrdQty;
        }

        public void setNewOrdQty(int newOrdQty) {
            this.newOrdQty = newOrdQty;
        }

        public double getOrdAmt() {
            return ordAmt;
        }

        public void setOrdAmt(double ordAmt) {
            this.ordAmt = ordAmt;
        }

        public String getMonthTargetRate() {
            return monthTargetRate;
        }

        public void setMonthTargetRate(String monthTargetRate) {
            this.monthTargetRate = monthTargetRate;
        }

        public double getReceivedAmt() {
            return receivedAmt;
        }

        public void setReceivedAmt(double receivedAmt) {
            this.receivedAmt = receivedAmt;
        }
    }
}
