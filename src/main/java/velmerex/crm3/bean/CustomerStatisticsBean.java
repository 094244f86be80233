/*
 * Carries a status code, a message and a DataBean list of stages, each with a value and raw items.
 */
package velmerex.crm3.bean;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * 客户数统计 (/sfapi/Customers/GetSaleAnalysisList, analysisType 0):
 * list 依次为 潜在、意向、成交、送达、售后, items 为各阶段的明细 (CustomerStatisticsItems)
 */
public class CustomerStatisticsBean {

    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() { return msgcode; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String value;
            /**
             * items stays a Gson JsonArray rather than a typed list, so the caller must convert
             * each element itself, for example with Gson.fromJson into CustomerStatisticsItems.
             */
            private JsonArray items;

            public String getValue() { return value; }
            public JsonArray getItems() { return items; }
        }
    }
}
