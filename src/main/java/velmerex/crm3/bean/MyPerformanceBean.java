package velmerex.crm3.bean;

/**
 * 我的绩效汇总 (/sfapi/Users/GetTotalPerformance).
 */
public class MyPerformanceBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double monthAmount; // 本月绩效
        private double totalAmount; // 累计绩效

        public double getMonthAmount() {
            return monthAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }
    }
}
