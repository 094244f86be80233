/*
 * Holds one after-sale claim record: claim and customer fields as strings, a list of claim orders
 * that each carry a list of goods rows, and a list of image rows. Every field starts null and is
 * filled only through its setter, and no getter checks or converts what it returns. The three
 * nested types are inner classes, not static, so creating one needs an enclosing
 * AfterSaleDetailEntity, e.g. outer.new GoodsItems().
 */
package velmerex.crm3.bean;

import java.util.List;

public class AfterSaleDetailEntity {
    /**
     * GoodsItems and ImgItems each carry their own claimID field, and nothing in this class keeps
     * those copies equal to this one.
     */
    private String claimID;
    private String claimNo;
    /**
     * dealState and ifToCenter are strings rather than booleans or enums, so no allowed values are
     * checked here.
     */
    private String dealState;
    private String ifToCenter;
    private String customerId;
    private String customerName;
    private String buildID;
    private String buildName;
    private String mobile;
    private String email;
    private String address;
    private String clmTypeID;
    /**
     * Dates are plain strings, so no format is checked here, and comparing or ordering them means
     * parsing them elsewhere.
     */
    private String acceptDate;
    private String askSettleDate;
    private String custProblem;
    private String custAsk;
    private String remark;
    /**
     * stsDegreeID and stsDegreeDesc are set independently; the class does not keep the description
     * in step with the ID.
     */
    private String stsDegreeID;
    private String stsDegreeDesc;
    private String inquirer;
    private String dutyer;
    private String inquiry;
    private String reason;
    private String dutyPunish;

    /**
     * The getter returns this same list reference, so a caller that changes the returned list
     * changes this entity; it stays null until setClaimOrdItem is called.
     */
    private List<ClaimOrderItem> claimOrdItem;//订单

    /**
     * Same rule as claimOrdItem: the getter hands back the stored list itself, and it is null
     * until setImgItem runs.
     */
    private List<ImgItems> imgItem;

    public String getClaimID() {
        return claimID;
    }

    public void setClaimID(String claimID) {
        this.claimID = claimID;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public String getDealState() {
        return dealState;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public String getIfToCenter() {
        return ifToCenter;
    }

    public void setIfToCenter(String ifToCenter) {
        this.ifToCenter = ifToCenter;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClmTypeID() {
        return clmTypeID;
    }

    public void setClmTypeID(String clmTypeID) {
        this.clmTypeID = clmTypeID;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getAskSettleDate() {
        return askSettleDate;
    }

    public void setAskSettleDate(String askSettleDate) {
        this.askSettleDate = askSettleDate;
    }

    public String getCustProblem() {
        return custProblem;
    }

    public void setCustProblem(String custProblem) {
        this.custProblem = custProblem;
    }

    public String getCustAsk() {
        return custAsk;
    }

    public void setCustAsk(String custAsk) {
        this.custAsk = custAsk;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * No default list is created, so callers that iterate the result should check for null first.
     */
    public List<ClaimOrderItem> getClaimOrdItem() {
        return claimOrdItem;
    }

    public void setClaimOrdItem(List<ClaimOrderItem> claimOrdItem) {
        this.claimOrdItem = claimOrdItem;
    }

    public String getStsDegreeID() {
        return stsDegreeID;
    }

    public void setStsDegreeID(String stsDegreeID) {
        this.stsDegreeID = stsDegreeID;
    }

    public String getStsDegreeDesc() {
        return stsDegreeDesc;
    }

    public void setStsDegreeDesc(String stsDegreeDesc) {
        this.stsDegreeDesc = stsDegreeDesc;
    }

    public String getInquirer() {
        return inquirer;
    }

    public void setInquirer(String inquirer) {
        this.inquirer = inquirer;
    }

    public String getDutyer() {
        return dutyer;
    }

    public void setDutyer(String dutyer) {
        this.dutyer = dutyer;
    }

    public String getInquiry() {
        return inquiry;
    }

    public void setInquiry(String inquiry) {
        this.inquiry = inquiry;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDutyPunish() {
        return dutyPunish;
    }

    public void setDutyPunish(String dutyPunish) {
        this.dutyPunish = dutyPunish;
    }

    public List<ImgItems> getImgItem() {
        return imgItem;
    }

    public void setImgItem(List<ImgItems> imgItem) {
        this.imgItem = imgItem;
    }

    /**
     * One order under the claim; its goods rows hang off goodsitem, so reaching every goods row of
     * a claim walks claimOrdItem and then each order's goodsitem.
     */
    public class ClaimOrderItem{
        private String ordID;
        private String ordNo;
        private List<GoodsItems> goodsitem;

        /**
         * ordID and ordNo are separate strings; nothing here links one to the other or checks
         * either for null.
         */
        public String getOrdID() {
            return ordID;
        }

        public void setOrdID(String ordID) {
            this.ordID = ordID;
        }

        public String getOrdNo() {
            return ordNo;
        }

        public void setOrdNo(String ordNo) {
            this.ordNo = ordNo;
        }

        /**
         * Returns the stored list reference, not a copy, so edits through it reach this order.
         */
        public List<GoodsItems> getGoodsitem() {
            return goodsitem;
        }

        public void setGoodsitem(List<GoodsItems> goodsitem) {
            this.goodsitem = goodsitem;
        }
    }

    /**
     * One goods row; qty, up and amt are strings like every other field, so any arithmetic on them
     * needs parsing by the caller, and a null or non-numeric value is not rejected here.
     */
    public class GoodsItems{
        private String claimIemID;
        private String claimID;
        private String goodsID;
        private String goodsCode;
        private String goodsName;
        private String sizeDesc;
        private String qty;
        private String up;
        private String amt;
        private String simplePicFile;

        public String getClaimIemID() {
            return claimIemID;
        }

        public void setClaimIemID(String claimIemID) {
            this.claimIemID = claimIemID;
        }

        public String getClaimID() {
            return claimID;
        }

        public void setClaimID(String claimID) {
            this.claimID = claimID;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSizeDesc() {
            return sizeDesc;
        }

        public void setSizeDesc(String sizeDesc) {
            this.sizeDesc = sizeDesc;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public String getSimplePicFile() {
            return simplePicFile;
        }

        public void setSimplePicFile(String simplePicFile) {
            this.simplePicFile = simplePicFile;
        }
    }

    /**
     * One image row; seq is a string, so sorting images by it compares text unless parsed first,
     * e.g. "10" sorts before "9".
     */
    public class ImgItems{
        private String imgItemID;
        private String claimID;
        private String imgPath;
        private String seq;

        /**
         * imgPath is stored as given; this class neither resolves it nor checks that it is
         * non-empty.
         */
        public String getImgItemID() {
            return imgItemID;
        }

        public void setImgItemID(String imgItemID) {
            this.imgItemID = imgItemID;
        }

        public String getClaimID() {
            return claimID;
        }

        public void setClaimID(String claimID) {
            this.claimID = claimID;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }
    }
}
