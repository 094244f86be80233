/*
 * Holds profile categories as a list of ListBean. Every category field has a setter, so a caller
 * can recolor or rebuild a category in place.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 客户画像分类: 每个分类 (code, name, 显示颜色) 下有若干画像标签 items
 */
public class CustomerProfileBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * colorId reads 0 until setColorId or whatever fills the object assigns it.
         */
        private int colorId;
        private String code;
        private String name;
        private List<ProfileItemsBean> items;

        public int getColorId() { return colorId; }
        public void setColorId(int colorId) { this.colorId = colorId; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<ProfileItemsBean> getItems() { return items; }
        public void setItems(List<ProfileItemsBean> items) { this.items = items; }
    }
}
