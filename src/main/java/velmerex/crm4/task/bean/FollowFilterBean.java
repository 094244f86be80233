/*
 * Holds the criteria for filtering follow-up records: a title type that selects follow-up or visit
 * records, a keyword, a time range, the follow method and the people involved. It is serializable.
 * Codes and their labels are stored side by side and set independently. Most String getters turn
 * null into "", and getExecutors gives back a new empty list without storing it. getTitleDesc
 * derives a label from titleType only when the stored label is null or empty. Both setTttleDesc
 * and setTitleDesc write titleDesc.
 */
package velmerex.crm4.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

import velmerex.crm3.bean.TabBean;

public class FollowFilterBean implements Serializable {

    /**
     * 0跟进记录 1拜访记录
     */
    private int titleType = 0;
    /**
     * Matches titleType 0 at start; changing titleType does not update this label.
     */
    private String titleDesc = "跟进记录";
    /**
     * 关键字
     */
    private String keyWord = "";
    /**
     * 跟进时间
     */
    private String startTime = "";
    private String endTime = "";
    private int timeType = 1;//时间范围
    /**
     * Paired with timeType 1 at start; the label and the code must be updated together by callers.
     */
    private String timeTypeDesc = "今天";
    /**
     * 跟进方式
     */
    private String recordway = "";
    /**
     * Defaults to a placeholder label, and getRecordwayDesc returns it raw, so a null set here
     * comes back as null.
     */
    private String recordwayDesc = "跟进方式";

    /**
     * 跟进人/陪同人
     */
    private ArrayList<TabBean> executors = new ArrayList<>();


    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRecordway() {
        // Unlike the other getters, this writes "" back into the field, so after one call the
        // stored value is no longer null.
        if (recordway == null) recordway = "";
        return recordway;
    }

    public void setRecordway(String recordway) {
        this.recordway = recordway;
    }

    public String getRecordwayDesc() {
        return recordwayDesc;
    }

    public void setRecordwayDesc(String recordwayDesc) {
        this.recordwayDesc = recordwayDesc;
    }

    public ArrayList<TabBean> getExecutors() {
        // The new list is not kept, so adding to the returned list has no effect when the field is
        // null.
        return executors == null ? new ArrayList<TabBean>() : executors;
    }

    public void setExecutors(ArrayList<TabBean> executors) {
        this.executors = executors;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getTitleDesc() {
        // Falls back only for an empty or null label. For example, titleType 1 with label ""
        // returns "拜访记录". titleType 5 with label "" falls through and returns the stored "" (or
        // null if the label is null).
        if (titleDesc == null || titleDesc.equals("")) {
            switch (titleType) {
                case 0:
                    return "跟进记录";
                case 1:
                    return "拜访记录";
                default:
                    break;
            }
        }
        return titleDesc;
    }


    /**
     * Same effect as setTitleDesc; both assign titleDesc.
     */
    public void setTttleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getTimeTypeDesc() {
        return timeTypeDesc == null ? "" : timeTypeDesc;
    }

    public void setTimeTypeDesc(String timeTypeDesc) {
        this.timeTypeDesc = timeTypeDesc;
    }
}
