package velmerex.crm3.bean.taskdetail;

import velmerex.crm3.bean.AttachDto;

import java.util.List;

public class DisposeBean {
    private int execType;
    private String mailDesc;
    private int mailstatus;
    private String statusDesc;
    private String execDate;
    private String note;
    private List<AttachDto> attachDtos;

    public int getExecType() {
        return execType;
    }

    public void setExecType(int execType) {
        this.execType = execType;
    }

    public String getMailDesc() {
        return mailDesc;
    }

    public void setMailDesc(String mailDesc) {
        this.mailDesc = mailDesc;
    }

    public int getMailstatus() {
        return mailstatus;
    }

    public void setMailstatus(int mailstatus) {
        this.mailstatus = mailstatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getExecDate() {
        return execDate;
    }

    public void setExecDate(String execDate) {
        this.execDate = execDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<AttachDto> getAttachDtos() {
        return attachDtos;
    }

    public void setAttachDtos(List<AttachDto> attachDtos) {
        this.attachDtos = attachDtos;
    }
}
