/*
 * Layout result for one unit: its name, a list of drawings and a list of walls held in the field
 * rooms; only showing can be changed from outside.
 */
package velmerex.crm3.bean.mark;

import java.util.List;

/**
 * 一个户型的放样结果: 放样图与墙体.
 */
public class MarkResultEntity {

    private String unitName;
    /** 标签是否可点 (当前显示的户型为 false) */
    private boolean showing;
    private List<MarkDrawing> markDrawing;
    /**
     * rooms holds MarkWallEntity items, so each entry is a wall with a name and a remark.
     */
    private List<MarkWallEntity> rooms;

    public String getUnitName() {
        return unitName;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public List<MarkDrawing> getMarkDrawing() {
        return markDrawing;
    }

    public List<MarkWallEntity> getRooms() {
        return rooms;
    }
}
