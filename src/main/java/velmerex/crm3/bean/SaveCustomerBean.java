/*
 * Gathers everything a customer save needs: identity and contact details, source and intent codes,
 * location and house data, family and preference codes, and three nested types.
 * IntentionProductBean holds chosen series, styles and free input, Protraits holds picked profile
 * tags, and WishGoodList holds wished goods. Most fields are write-only through setters, with
 * getters on just a handful. Each class in the tree is Serializable, so the whole request can also
 * be passed as one Java object.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存客户 (/sfapi/Customers/SaveCustomer, Gson 序列化)
 */
public class SaveCustomerBean implements Serializable {
    /**
     * customerId and userId have setters but no getters; any field never set stays null.
     */
    private String customerId;
    private String userId;
    /**
     * A primitive int, so unless setInType is called the request carries 0 here.
     */
    private int inType;  // 1 登记
    /**
     * inTime, birthday and estimateDate are plain strings, so their format is whatever the caller
     * passes in.
     */
    private String inTime;
    private String customerName;
    private String sexType;
    private String ageType;
    private String phone;
    private String telephone;
    private String wechat;
    private String qq;
    private String email;
    private String birthday;
    private String custSourceType;
    private String custIntentType;
    private String fcstlvid;
    private String fnavusrid;  // 导购
    private String fshopid;  // 门店
    /**
     * The head count is kept as text, not an int, so it is stored exactly as given.
     */
    private String number;  // 随行人数
    /**
     * Province, city, district and building are separate ID strings, each with its own setter,
     * kept alongside buildName for the building's text.
     */
    private String provinceID;
    private String cityID;
    private String districtID;
    private String buildID;
    private String buildName;
    private String bNumName;  // 栋
    private String houseFloor;
    private String roomNo;
    private String houseAddress;
    /**
     * houseSize and budget are strings, so numeric values are held as text, for example "120"
     * rather than 120.
     */
    private String houseSize;
    private String houseType;
    private String doorType;
    private String estimateDate;
    private String budget;
    private String familyState;
    private String familyStateDesc;
    private String professionType;
    private String myCharID;
    private String favorID;
    private String favorDesc;
    private String needs;
    /**
     * Set as a whole object; if setIntentionProduct is never called this stays null.
     */
    private IntentionProductBean intentionProduct;
    /**
     * protraits and attachInfos start null, unlike wishgoods, and stay null unless a list is set.
     */
    private List<Protraits> protraits;
    /**
     * The only list created up front: it starts empty and has no setter, so wish goods are added
     * through getWishgoods(), and an untouched request still holds an empty, non-null list.
     */
    private List<WishGoodList> wishgoods = new ArrayList<>();
    private List<AttachDto> attachInfos;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setAgeType(String ageType) {
        this.ageType = ageType;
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

    public void setCustSourceType(String custSourceType) {
        this.custSourceType = custSourceType;
    }

    public void setCustIntentType(String custIntentType) {
        this.custIntentType = custIntentType;
    }

    public void setFcstlvid(String fcstlvid) {
        this.fcstlvid = fcstlvid;
    }

    public String getFnavusrid() {
        return fnavusrid;
    }

    public void setFnavusrid(String fnavusrid) {
        this.fnavusrid = fnavusrid;
    }

    public String getFshopid() {
        return fshopid;
    }

    public void setFshopid(String fshopid) {
        this.fshopid = fshopid;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public void setEstimateDate(String estimateDate) {
        this.estimateDate = estimateDate;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setFamilyState(String familyState) {
        this.familyState = familyState;
    }

    public void setFamilyStateDesc(String familyStateDesc) {
        this.familyStateDesc = familyStateDesc;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public void setMyCharID(String myCharID) {
        this.myCharID = myCharID;
    }

    public void setFavorID(String favorID) {
        this.favorID = favorID;
    }

    public void setFavorDesc(String favorDesc) {
        this.favorDesc = favorDesc;
    }

    public void setNeeds(String needs) {
        this.needs = needs;
    }

    public void setIntentionProduct(IntentionProductBean intentionProduct) {
        this.intentionProduct = intentionProduct;
    }

    public void setProtraits(List<Protraits> protraits) {
        this.protraits = protraits;
    }

    /**
     * Returns the live list, so adding to the result changes what the request holds.
     */
    public List<WishGoodList> getWishgoods() {
        return wishgoods;
    }

    public void setAttachInfos(List<AttachDto> attachInfos) {
        this.attachInfos = attachInfos;
    }

    /**
     * Three string lists for the intention: chosen series, chosen styles and the user's own typed
     * entries, each stored by reference as given.
     */
    public static class IntentionProductBean implements Serializable {
        private List<String> series;
        private List<String> styles;
        private List<String> myInput;

        public void setSeries(List<String> series) {
            this.series = series;
        }

        public void setStyles(List<String> styles) {
            this.styles = styles;
        }

        public void setMyInput(List<String> myInput) {
            this.myInput = myInput;
        }
    }

    /**
     * One chosen profile tag: its code, its name and an int index that stays 0 when unset.
     */
    public static class Protraits implements Serializable {
        private String portraitCode;
        private String portraitName;
        private int index;

        public void setPortraitCode(String portraitCode) {
            this.portraitCode = portraitCode;
        }

        public void setPortraitName(String portraitName) {
            this.portraitName = portraitName;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * One wished item with customer id, goods id, quantity, type, wish-goods type and discount id,
     * all strings, so the quantity is held as text.
     */
    public static class WishGoodList implements Serializable {
        private String cstid;
        private String goodsid;
        private String qty;
        private String type;
        private String wishgoodstype;
        private String discountid;

        public void setCstid(String cstid) {
            this.cstid = cstid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWishgoodstype(String wishgoodstype) {
            this.wishgoodstype = wishgoodstype;
        }

        public void setDiscountid(String discountid) {
            this.discountid = discountid;
        }
    }
}
