/*
 * Holds a process tree: the response wraps a DataBean whose list holds top-level ListBean nodes,
 * each with a code, a name and child nodes of the same type.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 流程 (选项 Process), items 为子流程
 */
public class AssignProcessBean implements Serializable {
    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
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
            private String code;
            private String name;
            /**
             * items reuses ListBean, so the tree can nest to any depth; nothing here initializes
             * it, so a walker must check items for null before recursing.
             */
            private List<ListBean> items;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<ListBean> getItems() {
                return items;
            }
        }
    }
}
