/*
 * Represents one customer-source option with text, key, label and icon url, and can be built from
 * a TabBean.
 */
package velmerex.crm4.customer.bean;

import velmerex.crm3.bean.TabBean;
import velmerex.crm3.tools.CommonUtils;

/**
 * CustomerSourceBean
 * 客户来源节点
 */
public class CustomerSourceBean {

    /**
     * 类型名称
     */
    public String text = "";
    /**
     * 类型key
     */
    public String value = "";
    /**
     * 类型
     */
    public String label = "";
    /**
     * 图标
     */
    public String url = "";


    public String getText() {
        return CommonUtils.formatStr(text);
    }

    public String getValue() {
        return CommonUtils.formatStr(value);
    }

    public String getLabel() {
        return CommonUtils.formatStr(label);
    }

    public String getUrl() {
        return CommonUtils.formatStr(url);
    }

    /**
     * Maps the TabBean's name to text and its code to value, and copies label and url across. npb
     * is dereferenced, so it must not be null.
     */
    public static CustomerSourceBean TabBeanToBean(TabBean npb) {
        CustomerSourceBean bean = new CustomerSourceBean();
        bean.text = npb.getName();
        bean.value = npb.getCode();
        bean.label = npb.getLabel();
        bean.url = npb.getUrl();

        return bean;
    }


}
