/*
 * Gathers a customer's contact details, region, house data, budget and intention, portraits,
 * attachments and one reception record into a single object that becomes the JSON body of the save
 * request. Most members have only setters, because the object mostly carries data out. Getters
 * exist only for name, sex, inType, shop, guide and reception. The reception is created with the
 * object and holds an empty wish list, so goods can be added through
 * getReception().getWishGoodList() with no null check. The nested classes give the shapes of
 * intention products, portrait tags, the reception and wish-list goods.
 */
package velmerex.crm4.customer.bean;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.AttachDto;

/**
 * 4.0 保存客户(/sfapi/Customers/SaveCustomer)的请求体, Gson 按字段名序列化;
 * reception 为本次接待(到店登记), inType 1 表示离店只提交接待
 */
public class Crm4SaveCustomerBean {
    /**
     * All string fields start as null. With a default Gson instance a null field is left out of
     * the JSON, so only the values that were set are sent.
     */
    private String customerId;
    private String customerName;
    private String sexType;
    private String phone;
    private String telephone;
    private String wechat;
    private String qq;
    private String email;
    private String birthday;
    private String ageType;
    private String professionType;
    /**
     * Region is sent as three separate ids, one each for province, city and district. The bean
     * does not check that they agree with each other.
     */
    private String provinceID;
    private String cityID;
    private String districtID;
    private String houseType;
    /**
     * Building id and building name are set through separate setters, so keeping them consistent
     * is up to the caller.
     */
    private String buildID;
    private String buildName;
    private String bNumName;
    private String houseFloor;
    private String roomNo;
    private String houseAddress;
    private String houseSize;
    private String number;
    /**
     * Room counts are primitive ints, so unlike the string fields they are always serialized, as 0
     * when never set.
     */
    private int room;
    private int livingRoom;
    private int kitchen;
    private int toilet;
    private int balcony;
    /**
     * Budget and estimate date are kept as strings, so any number or date format is the caller's
     * choice and passes through unchanged.
     */
    private String budget;
    private String estimateDate;
    private String needs;
    /**
     * Level code and level name are independent fields; setting one does not update the other.
     */
    private String cstLevel;
    private String cstLevelName;
    private String custIntentType;
    private String custSourceType;
    private String introducer;
    private String introducerId;
    /**
     * The three package fields are separate strings with no link between them in this class.
     */
    private String packageType;
    private String packageTypePrj;
    private String packageTypeStr;
    /**
     * As an int it defaults to 0 and is always present in the JSON. getInType lets the sending
     * code read it back after it has been set.
     */
    private int inType;
    private String inTime;
    /** "0": 不指定门店 (Request.saveCrm4Customer 发送时去掉门店和导购) */
    private String fshopid = "0";
    /**
     * Unlike fshopid it has no default, so it stays null until set.
     */
    private String fnavusrid;
    private String location;
    /**
     * These three stay null unless set, and are then omitted from the JSON like the null strings.
     */
    private List<AttachDto> attachInfos;
    private List<Protraits> protraits;
    private IntentionProductBean intentionProduct;
    /**
     * Created eagerly, so getReception never returns null.
     */
    private Reception reception = new Reception();

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSexType() {
        return sexType;
    }

    public void setSexType(String sexType) {
        this.sexType = sexType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setbNumName(String bNumName) {
        this.bNumName = bNumName;
    }

    public void setHouseFloor(String houseFloor) {
        this.houseFloor = houseFloor;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHouseSize(String houseSize) {
        this.houseSize = houseSize;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setLivingRoom(int livingRoom) {
        this.livingRoom = livingRoom;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public void setBalcony(int balcony) {
        this.balcony = balcony;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setEstimateDate(String estimateDate) {
        this.estimateDate = estimateDate;
    }

    public void setNeeds(String needs) {
        this.needs = needs;
    }

    public void setCstLevel(String cstLevel) {
        this.cstLevel = cstLevel;
    }

    public void setCstLevelName(String cstLevelName) {
        this.cstLevelName = cstLevelName;
    }

    public void setCustIntentType(String custIntentType) {
        this.custIntentType = custIntentType;
    }

    public void setCustSourceType(String custSourceType) {
        this.custSourceType = custSourceType;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public void setIntroducerId(String introducerId) {
        this.introducerId = introducerId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageTypePrj(String packageTypePrj) {
        this.packageTypePrj = packageTypePrj;
    }

    public void setPackageTypeStr(String packageTypeStr) {
        this.packageTypeStr = packageTypeStr;
    }

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAttachInfos(List<AttachDto> attachInfos) {
        this.attachInfos = attachInfos;
    }

    public void setProtraits(List<Protraits> protraits) {
        this.protraits = protraits;
    }

    public void setIntentionProduct(IntentionProductBean intentionProduct) {
        this.intentionProduct = intentionProduct;
    }

    public Reception getReception() {
        return reception;
    }

    /** 意向产品: 系列/风格为 id, 其它为名称 */
    public static class IntentionProductBean {
        /**
         * Each list is independent and stays null unless its setter is called.
         */
        private List<String> series;
        private List<String> styles;
        private List<String> custom;

        public void setSeries(List<String> series) {
            this.series = series;
        }

        public void setStyles(List<String> styles) {
            this.styles = styles;
        }

        public void setCustom(List<String> custom) {
            this.custom = custom;
        }
    }

    /** 客户画像 */
    public static class Protraits {
        /**
         * The index is sent as given; the bean does not check it against the tag's place in the
         * protraits list.
         */
        private int index;
        private String portraitCode;
        private String portraitName;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPortraitCode(String portraitCode) {
            this.portraitCode = portraitCode;
        }

        public void setPortraitName(String portraitName) {
            this.portraitName = portraitName;
        }
    }

    /** 接待记录(/sfapi/Customers/SaveReception), ifreception "1" 为接待保存 */
    public static class Reception {
        /**
         * Null unless set, in which case it is left out of the reception JSON.
         */
        private String ifreception;
        /**
         * Starts as an empty ArrayList. The getter returns this same list, so goods added by
         * callers are the ones serialized.
         */
        private List<WishGoodList> wishGoodList = new ArrayList<>();

        public void setIfreception(String ifreception) {
            this.ifreception = ifreception;
        }

        public List<WishGoodList> getWishGoodList() {
            return wishGoodList;
        }
    }

    /** 心愿单商品 */
    public static class WishGoodList {
        /**
         * Every field, including quantity and price, is a string, so number formatting is left
         * entirely to the caller.
         */
        private String goodsid;
        private String qty;
        private String price;
        private String goodsType;
        private String cstLotNo;

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setCstLotNo(String cstLotNo) {
            this.cstLotNo = cstLotNo;
        }
    }
}
