package velmerex.crm3.bean;

/**
 * 销售订单详情 (/storejps/Orders/GetSaleOrder)
 */
public class OrderDetailBean {

    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() { return msgcode; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String orderNo;
        private String statusName;
        private String customerName;
        private String customerPhone;
        private String address;
        private String guideName;
        private String guidePhone;
        private String assistName;
        private String assistPhone;
        private String installDate;
        private String seriesName;
        private String remark;
        private String auditReason;
        private double orderAmount;
        private double receivedAmount;

        public String getOrderNo() { return orderNo; }
        public String getStatusName() { return statusName; }
        public String getCustomerName() { return customerName; }
        public String getCustomerPhone() { return customerPhone; }
        public String getAddress() { return address; }
        public String getGuideName() { return guideName; }
        public String getGuidePhone() { return guidePhone; }
        public String getAssistName() { return assistName; }
        public String getAssistPhone() { return assistPhone; }
        public String getInstallDate() { return installDate; }
        public String getSeriesName() { return seriesName; }
        public String getRemark() { return remark; }
        public String getAuditReason() { return auditReason; }
        public double getOrderAmount() { return orderAmount; }
        public double getReceivedAmount() { return receivedAmount; }
    }
}
