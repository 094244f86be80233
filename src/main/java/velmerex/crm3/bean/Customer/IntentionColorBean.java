/*
 * Holds one colour option; setters store id and name raw, and getters pass the id through
 * CommonUtils.formatNum and the name through formatStr.
 */
package velmerex.crm3.bean.Customer;

import velmerex.crm3.tools.CommonUtils;

public class IntentionColorBean {

    private String fclrid;
    private String fclrname;

    public String getFclrid() {
        return CommonUtils.formatNum(fclrid);
    }

    public void setFclrid(String fclrid) {
        this.fclrid = fclrid;
    }

    public String getFclrname() {
        return CommonUtils.formatStr(fclrname);
    }

    public void setFclrname(String fclrname) {
        this.fclrname = fclrname;
    }
}
