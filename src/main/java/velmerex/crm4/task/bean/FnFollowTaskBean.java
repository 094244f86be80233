/*
 * Gathers the input for recording a follow-up on a task: the date, phase, type, intention and its
 * text, remarks, attachments, the number and relation of companions, and the task and customer
 * ids. It exposes only setters, and no code in this class reads the fields. Strings start as "",
 * except followPhase and togetherRelation, which start as "0". togetherNum starts at 0 and
 * moFileList starts as an empty list.
 */
package velmerex.crm4.task.bean;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.AttachDto;

public class FnFollowTaskBean {

    private String followDate = "";
    /**
     * Defaults to "0" instead of "", so an unset phase still carries a value.
     */
    private String followPhase = "0";
    private String followType = "";
    private String intention = "";
    private String intentionText = "";
    /**
     * Starts as an empty list; setMoFileList replaces the list outright, null included.
     */
    private List<AttachDto> moFileList = new ArrayList<>();
    private String remarks = "";
    private String taskId = "";
    private int togetherNum;
    /**
     * Defaults to "0", like followPhase.
     */
    private String togetherRelation = "0";
    private String cstId = "";

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    public void setFollowPhase(String followPhase) {
        this.followPhase = followPhase;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }

    public void setMoFileList(List<AttachDto> moFileList) {
        this.moFileList = moFileList;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTogetherNum(int togetherNum) {
        this.togetherNum = togetherNum;
    }

    public void setTogetherRelation(String togetherRelation) {
        this.togetherRelation = togetherRelation;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }
}
