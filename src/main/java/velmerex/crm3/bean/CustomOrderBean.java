/*
 * Holds a customer's orders as a DataBean list of ListBean rows, each with an order id and number
 * and the customer's id and name.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户订单
 */
public class CustomOrderBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * setList replaces the whole row list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Through this class customerId and customerName can only be written, and ordID and
         * orderNo can only be read.
         */
        public static class ListBean implements Serializable {
            private String ordID;
            private String orderNo;
            private String customerId;
            private String customerName;

            public String getOrdID() {
                return ordID;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }
        }
    }
}
