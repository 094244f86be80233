/*
 * A department tree: data holds the top level, and each node holds children of the same type, so
 * the depth follows the reply.
 */
package velmerex.register.bean;

import java.util.List;

/**
 * 部门树
 */
public class DepartBean {
    private List<ChildrenBean> data;

    public List<ChildrenBean> getData() {
        return data;
    }

    public static class ChildrenBean {
        private String id;
        private String deptName;
        /**
         * checked is the only field that can be changed after parsing; it marks a node as
         * selected.
         */
        private boolean checked;
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getDeptName() {
            return deptName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }
    }
}
