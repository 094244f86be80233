/*
 * Defines follow-up method type numbers and looks up an option code by type.
 */
package velmerex.crm4.customer.bean;

import java.util.List;

import velmerex.crm3.bean.OptionBean;

/**
 * 跟进方式
 */
public class FollowWay {
    public static final int ALL = 0;      // 全部
    public static final int PHONE = 1;    // 电话
    public static final int WECHAT = 2;   // 微信
    public static final int QQ = 3;       // QQ
    public static final int VISIT = 4;    // 家访
    public static final int TOTHETORE = 5;// 到店

    /**
     * Matches each option's type text against the int as text (2 becomes "2"). Returns the first
     * match's code, or an empty string when none matches.
     */
    public static String getCodeByType(List<OptionBean> bean, int type) {
        for (OptionBean optionBean : bean) {
            if (optionBean.getType().equals("" + type)) {
                return optionBean.getCode();
            }
        }
        return "";
    }
}
