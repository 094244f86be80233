/*
 * A plain holder for an id, code, name, phone and avatar with only the default constructor. Every
 * getter passes its field through ComTools.formatStr, not the ToString helper that ShopGuideBean
 * uses, and every setter stores the value as given, so reads may differ from writes.
 */
package velmerex.crm3.bean;

import repository.tools.ComTools;

public class ShopUserBean {
    private String id;
    private String code;
    private String name;
    private String phone;
    private String avatar;

    public String getId() {
        return ComTools.formatStr(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return ComTools.formatStr(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return ComTools.formatStr(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return ComTools.formatStr(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return ComTools.formatStr(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
