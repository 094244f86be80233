package velmerex.crm3.bean.Notification;

/**
 * 退款单详情 (退款审核消息).
 */
public class RefundDetailBean {
    private String refundNo;
    private String refundDate;
    private double refundAmt;
    private String buildName;
    private String cName;
    private String mobile;
    private String refundFromDesc;
    private String oriBillNo;
    private String pmName;
    private String ifCheckDesc;
    private String remark;

    public String getRefundNo() {
        return refundNo;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getcName() {
        return cName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRefundFromDesc() {
        return refundFromDesc;
    }

    public String getOriBillNo() {
        return oriBillNo;
    }

    public String getPmName() {
        return pmName;
    }

    public String getIfCheckDesc() {
        return ifCheckDesc;
    }

    public String getRemark() {
        return remark;
    }
}
