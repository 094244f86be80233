/*
 * Staff list in which each ListBean has a code, a name and a select flag that can be toggled after
 * loading.
 */
package velmerex.crm3.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffsBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            // 员工接口有的返回 code，有的返回 id
            @SerializedName(value = "code", alternate = {"id"})
            private String code;
            private String name;
            /**
             * The one settable field, defaulting to false so each entry starts unselected.
             */
            private boolean select;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
