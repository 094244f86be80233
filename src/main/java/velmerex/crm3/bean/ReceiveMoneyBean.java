/*
 * Order receipt details: getData() gives the payer, a total amount and a list of DetailsBean rows,
 * each with time, barcode, method, payee and amount.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 订单收款明细 (/storejps/Orders/GetReceiptDetails)
 */
public class ReceiveMoneyBean {

    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() { return msgcode; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String payer;
        /**
         * totalAmount is a double while each row's amount is text, so rows must be parsed before
         * they can be added up or compared with this total.
         */
        private double totalAmount;
        private List<DetailsBean> details;

        public String getPayer() { return payer; }
        public double getTotalAmount() { return totalAmount; }
        public List<DetailsBean> getDetails() { return details; }

        public static class DetailsBean {
            private String occurTime;
            private String barcode;
            private String method;
            private String payee;
            private String amount;

            public String getOccurTime() { return occurTime; }
            public String getBarcode() { return barcode; }
            public String getMethod() { return method; }
            public String getPayee() { return payee; }
            public String getAmount() { return amount; }
        }
    }
}
