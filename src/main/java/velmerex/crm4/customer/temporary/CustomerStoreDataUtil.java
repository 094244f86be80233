/*
 * Holds a process-wide in-memory cache for the customer screens, reached through the singleton
 * from getInstance. Per-customer detail, follow-record and task data sit in maps keyed by customer
 * id, and each map is created on its first write. An OptionStore holds dictionary lists that are
 * loaded through OptionUtil on first read. A PcdDataStore turns the province/city/district entity
 * saved in Hawk into flat id/name/parent lists. Callers use plain getters and setters, and init
 * clears the customer caches, option store and list-refresh state but keeps Token and pcdStore.
 */
package velmerex.crm4.customer.temporary;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.CustomFollowRecordBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm4.customer.bean.CustomerSourceBean;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.training.model.TagsItemBean;

/**
 * Only getInstance and initPcdStore take a lock; every other field is a plain field or HashMap
 * read and written without synchronization.
 */
public class CustomerStoreDataUtil {
    /**
     * The field is volatile so that the double-checked lock in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile CustomerStoreDataUtil mInstance = null;
    public String Token = "";
    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    //全部客户数据
    private List<CustomBean.DataBean.ListBean> allCustomerList;

    public void setAllCustomerList(List<CustomBean.DataBean.ListBean> allCustomerList) {
        this.allCustomerList = allCustomerList;
    }

    //客户详情数据
    private Map<String, CustomDetailBean.DataBean> customDetailMap;

    /**
     * Returns null when the id is null, empty or "0", when nothing was cached for it, or when null
     * itself was stored for it.
     */
    public CustomDetailBean.DataBean getCustomDetail(String customId) {
        if (!TextUtils.isEmpty(customId) && !customId.equals("0")) {
            if (customDetailMap != null && customDetailMap.containsKey(customId)) {
                return customDetailMap.get(customId);
            }
        }
        return null;
    }

    /**
     * Ids that are null, empty or "0" are ignored here, matching getCustomDetail, so they can
     * never be read back. A later call for the same id replaces the entry, and a null detail is
     * kept as an entry.
     */
    public void setCustomDetail(String customId, CustomDetailBean.DataBean customDetail) {
        if (!TextUtils.isEmpty(customId) && !customId.equals("0")) {
            if (customDetailMap == null) {
                customDetailMap = new HashMap<>();
            }
            customDetailMap.put(customId, customDetail);
        }
    }

    //客户详情-跟进记录
    private Map<String, List<CustomFollowRecordBean.DataBean.ListBean>> followRecordMap;

    /**
     * Unlike the detail cache, "0" is a valid key here; only null and empty ids are refused. The
     * cached list is returned by reference, so changes a caller makes to it also change the cache.
     */
    public List<CustomFollowRecordBean.DataBean.ListBean> getFollowRecord(String customId) {
        if (customId != null && !customId.equals("")) {
            if (followRecordMap != null && followRecordMap.containsKey(customId)) {
                return followRecordMap.get(customId);
            }
        }
        return null;
    }

    /**
     * Replaces any earlier list for the id. The list is stored by reference, not copied.
     */
    public void setFollowRecord(String customId, List<CustomFollowRecordBean.DataBean.ListBean> followRecordList) {
        if (customId != null && !customId.equals("")) {
            if (followRecordMap == null) {
                followRecordMap = new HashMap<>();
            }
            followRecordMap.put(customId, followRecordList);
        }
    }

    //客户详情-我的任务
    private Map<String, List<Crm4TaskBean>> myTaskMap;
    /**
     * Follows the same rules as getFollowRecord: null for null or empty ids or ids never set,
     * otherwise the stored list by reference.
     */
    public List<Crm4TaskBean> getMyTaskList(String customId) {
        if (customId != null && !customId.equals("")) {
            if (myTaskMap != null && myTaskMap.containsKey(customId)) {
                return myTaskMap.get(customId);
            }
        }
        return null;
    }
    public void setMyTaskList(String customId, List<Crm4TaskBean> myTaskList) {
        if (customId != null && !customId.equals("")) {
            if (myTaskMap == null) {
                myTaskMap = new HashMap<>();
            }
            myTaskMap.put(customId, myTaskList);
        }
    }

    //客户信息系列字典数据
    private OptionStore optionStore;

    /**
     * Creates the store on first call, so this never returns null. Use isOptionStoreNull to test
     * for the store without creating it.
     */
    public OptionStore getOptionStore() {
        if (optionStore == null) {
            optionStore = new OptionStore();
        }
        return optionStore;
    }

    public boolean isOptionStoreNull() {
        return optionStore == null;
    }

    public void initOptionStore() {
        if (optionStore == null) {
            optionStore = new OptionStore();
        }
        //调取一下方法，避免未加载完成
        optionStore.getAgeTypes();
        optionStore.getCustPortraitTypes();
        optionStore.getDoorTypes();
        // getSeriesTypes also fills styleTypes from the same lookup, so style needs no separate
        // call here.
        optionStore.getSeriesTypes();
    }


    /**
     * Runs a linear search and returns the name of the first option whose code equals code. It
     * returns "" for a null list, a null code or no match. Options with a null code never match,
     * because equals is called on the argument.
     */
    public String getNameByCode(List<OptionBean> list, String code) {
        if (list != null && code != null) {
            for (OptionBean b : list) {
                if (code.equals(b.getCode())) {
                    return b.getName();
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Looks up the name for each code in order and joins the names with a full-width comma. For
     * example, codes [A, C] with options A→x, B→y, C→z give "x，z". Codes with no match are
     * skipped, and a repeated code repeats its name. Any exception, such as from a null list, null
     * codes or an option with a null code reached during the search, makes the whole result "".
     */
    public String getNamesByCodes(List<OptionBean> list, List<String> codes) {
        try {
            String str = "";
            for (String code : codes) {
                for (OptionBean b : list) {
                    if (b.getCode().equals(code)) {
                        str = str + b.getName() + "，";
                        break;
                    }
                }
            }
            // Drops the separator left by the last append. With no matches str stays empty and is
            // returned as is.
            if (str.endsWith("，")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //根据name返回code
    public String getCodeByName(List<OptionBean> list, String name) {
        // Works the reverse way from getNameByCode: the first option whose name equals name gives
        // its code, and null inputs or no match give "".
        if (list != null && name != null) {
            for (OptionBean b : list) {
                if (name.equals(b.getName())) {
                    return b.getCode();
                }
            }
            return "";
        } else {
            return "";
        }
    }

    //根据value返回客户来源
    public CustomerSourceBean getCrm4CustomerSourceByCode(List<CustomerSourceBean> list, String value) {
        // Returns the first source whose getValue equals value, or null when none matches. A null
        // list or null value throws inside the try and also ends in null.
        try {
            for (CustomerSourceBean source : list) {
                if (value.equals(source.getValue())) {
                    return source;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    //省市区县数据
    private PcdDataStore pcdStore;

    /**
     * Returns null until initPcdStore has run; unlike getOptionStore it never creates the store,
     * and init does not clear it.
     */
    public PcdDataStore getPcdStore() {
        return pcdStore;
    }

    /**
     * The entity must be loaded first: the list getters read the pcdEntity field directly and
     * build empty lists while it is null. Synchronized, so a reader that locks this util waits
     * until the store is filled.
     */
    public synchronized void initPcdStore() {
        // Each call builds a new store, so lists built earlier are dropped and rebuilt from the
        // Hawk entity.
        pcdStore = new PcdDataStore();
        pcdStore.getPcdEntity();
        pcdStore.getProvinceList();
        pcdStore.getCityList();
        pcdStore.getDistrictList();
    }

    //是否需要刷新客户列表
    private boolean isUpdateListData = false;

    /**
     * init resets this flag to false.
     */
    public boolean isUpdateListData() {
        return isUpdateListData;
    }

    public void setUpdateListData(boolean updateListData) {
        isUpdateListData = updateListData;
    }

    /**
     * The value is -1 before any set and again after init.
     */
    private int updateListPosition = -1;

    public int getUpdateListPosition() {
        return updateListPosition;
    }

    public void setUpdateListPosition(int updateListPosition) {
        this.updateListPosition = updateListPosition;
    }

    //系列字典数据
    public static class OptionStore {

        //性别
        private List<OptionBean> sexTypes;

        /**
         * Each dictionary getter in this class that calls OptionUtil follows the same pattern. It
         * loads once on the first read that finds null and keeps the result. The setter replaces
         * the value, and setting null makes the next read load again.
         */
        public List<OptionBean> getSexTypes() {
            if (sexTypes == null) {
                sexTypes = OptionUtil.getOptionBean("SexType");
            }
            return sexTypes;
        }

        public void setSexTypes(List<OptionBean> sexTypes) {
            this.sexTypes = sexTypes;
        }

        //用户画像
        private List<OptionBean> custPortraitTypes;

        public List<OptionBean> getCustPortraitTypes() {
            if (custPortraitTypes == null) {
                custPortraitTypes = OptionUtil.getOptionBean("CustPortraitType");
            }
            return custPortraitTypes;
        }

        public void setCustPortraitTypes(List<OptionBean> custPortraitTypes) {
            this.custPortraitTypes = custPortraitTypes;
        }

        //客户年龄段
        private List<OptionBean> ageTypes;

        public List<OptionBean> getAgeTypes() {
            if (ageTypes == null) {
                ageTypes = OptionUtil.getOptionBean("AgeType");
            }
            return ageTypes;
        }

        public void setAgeTypes(List<OptionBean> ageTypes) {
            this.ageTypes = ageTypes;
        }

        //客户职业
        public List<OptionBean> professionTypes;

        public void setProfessionTypes(List<OptionBean> professionTypes) {
            this.professionTypes = professionTypes;
        }

        //客户来源
        private List<OptionBean> custSourceTypes;

        public List<OptionBean> getCustSourceTypes() {
            if (custSourceTypes == null) {
                custSourceTypes = OptionUtil.getOptionBean("CustSourceType");
            }
            return custSourceTypes;
        }

        public void setCustSourceTypes(List<OptionBean> custSourceTypes) {
            this.custSourceTypes = custSourceTypes;
        }

        //客户来源 CRM4
        private List<CustomerSourceBean> custCrm4SourceTypes;

        /**
         * This getter has no loader: until a list is set, each call returns a new empty list that
         * is not stored, so adding to it leaves the store unchanged.
         */
        public List<CustomerSourceBean> getCustCrm4SourceTypes() {
            return custCrm4SourceTypes==null? new ArrayList<>() :custCrm4SourceTypes;
        }

        public void setCustCrm4SourceTypes(List<CustomerSourceBean> custCrm4SourceTypes) {
            this.custCrm4SourceTypes = custCrm4SourceTypes;
        }

        //开门方式
        private List<OptionBean> doorTypes;

        public List<OptionBean> getDoorTypes() {
            if (doorTypes == null) {
                doorTypes = OptionUtil.getOptionBean("DoorType");
            }
            return doorTypes;
        }

        public void setDoorTypes(List<OptionBean> doorTypes) {
            this.doorTypes = doorTypes;
        }

        //智能匹配-系列
        private List<OptionBean> seriesTypes;

        /**
         * One GoodsClassType lookup fills both series (item 0) and style (item 1). Exceptions are
         * swallowed and the current seriesTypes is returned. It stays null if the lookup failed
         * before assigning it. If the lookup has only one item, seriesTypes is set while
         * styleTypes stays null.
         */
        public List<OptionBean> getSeriesTypes() {
            try {
                if (seriesTypes == null) {
                    List<OptionBean> optionBeanList = OptionUtil.getOptionBean("GoodsClassType");
                    seriesTypes = optionBeanList.get(0).getItems();
                    styleTypes = optionBeanList.get(1).getItems();
                }
            } catch (Exception e) {
            }
            return seriesTypes;
        }

        public void setSeriesTypes(List<OptionBean> seriesTypes) {
            this.seriesTypes = seriesTypes;
        }

        //智能匹配-风格
        private List<OptionBean> styleTypes;

        /**
         * Uses the same lookup as getSeriesTypes and overwrites seriesTypes as well. Exceptions
         * here are not caught and reach the caller.
         */
        public List<OptionBean> getStyleTypes() {
            if (styleTypes == null) {
                List<OptionBean> optionBeanList = OptionUtil.getOptionBean("GoodsClassType");
                seriesTypes = optionBeanList.get(0).getItems();
                styleTypes = optionBeanList.get(1).getItems();
            }
            return styleTypes;
        }

        public void setStyleTypes(List<OptionBean> styleTypes) {
            this.styleTypes = styleTypes;
        }

        //客户意向
        private List<OptionBean> custIntentTypes;

        public List<OptionBean> getCustIntentTypes() {
            if (custIntentTypes == null) {
                custIntentTypes = OptionUtil.getOptionBean("CustIntentType");
            }
            return custIntentTypes;
        }

        public void setCustIntentTypes(List<OptionBean> custIntentTypes) {
            this.custIntentTypes = custIntentTypes;
        }

        //家庭成员
        public List<OptionBean> familyMembers;

        public List<OptionBean> getFamilyMembers() {
            if (familyMembers == null) {
                familyMembers = OptionUtil.getOptionBean("");
            }
            return familyMembers;
        }

        public void setFamilyMembers(List<OptionBean> familyMembers) {
            this.familyMembers = familyMembers;
        }

        //户型
        public List<OptionBean> housTypes;

        public List<OptionBean> getHousTypes() {
            if (housTypes == null) {
                housTypes = OptionUtil.getOptionBean("HouseType");
            }
            return housTypes;
        }

        public void setHousTypes(List<OptionBean> housTypes) {
            this.housTypes = housTypes;
        }

        //沟通方式
        private Map<String, String> communicateMap;

        /**
         * Turns the CommunicateType options into a code→name map, and when two options share a
         * code the later one wins. The map is assigned before filling, so if the loop throws,
         * later calls get the partly filled map without loading again.
         */
        public Map<String, String> getCommunicateMap() {
            if (communicateMap == null) {
                communicateMap = new HashMap<>();
                List<OptionBean> list = OptionUtil.getOptionBean("CommunicateType");
                for (OptionBean b : list) {
                    communicateMap.put(b.getCode(), b.getName());
                }
            }
            return communicateMap;
        }

        public void setCommunicateMap(Map<String, String> communicateMap) {
            this.communicateMap = communicateMap;
        }

        //对象
        private Map<String, String> personType;

        /**
         * Builds the same kind of code→name map as getCommunicateMap, from the PersonType options.
         */
        public Map<String, String> getPersonType() {
            if (personType == null) {
                personType = new HashMap<>();
                List<OptionBean> list = OptionUtil.getOptionBean("PersonType");
                for (OptionBean b : list) {
                    personType.put(b.getCode(), b.getName());
                }
            }
            return personType;
        }

        public void setPersonType(Map<String, String> personType) {
            this.personType = personType;
        }

        private Map<String, String> taskSourceTypeMap;

        /**
         * Builds the same kind of code→name map as getCommunicateMap, from the TaskSourceType
         * options.
         */
        public Map<String, String> getTaskSourceTypeMap() {
            if (taskSourceTypeMap == null) {
                taskSourceTypeMap = new HashMap<>();
                List<OptionBean> list = OptionUtil.getOptionBean("TaskSourceType");
                for (OptionBean b : list) {
                    taskSourceTypeMap.put(b.getCode(), b.getName());
                }
            }
            return taskSourceTypeMap;
        }

        public void setTaskSourceTypeMap(Map<String, String> taskSourceTypeMap) {
            this.taskSourceTypeMap = taskSourceTypeMap;
        }

        private List<OptionBean> priorityTypes;

        public List<OptionBean> getPriorityTypes() {
            if (priorityTypes == null) {
                priorityTypes = OptionUtil.getOptionBean("PriorityType");
            }
            return priorityTypes;
        }

        public void setPriorityTypes(List<OptionBean> priorityTypes) {
            this.priorityTypes = priorityTypes;
        }

        private List<OptionBean> taskResultTypes;

        public List<OptionBean> getTaskResultTypes() {
            if (taskResultTypes == null) {
                taskResultTypes = OptionUtil.getOptionBean("TaskResultType");
            }
            return taskResultTypes;
        }

        public void setTaskResultTypes(List<OptionBean> taskResultTypes) {
            this.taskResultTypes = taskResultTypes;
        }

        //客户等级
        private List<OptionBean> cstLevls;

        public List<OptionBean> getCstLevls() {
            if (cstLevls == null) {
                cstLevls = OptionUtil.getOptionBean("CstLv");
            }
            return cstLevls;
        }

        public void setCstLevls(List<OptionBean> cstLevls) {
            this.cstLevls = cstLevls;
        }

        private List<TagsItemBean> terminals;

        /**
         * This getter has no loader; it returns null until setTerminals is called.
         */
        public List<TagsItemBean> getTerminals() {
            return terminals;
        }

        public void setTerminals(List<TagsItemBean> terminals) {
            this.terminals = terminals;
        }
    }

    //省市区县数据
    public static class PcdDataStore {
        private PCDEntity pcdEntity;

        /**
         * Reads from Hawk under the key PCDEntity. It stays null when nothing is saved, and a null
         * result is read again on the next call.
         */
        public PCDEntity getPcdEntity() {
            if (pcdEntity == null) {
                pcdEntity = Hawk.get("PCDEntity", null);
            }
            return pcdEntity;
        }


        private List<PcdDataBean> provinceList;

        /**
         * Rebuilds whenever the cached list is null or empty, so an empty result (entity missing
         * or without provinces), or an empty list passed to the setter, is retried on each call.
         * Province entries carry no parent id.
         */
        public List<PcdDataBean> getProvinceList() {
            if (provinceList == null || provinceList.size() == 0) {
                provinceList = new ArrayList<>();
                if (pcdEntity != null && pcdEntity.getProvince() != null) {
                    for (PCDEntity.provinces p : pcdEntity.getProvince()) {
                        PcdDataBean b = new PcdDataBean();
                        b.setId(p.getfProvinceID());
                        b.setName(p.getfProvinceName());
                        provinceList.add(b);
                    }
                }
            }
            return provinceList;
        }

        public void setProvinceList(List<PcdDataBean> provinceList) {
            this.provinceList = provinceList;
        }

        private List<PcdDataBean> cityList;

        /**
         * Works like getProvinceList, but each city carries its province id as parentId so cities
         * can be filtered by province.
         */
        public List<PcdDataBean> getCityList() {
            if (cityList == null || cityList.size() == 0) {
                cityList = new ArrayList<>();
                if (pcdEntity != null && pcdEntity.getCity() != null) {
                    for (PCDEntity.citys p : pcdEntity.getCity()) {
                        PcdDataBean b = new PcdDataBean();
                        b.setId(p.getfCityID());
                        b.setName(p.getfCityName());
                        b.setParentId(p.getfProvinceID());
                        cityList.add(b);
                    }
                }
            }
            return cityList;
        }

        public void setCityList(List<PcdDataBean> cityList) {
            this.cityList = cityList;
        }

        private List<PcdDataBean> districtList;

        /**
         * Each district carries its city id as parentId, completing the province → city → district
         * chain.
         */
        public List<PcdDataBean> getDistrictList() {
            if (districtList == null || districtList.size() == 0) {
                districtList = new ArrayList<>();
                if (pcdEntity != null && pcdEntity.getDistrict() != null) {
                    for (PCDEntity.districts p : pcdEntity.getDistrict()) {
                        PcdDataBean b = new PcdDataBean();
                        b.setId(p.getfDistrictID());
                        b.setName(p.getfDistrictName());
                        b.setParentId(p.getfCityID());
                        districtList.add(b);
                    }
                }
            }
            return districtList;
        }

        public void setDistrictList(List<PcdDataBean> districtList) {
            this.districtList = districtList;
        }
    }

    /**
     * The first null test skips the lock once the instance exists. The second test inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static CustomerStoreDataUtil getInstance() {
        if (mInstance == null) {
            synchronized (CustomerStoreDataUtil.class) {
                if (mInstance == null) {
                    mInstance = new CustomerStoreDataUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Drops the customer caches, option store and refresh state. Token and pcdStore keep their
     * values, and the option store is recreated lazily by the next getOptionStore.
     */
    public void init() {
        allCustomerList = null;
        customDetailMap = null;
        followRecordMap = null;
        optionStore = null;
        myTaskMap = null;
        isUpdateListData = false;
        updateListPosition = -1;
    }
}
