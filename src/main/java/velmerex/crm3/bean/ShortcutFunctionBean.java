/*
 * Shortcut list response; unlike most beans here, both the list and each item's visible value have
 * setters, so the list can be replaced and items shown or hidden after loading.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 快捷功能列表 (/sfapi/Shortcuts/GetShortcutList): data.list[] of {code, command, name, visible}.
 */
public class ShortcutFunctionBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the list reference outright; the old list is neither copied nor merged.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String code;
            private String command;
            private String name;
            private int visible; // 1 显示 0 隐藏

            public String getCode() {
                return code;
            }

            public String getCommand() {
                return command;
            }

            public String getName() {
                return name;
            }

            public int getVisible() {
                return visible;
            }

            /**
             * Changes only the in-memory value; nothing in this class sends it anywhere.
             */
            public void setVisible(int visible) {
                this.visible = visible;
            }
        }
    }
}
