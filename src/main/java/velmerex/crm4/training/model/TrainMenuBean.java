/*
 * Menu group holding a list of child entries, each read through getters that normalize stored
 * strings with ComTools.ToString or ComTools.formatNum. The only setter on the group is
 * setChildren, while each MenuChildBean accepts writes for its code, name, flags and default icon
 * id. getChildren always hands back a non-null list for iteration.
 */
package velmerex.crm4.training.model;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class TrainMenuBean {
    /**
     * id : 12
     * name : 我的
     * code : my
     */
    private String id;
    private String name;
    private String code;
    //    path : /train
    //    component : Main
    //    parentId : VIZUX
    //    parentName :
    private List<MenuChildBean> children;

    public String getId() {
        return ComTools.ToString(id);
    }

    public String getName() {
        return ComTools.ToString(name);
    }

    public String getCode() {
        return ComTools.ToString(code);
    }

    /**
     * When children is null, returns a new empty list that is not stored, so anything added to
     * that result is lost; once children is set, the stored list itself is returned.
     */
    public List<MenuChildBean> getChildren() {
        return children==null?new ArrayList<>():children;
    }

    public void setChildren(List<MenuChildBean> children) {
        this.children = children;
    }

    /**
     * Child menu entry whose text fields go through ToString, while the contentType, ifComUsed and
     * ifHide codes go through formatNum.
     */
    public static class MenuChildBean {
        /**
         * id : VIZUX1
         * name : 动态空间审核
         * code : XC01
         * icon : 0xe640
         * value : dynamic_review
         * path : /dynamic_review
         * component : DynamicReview
         * parentId : VIZUX
         * parentName : 周边
         * sort : 1
         */
        private String id;
        private String code;
        private String name;
        private String parentId;
        private String content;
        private String contentType;
        private String value;
        private String icon;
        /**
         * Held as text, so when compared as strings "10" sorts before "2"; numeric order needs
         * parsing first.
         */
        private String sort;
        private String url;
        private String ifComUsed;
        private String ifHide;

        private int defaultIconId;// 错误布局的id

        public String getId() {
            return ComTools.ToString(id);
        }

        /**
         * The ToString result is trimmed, so leading and trailing spaces are removed for callers
         * comparing codes; setCode still stores the untrimmed value.
         */
        public String getCode() {
            return ComTools.ToString(code).trim();
        }

        public String getName() {
            return ComTools.ToString(name);
        }

        public String getParentId() {
            return ComTools.ToString(parentId);
        }

        public String getContent() {
            return ComTools.ToString(content);
        }

        public String getContentType() {
            return ComTools.formatNum(contentType);
        }

        public String getValue() {
            return ComTools.ToString(value);
        }

        public String getIcon() {
            return ComTools.ToString(icon);
        }

        public String getSort() {
            return ComTools.ToString(sort);
        }

        public String getUrl() {
            return ComTools.ToString(url);
        }

        public String getIfComUsed() {
            return ComTools.formatNum(ifComUsed);
        }

        public void setIfComUsed(String ifComUsed) {
            this.ifComUsed = ifComUsed;
        }

        public String getIfHide() {
            return ComTools.formatNum(ifHide);
        }

        public void setIfHide(String ifHide) {
            this.ifHide = ifHide;
        }

        /**
         * Plain int that is 0 until setDefaultIconId is called.
         */
        public int getDefaultIconId() {
            return defaultIconId;
        }

        public void setDefaultIconId(int defaultIconId) {
            this.defaultIconId = defaultIconId;
        }
        //自定义
        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
