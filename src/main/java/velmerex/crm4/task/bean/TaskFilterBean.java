/*
 * Holds the criteria for filtering the task list: query type, keyword, time range where code 0
 * means custom, task type, status code and executors. It is serializable. Each numeric code has a
 * separate label field, and the two are never synchronised. The label getters return "" for null,
 * except getTaskQueryTypeDesc, which maps codes 0 to 3 to labels when the stored label is null or
 * empty. getExecutors returns a new empty list, without storing it, when the field is null.
 */
package velmerex.crm4.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

import velmerex.crm3.bean.TabBean;

public class TaskFilterBean implements Serializable {

    /**
     * 任务查询状态（1我待办的，2已完成的，3我指派的）
     */
    private int taskQueryType = 1;
    /**
     * Starts as "全部任务" while taskQueryType starts at 1, so the getter returns this stored label
     * rather than the code-1 label until it is cleared.
     */
    private String taskQueryTypeDesc = "全部任务";
    /**
     * 关键字
     */
    private String keyWord = "";
    private String startTime = "";
    private String endTime = "";
    //时间范围（0：自定义）
    private int timeType = 0;
    /**
     * Matches timeType 0, the custom range, at start.
     */
    private String timeTypeDesc = "自定义时间";
    /**
     * 任务类型
     */
    private int taskType = 0;
    /**
     * Default label for taskType 0; setting taskType alone leaves it unchanged.
     */
    private String taskTypeDesc = "全部类型";
    /**
     * 状态
     */
    private int statusCode = 0;
    /**
     * Default label for statusCode 0.
     */
    private String statusDesc = "全部状态";
    /**
     * 执行人
     */
    private ArrayList<TabBean> executors = new ArrayList<>();

    public int getTaskQueryType() {
        return taskQueryType;
    }

    public void setTaskQueryType(int taskQueryType) {
        this.taskQueryType = taskQueryType;
    }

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

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ArrayList<TabBean> getExecutors() {
        // Substitutes a new empty list for null without storing it, so additions to that list are
        // lost.
        return executors == null ? new ArrayList<TabBean>() : executors;
    }

    public void setExecutors(ArrayList<TabBean> executors) {
        this.executors = executors;
    }

    public String getTaskQueryTypeDesc() {
        // Only a null or empty label triggers the mapping. For example, taskQueryType 2 with label
        // "" returns "已完成的". Code 4 with label "" falls through and returns "", and with label
        // null returns null.
        if (taskQueryTypeDesc == null || taskQueryTypeDesc.equals("")) {
            switch (taskQueryType) {
                case 0:
                    return "全部类型";
                case 1:
                    return "我待办的";
                case 2:
                    return "已完成的";
                case 3:
                    return "我指派的";
                default:
                    break;
            }
        }
        return taskQueryTypeDesc;
    }

    public void setTaskQueryTypeDesc(String taskQueryTypeDesc) {
        this.taskQueryTypeDesc = taskQueryTypeDesc;
    }

    public String getTaskTypeDesc() {
        // Returns "" for null but, unlike getTaskQueryTypeDesc, never derives a label from
        // taskType.
        return taskTypeDesc == null ? "" : taskTypeDesc;
    }

    public void setTaskTypeDesc(String taskTypeDesc) {
        this.taskTypeDesc = taskTypeDesc;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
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
