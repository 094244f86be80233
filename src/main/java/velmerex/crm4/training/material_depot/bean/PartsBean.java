/*
 * A part category; PartsFragment sends its id as pid when confirm runs.
 */
package velmerex.crm4.training.material_depot.bean;

/**
 * 配件分类 (配件库筛选)
 */
public class PartsBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
