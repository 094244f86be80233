/*
 * Holds the values of a visit check-in form in one lazily created shared instance, so that several
 * screens can read and write the same entries through getInstance(). Most state is public fields
 * with plain getters and setters, and some getters replace null with "" or an empty OptionBean.
 * getOptionList turns a server reply into OptionBean items. checkCstMobile sends a mobile number
 * off and only shows the server's message as a toast, storing nothing. clear() drops the shared
 * reference, so the next getInstance() call builds a fresh object with the field defaults.
 */
package velmerex.crm4.customer.temporary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.ToastUtil;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PeopleBean;
import velmerex.crm3.bean.ShopGuideBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.house_type.HouseTypeBean;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm4.customer.bean.CustomerSourceBean;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;
import velmerex.update.ActivityUtils;

/**
 * 到访登记填写缓存对象
 */
public class CheckInStatus {

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * built object, not a half-initialised one; clear() sets it back to null.
     */
    private static volatile CheckInStatus mInstance = null;

    /**
     * Starts at 0 and is public, so callers can assign it directly; getViewType just returns the
     * current value.
     */
    public int viewType = 0;

    /**
     * 随行人数
     */
    public String suixingNumber = "0";

    /**
     * 隐私弹框 确认后的回到对象
     */
    public Activity checkInActivity;

    /**
     * 客户来源
     */
    public String customerFrom = "";

    /**
     * 客户来源 二级列表对象实体
     */
    public CustomerSourceBean cSourceBean;

    /**
     * 选择的归属人
     */
    public PeopleBean soucePeople;

    /**
     * 年龄
     */
    public String ageCode = "";

    /**
     * 性别：先生；女士
     */
    public String gender = "先生";

    /**
     * 意向：有意向；无意向
     */
    public String intent = "有意向";

    /**
     * 参观时间
     */
    public String inTime = "";

    /**
     * 客户姓名
     */
    public String customerName = "";

    /**
     * 手机号
     */
    public String phone = "";

    /**
     * 楼层
     */
    public String floor = "";

    /**
     * 面积
     */
    public String square = "";

    /**
     * 门型
     */
    public String doorType = "";

    /**
     * 装修时间
     */
    public String decorateTime = "";

    /**
     * 户型
     */
    public HouseTypeBean houseType = new HouseTypeBean();

    /**
     * 非标户型 输入的参数
     */
    public List<HouseTypeBean> houseTypeBeanList = new ArrayList<>();

    /**
     * 客户地址省市区
     */
    public PcdDataBean provinceBean;
    /**
     * Like provinceBean, these have no default and stay null until a choice is stored; there are
     * no accessors here, so callers use the fields directly.
     */
    public PcdDataBean cityBean;
    public PcdDataBean districtBean;

    /**
     * 客户地址
     */
    public String dong = "";
    /**
     * Starts as an empty string, like dong, so getCeng and getFang return "" rather than null
     * until something is set.
     */
    public String ceng = "";
    public String fang = "";

    /**
     * 选择的门市
     */
    public DealerShopBean selShopBean;

    /**
     * 选择的导购/接待的人员
     */
    public ShopGuideBean selGuideBean;

    /**
     * 微信
     */
    public String wechat;

    /**
     * 固定电话
     */
    public String landLine;

    /**
     * qq
     */
    public String qq;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 职业
     */
    public OptionBean profession;

    /**
     * 生日
     */
    public String birthday;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int isSave) {
    }

    /**
     * 性格
     */
    public OptionBean character;

    /**
     * 爱好
     */
    public OptionBean hobbies;

    /**
     * 终端标签
     */
    public Map<String, TagsItemBean> terminalBeans;

    /**
     * 预算
     */
    public String bugget;

    /**
     * 要求
     */
    public String require;

    /**
     * 系列
     */
    public ArrayList<IntentItemBean> series;

    /**
     * 风格
     */
    public ArrayList<IntentItemBean> styles;

    /**
     * 其他
     */
    public ArrayList<IntentItemBean> others;

    /**
     * 系列
     */
    public Map<String, String> intentSeries = new HashMap<>();

    /**
     * 风格
     */
    public Map<String, String> intentStyles = new HashMap<>();

    /**
     * 其他
     */
    public Map<String, String> intentMyInput = new HashMap<>();

    /**
     * 户型
     */
    public  OptionBean azHtOptionBean;

    /**
     * 本地字典的字段
     */
    public  OptionBean cstlevl;         //客户等级
    /**
     * Unlike its neighbours, this is a Crm4BaseData, not an OptionBean, and wishJsonArray is kept
     * as a raw String rather than parsed.
     */
    public  Crm4BaseData cstRating;      //客户评级
    public  String wishJsonArray;       //需求
    public  OptionBean familyMember;      //家庭成员

    /**
     * Kept apart from gender, which starts as "先生"; setting one never changes the other, so both
     * must be kept in step by callers.
     */
    public String sexType = "1";        //性别
    /**
     * 获取随行人数
     *
     * @return
     */
    public String getSuixingNumber() {
        // Returns "0" until a value is set, because of the field's initial value.
        return suixingNumber;
    }

    /**
     * 设置随行人数
     *
     * @param suixingNumber
     */
    public void setSuixingNumber(String suixingNumber) {
        this.suixingNumber = suixingNumber;
    }

    /**
     * 获取客户来源
     *
     * @return
     */
    public String getCustomerFrom() {
        return customerFrom;
    }

    /**
     * 设置客户来源
     *
     * @param customerFrom
     */
    public void setCustomerFrom(String customerFrom) {
        this.customerFrom = customerFrom;
    }

    /**
     * 获取客户来源二级列表的bean
     *
     * @return
     */
    public CustomerSourceBean getcSourceBean() {
        return cSourceBean;
    }

    /**
     * 设置客户来源二级列表的bean
     *
     * @param cSourceBean
     */
    public void setcSourceBean(CustomerSourceBean cSourceBean) {
        this.cSourceBean = cSourceBean;
    }

    /**
     * 获取年龄
     *
     * @return
     */
    public String getAgeCode() {
        // A null value comes back as "", even after setAgeCode(null), so callers can compare or
        // join the result without a null check.
        return ageCode == null ? "" : ageCode;
    }

    /**
     * 设置年龄
     *
     * @param ageCode
     */
    public void setAgeCode(String ageCode) {
        this.ageCode = ageCode;
    }

    /**
     * 获取客户性别
     *
     * @return
     */
    public String getGender() {
        // No null guard here: unlike getAgeCode, a null set through setGender is returned as null.
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 获取意向
     *
     * @return
     */
    public String getIntent() {
        return intent;
    }

    /**
     * 设置意向
     *
     * @param intent
     */
    public void setIntent(String intent) {
        this.intent = intent;
    }

    /**
     * 获取户型
     *
     * @return
     */
    public HouseTypeBean getHouseType() {
        // Non-null at first because the field starts with a new HouseTypeBean, but
        // setHouseType(null) makes this return null.
        return houseType;
    }

    /**
     * 设置户型
     *
     * @param houseType
     */
    public void setHouseType(HouseTypeBean houseType) {
        this.houseType = houseType;
    }

    /**
     * 获取来店时间
     *
     * @return
     */
    public String getInTime() {
        return inTime;
    }

    /**
     * 设置来店时间
     *
     * @param inTime
     */
    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    /**
     * 获取客户姓名
     *
     * @return
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * 设置客户姓名
     *
     * @param customerName
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置手机号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取楼层
     *
     * @return
     */
    public String getFloor() {
        return floor;
    }

    /**
     * 设置楼层
     *
     * @param floor
     */
    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * 获取面积
     *
     * @return
     */
    public String getSquare() {
        return square;
    }

    /**
     * 设置面积
     *
     * @param square
     */
    public void setSquare(String square) {
        this.square = square;
    }

    /**
     * 获取门型
     *
     * @return
     */
    public String getDoorType() {
        return doorType;
    }

    /**
     * 设置门型
     *
     * @param doorType
     */
    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    /**
     * 获取装修时长
     *
     * @return
     */
    public String getDecorateTime() {
        return decorateTime;
    }

    /**
     * 设置装修时长
     *
     * @param decorateTime
     */
    public void setDecorateTime(String decorateTime) {
        this.decorateTime = decorateTime;
    }

    /**
     * 获取地址 栋
     */
    public String getDong() {
        return dong;
    }

    /**
     * 设置地址 栋
     */
    public void setDong(String dong) {
        this.dong = dong;
    }

    /**
     * 获取地址 层
     */
    public String getCeng() {
        return ceng;
    }

    /**
     * 设置地址 层
     */
    public void setCeng(String ceng) {
        this.ceng = ceng;
    }

    /**
     * 获取地址 房
     */
    public String getFang() {
        return fang;
    }

    /**
     * 设置地址 房
     */
    public void setFang(String fang) {
        this.fang = fang;
    }

    /**
     * 获取最后选择的自动门市
     *
     * @return
     */
    public DealerShopBean getSelShopBean() {
        // Null until setSelShopBean is called, with no fallback object; the same holds for
        // getSelGuideBean.
        return selShopBean;
    }

    /**
     * 设置最后选的自动门市
     *
     * @param selShopBean
     */
    public void setSelShopBean(DealerShopBean selShopBean) {
        this.selShopBean = selShopBean;
    }

    /**
     * 获取最后选的导购
     *
     * @return
     */
    public ShopGuideBean getSelGuideBean() {
        return selGuideBean;
    }

    /**
     * 设置最后选的导购
     *
     * @param selGuideBean
     */
    public void setSelGuideBean(ShopGuideBean selGuideBean) {
        this.selGuideBean = selGuideBean;
    }

    /**
     * 单例
     */
    public static CheckInStatus getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (CheckInStatus.class) {
                if (mInstance == null) {
                    mInstance = new CheckInStatus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取微信账号
     *
     * @return
     */
    public String getWechat() {
        // The field starts as null, and null is returned as "", so a fresh instance gives an empty
        // WeChat value.
        return wechat == null ? "" : wechat;
    }

    /**
     * 设置微信账号
     *
     * @param wechat
     */
    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * 获取固定电话号码
     *
     * @return
     */
    public String getLandLine() {
        // Returns the raw field, so this is null on a fresh instance, unlike getWechat.
        return landLine;
    }

    /**
     * 设置固定电话号码
     *
     * @param landLine
     */
    public void setLandLine(String landLine) {
        this.landLine = landLine;
    }

    /**
     * 获取qq号码
     *
     * @return
     */
    public String getQq() {
        return qq;
    }

    /**
     * 设置qq号码
     *
     * @param qq
     */
    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * 获取邮箱
     *
     * @return
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置邮箱
     *
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取职业
     *
     * @return
     */
    public OptionBean getProfession() {
        // When nothing is set, each call returns a new empty OptionBean that is not stored, so
        // edits made to it are lost unless it is passed back through setProfession.
        return profession == null ? new OptionBean() : profession;
    }

    /**
     * 设置职业
     *
     * @param profession
     */
    public void setProfession(OptionBean profession) {
        this.profession = profession;
    }

    /**
     * 获取生日
     *
     * @return
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 设置生日
     *
     * @param birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 获取性格
     *
     * @return
     */
    public OptionBean getCharacter() {
        // Same as getProfession: a null field gives a new, unstored OptionBean on every call.
        return character == null ? new OptionBean() : character;
    }

    /**
     * 设置性格
     *
     * @param character
     */
    public void setCharacter(OptionBean character) {
        this.character = character;
    }

    /**
     * 获取爱好
     *
     * @return
     */
    public OptionBean getHobbies() {
        // Same rule again: the empty OptionBean returned for a null field is not kept.
        return hobbies == null ? new OptionBean() : hobbies;
    }

    /**
     * 设置爱好
     *
     * @param hobbies
     */
    public void setHobbies(OptionBean hobbies) {
        this.hobbies = hobbies;
    }

    /**
     * 获取预算
     *
     * @return
     */
    public String getBugget() {
        return bugget;
    }

    /**
     * 设置预算
     *
     * @param bugget
     */
    public void setBugget(String bugget) {
        this.bugget = bugget;
    }

    /**
     * 获取要求
     *
     * @return
     */
    public String getRequire() {
        return require;
    }

    /**
     * 设置要求
     *
     * @param require
     */
    public void setRequire(String require) {
        this.require = require;
    }

    /**
     * 获取系列
     */
    public Map<String, String> getIntentSeries() {
        // Returns the live map, so entries that callers add or remove change the shared state
        // directly.
        return intentSeries;
    }

    /**
     * 设置系列
     */
    public void setIntentSeries(Map<String, String> intentSeries) {
        this.intentSeries = intentSeries;
    }

    /**
     * 获取风格
     */
    public Map<String, String> getIntentStyles() {
        return intentStyles;
    }

    /**
     * 设置风格
     */
    public void setIntentStyles(Map<String, String> intentStyles) {
        this.intentStyles = intentStyles;
    }

    /**
     * 获取自定义输入
     */
    public Map<String, String> getIntentMyInput() {
        return intentMyInput;
    }

    /**
     * 设置自定义输入
     */
    public void setIntentMyInput(Map<String, String> intentMyInput) {
        this.intentMyInput = intentMyInput;
    }


    /**
     * 获取来源人
     *
     * @return
     */
    public PeopleBean getSoucePeople() {
        // Unlike getProfession, the empty PeopleBean is stored in the field, so repeated calls
        // return the same object and edits made to it persist.
        if (soucePeople == null) {
            soucePeople = new PeopleBean();
        }
        return soucePeople;
    }

    /**
     * 设置来源人
     *
     * @param soucePeople
     */
    public void setSoucePeople(PeopleBean soucePeople) {
        this.soucePeople = soucePeople;
    }

    /**
     * 户型
     */
    public int[] stcwyt = new int[]{0, 0, 0, 0, 0};

    /**
     * Returns the array itself, not a copy, so writing to its elements changes the stored counts.
     */
    public int[] getStcwyt() {
        return stcwyt;
    }

    /**
     * Keeps the given reference; getStcwytDesc reads indexes 0 to 4, so an array shorter than five
     * elements makes it throw.
     */
    public void setStcwyt(int[] stcwyt) {
        this.stcwyt = stcwyt;
    }

    public String getStcwytDesc() {
        // Joins the five counts with their unit labels; for example {3, 2, 1, 2, 1} gives
        // "3室2厅1厨2卫1阳台", and the default gives "0室0厅0厨0卫0阳台".
        return stcwyt[0] + "室" + stcwyt[1] + "厅" + stcwyt[2] + "厨" + stcwyt[3] + "卫" + stcwyt[4] + "阳台";
    }

    public Map<String, TagsItemBean> getTerminalBeans() {
        return terminalBeans;
    }

    public void setTerminalBeans(Map<String, TagsItemBean> terminalBeans) {
        this.terminalBeans = terminalBeans;
    }

    /**
     * Parses the reply into a HeadBean, then reads its data string as a JSON object whose "list"
     * array holds items with id, desc and sno. These map to code, name and index. Problems are
     * reported by toast on the given context, and a list is always returned, empty when the reply
     * is not a success.
     */
    public List<OptionBean> getOptionList(Context context, JSONObject response) {
        List<OptionBean> optionBeans = new ArrayList<>();
        HeadBean beans = JsonUtils.getHeadBean(response.toString());
        try {
            // A msgcode of 0 means success; any other code shows the failure message and returns
            // the empty list before any parsing.
            boolean isLegal = beans.getMsgcode() == 0;
            if (!isLegal) {
                Toast.show(context,beans.getFaileMsg(),0);
                return optionBeans;
            }

            // An empty data string shows the failure message here. Parsing it at the next step
            // then throws, so the catch shows the message again and an empty list is returned.
            if (beans.getData().equals("")) {
                Toast.show(context,beans.getFaileMsg(),0);
            }

            JSONObject object = new JSONObject(beans.getData());
            // getJSONArray throws when "list" is missing, which goes to the catch; so the null
            // test below never stops the loop, and only the length check tells an empty list
            // apart.
            JSONArray array = object.getJSONArray("list");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    OptionBean bean = new OptionBean();
                    bean.setCode(obj.getString("id"));
                    bean.setName(obj.getString("desc"));
                    // If any item lacks id, desc or sno, or sno cannot be read as an int, the loop
                    // ends at that item; items already added stay in the returned list.
                    bean.setIndex(obj.getInt("sno"));
                    optionBeans.add(bean);
                }
            } else {
                Toast.show(context,"数据列表为空",0);
            }
        } catch (Exception e) {
            // The list returned after this catch holds whatever items were parsed before the
            // failure.
            Toast.show(context,beans.getFaileMsg(),0);
        }
        return optionBeans;
    }

    /**
     * 检测客户是否存在
     *
     * @param mobile
     */
    public void checkCstMobile(final Activity activity, String mobile) {
        // Sends the mobile number through Request.checkCusMobile with an empty string and 4759 as
        // passed values; the reply is only shown to the user and nothing is stored in this object.
        Request.checkCusMobile(activity, mobile, "", 4759, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int responseCode, JSONObject response) {
                try {
                    // msgcode 0 ends silently; any other code treats the "data" field as a message
                    // for the user.
                    if (response.getInt("msgcode") != 0) {
                        String String = response.getString("data");
                        // The toast is shown only for a non-empty message and while the activity
                        // is still running, so a reply that arrives after the screen closes shows
                        // nothing.
                        if (!TextUtils.isEmpty(String) && ActivityUtils.isRunning(activity)) {
                            ToastUtil.show(activity, String);
                        }
                    }
                } catch (JSONException e) {
                    // A reply without msgcode, or a non-zero reply without data, is only printed;
                    // the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int responseCode, int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // AsyncUtils.showFailText builds the text from the code, the throwable and the
                // error body; it is shown under the same empty-message and running-activity checks
                // as in success.
                String String = AsyncUtils.showFailText(code, throwable, errorResponse);
                if (!TextUtils.isEmpty(String) && ActivityUtils.isRunning(activity)) {
                    ToastUtil.show(activity, String);
                }
            }
        });
    }

    /**
     * Only the static reference is cleared. The old object keeps its values, so anyone still
     * holding it sees the old entries, while the next getInstance() call builds a new object with
     * the default values.
     */
    public void clear() {
        mInstance = null;
    }
}
