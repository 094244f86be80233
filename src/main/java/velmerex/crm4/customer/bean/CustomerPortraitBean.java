/*
 * Holds one portrait tag as read from the server. clientTag is the only field with a setter, so
 * the UI can switch the tag on or off for a customer. Serializable lets tags be put into an Intent
 * or Bundle.
 */
package velmerex.crm4.customer.bean;

import java.io.Serializable;

/**
 * 客户画像标签; mark "2" 为客户特征(蓝色), 其它为红色; clientTag 表示客户已选
 */
public class CustomerPortraitBean implements Serializable {
    private String id;
    private String name;
    private String mark;
    private boolean clientTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMark() {
        return mark;
    }

    public boolean isClientTag() {
        return clientTag;
    }

    public void setClientTag(boolean clientTag) {
        this.clientTag = clientTag;
    }
}
