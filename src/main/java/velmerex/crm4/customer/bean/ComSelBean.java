/*
 * Carries one selectable staff member, with position, department, group, user code, avatar, three
 * money amounts and a 0/1 selection flag, and moves it between Android components as a Parcelable.
 * Text getters pass values through CommonUtils.formatStr and the amount getters through
 * ComTools.formatNum. writeToParcel and the Parcel constructor exchange the raw fields in one
 * shared order.
 */
package velmerex.crm4.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

import velmerex.crm3.tools.CommonUtils;

/**
 * 详细人员信息
 */
public class ComSelBean implements Parcelable {

    /**
     * id : 0
     * positionId : 0
     * positionName : 职位名称
     * deptId : 0
     * deptName : 部门名称
     * grpId:0
     * grpName: 小组名称
     * userCode : 000
     * avatar : null
     * realName : 姓名
     *  未收款 : ""
     *  已收款 : ""
     *  应收款 : ""
     */

    private String id;
    private String realName;
    private String positionId;
    private String positionName;

    private String deptId;
    private String deptName;
    private String grpId;
    private String grpName;
    private String userCode;



    private String avatar;
    /**
     * The three amounts are kept as strings exactly as received. Only their getters apply number
     * formatting, so the parcel and any direct field use see the unformatted text.
     */
    private String unReceiveAmt;
    private String receivedAmt;
    private String receivableAmt;

    /**
     * Starts at 0 for both public constructors; the Parcel constructor overwrites it with the
     * value it reads last from the parcel.
     */
    private int ifChecked = 0; //判断人员是否被选中，默认为0未选择，1已选择


    public ComSelBean(){

    }
    /**
     * Sets only id and realName; every other text field stays null until its setter runs, and
     * ifChecked stays 0.
     */
    public ComSelBean(String id, String realName) {
        this.id = id;
        this.realName = realName;
    }


    /**
     * Reads fourteen values in the same order writeToParcel writes them: id, realName, positionId,
     * positionName, deptId, deptName, grpId, grpName, userCode, avatar, unReceiveAmt, receivedAmt,
     * receivableAmt, then ifChecked as an int. Any field change must be mirrored in both methods,
     * or later values land in the wrong fields.
     */
    protected ComSelBean(Parcel in) {
        id = in.readString();
        realName = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        deptId = in.readString();
        deptName = in.readString();
        grpId = in.readString();
        grpName = in.readString();
        userCode = in.readString();
        avatar = in.readString();
        unReceiveAmt = in.readString();
        receivedAmt = in.readString();
        receivableAmt = in.readString();
        ifChecked = in.readInt();
    }

    public static final Creator<ComSelBean> CREATOR = new Creator<ComSelBean>() {
        @Override
        public ComSelBean createFromParcel(Parcel in) {
            return new ComSelBean(in);
        }

        @Override
        public ComSelBean[] newArray(int size) {
            return new ComSelBean[size];
        }
    };

    public String getId() {
        return CommonUtils.formatStr(id);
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

    public int getIfChecked(){
        return ifChecked;
    }

    public void setIfChecked(int ifChecked) {
        this.ifChecked = ifChecked;
    }

    public String getDeptId() {
        return CommonUtils.formatStr(deptId);
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return CommonUtils.formatStr(deptName);
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGrpId() {
        return CommonUtils.formatStr(grpId);
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public String getGrpName() {
        return CommonUtils.formatStr(grpName);
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public String getUserCode() {
        return CommonUtils.formatStr(userCode);
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Uses ComTools.formatNum rather than the text formatter used by the non-amount getters, as do
     * the other two amount getters.
     */
    public String getUnReceiveAmt() {
        return ComTools.formatNum(unReceiveAmt);
    }

    public void setUnReceiveAmt(String unReceiveAmt) {
        this.unReceiveAmt = unReceiveAmt;
    }

    public String getReceivedAmt() {
        return ComTools.formatNum(receivedAmt);
    }

    public void setReceivedAmt(String receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public String getReceivableAmt() {
        return ComTools.formatNum(receivableAmt);
    }

    public void setReceivableAmt(String receivableAmt) {
        this.receivableAmt = receivableAmt;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter results. A receiver rebuilt through CREATOR therefore
     * sees the same unformatted values and applies formatting again on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realName);
        dest.writeString(positionId);
        dest.writeString(positionName);
        dest.writeString(deptId);
        dest.writeString(deptName);
        dest.writeString(grpId);
        dest.writeString(grpName);
        dest.writeString(userCode);
        dest.writeString(avatar);
        dest.writeString(unReceiveAmt);
        dest.writeString(receivedAmt);
        dest.writeString(receivableAmt);
        dest.writeInt(ifChecked);
    }




}
