/*
 * One prize's rule response: getData() gives the name, thumbnail, description, rule text and point
 * cost as a single DataBean.
 */
package velmerex.crm3.bean;

/**
 * 奖品规则 (/sfapi/Users/GetPrizeRule?prizeId=).
 */
public class PrizeRuleBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id has no getter, so only the other five fields can be read back; workPoints is an int
         * and reads 0 when absent.
         */
        private String id;
        private String name;
        private String thumbnail;
        private String description; // 抽奖次数说明
        private String rule;
        private int workPoints;

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getDescription() {
            return description;
        }

        public String getRule() {
            return rule;
        }

        public int getWorkPoints() {
            return workPoints;
        }
    }
}
