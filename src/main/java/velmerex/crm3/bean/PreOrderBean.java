/*
 * Pre-order detail response as nested read-only objects. The top level carries msgcode and msg,
 * and getData() returns one DataBean with the order, customer, house and budget fields plus
 * attachment and intention-product lists. Each getter returns its field as stored, so any object
 * or list the response left out comes back null.
 */
package velmerex.crm3.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订单详情 (/storejps/Orders/GetPreorderInfo)
 */
public class PreOrderBean {

    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() { return msgcode; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int fordid;
        private String orderNo;
        private String sourceMethod;
        private String sourceTime;
        private String engineeringName;
        private String customerName;
        private String customerPhone;
        private String customerAddress;
        private String tel;
        /**
         * budget and depositPrice are primitives, so an absent amount reads as 0.0, the same as a
         * real zero.
         */
        private double budget;
        private double depositPrice;
        private String fitmentDate;
        private String doorType;
        /**
         * Typed as ArrayList rather than List; getDoorPicture() returns this very list, so a
         * caller that edits the result changes the bean.
         */
        private ArrayList<String> doorPicture;
        private String communicateNeeds;
        private String remark;
        private String kitName;
        private String styleName;
        private List<AttachDto> attaches;
        private List<IntentionProductsBean> intentionProducts;

        public int getFordid() { return fordid; }
        public String getOrderNo() { return orderNo; }
        public String getSourceMethod() { return sourceMethod; }
        public String getSourceTime() { return sourceTime; }
        public String getEngineeringName() { return engineeringName; }
        public String getCustomerName() { return customerName; }
        public String getCustomerPhone() { return customerPhone; }
        public String getCustomerAddress() { return customerAddress; }
        public String getTel() { return tel; }
        public double getBudget() { return budget; }
        public double getDepositPrice() { return depositPrice; }
        public String getFitmentDate() { return fitmentDate; }
        public String getDoorType() { return doorType; }
        public ArrayList<String> getDoorPicture() { return doorPicture; }
        public String getCommunicateNeeds() { return communicateNeeds; }
        public String getRemark() { return remark; }
        public String getKitName() { return kitName; }
        public String getStyleName() { return styleName; }
        public List<AttachDto> getAttaches() { return attaches; }
        public List<IntentionProductsBean> getIntentionProducts() { return intentionProducts; }

        /** 意向产品 */
        public static class IntentionProductsBean {
            /**
             * Each intention entry pairs one series text with one style text, whereas the save
             * request in SaveCustomerBean sends lists of series and styles.
             */
            private String series;
            private String style;

            public String getSeries() { return series; }
            public String getStyle() { return style; }
        }
    }
}
