/*
 * A read-only after-sales claim list item. With private fields and getters only, its values can be
 * filled only by reflection, such as a JSON parser.
 */
package velmerex.crm3.bean;

/**
 * 售后单列表项
 */
public class AfterSaleEntity {
    private String claimID;
    private String claimNo;
    /**
     * A String state, not a code that this class interprets.
     */
    private String dealState;
    private String buildName;
    private String customerName;
    private String mobile;
    private String clmTypeID;
    /**
     * acceptDate and askSettleDate stay raw Strings; nothing here parses them.
     */
    private String acceptDate;
    private String dealer;
    private String askSettleDate;

    public String getClaimID() {
        return claimID;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public String getDealState() {
        return dealState;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getClmTypeID() {
        return clmTypeID;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getDealer() {
        return dealer;
    }

    public String getAskSettleDate() {
        return askSettleDate;
    }
}
