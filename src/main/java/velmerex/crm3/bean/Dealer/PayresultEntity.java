/*
 * Exposes a payment result read-only, with no setters. The status getter turns an empty status
 * into "0", and the description getter fills a missing description from that status.
 */
package velmerex.crm3.bean.Dealer;

import velmerex.crm3.tools.CommonUtils;

public class PayresultEntity {

    /**
     * orderno : cl20180117001
     * type : ctrOrdPay
     * orddate : 2018/01/17 00:00:00
     * orderamount : 0.01
     * ifsuccess : 0
     * ifsuccessdesc : 支付结果不确定
     */

    private String orderno;
    private String type;
    private String ifsuccessdesc;
    private String orddate;
    private String amount;
    private String orderamount;
    private String ifsuccess;

    public String getOrderno() {
        return CommonUtils.formatStr(orderno);
    }

    public String getOrderdate() {
        return CommonUtils.formatStr(orddate);
    }

    public String getOrderamount() {
        return orderamount;
    }

    public String getIfsuccess() {
        // ifsuccess passes through formatStr, and an empty result becomes "0". For example, null
        // or "" gives "0", while "2" stays "2".
        return CommonUtils.formatStr(ifsuccess).equals("") ? "0" : CommonUtils.formatStr(ifsuccess);
    }

    public String getIfsuccessdesc() {
        ifsuccessdesc = CommonUtils.formatStr(ifsuccessdesc);
        if (ifsuccessdesc.equals("")) {
            // The status is parsed as a short, so a non-numeric status throws
            // NumberFormatException, and codes other than 0, 1 or 2 leave the description empty.
            // The chosen text is stored back in ifsuccessdesc, so later calls skip the switch.
            switch (Short.parseShort(getIfsuccess())) {
                case 0:
                  {
                      ifsuccessdesc =  "支付结果不确定";
                        break;
                    }
                case 1: {
                    ifsuccessdesc =  "支付成功";
                    break;
                }
                case 2: {
                    ifsuccessdesc =  "支付失败";
                    break;
                }
            }
        }

        return ifsuccessdesc;
    }
}
