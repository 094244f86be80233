/*
 * Work point center response: data holds the current points and two prize lists, lotteryArea and
 * exchangeArea, both of the shared PrizeBean type. msgcode and msg have no getters, so only data
 * is readable from outside.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 工分中心 (/sfapi/Users/GetWorkPoints): 当前工分, 抽奖区和兑换区的奖品.
 */
public class WorkPointsBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int workPoints; // 当前工分
        private List<PrizeBean> lotteryArea;
        private List<PrizeBean> exchangeArea;

        public int getWorkPoints() {
            return workPoints;
        }

        public List<PrizeBean> getLotteryArea() {
            return lotteryArea;
        }

        public List<PrizeBean> getExchangeArea() {
            return exchangeArea;
        }
    }

    /**
     * PrizeBean is nested in the outer class, not in DataBean, so both prize lists share one type;
     * its own workPoints field is separate from DataBean's current points.
     */
    public static class PrizeBean {
        private String id;
        private String name;
        private String description;
        private String thumbnail;
        private int workPoints;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getWorkPoints() {
            return workPoints;
        }
    }
}
