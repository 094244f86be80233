/*
 * Gathers the input for completing an ordinary task: its id, extended finish text, finish date,
 * remarks and attachments. Only setters exist. Each String starts as "" and the attachment list
 * starts empty, so an unset field stays non-null unless a setter passes null.
 */
package velmerex.crm4.task.bean;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.AttachDto;

public class FnNormalTaskBean {

    private String taskId = "";
    private String extendTextFinish = "";
    private String finishDate = "";
    private String finishRemarks = "";
    /**
     * Begins empty; setMoFileList swaps in the caller's list, which may be null.
     */
    private List<AttachDto> moFileList = new ArrayList<>();

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setExtendTextFinish(String extendTextFinish) {
        this.extendTextFinish = extendTextFinish;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFinishRemarks(String finishRemarks) {
        this.finishRemarks = finishRemarks;
    }

    public void setMoFileList(List<AttachDto> moFileList) {
        this.moFileList = moFileList;
    }
}
