package velmerex.crm4.training.material_depot.bean.cehua;

/**
 * 案例筛选条件项 (优点/风格/面积/户型/价格)
 */
public class DesignCehuaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
