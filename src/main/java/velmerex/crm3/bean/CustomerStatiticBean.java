/*
 * Holds funnel data: a status code and a DataBean list of sections, each with a type, a total and
 * ItemsBean stages that carry a code, an index, a name and a count.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 导购首页销售漏斗 (/sfapi/Customers/GetCustomerStatistic): list 按 type 分区 (意向客户、成交客户、
 * 待交付客户、售后客户、我的客户、我的订单), items 为各区的阶段及数量
 */
public class CustomerStatiticBean {

    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() { return msgcode; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String type;
            /**
             * totalNum is stored on its own and is not computed from the items, so it need not
             * equal the sum of their values.
             */
            private int totalNum;
            private List<ItemsBean> items;

            public String getType() { return type; }
            public int getTotalNum() { return totalNum; }
            public List<ItemsBean> getItems() { return items; }

            /**
             * ItemsBean is the only level with setters, so single stage entries can be edited or
             * built in code; index and value read 0 until assigned.
             */
            public static class ItemsBean {
                private String code;
                private int index;
                private String name;
                private int value;

                public String getCode() { return code; }
                public void setCode(String code) { this.code = code; }
                public int getIndex() { return index; }
                public void setIndex(int index) { this.index = index; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public int getValue() { return value; }
                public void setValue(int value) { this.value = value; }
            }
        }
    }
}
