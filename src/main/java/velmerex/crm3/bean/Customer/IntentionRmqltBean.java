/*
 * Holds one option as an id and name stored raw; getters pass the id through CommonUtils.formatNum
 * and the name through CommonUtils.formatStr.
 */
package velmerex.crm3.bean.Customer;

import velmerex.crm3.tools.CommonUtils;

public class IntentionRmqltBean {

    private String frmqltid;
    private String frmqltname;

    public String getFrmqltid() {
        return CommonUtils.formatNum(frmqltid);
    }

    public void setFrmqltid(String frmqltid) {
        this.frmqltid = frmqltid;
    }

    public String getFrmqltname() {
        return CommonUtils.formatStr(frmqltname);
    }

    public void setFrmqltname(String frmqltname) {
        this.frmqltname = frmqltname;
    }
}
