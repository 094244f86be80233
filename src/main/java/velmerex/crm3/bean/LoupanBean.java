package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘
 */
public class LoupanBean implements Serializable {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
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
            private String buildID;
            private String buildName;
            private String cityID;
            private String firstSpell;  // 首字母
            private boolean first;  // 是否为该字母的第一项

            public String getBuildID() {
                return buildID;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getCityID() {
                return cityID;
            }

            public String getFirstSpell() {
                return firstSpell;
            }

            public void setFirstSpell(String firstSpell) {
                this.firstSpell = firstSpell;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
