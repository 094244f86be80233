/*
 * Holds the data of one task result: task id and type, result, mail status and description, free
 * description, the revisit answers and the attachments. Each setter stores the given value or list
 * reference as is, with no validation.
 */
package velmerex.crm3.evaluate.bean;

import velmerex.crm3.bean.AttachDto;

import java.util.List;

public class UpdateOtherTaskResultBean {
    private String taskId;
    private String taskType;
    /**
     * Write-only here: it has a setter but no getter.
     */
    private String result;
    private String mailstatus;
    private String mailDesc;
    private String description;
    /**
     * Each ReVisitBean carries its ticked options in items only after its setItems has been
     * called.
     */
    private List<ReVisitBean> rtnVisitParmList;
    /**
     * Attachment descriptors for the result; the list is kept by reference.
     */
    private List<AttachDto> attachDtos;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMailstatus() {
        return mailstatus;
    }

    public void setMailstatus(String mailstatus) {
        this.mailstatus = mailstatus;
    }

    public String getMailDesc() {
        return mailDesc;
    }

    public void setMailDesc(String mailDesc) {
        this.mailDesc = mailDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ReVisitBean> getRtnVisitParmList() {
        return rtnVisitParmList;
    }

    public void setRtnVisitParmList(List<ReVisitBean> rtnVisitParmList) {
        this.rtnVisitParmList = rtnVisitParmList;
    }

    public List<AttachDto> getAttachDtos() {
        return attachDtos;
    }

    public void setAttachDtos(List<AttachDto> attachDtos) {
        this.attachDtos = attachDtos;
    }
}
