/*
 * Holds one task as returned by a task query. It is Serializable, so serializing it also needs
 * every AttachDto in moFileList to be serializable. Most string getters pass the stored value
 * through ComTools.formatStr instead of returning the field as is. Several fields, including
 * workPoint, operator, operatorName, creatorName, remarks, priorityDesc, the two flags, the
 * attachments and followTaskType with its description, have getters but no setters here, so this
 * class's methods never fill them.
 */
package velmerex.crm4.task.bean;

import java.io.Serializable;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm3.bean.AttachDto;

/**
 * 查询任务 获取任务列表
 */

public class Crm4TaskBean implements Serializable{
    /**
     * Stored and returned as a plain int with no range check; its text form is kept separately in
     * taskQueryStatusDesc.
     */
    private int taskQueryStatus;
    // 任务查询的类型：1、所有任务
    // 2、我创建的任务
    // 3、我负责的任务
    // 4、我关注的任务,不用关注这个类型

    private int taskSimpleQueryType = 1;

    private String taskQueryStatusDesc = "";

    private int taskType; // 任务类型：1：电话，2：拜访，3：估价，4：跟单，5：申请单，6：量房，7：打平面图，8：打效果图

    private String taskTypeDesc = "";

    private String title = ""; // 任务标题

    private String cstName = "";

    private String sex = "";

    private String mobile = "";

    private String buildID = "";

    /**
     * buildName, address, startDate and endDate are public, so reading them directly skips the
     * formatStr call that their getters make.
     */
    public String buildName = "";

    public String address = "";

    public String startDate = "";

    public String endDate = "";

    private int workPoint; // 收益金币

    private String taskNo = "";

    private String id; // 任务ID

    private String operator; // 负责人ID

    private String operatorName;

    private int priority; // 优先级：0-3

    private String priorityDesc;

    private String creator;

    private String creatorName;

    private String cstId = "";

    private String remarks;

    private List<AttachDto> moFileList;

    private String createTime;

    private String finishDate;

    /**
     * Read through isMyCreator and isMyOperator; neither has a setter here, so both stay false
     * unless filled by other means.
     */
    private boolean isMyCreator;

    private boolean isMyOperator;

    private String operatorPhone;

    // 头像 只有跟踪类型才有
    private String avatar;

    // 跟进记录类型
    private String followTaskType;
    // 跟进记录类型desc
    private String followTaskTypeDesc;


    public int getTaskQueryStatus() {
        return taskQueryStatus;
    }

    public void setTaskQueryStatus(int taskQueryStatus) {
        this.taskQueryStatus = taskQueryStatus;
    }

    public String getTaskQueryStatusDesc() {
        return ComTools.formatStr(taskQueryStatusDesc);
    }

    public void setTaskQueryStatusDesc(String taskQueryStatusDesc) {
        this.taskQueryStatusDesc = taskQueryStatusDesc;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTitle() {
        return ComTools.formatStr(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCstId() {
        return ComTools.formatStr(cstId);
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public String getCstName() {
        return ComTools.formatStr(cstName);
    }

    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    public String getSex() {
        return ComTools.formatStr(sex);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return ComTools.formatStr(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBuildID() {
        return ComTools.formatStr(buildID);
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getBuildName() {
        return ComTools.formatStr(buildName);
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAddress() {
        return ComTools.formatStr(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartDate() {
        return ComTools.formatStr(startDate);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return ComTools.formatStr(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getWorkPoint() {
        return workPoint;
    }

    public String getTaskNo() {
        return ComTools.formatStr(taskNo);
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getId() {
        return ComTools.formatStr(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator() {
        return ComTools.formatStr(operator);
    }

    public String getOperatorName() {
        return ComTools.formatStr(operatorName);
    }

    public String getCreator() {
        return ComTools.formatStr(creator);
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return ComTools.formatStr(creatorName);
    }

    public String getRemarks() {
        return ComTools.formatStr(remarks);
    }

    /**
     * Returned without formatting or a null check, unlike the string getters, so callers get null
     * when the field was never filled.
     */
    public List<AttachDto> getMoFileList() {
        return moFileList;
    }

    public boolean isMyCreator() {
        return isMyCreator;
    }

    public boolean isMyOperator() {
        return isMyOperator;
    }

    public String getPriorityDesc() {
        return ComTools.formatStr(priorityDesc);
    }

    /**
     * Defaults to 1, the all-tasks type listed in the comment above the field, until the setter
     * changes it.
     */
    public int getTaskSimpleQueryType() {
        return taskSimpleQueryType;
    }

    public void setTaskSimpleQueryType(int taskSimpleQueryType) {
        this.taskSimpleQueryType = taskSimpleQueryType;
    }

    public String getAvatar() {
        return ComTools.formatStr(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFollowTaskType() {
        return ComTools.formatStr(followTaskType);
    }

    public String getFollowTaskTypeDesc() {
        return ComTools.formatStr(followTaskTypeDesc);
    }
}
