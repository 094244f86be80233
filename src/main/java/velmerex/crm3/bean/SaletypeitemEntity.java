/*
 * Serializable bean for one sub-item of a sales type, linking the item's own id, code and name to
 * its parent type id, with an in-memory selection flag for list use.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

/**
 *
 * 类:销售类型
 */
public class SaletypeitemEntity implements Serializable{

    private int fsitemid;                   //	int		自增ID
    private int fstypeid;                   //	int		销售类型ID
    private String fsitemcode;              //	string		销售类型子项编号
    private String fsitemname;              //	string		销售类型子项名称
    /**
     * Set through setSelected. Because it is not transient, it is also carried through Java
     * serialization.
     */
    private boolean isSelected;

    public int getFsitemid() {
        return fsitemid;
    }

    public void setFsitemid(int fsitemid) {
        this.fsitemid = fsitemid;
    }

    public int getFstypeid() {
        return fstypeid;
    }

    public void setFstypeid(int fstypeid) {
        this.fstypeid = fstypeid;
    }

    public String getFsitemcode() {
        // Both string getters return "" in place of null, so callers can call String methods on
        // the result without a null check.
        return fsitemcode==null?"":fsitemcode;
    }

    public void setFsitemcode(String fsitemcode) {
        this.fsitemcode = fsitemcode;
    }

    public String getFsitemname() {
        return fsitemname==null?"":fsitemname;
    }

    public void setFsitemname(String fsitemname) {
        this.fsitemname = fsitemname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
