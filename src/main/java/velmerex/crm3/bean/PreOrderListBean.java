/*
 * Pre-order list response: msgcode and msg report the call's outcome, and getData().getList()
 * yields one ListBean per order with its id, number, building, address, dispatch date, customer
 * name and mobile. There are no setters, so values stay as filled.
 */
package velmerex.crm3.bean;

import java.util.List;

public class PreOrderListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each row keeps values as received: distributeDate is plain text that is never parsed
         * here, and an absent orderId reads as 0.
         */
        public static class ListBean {
            private int orderId;
            private String orderNo;
            private String buildName;
            private String address;
            private String distributeDate;
            private String customerName;
            private String mobile;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getAddress() {
                return address;
            }

            public String getDistributeDate() {
                return distributeDate;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
