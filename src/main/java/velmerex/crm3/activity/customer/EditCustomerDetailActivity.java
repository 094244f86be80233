/*
 * Edits an existing customer record. initViews reads a CustomDetailBean.DataBean from the intent
 * extra "data", fills the form from it and keeps a JSON snapshot of it. Option lists come from the
 * shared CustomerStoreDataUtil option store or are fetched on demand through Request under a
 * request code; success and fail branch on that code, store the list and reopen the matching
 * picker with isGet=false, so an empty or failed fetch ends in a toast instead of another request.
 * Multi-select intent fields open SelectListActivity and come back as EventBus events that replace
 * the intentSeries, intentStyles and intentMyInput maps. Saving rebuilds a SaveCustomerBean from
 * the snapshot, lays the edited values over it (loaded values stay for untouched fields) and posts
 * it under request code 2006. Version checks and the Az flag decide which sections show and
 * whether hobbies and custom intents are picked or typed.
 */
package velmerex.crm3.activity.customer;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.Customer.SelectBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.EditDealerChoiseShopView;
import velmerex.crm3.widget.ShowDealerChoiseShopView;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;

/**
 * Implements AsyncUtils.AsyncCallback, so the result of every Request made here, whether an option
 * fetch or the save, arrives in success or fail and is routed by its integer request code.
 */
public class EditCustomerDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    @BindView(R.id.rb_female)           RadioButton rbFemale;
    @BindView(R.id.rb_male)             RadioButton rbMale;
    @BindView(R.id.rg_gender)           RadioGroup rgGender;
    @BindView(R.id.tv_choice_check_in)  TextView tvChoiceCheckIn;
    @BindView(R.id.tv_choice_decorate_time) TextView tvChoiceDecorateTime;
    @BindView(R.id.tv_location)         EditText tvLocation;
    @BindView(R.id.tv_name)             EditText tvName;
    @BindView(R.id.tv_email)             EditText tvEmail;
    @BindView(R.id.tv_phone_number)     EditText tvPhoneNumber;
    @BindView(R.id.tv_square)           EditText tvSquare;
    @BindView(R.id.tv_require)          EditText tvRequire;
    @BindView(R.id.tv_choice_level)     TextView tvCustomerLevel;
    @BindView(R.id.tv_wechat)           EditText etWechat;

    @BindView(R.id.tv_choice_custsource)     TextView tvCustsource;
    @BindView(R.id.ll_serires)          LinearLayout llSerires;
    @BindView(R.id.ll_style)            LinearLayout llStyle;
    @BindView(R.id.tv_choice_type)      TextView tvChoiceType;
    @BindView(R.id.tvChoiceIntentProduct_series)    TextView tvChoiceIntentProductSeries;//意向产品系列
    @BindView(R.id.tvChoiceIntentProduct_styles)    TextView tvChoiceIntentProductStyles;//意向产品板块风格
    @BindView(R.id.tv_choise_age)       TextView tv_choise_age;//年龄段
    @BindView(R.id.tv_choise_profession)       TextView tv_choise_profession;//专业别
    @BindView(R.id.tv_character)       TextView tv_character;//性格
    @BindView(R.id.tv_family_member)       TextView tv_family_member;//家庭组成员
    @BindView(R.id.tv_choise_house_type)       TextView tv_house_type;//房型
    @BindView(R.id.ll_level)              LinearLayout ll_level;
    @BindView(R.id.view_dcshopview)             ShowDealerChoiseShopView view_dcshopview;

    @BindView(R.id.ll_version_9_1)              LinearLayout ll_version_9_1;
    @BindView(R.id.ll_version_9_2)              LinearLayout ll_version_9_2;
    @BindView(R.id.et_bugget)              EditText  et_bugget;//预算

    @BindView(R.id.et_hobbies)              EditText et_hobbies;//爱好输入框
    @BindView(R.id.iv_hobbies)              ImageView iv_hobbies;//爱好选择按钮

    @BindView(R.id.ll_myInput)              LinearLayout ll_myInput;//自定义购买意向板块
    @BindView(R.id.et_myInput)              EditText et_myInput;//自定义购买意向
    @BindView(R.id.iv_myInput)              ImageView iv_myInput;//自定义购买意向选择按钮


    /**
     * Singleton holder of cached option lists; house types and family members fetched here are
     * written back into its OptionStore.
     */
    private CustomerStoreDataUtil storeDataUtil;
    private CustomerStoreDataUtil.OptionStore optionStore;
    /**
     * Set to this in initViews and used as the Context for requests, toasts and pickers, including
     * from inside anonymous listeners.
     */
    private AppCompatActivity mActivity;
    /**
     * Code-to-name maps of the current intent selections. save() sends the keys of intentSeries
     * and intentStyles as codes, and sends the values of intentMyInput, which are names, only in
     * 1.9 Az mode.
     */
    public Map<String, String> intentSeries = new HashMap<>();
    public Map<String, String> intentStyles = new HashMap<>();
    public Map<String, String> intentMyInput = new HashMap<>();
    /**
     * Picker results hold display names, not codes. A null or empty value means the user never
     * picked, and save() then keeps the loaded value; otherwise save() maps the name back to a
     * code through the matching option list.
     */
    private String dataJson="", name, cstlevl, phone, gender, address, require, decorate_time, inTime, from, age, profession,doorType;
    /**
     * Area parsed from tvSquare on each save; zero stands for "not given".
     */
    private double square;
    private CustomDetailBean.DataBean dataBean;
    /**
     * Current choice as a code/name pair. Each is seeded from dataBean in showOptionItemView and
     * replaced whole by its picker, so save() can send the code without a name lookup.
     */
    private OptionBean familyMember,character,hobbies,houseType;//家庭组选项,性格选项,爱好选项,houseType选项
    /**
     * Set once in initViews. isAppCrmVersion1_9 is only evaluated when the 1.8 check passes, so it
     * stays false whenever 1.8 fails.
     */
    private boolean isAppCrmVersion1_8 = false, isAppCrmVersion1_9 = false,isAz=false;
    //编辑时 意向产品系列和意向产品板块风格 的选项
    private List<OptionBean> optionBeansSerires;//意向产品系列
    private List<OptionBean> optionBeansStyles;//意向产品板块风格
    //爱好 选项
    private List<OptionBean> optionBeansHobbies;

    //自定义购买意向选项
    private List<OptionBean> optionBeansMyInput;

    //年龄段 选项
    private List<OptionBean> ageOptionBeanList;
    //专业别 选项
    private List<OptionBean> professionBeanList;
    //户型 选项
    private List<OptionBean> doorOptionBeanList;
    //性格 选项
    private List<OptionBean> optionBeansCharacter;

    /**
     * Only ever filled by a GET_OPTION_FAMILMYMEMBER fetch, so the first family-member tap always
     * makes a request.
     */
    private List<OptionBean> familyMemberOptionBeanList;

    /**
     * Loaded from the option store; refreshed from it on every house-type tap and written back to
     * it after a fetch.
     */
    private List<OptionBean> houseTypeBeanList;

    private List<OptionBean> levelOptionBeanList;//客户等级

    /**
     * Network request codes and SelectListActivity select types are separate channels.
     * GET_OPTION_CUSTOM (4) is the select type for series results and also the request code that
     * fetches custom intent options with a picker. GET_OPTION_CUSTOM2 (5) is the select type for
     * styles and the request code for the silent custom intent fetch.
     */
    private final static int GET_OPTION_FROM = 10001;//获取来源
    public final static int GET_OPTION_CUSTOM=4;//意向产品系列选择返回 / 自定义购买意向选项请求
    public final static int GET_OPTION_CUSTOM2=5;//意向产品板块风格选择返回
    public static final int GET_OPTION_SERIES=2;
    public static final int GET_OPTION_STYLES=3;

    public static final int GET_OPTION_AGE=1002;
    public static final int GET_OPTION_PROFESSION0 =1003;
    public static final int GET_OPTION_PROFESSION1 =1004;
    public static final int GET_OPTION_DOORTYPE =1005;

    public static final int GET_OPTION_CHARACTER =1006;//性格
    public static final int GET_OPTION_HOBBIES =1007;//爱好
    public static final int GET_OPTION_FAMILMYMEMBER =6;//家庭成员

    /**
     * As a request code this 7 never meets the select type 7 used for custom intents, because
     * events and request results are handled by different methods.
     */
    public static final int GET_OPTION_HOUSETYPE =7;//houseType

    //来源
    private List<OptionBean> customResOptionBeanList;//获取可选客户来源结果集
    private static final int GET_OPTION_LEVEL = 10002;//获取客户等级的结果集

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_customer_detail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        // Section visibility is decided before any data is bound: the level row needs the 1.8
        // check, and the hobby, custom intent and ll_version_9_x rows need the 1.9 check as well.
        setHead(true,"修改客户详情");
        mActivity = this;
        isAz = EnumeUtils.IsAz();
        isAppCrmVersion1_8 = AppCrmVersions.isCanUse(0, 1.8);
        if (isAppCrmVersion1_8) {
            ll_level.setVisibility(View.VISIBLE);
            isAppCrmVersion1_9 = AppCrmVersions.isCanUse(0, 1.9);
            if (isAppCrmVersion1_9) {
                ll_version_9_1.setVisibility(View.VISIBLE);
                ll_version_9_2.setVisibility(View.VISIBLE);
                ll_myInput.setVisibility(View.VISIBLE);

                //爱好选项[iv_hobbies]改为可点击状态，输入框[et_hobbies]不可编辑
                if (isAz) {
                    et_hobbies.setFocusable(false);
                    et_hobbies.setFocusableInTouchMode(false);
                    et_hobbies.setHint("请选择");
                    iv_hobbies.setVisibility(View.VISIBLE);
                    //自定义购买意向选项
                    et_myInput.setFocusable(false);
                    et_myInput.setFocusableInTouchMode(false);
                    iv_myInput.setClickable(true);
                    et_myInput.setHint("请选择");
                    iv_myInput.setVisibility(View.VISIBLE);
                }
                else{
                //其他CRM板块:[iv_hobbies]不可点击状态，[et_hobbies]可编辑
                    et_hobbies.setFocusable(true);
                    et_hobbies.setFocusableInTouchMode(true);
                    et_hobbies.setHint("请输入");
                    iv_hobbies.setVisibility(View.INVISIBLE);
                    //自定义购买意向选项
                    et_myInput.setEnabled(true);
                    et_myInput.setClickable(false);
                    iv_myInput.setClickable(false);
                    et_myInput.setHint("请输入");
                    iv_myInput.setVisibility(View.INVISIBLE);
                }
            }
            else{
                ll_version_9_1.setVisibility(View.GONE);
                ll_version_9_2.setVisibility(View.GONE);
                ll_myInput.setVisibility(View.GONE);
            }

        } else {
            ll_level.setVisibility(View.GONE);
        }
        // The store must be loaded before showOptionItemView, which reads source, level, age,
        // house and door lists from it.
        storeDataUtil = CustomerStoreDataUtil.getInstance();
        optionStore = storeDataUtil.getOptionStore();
        // Any exception from here on stops the binding at that point; the fields after it, the
        // gender listener and showOptionItemView are then skipped.
        try {
            dataBean = (CustomDetailBean.DataBean) getIntent().getSerializableExtra("data");
            Gson gson = new Gson();
            // The snapshot serves as the base object in save(), so any field that Gson maps by the
            // same name onto SaveCustomerBean goes back unchanged unless save() overwrites it.
            dataJson = gson.toJson(dataBean);
            // Needed before SelectListActivity can deliver results to Event; onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
            tvName.setText(dataBean.getCustomerName());
            tvEmail.setText(dataBean.getEmail());
            // These labels also act as the starting values handed to the date pickers.
            tvChoiceCheckIn.setText(DateTool.getTimeDefault3(dataBean.getInTime()));
            tvChoiceDecorateTime.setText(DateTool.getTimeDefault3(dataBean.getEstimateDate()));
            // The shop view is shown read-only, and it only gets shop and guide text when the
            // loaded shop name is not empty.
            if (EditDealerChoiseShopView.isCanUse()) {
                view_dcshopview.setVisibility(View.VISIBLE);
                view_dcshopview.initDealerChoiseShopView(mActivity, null);
                view_dcshopview.setCanEnable(false);
                if (!dataBean.getFsname().equals("")) {
                    view_dcshopview.setShopText(dataBean.getFsname());
                    view_dcshopview.setGuideText(dataBean.getFnavusrname());
                }
            }

            tvLocation.setText(dataBean.getHouseAddress() == null ? "" : dataBean.getHouseAddress());
            tvName.setText(dataBean.getCustomerName());
            tvPhoneNumber.setText(dataBean.getPhone());
            etWechat.setText(dataBean.getWechat());
            tvSquare.setText(dataBean.getHouseSize() + "");
            tvRequire.setText(dataBean.getNeeds());
            // Loaded sex code "1" checks male and "2" checks female; any other value leaves both
            // unchecked.
            if (!TextUtils.isEmpty(dataBean.getSexType())) {
                switch (dataBean.getSexType()) {
                    case "1":
                        rbMale.setChecked(true);
                        break;
                    case "2":
                        rbFemale.setChecked(true);
                        break;
                }
            }
            // The listener is attached after the pre-check, so the loaded gender never sets the
            // gender field; gender stays null until the user changes the selection, and save()
            // then keeps the loaded sex code.
            rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (rbMale.getId() == checkedId) {
                        // Stores the button label, which save() turns into a code with
                        // OptionUtil.getOption("SexType", gender).
                        gender = rbMale.getText().toString();
                    }
                    if (rbFemale.getId() == checkedId) {
                        gender = rbFemale.getText().toString();
                    }
                }
            });
            showOptionItemView();
        }catch (Exception e){

        }

    }

    /**
     * Converts the loaded codes to display names using the cached lists, and seeds the code/name
     * pairs and intent maps that save() falls back on. It is only called from initViews.
     */
    private void showOptionItemView() {
        try {
            customResOptionBeanList = optionStore.getCustSourceTypes();
            tvCustsource.setText(OptionUtil.getNameByCode(customResOptionBeanList, dataBean.getCustSourceType()));
            if (isAppCrmVersion1_8) {
                levelOptionBeanList = optionStore.getCstLevls();
                if (levelOptionBeanList != null && levelOptionBeanList.size() > 0) {
                    tvCustomerLevel.setText(OptionUtil.getNameByCode(levelOptionBeanList, dataBean.getFcstlvid()));
                }
            }
            ageOptionBeanList = optionStore.getAgeTypes();
            tv_choise_age.setText(OptionUtil.getNameByCode(ageOptionBeanList, dataBean.getAgeType()));
            // On the one call from initViews this list is still null, so profession is always
            // requested under GET_OPTION_PROFESSION0, whose success only fills the label and opens
            // no picker.
            if (professionBeanList == null || professionBeanList.size() == 0) {
                Request.getOption(this, this,"ProfessionType", GET_OPTION_PROFESSION0);
            } else {
                tv_choise_profession.setText(OptionUtil.getNameByCode(professionBeanList, dataBean.getProfessionType()));
            }
            // Family member, house type, character and hobby are seeded as code/name pairs taken
            // straight from the record, so save() sends the loaded codes back when the user picks
            // nothing.
            familyMember = new OptionBean(dataBean.getFamilyState(), dataBean.getFamilyStateDesc());
            tv_family_member.setText(dataBean.getFamilyStateDesc());

            houseTypeBeanList = optionStore.getHousTypes();
            // The int house type is turned into a string code before lookup, and the same string
            // becomes the seeded pair's code.
            String nameByCode = OptionUtil.getNameByCode(houseTypeBeanList, dataBean.getHouseType() + "");
            houseType = new OptionBean(dataBean.getHouseType() + "", nameByCode);
            tv_house_type.setText(nameByCode);

            doorOptionBeanList = optionStore.getDoorTypes();
            tvChoiceType.setText(OptionUtil.getNameByCode(doorOptionBeanList, String.valueOf(dataBean.getDoorType())));
            character = new OptionBean(dataBean.getMyCharID(), dataBean.getMyCharDesc());
            tv_character.setText(dataBean.getMyCharDesc());
            hobbies = new OptionBean(dataBean.getFavorID(), dataBean.getFavorDesc());
            et_hobbies.setText(dataBean.getFavorDesc());




            if (dataBean.getIntentionProduct()!=null) {//有可能意向产品系列/板块风格/自定义购买意向内容 为空，这时候intentSeries的size=0
                List<String> series = dataBean.getIntentionProduct().getSeries();
                // The GoodsClassType option holds series items at index 0 and style items at index
                // 1; the GET_OPTION_SERIES and GET_OPTION_STYLES success branches read the same
                // layout. A list is only filled here when the record has entries of that kind,
                // otherwise the picker fetches it on first tap.
                List<OptionBean> optionBeansPhone = OptionUtil.getOptionBean("GoodsClassType");
                if (series != null && series.size() > 0) {
                    optionBeansSerires = optionBeansPhone.get(0).getItems();
                    // The map holds only the loaded codes, each with its option name, so save()
                    // sends the same codes back if the picker is never opened.
                    intentSeries = OptionUtil.getOptionCodeNameMapByCodes(optionBeansSerires, series);
                    tvChoiceIntentProductSeries.setText(OptionUtil.getOptionNamesByCodes(optionBeansSerires, series));
                }
                List<String> styles = dataBean.getIntentionProduct().getStyles();
                if (styles != null && styles.size() > 0) {
                    optionBeansStyles = optionBeansPhone.get(1).getItems();
                    intentStyles = OptionUtil.getOptionCodeNameMapByCodes(optionBeansStyles, styles);
                    tvChoiceIntentProductStyles.setText(OptionUtil.getOptionNamesByCodes(optionBeansStyles, styles));
                }


                //自定义购买意向
                String myInput_string="";
                List<String> myInput = dataBean.getIntentionProduct().getMyInput();
                if(myInput!=null&&myInput.size()>0){
                    for(String value:myInput){
                        myInput_string=myInput_string+value+",";
                    }
                    if(myInput_string.endsWith(",")){
                        myInput_string =  myInput_string.substring(0,myInput_string.length()-1);
                    }
                }
                et_myInput.setText(myInput_string);
                // A fresh map is made on every load, so nothing from before carries over into the
                // Az or non-Az handling below.
                intentMyInput = new HashMap<>();
                if(isAppCrmVersion1_9&&isAz){
                    // The loaded names are kept until the options arrive and replace them with codes.
                    if(myInput!=null){
                        for(String value:myInput){
                            intentMyInput.put(value, value);
                        }
                    }
                    // Same base-data kind 2 call as the custom intent picker, but under
                    // GET_OPTION_CUSTOM2. Its success parses the list without toasts and calls
                    // showIntentOptionsCustom(false,false), which rebuilds intentMyInput from the
                    // loaded names without opening the picker.
                    Request.getCstBaseData(mActivity, 1, 999, 2, "", GET_OPTION_CUSTOM2, this);
                }
                else{
                    // Outside Az picker mode, the joined text is kept under the single key "0".
                    // save() sends the field's text as one element, so ["a","b"] on load is saved
                    // as ["a,b"].
                    intentMyInput.put("0", myInput_string);
                }

            }
        }catch (Exception e){
            e.fillInStackTrace();
        }


    }

    @OnClick({R.id.ll_in_time,R.id.tv_save,R.id.ll_decorate_time, R.id.ll_from,
            R.id.ll_door_type,R.id.ll_level,R.id.ll_profession,R.id.ll_family_member,R.id.ll_serires,R.id.ll_style,R.id.ll_age,R.id.ll_character,R.id.et_hobbies,R.id.iv_hobbies,R.id.iv_myInput,R.id.et_myInput,R.id.ll_house_type_az})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //自定义购买意向
            case R.id.iv_myInput:
            case R.id.et_myInput:
                // Also requires isAz, so in typed mode a tap on the field or its arrow opens
                // nothing.
                if(!DoubleClickU.isFastDoubleClick()&&isAz){
                    showIntentOptionsCustom(true,true);
                }
                break;
            //爱好选项
            case R.id.et_hobbies:
            case R.id.iv_hobbies:
                if(!DoubleClickU.isFastDoubleClick()&&isAz){
                    showHobbiesOptions(true);
                }
                break;
            case R.id.ll_house_type_az:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_house_type_az)){
                    // Reloads from the store before each show, so a list fetched and stored
                    // earlier is reused and the fetch is skipped.
                    houseTypeBeanList = optionStore.getHousTypes();
                    showHouseTypeOptions(true);
                }

                break;
            //年龄段
            case R.id.ll_age:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_age)){
                    showAgesOptions(true);
                }

                break;

            //专业别
            case R.id.ll_profession:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_profession)){
                    showProfessionOptions(true);

                }
                break;

            //入住时间选择
            case R.id.ll_in_time:
                showTimePicker1();
                break;
            //装修时间选择
            case R.id.ll_decorate_time:
                showTimePicker2();
                break;
                //意向产品系列
            case R.id.ll_serires:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_serires)){
                    showIntentOptionsSerires(true);
                }
                break;
            //意向产品版块风格
            case R.id.ll_style:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_style)){
                    showIntentOptionsStyles(true);
                }
                break;
            case R.id.ll_from:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_from)){
                    showCustomerOptions(true);
                }
                break;
            //客户等级
            case R.id.ll_level:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_level)){
                    showLevelOptions(true);
                }
                break;
            //性格
            case R.id.ll_character:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_character)){
                    showCharacterOptions(true);
                }

                break;
            case R.id.ll_family_member:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_family_member)){
                    showFamilyMemberOptions(true);
                }
                break;
            case R.id.ll_door_type:
                if(!DoubleClickU.isFastDoubleClick(R.id.ll_door_type)){
                    showDoorOptions(true);
                }

                break;
            case R.id.tv_save:
                if(!DoubleClickU.isFastDoubleClick(R.id.tv_save)){
                    // save() builds the request body right away; the server reply comes back
                    // through success or fail under 2006.
                    Request.saveCustomer(mActivity, this, save(), 2006);
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean msg) {
        if (msg.getCode() == EventMessageBean.EVENT_SELECTACTIVITYTYPE_FINSH) {
            SelectBean selectBean = (SelectBean) msg.getMessage();
            if (selectBean.getSelectType() == GET_OPTION_CUSTOM) {//意向产品系列
                String result = "";
                // With no selection map, the map becomes the single ID/content pair carried by the
                // bean, so save() sends that ID as the only series code.
                if(selectBean.getSelMap()==null||selectBean.getSelMap().size()==0){
                    setIntentSeriesText(selectBean.getContentString());
                    intentSeries = new HashMap<>();
                    intentSeries.put(selectBean.getID(), selectBean.getContentString());
                }else{
                    intentSeries = selectBean.getSelMap();
                    Iterator iter = intentSeries.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        result  += entry.getValue()+"，";
                    }
                    if(result.endsWith("，")){
                        result =  result.substring(0,result.length()-1);
                    }
                    setIntentSeriesText(result);
                }
            } else if (selectBean.getSelectType() == GET_OPTION_CUSTOM2) {//意向产品系列的板块风格
                String result = "";
                if(selectBean.getSelMap()==null||selectBean.getSelMap().size()==0){
                    setIntentStylesText(selectBean.getContentString());
                    intentStyles = new HashMap<>();
                    intentStyles.put(selectBean.getID(), selectBean.getContentString());
                }else{
                    intentStyles = selectBean.getSelMap();
                    Iterator iter = intentStyles.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        result  += entry.getValue()+"，";
                    }
                    if(result.endsWith("，")){
                        result =  result.substring(0,result.length()-1);
                    }
                    setIntentStylesText(result);
                }

            } else if (selectBean.getSelectType() == 7) {//自定义购买意向
                String result = "";
                if(selectBean.getSelMap()==null||selectBean.getSelMap().size()==0){
                    setIntentMyInputText(selectBean.getContentString());
                    intentMyInput = new HashMap<>();
                    intentMyInput.put(selectBean.getID(), selectBean.getContentString());
                }else{
                    intentMyInput = selectBean.getSelMap();
                    Iterator iter = intentMyInput.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        result  += entry.getValue()+"，";
                    }
                    if(result.endsWith("，")){
                        result =  result.substring(0,result.length()-1);
                    }
                    setIntentMyInputText(result);
                }

            }
        }
    }

    private void showTimePicker1() {
        // The picker opens at the current label text. The chosen time is formatted with minutes
        // into inTime, and save() sends it only when it is non-empty.
        OptionsViewUtils.choiceBeforeDate(mActivity, 20, tvChoiceCheckIn.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                inTime = dateFormat.format(date);
                tvChoiceCheckIn.setText(inTime);
            }
        }, new boolean[]{true, true, true, true, true, false});
    }

    private void showTimePicker2() {
        // Date only, no time part; save() keeps the loaded estimate date until this sets
        // decorate_time.
        OptionsViewUtils.choiceLaterDate(mActivity, 20, tvChoiceDecorateTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                decorate_time = dateFormat.format(date);
                tvChoiceDecorateTime.setText(decorate_time);
            }
        }, new boolean[]{true, true, true, false, false, false});
    }

    //选择客户来源
    private void showCustomerOptions(boolean isGet) {
        if (customResOptionBeanList == null || customResOptionBeanList.size() == 0)
        {
            if (isGet) {
                Request.getOption(this,this,"CustSourceType", GET_OPTION_FROM);
            } else {
                MyToast.showToast(this, "未获取到可选的来源数据");
            }
        } else {

            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : customResOptionBeanList) {
                list.add(optionBean.getName());
            }
            // options1 indexes the list of names built just above, which follows the option list's
            // order, so the index is also valid for that list.
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvCustsource.setText(list.get(options1));
                    from = list.get(options1);
                }
            }).build();
            pvOptions.setPicker(list);
            pvOptions.show();
        }
    }

    //选择客户等级
    private void showLevelOptions(boolean isGet) {
        // Falls back to a "CstLv" fetch only when the store had no levels, for example when the
        // level row is tapped while the store is empty.
        if (levelOptionBeanList == null || levelOptionBeanList.size() == 0) {
            if (isGet) {
                Request.getOption(this, this,"CstLv", GET_OPTION_LEVEL);
            } else {
                MyToast.showToast(this, "未获取到可选的等级数据");
            }
        } else {
            final List<String> list = new ArrayList<>();
            for(OptionBean bean:levelOptionBeanList){
                list.add(bean.getName());
            }

            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvCustomerLevel.setText(list.get(options1));
                    cstlevl = list.get(options1);
                }
            }).build();
            pvOptions.setPicker(list);
            pvOptions.show();
        }
    }

    //选择年龄段
    private void showAgesOptions(boolean isGet){
        if (ageOptionBeanList == null || ageOptionBeanList.size() == 0)
        {
            if (isGet) {
                // A fetched age list replaces the stored one only in this field; it is not written
                // back to the store.
                Request.getOption(this, this,"AgeType", GET_OPTION_AGE);
            } else {
                MyToast.showToast(this, "未获取到可选的年龄数据");
            }
        } else {

            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : ageOptionBeanList) {
                list.add(optionBean.getName());
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_choise_age.setText(list.get(options1));
                    age = list.get(options1);
                }
            }).build();
            pvOptions.setPicker(list);
            pvOptions.show();
        }
    }

    //选择专业别---
    private void showProfessionOptions(boolean isGet){
        if (professionBeanList == null || professionBeanList.size() == 0)
        {
            // Uses GET_OPTION_PROFESSION1, whose success opens this picker, unlike the silent
            // PROFESSION0 request made at load.
            if (isGet) {//再次请求数据
                Request.getOption(this, this,"ProfessionType", GET_OPTION_PROFESSION1);
            } else {
                MyToast.showToast(this, "未获取到可选的职业数据");
            }
        } else {

            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : professionBeanList) {
                list.add(optionBean.getName());
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_choise_profession.setText(list.get(options1));
                    profession = list.get(options1);
                }
            }).build();
            pvOptions.setPicker(list);
            pvOptions.show();
        }
    }

    //选择家庭组成员
    private void showFamilyMemberOptions(boolean isGet){
        // Opens the loading dialog before fetching; the call with isGet=false coming from success
        // or fail dismisses it again in the empty case, and the handler also dismisses it after.
        if (familyMemberOptionBeanList == null || familyMemberOptionBeanList.size() == 0)
        {
            if (isGet) {//再次请求数据
                mLoadingDialog.show();
                Request.getCstBaseData(mActivity, 1, 99, 3, "", GET_OPTION_FAMILMYMEMBER, this);
            } else {
                mLoadingDialog.dismiss();
                MyToast.showToast(mActivity, "未获取到可选的家庭成员列表");
            }
        } else {

            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : familyMemberOptionBeanList) {
                list.add(optionBean.getName());
            }
            OptionsViewUtils.showOptionsText(mActivity, list, tv_family_member, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    tv_family_member.setText(list.get(options1));
                    // Keeps the whole OptionBean, so save() sends both its code and its name as
                    // family state and description.
                    familyMember = familyMemberOptionBeanList.get(options1);
                }
            });
        }
    }

    //选择houseType---
    private void showHouseTypeOptions(boolean isGet){
        // House type is fetched through the generic option endpoint, not the base-data endpoint
        // used for character and hobbies.
        if (houseTypeBeanList == null || houseTypeBeanList.size() == 0) {
            if (isGet) {//再次请求数据
                Request.getOption(mActivity, this,"HouseType", GET_OPTION_HOUSETYPE);
            } else {
                MyToast.showToast(mActivity, "未获取到可选的房型数据");
            }
        } else {

            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : houseTypeBeanList) {
                list.add(optionBean.getName());
            }
            OptionsViewUtils.showOptionsText(mActivity, list, tv_house_type, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    tv_house_type.setText(list.get(options1));
                    houseType = houseTypeBeanList.get(options1);
                }
            });

        }

    }

    //选择门型
    private void showDoorOptions(boolean isGet) {
        if (doorOptionBeanList == null || doorOptionBeanList.size() == 0)
        {
            if (isGet) {
                Request.getOption(this, this, "DoorType", GET_OPTION_DOORTYPE);
            } else {
                MyToast.showToast(this, "未获取到可选的户型数据");
            }
        } else {
            final List<String> list = new ArrayList<>();
            for(OptionBean bean:doorOptionBeanList){
                list.add(bean.getName());
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Stores the name; save() looks up its code in doorOptionBeanList.
                    doorType = list.get(options1);
                    tvChoiceType.setText(doorType);
                }
            }).build();
            pvOptions.setPicker(list);
            pvOptions.show();
        }
    }

    //选择性格
    private void showCharacterOptions(boolean isGet){
        // With isGet=false and an empty result nothing happens here: getOptionList, called with
        // isHaveError=true, has already shown any error toast.
        if(optionBeansCharacter==null || optionBeansCharacter.size()==0){
            if(isGet){
                showLoadingDialog();
                Request.getCstBaseData(mActivity, 1, 999, 0, "", GET_OPTION_CHARACTER, this);
            }

        }else{
            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : optionBeansCharacter) {
                list.add(optionBean.getName());
            }
            OptionsViewUtils.showOptionsText(mActivity, list, tv_character, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    tv_character.setText(list.get(options1));
                    character = optionBeansCharacter.get(options1);
                }
            });
        }
    }
    //选择爱好
    private void showHobbiesOptions(boolean isGet){
        if(optionBeansHobbies==null || optionBeansHobbies.size()==0){
            if(isGet){
                showLoadingDialog();
                // Base-data kind 1 is hobbies; kind 0 is character, 2 is custom intents and 3 is
                // family members, as the calls in this class pass them.
                Request.getCstBaseData(mActivity, 1, 999, 1, "", GET_OPTION_HOBBIES, this);
            }

        }else{
            final List<String> list = new ArrayList<>();
            for (OptionBean optionBean : optionBeansHobbies) {
                list.add(optionBean.getName());
            }
            OptionsViewUtils.showOptionsText(mActivity, list, et_hobbies, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    et_hobbies.setText(list.get(options1));
                    // The chosen pair feeds setFavorID only in 1.9 Az mode; the text of et_hobbies
                    // is always sent as the description.
                    hobbies = optionBeansHobbies.get(options1);
                }
            });
        }
    }

    //选择意向产品系列
    private void showIntentOptionsSerires(boolean isGet){
        // The series fetch fills both the series and the styles lists, so a later styles tap needs
        // no request.
        if(optionBeansSerires==null || optionBeansSerires.size()==0){
            if(isGet){
                Request.getOption(this,this, "GoodsClassType", GET_OPTION_SERIES);
            }else{
                MyToast.showToast(this, "未获取到可选的意向产品系列");
            }
        }else{
            if(intentSeries==null){
                intentSeries = new HashMap<>();
            }
            ArrayList<SelectBean> selectBeans = new ArrayList<SelectBean>();
            for (OptionBean optionBean:optionBeansSerires) {
                SelectBean selectBean = null;
                // Codes already in the map start checked, and their names are refreshed from the
                // option list, which replaces any text that came from an empty-map event. The map
                // and the select type GET_OPTION_CUSTOM go to SelectListActivity, and the result
                // returns through Event.
                if(intentSeries.containsKey(optionBean.getCode())){
                    intentSeries.put(optionBean.getCode(), optionBean.getName());
                    selectBean = new SelectBean(String.valueOf(optionBean.getCode()), optionBean.getName(),  1);//选中状态
                }else{
                    selectBean = new SelectBean(String.valueOf(optionBean.getCode()), optionBean.getName(), 0);//未选中状态
                }
                selectBeans.add(selectBean);
            }
            SelectListActivity.start(this,  selectBeans, intentSeries, GET_OPTION_CUSTOM, true);
        }
    }

    //选择意向产品板块风格
    private void showIntentOptionsStyles(boolean isGet){
        if(optionBeansStyles==null || optionBeansStyles.size()==0){
            if(isGet){
                Request.getOption(this,this, "GoodsClassType", GET_OPTION_STYLES);
            }else{
                MyToast.showToast(this, "未获取到可选的意向产品款式");
            }
        }else{
            if(intentStyles==null){
                intentStyles = new HashMap<>();
            }
            ArrayList<SelectBean> selectBeans = new ArrayList<SelectBean>();
            for (OptionBean optionBean:optionBeansStyles) {
                SelectBean selectBean = null;
                if(intentStyles.containsKey(optionBean.getCode())){
                    intentStyles.put(optionBean.getCode(), optionBean.getName());
                    // Style names pass through CommonUtils.formatStr for display only; the map
                    // keeps the raw option name.
                    selectBean = new SelectBean(String.valueOf(optionBean.getCode()), CommonUtils.formatStr(optionBean.getName()),  1);//选中状态
                }else{
                    selectBean = new SelectBean(String.valueOf(optionBean.getCode()), CommonUtils.formatStr(optionBean.getName()), 0);//未选中状态
                }
                selectBeans.add(selectBean);
            }
            SelectListActivity.start(this,  selectBeans, intentStyles, GET_OPTION_CUSTOM2, true);
        }
    }


    //选择自定义购买意向
    //由于网络请求回来后，会立即弹出选择列表，但实际使用者可根据实际情况决定用户是否需要重新查看（修改）所选的选择列表。
    //因此加上[isShowPicker]配合
    private void showIntentOptionsCustom(boolean isGet,boolean isShowPicker){
        // When both flags are false, as after the silent fetch, an empty list leaves the seeded
        // map as it is and shows no toast.
        if(optionBeansMyInput ==null || optionBeansMyInput.size()==0){
            if(isGet){
                showLoadingDialog();
                Request.getCstBaseData(mActivity, 1, 999, 2, "", GET_OPTION_CUSTOM, this);
            }else if(isShowPicker){
                MyToast.showToast(mActivity, "未获取到可选的自定义购买意向");
            }
        }else{
            if(intentMyInput==null){
                intentMyInput = new HashMap<>();
            }
            if (isShowPicker) {
                ArrayList<SelectBean> selectBeans = new ArrayList<SelectBean>();
                for (OptionBean optionBean:optionBeansMyInput) {
                    // A loaded name only counts as selected once the map is keyed by codes, which
                    // is what the silent remap in the else branch below does.
                    if(intentMyInput.containsKey(optionBean.getCode())){
                        selectBeans.add(new SelectBean(optionBean.getCode(), optionBean.getName(),  1));//选中状态
                    }else{
                        selectBeans.add(new SelectBean(optionBean.getCode(), optionBean.getName(), 0));//未选中状态

                    }
                }
                SelectListActivity.start(mActivity,  selectBeans, intentMyInput, 7, true);
            }else{
                // Replaces the name-keyed seed with a code-to-name map built from the record's
                // loaded names, matched against the fetched options; the list given to it is the
                // loaded one, not any later picker result.
                intentMyInput = OptionUtil.getOptionCodeNameMapByNames(optionBeansMyInput,dataBean.getIntentionProduct().getMyInput());
            }
        }
    }


    /**
     * Builds the request body for the save. Each picked field overrides the snapshot, and each
     * field the user never picked keeps its loaded value, so opening and saving without edits
     * sends the record back largely unchanged.
     */
    public SaveCustomerBean save() {
        name = tvName.getText().toString();
        phone = tvPhoneNumber.getText().toString();
        // Parsed before anything else. An empty or non-numeric area counts as zero, which keeps the
        // loaded size below.
        try {
            square = Double.valueOf(tvSquare.getText().toString());
        } catch (NumberFormatException e) {
            square = 0;
        }
        address = tvLocation.getText().toString();

        require = tvRequire.getText().toString();
        SaveCustomerBean saveCustomerBean = new SaveCustomerBean();
        Gson gson = new Gson();
        // Starts from the load-time snapshot, so any field not set below keeps its loaded value;
        // the new instance made just above is replaced here.
        saveCustomerBean = gson.fromJson(dataJson,SaveCustomerBean.class);
        saveCustomerBean.setUserId(dataBean.getUserId());
        saveCustomerBean.setCustIntentType(dataBean.getCustIntentType());
        saveCustomerBean.setBuildID(dataBean.getBuildID());
        saveCustomerBean.setCustomerId(dataBean.getCustomerId());
        if (TextUtils.isEmpty(inTime)) {
            saveCustomerBean.setInTime(dataBean.getInTime());
        } else {
            saveCustomerBean.setInTime(inTime);
        }
        saveCustomerBean.setEmail(tvEmail.getText().toString());
        saveCustomerBean.setCustomerName(name);
        if (TextUtils.isEmpty(gender)) {
            saveCustomerBean.setSexType(dataBean.getSexType());
        } else {
            saveCustomerBean.setSexType(OptionUtil.getOption("SexType", gender));
        }
        // For age, profession, door type, source and level, a picked name needs a non-empty option
        // list to find its code; if the list is empty the setter is skipped and the snapshot's
        // value stays.
        if(TextUtils.isEmpty(age)){
            saveCustomerBean.setAgeType(dataBean.getAgeType());
        }else{
            if(ageOptionBeanList!=null&&ageOptionBeanList.size()>0){
                saveCustomerBean.setAgeType(OptionUtil.getCodeByName(ageOptionBeanList,age));
            }
        }
        if(TextUtils.isEmpty(profession)){
            saveCustomerBean.setProfessionType(dataBean.getProfessionType() );
        }else{
            if(professionBeanList!=null&&professionBeanList.size()>0){
                saveCustomerBean.setProfessionType(OptionUtil.getCodeByName(professionBeanList,profession));
            }
        }
        saveCustomerBean.setPhone(phone);
        saveCustomerBean.setWechat(etWechat.getText().toString().trim());
        if(TextUtils.isEmpty(doorType)){
            saveCustomerBean.setDoorType(dataBean.getDoorType());
        }else{
            if(doorOptionBeanList!=null&&doorOptionBeanList.size()>0){
                saveCustomerBean.setDoorType(OptionUtil.getCodeByName(doorOptionBeanList,doorType));
            }
        }
        // For example, "120" parses to 120.0 and is sent as "120.0", while "0" or an empty field
        // sends the loaded size.
        if (square != 0) {
            saveCustomerBean.setHouseSize(square + "");
        } else {
            saveCustomerBean.setHouseSize(dataBean.getHouseSize());
        }
        if (TextUtils.isEmpty(decorate_time)) {
            saveCustomerBean.setEstimateDate(dataBean.getEstimateDate());
        } else {
            saveCustomerBean.setEstimateDate(decorate_time);
        }
        // Address and needs are always taken from the fields, so clearing one sends an empty
        // string.
        saveCustomerBean.setHouseAddress(address);
        saveCustomerBean.setNeeds(require);
        if (TextUtils.isEmpty(from)) {
            saveCustomerBean.setCustSourceType(dataBean.getCustSourceType());
        } else {
            if(customResOptionBeanList!=null&&customResOptionBeanList.size()>0){
                saveCustomerBean.setCustSourceType(OptionUtil.getCodeByName(customResOptionBeanList,from));
            }

        }

        if (TextUtils.isEmpty(cstlevl)) {
            saveCustomerBean.setFcstlvid(dataBean.getFcstlvid());
        } else {
            if(levelOptionBeanList!=null&&levelOptionBeanList.size()>0){
                saveCustomerBean.setFcstlvid(OptionUtil.getCodeByName(levelOptionBeanList,cstlevl));
            }
        }
        if (familyMember != null) {
            saveCustomerBean.setFamilyState(familyMember.getCode());
            saveCustomerBean.setFamilyStateDesc(familyMember.getName());
        }
        if (houseType != null) {
            saveCustomerBean.setHouseType(houseType.getCode());
        }

        saveCustomerBean.setMyCharID(character.getCode());
        // For example, a typed hobby outside Az mode sends FavorID null with the typed text as
        // FavorDesc.
        if(isAppCrmVersion1_9&&isAz){
            saveCustomerBean.setFavorID(hobbies.getCode());
        }
        else{
            saveCustomerBean.setFavorID(null);
        }
        saveCustomerBean.setFavorDesc(et_hobbies.getText().toString().trim());



        //保存意向产品
        List<String> savedSelectSerires = new ArrayList<>();
        // Series and styles are sent as map keys, which are option codes. Custom purchase intents
        // further down are sent as map values (names) in Az picker mode, else as the typed text.
        // For example, intentSeries {"03":"Oak"} saves series ["03"], but a typed "a,b" saves
        // myInput ["a,b"].
        if(intentSeries!=null){
            Iterator iter = intentSeries.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                savedSelectSerires.add((String)entry.getKey());
            }
        }
        SaveCustomerBean.IntentionProductBean intentProduct =  new SaveCustomerBean.IntentionProductBean();//意向产品
        intentProduct.setSeries(savedSelectSerires);


        List<String> savedSelectStyles = new ArrayList<>();
        if(intentStyles!=null){
            Iterator iters = intentStyles.entrySet().iterator();
            while (iters.hasNext()) {
                Map.Entry entry = (Map.Entry) iters.next();
                savedSelectStyles.add((String)entry.getKey());
            }
        }
        intentProduct.setStyles(savedSelectStyles);


        List<String> savedMyInputs = new ArrayList<>();
        // A blank field in typed mode sends an empty custom intent list.
        if(!(isAppCrmVersion1_9&&isAz)){
            String typedMyInput = et_myInput.getText().toString().trim();
            if(!TextUtils.isEmpty(typedMyInput)){
                savedMyInputs.add(typedMyInput);
            }
        }else if(intentMyInput!=null){
            Iterator iters = intentMyInput.entrySet().iterator();
            while (iters.hasNext()) {
                Map.Entry entry = (Map.Entry) iters.next();
                savedMyInputs.add((String)entry.getValue());
            }
        }
        intentProduct.setMyInput(savedMyInputs);

        //赋值意向产品
        saveCustomerBean.setIntentionProduct(intentProduct);

        // Budget is copied from the loaded record.
        saveCustomerBean.setBudget(dataBean.getBudget());//预算
        return saveCustomerBean;
    }



    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        ListBean<OptionBean> listBean;
        Gson gson = new Gson();
        switch (requestCode) {
            // Series and styles requests get the same GoodsClassType response and fill both lists
            // from indexes 0 and 1; only the picker opened afterwards differs.
            case GET_OPTION_SERIES://查询产品系列success
                listBean = ((BaseResultBean<ListBean<OptionBean>>) new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                List<OptionBean> optionBeans = listBean.getList();
                optionBeansSerires = optionBeans.get(0).getItems();
                optionBeansStyles = optionBeans.get(1).getItems();
                showIntentOptionsSerires(false);
                break;

            case GET_OPTION_STYLES://查询板块风格
                listBean = ((BaseResultBean<ListBean<OptionBean>>) new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                optionBeans = listBean.getList();
                optionBeansSerires = optionBeans.get(0).getItems();
                optionBeansStyles = optionBeans.get(1).getItems();
                showIntentOptionsStyles(false);
                break;

            // Parsed with error toasts on, then the picker opens at once; this closes the dialog
            // shown by showIntentOptionsCustom.
            case GET_OPTION_CUSTOM://选择自定义购买意向
                optionBeansMyInput = getOptionList(jsonObject,true);//自定义购买意向
                showIntentOptionsCustom(false,true);
                closeLoadingDialog();
                break;


            case GET_OPTION_CHARACTER://查询性格
                optionBeansCharacter = getOptionList(jsonObject,true);//性格
                showCharacterOptions(false);
                closeLoadingDialog();
                break;
            case GET_OPTION_HOBBIES://查询爱好
                optionBeansHobbies = getOptionList(jsonObject,true);//爱好
                showHobbiesOptions(false);
                closeLoadingDialog();
                break;
            case GET_OPTION_FROM:
                listBean = ((BaseResultBean<ListBean<OptionBean>>) new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                customResOptionBeanList = listBean.getList();
                showCustomerOptions(false);
                break;
            case GET_OPTION_LEVEL:
                listBean = (ListBean<OptionBean>) ((BaseResultBean) new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                levelOptionBeanList = listBean.getList();
                showLevelOptions(false);
                break;

            case GET_OPTION_FAMILMYMEMBER:
                familyMemberOptionBeanList = getOptionList(jsonObject,true);
                // Written back to the shared store so the fetched list is available through it
                // afterwards.
                optionStore.setFamilyMembers(familyMemberOptionBeanList);
                showFamilyMemberOptions(false);
                mLoadingDialog.dismiss();
                break;

            case GET_OPTION_DOORTYPE:
                listBean = ((BaseResultBean<ListBean<OptionBean>>) new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                doorOptionBeanList = listBean.getList();
                showDoorOptions(false);
                break;

            case GET_OPTION_PROFESSION0:
                listBean = ((BaseResultBean<ListBean<OptionBean>>) gson.fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                professionBeanList = listBean.getList();
                if(professionBeanList!=null&&professionBeanList.size()>0){
                    // Fills only the profession label for the loaded code; no picker opens,
                    // because this request was made at load time.
                    tv_choise_profession.setText(OptionUtil.getNameByCode(professionBeanList, dataBean.getProfessionType()));
                }
                break;

            case GET_OPTION_PROFESSION1:
                listBean = ((BaseResultBean<ListBean<OptionBean>>) gson.fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                professionBeanList = listBean.getList();
                showProfessionOptions(false);
                break;

            case GET_OPTION_AGE:
                listBean = ((BaseResultBean<ListBean<OptionBean>>) gson.fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                ageOptionBeanList = listBean.getList();
                showAgesOptions(false);
                break;

            case GET_OPTION_HOUSETYPE:
                listBean = ((BaseResultBean<ListBean<OptionBean>>) gson.fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType())).getData();
                houseTypeBeanList = listBean.getList();
                // Stored so the next house-type tap, which rereads the store, skips the fetch.
                optionStore.setHousTypes(houseTypeBeanList);
                showHouseTypeOptions(false);
                break;

            case GET_OPTION_CUSTOM2://获取自定义购买意向选项，不弹出选择列表
                // Parsed without toasts because no picker is shown; the remap only touches
                // intentMyInput, and the label keeps its loaded text.
                optionBeansMyInput = getOptionList(jsonObject,false);
                showIntentOptionsCustom(false,false);
                break;

            case 2006://保存客户
                try {
                    // On failure the toast joins the server's "msg" and "data" with a comma; on
                    // success the screen returns RESULT_OK and closes. A missing key throws
                    // JSONException, which is only printed, and the dialog is closed either way.
                    if (!jsonObject.getBoolean("success")) {
                        MyToast.showToast(this, jsonObject.getString("msg") + "," + jsonObject.getString("data"));
                    } else {
                        MyToast.showToast(this, "保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closeLoadingDialog();
                break;
        }
    }

    @Override
    public void fail(int requestCode, int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
        switch (requestCode) {
            case GET_OPTION_SERIES://查询产品系列fail
            case GET_OPTION_STYLES:
            case GET_OPTION_CUSTOM:
            case 2006:
                String failText = AsyncUtils.showFailText(arg0, arg2, arg3);
                if(failText!=null&&!failText.equals("")){
                    ToastUtil.show(mActivity,failText);
                }
                break;

            case GET_OPTION_FAMILMYMEMBER:
                familyMemberOptionBeanList = null;
                showFamilyMemberOptions(false);
                mLoadingDialog.dismiss();
                break;
            case GET_OPTION_FROM:
                customResOptionBeanList = null;
                showCustomerOptions(false);
                break;
            case GET_OPTION_LEVEL:
                levelOptionBeanList = null;
                showLevelOptions(false);
                break;

            case GET_OPTION_DOORTYPE:
                doorOptionBeanList = null;
                showDoorOptions(false);
                break;

            case GET_OPTION_PROFESSION0:
                // A failed load-time profession fetch leaves the label blank; the next profession
                // tap requests again under GET_OPTION_PROFESSION1.
                professionBeanList = null;
                break;

            case GET_OPTION_PROFESSION1:
                professionBeanList = null;
                showProfessionOptions(false);
                break;

            case GET_OPTION_AGE:
                ageOptionBeanList = null;
                showAgesOptions(false);
                break;

            case GET_OPTION_HOUSETYPE:
                houseTypeBeanList = null;
                showHouseTypeOptions(false);
                break;

            default:
                break;
        }
        closeLoadingDialog();
    }

    //设置意向产品系列文字
    public void setIntentSeriesText(String content){
        // Null and empty content both become "", so the label is never set to null; the two
        // setters below follow the same rule.
        if(content!=null&&!content.equals("")){
            tvChoiceIntentProductSeries.setText(content);
        }else{
            tvChoiceIntentProductSeries.setText("");
        }
    }
    //设置意向产品版块风格文字
    public void setIntentStylesText(String content){
        if(content!=null&&!content.equals("")){
            tvChoiceIntentProductStyles.setText(content);
        }else{
            tvChoiceIntentProductStyles.setText("");
        }
    }
    //设置自定义购买意向文字
    public void setIntentMyInputText(String content){
        if(content!=null&&!content.equals("")){
            et_myInput.setText(content);
        }else{
            et_myInput.setText("");
        }
    }


    //从服务器返回的数据内容中解出list数据
    private List<OptionBean> getOptionList(JSONObject jsonObject,boolean isHaveError){
        // Reads the response header with JsonUtils.getHeadBean. On msgcode 0 the data string is
        // parsed as an object holding a "list" array, and each item maps id to code, desc to name
        // and sno to index. For example, {"id":"12","desc":"Calm","sno":3} becomes code "12", name
        // "Calm", index 3. Errors return whatever was parsed so far, possibly an empty list, and
        // toasts appear only when isHaveError is true.
        List<OptionBean> optionBeansVoList = new ArrayList<>();
        HeadBean headBean = JsonUtils.getHeadBean(jsonObject.toString());
        try {
            if (headBean.getMsgcode() == 0) {
                if(headBean.getData().equals("")&&isHaveError){
                    Toast.show(mActivity,headBean.getFaileMsg(),0);
                }
                // Parse errors here, or a missing key in an item, are caught below, so the list
                // returned holds only the items parsed before the error.
                JSONObject jsonObject1 = new JSONObject(headBean.getData());
                JSONArray jsonArray = jsonObject1.getJSONArray("list");
                if (jsonArray!=null&&jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        OptionBean optionBeansVo = new OptionBean();
                        optionBeansVo.setCode(item.getString("id"));
                        optionBeansVo.setName(item.getString("desc"));
                        optionBeansVo.setIndex(item.getInt("sno"));
                        optionBeansVoList.add(optionBeansVo);
                    }
                } else {
                    if(isHaveError){
                        Toast.show(mActivity,"数据列表为空",0);
                    }
                }
            }else{//请求返回的异常码  如未登录等
                if(isHaveError){
                    Toast.show(mActivity,headBean.getFaileMsg(),0);
                }
            }
        }catch (Exception e){//服务器指定的数据不为数组类型
            if(isHaveError){
                Toast.show(mActivity,headBean.getFaileMsg(),0);
            }
        }
        return optionBeansVoList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so no selection event reaches this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
