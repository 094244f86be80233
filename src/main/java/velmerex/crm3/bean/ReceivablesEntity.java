/*
 * Holds one receivable order record: customer, order, amount, invoice and delivery fields, plus a
 * list of ReceivablesSubEntity line items, and can be passed between Android components as a
 * Parcelable. Setters store raw strings, and many getters pass them through ComTools helpers
 * before returning them. Two getters, getOrdDeliverState and getOrderStatus, fill an empty field
 * from another field the first time they are called and keep that value. The Parcel constructor
 * and writeToParcel must handle the fields in exactly the same sequence, and CREATOR rebuilds
 * instances through that constructor.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class ReceivablesEntity implements Parcelable {
    private String customerId;
    private String customerName;
    private String ordID;
    private String ordNo;
    private String buildID;
    private String buildName;
    private String sex;
    private String state;
    private String allAmt;
    private String allRate;
    private String afterAllAmt;
    private String receivableAmt;
    private String receivedAmt;
    private String unReceiveAmt;
    private String location;
    private String address;
    private List<ReceivablesSubEntity> orditem;
    /**
     * Folded state, starting false; it travels through the parcel as a single byte.
     */
    private boolean isFlod = false;
    private String phone;
    private String fare;
    private String urgentAmt;
    private String breakAmt;
    private String ifInv;   //是否有发票
    private String taxName; //发票抬头
    private String taxAmt;  //发票金额
    private String remark;  // 备注
    private String deliverState;  //物流状态
    private String ordDeliverState;  //订单物流状态
    private String ordRdate;//下单日期
    private String cOrdNo;  //外键编号
    private String engineeringName;  //工程名称
    private String receivestate;  //列表显示标识（1-欠款，2-全款，3-溢款）
    private String orderStatus;  //订单状态描述
    private String ifPur;//是否采购

    public int getIfShowSH() {
        return ifShowSH;
    }

    public void setIfShowSH(int ifShowSH) {
        this.ifShowSH = ifShowSH;
    }

    /**
     * Kept as an int rather than a String, so it is parcelled with writeInt and readInt, not
     * writeString and readString.
     */
    private int ifShowSH;//是否显示审核状态按钮（1，2，3需要审核权限，0,不显示）

    public String getFsname() {
        return ComTools.ToString(fsname);
    }

    private String fsname;//区域/门店
    private String fnavusrname;//导购

    public String getFnavusrname() {
        return ComTools.ToString(fnavusrname);
    }

    /**
     * Java runs this initializer before the Parcel constructor body, and that body then replaces
     * it with whatever string was parcelled, so the "" default lasts only until that read.
     */
    private String fnavusrid = "";
    private String fshopid = "";
    private String fifdlvover;  //延点

    /**
     * As with fnavusrid, the "1" default is replaced by the value read in the Parcel constructor.
     */
    private String ifdeliverable = "1";  //当前是否有该权限

    /**
     * Reads values in the exact order writeToParcel writes them, which is not the field
     * declaration order: isFlod, ifShowSH and orditem come after ifPur, then fshopid comes before
     * fnavusrid. A new field must go into the same position in both methods, or every later value
     * shifts into the wrong field.
     */
    protected ReceivablesEntity(Parcel in) {
        customerId = in.readString();
        customerName = in.readString();
        ordID = in.readString();
        ordNo = in.readString();
        buildID = in.readString();
        buildName = in.readString();
        sex = in.readString();
        state = in.readString();
        allAmt = in.readString();
        allRate = in.readString();
        afterAllAmt = in.readString();
        receivableAmt = in.readString();
        receivedAmt = in.readString();
        unReceiveAmt = in.readString();
        location = in.readString();
        address = in.readString();
        phone = in.readString();
        fare = in.readString();
        urgentAmt = in.readString();
        breakAmt = in.readString();
        ifInv = in.readString();
        taxName = in.readString();
        taxAmt = in.readString();
        remark = in.readString();
        deliverState = in.readString();
        ordDeliverState = in.readString();
        ordRdate = in.readString();
        cOrdNo = in.readString();
        engineeringName = in.readString();
        receivestate = in.readString();
        orderStatus = in.readString();
        ifPur = in.readString();
        // Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
        isFlod = in.readByte() != 0;
        ifShowSH = in.readInt();
        // Uses the item class's CREATOR to rebuild the list that writeTypedList wrote. A list
        // written as null comes back null, and getOrditem covers that case.
        orditem = in.createTypedArrayList(ReceivablesSubEntity.CREATOR);
        fshopid = in.readString();
        fnavusrid = in.readString();
        fsname = in.readString();
        fnavusrname = in.readString();
        fifdlvover = in.readString();
        ifdeliverable = in.readString();
    }

    public String getOrdRdate() {
        // The field keeps the raw value, while the getter returns it passed through
        // ComTools.formatStr.
        return ComTools.formatStr(ordRdate);
    }

    public void setOrdRdate(String ordRdate) {
        this.ordRdate = ordRdate;
    }

    public String getDeliverState() {
        return deliverState;
    }

    /**
     * Lazily copies deliverState into ordDeliverState and keeps it. Later calls, and
     * writeToParcel, then use the copied value. Only null triggers the copy; an empty string is
     * returned as it is.
     */
    public String getOrdDeliverState() {
        // 未设置时沿用物流状态并保存
        if (ordDeliverState == null) {
            ordDeliverState = getDeliverState();
        }
        return ordDeliverState;
    }

    public String getBreakAmt() {
        return breakAmt;
    }

    public void setBreakAmt(String breakAmt) {
        this.breakAmt = breakAmt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The field and the parcel keep the raw name; only callers of this getter see the
     * ComTools.ToString result.
     */
    public String getCustomerName() {
        return ComTools.ToString(customerName);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrdID() {
        return ComTools.ToString(ordID);
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdNo() {
        return ComTools.ToString(ordNo);
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getBuildName() {
        return ComTools.ToString(buildName);
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * getState returns the formatted value, while getOrderStatus reads the raw state field
     * directly.
     */
    public String getState() {
        return ComTools.formatNum(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAllAmt() {
        return ComTools.formatNum(allAmt);
    }

    public void setAllAmt(String allAmt) {
        this.allAmt = allAmt;
    }

    /**
     * A null amount is reported as "0"; an empty string is returned unchanged.
     */
    public String getReceivableAmt() {
        return receivableAmt == null ? "0" : receivableAmt;
    }

    public void setReceivableAmt(String receivableAmt) {
        this.receivableAmt = receivableAmt;
    }

    public String getReceivedAmt() {
        return receivedAmt;
    }

    public void setReceivedAmt(String receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public String getUnReceiveAmt() {
        return unReceiveAmt;
    }

    public void setUnReceiveAmt(String unReceiveAmt) {
        this.unReceiveAmt = unReceiveAmt;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * When orditem is null this returns a new empty list without storing it, so items added to
     * that list are not kept on the entity; use setOrditem instead.
     */
    public List<ReceivablesSubEntity> getOrditem() {
        return orditem == null ? new ArrayList<ReceivablesSubEntity>() : orditem;
    }

    public void setOrditem(List<ReceivablesSubEntity> orditem) {
        this.orditem = orditem;
    }

    public boolean isFlod() {
        return isFlod;
    }

    public void setFlod(boolean flod) {
        isFlod = flod;
    }

    /**
     * 获取电话
     *
     * @return
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置电话
     *
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 加急费
     *
     * @return
     */
    public String getUrgentAmt() {
        return urgentAmt;
    }

    /**
     * 设置加急费
     *
     * @param urgentAmt
     */
    public void setUrgentAmt(String urgentAmt) {
        this.urgentAmt = urgentAmt;
    }

    /**
     * 是否有发票 1为有，0为无
     *
     * @return
     */
    public String getIfInv() {
        return ifInv;
    }

    public void setIfInv(String ifInv) {
        this.ifInv = ifInv;
    }

    /**
     * 发票抬头
     *
     * @return
     */
    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    /**
     * 发票金额
     *
     * @return
     */
    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    /**
     * 备注
     *
     * @return
     */
    public String getRemark() {
        return remark;
    }

    public String getcOrdNo() {
        // Trims leading and trailing whitespace from the ComTools.ToString result, so an entry
        // padded with spaces compares equal to the bare value.
        return ComTools.ToString(cOrdNo).trim();
    }

    public void setcOrdNo(String cOrdNo) {
        this.cOrdNo = cOrdNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取运费
     *
     * @return
     */
    public String getFare() {
        return fare;
    }

    /**
     * 设置运费
     *
     * @param fare
     */
    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getEngineeringName() {
        return ComTools.formatStr(engineeringName);
    }

    public void setEngineeringName(String engineeringName) {
        this.engineeringName = engineeringName;
    }

    public String getReceivestate() {
        return ComTools.formatNum(receivestate);
    }

    public void setReceivestate(String receivestate) {
        this.receivestate = receivestate;
    }

    /**
     * Falls back when orderStatus is null, empty or the literal text "null". For example, with
     * orderStatus "null" and state "2", the field is overwritten with ComTools.formatNum("2"), and
     * that result is returned here and parcelled afterwards.
     */
    public String getOrderStatus() {
        if (orderStatus == null || orderStatus.equals("") || orderStatus.equals("null")) {
            orderStatus = ComTools.formatNum(state);
        }
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getIfPur() {
        return ComTools.formatNum(ifPur);
    }

    public void setIfPur(String ifPur) {
        this.ifPur = ifPur;
    }

    public String getAllRate() {
        return ComTools.formatNum(allRate);
    }

    public void setAllRate(String allRate) {
        this.allRate = allRate;
    }

    public String getAfterAllAmt() {
        return ComTools.formatNum(afterAllAmt);
    }

    public void setAfterAllAmt(String afterAllAmt) {
        this.afterAllAmt = afterAllAmt;
    }

    /**
     * The field defaults to "1" but may hold a parcelled null, so callers get the
     * ComTools.formatStr result rather than the raw value.
     */
    public String getIfdeliverable() {
        return ComTools.formatStr(ifdeliverable);
    }

    public void setIfdeliverable(String ifdeliverable) {
        this.ifdeliverable = ifdeliverable;
    }

    /**
     * Writes the raw fields directly, not through the getters, so ComTools formatting is not
     * applied to parcelled data. Values already cached by getOrdDeliverState or getOrderStatus are
     * written, though.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(customerName);
        dest.writeString(ordID);
        dest.writeString(ordNo);
        dest.writeString(buildID);
        dest.writeString(buildName);
        dest.writeString(sex);
        dest.writeString(state);
        dest.writeString(allAmt);
        dest.writeString(allRate);
        dest.writeString(afterAllAmt);
        dest.writeString(receivableAmt);
        dest.writeString(receivedAmt);
        dest.writeString(unReceiveAmt);
        dest.writeString(location);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(fare);
        dest.writeString(urgentAmt);
        dest.writeString(breakAmt);
        dest.writeString(ifInv);
        dest.writeString(taxName);
        dest.writeString(taxAmt);
        dest.writeString(remark);
        dest.writeString(deliverState);
        dest.writeString(ordDeliverState);
        dest.writeString(ordRdate);
        dest.writeString(cOrdNo);
        dest.writeString(engineeringName);
        dest.writeString(receivestate);
        dest.writeString(orderStatus);
        dest.writeString(ifPur);
        // Booleans are encoded as a byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isFlod ? 1 : 0));
        dest.writeInt(ifShowSH);
        // Writes each ReceivablesSubEntity through its own writeToParcel. The Parcel constructor
        // must read this list at the same point in the sequence with createTypedArrayList.
        dest.writeTypedList(orditem);
        dest.writeString(fshopid);
        dest.writeString(fnavusrid);
        dest.writeString(fsname);
        dest.writeString(fnavusrname);
        dest.writeString(fifdlvover);
        dest.writeString(ifdeliverable);
    }

    /**
     * Returns 0 because no field holds a file descriptor or any other special object that
     * Parcelable flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static CREATOR to rebuild instances. createFromParcel delegates
     * to the protected Parcel constructor, so field order is decided there.
     */
    public static final Creator<ReceivablesEntity> CREATOR = new Creator<ReceivablesEntity>() {
        @Override
        public ReceivablesEntity createFromParcel(Parcel in) {
            return new ReceivablesEntity(in);
        }

        @Override
        public ReceivablesEntity[] newArray(int size) {
            // Allocates an array of the requested size with every element null; the framework
            // fills it.
            return new ReceivablesEntity[size];
        }
    };
}
