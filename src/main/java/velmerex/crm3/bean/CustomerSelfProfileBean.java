/*
 * Holds one customer's chosen profile entries as a DataBean list of ListBean rows, each a portrait
 * code, a name and an index.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户画像
 */
public class CustomerSelfProfileBean implements Serializable {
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
            private String portraitCode;
            private String portraitName;
            /**
             * index is an int that reads 0 when absent, so a missing index cannot be told apart
             * from index 0.
             */
            private int index;

            public String getPortraitCode() {
                return portraitCode;
            }

            public String getPortraitName() {
                return portraitName;
            }

            public int getIndex() {
                return index;
            }
        }
    }
}
