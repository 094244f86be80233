/*
 * Describes one material category: identity, ownership and audit fields, a parent id, display name
 * and image, a sort key, filter conditions and a map of material lists. Instances order themselves
 * by sort through compareTo, so a list of categories can be sorted with Collections.sort. The
 * getters for conditions and the child map never return null, and the condition getter also sorts
 * the stored list.
 */
package velmerex.crm4.training.material_depot.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.tools.ComTools;

import velmerex.crm4.training.views.popupwindow.ConditionBean;

public class MaterialTypeBean implements Comparable<MaterialTypeBean>{
    private String id;
    private String merchantCode;
    private String creator;
    private long createTime;
    private String updater;
    private long updateTime;
    private int ifDelete;
    private String grpId;
    private int grpType;
    private String pid;
    private String name;
    private int sort;
    private String remark;
    private int status;
    private String imgUrl;
    /**
     * Sorted in place by ConditionBean's own ordering each time getConditionList runs with two or
     * more entries.
     */
    private List<ConditionBean> conditionList;

    /**
     * May be null; getChildMap substitutes an empty map that is not stored.
     */
    private Map<String, List<MaterialBean>> childMap;

    public String getId() {
        return ComTools.ToString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantCode() {
        return ComTools.ToString(merchantCode);
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getCreator() {
        return ComTools.ToString(creator);
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUpdater() {
        return ComTools.ToString(updater);
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIfDelete() {
        return ifDelete;
    }

    public void setIfDelete(int ifDelete) {
        this.ifDelete = ifDelete;
    }

    public String getGrpId() {
        return ComTools.ToString(grpId);
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public int getGrpType() {
        return grpType;
    }

    public void setGrpType(int grpType) {
        this.grpType = grpType;
    }

    public String getPid() {
        return ComTools.ToString(pid);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return ComTools.ToString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getRemark() {
        return ComTools.ToString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImgUrl() {
        return ComTools.ToString(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns a fresh list when the field is null, so anything added to it is lost. Otherwise the
     * stored list itself is sorted and returned, which reorders any list passed to
     * setConditionList; an empty list or a single entry is returned without sorting.
     */
    public List<ConditionBean> getConditionList() {
        if (conditionList == null) {
            return new ArrayList<>();
        }
        if (conditionList.size() > 1)
            Collections.sort(conditionList);
        return conditionList;
    }

    public void setConditionList(List<ConditionBean> conditionList) {
        this.conditionList = conditionList;
    }

    /**
     * Returns an empty HashMap that is not stored when the field is null, so entries put into it
     * do not reach the bean.
     */
    public Map<String, List<MaterialBean>> getChildMap() {
        return childMap == null ? new HashMap<>() : childMap;
    }

    public void setChildMap(Map<String, List<MaterialBean>> childMap) {
        this.childMap = childMap;
    }


    /**
     * Orders ascending by sort using comparisons rather than subtraction, so extreme values cannot
     * overflow. For example, sort 2 against 5 returns -1, 5 against 2 returns 1, and equal sorts
     * return 0. Equal sorts keep their relative order under Collections.sort.
     */
    @Override
    public int compareTo(@NonNull MaterialTypeBean materialTypeBean) {
        if (sort > materialTypeBean.getSort()) {
            return 1;
        } else if (sort < materialTypeBean.sort) {
            return -1;
        }
        return 0;
    }
}
