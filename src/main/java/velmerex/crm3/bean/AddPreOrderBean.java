/*
 * The request body for a pre-order: project, customer, address and room, budget, activity ids,
 * intended products and uploaded attachments. There are only setters, so the class is written and
 * never read here. Any field not set keeps its Java default: null for objects, 0 for numbers.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 提交预订单实体类 (Gson 序列化后 POST 到 /sfapi/Customers/AddPreOrder)
 */
public class AddPreOrderBean {

    private String engineeringName;
    private String customerId;
    private String address;
    /**
     * 0.0 when unset, which cannot be told apart from a real zero budget.
     */
    private double budget;
    private String tel;
    private String needs;
    private String buildID;
    /**
     * Its setter is setbNumName, with a lowercase b.
     */
    private String bNumName;
    private String houseFloor;
    private String roomNo;
    /**
     * activityid and activitysuiteid are 0 when unset.
     */
    private int activityid;
    private int activitysuiteid;
    /**
     * Stays null when no intended product is set.
     */
    private IntentionProductBean intentionProduct;
    /**
     * rmqltids and rmqltid are separate fields with separate setters; setting one does not fill
     * the other. The same holds for clrids and clrid.
     */
    private String rmqltids;
    private String rmqltid;
    private String clrids;
    private String clrid;
    private String custIntentType;
    /**
     * A plain String, passed through with no date parsing or formatting.
     */
    private String estimateDate;
    private String doorType;
    /**
     * provienceId, cityId and districtId are Strings, set one by one; nothing checks that they
     * match.
     */
    private String provienceId;
    private String cityId;
    private String districtId;
    /**
     * 0 when unset.
     */
    private int houseType;
    /**
     * The caller's list is held by reference, so items added to it later are included.
     */
    private List<AttachInfosBean> attachInfos;

    public void setEngineeringName(String engineeringName) { this.engineeringName = engineeringName; }
    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public void setAddress(String address) { this.address = address; }
    public void setBudget(double budget) { this.budget = budget; }
    public void setTel(String tel) { this.tel = tel; }
    public void setNeeds(String needs) { this.needs = needs; }
    public void setBuildID(String buildID) { this.buildID = buildID; }
    public void setbNumName(String bNumName) { this.bNumName = bNumName; }
    public void setHouseFloor(String houseFloor) { this.houseFloor = houseFloor; }
    public void setRoomNo(String roomNo) { this.roomNo = roomNo; }
    public void setActivityid(int activityid) { this.activityid = activityid; }
    public void setActivitysuiteid(int activitysuiteid) { this.activitysuiteid = activitysuiteid; }
    public void setIntentionProduct(IntentionProductBean intentionProduct) { this.intentionProduct = intentionProduct; }
    public void setRmqltids(String rmqltids) { this.rmqltids = rmqltids; }
    public void setRmqltid(String rmqltid) { this.rmqltid = rmqltid; }
    public void setClrids(String clrids) { this.clrids = clrids; }
    public void setClrid(String clrid) { this.clrid = clrid; }
    public void setCustIntentType(String custIntentType) { this.custIntentType = custIntentType; }
    public void setEstimateDate(String estimateDate) { this.estimateDate = estimateDate; }
    public void setDoorType(String doorType) { this.doorType = doorType; }
    public void setProvienceId(String provienceId) { this.provienceId = provienceId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public void setDistrictId(String districtId) { this.districtId = districtId; }
    public void setHouseType(int houseType) { this.houseType = houseType; }
    public void setAttachInfos(List<AttachInfosBean> attachInfos) { this.attachInfos = attachInfos; }

    /** 意向产品: 系列和款式的 key */
    public static class IntentionProductBean {
        /**
         * Both lists are stored as the caller passes them and may be null.
         */
        private List<String> series;
        private List<String> styles;

        public void setSeries(List<String> series) { this.series = series; }
        public void setStyles(List<String> styles) { this.styles = styles; }
    }

    /** 已上传附件 */
    public static class AttachInfosBean {
        /**
         * The id and URL of one attachment that has already been uploaded.
         */
        private String attachId;
        private String attachUrl;

        public void setAttachId(String attachId) { this.attachId = attachId; }
        public void setAttachUrl(String attachUrl) { this.attachUrl = attachUrl; }
    }
}
