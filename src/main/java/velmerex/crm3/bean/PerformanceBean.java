package velmerex.crm3.bean;

import java.util.List;

/**
 * 绩效明细 (/sfapi/Users/GetMonthPerformance, GetHistoryPerformance): data.list[].
 */
public class PerformanceBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String perfDate; // yyyy-MM-dd HH:mm:ss
            private String customerName;
            private double orderAmount;
            private double amount;
            private String species;

            public String getPerfDate() {
                return perfDate;
            }

            public String getCustomerName() {
                return customerName;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public double getAmount() {
                return amount;
            }

            public String getSpecies() {
                return species;
            }
        }
    }
}
