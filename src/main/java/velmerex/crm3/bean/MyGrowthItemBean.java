package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成长值明细
 */
public class MyGrowthItemBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String value;
            private String growthDate;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getGrowthDate() {
                return growthDate;
            }
        }
    }
}
