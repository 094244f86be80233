/*
 * Parsed work-point detail response: getData() leads to DataBean, and its list holds one ListBean
 * per entry with that entry's time, text and point count.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 工分明细 (/sfapi/Users/GetWorkPointDetails): data.list[].
 */
public class PointsDetailsBean {
    private int msgcode;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One detail row; workPoints is a primitive int, so a missing value reads as 0 and cannot
         * be told apart from a real zero.
         */
        public static class ListBean {
            private String createTime;
            private String description;
            private int workPoints;

            public String getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            public int getWorkPoints() {
                return workPoints;
            }
        }
    }
}
