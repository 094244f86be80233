/*
 * A Serializable holder for a code, name and phone that are set together through its only
 * constructor. Each getter passes its field through ComTools.ToString instead of returning it raw,
 * and setters store values unchanged.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

public class ShopGuideBean implements Serializable {
    private String code;
    private String name;
    private String phone;

    public ShopGuideBean(String code, String name, String phone) {
        this.code = code;
        this.name = name;
        this.phone = phone;
    }

    public String getCode() {
        return ComTools.ToString(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return ComTools.ToString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return ComTools.ToString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
