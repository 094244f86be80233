/*
 * Collects the fields of a new follow-up record through setters only, with no getters. Strings
 * start as empty strings, except followPhase and togetherRelation, which start as "0". The
 * attachment list starts empty, so unset fields are not null unless a setter is given null.
 */
package velmerex.crm4.task.bean;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.AttachDto;

/**
 * 新建跟踪记录
 */

public class AddFollowBean {

    private String address = "";
    private String followDate = "";
    private String followPhase = "0";
    private String followType = "";
    private String remarks = "";
    /**
     * The only numeric field; it takes Java's default of 0 when never set.
     */
    private int togetherNum;
    private String togetherRelation = "0";
    private String cstId = "";
    private String intention = "";
    private String intentionText = "";
    private List<AttachDto> moFileList = new ArrayList<>();

    public void setAddress(String address) {
        this.address = address;
    }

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

    /**
     * Replaces the reference instead of copying into the list, so a null argument leaves the field
     * null and later edits to the caller's list show here.
     */
    public void setMoFileList(List<AttachDto> moFileList) {
        this.moFileList = moFileList;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
