/*
 * Carries a customer-detail result: an outer wrapper with a numeric code, message, success flag
 * and a DataBean payload, where DataBean holds one customer's profile, house, store, level and
 * intention fields. Setters store values as given, with no validation. Many getters instead pass
 * the stored value through ComTools or CommonUtils helpers, or swap null for "", so a getter may
 * return something other than what was set. IntentionProductBean and IntentionProductBeanNew hold
 * intended-product lists in two shapes, plain strings and id/name pairs. Every class here
 * implements Serializable without a serialVersionUID, so the default computed one changes whenever
 * a class's members change.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm3.bean.Customer.ChoiseCustomerBean;
import velmerex.crm3.tools.CommonUtils;

/**
 * The wrapper holds no logic; success and msgcode are independent fields, so nothing here keeps
 * them consistent with each other or with whether data is null.
 */
public class CustomDetailBean implements Serializable {
    private int msgcode;
    private String msg;
    /**
     * Stays null until setData is called, so callers reaching into getData() must check for null
     * first.
     */
    private DataBean data;
    private boolean success;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created without an outer instance. Fields with a "" or "0"
     * initializer read back as that value on a fresh instance, while the rest start as null or 0.
     * An int field left unset cannot be told apart from a stored 0.
     */
    public static class DataBean implements Serializable {
        /**
         * 用户ID
         */
        private String userId;
        /**
         * 客户Id， 必填
         */
        private String customerId;
        /**
         * 客户名称， 必填
         */
        private String customerName;
        /**
         * 客户手机， 必填
         */
        private String phone;
        /**
         * 客户性别 男 M 女 F
         */
        private String sexType;
        /**
         * 客户年龄 青年 Y 中年 M 老年 O
         */
        private String ageType;
        /**
         * 客户信息来源编码 有效值
         * ND 自然进店，
         * IG 小区活动，
         * SD 设计单位，
         * DD经销商，
         * AD广告投放，
         * CP 介绍有礼，
         * OT 其他，
         * * WX 微信，
         * NJ 拉/邀新客，
         * KN 拉新客，
         * FA发起交流，
         * CO 领取优惠券，
         * CL 砍价助力，
         * PL 拼单助力，
         * SB 送半价券，
         * LM 落map单，
         * LT 落下线客，
         * RC 实勘，
         * RF 回访，
         * XZ 新装，
         * TS 投诉，
         * BW 保卫战。必填
         */
        private String custSourceType;
        /**
         * 介绍人id
         */
        private String introducerId = "";
        /**
         * 介绍人
         */
        private String introducer = "";
        /**
         * 进店时间
         */
        private String inTime;


        /**
         * 进店次数 非必填
         */
        private int number;
        /**
         * 决定人类型 本人 me 爱人 other 家人 mate
         */
        private String custIntentType;
        /**
         * 房屋类型 商品住宅：0、商品住宅，1、老公房，2、合住，3、复式，4.别墅，5.商铺, 6.公寓，7.宿舍，8.其它，非必填
         */
        private int houseType;
        /**
         * 房屋地址 非必填
         */
        private String houseAddress;
        /**
         * 门的类型 R： 平开 L:左开 S: 正开, 非必填
         */
        private String doorType;
        /**
         * 房屋面积 非必填
         */
        private String houseSize;
        /**
         * 预计设计时间 yyyy-MM-dd 非必填
         */
        private String estimateDate;
        /**
         * 客户来源类型 家访 0 商场 1 街区 2 木业 3蓝海 4， 非必填
         */
        private int inType;
        /**
         * 客户微信， 非必填
         */
        private String wechat;
        /**
         * 固定电话
         */
        private String telephone;
        /**
         * 客户qq， 非必填
         */
        private String qq;
        /**
         * 客户的电子邮件， 非必填
         */
        private String email;
        /**
         * 年收入信息， 非必填
         */
        private String professionType;
        /**
         * 生日， 非必填 可能会出现空字符串
         */
        private String birthday;
        /**
         * 预算金额
         */
        private String budget;

        /**
         * 家居需求
         */
        private String needs;
        /**
         * 位置， 非必填
         */
        private String location;
        /**
         * 小区楼盘id, 非必填
         */
        private String buildID;
        /**
         * 文件/图片
         */
        private List<AttachDto> attachInfos;
        /**
         * 店ID
         */
        private String fshopid = "";
        /**
         * 导航人id
         */
        private String fnavusrid = "";
        /**
         * 店名称
         */
        private String fsname;
        /**
         * 导航人名称
         */
        private String fnavusrname;
        /**
         * 省份id
         */
        private String provinceID;
        /**
         * 城市id
         */
        private String cityID;
        /**
         * 地区ID
         */
        private String districtID;
        /**
         * 楼栋名称
         */
        private String bNumName = "";
        /**
         * 楼层
         */
        private String houseFloor = "";
        /**
         * 房号
         */
        private String roomNo = "";
        /**
         * 客户等级ID
         */
        private String fcstlvid;

        /**
         * buildName is declared further down; Java lets instance methods use a field declared
         * later in the class, so these accessors work despite the order.
         */
        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        /**
         * 楼盘名称
         */
        private String buildName;
        /**
         * 客户等级
         */
        private String cstLevel;
        /**
         * 客户等级描述
         */
        private String cstLevelName;
        /**
         *  房间数
         */
        private int room;
        /**
         * 客厅数
         */
        private int livingRoom;
        /**
         * 厨房数
         */
        private int kitchen;
        /**
         * 厕所数
         */
        private int toilet;
        /**
         * 阳台数
         */
        private int balcony;
        /**
         * 允许共享的门店
         */
        private List<ChoiseCustomerBean> sharedList;
        /**
         * 主套包类型 1GO2 主套 3 2GO4 主套 4  1.系统推荐 2.经销商推荐
         */
        private String packageTypePrj;
        /**
         * 主套包类型name 1GO2 主套 3 2GO4 主套 4  1.系统推荐 2.经销商推荐
         */
        private String packageTypeStr;
        /**
         * 套包类型
         */
        private String packageType = "0";

        /**
         * Older intention shape with three lists of plain strings; stays null unless
         * setIntentionProduct is called.
         */
        private IntentionProductBean intentionProduct;
        /**
         * Newer intention shape with id/name pairs; it and intentionProduct are set independently,
         * so either, both or neither may be present.
         */
        private IntentionProductBeanNew intentionProductNew;

        /**
         * 家庭状态 01 已婚有娃 02 已婚无娃 03未婚
         */
        private String familyState;
        /**
         * 家庭状态描述
         */
        private String familyStateDesc;
        /**
         *客户性格id
         */
        private String myCharID;

        /**
         * 客户性格描述
         */
        private String myCharDesc;
        /**
         * 客户偏好ID
         */
        private String favorID;

        /**
         * 客户偏好描述
         */
        private String favorDesc;
        /**
         * 下一次跟进时间
         */
        private String nextFollowTime;
        /**
         * 下一次跟进任务ID
         */
        private String nextTaskId;
        /**
         * userId is a plain pass-through, not linked to customerId, and nothing here checks that
         * either one is set.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns customerId through ComTools.formatNum rather than the raw field, so a value
         * given to setCustomerId may come back changed. The other getters that call formatNum
         * (buildID, provinceID, cityID, districtID, fcstlvid, houseSize, budget) share this
         * asymmetry.
         */
        public String getCustomerId() {
            return ComTools.formatNum(customerId);
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * custSourceType is returned raw, so a code outside the list in its field note passes
         * through unchanged; the setter accepts any string.
         */
        public String getCustSourceType() {
            return custSourceType;
        }

        public void setCustSourceType(String custSourceType) {
            this.custSourceType = custSourceType;
        }

        /**
         * Raw field: a fresh instance returns "", but after setIntroducerId(null) it returns null.
         * This differs from getIntroducer, which goes through CommonUtils.formatStr.
         */
        public String getIntroducerId() {
            return introducerId;
        }

        public void setIntroducerId(String introducerId) {
            this.introducerId = introducerId;
        }

        /**
         * Uses CommonUtils.formatStr, a different helper class from the ComTools.formatStr used by
         * getInTime and others, so changing one helper affects only its own group of getters.
         */
        public String getIntroducer() {
            return CommonUtils.formatStr(introducer);
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }

        public String getInTime() {
            return ComTools.formatStr(inTime);
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        /**
         * customerName, marked required in its field note, is returned raw with no helper, so
         * nothing here guarantees it is non-null.
         */
        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * phone, also marked required, goes through ComTools.ToString rather than formatStr.
         * ToString is a third helper, also used for fsname, fnavusrname, bNumName, houseFloor and
         * roomNo.
         */
        public String getPhone() {
            return ComTools.ToString(phone);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * sexType and ageType are short codes per their notes, but any string is accepted and
         * returned through ComTools.formatStr with no check that it is a listed code.
         */
        public String getSexType() {
            return ComTools.formatStr(sexType);
        }

        public void setSexType(String sexType) {
            this.sexType = sexType;
        }

        public String getAgeType() {
            return ComTools.formatStr(ageType);
        }

        public void setAgeType(String ageType) {
            this.ageType = ageType;
        }

        /**
         * number is an int, so an unset visit count reads as 0.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getCustIntentType() {
            return ComTools.formatStr(custIntentType);
        }

        public void setCustIntentType(String custIntentType) {
            this.custIntentType = custIntentType;
        }

        /**
         * houseType is an int defaulting to 0, which is also the first code in its field note, so
         * an unset house type reads the same as that code.
         */
        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public String getDoorType() {
            return doorType;
        }

        public void setDoorType(String doorType) {
            this.doorType = doorType;
        }

        public String getHouseSize() {
            return ComTools.formatNum(houseSize);
        }

        public void setHouseSize(String houseSize) {
            this.houseSize = houseSize;
        }

        /**
         * estimateDate is kept as text; nothing here checks that it follows the yyyy-MM-dd pattern
         * from its note.
         */
        public String getEstimateDate() {
            return ComTools.formatStr(estimateDate);
        }

        public void setEstimateDate(String estimateDate) {
            this.estimateDate = estimateDate;
        }

        /**
         * inType defaults to 0, the first code listed for it, so an unset value and that code look
         * the same to callers.
         */
        public int getInType() {
            return inType;
        }

        public void setInType(int inType) {
            this.inType = inType;
        }

        /**
         * wechat goes through CommonUtils.formatStr while telephone, qq and email beside it are
         * returned raw, so these contact fields may differ in how a null reaches the caller.
         */
        public String getWechat() {
            return CommonUtils.formatStr(wechat);
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getProfessionType() {
            return professionType;
        }

        public void setProfessionType(String professionType) {
            this.professionType = professionType;
        }

        /**
         * birthday is returned raw; its note warns it may be an empty string, and it can also be
         * null, so callers must handle both before parsing it.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * budget is stored as a String and returned through ComTools.formatNum, so any amount
         * formatting lives in that helper, not here.
         */
        public String getBudget() {
            return ComTools.formatNum(budget);
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getNeeds() {
            return ComTools.formatStr(needs);
        }

        public void setNeeds(String needs) {
            this.needs = needs;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getBuildID() {
            return ComTools.formatNum(buildID);
        }

        public void setBuildID(String buildID) {
            this.buildID = buildID;
        }

        /**
         * Returns the stored list reference itself, so callers that add or remove entries change
         * this bean's list; null when never set.
         */
        public List<AttachDto> getAttachInfos() {
            return attachInfos;
        }

        public void setAttachInfos(List<AttachDto> attachInfos) {
            this.attachInfos = attachInfos;
        }

        /**
         * fshopid and fnavusrid start as "" and are returned raw, so a fresh instance gives ""
         * while a setter call with null makes the getter return null.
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
            return ComTools.ToString(fsname);
        }

        public void setFsname(String fsname) {
            this.fsname = fsname;
        }

        public String getFnavusrname() {
            return ComTools.ToString(fnavusrname);
        }

        public void setFnavusrname(String fnavusrname) {
            this.fnavusrname = fnavusrname;
        }

        /**
         * provinceID, cityID and districtID each pass through ComTools.formatNum on their own;
         * nothing here checks that the three belong together.
         */
        public String getProvinceID() {
            return ComTools.formatNum(provinceID);
        }

        public void setProvinceID(String provinceID) {
            this.provinceID = provinceID;
        }

        public String getCityID() {
            return  ComTools.formatNum(cityID);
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

        /**
         * The accessor pair keeps a lower-case b after get/set to match the field; under the
         * JavaBeans naming rule this yields the property name "bNumName".
         */
        public String getbNumName() {
            return ComTools.ToString(bNumName);
        }

        public void setbNumName(String bNumName) {
            this.bNumName = bNumName;
        }

        public String getHouseFloor() {
            return ComTools.ToString(houseFloor);
        }

        public void setHouseFloor(String houseFloor) {
            this.houseFloor = houseFloor;
        }

        public String getRoomNo() {
            return ComTools.ToString(roomNo);
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getFcstlvid() {
            return ComTools.formatNum(fcstlvid);
        }

        public void setFcstlvid(String fcstlvid) {
            this.fcstlvid = fcstlvid;
        }

        /**
         * cstLevel and cstLevelName are returned raw, unlike fcstlvid, which goes through
         * ComTools.formatNum.
         */
        public String getCstLevel() {
            return cstLevel;
        }

        public void setCstLevel(String cstLevel) {
            this.cstLevel = cstLevel;
        }

        public String getCstLevelName() {
            return cstLevelName;
        }

        public void setCstLevelName(String cstLevelName) {
            this.cstLevelName = cstLevelName;
        }

        /**
         * The room counts (room, livingRoom, kitchen, toilet, balcony) are ints defaulting to 0,
         * so an unset count reads as zero.
         */
        public int getRoom() {
            return room;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public int getLivingRoom() {
            return livingRoom;
        }

        public void setLivingRoom(int livingRoom) {
            this.livingRoom = livingRoom;
        }

        public int getKitchen() {
            return kitchen;
        }

        public void setKitchen(int kitchen) {
            this.kitchen = kitchen;
        }

        public int getToilet() {
            return toilet;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public int getBalcony() {
            return balcony;
        }

        public void setBalcony(int balcony) {
            this.balcony = balcony;
        }

        /**
         * Returns the list reference without copying; null when never set.
         */
        public List<ChoiseCustomerBean> getSharedList() {
            return sharedList;
        }

        public void setSharedList(List<ChoiseCustomerBean> sharedList) {
            this.sharedList = sharedList;
        }

        /**
         * Turns null into "", so a fresh instance and one explicitly set to null both return "".
         * packageTypeStr below has no such guard.
         */
        public String getPackageTypePrj() {
            return packageTypePrj == null ? "" : packageTypePrj;
        }

        public void setPackageTypePrj(String packageTypePrj) {
            this.packageTypePrj = packageTypePrj;
        }

        public String getPackageTypeStr() {
            return packageTypeStr;
        }

        public void setPackageTypeStr(String packageTypeStr) {
            this.packageTypeStr = packageTypeStr;
        }

        /**
         * Getter and setter pass the nested object by reference, so edits made through a returned
         * IntentionProductBean show up in this bean.
         */
        public IntentionProductBean getIntentionProduct() {
            return intentionProduct;
        }

        public void setIntentionProduct(IntentionProductBean intentionProduct) {
            this.intentionProduct = intentionProduct;
        }

        public IntentionProductBeanNew getIntentionProductNew() {
            return intentionProductNew;
        }

        public void setIntentionProductNew(IntentionProductBeanNew intentionProductNew) {
            this.intentionProductNew = intentionProductNew;
        }

        /**
         * Holds intention lists as plain strings; each list is null until its setter is called,
         * and the setters keep the caller's list without copying.
         */
        public static class IntentionProductBean implements Serializable{
            private List<String> myInput;

            private List<String> series;

            private List<String> styles;

            public List<String> getSeries() {
                return series;
            }

            public void setSeries(List<String> series) {
                this.series = series;
            }

            public List<String> getStyles() {
                return styles;
            }

            public void setStyles(List<String> styles) {
                this.styles = styles;
            }

            public List<String> getMyInput() {
                return myInput;
            }

            public void setMyInput(List<String> myInput) {
                this.myInput = myInput;
            }

        }
        /**
         * Same three-list idea as IntentionProductBean, but with id/name entries and customs in
         * place of myInput; each list stays null until set.
         */
        public static class IntentionProductBeanNew implements Serializable{

            private List<IntentBean> series;
            private List<IntentBean> styles;
            private List<IntentBean> customs;

            public List<IntentBean> getSeries() {
                return series;
            }

            public void setSeries(List<IntentBean> series) {
                this.series = series;
            }

            public List<IntentBean> getStyles() {
                return styles;
            }

            public void setStyles(List<IntentBean> styles) {
                this.styles = styles;
            }

            public List<IntentBean> getCustoms() {
                return customs;
            }

            public void setCustoms(List<IntentBean> customs) {
                this.customs = customs;
            }

            /**
             * Has getters only, with no setters or constructor arguments, so nothing in this class
             * assigns id or name; they stay null unless written directly to the fields.
             */
            public static class IntentBean implements Serializable{
                private String id;
                private String name;
                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

        }

        /**
         * Null becomes "", so a missing family state and an empty one read the same;
         * getFamilyStateDesc below does the same.
         */
        public String getFamilyState() {
            return familyState == null ? "" : familyState;
        }

        public void setFamilyState(String familyState) {
            this.familyState = familyState;
        }

        public String getFamilyStateDesc() {
            return familyStateDesc == null ? "" : familyStateDesc;
        }

        public void setFamilyStateDesc(String familyStateDesc) {
            this.familyStateDesc = familyStateDesc;
        }

        /**
         * myCharID is returned raw while getMyCharDesc goes through CommonUtils.formatStr, so the
         * ID and its description may differ in null handling; favorID and favorDesc follow the
         * same split.
         */
        public String getMyCharID() {
            return myCharID;
        }

        public void setMyCharID(String myCharID) {
            this.myCharID = myCharID;
        }

        public String getMyCharDesc() {
            return CommonUtils.formatStr(myCharDesc);
        }

        public void setMyCharDesc(String myCharDesc) {
            this.myCharDesc = myCharDesc;
        }

        public String getFavorID() {
            return favorID;
        }

        public void setFavorID(String favorID) {
            this.favorID = favorID;
        }

        public String getFavorDesc() {
            return CommonUtils.formatStr(favorDesc);
        }

        public void setFavorDesc(String favorDesc) {
            this.favorDesc = favorDesc;
        }

        /**
         * nextFollowTime is kept as text and passed through CommonUtils.formatStr, like nextTaskId
         * below; nothing here parses it as a time.
         */
        public String getNextFollowTime() {
            return CommonUtils.formatStr(nextFollowTime);
        }

        public void setNextFollowTime(String nextFollowTime) {
            this.nextFollowTime = nextFollowTime;
        }

        public String getNextTaskId() {
            return CommonUtils.formatStr(nextTaskId);
        }

        public void setNextTaskId(String nextTaskId) {
            this.nextTaskId = nextTaskId;
        }
    }
}
