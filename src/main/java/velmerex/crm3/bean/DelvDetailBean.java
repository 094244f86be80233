/*
 * Carries a delivery-detail result in the same wrapper shape as the customer detail: code,
 * message, success flag and a DataBean payload. DataBean holds a header of ids, names, statuses,
 * text dates and an address, plus a list of DlvitemBean lines. Unlike CustomDetailBean, none of
 * these classes implements Serializable. Setters store values as given; among the getters, only
 * two in DlvitemBean pass through ComTools helpers.
 */
package velmerex.crm3.bean;

import java.util.List;

import repository.tools.ComTools;

/**
 * No checks link success, msgcode and data; data is null until setData is called.
 */
public class DelvDetailBean {
    private DataBean data;
    private String msg;
    private int msgcode;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The int fields (cstID, dlvID, dlvMan, installMan, rdMain, riMain, stkID) read 0 when never
     * set, so a stored 0 cannot be told apart from an absent value. The String fields read null.
     */
    public static class DataBean {
        private String cName;
        private int cstID;
        private int dlvID;
        /**
         * dlvMan, installMan, rdMain and riMain are each paired with a separate Name text field;
         * the two are set independently, and nothing keeps them in step.
         */
        private int dlvMan;
        private String dlvManName;
        private String dlvNo;
        private String ifIst;
        private String ifPost;
        private int installMan;
        private String installManName;
        private String istStatus;
        private String mobile;
        /**
         * The date fields (pdDate, piDate, rdDate, riDate) are plain Strings with no parsing or
         * format check in this class.
         */
        private String pdDate;
        private String piDate;
        private String rdDate;
        private int rdMain;
        private String rdMainName;
        private String remark;
        private String revStatus;
        private String riDate;
        private int riMain;
        private String riMainName;
        private String sendAddr;
        private int stkID;
        private String stkName;
        private List<DlvitemBean> dlvitem;

        /**
         * Under the JavaBeans naming rule, getCName/setCName name the property "CName", because
         * the first two letters after get are upper case and are kept as is. Property-based tools
         * see "CName" while the field is cName.
         */
        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public int getCstID() {
            return cstID;
        }

        public void setCstID(int cstID) {
            this.cstID = cstID;
        }

        public int getDlvID() {
            return dlvID;
        }

        public void setDlvID(int dlvID) {
            this.dlvID = dlvID;
        }

        public int getDlvMan() {
            return dlvMan;
        }

        public void setDlvMan(int dlvMan) {
            this.dlvMan = dlvMan;
        }

        public String getDlvManName() {
            return dlvManName;
        }

        public void setDlvManName(String dlvManName) {
            this.dlvManName = dlvManName;
        }

        public String getDlvNo() {
            return dlvNo;
        }

        public void setDlvNo(String dlvNo) {
            this.dlvNo = dlvNo;
        }

        public String getIfIst() {
            return ifIst;
        }

        public void setIfIst(String ifIst) {
            this.ifIst = ifIst;
        }

        public String getIfPost() {
            return ifPost;
        }

        public void setIfPost(String ifPost) {
            this.ifPost = ifPost;
        }

        public int getInstallMan() {
            return installMan;
        }

        public void setInstallMan(int installMan) {
            this.installMan = installMan;
        }

        public String getInstallManName() {
            return installManName;
        }

        public void setInstallManName(String installManName) {
            this.installManName = installManName;
        }

        public String getIstStatus() {
            return istStatus;
        }

        public void setIstStatus(String istStatus) {
            this.istStatus = istStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPdDate() {
            return pdDate;
        }

        public void setPdDate(String pdDate) {
            this.pdDate = pdDate;
        }

        public String getPiDate() {
            return piDate;
        }

        public void setPiDate(String piDate) {
            this.piDate = piDate;
        }

        public String getRdDate() {
            return rdDate;
        }

        public void setRdDate(String rdDate) {
            this.rdDate = rdDate;
        }

        public int getRdMain() {
            return rdMain;
        }

        public void setRdMain(int rdMain) {
            this.rdMain = rdMain;
        }

        public String getRdMainName() {
            return rdMainName;
        }

        public void setRdMainName(String rdMainName) {
            this.rdMainName = rdMainName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRevStatus() {
            return revStatus;
        }

        public void setRevStatus(String revStatus) {
            this.revStatus = revStatus;
        }

        public String getRiDate() {
            return riDate;
        }

        public void setRiDate(String riDate) {
            this.riDate = riDate;
        }

        public int getRiMain() {
            return riMain;
        }

        public void setRiMain(int riMain) {
            this.riMain = riMain;
        }

        public String getRiMainName() {
            return riMainName;
        }

        public void setRiMainName(String riMainName) {
            this.riMainName = riMainName;
        }

        public String getSendAddr() {
            return sendAddr;
        }

        public void setSendAddr(String sendAddr) {
            this.sendAddr = sendAddr;
        }

        public int getStkID() {
            return stkID;
        }

        public void setStkID(int stkID) {
            this.stkID = stkID;
        }

        public String getStkName() {
            return stkName;
        }

        public void setStkName(String stkName) {
            this.stkName = stkName;
        }

        /**
         * Returns the stored list reference without copying; null until setDlvitem is called.
         */
        public List<DlvitemBean> getDlvitem() {
            return dlvitem;
        }

        public void setDlvitem(List<DlvitemBean> dlvitem) {
            this.dlvitem = dlvitem;
        }

        /**
         * Has no setters and getters for only four of its fields, so the other fields are never
         * assigned or read by this class.
         */
        public static class DlvitemBean {

            /**
             * goodsName : CC032電視 高邊櫃 +伸縮門BY0282-90
             * oCrySendAmt : 0.00
             * actSendQty : 0
             * sizeDesc : CC*0.3*0.5*2.6
             * oCryPlanAmt : 11295.78
             * dlvItemID : 98076
             * actQty : 1
             * planQty : 1
             * oCryAmt : 11295.78
             * oCryAmtWoTax : 0.00
             * goodsCode : CC102
             * oCryAmtWiTax : 11295.78
             * goodsID : 10104
             */

            private String goodsName;
            /**
             * Amounts and quantities are kept as Strings, as the sample values in the note above
             * show, while dlvItemID and goodsID are ints defaulting to 0.
             */
            private String oCrySendAmt;
            private String actSendQty;
            private String sizeDesc;
            private String oCryPlanAmt;
            private int dlvItemID;
            private String actQty;
            private String planQty;
            private String oCryAmt;
            private String oCryAmtWoTax;
            private String goodsCode;
            private String oCryAmtWiTax;
            private int goodsID;
            /**
             * The field name starts with a capital S, but getSimplePicFile names the property
             * "simplePicFile" under the JavaBeans rule, so property-based and field-based tools
             * see different names.
             */
            private String SimplePicFile;

            /**
             * Passes actSendQty through ComTools.formatNum, so the result may differ from the
             * stored string; the other quantity fields have no getter here.
             */
            public String getActSendQty() {
                return ComTools.formatNum(actSendQty);
            }

            /**
             * goodsName goes through ComTools.formatStr, while getOCrySendAmt below returns its
             * field raw.
             */
            public String getGoodsName() {
                return ComTools.formatStr(goodsName);
            }

            /**
             * Under the JavaBeans rule, this getter names the property "OCrySendAmt" with a
             * capital O, while the field is oCrySendAmt.
             */
            public String getOCrySendAmt() {
                return oCrySendAmt;
            }

            public String getSimplePicFile() {
                return SimplePicFile;
            }
        }
    }
}
