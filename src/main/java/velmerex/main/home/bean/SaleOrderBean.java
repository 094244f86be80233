/*
 * Maps a paged sales order reply for Gson. Its data member carries one page of orders plus a
 * pageTurn block that gives the row count, page number and page size, from which a caller can work
 * out the paging.
 */
package velmerex.main.home.bean;

import java.util.List;

/**
 * 销售订单列表: data.list[] 和 data.pageTurn.
 */
public class SaleOrderBean {
    private int msgcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PageTurnBean pageTurn;

        public List<ListBean> getList() {
            return list;
        }

        public PageTurnBean getPageTurn() {
            return pageTurn;
        }

        /**
         * Only rowCount and pageSize have getters; Gson fills pageNo, but nothing here exposes it.
         */
        public static class PageTurnBean {
            private int rowCount;
            private int pageNo;
            private int pageSize;

            public int getRowCount() {
                return rowCount;
            }

            public int getPageSize() {
                return pageSize;
            }
        }

        /**
         * One order row. Because Gson leaves defaults untouched for omitted keys, missing string
         * fields stay null and missing number fields stay zero.
         */
        public static class ListBean {
            private int orderId;
            private String orderNo;
            private int auditStatus;
            private String customerName;
            private String buildName;
            private String mobile;
            private String navManName;
            /**
             * createTime is held as a long, so values beyond 2147483647 still parse.
             */
            private long createTime;
            /**
             * Both amounts are doubles parsed from JSON numbers, so adding or comparing them
             * directly can show binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double unReceiveAmt;
            private double receivableAmt;
            private String sex;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNavManName() {
                return navManName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public double getUnReceiveAmt() {
                return unReceiveAmt;
            }

            public double getReceivableAmt() {
                return receivableAmt;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
