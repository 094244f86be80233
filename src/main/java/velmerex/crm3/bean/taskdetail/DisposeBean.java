/*
 * Read-only record of one handling step: int exec type and mail status, a mail description and
 * status text, the execution date, a note and the attachment list.
 */
package velmerex.crm3.bean.taskdetail;

import velmerex.crm3.bean.AttachDto;

import java.util.List;

public class DisposeBean {
    private int execType;
    private String mailDesc;
    /**
     * mailstatus is an int code kept apart from the text fields; this class derives neither from
     * the other.
     */
    private int mailstatus;
    private String statusDesc;
    private String execDate;
    private String note;
    private List<AttachDto> attachDtos;

    public int getExecType() {
        return execType;
    }

    public String getMailDesc() {
        return mailDesc;
    }

    public int getMailstatus() {
        return mailstatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getExecDate() {
        return execDate;
    }

    public String getNote() {
        return note;
    }

    public List<AttachDto> getAttachDtos() {
        return attachDtos;
    }
}
