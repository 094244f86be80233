/*
 * A tintplate filter category; the id is compared as a string against the adapter's selected id,
 * and the setters allow entries to be built in code.
 */
package velmerex.crm4.training.material_depot.bean.cehua;

/**
 * 色板分类 (侧滑筛选), id "-1" 为 "全部"
 */
public class TintplateCehuaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
