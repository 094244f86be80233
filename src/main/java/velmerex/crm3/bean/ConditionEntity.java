/*
 * Holds one selectable condition value, made of an int id, a code, a display name and an order
 * string. It can be serialized and is sorted by id.
 */
package velmerex.crm3.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

import repository.tools.ComTools;

public class ConditionEntity implements Serializable, Comparable<ConditionEntity> {

    private String conditionName;// 选中值(床头高度mm*180cm*60cm)
    private int conditionid;// 选中值ID 选中值填写代码值(将第一次调用业务受理与订单列表接口返回来的conditionid原值传给该值)
    private String conditionCode;// 选中值代码
    private String fsno;// 顺序号

    /**
     * Leaves every String null; getFsno and getConditionName then return an empty string, while
     * getConditionCode formats the null.
     */
    public ConditionEntity() {

    }

    public ConditionEntity(int conditionid, String conditionName) {
        this.conditionid = conditionid;
        this.conditionName = conditionName;
    }

    public ConditionEntity(int conditionid, String conditionCode, String conditionName) {
        this.conditionid = conditionid;
        this.conditionCode = conditionCode;
        this.conditionName = conditionName;
    }

    public String getFsno() {
        return fsno == null ? "" : fsno;
    }

    public void setFsno(String fsno) {
        this.fsno = fsno;
    }

    public int getConditionid() {
        return conditionid;
    }

    public void setConditionid(int conditionid) {
        this.conditionid = conditionid;
    }

    /**
     * The branch depends on conditionid: 0 or above formats the code with ComTools.formatNum, and
     * below 0 with ComTools.formatStr. The result is stored back into the field, so this getter
     * mutates state.
     */
    public String getConditionCode() {
        if (conditionid >= 0) {
            conditionCode = ComTools.formatNum(conditionCode);
        } else {
            conditionCode = ComTools.formatStr(conditionCode);
        }
        return conditionCode;
    }

    public void setConditionCode(String conditionCode) {
        this.conditionCode = conditionCode;
    }

    public String getConditionName() {
        return conditionName == null ? "" : conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    /**
     * Ascending by conditionid: ids 2 and 5 give 2 - 5 = -3, so id 2 sorts first; code, name and
     * fsno play no part.
     */
    @Override
    public int compareTo(@NonNull ConditionEntity conditionEntity) {
        return conditionid - conditionEntity.conditionid;
    }
}
