/*
 * Read-only wall entry with a name and a remark text.
 */
package velmerex.crm3.bean.mark;

/**
 * 放样的一面墙.
 */
public class MarkWallEntity {

    private String name;
    private String remark;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
