/*
 * Lets a user fill in or edit a customer record. The form is filled from a CustomDetailBean passed
 * in the launching Intent, or fetched by customer id when no bean is passed. Option lists (ages,
 * intents, terminal projects, professions, sources, ratings) come from the shared
 * CustomerStoreDataUtil cache or from the server, and the user's choices are kept in fields and
 * written back into dataBean. Saving starts with the save button, which makes the upload view post
 * attachments; that view's onPostBefore hook validates the form and its onPostAfter hook calls
 * save, which builds a Crm4SaveCustomerBean and posts it. Every server reply arrives in success or
 * fail and is routed by its integer request code, while pickers report back through
 * onActivityResult, widget callbacks and an EventBus event.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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

import repository.base.HeadBean;
import repository.model.knowledge.FileBean;
import repository.tools.ComTools;
import repository.tools.DateTools;
import repository.tools.JsonUtils;
import repository.tools.OptionsViewUtils;
import repository.tools.Tokens;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.sales_moudel.SelectPeopleActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PeopleBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.bean.TerminalBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.widget.CustSourceView;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.house_type.HouseTypeBean;
import velmerex.crm3.widget.house_type.HouseTypeView;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm3.widget.pcd.ProvinceCityDistinctDialog;
import velmerex.crm3.widget.pcd.ProvinceCityDistrictView;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.customer.bean.CustomerSourceBean;
import velmerex.crm4.customer.bean.PhotoBean;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.training.adapter.TagsListAdapter;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.widget.SexTypeView;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.buy_intents.BuyIntentsShowOrEditView;
import velmerex.crm4.widget.buy_intents.bean.BuyIntentEventBean;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;
import velmerex.crm4.widget.choise_widget.CustomerSouceDialog;
import velmerex.crm4.widget.choise_widget.MultChoiceView;
import velmerex.crm4.widget.choise_widget.MultipleChoiceDialog;
import velmerex.crm4.widget.choise_widget.MultipleChoiceProfessionDialog;
import velmerex.crm4.widget.choise_widget.ProfessionChoiceView;
import velmerex.crm4.widget.map.Crm4SelectBuildingBean;
import velmerex.crm4.widget.wheel.FiveWheelTool;
import velmerex.update.ActivityUtils;

/**
 * 编辑客户信息
 */
public class Crm4EditCustomerDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback, HouseTypeView.HouseTypeViewListener {

    /**
     * Request codes for option loads. Each is passed to Request or AsyncUtils and matched again in
     * success and fail to route the reply.
     */
    public static final int GET_CST_RATING = 21007;
    public static final int GET_OPTION_AGE = 21003;
    public static final int GET_OPTION_DOORTYPE = 21006;
    /**
     * Both source codes load the same list. GET_OPTION_FROM1 is sent from initCreate only to label
     * the stored source, while GET_OPTION_FROM2 is sent from the source row and opens the source
     * dialog once the list arrives.
     */
    private static final int GET_OPTION_FROM1 = 21001;
    private static final int GET_OPTION_FROM2 = 21002;
    public static final int GET_OPTION_INTENT = 21004;
    public static final int GET_OPTION_PROFESSION = 21008;
    public static final int REQUEST_INTENT_SERIES = 2;
    public static final int REQUEST_INTENT_STYLES = 3;

    /**
     * Anchor view for the voice recording popup shown from the upload view's voice callback.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.view_sextype)
    SexTypeView view_sextype;
    /**
     * The floor, building and room fields feed getAddressDetail through mTextWatcher, so every
     * edit rebuilds the text in et_address.
     */
    @BindView(R.id.ed_ceng)
    EditText ed_ceng;
    @BindView(R.id.ed_dong)
    EditText ed_dong;
    @BindView(R.id.ed_fang)
    EditText ed_fang;
    @BindView(R.id.tv_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    /**
     * Single-choice age tags; the touch listener in initAgesView keeps exactly the tapped tag
     * checked.
     */
    @BindView(R.id.tfl_ages)
    TagFlowLayout tfl_ages;
    /**
     * Shows the chosen rating name; save sends cstRating only while this label has text.
     */
    @BindView(R.id.tv_customer_rating)
    TextView tv_cst_rating;
    @BindView(R.id.view_util)
    UploadImageVoiceView view_upload;
    /**
     * Multi-choice terminal project tags; the checked ones are mirrored in terminalBeans.
     */
    @BindView(R.id.tfl_terminal_project)
    TagFlowLayout view_terminal;
    /**
     * Overlay over the unit fields. While no building is chosen a tap shows a prompt through
     * textListener, and it is hidden once a building name is set.
     */
    @BindView(R.id.iv_dcf_cover)
    ImageView iv_dcf_cover;
    @BindView(R.id.view_intent)
    TagFlowLayout view_intent;
    @BindView(R.id.et_bugget)
    EditText et_bugget;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_pcd)
    TextView tv_pcd;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_choice_check_in)
    TextView tvChoiceCheckIn;
    @BindView(R.id.tv_door_type)
    TextView tvDoorType;
    @BindView(R.id.et_square)
    EditText etfSquare;
    @BindView(R.id.viewBuyIntents)
    BuyIntentsShowOrEditView viewBuyIntents;
    @BindView(R.id.viewHouseType)
    HouseTypeView viewHouseType;
    @BindView(R.id.et_require)
    EditText etfRequire;
    @BindView(R.id.tv_choice_decorate_time)
    TextView tvChoiceDecorateTime;
    @BindView(R.id.tv_name)
    EditText tvName;
    /**
     * Container of the unit fields. It is hidden for the 自建房 house type, and its visibility
     * decides which branch getAddressDetail takes.
     */
    @BindView(R.id.floors)
    LinearLayout floors;
    /**
     * Shows the source text, followed by the introducer's name when there is one. When Hawk's
     * CRM4_REQUIRED_CUSTSOURCE is "1", onPostBefore rejects the form while this label is empty.
     */
    @BindView(R.id.tv_from)
    TextView tvCustomerSource;
    @BindView(R.id.tv_terminal_type)
    TextView tv_terminal_type;

    private CustomerSouceDialog csDialog;
    private MultipleChoiceProfessionDialog mChProfessionDialog;
    /**
     * Currently selected rating. It is pre-filled from dataBean, replaced by the rating dialog,
     * and used to pre-check the matching item when the rating list is loaded.
     */
    public Crm4BaseData cstRating;
    private MultipleChoiceDialog ratDialog;
    private AppCompatActivity mActivity;
    private ProvinceCityDistinctDialog pcdDialog;
    /**
     * Set by requestPermissions and onRequestPermissionsResult; onVoiceClick returns it to tell
     * the upload view whether recording may go on.
     */
    private boolean isVoiceGrant;
    /**
     * Selected region. It is set in initCreate, by the region dialog or by the building picker,
     * read by save and onChangeSeled, and passed back into the region dialog so it opens on the
     * current choice.
     */
    private PcdDataBean provinceBean, cityBean, districtBean;
    /**
     * Five counts in the fixed order room, living room, kitchen, toilet, balcony; save reads them
     * back by these indices.
     */
    private int[] selDoorTypes;
    /**
     * Process-wide cache of option lists and region data shared with other screens.
     */
    private CustomerStoreDataUtil storeUtil;

    /**
     * The customer being edited. Widgets write their choices (sex, age, intent, dates, budget)
     * straight into it, and save reads several fields back from it.
     */
    private CustomDetailBean.DataBean dataBean;
    private List<OptionBean> ageOptionBeanList;
    /**
     * Tag models built from ageOptionBeanList; the age touch listener flips their checked flags by
     * position.
     */
    private List<TagsItemBean> ageItemList;
    private TagsListAdapter agesAdapter;
    private List<OptionBean> customerIntentOptionBeanList;
    private List<TagsItemBean> intentItemList;
    private TagsListAdapter intentAdapter;
    /**
     * Checked terminal projects keyed by item code. save iterates it to build the project fields,
     * and onPostBefore refuses to save while it is null or empty.
     */
    public Map<String, TagsItemBean> terminalBeans;
    private List<TagsItemBean> terminalBeanList;
    private TagsListAdapter terminalAdapter;
    private CustomerStoreDataUtil.OptionStore optionStore;
    /**
     * Currently selected house type together with its building id and name; onChangeSeled replaces
     * it and the building picker result updates it.
     */
    private HouseTypeBean houseType = new HouseTypeBean();
    /**
     * House type entries handed over by HouseTypeView through backProfileBeans; building changes
     * are written into them before updateHTView redraws.
     */
    private List<HouseTypeBean> houseTypeBeanList = new ArrayList<>();
    /**
     * Of these, only detailAddress is written; getAddressDetail stores the last address it built
     * there.
     */
    private String dong = "", ceng = "", fang = "", detailAddress = "";
    private List<CustomerSourceBean> customResOptionBeanList;
    /**
     * Chosen customer source; save sends its value as custSourceType when it is not null.
     */
    private CustomerSourceBean cSourceBean = null;
    /**
     * Introducer picked for a source that has a search URL; save sends its id and name only when
     * it is set.
     */
    private PeopleBean soucePeople = null;
    /**
     * Profession choice list; save sends only the code of its first entry, or "" when it is null
     * or empty.
     */
    private List<OptionBean> professionCheckedList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_customer_detail_crm4;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        if (viewType == 2) {
            setHead(true, "编辑客户信息", false);
        } else {
            setHead(true, "修改客户详情", false);
        }
        // The region store is filled on a background thread so the UI is not held up. Its readers
        // either synchronize on storeUtil (the delayed district lookup) or poll until data appears
        // (the location row).
        storeUtil = CustomerStoreDataUtil.getInstance();
        optionStore = storeUtil.getOptionStore();
        new Thread(new Runnable() {
            @Override
            public void run() {
                storeUtil.initPcdStore();
            }
        }).start();
        mActivity = this;
        CommonUtils.setEmailEditText(tvEmail);
        CommonUtils.setMoneyEditTextNoMic(et_bugget);
        // Registered for the buy-intent event handled in Event and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mChProfessionDialog = new MultipleChoiceProfessionDialog(mActivity);
        // viewType 2 means the bean arrives as JSON under data_customer_detail. For that type save
        // sends no customer id, and the save reply sets no activity result.
        viewType = getIntent().getIntExtra("data_viewType", 0);
        if (viewType == 2) {
            // If the JSON cannot be parsed, an empty bean is used so the form still opens blank.
            try {
                dataBean = new Gson().fromJson(getIntent().getStringExtra("data_customer_detail"), CustomDetailBean.DataBean.class);
            } catch (Exception e) {
                dataBean = new CustomDetailBean.DataBean();
            }
            initCreate();
        } else {
            // When no position extra is present this reads 0. A position of -1 means the bean
            // arrives as a Serializable extra; any other position means it arrives as JSON under
            // "data".
            custListPostion = getIntent().getIntExtra("data_list_positon", 0);
            if (custListPostion != -1) {
                String json = getIntent().getStringExtra("data");
                if (json == null || json.equals("")) {
                    finish();
                } else {
                    try {
                        dataBean = new Gson().fromJson(json, CustomDetailBean.DataBean.class);
                    } catch (Exception e) {

                    }
                }
            } else {
                dataBean = (CustomDetailBean.DataBean) getIntent().getSerializableExtra("data");
            }
            // With no bean, a customer id is required. The form is then built later, when the
            // reply carrying the CustomDetailBean reaches success.
            if (dataBean != null)
                initCreate();
            else {
                String cstid = getIntent().getStringExtra("data_customerId");
                if (cstid == null || cstid.equals("")) {
                    finish();
                    return;
                } else {
                    showLoadingDialog();
                    Request.getCustomerMessage(mActivity, this, cstid);
                }
            }
        }
    }


    /**
     * Attached to the three unit fields in initDcfView. Any change, including the programmatic
     * clears done elsewhere, rebuilds the address text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {//添加文本监听，文本改变时现实编辑后地址
            getAddressDetail();
        }
    };
    /**
     * custListPostion also selects what happens after a successful save: -1 sets RESULT_OK, -2
     * stores the saved JSON in Hawk and a list row returns its position and the saved JSON.
     */
    private int custListPostion = -1, viewType = 0;
    /**
     * Kept after save so that the success branch can return the sent values as JSON.
     */
    Crm4SaveCustomerBean saveBean;

    /**
     * Fills every widget from dataBean. It is called from initViews, or from success once the
     * detail reply arrives. The whole body runs inside one try, so an exception stops the filling
     * at that point and leaves later widgets unset.
     */
    private void initCreate() {
        try {
            optionStore.getHousTypes();
            // The sex choice is written straight into dataBean, and save reads it from there.
            view_sextype.initSexTypeView(mActivity, dataBean.getSexType(), new SexTypeView.Change() {
                @Override
                public void OnChangeListener(String type) {
                    dataBean.setSexType(type);
                }
            });
            // The listener is added before the stored phone is set, so a stored number of 11 or
            // more characters is checked for duplicates right away.
            addPhoneTextChangedListener();
            etPhoneNumber.setText(dataBean.getPhone());
            et_wechat.setText(dataBean.getWechat());
            tvEmail.setText(dataBean.getEmail());
            //客户年龄
            initAgesView(0, null);
            //客户等级
            initCstRatingView();
            //客户意向
            initCustomerIntentView(0, null);
            //终端项目
            initTerminalView();
            //省市区
            initPcdView();
            //单元房
            initDcfView();
            //字数统计
            addTextWatcher();
            //预算
            et_bugget.setText(dataBean.getBudget());
            //职业
            professionCheckedList = new ArrayList<>();
            // Profession names need the ProfessionType option list. When the cache is empty it is
            // fetched, and the GET_OPTION_PROFESSION branch of success does the same labelling.
            if (optionStore.professionTypes == null || optionStore.professionTypes.size() == 0) {
                Request.getOption(mActivity, this, "ProfessionType", GET_OPTION_PROFESSION);
            } else {
                String professionName = storeUtil.getNameByCode(optionStore.professionTypes, dataBean.getProfessionType());
                OptionBean bean = new OptionBean();
                bean.setCode(dataBean.getProfessionType());
                bean.setName(professionName);
                professionCheckedList.add(bean);
                if (tvProfession != null)
                    tvProfession.setText(professionName);
            }
            //地址
            et_address.setText(dataBean.getHouseAddress() == null ? "" : dataBean.getHouseAddress());

            // With no stored source a fresh bean is used. With a stored source, the cached list
            // labels it, or GET_OPTION_FROM1 fetches the list first.
            if (TextUtils.isEmpty(dataBean.getCustSourceType())) {
                cSourceBean = new CustomerSourceBean();
            } else {
                customResOptionBeanList = optionStore.getCustCrm4SourceTypes();
                if (customResOptionBeanList.size() > 0) {
                    cSourceBean = storeUtil.getCrm4CustomerSourceByCode(customResOptionBeanList, dataBean.getCustSourceType());
                    if (cSourceBean != null) {
                        // The introducer is shown after the source name, separated by a space, and
                        // is kept in soucePeople so save sends it again.
                        if (!dataBean.getIntroducer().equals("")) {
                            tvCustomerSource.setText(cSourceBean.getText() + " " + dataBean.getIntroducer());
                            soucePeople = new PeopleBean(dataBean.getIntroducerId(), dataBean.getIntroducer());
                        } else
                            tvCustomerSource.setText(cSourceBean.getText());
                    }

                } else {
                    Request.getCustomerSourceTypes(mActivity, GET_OPTION_FROM1, this);
                }
            }
            //进场时间
            tvChoiceCheckIn.setText(DateTool.getTimeTimestamp(dataBean.getInTime(), "yyyy-MM-dd HH:mm:ss"));
            //装修时间
            tvChoiceDecorateTime.setText(DateTools.formateYM(dataBean.getEstimateDate()));
            //所在省市区
            if (!dataBean.getProvinceID().equals("0")) {
                // The names are cut out of the stored address text. For "广东省广州市…" the province is
                // "广东省" and the city is "广州市". With no 省, the province becomes "" and the city
                // starts at index 0. With a 省 but no 市, the city substring throws; the province
                // keeps its value and the city stays "".
                String add = et_address.getText().toString();
                String province = "", city = "";
                try {
                    province = add.substring(0, add.indexOf("省") + 1);
                    city = add.substring(add.indexOf("省") + 1, add.indexOf("市") + 1);
                } catch (Exception e) {
                }
                provinceBean = new PcdDataBean(dataBean.getProvinceID(), province);
                cityBean = new PcdDataBean(dataBean.getCityID(), city);
                districtBean = new PcdDataBean();
                final String finalProvince = province;
                final String finalCity = city;
                // The district name is resolved 1.5 s later because the region store is filled on
                // the background thread started in initViews; a fill still running then is waited
                // for. If no district id matches, districtBean stays the empty bean from above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<PcdDataBean> district;
                        synchronized (storeUtil) {
                            district = storeUtil.getPcdStore().getDistrictList();
                        }
                        String code = dataBean.getDistrictID();
                        for (int i = 0; i < district.size(); i++) {
                            if (code.equals(district.get(i).getId())) {
                                districtBean = new PcdDataBean(dataBean.getDistrictID(), district.get(i).getName());
                                break;
                            }
                        }
                        tv_pcd.setText(finalProvince + finalCity + districtBean.getName());
                    }
                }, 1500);


            } else {
                //省市区
                UserBean user = Hawk.get(UserInfo.SHAREHEADUSER);
                if (!user.getProvinceName().equals("")) {
                    provinceBean = new PcdDataBean(user.getProvinceID(), user.getProvinceName());
                    cityBean = new PcdDataBean(user.getProvinceID(), user.getProvinceName(), user.getCityID(), user.getCityName());
                    districtBean = new PcdDataBean(user.getCityID(), user.getCityName(), user.getDistrictID(), user.getDistrictName());
                    tv_pcd.setText(user.getProvinceName() + user.getCityName() + user.getDistrictName());
                }
            }

            // This order must match the indices save reads from selDoorTypes.
            selDoorTypes = new int[]{dataBean.getRoom(), dataBean.getLivingRoom(), dataBean.getKitchen(), dataBean.getToilet(), dataBean.getBalcony()};
            tvDoorType.setText(CommonUtils.getStcwytDesc(selDoorTypes));
            etfSquare.setText(dataBean.getHouseSize() + "");

            etfRequire.setText(dataBean.getNeeds());

            tvName.setText(dataBean.getCustomerName());
            // Puts the cursor after the existing name.
            tvName.setSelection(tvName.getText().toString().length());

            //权限
            requestPermissions();
            //定位
            initLocation();
            //客户来源
            csDialog = new CustomerSouceDialog(mActivity);
            // The upload view shares this activity's loading dialog.
            view_upload.setmLoadingDialog(mLoadingDialog);
            view_upload.setListener(new UploadImageVoiceView.OnClickListner() {
                @Override
                public void onPictureClick(int size, List<LocalMedia> selectedArray) {
                    // Picked images come back through onActivityResult under request code 188,
                    // which forwards them to view_upload.
                    CommonUtils.pictureSelect(mActivity, 2, size, selectedArray);
                }

                @Override
                public boolean onVoiceClick(PopupWindowFactory popupMoveWindow) {
                    popupMoveWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                    if (!isVoiceGrant) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public void onLocationClick() {
                    requestLocationPermissions();
                }

                // Chosen files come back through onActivityResult under request code 1006.
                @Override
                public void onFileClick() {
                    view_upload.chooseFile(mActivity, 0);
                }

                @Override
                public void onPostAfter(List<AttachDto> presentDateAttaches) {
                    save(presentDateAttaches);
                }

                @Override
                public boolean onPostBefore() {
                    if(Hawk.get(Tokens.CRM4_REQUIRED_CUSTSOURCE, "0").equals("1")
                            && TextUtils.isEmpty(tvCustomerSource.getText().toString())){
                        MyToast.showToast(mActivity, "客户来源不能为空");
                        return false;
                    }
                    if (tvName.getText().toString().trim().equals("")) {
                        MyToast.showCaveatToast(mActivity, "客户姓名不能为空！");
                        return false;
                    }
                    String isMobilePhone = Hawk.get(Tokens.CRM4_REQUIRED_MOBILE, "1");
                    String phone = etPhoneNumber.getText().toString().trim();
                    if(!isMobilePhone.equals("0") && TextUtils.isEmpty(phone)){
                        MyToast.showToast(mActivity, "客户手机不能为空");
                        return false;
                    }
                    if (!TextUtils.isEmpty(phone) && !CommonUtils.isChinaPhoneLegal(phone)) {
                        MyToast.showToast(mActivity, "手机号码格式不正确");
                        return false;
                    }

                    String wechat = et_wechat.getText().toString();
                    if (!TextUtils.isEmpty(wechat) && ComTools.isIncludeChinese(wechat)) {
                        MyToast.showToast(mActivity, "微信号不能包含中文");
                        return false;
                    }
                    String email = tvEmail.getText().toString();
                    if (!TextUtils.isEmpty(email) && !CommonUtils.emailFormat(email)) {
                        MyToast.showToast(mActivity, "请输入正确的邮箱格式");
                        return false;
                    }

                    if (terminalBeans == null || terminalBeans.size() == 0) {
                        MyToast.showToast(mActivity, "请选择终端项目");
                        return false;
                    }
                    // Passes when the house type code is "0", when the type is 自建房, or when a
                    // building name is set; every other type first needs a building.
                    if (houseType.getCode().equals("0") || houseType.getName().equals("自建房") || !houseType.getBuildName().equals("")) {
                        return true;
                    } else {
                        MyToast.showToast(mActivity, "请选择具体" + houseType.getName());
                        return false;
                    }
                }
            });
            //加载文件
            final List attchList = dataBean.getAttachInfos();
            if (attchList != null && attchList.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<PhotoBean> photoBeans = new ArrayList<>();
                        final List<VoiceBean> voiceBeans = new ArrayList<>();
                        final List<FileBean> fileBeans = new ArrayList<>();
                        String location = "";
                        for (int i = 0; i < attchList.size(); i++) {
                            AttachDto attach = (AttachDto) attchList.get(i);
                            try {
                                if (attach.getAttachType() == 0) {
                                    photoBeans.add(new PhotoBean(2, "", attach.getAttachUrl()));
                                } else if (attach.getAttachType() == 1) {
                                    long time = 0;
                                    try {
                                        time = Long.parseLong(attach.getAttachDesc());
                                    } catch (Exception e) {
                                    }
                                    voiceBeans.add(new VoiceBean(attach.getAttachUrl(), time));
                                } else if (attach.getAttachType() == 4) {
                                    location = attach.getLocation();
                                } else if (attach.getAttachType() == 3) {
                                    long time = 0;
                                    try {
                                        time = Long.parseLong(attach.getAttachDesc());
                                    } catch (Exception e) {
                                    }
                                    fileBeans.add(new FileBean(attach.getAttachUrl(), "" + time, attach.getAttachName()));
                                }
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                        }
                        final String finalLocation = location;
                        // The widget update is posted back to the UI thread because the sorting
                        // runs on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view_upload.showViewByTmp(photoBeans, voiceBeans, finalLocation, fileBeans);
                            }
                        });
                    }
                }).start();
            }
            // Builds the buy-intent lists from the stored product intention and shows them.
            setIntentDataFromDetail();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Once the trimmed number has 11 or more characters, each further edit asks the server whether
     * it is already used by a customer other than this one. The call has its own callback, so the
     * reply does not go through success. A nonzero msgcode shows the server's "data" text, and
     * toasts are shown only while the activity is still running.
     */
    private void addPhoneTextChangedListener() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneStr = s.toString().trim();
                if (phoneStr.length() >= 11) {
                    Request.checkCusMobile(mActivity, phoneStr, dataBean.getCustomerId(), 4759, new AsyncUtils.AsyncCallback() {
                        @Override
                        public void success(int url, JSONObject message) {
                            try {
                                if (message.getInt("msgcode") != 0) {
                                    String msg = message.getString("data");
                                    if (!TextUtils.isEmpty(msg) && ActivityUtils.isRunning(mActivity))
                                        ToastUtil.show(mActivity, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(int url, int statusCode, Header[] headers, Throwable t, JSONObject message) {
                            String faile = AsyncUtils.showFailText(statusCode, t, message);
                            if (!TextUtils.isEmpty(faile) && ActivityUtils.isRunning(mActivity))
                                ToastUtil.show(mActivity, faile);
                        }
                    });
                }
            }
        });
    }

    /**
     * With newsource 0 the list is read from the cache and fetched when it is empty. Any other
     * value means the list came from a reply, or is null after a failure; it is cached as is and
     * never fetched again, so a failed load cannot loop.
     */
    private void initAgesView(int newsource, List<OptionBean> ageOptionBeanList) {
        if (newsource == 0)
            this.ageOptionBeanList = optionStore.getAgeTypes();
        else {
            this.ageOptionBeanList = ageOptionBeanList;
            optionStore.setAgeTypes(ageOptionBeanList);
        }
        if (this.ageOptionBeanList == null || this.ageOptionBeanList.size() == 0) {
            if (newsource == 0)
                Request.getOption(mActivity, this, "AgeType", GET_OPTION_AGE);
        } else {
            String age = dataBean.getAgeType();
            tfl_ages.setMaxSelectCount(-1);
            ageItemList = new ArrayList<>();
            int[] clolr = new int[]{R.color.text, R.color.white};
            int[] background = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
            for (int i = 0; i < this.ageOptionBeanList.size(); i++) {
                OptionBean bean = this.ageOptionBeanList.get(i);
                TagsItemBean item = new TagsItemBean();
                item.setCode(bean.getCode());
                item.setName(bean.getName());
                item.setIndex(bean.getIndex());
                item.setColorId(clolr);
                item.setColorbgId(background);
                // Only the option whose code equals the stored age type starts checked.
                if (bean.getCode().equals(age))
                    item.setChecked(true);
                else
                    item.setChecked(false);
                ageItemList.add(item);
            }
            // The tag view's int[] tag carries the item position at index 1. The listener checks
            // only that item, writes its code into dataBean and redraws. Returning false leaves
            // the touch to the normal handling.
            agesAdapter = new TagsListAdapter(mActivity, -1, ageItemList, true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int[] indexs2 = (int[]) view.getTag();
                    if (indexs2 != null && indexs2.length > 1) {
                        for (int i = 0; i < ageItemList.size(); i++) {
                            if (i == indexs2[1]) {
                                ageItemList.get(i).setChecked(true);
                                dataBean.setAgeType(ageItemList.get(i).getCode());
                            } else {
                                ageItemList.get(i).setChecked(false);
                            }
                        }
                        agesAdapter.notifyDataChanged();
                    }
                    return false;
                }
            });
            tfl_ages.setAdapter(agesAdapter);
        }
    }

    /**
     * The stored rating is shown only when both its code and its name are present. The rating list
     * itself is loaded only when the rating row is first tapped.
     */
    private void initCstRatingView() {
        ratDialog = new MultipleChoiceDialog(mActivity);
        if (!TextUtils.isEmpty(dataBean.getCstLevel()) && !TextUtils.isEmpty(dataBean.getCstLevelName())) {
            cstRating = new Crm4BaseData(dataBean.getCstLevel(), dataBean.getCstLevelName());
            tv_cst_rating.setText(dataBean.getCstLevelName());
        }
    }

    /**
     * Same flow as initAgesView: newtype 0 reads or fetches the cached list, and any other value
     * caches the list given.
     */
    private void initCustomerIntentView(int newtype, List<OptionBean> customerIntentOptionBeanList) {
        if (newtype == 0)
            this.customerIntentOptionBeanList = optionStore.getCustIntentTypes();
        else {
            this.customerIntentOptionBeanList = customerIntentOptionBeanList;
            optionStore.setCustIntentTypes(customerIntentOptionBeanList);
        }
        if (this.customerIntentOptionBeanList == null || this.customerIntentOptionBeanList.size() == 0) {
            if (newtype == 0)
                Request.getOption(mActivity, this, "CustIntentType", GET_OPTION_INTENT);
        } else {
            String intent = dataBean.getCustIntentType();
            view_intent.setMaxSelectCount(-1);
            intentItemList = new ArrayList<>();
            int[] clolr = new int[]{R.color.text, R.color.white};
            int[] background = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
            for (int i = 0; i < this.customerIntentOptionBeanList.size(); i++) {
                OptionBean bean = this.customerIntentOptionBeanList.get(i);
                TagsItemBean item = new TagsItemBean();
                item.setCode(bean.getCode());
                item.setName(bean.getName());
                item.setIndex(bean.getIndex());
                item.setColorId(clolr);
                item.setColorbgId(background);
                // Only the option whose code equals the stored intent type starts checked.
                if (intent.equals(bean.getCode()))
                    item.setChecked(true);
                else
                    item.setChecked(false);
                intentItemList.add(item);
            }
            // Single choice, like the age tags: the tapped position becomes the only checked item
            // and its code is stored in dataBean.
            intentAdapter = new TagsListAdapter(mActivity, -1, intentItemList, true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int[] indexs2 = (int[]) view.getTag();
                    if (indexs2 != null && indexs2.length > 1) {
                        for (int i = 0; i < intentItemList.size(); i++) {
                            if (i == indexs2[1]) {
                                intentItemList.get(i).setChecked(true);
                                dataBean.setCustIntentType(intentItemList.get(i).getCode());
                            } else {
                                intentItemList.get(i).setChecked(false);
                            }
                        }
                        intentAdapter.notifyDataChanged();
                    }
                    return false;
                }
            });
            view_intent.setAdapter(intentAdapter);
        }
    }

    /**
     * Uses the cached terminal list; otherwise the list is fetched, and the reply handler builds
     * it and calls setTerminalView.
     */
    private void initTerminalView() {
        terminalBeanList = optionStore.getTerminals();
        if (terminalBeanList == null || terminalBeanList.size() == 0)
            Request.getTerminalProjects(mActivity, this);
        else
            setTerminalView();
    }

    /**
     * The stored selection is a comma-separated list of project names, matched here by name while
     * terminalBeans is keyed by code. For example, "A,B" checks the items named A and B and puts
     * both into the map. An empty string leaves every item unchecked.
     */
    private void setTerminalView() {
        if (terminalBeanList.size() > 0) {
            view_terminal.setMaxSelectCount(-1);
            String[] projects = null;
            if (terminalBeans == null)
                terminalBeans = new HashMap<>();
            if (!dataBean.getPackageTypePrj().equals(""))
                projects = dataBean.getPackageTypePrj().split(",");
            if (projects != null && projects.length > 0) {
                for (int i = 0; i < terminalBeanList.size(); i++) {
                    boolean isch = false;
                    for (int j = 0; j < projects.length; j++) {
                        if (projects[j].equals(terminalBeanList.get(i).getName())) {
                            isch = true;
                            break;
                        }
                    }
                    if (isch) {
                        terminalBeanList.get(i).setChecked(true);
                        terminalBeans.put(terminalBeanList.get(i).getCode(), terminalBeanList.get(i));
                    } else {
                        terminalBeanList.get(i).setChecked(false);
                        if (terminalBeans.containsKey(terminalBeanList.get(i).getCode())) {
                            terminalBeans.remove(terminalBeanList.get(i).getCode());
                        }
                    }
                }
            } else {
                for (int i = 0; i < terminalBeanList.size(); i++) {
                    terminalBeanList.get(i).setChecked(false);
                }
            }
            // Multi choice: a tap toggles the item and adds it to or removes it from
            // terminalBeans, then refreshes the count label.
            terminalAdapter = new TagsListAdapter(mActivity, -1, terminalBeanList, true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int[] indexs2 = (int[]) view.getTag();
                    if (indexs2 != null && indexs2.length > 1) {
                        for (int i = 0; i < terminalBeanList.size(); i++) {
                            if (i == indexs2[1]) {
                                String code = terminalBeanList.get(i).getCode();
                                if (terminalBeanList.get(i).isChecked()) {
                                    terminalBeanList.get(i).setChecked(false);
                                    if (terminalBeans.containsKey(code))
                                        terminalBeans.remove(code);
                                } else {
                                    terminalBeanList.get(i).setChecked(true);
                                    terminalBeans.put(code, terminalBeanList.get(i));
                                }
                            }
                        }
                        terminalAdapter.notifyDataChanged();
                        showTerminalTypeView();
                    }
                    return false;
                }
            });
            view_terminal.setAdapter(terminalAdapter);
            showTerminalTypeView();
        }
    }

    /**
     * Shows the selected count followed by "S", for example 3 selected gives "3S", and hides the
     * label at 0. A null map counts as 0 through the catch.
     */
    private void showTerminalTypeView() {
        int size = 0;
        try {
            size = terminalBeans.size();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        tv_terminal_type.setText(size + "S");
        if (size > 0)
            tv_terminal_type.setVisibility(View.VISIBLE);
        else tv_terminal_type.setVisibility(View.GONE);
    }

    /**
     * When the picked region's text differs from the current one, every house type entry loses its
     * building (id "0", name ""), the unit fields and the address are cleared, and the address is
     * rebuilt from the new region. Picking the same region only closes the dialog.
     */
    private void initPcdView() {
        pcdDialog = new ProvinceCityDistinctDialog(mActivity, new ProvinceCityDistrictView.CheckPcdListener() {
            @Override
            public void onChecked(PcdDataBean province, PcdDataBean city, PcdDataBean district) {
                provinceBean = province;
                cityBean = city;
                districtBean = district;
                String addLocation = province.getName() + city.getName() + district.getName();
                if (!tv_pcd.getText().toString().trim().equals(addLocation.trim())) {
                    if (houseTypeBeanList.size() > 0) {
                        for (int i = 0; i < houseTypeBeanList.size(); i++) {
                            houseTypeBeanList.get(i).setBuildId("0");
                            houseTypeBeanList.get(i).setBuildName("");
                        }
                        viewHouseType.updateHTView(houseTypeBeanList, houseType);
                    }
                    ed_dong.setText("");
                    ed_ceng.setText("");
                    ed_fang.setText("");
                    pcdDialog.dismiss();
                    tv_pcd.setText(addLocation);
                    et_address.setText("");
                    getAddressDetail();
                } else {
                    pcdDialog.dismiss();
                }
            }
        });
    }

    private void initDcfView() {
        if (optionStore.housTypes != null && optionStore.housTypes.size() > 0) {
            // The house type options are passed to the view as JSON. The stored house type is
            // matched by code and copies the stored building id and name.
            viewHouseType.initHouseTypeView(mActivity, new Gson().toJson(optionStore.housTypes), this);
            for (int i = 0; i < optionStore.housTypes.size(); i++) {
                OptionBean bean = optionStore.housTypes.get(i);
                if (("" + dataBean.getHouseType()).equals(bean.getCode())) {
                    houseType.setCode(bean.getCode());
                    houseType.setName(bean.getName());
                    houseType.setBuildId(dataBean.getBuildID());
                    houseType.setBuildName(dataBean.getBuildName());
                    houseType.setColorId(viewHouseType.getColodId());
                    houseType.setColorbgId(viewHouseType.getColodbgId());
                    break;
                }
            }
            // The view is redrawn only when a stored house type matched.
            if (!houseType.getCode().equals("0"))
                viewHouseType.updateHTView(houseTypeBeanList, houseType);
        }
        // The watchers are added after the fields hold their initial state, so each later edit
        // rebuilds the address.
        ed_dong.addTextChangedListener(mTextWatcher);
        ed_ceng.addTextChangedListener(mTextWatcher);
        ed_fang.addTextChangedListener(mTextWatcher);
        iv_dcf_cover.setOnClickListener(textListener);
        iv_dcf_cover.setVisibility(View.VISIBLE);
    }

    private void addTextWatcher() {
        CommonUtils.addTextsWatcher(mActivity, ed_dong, R.id.tv_dong_t);
        CommonUtils.addTextsWatcher(mActivity, ed_ceng, R.id.tv_ceng_t);
        CommonUtils.addTextsWatcher(mActivity, ed_fang, R.id.tv_fang_t);
    }

    /**
     * Recording needs both storage and audio permission; request code 1004 is answered in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //未开启录音权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO}, 1004);
        } else {
            //已开启录音权限
            isVoiceGrant = true;
        }
    }

    /**
     * Needs both coarse and fine location permission. When both are already granted, location
     * starts at once; otherwise the answer for request code 1005 starts it.
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //未开启地址权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 1005);
        } else {
            //已开启地址权限
            startLocation();
        }
    }

    /**
     * A request counts as granted only when both results are granted. A denied 1004 clears
     * isVoiceGrant, and a denied 1005 does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { //接受权限请求回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1004) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;

            }
        } else if (requestCode == 1005) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images: an empty or missing selection changes nothing.
        if (requestCode == 188) {//图片选择
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                if (selected == null || selected.size() == 0) {
                    return;
                }
                view_upload.updateImagesRecyclerView(selected);
            }
        } else if (requestCode == 1006) {//文件选择
            // Files: the Intent is passed on even when it is null.
            view_upload.updateFilesRecyclerView(mActivity, data);
        } else if (requestCode == 985) {//客户来源-搜索，选择联系人
            // People search: RESULT_OK sets the introducer next to the source, and result code 5
            // clears the introducer while keeping the source text.
            if (resultCode == RESULT_OK) {
                soucePeople = data.getParcelableExtra("data_selected");
                tvCustomerSource.setText(cSourceBean.getText() + " " + soucePeople.getName());
                csDialog.dismiss();
            } else if (resultCode == 5) {
                soucePeople = null;
                tvCustomerSource.setText(cSourceBean.getText());
                csDialog.dismiss();
            }
        } else if (requestCode == Crm4SelectBuildActivity.Result_Code) {//选择省市区或者楼盘
            // Building picker: the region beans are replaced from the extras and the region label
            // is redrawn.
            if (resultCode == RESULT_OK) {
                try {
                    provinceBean = (PcdDataBean) data.getSerializableExtra("data_province");
                    cityBean = (PcdDataBean) data.getSerializableExtra("data_city");
                    districtBean = (PcdDataBean) data.getSerializableExtra("data_distrct");
                    tv_pcd.setText(provinceBean.getName() + cityBean.getName() + districtBean.getName());
                    String buildId = data.getStringExtra("id");
                    if (TextUtils.isEmpty(buildId)) {
                        buildId = "0";
                    }
                    // The building is replaced, and the unit fields cleared, only when the new id
                    // is "0" or differs from the current one. For example, current "12" and
                    // returned "12" keep the fields, while an empty id becomes "0" and clears
                    // them.
                    if (buildId.equals("0") || !buildId.equals(houseType.getBuildId())) {
                        houseType.setBuildId(buildId + "");
                        houseType.setBuildName(data.getStringExtra("name") + "");
                        ed_dong.setText("");
                        ed_ceng.setText("");
                        ed_fang.setText("");
                    }
                    // The matching house type entry, found by code, is swapped for the updated
                    // bean so the type view shows the new building.
                    for (int i = 0; i < houseTypeBeanList.size(); i++) {
                        if (houseTypeBeanList.get(i).getCode().equals(houseType.getCode())) {
                            houseTypeBeanList.set(i, houseType);
                            break;
                        }
                    }
                    viewHouseType.updateHTView(houseTypeBeanList, houseType);
                    if (houseType.getBuildName().equals(""))
                        iv_dcf_cover.setVisibility(View.VISIBLE);
                    else
                        iv_dcf_cover.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Crm4SelectBuildActivity.Result_Finish) {
                if (houseType.getBuildName().equals(""))
                    iv_dcf_cover.setVisibility(View.VISIBLE);
                else
                    iv_dcf_cover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each button ignores a fast second tap through DoubleClickU, keyed by its view id.
     */
    @OnClick({R.id.tv_save, R.id.ll_customer_rating, R.id.ll_customer_source, R.id.ll_decorate_time, R.id.rl_door_type
            , R.id.rl_in_time, R.id.rl_location, R.id.rl_profession})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存客户信息
                if (DoubleClickU.isFastDoubleClick(R.id.tv_save)) {
                    return;
                }
                // Only starts the attachment upload; the form itself is validated in onPostBefore
                // and saved in onPostAfter.
                view_upload.postFile();
                break;
            case R.id.ll_customer_rating://客户等级
                if (DoubleClickU.isFastDoubleClick(R.id.ll_customer_rating)) {
                    return;
                }
                // The first open fetches the rating list, and the reply opens the dialog; later
                // opens reuse ratingList.
                if (ratingList == null || ratingList.size() == 0) {
                    showCstRatings(true, "");
                } else {
                    showCstRatings(false, "");
                }
                break;
            case R.id.ll_customer_source://客户来源
                if (DoubleClickU.isFastDoubleClick(R.id.ll_customer_source)) {
                    return;
                }
                // Re-read from the cache on each tap. When it is empty, GET_OPTION_FROM2 fetches
                // it and then opens the dialog.
                customResOptionBeanList = optionStore.getCustCrm4SourceTypes();
                showCustomerOptions(true, "");
                break;
            case R.id.ll_decorate_time://装修时间
                if (DoubleClickU.isFastDoubleClick(R.id.ll_decorate_time)) {
                    return;
                }
                showTimePicker2();
                break;
            case R.id.rl_door_type://门型
                if (DoubleClickU.isFastDoubleClick(R.id.rl_door_type)) {
                    return;
                }
                showDoorOptions(true);
                break;
            case R.id.rl_in_time:///进场时间
                if (DoubleClickU.isFastDoubleClick(R.id.rl_in_time)) {
                    return;
                }
                showTimePicker1();
                break;
            case R.id.rl_profession://职业
                if (DoubleClickU.isFastDoubleClick(R.id.rl_profession)) {
                    return;
                }
                showProfessionOptions(true);
                break;
            case R.id.rl_location://所在省市区
                if (DoubleClickU.isFastDoubleClick(R.id.rl_location)) {
                    return;
                }
                // Checks the region store up to 10001 times in a row without waiting, and opens
                // the dialog as soon as the province list has data. If the last check still finds
                // none, a toast asks the user to wait.
                for (int i = 0; i <= 10000; i++) {
                    CustomerStoreDataUtil.PcdDataStore pcdDataStore = storeUtil.getPcdStore();
                    if (pcdDataStore != null && pcdDataStore.getProvinceList().size() > 0) {
                        pcdDialog.initData(
                                pcdDataStore.getProvinceList(), provinceBean,
                                pcdDataStore.getCityList(), cityBean,
                                pcdDataStore.getDistrictList(), districtBean
                        );
                        pcdDialog.show();
                        break;
                    }
                    if (i >= 10000) {
                        MyToast.showCaveatToast(mActivity, "获取省市区数据中，请稍候......");
                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. Only the buy-intent event is handled: type 1 replaces series,
     * 2 replaces styles and 3 replaces others. The view is then rebuilt and told to save its
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        if (event.getCode() == EventMessageBean.EVENT_CRM4_BUYINTENT) {
            List<BuyIntentEventBean> beanList = (List<BuyIntentEventBean>) event.getMessage();
            if (beanList != null && beanList.size() > 0) {
                for (BuyIntentEventBean bean : beanList) {
                    if (bean.getType() == 1)
                        series = bean.getIntentDatas();
                    else if (bean.getType() == 2)
                        styles = bean.getIntentDatas();
                    else if (bean.getType() == 3)
                        others = bean.getIntentDatas();
                }
                showBuyIntentView();
                viewBuyIntents.saveNoMoveOutVIew();
            }
        }
    }

    /**
     * Pushes the three current lists into the buy-intent view and shows it.
     */
    private void showBuyIntentView() {
        viewBuyIntents.initDefaultDatas(series, styles, others);
        viewBuyIntents.showView();
    }

    //进场时间 日期-时-分-秒
    private void showTimePicker1() {
        // Opens the picker at the current label text with all six fields enabled. The result is
        // stored in dataBean with seconds and shown with the same text.
        OptionsViewUtils.choiceBeforeDate(mActivity, 20, tvChoiceCheckIn.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String time = format.format(date);
                dataBean.setInTime(time);
                tvChoiceCheckIn.setText(time);
            }
        }, new boolean[]{true, true, true, true, true, true});
    }

    //装修时间 年-月
    private void showTimePicker2() {
        // Only year and month are enabled. The result is stored as "yyyy-MM", the format
        // initCreate shows through formateYM.
        OptionsViewUtils.choiceLaterDate(mActivity, 20, tvChoiceDecorateTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                String time = format.format(date);
                dataBean.setEstimateDate(time);
                tvChoiceDecorateTime.setText(time);
            }
        }, new boolean[]{true, true, false, false, false, false});
    }

    //显示客户来源类型
    private void showCustomerOptions(boolean loadWhenNull, String nullText) {
        if (customResOptionBeanList == null || customResOptionBeanList.size() == 0) {
            if (loadWhenNull) {
                showLoadingDialog();
                Request.getCustomerSourceTypes(mActivity, GET_OPTION_FROM2, this);
            } else {
                closeLoadingDialog();
                MyToast.showToast(this, nullText == null || nullText.trim().equals("") ? "未获取到可选的来源数据" : nullText);
            }
        } else {
            ArrayList<TabBean> tabBeanList = new ArrayList<>();
            if (cSourceBean == null || cSourceBean.getValue().equals("")) {
                for (int i = 0; i < customResOptionBeanList.size(); i++) {
                    CustomerSourceBean bean = customResOptionBeanList.get(i);
                    tabBeanList.add(new TabBean(bean.value, bean.text, bean.url, bean.label, 0));
                }
            } else {
                for (int i = 0; i < customResOptionBeanList.size(); i++) {
                    CustomerSourceBean bean = customResOptionBeanList.get(i);
                    if (cSourceBean.getValue().equals(bean.getValue()))
                        tabBeanList.add(new TabBean(bean.value, bean.text, bean.url, bean.label, 1));
                    else
                        tabBeanList.add(new TabBean(bean.value, bean.text, bean.url, bean.label, 0));
                }
            }
            csDialog.initData(tabBeanList, new CustSourceView.CallBack() {
                @Override
                public void sure(TabBean bean) {
                    // A source without a URL is final and clears the introducer. A source with a
                    // URL opens the people search, whose answer returns under request code 985.
                    cSourceBean = CustomerSourceBean.TabBeanToBean(bean);
                    if (bean.getUrl().equals("")) {
                        tvCustomerSource.setText(bean.getName());
                        soucePeople = null;
                        csDialog.dismiss();
                    } else {
                        SelectPeopleActivity.start(mActivity, 0, bean.getUrl(), "搜索", soucePeople, 985);
                    }
                }

                @Override
                public void cancle() {
                    csDialog.dismiss();
                }
            });
            csDialog.show();
        }
    }

    //职业
    private void showProfessionOptions(boolean isRequestIfEmpty) {
        // Only the first checked tag is kept, and it replaces the previous choice in
        // professionCheckedList and on the label.
        mChProfessionDialog.initData(true, "选择职业", "搜索职业标签", professionCheckedList, 0, 0, new ProfessionChoiceView.CallBack() {
            @Override
            public void sure(List<TagsItemBean> checkedBeans) {
                mChProfessionDialog.dismiss();
                if (professionCheckedList == null)
                    professionCheckedList = new ArrayList<>();
                else
                    professionCheckedList.clear();
                OptionBean bean = new OptionBean();
                bean.setName(checkedBeans.get(0).getName());
                bean.setCode(checkedBeans.get(0).getCode());
                tvProfession.setText(bean.getName());
                professionCheckedList.add(bean);
            }

            @Override
            public void cancle() {
                mChProfessionDialog.dismiss();
            }
        });
        mChProfessionDialog.show();
    }


    /**
     * Filled by the GET_CST_RATING reply and reused by later taps on the rating row.
     */
    private List<Crm4BaseData> ratingList = new ArrayList<>();

    //显示客户等级
    private void showCstRatings(boolean isRequestIfEmpty, String defaultFaileText) {
        if (isRequestIfEmpty) {
            AsyncUtils.get(mActivity, UserInfo.GET_OPTION + "cstlv", GET_CST_RATING, this);
        } else {
            if (ratingList != null && ratingList.size() != 0) {
                ratDialog.initData(ratingList, true, new MultChoiceView.CallBack() {
                    @Override
                    public void sure(List<Crm4BaseData> checkedData) {
                        if (checkedData.size() > 0)
                            cstRating = checkedData.get(0);
                        if (cstRating != null) {
                            if (cstRating.getCheckedCode() == 1)
                                tv_cst_rating.setText(cstRating.getValue());
                            else
                                tv_cst_rating.setText("");
                        }
                        ratDialog.dismiss();
                    }

                    @Override
                    public void cancle() {
                        ratDialog.dismiss();
                    }
                });
            } else {
                MyToast.showFailToast(mActivity, defaultFaileText);
            }
            ratDialog.show();
        }
    }

    /**
     * Opens the five-wheel picker on the current counts; the returned array replaces selDoorTypes
     * and the label uses the picker's text.
     */
    private void showDoorOptions(boolean isRequestIfEmpty) {
        FiveWheelTool.showDoorsOptions(mActivity, selDoorTypes, new FiveWheelTool.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int[] selectInts, String strs) {
                selDoorTypes = selectInts;
                tvDoorType.setText(strs);
            }
        });
    }

    //保存客户信息
    public void save(List<AttachDto> attachDtos) {
        saveBean = new Crm4SaveCustomerBean();
        saveBean.setCustomerName(tvName.getText().toString().trim());
        if (viewType == 2)
            saveBean.setCustomerId(null);
        else
            saveBean.setCustomerId(dataBean.getCustomerId());//客户id
        saveBean.setPhone(etPhoneNumber.getText().toString().trim());
        saveBean.setWechat(et_wechat.getText().toString().trim());
        saveBean.setSexType(dataBean.getSexType());
        saveBean.setEmail(tvEmail.getText().toString().trim());
        saveBean.setAgeType(dataBean.getAgeType());
        // The rating is sent only while its label has text; clearing it in the dialog leaves the
        // level unset.
        if (!tv_cst_rating.getText().toString().trim().equals("")) {
            saveBean.setCstLevel(cstRating.getTypecode());
            saveBean.setCstLevelName(cstRating.getValue());
        }
        saveBean.setCustIntentType(dataBean.getCustIntentType());
        if (terminalBeans == null)
            terminalBeans = new HashMap<>();
        // Checked project names are joined with commas and their values are put into a JSON array.
        // For example, A (value 1) and B (value 2) give "A,B", "[1,2]" and a package type of "2".
        // The order follows the HashMap's iteration, and the trailing comma is removed.
        String packageTypePrj = "";
        JSONArray ja = new JSONArray();
        for (Map.Entry<String, TagsItemBean> entry : terminalBeans.entrySet()) {
            TagsItemBean bean = entry.getValue();
            packageTypePrj += bean.getName() + ",";
            ja.put(bean.getValue());
        }
        if (packageTypePrj.contains(","))
            packageTypePrj = packageTypePrj.substring(0, packageTypePrj.length() - 1);

        saveBean.setPackageType("" + terminalBeans.size());
        saveBean.setPackageTypePrj(packageTypePrj);
        saveBean.setPackageTypeStr(ja.toString());

        // The budget is copied into dataBean before it is sent.
        dataBean.setBudget(et_bugget.getText().toString());
        saveBean.setBudget(dataBean.getBudget());

        if (professionCheckedList != null && professionCheckedList.size() > 0)
            saveBean.setProfessionType(professionCheckedList.get(0).getCode());//职业
        else
            saveBean.setProfessionType("");
        if (houseType == null) houseType = new HouseTypeBean();
        saveBean.setHouseType(houseType.getCode());  // 房产类型
        saveBean.setBuildID(houseType.getBuildId());//楼盘id
        saveBean.setBuildName(houseType.getBuildName());
        // provinceBean, cityBean and districtBean are set in initCreate, by the region dialog or by
        // the building picker result. One still unset is sent as id "0".
        saveBean.setProvinceID(provinceBean == null ? "0" : provinceBean.getId());//省份id
        saveBean.setCityID(cityBean == null ? "0" : cityBean.getId());//市id
        saveBean.setDistrictID(districtBean == null ? "0" : districtBean.getId());//区id
        saveBean.setHouseAddress(et_address.getText().toString().trim());
        saveBean.setInTime(dataBean.getInTime());
        // With no door counts, five zeros are sent.
        if (selDoorTypes == null || selDoorTypes.length == 0)
            selDoorTypes = new int[]{0, 0, 0, 0, 0};
        saveBean.setRoom(selDoorTypes[0]);            //几室
        saveBean.setLivingRoom(selDoorTypes[1]);      //几厅
        saveBean.setKitchen(selDoorTypes[2]);         //几厨
        saveBean.setToilet(selDoorTypes[3]);          //几厕
        saveBean.setBalcony(selDoorTypes[4]);         //几阳台
        // An empty area is sent as "0.0". Any value goes through Double.valueOf, so "85" is sent
        // as "85.0".
        String squaStr = etfSquare.getText().toString().trim();
        if (squaStr.equals(""))
            squaStr = "0";
        saveBean.setHouseSize(Double.valueOf(squaStr) + "");                //面积
        saveBean.setEstimateDate(dataBean.getEstimateDate());
        saveBean.setNeeds(etfRequire.getText().toString().trim());
        if (attachDtos == null)
            attachDtos = new ArrayList<>();
        saveBean.setAttachInfos(attachDtos);

        if (cSourceBean != null) {
            saveBean.setCustSourceType(cSourceBean.getValue());
        }
        if (soucePeople != null) {
            saveBean.setIntroducerId(soucePeople.getId());
            saveBean.setIntroducer(soucePeople.getName());
        }
        // Series and styles are sent as ids, while the custom entries are sent by name.
        Crm4SaveCustomerBean.IntentionProductBean intentBean = new Crm4SaveCustomerBean.IntentionProductBean();
        List<String> seriesList = new ArrayList<>();
        if (series != null && series.size() > 0) {
            for (IntentItemBean bean : series) {
                seriesList.add(bean.getId());
            }
        }
        intentBean.setSeries(seriesList);//系列id集合
        List<String> stylesList = new ArrayList<>();
        if (styles != null && styles.size() > 0) {
            for (IntentItemBean bean : styles) {
                stylesList.add(bean.getId());
            }
        }
        intentBean.setStyles(stylesList);//风格
        List<String> others2 = new ArrayList<>();
        if (others != null && others.size() > 0) {
            for (IntentItemBean bean : others) {
                others2.add(bean.getName());
            }
        }
        intentBean.setCustom(others2);//其他
        saveBean.setIntentionProduct(intentBean);
        Request.saveCrm4Customer(mActivity, saveBean, 2006, this);
    }


    /**
     * Tapping the overlay shows a prompt to pick a building first, unless a building is set or the
     * type is 自建房.
     */
    private View.OnClickListener textListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = view.getId();
            if (index == R.id.iv_dcf_cover) {
                if (houseType.getBuildName().equals("") && !houseType.getName().equals("自建房"))
                    MyToast.showToast(mActivity, "请先选择" + houseType.getName() + "的具体楼盘");
            }
        }
    };

    /**
     * Buy-intent lists. They are filled from the stored detail, replaced by the view's callbacks
     * and by Event, and read by save.
     */
    private ArrayList<IntentItemBean> series, styles, others;

    /**
     * HouseTypeView hands over its entries; they are kept so building changes can be written into
     * them.
     */
    @Override
    public void backProfileBeans(List<HouseTypeBean> profileBeans) {
        houseTypeBeanList = profileBeans;
    }

    public void setIntentSeriesText(String text) {
    }

    public void setIntentStylesText(String text) {
    }

    /**
     * 自建房 clears and hides the unit fields. Any other type shows them, clears them unless the
     * address already contains the type's building name, and opens the building picker when a city
     * is chosen (id not "0"). The picker's result is handled in onActivityResult.
     */
    @Override
    public void onChangeSeled(HouseTypeBean profileBean) {
        houseType = profileBean;
        if (houseType.getName().equals("自建房")) {
            ed_dong.setText("");
            ed_ceng.setText("");
            ed_fang.setText("");
            floors.setVisibility(View.GONE);
        } else {
            if (houseType.getBuildName().equals("") || !et_address.getText().toString().contains(houseType.getBuildName())) {
                ed_dong.setText("");
                ed_ceng.setText("");
                ed_fang.setText("");
            }
            floors.setVisibility(View.VISIBLE);
            if (cityBean != null && !cityBean.getId().equals("0")) {
                Crm4SelectBuildingBean tActivityBean = new Crm4SelectBuildingBean();
                tActivityBean.setProvinceId(provinceBean.getId());
                tActivityBean.setCityId(cityBean.getId());
                tActivityBean.setDistrictId(districtBean.getId());
                tActivityBean.setProvinceName(provinceBean.getName());
                tActivityBean.setCityName(cityBean.getName());
                tActivityBean.setDistrictName(districtBean.getName());
                tActivityBean.setHouseType(houseType.getCode());
                Crm4SelectBuildActivity.startTActivity(mActivity, tActivityBean, 0, 0);
            }
        }
    }

    /**
     * Starts from the region label plus the building name. While the unit fields are visible, it
     * appends the building number (adding 栋 unless it already contains Chinese), the floor with 层
     * and the room with 房. For example, building "3", floor "5" and room "501" add "3栋5层501房".
     * Setting et_address does not call this again, because the watcher is only on the unit fields.
     * An exception clears the address.
     */
    public void getAddressDetail() {
        try {
            String addText = tv_pcd.getText().toString().trim();
            if (houseType != null)
                addText = addText + houseType.getBuildName();
            if (floors.getVisibility() == View.VISIBLE) {
                if (!ed_dong.getText().toString().equals("")) {
                    String dong = ed_dong.getText().toString().trim();
                    if (ComTools.isIncludeChinese(dong))
                        addText += dong;
                    else
                        addText += (dong + "栋");
                }
                if (!ed_ceng.getText().toString().equals(""))
                    addText += (ed_ceng.getText().toString() + "层");
                if (!ed_fang.getText().toString().equals(""))
                    addText += (ed_fang.getText().toString() + "房");
                detailAddress = addText;
                et_address.setText(addText);
            } else {
                //判断是否包含楼盘名称
                String tmpAdd = et_address.getText().toString().replace(addText, "");
                if (!addText.contains(tmpAdd)) {
                    detailAddress = addText + tmpAdd;
                    et_address.setText(detailAddress);
                } else {
                    detailAddress = addText;
                    et_address.setText(addText);
                }
            }
            et_address.setSelection(et_address.getText().toString().length());
        } catch (Exception ex) {
            et_address.setText("");
        }
    }

    //初始化购买意向
    public void initBuyIntentView() {
        if (series == null)
            series = new ArrayList<>();
        if (styles == null)
            styles = new ArrayList<>();
        if (others == null)
            others = new ArrayList<>();
        viewBuyIntents.initBuyIntentsView(mActivity, true, new BuyIntentsShowOrEditView.UpdateDataListener() {
            @Override
            public void updateSeries(ArrayList<IntentItemBean> series2) {
                series = series2;
            }

            @Override
            public void updateStyles(ArrayList<IntentItemBean> styles2) {
                styles = styles2;
            }

            @Override
            public void updateOthers(ArrayList<IntentItemBean> others2) {
                others = others2;
            }
        });
        showBuyIntentView();
    }

    //设置原有数据
    private void setIntentDataFromDetail() {
        if (dataBean.getIntentionProductNew() != null) {
            List<CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean> temp = dataBean.getIntentionProductNew().getSeries();
            if (temp != null && temp.size() > 0) {
                if (series == null)
                    series = new ArrayList<>();
                else if (series.size() > 0)
                    series.clear();
                for (CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean bean : temp) {
                    IntentItemBean item = new IntentItemBean();
                    item.setId(bean.getId());
                    item.setName(bean.getName());
                    item.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    item.setColorId(new int[]{R.color.white});
                    item.setChecked(1);
                    series.add(item);
                }
            }
            temp = dataBean.getIntentionProductNew().getStyles();
            if (temp != null && temp.size() > 0) {
                if (styles == null)
                    styles = new ArrayList<>();
                else if (styles.size() > 0)
                    styles.clear();
                for (CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean bean : temp) {
                    IntentItemBean item = new IntentItemBean();
                    item.setId(bean.getId());
                    item.setName(bean.getName());
                    item.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    item.setColorId(new int[]{R.color.white});
                    item.setChecked(1);
                    styles.add(item);
                }
            }
            temp = dataBean.getIntentionProductNew().getCustoms();
            if (temp != null && temp.size() > 0) {
                if (others == null)
                    others = new ArrayList<>();
                else if (others.size() > 0)
                    others.clear();
                for (CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean bean : temp) {
                    IntentItemBean item = new IntentItemBean();
                    item.setId(bean.getId());
                    item.setName(bean.getName());
                    item.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    item.setColorId(new int[]{R.color.white});
                    item.setChecked(1);
                    others.add(item);
                }
            }
        }
        initBuyIntentView();
    }

    /**
     * Routes every reply by its request code.
     */
    @Override
    public void success(int url, JSONObject message) {
        HeadBean headBean;
        Gson gson = new Gson();
        // Detail reply: the form is built from it and the bean is cached under its customer id.
        if (url == 2016) {
            CustomDetailBean customDetailBean = gson.fromJson(message.toString(), CustomDetailBean.class);
            if (customDetailBean != null && customDetailBean.getData() != null) {
                dataBean = customDetailBean.getData();
                initCreate();
                CustomerStoreDataUtil.getInstance().setCustomDetail(dataBean.getCustomerId(), dataBean);
            }
        } else if (url == GET_OPTION_PROFESSION) {
            try {
                BaseResultBean<ListBean<OptionBean>> baseBean = gson.fromJson(message.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType());
                // Caches the profession list and labels the stored profession, as initCreate does
                // when the cache is already filled.
                optionStore.professionTypes = baseBean.getData().getList();
                if (optionStore.professionTypes != null && optionStore.professionTypes.size() > 0) {
                    String professionName = storeUtil.getNameByCode(optionStore.professionTypes, dataBean.getProfessionType());
                    OptionBean bean = new OptionBean();
                    bean.setCode(dataBean.getProfessionType());
                    bean.setName(professionName);
                    professionCheckedList.add(bean);
                    if (tvProfession != null)
                        tvProfession.setText(professionName);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else if (url == GET_OPTION_FROM1) {//客户来源
            // Silent source load from initCreate: the msgcode is not checked, and a non-empty list
            // only labels the stored source and introducer.
            headBean = JsonUtils.getHeadBean(message.toString());
            if (!headBean.getData().equals("")) {
                List<CustomerSourceBean> list = gson.fromJson(headBean.getData(), new TypeToken<List<CustomerSourceBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    customResOptionBeanList = list;
                    cSourceBean = storeUtil.getCrm4CustomerSourceByCode(customResOptionBeanList, dataBean.getCustSourceType());
                    if (cSourceBean != null) {
                        if (!dataBean.getIntroducer().equals("")) {
                            tvCustomerSource.setText(cSourceBean.getText() + " " + dataBean.getIntroducer());
                            soucePeople = new PeopleBean(dataBean.getIntroducerId(), dataBean.getIntroducer());
                        } else
                            tvCustomerSource.setText(cSourceBean.getText());
                    }
                }
            }
        } else if (url == GET_OPTION_FROM2) {//客户来源
            // Source load from the source row: it reopens showCustomerOptions with loadWhenNull
            // false, so an empty list cannot trigger another fetch.
            try {
                headBean = JsonUtils.getHeadBean(message.toString());
                if (headBean.getMsgCode() == 0) {
                    if (!headBean.getData().equals("")) {
                        List<CustomerSourceBean> list = gson.fromJson(headBean.getData(), new TypeToken<List<CustomerSourceBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            customResOptionBeanList = list;
                            showCustomerOptions(false, "");
                        } else {
                            MyToast.showToast(mActivity, "数据列表为空");
                        }
                    } else {
                        MyToast.showToast(mActivity, "数据为空");
                    }
                } else {
                    MyToast.showToast(mActivity, headBean.getFaileMsg());
                }
            } catch (Exception e) {
                MyToast.showToast(mActivity, "请求出错");
            }
            closeLoadingDialog();
        } else if (url == GET_CST_RATING) {//客户等级
            try {
                headBean = JsonUtils.getHeadBean(message.toString());
                if (headBean.getMsgCode() == 0) {
                    JSONArray array = null;
                    try {
                        // The rating items sit in the "list" array inside the reply's data object.
                        array = new JSONObject(headBean.getData()).getJSONArray("list");
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    if (array != null && array.length() > 0) {
                        List<Crm4BaseData> beans = new ArrayList<>();
                        OptionBean bean;
                        // An empty rating with code "" is created when none is set, so the
                        // comparison below works; the item whose code matches the current rating
                        // starts checked.
                        if (cstRating == null) cstRating = new Crm4BaseData("", "");
                        for (int i = 0; i < array.length(); i++) {
                            bean = gson.fromJson(array.getString(i), OptionBean.class);
                            Crm4BaseData baseData = new Crm4BaseData(bean.getCode(), bean.getName());
                            baseData.setSort(bean.getIndex());
                            if (cstRating.getTypecode().equals(baseData.getTypecode()))
                                baseData.setCheckedCode(1);
                            beans.add(baseData);
                        }
                        if (beans.size() > 0) {
                            ratingList = beans;
                            showCstRatings(false, "客户等级数据列表为空");
                        } else {
                            MyToast.showToast(mActivity, "客户等级数据列表为空");
                        }
                    } else {
                        MyToast.showToast(mActivity, "客户等级数据列表为空");
                    }
                } else {
                    MyToast.showToast(mActivity, headBean.getFaileMsg());
                }
            } catch (Exception e) {
                MyToast.showToast(mActivity, "请求出错");
            }
            closeLoadingDialog();
        } else if (url == 2006) {
            try {
                Boolean success = message.getBoolean("success");
                if (!success) {
                    String msg = message.getString("msg");
                    String data = message.getString("data");
                    MyToast.showToast(this, msg + "," + data);
                } else {
                    if (viewType != 2) {
                        if (custListPostion == -1) {
                            setResult(RESULT_OK);
                        } else {
                            String json;
                            // The saved bean is preferred as the returned JSON; dataBean is used
                            // only when no save bean exists.
                            if (saveBean != null)
                                json = new Gson().toJson(saveBean, Crm4SaveCustomerBean.class);
                            else
                                json = new Gson().toJson(dataBean);
                            if (custListPostion == -2)
                                Hawk.put("isFromMyCustom", json);
                            else {
                                Intent intent = new Intent(mActivity, Crm4MyCustomerActivity.class);
                                intent.putExtra("data_positon", custListPostion);
                                intent.putExtra("data_data", json);
                                setResult(RESULT_OK, intent);
                            }
                        }
                    }
                    MyToast.showToast(this, "保存成功");
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            closeLoadingDialog();
        } else if (url == 1693) {//终端项目列表
            // Each terminal becomes an unchecked tag with the terminal id as its code. The list is
            // cached even when parsing stops partway, and then the tags are built.
            velmerex.crm3.tools.JsonUtils.analysisJsonHead(message.toString(), new velmerex.crm3.tools.JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String json) {
                    terminalBeanList = new ArrayList<>();
                    try {
                        JSONArray ja = new JSONArray(json);
                        if (ja.length() > 0) {
                            TerminalBean bean;
                            TagsItemBean item;
                            int[] clolr = new int[]{R.color.text, R.color.white};
                            int[] background = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
                            for (int i = 0; i < ja.length(); i++) {
                                bean = gson.fromJson(ja.getString(i), TerminalBean.class);
                                item = new TagsItemBean();
                                item.setCode(bean.getId());
                                item.setName(bean.getName());
                                item.setValue(bean.getValue());
                                item.setColorId(clolr);
                                item.setColorbgId(background);
                                item.setChecked(false);
                                terminalBeanList.add(item);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    CustomerStoreDataUtil.getInstance().getOptionStore().setTerminals(terminalBeanList);
                    setTerminalView();
                }

                @Override
                public void backInFailure(String faileMsg) {
                    closeLoadingDialog();
                }
            });
        } else if (url == GET_OPTION_AGE) {//客户年龄
            BaseResultBean<ListBean<OptionBean>> baseBean = gson.fromJson(message.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
            }.getType());
            initAgesView(1, baseBean.getData().getList());
        } else if (url == GET_OPTION_INTENT) {//客户意向
            BaseResultBean<ListBean<OptionBean>> baseBean = gson.fromJson(message.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
            }.getType());
            initCustomerIntentView(1, baseBean.getData().getList());
        } else if (url == GET_OPTION_DOORTYPE) {//门型
            BaseResultBean<ListBean<OptionBean>> baseBean = gson.fromJson(message.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
            }.getType());
            showDoorOptions(false);
        }
    }

    /**
     * A failed detail load closes the screen, because there is nothing to fill. A failed source
     * load shows the failure through showCustomerOptions. Age and intent failures cache null
     * without fetching again. The loading dialog is closed for every code.
     */
    @Override
    public void fail(int url, int statusCode, Header[] headers, Throwable error, JSONObject message) {
        String failText = AsyncUtils.showFailText(statusCode, error, message);
        if (url == 2016) {
            if (failText != null && !failText.trim().equals("")) {
                MyToast.showFailToast(mActivity, failText);
            }
            finish();
        } else if (url == GET_OPTION_FROM2) {//客户来源
            customResOptionBeanList = null;
            showCustomerOptions(false, failText);
        } else if (url == GET_CST_RATING) {//客户等级
            failText = TextUtils.isEmpty(failText) ? "请求客户等级数据出错" : failText;
            MyToast.showFailToast(mActivity, failText);
        } else if (url == 2006) {
            failText = AsyncUtils.showFailText(statusCode, error, message);
            if (failText != null && !failText.equals("")) {
                ToastUtil.show(mActivity, failText);
            }
        } else if (url == GET_OPTION_AGE) {//客户年龄
            initAgesView(1, null);
        } else if (url == GET_OPTION_INTENT) {//客户意向
            initCustomerIntentView(1, null);
        } else if (url == GET_OPTION_DOORTYPE) {//门型
            showDoorOptions(false);
        }
        closeLoadingDialog();
    }

    /*====================================================位置信息==================================================*/

    private AMapLocationClient locationClient = null;
    /**
     * Created in initLocation, applied again in startLocation and released in destroyLocation.
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * A successful fix shows country and address in the upload view, and any other outcome shows a
     * failure text. The loading dialog opened by startLocation is closed after every callback.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            try {
                if (null != aMapLocation) {
                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (aMapLocation.getErrorCode() == 0) {
                        view_upload.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                    } else {
                        view_upload.showLocation("定位失败");
                    }
                } else {
                    view_upload.showLocation("定位失败");
                }
            } catch (Exception ex) {
            }
            closeLoadingDialog();
        }
    };

    //初始化定位并回调方法
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = CommonUtils.getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    //开始定位
    private void startLocation() {
        // Starts only when the device reports GPS as on; otherwise a toast asks the user to turn
        // it on.
        if (CommonUtils.isOPenGps(mActivity)) {
            //启动定位
            showLoadingDialog();
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    /**
     * Releases the upload view, removes the EventBus registration made in initViews, and stops the
     * location client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (view_upload != null) {
            view_upload.destory();
        }
        EventBus.getDefault().unregister(this);
        destroyLocation();
    }

    //销毁定位对象
    private void destroyLocation() {
        closeLoadingDialog();
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Opens the form with viewType 0 for a caller waiting for a result. The position selects how
     * the bean is read and what the save returns, and the customer id lets the form be fetched
     * when no bean is passed.
     */
    public static void startActivityForResult(Activity mActivity, Intent intent, int position, String data_customerId,int requestCode) {
        intent.setClass(mActivity, Crm4EditCustomerDetailActivity.class);
        intent.putExtra("data_viewType", 0);
        intent.putExtra("data_list_positon", position);
        intent.putExtra("data_customerId", data_customerId);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form with whatever extras the caller already put on the Intent.
     */
    public static void startActivity(Activity mActivity, Intent intent) {
        intent.setClass(mActivity, Crm4EditCustomerDetailActivity.class);
        mActivity.startActivity(intent);
    }
}
