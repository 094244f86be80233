/*
 * Request body for saving a follow-up record: the caller fills customer id, contact type and
 * remark through three setters, and there are no getters.
 */
package velmerex.crm3.bean;

/**
 * 保存跟进记录 (/sfapi/Customers/SaveCommunicate)
 */
public class SaveCommunicateBean {

    private String customerId;
    private String communicateType;
    private String communicateRemark;

    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public void setCommunicateType(String communicateType) { this.communicateType = communicateType; }
    public void setCommunicateRemark(String communicateRemark) { this.communicateRemark = communicateRemark; }
}
