/*
 * Groups the goods to be confirmed as one order under a key and a type. Every field has a setter.
 * The class is Serializable, so for Java serialization to succeed each ShoppingCarEntity in items
 * must be serializable too.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认下单的货品
 */
public class ConfirmOrderItems implements Serializable {
    private String key;
    private String type;
    private List<ShoppingCarEntity> items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ShoppingCarEntity> getItems() {
        return items;
    }

    public void setItems(List<ShoppingCarEntity> items) {
        this.items = items;
    }
}
