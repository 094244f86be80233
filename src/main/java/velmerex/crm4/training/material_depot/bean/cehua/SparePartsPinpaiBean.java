/*
 * A brand with its part categories; the name keys PartsFragment's selection map, and the list is
 * indexed by the stored position.
 */
package velmerex.crm4.training.material_depot.bean.cehua;

import java.util.List;

import velmerex.crm4.training.material_depot.bean.PartsBean;

/**
 * 配件品牌 (侧滑筛选的标签) 与其下的配件分类
 */
public class SparePartsPinpaiBean {
    private String name;
    private List<PartsBean> list;

    public String getName() {
        return name;
    }

    public List<PartsBean> getList() {
        return list;
    }
}
