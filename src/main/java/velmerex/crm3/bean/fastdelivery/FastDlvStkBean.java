/*
 * Holds one page of warehouse choices: a PageTurnBean with paging state and a list of StkBean
 * entries, each with a group code, ID and name and a warehouse code, ID and name. The outer class
 * has getters only and returns its list as stored, so the list can be null. StkBean getters pass
 * each value through ComTools.formatStr, and its setters store values raw.
 */
package velmerex.crm3.bean.fastdelivery;

import java.util.List;

import repository.tools.ComTools;

import velmerex.crm3.base.PageTurnBean;

public class FastDlvStkBean {

    private PageTurnBean pageTurn;
    private List<StkBean> list;

    /**
     * Unlike the list getters in FastDlvDetailBean, this one does not replace null with an empty
     * list.
     */
    public List<StkBean> getList() {
        return list;
    }

    public PageTurnBean getPageTurn() {
        return pageTurn;
    }

    /**
     * A static nested class, so an instance can be created without an enclosing FastDlvStkBean.
     */
    public static class StkBean {

        private String grpCode;
        private String grpID;
        private String grpName;
        private String stkCode;
        private String stkID;
        private String stkName;

        public String getGrpCode() {
            return ComTools.formatStr(grpCode);
        }

        public void setGrpCode(String grpCode) {
            this.grpCode = grpCode;
        }

        public String getGrpID() {
            return ComTools.formatStr(grpID);
        }

        public void setGrpID(String grpID) {
            this.grpID = grpID;
        }

        public String getGrpName() {
            return ComTools.formatStr(grpName);
        }

        public void setGrpName(String grpName) {
            this.grpName = grpName;
        }

        public String getStkID() {
            return ComTools.formatStr(stkID);
        }

        public void setStkID(String stkID) {
            this.stkID = stkID;
        }

        public String getStkCode() {
            return ComTools.formatStr(stkCode);
        }

        public void setStkCode(String stkCode) {
            this.stkCode = stkCode;
        }

        public String getStkName() {
            return ComTools.formatStr(stkName);
        }

        public void setStkName(String stkName) {
            this.stkName = stkName;
        }
    }
}
