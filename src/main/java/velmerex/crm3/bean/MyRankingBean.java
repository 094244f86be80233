package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 销售排名
 */
public class MyRankingBean implements Serializable {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String userName;
            private String dealerName;
            private String avatarUrl;
            private int ranking;
            private int orderIndex;
            private int isMe;
            private String ifCurrent;
            private String indicatorValue;
            private double saleAmt;

            public String getUserName() {
                return userName;
            }

            public String getDealerName() {
                return dealerName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public int getRanking() {
                return ranking;
            }

            public int getOrderIndex() {
                return orderIndex;
            }

            public int getIsMe() {
                return isMe;
            }

            public String getIfCurrent() {
                return ifCurrent;
            }

            public String getIndicatorValue() {
                return indicatorValue;
            }

            public double getSaleAmt() {
                return saleAmt;
            }
        }
    }
}
