/*
 * Holds one selectable condition entry (position, display name, identifiers, code, url and type)
 * that can be serialized and sorted. The text getters return each field passed through
 * ComTools.ToString rather than the raw value. Natural ordering uses only the sort field.
 */
package velmerex.crm4.training.views.popupwindow;

import android.support.annotation.NonNull;

import java.io.Serializable;

import repository.tools.ComTools;

public class ConditionBean implements Serializable, Comparable<ConditionBean>{
    /**
     * Sort key read by compareTo; it defaults to 0, so entries whose sort is never set all compare
     * as equal.
     */
    private int sort;

    private int position;
    private String id;
    private String code;
    private String idValue;
    private String name;

    private String url;
    private String type;

    public ConditionBean() {
    }

    /**
     * Leaves sort at 0 and every field other than position and name unset.
     */
    public ConditionBean( int position, String name) {
        this.position = position;
        this.name = name;
    }


    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return ComTools.ToString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return ComTools.ToString(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIdValue() {
        return ComTools.ToString(idValue);
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public String getName() {
        return ComTools.ToString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return ComTools.ToString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return ComTools.ToString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int compareTo(@NonNull ConditionBean o) {
        // Compares rather than subtracts, so extreme values cannot overflow; for example, sort 3
        // against sort 5 returns -1 and sorting puts it first.
        if (this.sort>o.getSort()) {
            return 1;
        }else if (this.sort < o.getSort()){
            return -1;
        }
        return 0;
    }
}
