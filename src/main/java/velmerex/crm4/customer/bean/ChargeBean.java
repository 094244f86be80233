/*
 * Holds one responsible person's details and moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor exchange the raw fields in one fixed order.
 * Most getters instead return the value passed through a format helper, so what a caller reads can
 * differ from what the parcel carries.
 */
package velmerex.crm4.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

import velmerex.crm3.tools.CommonUtils;

/**
 * 负责人
 */

public class ChargeBean implements Parcelable{
    private String id; //负责人id
    public String realName;//真实姓名
    private String positionId;//职位id
    public String positionName;//职位名称
    private String avatar;//头像地址
    private String code;//用户编号
    private String name;//用户名
    private String phone;//手机号码
    private int ifChecked; //判断负责人是否被选中，0未选择，1已选择


    /**
     * Reads the nine values in exactly the order writeToParcel writes them: id, realName,
     * positionId, positionName, avatar, code, name, phone, then ifChecked as an int. Adding,
     * removing or reordering a field must change both places together, or values shift into the
     * wrong fields.
     */
    protected ChargeBean(Parcel in) {
        id = in.readString();
        realName = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        avatar = in.readString();
        code = in.readString();
        name = in.readString();
        phone = in.readString();
        ifChecked = in.readInt();

    }

    public static final Creator<ChargeBean> CREATOR = new Creator<ChargeBean>() {
        @Override
        public ChargeBean createFromParcel(Parcel in) {
            return new ChargeBean(in);
        }

        @Override
        public ChargeBean[] newArray(int size) {
            return new ChargeBean[size];
        }
    };

    /**
     * Falls back to the formatted code when id is null or only whitespace, and stores that result
     * back into id, so the swap sticks. For id "  " and code "U07" the call returns "U07". A later
     * setCode then leaves id unchanged, and writeToParcel sends "U07" as the id.
     */
    public String getId() {
        // id为空时以用户编号代替
        if (id == null || id.trim().equals(""))
            id = getCode();

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return CommonUtils.formatStr(realName);
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPositionId() {
        return CommonUtils.formatStr(positionId);
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return CommonUtils.formatStr(positionName);
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getAvatar() {
        return CommonUtils.formatStr(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getIfChecked(){
        return ifChecked;
    }

    public void setIfChecked(int ifChecked) {
        this.ifChecked = ifChecked;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realName);
        dest.writeString(positionId);
        dest.writeString(positionName);
        dest.writeString(avatar);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(ifChecked);
    }
}
