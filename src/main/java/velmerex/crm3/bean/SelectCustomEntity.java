/*
 * Carries a flat set of customer, house-address, order-number and staff string fields, a few int
 * and boolean fields, and an optional nested CustomerStage, and lets the whole object be passed
 * between Android components as a Parcelable. Setters store values unchanged, while many getters
 * send the stored string through ComTools.formatStr, formatString or formatNum, so a getter may
 * not return exactly what its setter was given. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with matching types, because Parcel data holds no field
 * names. CREATOR connects the two for the framework.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class SelectCustomEntity implements Parcelable {
    private String customerId;//接待顾客绑定后返回Id
    private String orderNo;//单号
    /**
     * May be null: getCustomerStage returns it as stored, and writeParcelable writes a null marker
     * that readParcelable turns back into null on the receiving side.
     */
    private CustomerStage customerStage;//客户阶段
    private String inTime;//时间
    private String customerName;//客户名称
    private String phone;//客户电话
    private int sexType;//性别
    private String houseAddress;//楼栋+小区
    private String location;//地址
    private String depositPrice;//定金
    private String receiptAmount;//销售额
    private String lastFollowDate;//最后跟进时间
    private String lastFollowPerson;//最后跟进人
    private String importantNote;//标签
    private String customerType;//客户类型
    private String ordType;//单据类型
    private String buildName;//楼盘名
    private String measureID;//测量单ID
    private String reMeasureID;//复尺单ID
    private String setMeasureID;//安装测量单ID
    private String recNo;//接收单号(出货)
    private String dlvNo;//送货单号(发货)
    private String istNo;//安装单号
    private String taskNo;//任务单号
    private String taskType;//出货类型
    private String buildID;//楼盘ID
    private String provinceID;//省
    private String cityID;//市
    private String districtID;//区
    private String houseFloor;//梯号
    private String bNumName;//栋号
    private String floorNo;//楼号
    private String roomNo;//室号
    private String houseType;//房屋类型
    /**
     * Selection state lives on the entity itself and is parcelled, so a copy rebuilt from a Parcel
     * keeps the flag.
     */
    private boolean isSelected;
    private int wishGoodsCount;//意向商品数
    /**
     * The empty-string default applies only to objects made with the no-arg constructor; the
     * Parcel constructor overwrites it with whatever was written, which can be null.
     */
    private String fshopid = "";//导购所属门店
    private String fnavusrid = "";//导购ID
    private String grpId = "";
    private String fsname;//门店名称
    private String fnavusrname;//导购

    /**
     * Goes through ComTools.formatStr instead of returning the raw field; getbNumName, getFloorNo
     * and getRoomNo use the same helper for the other house-number parts.
     */
    public String getHouseFloor() {
        return ComTools.formatStr(houseFloor);
    }

    public void setHouseFloor(String houseFloor) {
        this.houseFloor = houseFloor;
    }

    /**
     * The lowercase b after get copies the field name exactly, so callers must use this spelling.
     */
    public String getbNumName() {
        return ComTools.formatStr(bNumName);
    }

    public void setbNumName(String bNumName) {
        this.bNumName = bNumName;
    }

    public String getRoomNo() {
        return ComTools.formatStr(roomNo);
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getCustomerId() {
        return ComTools.formatStr(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderNo() {
        return ComTools.formatStr(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public CustomerStage getCustomerStage() {
        return customerStage;
    }

    public void setCustomerStage(CustomerStage customerStage) {
        this.customerStage = customerStage;
    }

    /**
     * inTime goes through ComTools.formatNum, the helper also used for the province, city and
     * district IDs and houseType, not the formatStr used for customerId and orderNo.
     */
    public String getInTime() {
        return ComTools.formatNum(inTime);
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    /**
     * customerName, phone, houseAddress and buildName use ComTools.formatString, a third helper
     * distinct from formatStr and formatNum.
     */
    public String getCustomerName() {
        return ComTools.formatString(customerName);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return ComTools.formatString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSexType() {
        return sexType;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public String getHouseAddress() {
        return ComTools.formatString(houseAddress);
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * Returns the raw field, as do the deposit, amount, follow-up, note and type getters and the
     * ID and number getters from measureID through buildID, so a null stored by a setter comes
     * back as null.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The deposit is kept and returned as a String, so no numeric parsing or rounding happens in
     * this class.
     */
    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(String receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getLastFollowDate() {
        return lastFollowDate;
    }

    public void setLastFollowDate(String lastFollowDate) {
        this.lastFollowDate = lastFollowDate;
    }

    public String getLastFollowPerson() {
        return lastFollowPerson;
    }

    public void setLastFollowPerson(String lastFollowPerson) {
        this.lastFollowPerson = lastFollowPerson;
    }

    public String getImportantNote() {
        return importantNote;
    }

    public void setImportantNote(String importantNote) {
        this.importantNote = importantNote;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOrdType() {
        return ordType;
    }

    public void setOrdType(String ordType) {
        this.ordType = ordType;
    }

    public String getBuildName() {
        return ComTools.formatString(buildName);
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public String getReMeasureID() {
        return reMeasureID;
    }

    public void setReMeasureID(String reMeasureID) {
        this.reMeasureID = reMeasureID;
    }

    public String getSetMeasureID() {
        return setMeasureID;
    }

    public void setSetMeasureID(String setMeasureID) {
        this.setMeasureID = setMeasureID;
    }

    public String getRecNo() {
        return recNo;
    }

    public void setRecNo(String recNo) {
        this.recNo = recNo;
    }

    public String getDlvNo() {
        return dlvNo;
    }

    public void setDlvNo(String dlvNo) {
        this.dlvNo = dlvNo;
    }

    public String getIstNo() {
        return istNo;
    }

    public void setIstNo(String istNo) {
        this.istNo = istNo;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    /**
     * Region IDs are stored and parcelled as strings but read back through ComTools.formatNum.
     */
    public String getProvinceID() {
        return ComTools.formatNum(provinceID);
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getCityID() {
        return ComTools.formatNum(cityID);
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getDistrictID() {
        return ComTools.formatNum(districtID);
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getHouseType() {
        return ComTools.formatNum(houseType);
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public int getWishGoodsCount() {
        return wishGoodsCount;
    }

    public void setWishGoodsCount(int wishGoodsCount) {
        this.wishGoodsCount = wishGoodsCount;
    }

    public String getFloorNo() {
        return ComTools.formatStr(floorNo);
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    /**
     * Returns the raw field: it is "" by default, but can be null after setFshopid(null) or after
     * rebuilding from a Parcel that carried null.
     */
    public String getFshopid() {
        return fshopid;
    }

    public void setFshopid(String fshopid) {
        this.fshopid = fshopid;
    }

    public String getFnavusrid() {
        return fnavusrid;
    }

    public void setFnavusrid(String fnavusrid) {
        this.fnavusrid = fnavusrid;
    }

    public String getFsname() {
        return ComTools.formatStr(fsname);
    }

    public void setFsname(String fsname) {
        this.fsname = fsname;
    }

    public String getFnavusrname() {
        return ComTools.formatStr(fnavusrname);
    }

    public void setFnavusrname(String fnavusrname) {
        this.fnavusrname = fnavusrname;
    }

    /**
     * Leaves every field at its Java default except fshopid, fnavusrid and grpId, which start as
     * empty strings.
     */
    public SelectCustomEntity() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors; only strings, ints, one byte
        // and a nested Parcelable are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads in exactly this
        // sequence, so adding, removing or reordering a field means changing both places together,
        // or every later field is read into the wrong slot.
        dest.writeString(this.customerId);
        dest.writeString(this.orderNo);
        // writeParcelable also records the object's class name, which readParcelable uses to find
        // the matching CREATOR.
        dest.writeParcelable(this.customerStage, flags);
        dest.writeString(this.inTime);
        dest.writeString(this.customerName);
        dest.writeString(this.phone);
        dest.writeInt(this.sexType);
        dest.writeString(this.houseAddress);
        dest.writeString(this.location);
        dest.writeString(this.depositPrice);
        dest.writeString(this.receiptAmount);
        dest.writeString(this.lastFollowDate);
        dest.writeString(this.lastFollowPerson);
        dest.writeString(this.importantNote);
        dest.writeString(this.customerType);
        dest.writeString(this.ordType);
        dest.writeString(this.buildName);
        dest.writeString(this.measureID);
        dest.writeString(this.reMeasureID);
        dest.writeString(this.setMeasureID);
        dest.writeString(this.recNo);
        dest.writeString(this.dlvNo);
        dest.writeString(this.istNo);
        dest.writeString(this.taskNo);
        dest.writeString(this.taskType);
        dest.writeString(this.buildID);
        dest.writeString(this.provinceID);
        dest.writeString(this.cityID);
        dest.writeString(this.districtID);
        dest.writeString(this.houseFloor);
        dest.writeString(this.bNumName);
        dest.writeString(this.floorNo);
        dest.writeString(this.roomNo);
        dest.writeString(this.houseType);
        // The boolean goes out as one byte, 1 for true and 0 for false, and is read back with a
        // nonzero test.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.wishGoodsCount);
        // writeString accepts null, and readString on the other side gives null back, so these
        // fields can arrive as null even though they start as "".
        dest.writeString(this.fshopid);
        dest.writeString(this.fnavusrid);
        dest.writeString(this.fsname);
        dest.writeString(this.fnavusrname);
    }

    /**
     * Used only through CREATOR. Each read mirrors one write in writeToParcel, including readInt
     * for sexType and wishGoodsCount and readByte for isSelected.
     */
    protected SelectCustomEntity(Parcel in) {
        this.customerId = in.readString();
        this.orderNo = in.readString();
        // Passing CustomerStage's class loader lets the stored class name be resolved to the
        // nested class and its CREATOR.
        this.customerStage = in.readParcelable(CustomerStage.class.getClassLoader());
        this.inTime = in.readString();
        this.customerName = in.readString();
        this.phone = in.readString();
        this.sexType = in.readInt();
        this.houseAddress = in.readString();
        this.location = in.readString();
        this.depositPrice = in.readString();
        this.receiptAmount = in.readString();
        this.lastFollowDate = in.readString();
        this.lastFollowPerson = in.readString();
        this.importantNote = in.readString();
        this.customerType = in.readString();
        this.ordType = in.readString();
        this.buildName = in.readString();
        this.measureID = in.readString();
        this.reMeasureID = in.readString();
        this.setMeasureID = in.readString();
        this.recNo = in.readString();
        this.dlvNo = in.readString();
        this.istNo = in.readString();
        this.taskNo = in.readString();
        this.taskType = in.readString();
        this.buildID = in.readString();
        this.provinceID = in.readString();
        this.cityID = in.readString();
        this.districtID = in.readString();
        this.houseFloor = in.readString();
        this.bNumName = in.readString();
        this.floorNo = in.readString();
        this.roomNo = in.readString();
        this.houseType = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written above.
        this.isSelected = in.readByte() != 0;
        this.wishGoodsCount = in.readInt();
        this.fshopid = in.readString();
        this.fnavusrid = in.readString();
        this.fsname = in.readString();
        this.fnavusrname = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild objects from a Parcel; newArray
     * lets it create typed arrays of them.
     */
    public static final Creator<SelectCustomEntity> CREATOR = new Creator<SelectCustomEntity>() {
        @Override
        public SelectCustomEntity createFromParcel(Parcel source) {
            return new SelectCustomEntity(source);
        }

        @Override
        public SelectCustomEntity[] newArray(int size) {
            return new SelectCustomEntity[size];
        }
    };

    /**
     * A nested stage record with five string fields. It is Parcelable in its own right so the
     * outer class can embed it with writeParcelable and readParcelable.
     */
    public static class CustomerStage implements Parcelable {
        private String mainProcess;//主进程
        private String subProcess;//子进程
        private String status;//状态
        private String processType;//进程类型
        private String index;//排序

        public String getMainProcess() {
            return ComTools.formatStr(mainProcess);
        }

        public void setMainProcess(String mainProcess) {
            this.mainProcess = mainProcess;
        }

        public String getSubProcess() {
            return ComTools.formatStr(subProcess);
        }

        public void setSubProcess(String subProcess) {
            this.subProcess = subProcess;
        }

        /**
         * status and index go through formatNum, while the other stage fields use formatStr.
         * 调用方把状态当数字用（与 2 比较、传给 OrderDetailActivity/DealerEnsurePriceActivity 的 int 参数），
         * 所以这里返回 int。
         */
        public int getStatus() {
            // Integer.parseInt throws NumberFormatException unless formatNum returns an optional
            // sign and decimal digits within int range; for example, a stored "2" yields 2.
            return Integer.parseInt(ComTools.formatNum(status));
        }

        /**
         * Stored as a String and converted only on read, so a value that formatNum cannot turn
         * into an int is accepted here and throws later in getStatus.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getProcessType() {
            return ComTools.formatStr(processType);
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        /**
         * Unlike getStatus, the formatNum result stays a String here.
         */
        public String getIndex() {
            return ComTools.formatNum(index);
        }

        public void setIndex(String index) {
            this.index = index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the CustomerStage(Parcel) constructor. status is written as the
            // raw stored string, not the parsed int.
            dest.writeString(this.mainProcess);
            dest.writeString(this.subProcess);
            dest.writeString(this.status);
            dest.writeString(this.processType);
            dest.writeString(this.index);
        }

        protected CustomerStage(Parcel in) {
            this.mainProcess = in.readString();
            this.subProcess = in.readString();
            this.status = in.readString();
            this.processType = in.readString();
            this.index = in.readString();
        }

        /**
         * Found by readParcelable in the outer Parcel constructor after it resolves the class name
         * written by writeParcelable.
         */
        public static final Creator<CustomerStage> CREATOR = new Creator<CustomerStage>() {
            @Override
            public CustomerStage createFromParcel(Parcel source) {
                return new CustomerStage(source);
            }

            @Override
            public CustomerStage[] newArray(int size) {
                return new CustomerStage[size];
            }
        };
    }
}
