/*
 * Represents one selectable customer row whose getters switch source fields on beanType. When it
 * is 1, id, name and avatar come from the registrant fields usrID, personName and headPic, and
 * building and address read as empty strings; any other value uses the customer fields. Every
 * string getter passes its value through CommonUtils.formatStr. ifChecked starts at 0 and changes
 * only through its setter.
 */
package velmerex.crm3.bean.Customer;

import java.io.Serializable;

import velmerex.crm3.tools.CommonUtils;

public class ChoiseCustomerBean implements Serializable{

    private String personName;      //注册人
    private String usrID;           //注册人ID

    private String phone;           //客户 手机号
    private String customerName;    //客户 姓名
    private String customerId;      //客户 ID
    private String buildName;       //客户 房屋
    private String houseAddress;    //客户 地点
    private String headPic;         //注册人头像
    private String avatar;          //客户头像

    private int trackCount;         //跟踪次数

    /**
     * Only the value 1 changes getter behaviour; 0 and every other value read the customer fields,
     * and since it defaults to 0 it must be set before the getters are read.
     */
    private int beanType;           //对应的客户信息类型
    private int ifChecked;          //是否选中

    private int translate;          //转移类型,在客户转移选择客户时标识：0线索客户，1意向客户

    public ChoiseCustomerBean() {
        this.ifChecked = 0;
    }

    public String getCustomerId() {
        if (beanType == 1){
            return CommonUtils.formatStr(usrID);
        } else {
            return CommonUtils.formatStr(customerId);
        }
    }

    public String getCustomerName() {
        if (beanType == 1){
            return CommonUtils.formatStr(personName);
        } else {
            return CommonUtils.formatStr(customerName);
        }
    }

    public String getPhone() {
        return CommonUtils.formatStr(phone);
    }

    public String getHouseAddress() {
        // Returns a literal empty string for beanType 1 without reading houseAddress, so an
        // address stored on a registrant row is never shown.
        if (beanType == 1){
            return "";
        } else {
            return CommonUtils.formatStr(houseAddress);
        }
    }

    public String getBuildName() {
        if (beanType == 1){
            return "";
        } else {
            return CommonUtils.formatStr(buildName);
        }
    }

    public String getAvatar() {
        if (beanType == 1){
            return CommonUtils.formatStr(headPic);
        } else {
            return CommonUtils.formatStr(avatar);
        }
    }

    public int getIfChecked() {
        return ifChecked;
    }

    public void setIfChecked(int ifChecked) {
        this.ifChecked = ifChecked;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public String getUsrID() {
        return CommonUtils.formatStr(usrID);
    }
}
