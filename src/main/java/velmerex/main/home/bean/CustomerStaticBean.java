/*
 * Maps the customer statistics reply for Gson: data holds a list of groups, and each group holds
 * items pairing a name with an integer value.
 */
package velmerex.main.home.bean;

import java.util.List;

/**
 * 首页客户数量统计 (/sfapi/Customers/GetCustomerStatistic): data.list[].items[] {name, value}.
 */
public class CustomerStaticBean {
    private int msgcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson leaves each level (data, list, items) null when the reply omits it, so a reader must
     * check each level before iterating.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String name;
                private int value;

                public String getName() {
                    return name;
                }

                public int getValue() {
                    return value;
                }
            }
        }
    }
}
