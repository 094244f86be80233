/*
 * Question model shared by the revisit questionnaire. EvaluateReturnVisitView flips
 * Answer.fifchecked in resultItemDto as boxes are ticked, and countPoints sums the ticked fpoint
 * values. setItems then exposes that same list as items for submission inside
 * UpdateOtherTaskResultBean.
 */
package velmerex.crm3.evaluate.bean;

import java.util.List;

/**
 * 回访问卷的一道题：题型 ftype（"1" 是非题，其余为选择题）、分值 fpoint、是非题结果 fynval
 * （1 是，0 否，2 未选），服务端给出的选项 resultItemDto；提交时选项放在 items 中。
 */
public class ReVisitBean {
    private String ftitle;
    private String ftype;
    private int fpoint;
    private int fynval;
    private String taskId;
    private List<Answer> resultItemDto;
    private List<Answer> items;

    public String getFtitle() {
        return ftitle;
    }

    public String getFtype() {
        // Returns an empty string for null, so callers can compare with equals without a null
        // check.
        return ftype == null ? "" : ftype;
    }

    public int getFpoint() {
        return fpoint;
    }

    public int getFynval() {
        return fynval;
    }

    public void setFynval(int fynval) {
        this.fynval = fynval;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<Answer> getResultItemDto() {
        return resultItemDto;
    }

    public void setResultItemDto(List<Answer> resultItemDto) {
        this.resultItemDto = resultItemDto;
    }

    public List<Answer> getItems() {
        return items;
    }

    /** 提交前把选项（含勾选状态）放入 items */
    public void setItems() {
        // Assigns the same list object, not a copy, so later ticks in resultItemDto also show up
        // in items.
        this.items = resultItemDto;
    }

    /** 一个选项：序号 fno（"A."）、内容 fname、分值 fpoint，fifchecked 为 1 表示已勾选 */
    public static class Answer {
        public String fid;
        public String fname;
        public String fpoint;
        public String fremark;
        public String fno;
        /**
         * Public and mutable so the view can update it in place; only the value 1 counts as
         * ticked.
         */
        public int fifchecked;

        public Answer(String fid, String fname, String fpoint, String fremark, String fno, int fifchecked) {
            this.fid = fid;
            this.fname = fname;
            this.fpoint = fpoint;
            this.fremark = fremark;
            this.fno = fno;
            this.fifchecked = fifchecked;
        }
    }
}
