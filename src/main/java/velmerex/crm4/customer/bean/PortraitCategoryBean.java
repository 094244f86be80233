/*
 * Two-level portrait category tree as received: each top-level category has a name and a children
 * list, and each child has an id, a name and a selected count.
 */
package velmerex.crm4.customer.bean;

import java.util.List;

/**
 * 画像分类(一级), children 为二级分类
 */
public class PortraitCategoryBean {
    private String name;
    private List<PortraitChildrenBean> children;

    public String getName() {
        return name;
    }

    public List<PortraitChildrenBean> getChildren() {
        // Returned exactly as deserialized, so it is null when the response has no children field.
        return children;
    }

    public static class PortraitChildrenBean {
        private String id;
        private String name;
        /** 该二级分类下客户已选的画像数 */
        private int selectCollects;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelectCollects() {
            return selectCollects;
        }
    }
}
