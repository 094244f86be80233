/*
 * Store or group record whose setters keep raw values and whose getters mostly normalize them:
 * text goes through ComTools.ToString, and the grpType and shopType codes go through
 * ComTools.formatNum. getShopTypeName is the exception and returns its field as stored.
 */
package velmerex.crm4.training.model;

import repository.tools.ComTools;

public class GrpBean {
    /**
     * corporationCode :
     * grpId :
     * grpName :
     * grpType :
     * tel :
     * userId
     * address
     * ifchecked
     */

    private String corporationCode;
    private String grpId;
    private String grpName;
    private String grpType;
    /**
     * Starts at "0", so a record whose shopType is never assigned still hands that value to
     * formatNum; calling setShopType(null) replaces it.
     */
    private String shopType = "0";
    /**
     * Starts empty and is read back without ComTools, so it becomes null only if
     * setShopTypeName(null) is called.
     */
    private String shopTypeName = "";
    private String tel;
    private String userId;
    private String address;
    private int ifchecked;// 是否选中

    public String getCorporationCode() {
        return ComTools.ToString(corporationCode);
    }

    public String getGrpId() {
        return ComTools.ToString(grpId);
    }

    public String getGrpName() {
        return ComTools.ToString(grpName);
    }

    /**
     * Codes are read through formatNum rather than the ToString used for the name and contact
     * fields.
     */
    public String getGrpType() {
        return ComTools.formatNum(grpType);
    }

    public String getShopType() {
        return ComTools.formatNum(shopType);
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public String getTel() {
        return ComTools.ToString(tel);
    }

    public String getUserId() {
        return ComTools.ToString(userId);
    }

    public String getAddress() {
        return ComTools.ToString(address);
    }

    public int getIfchecked() {
        return ifchecked;
    }

    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public void setGrpType(String grpType) {
        this.grpType = grpType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * There is no range check: any int is stored, and the default is 0.
     */
    public void setIfchecked(int ifchecked) {
        this.ifchecked = ifchecked;
    }
}
