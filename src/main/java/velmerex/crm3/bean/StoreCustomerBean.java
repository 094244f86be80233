package velmerex.crm3.bean;

public class StoreCustomerBean {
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
        private int highSeasCst;
        private int intendedCst;
        private int payCst;
        private int potentialCst;
        private int dealCst;
        private int afterSaleCst;

        public int getHighSeasCst() {
            return highSeasCst;
        }

        public void setHighSeasCst(int highSeasCst) {
            this.highSeasCst = highSeasCst;
        }

        public int getIntendedCst() {
            return intendedCst;
        }

        public void setIntendedCst(int intendedCst) {
            this.intendedCst = intendedCst;
        }

        public int getPayCst() {
            return payCst;
        }

        public void setPayCst(int payCst) {
            this.payCst = payCst;
        }

        public int getPotentialCst() {
            return potentialCst;
        }

        public void setPotentialCst(int potentialCst) {
            this.potentialCst = potentialCst;
        }

        public int getDealCst() {
            return dealCst;
        }

        public void setDealCst(int dealCst) {
            this.dealCst = dealCst;
        }

        public int getAfterSaleCst() {
            return afterSaleCst;
        }

        public void setAfterSaleCst(int afterSaleCst) {
            this.afterSaleCst = afterSaleCst;
        }
    }
}
