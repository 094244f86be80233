package velmerex.crm4.training.material_depot.bean.cehua;

/**
 * 案例筛选条件项 (优点/风格/面积/户型/价格)
 */
public class DesignCehuaBean {
    private String id;
    private String name;
    /** 所属条件组: 2 优点, 3 风格, 4 面积, 5 户型, 6 价格 */
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
