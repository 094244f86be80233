/*
 * Serializable tree node holding an id and name, its parent's id and name, and a list of child
 * nodes. Getters never return null: missing ids read as "0", missing names as an empty string, and
 * missing children as an empty list.
 */
package velmerex.crm3.widget.pcd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PcdDataBean implements Serializable {

    /**
     * Public, so callers can read the raw value that getId normalizes.
     */
    public String id;
    private String parentId;
    private String parentName;
    private String name;

    private List<PcdDataBean> items;

    public PcdDataBean() {
    }

    public PcdDataBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public PcdDataBean(String parentId, String parentName, String id, String name) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.id = id;
        this.name = name;
    }

    public String getId() {
        // Null and empty both become "0", so "0" also stands for no id when ids are compared.
        return (id != null && !id.equals("")) ? id : "0";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return (parentId != null && !parentId.equals("")) ? parentId : "0";
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName == null ? "" : parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<PcdDataBean> getItems() {
        // The empty list made for a null field is not stored, so adding to it changes nothing
        // here.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<PcdDataBean> items) {
        this.items = items;
    }
}
