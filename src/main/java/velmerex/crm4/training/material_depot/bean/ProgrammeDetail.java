/*
 * Holds an image path and a type name, with getters only and no setters.
 */
package velmerex.crm4.training.material_depot.bean;

/**
 * 案例方案明细: 图片和类型名
 */
public class ProgrammeDetail {
    private String imgpath;
    private String typename;

    public String getImgpath() {
        return imgpath;
    }

    public String getTypename() {
        return typename;
    }
}
