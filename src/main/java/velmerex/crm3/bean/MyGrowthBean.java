package velmerex.crm3.bean;

import java.util.List;

/**
 * 我的成长值 (/sfapi/Users/GetMyGrowthValue): 当前成长值和按月的成长曲线.
 */
public class MyGrowthBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int growthValue;
        private List<MonthBean> months;

        public int getGrowthValue() {
            return growthValue;
        }

        public List<MonthBean> getMonths() {
            return months;
        }
    }

    public static class MonthBean {
        private String month;
        private double value;

        public String getMonth() {
            return month;
        }

        public double getValue() {
            return value;
        }
    }
}
