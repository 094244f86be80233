/*
 * Represents one payment record (id, date, amount and number) as strings with plain accessors;
 * SumOfMoneyEntity keeps a list of these in receivedAmtItem.
 */
package velmerex.crm3.bean;

/**
 * 关于汇总款项信息的详情实体bean
 */

public class SumOnMoneyDetailEntity {
    private String fGthID;  //付款ID
    private String fGthDt;  //付款日期
    /**
     * The amount is text, so it must be parsed before it can be summed or compared with the
     * order's receivedAmt.
     */
    private String fGthAmt; //付款金额
    private String fGthNo;  //付款编号

    public String getfGthID() {
        return fGthID;
    }

    public void setfGthID(String fGthID) {
        this.fGthID = fGthID;
    }

    public String getfGthDt() {
        return fGthDt;
    }

    public void setfGthDt(String fGthDt) {
        this.fGthDt = fGthDt;
    }

    public String getfGthAmt() {
        return fGthAmt;
    }

    public void setfGthAmt(String fGthAmt) {
        this.fGthAmt = fGthAmt;
    }

    public String getfGthNo() {
        return fGthNo;
    }

    public void setfGthNo(String fGthNo) {
        this.fGthNo = fGthNo;
    }
}
