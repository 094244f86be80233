/*
 * Option lists grouped by type: data.list holds entries, each with an optionType and its options.
 * Every class here is Serializable, so the whole graph can travel in a Bundle, and OptionBean must
 * be Serializable as well.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部选项 (/sfapi/Options/GetAllOptionsList)
 */
public class AllOptionBean implements Serializable {
    /**
     * msgcode has a getter but no setter, like most fields here.
     */
    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Nested classes are static, so they serialize without an outer instance.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String optionType;
            private List<OptionBean> options;

            public String getOptionType() {
                return optionType;
            }

            public List<OptionBean> getOptions() {
                return options;
            }

            /**
             * The only setter here; it replaces one type's option list in place.
             */
            public void setOptions(List<OptionBean> options) {
                this.options = options;
            }
        }
    }
}
