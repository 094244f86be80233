/*
 * Holds the response of an abnormality query: a numeric status code, a message and a nested
 * DataBean. The DataBean carries the order and receipt numbers, the abnormality details and a list
 * of proof photo paths. It has no logic of its own. Its field names follow the keys of the sample
 * payload in the doc comments, so values are filled and read only through the plain getters and
 * setters.
 */
package velmerex.crm3.bean;

import java.util.List;

public class ExceptionBean {

    /**
     * msgcode : 0
     * msg : 查询成功
     * data : {"saleOrderNo":"4404300020","receiptNo":"5090700001","remark":"哈哈哈1234567890","AbnormalType":"1","adType":"0","respParty":"0","abnormalDesc":"希亚阿里滴啊领导疯狂的蓝色风格第三方","fRecItemBarCodeId":774213,"fPackAbnormalID":373426065,"proofPhotos":[{"fImgPath":"..."}]}
     */

    private int msgcode;
    private String msg;
    /**
     * Stays null until setData is called, and getData then returns null, so callers must check it
     * before reading any detail.
     */
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Besides the sample keys, it also holds staffName, staffNameID and spNo, which the sample
     * payload does not show.
     */
    public static class DataBean {
        /**
         * saleOrderNo : 4404300020
         * receiptNo : 5090700001
         * remark : 哈哈哈1234567890
         * AbnormalType : 1
         * adType : 0
         * respParty : 0
         * abnormalDesc : 希亚阿里滴啊领导疯狂的蓝色风格第三方
         * fRecItemBarCodeId : 774213
         * fPackAbnormalID : 373426065
         * proofPhotos : [{"fImgPath":"..."}]
         */

        private String saleOrderNo;
        private String receiptNo;
        private String remark;
        /**
         * Its capitalised name matches the key AbnormalType in the sample payload; keep the two
         * spellings equal if the field is bound by name.
         */
        private String AbnormalType;
        private String adType;
        private String respParty;
        private String abnormalDesc;
        /**
         * Stored as int. The sample values, 774213 here and 373426065 for fPackAbnormalID, both
         * fit below the int limit of 2147483647.
         */
        private int fRecItemBarCodeId;
        private int fPackAbnormalID;
        /**
         * It has no default list, so it is null until set; iterate only after a null check.
         */
        private List<ProofPhotosBean> proofPhotos;
        /**
         * This field and the two after it are not in the sample payload. When absent, staffName
         * stays null and both ints stay 0.
         */
        private String staffName;
        private int staffNameID;
        private int spNo;


        public int getSpNo() {return spNo;}

        public void setSpNo(int spNo) {this.spNo = spNo; }




        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public int getStaffNameID() {
            return staffNameID;
        }

        public void setStaffNameID(int staffNameID) {
            this.staffNameID = staffNameID;
        }

        public String getSaleOrderNo() {
            return saleOrderNo;
        }

        public void setSaleOrderNo(String saleOrderNo) {
            this.saleOrderNo = saleOrderNo;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAbnormalType() {
            return AbnormalType;
        }

        public void setAbnormalType(String AbnormalType) {
            this.AbnormalType = AbnormalType;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getRespParty() {
            return respParty;
        }

        public void setRespParty(String respParty) {
            this.respParty = respParty;
        }

        public String getAbnormalDesc() {
            return abnormalDesc;
        }

        public void setAbnormalDesc(String abnormalDesc) {
            this.abnormalDesc = abnormalDesc;
        }

        public int getFRecItemBarCodeId() {
            return fRecItemBarCodeId;
        }

        public void setFRecItemBarCodeId(int fRecItemBarCodeId) {
            this.fRecItemBarCodeId = fRecItemBarCodeId;
        }

        public int getFPackAbnormalID() {
            return fPackAbnormalID;
        }

        public void setFPackAbnormalID(int fPackAbnormalID) {
            this.fPackAbnormalID = fPackAbnormalID;
        }

        public List<ProofPhotosBean> getProofPhotos() {
            return proofPhotos;
        }

        public void setProofPhotos(List<ProofPhotosBean> proofPhotos) {
            this.proofPhotos = proofPhotos;
        }

        /**
         * Each entry wraps a single image path string, as in the fImgPath objects of the sample.
         */
        public static class ProofPhotosBean {

            private String fImgPath;

            public String getFImgPath() {
                return fImgPath;
            }

            public void setFImgPath(String fImgPath) {
                this.fImgPath = fImgPath;
            }
        }
    }
}
