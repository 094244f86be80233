/*
 * Pairs one delivery note's ID with its number; getters pass the values through
 * ComTools.formatStr, and setters store them raw.
 */
package velmerex.crm3.bean.fastdelivery;

import repository.tools.ComTools;

public class FastDlvNoteBean {

    private String dlvID;
    private String dlvNo;//工单单号



    public String getDlvID() {
        return ComTools.formatStr(dlvID);
    }

    public String getDlvNo() {
        return ComTools.formatStr(dlvNo);
    }

    public void setDlvID(String dlvID) {
        this.dlvID = dlvID;
    }

    public void setDlvNo(String dlvNo) {
        this.dlvNo = dlvNo;
    }

}
