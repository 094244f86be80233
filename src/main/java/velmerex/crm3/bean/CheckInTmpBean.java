/*
 * Holds the data of one customer check-in form as mutable fields, each read and written through
 * its own getter and setter, with no method depending on another or on call order. Most getters
 * turn a null field into an empty string or a freshly built object so callers can read without
 * null checks. Several others hand back the raw field, which may be null, or route the value
 * through ComTools helpers. Collection getters return the stored instance, so callers that modify
 * it change this bean's state.
 */
package velmerex.crm3.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.model.knowledge.FileBean;
import repository.tools.ComTools;

import velmerex.crm3.widget.house_type.HouseTypeBean;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm4.customer.bean.CustomerSourceBean;
import velmerex.crm4.customer.bean.PhotoBean;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class CheckInTmpBean {

	private String ageCode;// 年龄阶段传参
	private String gender;
	private String intent;
	private HouseTypeBean housetype;
	private String intime;

	/**
	 * The getters of these three maps return a new empty HashMap when the field is null; that map
	 * is not stored, so entries put into it before a setter call are lost and the field stays
	 * null.
	 */
	private Map<String, String> intentSeries;// 意向系列
	private Map<String, String> intentStyles;// 意向款式
	private Map<String, String> intentMyInput;// 手动输入意向
	private String customerFrom;
	private CustomerSourceBean cSourceBean;// 客户来源
	private String guphone;// 固定电话
	private String suixingNumber;

	/**
	 * The province, city and district getters return the field as stored, so each is null until
	 * its setter runs, unlike housetype, which falls back to a new HouseTypeBean.
	 */
	public PcdDataBean getProvinceBean() {
		return provinceBean;
	}

	public void setProvinceBean(PcdDataBean provinceBean) {
		this.provinceBean = provinceBean;
	}

	public PcdDataBean getCityBean() {
		return cityBean;
	}

	public void setCityBean(PcdDataBean cityBean) {
		this.cityBean = cityBean;
	}

	public PcdDataBean getDistrictBean() {
		return districtBean;
	}

	public void setDistrictBean(PcdDataBean districtBean) {
		this.districtBean = districtBean;
	}

	public Map<String, String> getIntentSeries() {
		return intentSeries == null ? new HashMap<String, String>()
				: intentSeries;
	}

	public void setIntentSeries(Map<String, String> intentSeries) {
		this.intentSeries = intentSeries;
	}

	public Map<String, String> getIntentStyles() {
		return intentStyles == null ? new HashMap<String, String>()
				: intentStyles;
	}

	public void setIntentStyles(Map<String, String> intentStyles) {
		this.intentStyles = intentStyles;
	}

	public Map<String, String> getIntentMyInput() {
		return intentMyInput == null ? new HashMap<String, String>()
				: intentMyInput;
	}

	public void setIntentMyInput(Map<String, String> intentMyInput) {
		this.intentMyInput = intentMyInput;
	}

	public String getCustomerFrom() {
		return customerFrom == null ? "" : customerFrom;
	}

	public void setCustomerFrom(String customerFrom) {
		this.customerFrom = customerFrom;
	}

	/**
	 * When the field is null, each call builds a new CustomerSourceBean that is not kept, so
	 * changes made to it do not reach this bean.
	 */
	public CustomerSourceBean getcSourceBean() {
		return cSourceBean == null ? new CustomerSourceBean() : cSourceBean;
	}

	public void setcSourceBean(CustomerSourceBean cSourceBean) {
		this.cSourceBean = cSourceBean;
	}

	public String getGuphone() {
		return guphone == null ? "" : guphone;
	}

	public void setGuphone(String guphone) {
		this.guphone = guphone;
	}

	/**
	 * The result comes from ComTools.formatNum rather than a plain null check, so what callers
	 * read can differ from what was passed to the setter.
	 */
	public String getSuixingNumber() {
		return ComTools.formatNum(suixingNumber);
	}

	public void setSuixingNumber(String suixingNumber) {
		this.suixingNumber = suixingNumber;
	}

	public String getAgeCode() {
		return ageCode == null ? "" : ageCode;
	}

	public void setAgeCode(String ageCode) {
		this.ageCode = ageCode;
	}

	public String getGender() {
		return gender == null ? "" : gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIntent() {
		return intent == null ? "" : intent;
	}

	public void setIntent(String intent) {
		this.intent = intent;
	}

	public HouseTypeBean getHousetype() {
		return housetype == null ? new HouseTypeBean() : housetype;
	}

	public void setHousetype(HouseTypeBean housetype) {
		this.housetype = housetype;
	}

	public String getIntime() {
		return intime == null ? "" : intime;
	}

	public void setIntime(String intime) {
		this.intime = intime;
	}

	/**
	 * These three start as "" but their setters accept null; the getters pass the value through
	 * ComTools.ToString instead of returning it directly.
	 */
	private String houseFloor = "";// 所属楼号
	private String bNumName = "";// 楼名
	private String roomNo = "";// 房间号

	public String getHouseFloor() {
		return ComTools.ToString(houseFloor);
	}

	public void setHouseFloor(String houseFloor) {
		this.houseFloor = houseFloor;
	}

	public String getbNumName() {
		return ComTools.ToString(bNumName);
	}

	public void setbNumName(String bNumName) {
		this.bNumName = bNumName;
	}

	public String getRoomNo() {
		return ComTools.ToString(roomNo);
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	private PcdDataBean provinceBean;// 省
	private PcdDataBean cityBean;// 城
	private PcdDataBean districtBean;// 镇
	private String customername;
	private String phone;// 电话
	private String floor;// 楼层
	private String square;
	private String doortype;// 升降梯
	private ShopGuideBean selGuide;// 选中的导购
	private DealerShopBean selShop;// 选中的门店

	/**
	 * Public and starting as five zeros; the getter returns this same array, so writing an element
	 * changes the bean, and the setter stores any array, of any length or null, without a check.
	 */
	public int[] stcwyt = { 0, 0, 0, 0, 0 };
	private String decoratetime;// 装修时间

	private String wechat;
	private String qq;
	private String email;
	private OptionBean profession;
	private String birthday;
	private String bugget;
	private String require;
	private String buildName;
	private OptionBean cstlevl;

	public String getCustomername() {
		return customername == null ? "" : customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public String getPhone() {
		return phone == null ? "" : phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFloor() {
		return ComTools.ToString(floor);
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getSquare() {
		return square == null ? "" : square;
	}

	public void setSquare(String square) {
		this.square = square;
	}

	public String getDoortype() {
		return doortype == null ? "" : doortype;
	}

	public void setDoortype(String doortype) {
		this.doortype = doortype;
	}

	public int[] getStcwyt() {
		return stcwyt;
	}

	public void setStcwyt(int[] stcwyt) {
		this.stcwyt = stcwyt;
	}

	public String getDecoratetime() {
		return decoratetime == null ? "" : decoratetime;
	}

	public void setDecoratetime(String decoratetime) {
		this.decoratetime = decoratetime;
	}

	public String getWechat() {
		return wechat == null ? "" : wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getQq() {
		return qq == null ? "" : qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEmail() {
		return email == null ? "" : email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public OptionBean getProfession() {
		return profession == null ? new OptionBean() : profession;
	}

	public void setProfession(OptionBean profession) {
		this.profession = profession;
	}

	public String getBirthday() {
		return birthday == null ? "" : birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBugget() {
		return bugget == null ? "" : bugget;
	}

	public void setBugget(String bugget) {
		this.bugget = bugget;
	}

	public String getRequire() {
		return require == null ? "" : require;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	/**
	 * Unlike most String getters here, this one has no empty-string fallback and returns null when
	 * the field was never set.
	 */
	public String getBuildName() {
		return buildName;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	/**
	 * The selected shop and guide are returned as stored and stay null until their setters are
	 * called.
	 */
	public DealerShopBean getSelShop() {
		return selShop;
	}

	public void setSelShop(DealerShopBean selShop) {
		this.selShop = selShop;
	}

	public ShopGuideBean getSelGuide() {
		return selGuide;
	}

	public void setSelGuide(ShopGuideBean selGuide) {
		this.selGuide = selGuide;
	}

	private List<String> imgPathList;
	private ArrayList<PhotoBean> imgList;

	/**
	 * The image path, image, voice and file lists are returned as stored: null if never set, and
	 * the caller's additions or removals act on this bean's own list.
	 */
	public List<String> getImgPathList() {
		return imgPathList;
	}

	/**
	 * This overload and the List one below write the same field; a call whose argument's static
	 * type is ArrayList binds here as the more specific match, any other List binds to the one
	 * below.
	 */
	public void setImgPathList(ArrayList<String> imgPathList) {
		this.imgPathList = imgPathList;
	}

	public ArrayList<PhotoBean> getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList<PhotoBean> imgList) {
		this.imgList = imgList;
	}

	private List<VoiceBean> voiceList;

	public List<VoiceBean> getVoiceList() {
		return voiceList;
	}

	public void setVoiceList(List<VoiceBean> voiceList) {
		this.voiceList = voiceList;
	}

	private String locationDesc;

	public String getLocationDesc() {
		return locationDesc;
	}

	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
	}

	private List<FileBean> fileList;

	public List<FileBean> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileBean> fileList) {
		this.fileList = fileList;
	}

	/**
	 * The stored sexType is passed through ComTools.formatStr before it is returned.
	 */
	public String getSexType() {
		return ComTools.formatStr(sexType);
	}

	public void setSexType(String sexType) {
		this.sexType = sexType;
	}

	private String sexType;

	/**
	 * soucePeople starts null, so until the setter runs each call returns a new PeopleBean that is
	 * not stored.
	 */
	public PeopleBean getSoucePeople() {
		return soucePeople == null ? new PeopleBean() : soucePeople;
	}

	public void setSoucePeople(PeopleBean soucePeople) {
		this.soucePeople = soucePeople;
	}

	// 推介人
	private PeopleBean soucePeople = null;

	// 客评等级
	public OptionBean getCstlevl() {
		// Falls back to a new, unstored OptionBean when no level was set.
		return cstlevl == null ? new OptionBean() : cstlevl;
	}

	public void setCstlevl(OptionBean cstlevl) {
		this.cstlevl = cstlevl;
	}

	public void setImgPathList(List<String> imgPathList) {
		this.imgPathList = imgPathList;
	}

	private Crm4BaseData cstRating;

	public void setCstRating(Crm4BaseData cstRating) {
		this.cstRating = cstRating;
	}

	/**
	 * No fallback: null until setCstRating has been called.
	 */
	public Crm4BaseData getCstRating() {
		return cstRating;
	}

	/**
	 * Public, so it can be assigned directly, bypassing the setter; the getter returns it
	 * unchanged, null if never set.
	 */
	public Map<String, TagsItemBean> terminalBeans;

	/** 标签信息 */
	public Map<String, TagsItemBean> getTerminalBeans() {
		return terminalBeans;
	}

	public void setTerminalBeans(Map<String, TagsItemBean> terminalBeans) {
		this.terminalBeans = terminalBeans;
	}

	/**
	 * Public map from an integer code to its list of intent items, read per code through
	 * getBuyIntentList.
	 */
	public Map<Integer, ArrayList<IntentItemBean>> buyIntents;

	public Map<Integer, ArrayList<IntentItemBean>> getBuyIntents() {
		return buyIntents;
	}

	/**
	 * Returns a new empty list when the map is null or lacks the code, otherwise the stored list
	 * itself; with {1: [a, b]}, code 1 yields that same list and code 2 an empty one. A code
	 * mapped to null yields null.
	 */
	public ArrayList<IntentItemBean> getBuyIntentList(int code) {
		if (null == buyIntents || !buyIntents.containsKey(code)) {
			return new ArrayList<IntentItemBean>();
		}
		return buyIntents.get(code);
	}

	public void setBuyIntents(Map<Integer, ArrayList<IntentItemBean>> buyIntents) {
		this.buyIntents = buyIntents;
	}

	/**
	 * The character and hobbies getters return the field unchanged, so they may be null, unlike
	 * azHtOptionBean and familyMember, which share their declaration but fall back to a new
	 * OptionBean.
	 */
	public OptionBean getCharacter() {
		return character;
	}

	public void setCharacter(OptionBean character) {
		this.character = character;
	}

	public OptionBean getHobbies() {
		return hobbies;
	}

	public void setHobbies(OptionBean hobbies) {
		this.hobbies = hobbies;
	}

	private OptionBean character, hobbies, azHtOptionBean,
			familyMember;

	/**
	 * The fallback OptionBean is built on each call and not stored, so changes to it are not kept.
	 */
	public OptionBean getAzHtOptionBean() {
		return azHtOptionBean == null ? new OptionBean() : azHtOptionBean;
	}

	public void setAzHtOptionBean(OptionBean azHtOptionBean) {
		this.azHtOptionBean = azHtOptionBean;
	}

	public OptionBean getFamilyMember() {
		return familyMember == null ? new OptionBean() : familyMember;
	}

	public void setFamilyMember(OptionBean familyMember) {
		this.familyMember = familyMember;
	}

}
