/*
 * Drives the base-info page of a customer check-in form: it fills the widgets from cached option
 * lists and from a saved draft, writes the user's choices into the shared CheckInStatus singleton,
 * and turns that state into a Crm4SaveCustomerBean when the page is submitted. Option lists for
 * ages, intents, terminal projects, customer sources and ratings are read from
 * CustomerStoreDataUtil's store first and requested from the network when missing; replies come
 * back through success or fail, keyed by request code, and rebuild the matching view. Saving
 * starts at post, which hands off to the upload widget: its onPostBefore callback calls save to
 * check and build the bean, and onPostAfter attaches files and sends it, so onPostAfter depends on
 * the saveCustomerBean set by onPostBefore. A Handler copies the text fields into CheckInStatus
 * every two seconds until onDestroyView removes it, and onDestroyView also releases the location
 * client, the EventBus subscription and the ButterKnife bindings.
 */
package velmerex.crm4.customer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import repository.tools.ComTools;
import repository.tools.DateTools;
import repository.tools.JsonUtils;
import repository.tools.OptionsViewUtils;
import repository.tools.Tokens;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CheckInRecordingActivity;
import velmerex.crm3.activity.sales_moudel.SelectPeopleActivity;
import velmerex.crm3.activity.wish_list.WishListActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CheckInTmpBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PeopleBean;
import velmerex.crm3.bean.ProfileItemsBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.bean.TerminalBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.widget.CustSourceView;
import velmerex.crm3.widget.NumberAddSubView;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.house_type.HouseTypeBean;
import velmerex.crm3.widget.house_type.HouseTypeView;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm3.widget.pcd.ProvinceCityDistinctDialog;
import velmerex.crm3.widget.pcd.ProvinceCityDistrictView;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.customer.activity.Crm4SelectBuildActivity;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.customer.bean.CustomerSourceBean;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.training.adapter.TagsListAdapter;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.widget.SexTypeView;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.buy_intents.BuyIntentsAddView;
import velmerex.crm4.widget.buy_intents.bean.BuyIntentEventBean;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;
import velmerex.crm4.widget.choise_widget.CustomerSouceDialog;
import velmerex.crm4.widget.choise_widget.MultChoiceView;
import velmerex.crm4.widget.choise_widget.MultipleChoiceDialog;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.map.Crm4SelectBuildingBean;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptionManger;
import velmerex.crm4.widget.wheel.FiveWheelTool;

/**
 * Network replies for requests made with this fragment as callback arrive in success or fail
 * together with their request code; the house type widget reports its list and the selected type
 * back through the two HouseTypeViewListener methods.
 */
public class Crm4CheckInBaseInfoFragment extends Fragment implements AsyncUtils.AsyncCallback, HouseTypeView.HouseTypeViewListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.number_view)
    NumberAddSubView numberView;
    @BindView(R.id.tv_pcd)
    TextView tv_pcd;
    @BindView(R.id.tv_customer_souce)
    TextView tv_customer_souce;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.view_sextype)
    SexTypeView vie_sextype;
    @BindView(R.id.tfl_ages)
    TagFlowLayout tfl_ages;
    @BindView(R.id.tv_customer_rating)
    TextView tv_cst_rating;
    @BindView(R.id.view_intent)
    TagFlowLayout view_intent;
    @BindView(R.id.viewHouseType)
    HouseTypeView viewHouseType;
    @BindView(R.id.ed_dong)
    EditText ed_dong;
    @BindView(R.id.ed_ceng)
    EditText ed_ceng;
    @BindView(R.id.ed_fang)
    EditText ed_fang;
    @BindView(R.id.et_square)
    EditText etSquare;
    @BindView(R.id.rl_door_type)
    RelativeLayout rl_door_type;
    @BindView(R.id.tv_door_type)
    TextView tvDoorType;
    @BindView(R.id.tv_decorate_time)
    TextView tvDecorateTime;
    @BindView(R.id.tfl_terminal_project)
    TagFlowLayout view_terminal;
    @BindView(R.id.tv_terminal_type)
    TextView tv_terminal_type;
    @BindView(R.id.viewBuyIntents)
    BuyIntentsAddView viewBuyIntents;//意向商品
    @BindView(R.id.et_bugget)
    EditText etBugget;
    @BindView(R.id.et_request)
    EditText etRequest;
    /**
     * Holds the pictures, voice, location text and files; its postFile call is what post uses to
     * start a save.
     */
    @BindView(R.id.util_view)
    public UploadImageVoiceView view_upload;
    /**
     * Set in onCreateView by casting getActivity, so the fragment depends on being hosted by
     * Crm4CheckInActivity for its loading dialog, button type and getMoreBean.
     */
    Crm4CheckInActivity mActivity;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ll_checkin_time)
    LinearLayout ll_checkin_time;
    @BindView(R.id.iv_dcf_cover)
    ImageView iv_dcf_cover;
    @BindView(R.id.floors)
    LinearLayout floors;
    /**
     * Request code for the storage and audio permission request; onRequestPermissionsResult uses
     * it to set isVoiceGrant.
     */
    public static final int VOICE_REQUEST_CODE = 1001;
    /**
     * Request code for the location permission request; a grant of both location permissions
     * starts locating.
     */
    public static final int LOCATION_REQUEST_CODE = 1002;
    /**
     * Request codes for the option fetches; success and fail compare the returned code against
     * these to choose which view to rebuild or which fallback to run.
     */
    public static final int GET_OPTION_FROM = 2009;
    public static final int GET_OPTION_AGE = 2010;
    public static final int GET_OPTION_DOORTYPE = 2012;
    public static final int GET_OPTION_INTENT = 2011;
    public static final int GET_CST_RATING = 2013;
    Unbinder unbinder;
    /**
     * Adapter of the age tags; rebuilt whenever initAgesView gets a non-empty option list.
     */
    private TagsListAdapter agesAdapter;
    /**
     * Tag models built from ageOptionBeanList; the touch listener keeps at most one of them
     * checked, mirrored by checkInStatus.ageCode.
     */
    private List<TagsItemBean> ageItemList;
    private List<OptionBean> ageOptionBeanList;
    private TagsListAdapter intentAdapter;
    /**
     * Tag models for the intent options; the first one starts checked.
     */
    private List<TagsItemBean> intentItemList;
    private TagsListAdapter terminalAdapter;
    /**
     * Terminal project tags, read from the option store or rebuilt from a network reply; several
     * can be checked at once, mirrored by checkInStatus.terminalBeans keyed by tag code.
     */
    private List<TagsItemBean> terminalBeanList;
    /**
     * Dialog for picking the customer source, created in initView and reused by
     * showCustomerOptions and onActivityResult.
     */
    private CustomerSouceDialog csDialog;
    /**
     * Source options read from the store on each tap of the source row, or replaced by a network
     * reply; set to null after a failed fetch so the empty branch runs.
     */
    private List<CustomerSourceBean> customResOptionBeanList;
    private List<OptionBean> customerIntentOptionBeanList;
    private ProvinceCityDistinctDialog pcdDialog;
    /**
     * Rating dialog, created once in initView and filled from ratingList each time showCstRatings
     * opens it.
     */
    private MultipleChoiceDialog ratDialog;

    /**
     * Handler bound to the looper of the thread that builds the fragment; runnable reposts itself
     * here every 2000 ms and onDestroyView removes it.
     */
    final Handler saveHandle = new Handler();
    Runnable runnable = null;
    /**
     * Shared singleton holding the form state that this page and save read and write.
     */
    private CheckInStatus checkInStatus;
    /**
     * Cached option lists shared through CustomerStoreDataUtil; the background thread in
     * onCreateView fills house and door types here.
     */
    private CustomerStoreDataUtil.OptionStore optionStore;
    private CustomerStoreDataUtil storeDataUtil;
    /**
     * Background loader for house types, the province/city/district store and door types; the
     * thread sets this field back to null itself when it finishes.
     */
    private Thread dataThread = null;
    /**
     * Starts empty, so the first tap on the rating row fetches ratings from the network before the
     * dialog can open.
     */
    private List<Crm4BaseData> ratingList = new ArrayList<>();
    /**
     * Bean built by save in onPostBefore and read again in onPostAfter and afterSaveCustom.
     */
    private Crm4SaveCustomerBean saveCustomerBean;
    /**
     * Kept between opening SelectPeopleActivity and its result, because onActivityResult needs the
     * source tab that was picked.
     */
    private TabBean tmTBean;//选择的客户来源tabBean，选择来源人员返回后使用
    /**
     * Overwritten from Hawk in save when from is 1; the value "1" makes the customer source label
     * required.
     */
    String isMustSelectCustSource = "0";//是否必须选择客户来源
    /**
     * Overwritten from Hawk in save when from is 1; every value other than "0" makes the phone
     * number required.
     */
    String isMustInputMobile = "1";//是否必须输入手机号码

    /**
     * True only when both storage and audio permissions are granted; onVoiceClick returns it to
     * the upload view.
     */
    private boolean isVoiceGrant;
    //定位
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Shows the country followed by the address for a fix with error code 0, and a failure text
     * for a null fix or any other error code.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            try {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        view_upload.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                    } else {
                        view_upload.showLocation("定位失败");
                    }
                } else {
                    view_upload.showLocation("定位失败");
                }
            } catch (Exception e) {
            }
            // Placed after the try so the loading dialog shown by startLocation is dismissed even
            // when showLocation throws.
            if (mActivity.mLoadingDialog != null && mActivity.mLoadingDialog.isShowing()) {
                mActivity.mLoadingDialog.dismiss();
            }
        }
    };
    /**
     * Attached to the three floor fields in initViewData, so each edit of dong, ceng or fang
     * rebuilds the full address through getAddressDetail.
     */
    private TextWatcher mTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getAddressDetail();
        }
    };

    /**
     * The arguments Bundle stays empty; the page reads its state from singletons and Hawk, not
     * from arguments.
     */
    public static Crm4CheckInBaseInfoFragment newInstance() {
        Bundle args = new Bundle();
        Crm4CheckInBaseInfoFragment fragment = new Crm4CheckInBaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_base_info_crm4, container, false);
        try {
            // Binding must come first because every later setup step touches the bound views.
            unbinder = ButterKnife.bind(this, view);
            checkInStatus = CheckInStatus.getInstance();
            // Registers for EventMessageBean posts handled in Event; onDestroyView unregisters.
            EventBus.getDefault().register(this);
            mActivity = (Crm4CheckInActivity) getActivity();
            storeDataUtil = CustomerStoreDataUtil.getInstance();
            optionStore=CustomerStoreDataUtil.getInstance().getOptionStore();
            // Asks for storage and audio up front so the voice button can report isVoiceGrant when
            // tapped.
            requestPermissions();
            initLocation();
            // Fills the house types, the region store and the door types off the main thread; code
            // that later reads them checks for null or empty because the thread may still be
            // running.
            dataThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    optionStore.getHousTypes();
                    storeDataUtil.initPcdStore();
                    optionStore.getDoorTypes();
                    dataThread = null;
                }
            });
            dataThread.start();
            initView();
            addTextWatcher();
            initViewData();
        }catch (Exception e){
            e.fillInStackTrace();
        }
        return view;
    }

    private void initView() {
        csDialog = new CustomerSouceDialog(mActivity);
        // The sex selector starts on type "1"; each change is written straight into
        // checkInStatus.sexType.
        vie_sextype.initSexTypeView(getActivity(), "1", new SexTypeView.Change() {
            @Override
            public void OnChangeListener(String type) {
                checkInStatus.sexType = type;
            }
        });
        // from 0 reads options from the store and requests them only when the store has none.
        initAgesView(0, null);
        initCstRatingView();
        initCustomerIntentView(0, null);
        initTerminalView();
        initPcdView();
        initBuyIntentView();
        initUploadView();
    }

    private void initViewData() {
        // View type 4 hides the check-in time row; other types show it and take the time from the
        // current reception record, falling back to the current date-time.
        if (checkInStatus.viewType == 4) {
            ll_checkin_time.setVisibility(View.GONE);
        } else {
            ll_checkin_time.setVisibility(View.VISIBLE);
            checkInStatus.inTime = ReceptionManger.getInstance().currentRptBean.getDate();
            if (checkInStatus.inTime == null || checkInStatus.inTime.equals("")) {
                checkInStatus.inTime = DateTools.getTodayDateTime("yyyy-MM-dd HH:mm:ss");
            }
            tvCheckinTime.setText(checkInStatus.inTime);
        }
        //设置默认使用的地区
        UserBean bean = Hawk.get(UserInfo.SHAREHEADUSER);
        // Defaults the region to the logged-in user's province, city and district read from Hawk;
        // an empty province name leaves the region unset. City and district beans carry their
        // parent's id and name as the first pair.
        if (!bean.getProvinceName().equals("")) {
            tv_pcd.setText(bean.getProvinceName() + bean.getCityName() + bean.getDistrictName());
            checkInStatus.provinceBean = new PcdDataBean(bean.getProvinceID(), bean.getProvinceName());
            checkInStatus.cityBean = new PcdDataBean(bean.getProvinceID(), bean.getProvinceName(), bean.getCityID(), bean.getCityName());
            checkInStatus.districtBean = new PcdDataBean(bean.getCityID(), bean.getCityName(), bean.getDistrictID(), bean.getDistrictName());
        }

        // Runs before the floor watchers are attached; once they are, the draft restore's setText
        // calls on the floor fields rebuild the address again.
        getAddressDetail();

        ed_dong.addTextChangedListener(mTextWatcher);
        ed_ceng.addTextChangedListener(mTextWatcher);
        ed_fang.addTextChangedListener(mTextWatcher);

        // The cover stays visible until a building is chosen (see onActivityResult); tapping it
        // without a building prompts for one.
        iv_dcf_cover.setOnClickListener(textListener);
        iv_dcf_cover.setVisibility(View.VISIBLE);

        addPhoneTextChangedListener();
        // Must run after initView, because restoring marks tags in the age and intent lists that
        // initView built.
        setDataByCheckInTmpBean();
    }


    private void addTextWatcher() {
        CommonUtils.addTextsWatcher(mActivity, ed_dong, R.id.tv_dong_t);
        CommonUtils.addTextsWatcher(mActivity, ed_ceng, R.id.tv_ceng_t);
        CommonUtils.addTextsWatcher(mActivity, ed_fang, R.id.tv_fang_t);
        CommonUtils.setMoneyEditTextNoMic(etBugget);
    }

    /**
     * 设置临时缓存的客户信息
     */
    private void setDataByCheckInTmpBean() {
        // Declared outside the try so the check after the catch can tell whether a draft was read.
        CheckInTmpBean bean = null;
        try {
            // Reads the draft stored under "CheckInTmpBean"; null means no draft exists.
            bean = Hawk.get("CheckInTmpBean", null);
            if (bean != null) {
                checkInStatus.cSourceBean = bean.getcSourceBean();
                checkInStatus.setSoucePeople(bean.getSoucePeople());
                // With an introducer the label shows the source text and the person's name
                // separated by a space, e.g. source S and name N give "S N"; otherwise only the
                // source text.
                if (!checkInStatus.getSoucePeople().getName().equals("")) {
                    tv_customer_souce.setText(checkInStatus.cSourceBean.getText() + " " + checkInStatus.soucePeople.getName());
                } else {
                    tv_customer_souce.setText(checkInStatus.cSourceBean.getText() + "");
                }

                checkInStatus.suixingNumber = bean.getSuixingNumber();
                // parseInt throws on an empty or non-numeric count, which lands in the catch and
                // drops the draft.
                numberView.setValue(Integer.parseInt(checkInStatus.suixingNumber));

                checkInStatus.provinceBean = bean.getProvinceBean();
                checkInStatus.cityBean = bean.getCityBean();
                checkInStatus.districtBean = bean.getDistrictBean();

                checkInStatus.sexType = bean.getSexType();
                vie_sextype.updateSexTypeView(checkInStatus.sexType);

                checkInStatus.ageCode = bean.getAgeCode();
                // Checks only the age tag whose code matches the draft and unchecks the rest;
                // skipped when the age view has not been built because its options were still
                // loading.
                if (!checkInStatus.ageCode.equals("") && ageItemList != null && ageItemList.size() > 0) {
                    for (TagsItemBean item : ageItemList
                    ) {
                        if (checkInStatus.ageCode.equals(item.getCode())) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                    agesAdapter.notifyDataChanged();
                }

                checkInStatus.cstRating = bean.getCstRating();
                if (checkInStatus.cstRating != null) {
                    tv_cst_rating.setText(checkInStatus.cstRating.getValue());
                }
                checkInStatus.intent = bean.getIntent();
                // Same matching as for ages; a matching intent replaces the default first-option
                // check set in initCustomerIntentView.
                if (!checkInStatus.intent.equals("") && intentItemList != null && intentItemList.size() > 0) {
                    for (TagsItemBean item : intentItemList
                    ) {
                        if (checkInStatus.intent.equals(item.getCode())) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                    intentAdapter.notifyDataChanged();
                }

                checkInStatus.houseType = bean.getHousetype();
                // trim throws NullPointerException when the draft has no value, which also drops
                // the whole draft through the catch.
                checkInStatus.dong = bean.getbNumName().trim();
                checkInStatus.ceng = bean.getHouseFloor().trim();
                checkInStatus.fang = bean.getRoomNo().trim();

                // The house type widget is built only when the background thread has already
                // filled housTypes; code "0" is treated as no selection here and in save, so the
                // widget keeps its default.
                if (optionStore.housTypes != null && optionStore.housTypes.size() > 0) {
                    viewHouseType.initHouseTypeView(mActivity, new Gson().toJson(optionStore.housTypes), this);
                    if (!checkInStatus.houseType.getCode().equals("0")) {
                        viewHouseType.updateHTView(checkInStatus.houseTypeBeanList, checkInStatus.houseType);
                    }
                }

                // These setText calls fire mTextWatcher, so the address line is rebuilt from the
                // restored floors.
                ed_dong.setText(checkInStatus.dong);
                ed_ceng.setText(checkInStatus.ceng);
                ed_fang.setText(checkInStatus.fang);


                // Replaces the time set in initViewData with the draft's time.
                checkInStatus.inTime = bean.getIntime();
                tvCheckinTime.setText(checkInStatus.inTime + "");

                checkInStatus.customerName = bean.getCustomername();
                etName.setText(checkInStatus.customerName + "");
                etName.setSelection(etName.getText().toString().length());

                checkInStatus.phone = bean.getPhone();
                etPhone.setText(checkInStatus.phone);

                checkInStatus.square = bean.getSquare();
                etSquare.setText(checkInStatus.square + "");

                checkInStatus.stcwyt = bean.getStcwyt();
                tvDoorType.setText(CommonUtils.getStcwytDesc(checkInStatus.stcwyt) + "");

                // formateYM returning null leaves the decorate time label blank.
                checkInStatus.decorateTime = DateTools.formateYM(bean.getDecoratetime());
                if (checkInStatus.decorateTime != null) {
                    tvDecorateTime.setText(checkInStatus.decorateTime + "");
                } else {
                    tvDecorateTime.setText("");
                }

                // Re-marks the terminal tags whose codes match the restored selection and
                // refreshes the count label.
                checkInStatus.setTerminalBeans(bean.getTerminalBeans());
                setTerminalView();

                checkInStatus.selShopBean = bean.getSelShop();
                checkInStatus.selGuideBean = bean.getSelGuide();
                // Buy intent types 1, 2 and 3 map to series, styles and others, the same numbers
                // Event uses.
                checkInStatus.series = bean.getBuyIntentList(1);
                checkInStatus.styles = bean.getBuyIntentList(2);
                checkInStatus.others = bean.getBuyIntentList(3);
                showBuyIntentView();

                checkInStatus.bugget = bean.getBugget();
                if (checkInStatus.bugget != null) {
                    etBugget.setText(checkInStatus.bugget + "");
                } else {
                    etBugget.setText("");
                }
                etName.setSelection(etName.getText().toString().length());

                checkInStatus.require = bean.getRequire();
                if (checkInStatus.require != null) {
                    etRequest.setText(checkInStatus.require + "");
                } else {
                    etRequest.setText("");
                }
                // Restores attachments, voices, location text and files into the upload widget.
                view_upload.showViewByTmp(bean.getImgList(), bean.getVoiceList(), bean.getLocationDesc(), bean.getFileList());
            } else {
                getAddressDetail();
            }
        } catch (Exception e) {
            getAddressDetail();
            Hawk.put("CheckInTmpBean", null);
        }
        // Without a draft the house type widget still needs building; the draft path built it
        // above.
        if (bean == null) {
            if (optionStore.housTypes != null && optionStore.housTypes.size() > 0) {
                viewHouseType.initHouseTypeView(mActivity, new Gson().toJson(optionStore.housTypes), this);
            }
        }

        // Copies the text-based fields into checkInStatus every 2 seconds so the shared state
        // follows the screen; the repost sits inside the try, so an exception stops the cycle.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Stored as a string because checkInStatus keeps the companion count as text.
                    checkInStatus.suixingNumber = "" + numberView.getValue();
                    checkInStatus.inTime = tvCheckinTime.getText().toString();
                    checkInStatus.customerName = etName.getText().toString();
                    checkInStatus.phone = etPhone.getText().toString();
                    checkInStatus.floor = et_address.getText().toString();
                    checkInStatus.square = etSquare.getText().toString();
                    checkInStatus.decorateTime = tvDecorateTime.getText().toString();
                    checkInStatus.dong = ed_dong.getText().toString();
                    checkInStatus.ceng = ed_ceng.getText().toString();
                    checkInStatus.fang = ed_fang.getText().toString();
                    checkInStatus.bugget = etBugget.getText().toString();
                    checkInStatus.require = etRequest.getText().toString();
                    saveHandle.postDelayed(this, 2000);
                } catch (Exception e) {

                }
            }
        };
        saveHandle.postDelayed(runnable, 2000);//每两秒执行一次runnable.
    }

    /**
     * Watches the phone field so the number can be checked as soon as it looks complete.
     */
    private void addPhoneTextChangedListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the trimmed text reaches 11 characters the number is checked through
                // checkInStatus; each further edit at that length repeats the check.
                if (s.toString().trim().length() >= 11) {
                    checkInStatus.checkCstMobile(mActivity, s.toString().trim());
                }
            }
        });
    }

    /**
     * from 0 reads the cached list and requests "AgeType" when it is empty; from 1 takes a network
     * list, or null after a failure, stores it and does not request again, so a failed fetch
     * leaves the age view unbuilt.
     */
    private void initAgesView(int from, List<OptionBean> lists) {
        if (from == 0) {
            ageOptionBeanList = optionStore.getAgeTypes();
        } else {
            ageOptionBeanList = lists;
            optionStore.setAgeTypes(ageOptionBeanList);
        }
        if (this.ageOptionBeanList == null || this.ageOptionBeanList.size() == 0) {
            if (from == 0) {
                Request.getOption(getContext(), this, "AgeType", GET_OPTION_AGE);
            }
        } else {
            // The layout itself does not limit selections; the touch listener below keeps a single
            // selection by hand.
            tfl_ages.setMaxSelectCount(-1);//设置可选的标签数量
            ageItemList = new ArrayList<>();
            int[] colores = new int[]{R.color.text, R.color.white};
            int[] colorsbg = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
            for (OptionBean item : this.ageOptionBeanList
            ) {
                TagsItemBean bean = new TagsItemBean();
                bean.setCode(item.getCode());
                bean.setName(item.getName());
                bean.setIndex(item.getIndex());
                bean.setColorId(colores);
                bean.setColorbgId(colorsbg);
                bean.setChecked(false);
                ageItemList.add(bean);
            }
            agesAdapter = new TagsListAdapter(mActivity, -1, ageItemList, true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Each tag view's tag is an int array whose element 1 is the item position;
                    // tapping the checked tag unchecks it and clears ageCode, tapping another
                    // checks it, stores its code and unchecks all others.
                    int[] positionArr = (int[]) view.getTag();
                    if (positionArr != null && positionArr.length > 1) {
                        for (int i = 0; i < ageItemList.size(); i++) {
                            if (i == positionArr[1]) {
                                if (ageItemList.get(i).isChecked()) {
                                    ageItemList.get(i).setChecked(false);
                                    checkInStatus.setAgeCode("");
                                } else {
                                    ageItemList.get(i).setChecked(true);
                                    checkInStatus.setAgeCode(ageItemList.get(i).getCode());
                                }
                            } else {
                                ageItemList.get(i).setChecked(false);
                            }
                        }
                        agesAdapter.notifyDataChanged();
                    }
                    // Returns false so the touch is not consumed and the layout still handles it.
                    return false;
                }
            });
            tfl_ages.setAdapter(agesAdapter);
        }
    }

    private void initCstRatingView() {
        ratDialog = new MultipleChoiceDialog(mActivity);
    }

    /**
     * Same flow as initAgesView with the "CustIntentType" option list, except that the first
     * option starts checked.
     */
    private void initCustomerIntentView(int from, List<OptionBean> lists) {
        if (from == 0) {
            customerIntentOptionBeanList = optionStore.getCustIntentTypes();
        } else {
            customerIntentOptionBeanList = lists;
            optionStore.setCustIntentTypes(customerIntentOptionBeanList);
        }
        if (customerIntentOptionBeanList == null || customerIntentOptionBeanList.size() == 0) {
            if (from == 0) {
                Request.getOption(getContext(), this, "CustIntentType", GET_OPTION_INTENT);
            }
        } else {
            view_intent.setMaxSelectCount(-1);//设置可选的标签数量
            intentItemList = new ArrayList<>();
            int[] colores = new int[]{R.color.text, R.color.white};
            int[] colorsbg = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
            for (int i = 0; i < customerIntentOptionBeanList.size(); i++) {
                OptionBean item = customerIntentOptionBeanList.get(i);
                TagsItemBean bean = new TagsItemBean();
                bean.setCode(item.getCode());
                bean.setName(item.getName());
                bean.setIndex(item.getIndex());
                bean.setColorId(colores);
                bean.setColorbgId(colorsbg);
                // The first option becomes the stored intent by default, so a fresh form carries
                // an intent unless the user deselects it.
                if (i == 0) {
                    checkInStatus.setIntent(item.getCode());
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                intentItemList.add(bean);
            }
            intentAdapter = new TagsListAdapter(mActivity, -1, intentItemList, true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Same single-selection toggle as the age tags, writing the code into
                    // checkInStatus.intent or clearing it.
                    int[] positionArr = (int[]) view.getTag();
                    if (positionArr != null && positionArr.length > 1) {
                        for (int i = 0; i < intentItemList.size(); i++) {
                            if (i == positionArr[1]) {
                                if (intentItemList.get(i).isChecked()) {
                                    intentItemList.get(i).setChecked(false);
                                    checkInStatus.setIntent("");
                                } else {
                                    intentItemList.get(i).setChecked(true);
                                    checkInStatus.setIntent(intentItemList.get(i).getCode());
                                }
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
     * Uses cached terminal projects when present; otherwise requests them, and the reply rebuilds
     * the view in success.
     */
    private void initTerminalView() {
        terminalBeanList = optionStore.getTerminals();
        if (terminalBeanList == null || terminalBeanList.size() == 0) {
            Request.getTerminalProjects(mActivity, this);
        } else {
            setTerminalView();
        }
    }

    /**
     * Marks each terminal tag checked when its code appears among the selected values, rebuilds
     * the adapter and refreshes the count label; an empty selection unchecks all tags.
     */
    private void setTerminalView() {
        if (terminalBeanList != null && terminalBeanList.size() > 0) {
            view_terminal.setMaxSelectCount(-1);//设置可选的标签数量
            // Creates the selection map lazily so later put and remove calls have a map to work
            // on.
            if (checkInStatus.terminalBeans == null) {
                checkInStatus.terminalBeans = new HashMap<>();
            }
            if (checkInStatus.terminalBeans.size() > 0) {
                for (int i = 0; i < terminalBeanList.size(); i++) {
                    boolean check = false;
                    for (TagsItemBean selected : checkInStatus.terminalBeans.values()) {
                        if (selected.getCode().equals(terminalBeanList.get(i).getCode())) {
                            check = true;
                            break;
                        }
                    }
                    if (check) {
                        terminalBeanList.get(i).setChecked(true);
                    } else {
                        terminalBeanList.get(i).setChecked(false);
                    }
                }
            } else {
                for (int i = 0; i < terminalBeanList.size(); i++) {
                    terminalBeanList.get(i).setChecked(false);
                }
            }
            terminalAdapter = new TagsListAdapter(mActivity, -1, terminalBeanList, true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Toggles only the tapped tag; the map is keyed by tag code, so a terminal is
                    // stored once however often it is tapped, and unchecking removes that key.
                    int[] pArr = (int[]) view.getTag();
                    if (pArr != null && pArr.length > 1) {
                        for (int i = 0; i < terminalBeanList.size(); i++) {
                            if (i == pArr[1]) {
                                String code = terminalBeanList.get(i).getCode();
                                if (terminalBeanList.get(i).isChecked()) {
                                    terminalBeanList.get(i).setChecked(false);
                                    if (checkInStatus.terminalBeans.containsKey(code)) {
                                        checkInStatus.terminalBeans.remove(code);
                                    }
                                } else {
                                    terminalBeanList.get(i).setChecked(true);
                                    checkInStatus.terminalBeans.put(code, terminalBeanList.get(i));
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
     * Shows the number of selected terminals with an "S" suffix, e.g. 3 selections show "3S"; a
     * count of 0, including a null map, hides the label.
     */
    private void showTerminalTypeView() {
        int num = 0;
        try {
            num = checkInStatus.terminalBeans.size();
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
        tv_terminal_type.setText(num + "S");
        if (num > 0) {
            tv_terminal_type.setVisibility(View.VISIBLE);
        } else {
            tv_terminal_type.setVisibility(View.GONE);
        }
    }

    /**
     * 省市区域选择
     */
    private void initPcdView() {
        // The region dialog returns province, city and district together, and all three are stored
        // before comparing against the shown region text.
        pcdDialog = new ProvinceCityDistinctDialog(mActivity, new ProvinceCityDistrictView.CheckPcdListener() {
            @Override
            public void onChecked(PcdDataBean province, PcdDataBean city, PcdDataBean distinct) {
                checkInStatus.provinceBean = province;
                checkInStatus.cityBean = city;
                checkInStatus.districtBean = distinct;
                String pcdStr = province.getName() + city.getName() + distinct.getName();
                //如果选定的地址不与原地址一致就更新房屋类型
                if (!tv_pcd.getText().toString().trim().equals(pcdStr.trim())) {
                    // A different region invalidates chosen buildings, so each house type entry
                    // gets build id "0" and an empty name; the floor fields and address are
                    // cleared and the address rebuilt from the new region.
                    if (checkInStatus.houseTypeBeanList.size() > 0) {
                        for (int i = 0; i < checkInStatus.houseTypeBeanList.size(); i++) {
                            checkInStatus.houseTypeBeanList.get(i).setBuildId("0");
                            checkInStatus.houseTypeBeanList.get(i).setBuildName("");
                        }
                        viewHouseType.updateHTView(checkInStatus.houseTypeBeanList, checkInStatus.houseType);
                    }
                    ed_dong.setText("");
                    ed_ceng.setText("");
                    ed_fang.setText("");
                    pcdDialog.dismiss();
                    tv_pcd.setText(pcdStr);
                    et_address.setText("");
                    getAddressDetail();
                } else {
                    // Picking the same region only closes the dialog and keeps buildings, floors
                    // and address.
                    pcdDialog.dismiss();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean message) {
        // Runs on the main thread; each entry of type 1, 2 or 3 replaces series, styles or others,
        // other types are ignored, and the widget is redrawn once after the loop.
        if (message.getCode() == EventMessageBean.EVENT_CRM4_BUYINTENT) {
            List<BuyIntentEventBean> list = (List<BuyIntentEventBean>) message.getMessage();
            if (list != null && list.size() > 0) {
                for (BuyIntentEventBean bean : list
                ) {
                    if (bean.getType() == 1) {
                        checkInStatus.series = bean.getIntentDatas();
                    } else if (bean.getType() == 2) {
                        checkInStatus.styles = bean.getIntentDatas();
                    } else if (bean.getType() == 3) {
                        checkInStatus.others = bean.getIntentDatas();
                    }
                }
                showBuyIntentView();
                viewBuyIntents.saveNoMoveOutVIew();
            }
        }
    }

    /**
     * Pushes the three lists from checkInStatus into the buy intent widget and redraws it.
     */
    private void showBuyIntentView() {
        viewBuyIntents.initDefaultDatas(checkInStatus.series, checkInStatus.styles, checkInStatus.others);
        viewBuyIntents.showView();
    }

    public void initBuyIntentView() {
        // Widget edits are written straight into checkInStatus, so save reads the latest lists.
        viewBuyIntents.initBuyIntentsView(mActivity, new BuyIntentsAddView.UpdateDataListener() {
            @Override
            public void updateSeries(ArrayList<IntentItemBean> series) {
                checkInStatus.series = series;

            }

            @Override
            public void updateStyles(ArrayList<IntentItemBean> styles) {
                checkInStatus.styles = styles;

            }

            @Override
            public void updateOthers(ArrayList<IntentItemBean> others) {
                checkInStatus.others = others;

            }
        });
        // Replaces null lists with empty ones before handing them to the widget.
        if (checkInStatus.series == null) {
            checkInStatus.series = new ArrayList<>();
        }
        if (checkInStatus.styles == null) {
            checkInStatus.styles = new ArrayList<>();
        }
        if (checkInStatus.others == null) {
            checkInStatus.others = new ArrayList<>();
        }

        viewBuyIntents.initDefaultDatas(checkInStatus.series, checkInStatus.styles, checkInStatus.others);
    }

    private void initUploadView() {
        // Shares the activity's loading dialog with the upload widget.
        view_upload.setmLoadingDialog(mActivity.mLoadingDialog);
        view_upload.setListener(new UploadImageVoiceView.OnClickListner() {
            @Override
            public void onPictureClick(int count, List<LocalMedia> selected) {
                // Picked images come back through onActivityResult, whose 188 branch reads them
                // with PictureSelector.
                CommonUtils.pictureSelect(mActivity, 2, count, selected);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory windowFactory) {
                // Shows the recording popup centred on root and returns isVoiceGrant to the upload
                // view.
                windowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                // Starts locating directly when location permissions are already granted,
                // otherwise asks for them first.
                requestLocationPermissions();
            }

            @Override
            public void onFileClick() {
                view_upload.chooseFile(getActivity(), 0);
            }

            @Override
            public void onPostAfter(List<AttachDto> files) {
                // inType 1 is set only by save(0); this path calls levelCustomer with the
                // reception of saveCustomerBean.
                if (saveCustomerBean.getInType() == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Crm4SaveCustomerBean bean = new Crm4SaveCustomerBean();
                    bean.setInType(1);
                    bean.setInTime(sdf.format(new Date()));
                    bean.setFshopid(saveCustomerBean.getFshopid());
                    bean.setFnavusrid(saveCustomerBean.getFnavusrid());
                    if (!TextUtils.isEmpty(saveCustomerBean.getCustomerName())) {
                        bean.setCustomerName(saveCustomerBean.getCustomerName());
                    }
                    if (!TextUtils.isEmpty(saveCustomerBean.getSexType())) {
                        bean.setSexType(saveCustomerBean.getSexType());
                    }
                    Request.CRMALL4_0.levelCustomer(getContext(), Crm4CheckInBaseInfoFragment.this, saveCustomerBean.getReception());
                } else {
                    // The activity completes the bean with the rest of the form; a null result
                    // ends the save and hides the loading dialog.
                    Crm4SaveCustomerBean bean = mActivity.getMoreBean(saveCustomerBean);
                    if (bean != null) {
                        // 上传信息
                        bean.setLocation(view_upload.getLocation());
                        // Attaches uploaded files only when the list is not empty.
                        if (files != null && files.size() != 0) {
                            bean.setAttachInfos(files);
                        }
                        // Portrait tags stored under "CheckInCustomerProfileBean" are copied as
                        // index, code and name; afterSaveCustom deletes that key after a
                        // successful save in the reception path.
                        List<ProfileItemsBean> customerprofileLsit = Hawk.get("CheckInCustomerProfileBean", null);
                        if (customerprofileLsit != null) {
                            List<Crm4SaveCustomerBean.Protraits> protraits = new ArrayList<>();
                            for (ProfileItemsBean bb : customerprofileLsit) {
                                Crm4SaveCustomerBean.Protraits protraits1 = new Crm4SaveCustomerBean.Protraits();
                                protraits1.setIndex(bb.getIndex());
                                protraits1.setPortraitCode(bb.getCode());
                                protraits1.setPortraitName(bb.getName());
                                protraits.add(protraits1);
                            }
                            bean.setProtraits(protraits);
                        }
                        // For view types other than 4, when AppCrmVersions allows it, wish goods
                        // are appended to the reception: type 2 parses checkInStatus.wishJsonArray
                        // as cart entries, other types copy the current reception record's wish
                        // list; both map lot number, price, goods id, quantity and goods type
                        // field by field.
                        if (checkInStatus.viewType != 4) {
                            if (AppCrmVersions.isCanUse(1.0, 0.0)) {
                                if (checkInStatus.viewType == 2) {
                                    if (!TextUtils.isEmpty(checkInStatus.wishJsonArray)) {
                                        List<ShoppingCarEntity> wishs = new Gson().fromJson(checkInStatus.wishJsonArray, new TypeToken<List<ShoppingCarEntity>>() {
                                        }.getType());
                                        for (ShoppingCarEntity wish : wishs
                                        ) {
                                            Crm4SaveCustomerBean.WishGoodList wishGood = new Crm4SaveCustomerBean.WishGoodList();
                                            wishGood.setCstLotNo(wish.getFcustid());
                                            wishGood.setPrice(wish.getFcstafup());
                                            wishGood.setGoodsid(wish.getfGoodsID());
                                            wishGood.setQty(wish.getfQty());
                                            wishGood.setGoodsType(wish.getFcartgoodstype());
                                            bean.getReception().getWishGoodList().add(wishGood);
                                        }
                                    }
                                } else {
                                    for (XhkdEntity wish : ReceptionManger.getInstance().currentRptBean.getWishGoodList()
                                    ) {
                                        Crm4SaveCustomerBean.WishGoodList wishGood = new Crm4SaveCustomerBean.WishGoodList();
                                        wishGood.setCstLotNo(wish.getCstLotNo());
                                        wishGood.setPrice(wish.getCustomUp());
                                        wishGood.setGoodsid(wish.getFgoodsid());
                                        wishGood.setQty(wish.getFqty());
                                        wishGood.setGoodsType(wish.getfCartGoodsType());
                                        bean.getReception().getWishGoodList().add(wishGood);
                                    }
                                }
                            }
                            if (AppCrmVersions.isCrm4()) {
                                if (checkInStatus.viewType == 1) {
                                    // 接待保存
                                    bean.getReception().setIfreception("1");
                                }
                            }
                        }
                        // Sent with request code 2006; success hands that reply to afterSaveCustom
                        // with what 2, and fail shows the error and hides the dialog.
                        Request.saveCrm4Customer(getContext(), bean, 2006, Crm4CheckInBaseInfoFragment.this);
                    } else {
                        mActivity.hideLoadDialog();
                    }
                }
            }

            @Override
            public boolean onPostBefore() {
                // Shows the loading dialog, then builds saveCustomerBean; a null bean from a
                // failed check or any exception hides the dialog and returns false.
                mActivity.showLoadDialog();
                try {
                    // Button type 1 runs the strict required-field checks in save; 0 skips them
                    // and marks the bean as inType 1.
                    int buttonType = mActivity.getButtonType();
                    saveCustomerBean = save(buttonType);
                    if (saveCustomerBean == null) {
                        mActivity.hideLoadDialog();
                        return false;
                    } else {
                        return true;
                    }
                } catch (Exception ex) {
                    mActivity.hideLoadDialog();
                    return false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what onCreateView started: the location client, the upload widget, the 2-second
        // sync, the view bindings and the EventBus subscription.
        destroyLocation();
        if (view_upload != null) {
            view_upload.destory();
        }
        // Without this the runnable would keep reposting and reading views after they are unbound.
        saveHandle.removeCallbacks(runnable);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    ////////////////////////////////////////////////////////////////
    @OnClick({R.id.ll_checkin_time, R.id.rl_location, R.id.ll_customer_source, R.id.ll_decorate_time, R.id.rl_door_type, R.id.ll_customer_rating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_checkin_time:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_checkin_time))
                    showTimePicker1();
                break;
            case R.id.rl_location:
                if (!DoubleClickU.isFastDoubleClick(R.id.rl_location)) {
                    CustomerStoreDataUtil.PcdDataStore pcdStore = null;
                    // Polls the region store synchronously, without pausing between polls, until
                    // the background thread has built it; when it is still null at poll index
                    // 10000 a please-wait toast is shown instead. A store with no provinces shows
                    // a failure toast.
                    for (int i = 0; ; i++) {
                        pcdStore = storeDataUtil.getPcdStore();
                        //需要判断是否获取到了省市区列表
                        if (pcdStore != null) {
                            List<PcdDataBean> provinceList = pcdStore.getProvinceList();
                            if (provinceList.size() > 0) {
                                // Opens the dialog preselected with the current province, city and
                                // district.
                                pcdDialog.initData(provinceList,
                                        checkInStatus.provinceBean,
                                        pcdStore.getCityList(),
                                        checkInStatus.cityBean,
                                        pcdStore.getDistrictList(),
                                        checkInStatus.districtBean);
                                pcdDialog.show();
                            } else {
                                MyToast.showCaveatToast(mActivity, "获取省数据失败");
                            }
                            break;
                        } else {
                            if (i >= 10000) {
                                MyToast.showCaveatToast(mActivity, "获取省市区数据中，请稍候......");
                                break;
                            }
                        }

                    }
                }
                break;
            case R.id.ll_customer_source:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_customer_source)) {
                    // Reads the sources from the store on each tap; an empty list makes
                    // showCustomerOptions fetch them.
                    customResOptionBeanList = optionStore.getCustCrm4SourceTypes();
                    showCustomerOptions(true, "");
                }
                break;
            case R.id.ll_decorate_time:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_decorate_time))
                    showTimePicker2();
                break;
            case R.id.rl_door_type:
                if (!DoubleClickU.isFastDoubleClick(R.id.rl_door_type))
                    showDoorOptions(true);
                break;
            case R.id.ll_customer_rating:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_customer_rating)) {
                    // With no ratings loaded the tap fetches them, and success opens the dialog;
                    // otherwise the dialog opens at once.
                    if (ratingList == null || ratingList.size() == 0) {
                        showCstRatings(true, "");
                    } else {
                        showCstRatings(false, "");
                    }
                }
                break;
        }
    }

    /**
     * 显示选择的客户来源
     *
     * @param networkRequire 是否需要从网络获取数据。
     * @param msg            网络获取失败时提示的msg
     */
    private void showCustomerOptions(boolean networkRequire, String msg) {
        // With no options, networkRequire true fetches them; false shows msg or a default text,
        // which is the path success and fail take so an empty reply does not trigger another
        // request.
        if (customResOptionBeanList == null || customResOptionBeanList.size() == 0) {
            if (networkRequire) {
                mActivity.showLoadDialog();
                Request.getCustomerSourceTypes(mActivity, GET_OPTION_FROM, this);
            } else {
                msg = msg == null || msg.trim().equals("") ? "未获取到可选的来源数据" : msg;
                MyToast.showToast(getContext(), msg);
            }
        } else {
            ArrayList<TabBean> tabBeanList = new ArrayList<>();
            // Marks the source whose value equals the current one with flag 1 and the rest with 0.
            if (checkInStatus.cSourceBean != null && !checkInStatus.cSourceBean.getValue().equals("")) {
                String keys = checkInStatus.cSourceBean.getValue();
                for (int i = 0; i < customResOptionBeanList.size(); i++) {
                    CustomerSourceBean b = customResOptionBeanList.get(i);
                    if (keys.equals(b.getValue()))
                        tabBeanList.add(new TabBean(b.value, b.text, b.url, b.label, 1));
                    else
                        tabBeanList.add(new TabBean(b.value, b.text, b.url, b.label, 0));
                }
            } else {
                for (int i = 0; i < customResOptionBeanList.size(); i++) {
                    CustomerSourceBean b = customResOptionBeanList.get(i);
                    tabBeanList.add(new TabBean(b.value, b.text, b.url, b.label, 0));
                }
            }
            csDialog.initData(tabBeanList, new CustSourceView.CallBack() {
                @Override
                public void sure(TabBean tabBean) {
                    // A source with an empty url is final: it replaces the current source and
                    // clears any introducer. A source with a url needs a person: the tab is kept
                    // in tmTBean and SelectPeopleActivity opens with request code 985, answered in
                    // onActivityResult.
                    if (tabBean.getUrl().equals("")) {
                        checkInStatus.setcSourceBean(CustomerSourceBean.TabBeanToBean(tabBean));
                        tv_customer_souce.setText(tabBean.getName());
                        checkInStatus.setSoucePeople(null);
                        csDialog.dismiss();
                    } else {
                        tmTBean = tabBean;
                        SelectPeopleActivity.start(mActivity, 0, tabBean.getUrl(), tabBean.getLabel(), checkInStatus.getSoucePeople(), 985);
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

    /**
     * Builds the address as region text plus building name plus floor parts and writes it into
     * both the address field and checkInStatus.floor.
     */
    public void getAddressDetail() {
        try {
            String area = tv_pcd.getText().toString().trim();
            // A null house type adds no building name.
            area = checkInStatus.houseType == null ? area : area + checkInStatus.houseType.getBuildName();
            // With the floor row visible each non-empty part gets a suffix: dong text that
            // contains Chinese is kept as typed, otherwise "栋" is appended; ceng gets "层" and fang
            // "房". E.g. region R, building B, dong "3", ceng "12", fang "1201" give
            // "RB3栋12层1201房".
            if (floors.getVisibility() == View.VISIBLE) {
                if (!ed_dong.getText().toString().equals("")) {
                    String dong = ed_dong.getText().toString().trim();
                    if (ComTools.isIncludeChinese(dong)) {
                        area += dong;
                    } else
                        area += dong + "栋";
                }
                if (!ed_ceng.getText().toString().equals("")) {
                    area += ed_ceng.getText().toString() + "层";
                }
                if (!ed_fang.getText().toString().equals("")) {
                    area += ed_fang.getText().toString() + "房";
                }
                checkInStatus.floor = area + "";
                et_address.setText(area);
            } else {
                // With the floor row hidden, keeps what the user typed after the prefix: the
                // prefix is removed from the current text and the rest appended unless the prefix
                // already contains it. E.g. prefix "RB" and text "RB No.5" give "RB No.5"; empty
                // text leaves "", which the prefix contains, so only the prefix is set.
                String oldAddr = et_address.getText().toString();
                String detailAddr = oldAddr.replace(area, "");
                if (!area.contains(detailAddr)) {
                    checkInStatus.floor = area + detailAddr;
                    et_address.setText(checkInStatus.floor);
                } else {
                    checkInStatus.floor = area;
                    et_address.setText(area);
                }
            }
            // Moves the cursor to the end of the rebuilt address.
            et_address.setSelection(et_address.getText().toString().length());
        } catch (Exception ex) {
            // An exception while building leaves the address field blank.
            et_address.setText("");
        }
    }

    private View.OnClickListener textListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_dcf_cover:
                    // Prompts only when no building is chosen and the house type is not "自建房", the
                    // one type that needs no building.
                    if (checkInStatus.houseType.getBuildName().equals("") && !checkInStatus.houseType.getName().equals("自建房")) {
                        MyToast.showToast(mActivity, "请先选择" + checkInStatus.houseType.getName() + "的具体楼盘");
                    }
                    break;
            }
        }
    };

    /**
     * 选择时间
     */
    private void showTimePicker1() {
        OptionsViewUtils.choiceBeforeDate(
                getContext(),
                20,
                tvCheckinTime.getText().toString(),
                new OptionsViewUtils.OptionsSelectTimeListener() {
                    @Override
                    public void returnDate(Date date) {
                        // The picked time is stored as "yyyy-MM-dd HH:mm", without the seconds of
                        // the default set in initViewData.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        checkInStatus.inTime = sdf.format(date);
                        tvCheckinTime.setText(checkInStatus.inTime);
                    }
                },
                new boolean[]{true, true, true, true, true, false}
        );

    }

    private void showCstRatings(boolean networkRequire, String msg) {
        if (networkRequire) {
            // Requests the "cstlv" option list with GET_CST_RATING; success parses it into
            // ratingList and calls back here with networkRequire false.
            AsyncUtils.get(mActivity, UserInfo.GET_OPTION + "cstlv", GET_CST_RATING, this);
        } else {
            if (ratingList == null || ratingList.size() == 0) {
                MyToast.showFailToast(mActivity, msg);
            } else {
                ratDialog.initData(ratingList, true, new MultChoiceView.CallBack() {
                    @Override
                    public void sure(List<Crm4BaseData> list) {
                        // Takes the first element of the returned list, and an empty list keeps
                        // the previous rating; the label shows the rating only when its checked
                        // code is 1 and is blanked otherwise, which save reads as no rating.
                        if (list.size() > 0) {
                            checkInStatus.cstRating = list.get(0);
                        }
                        if (checkInStatus.cstRating != null) {
                            if (checkInStatus.cstRating.getCheckedCode() == 1) {
                                tv_cst_rating.setText(checkInStatus.cstRating.getValue());
                            } else {
                                tv_cst_rating.setText("");
                            }
                        }
                        ratDialog.dismiss();
                    }

                    @Override
                    public void cancle() {
                        ratDialog.dismiss();
                    }
                });
            }
            ratDialog.show();
        }
    }

    /**
     * 选择装修时间（年月）
     */
    private void showTimePicker2() {
        OptionsViewUtils.choiceLaterDate(
                getContext(),
                20,
                tvDecorateTime.getText().toString(),
                new OptionsViewUtils.OptionsSelectTimeListener() {
                    @Override
                    public void returnDate(Date date) {
                        // Stored as "yyyy-MM", the same year-month form used when restoring a
                        // draft.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                        checkInStatus.decorateTime = sdf.format(date);
                        tvDecorateTime.setText(checkInStatus.decorateTime);
                    }
                },
                new boolean[]{true, true, false, false, false, false}
        );
    }

    @Override
    public void backProfileBeans(List<HouseTypeBean> lists) {
        // The house type widget hands its list here; initPcdView and onActivityResult edit entries
        // of this list and push it back with updateHTView.
        checkInStatus.houseTypeBeanList = lists;
    }

    //选则房屋类型
    @Override
    public void onChangeSeled(HouseTypeBean bean) {
        // "自建房" clears and hides the floor fields; another type shows them, clears them when the
        // building is unset or not part of the address, and opens Crm4SelectBuildActivity for the
        // chosen region when a city with an id other than "0" is set; the pick returns in
        // onActivityResult.
        checkInStatus.setHouseType(bean);
        if (bean.getName().equals("自建房")) {
            ed_dong.setText("");
            ed_ceng.setText("");
            ed_fang.setText("");
            floors.setVisibility(View.GONE);
        } else {
            if (bean.getBuildName().equals("") || !et_address.getText().toString().contains(bean.getBuildName())) {
                ed_dong.setText("");
                ed_ceng.setText("");
                ed_fang.setText("");
            }
            floors.setVisibility(View.VISIBLE);
            if (checkInStatus.cityBean != null && !checkInStatus.cityBean.getId().equals("0")) {
                Crm4SelectBuildingBean selectBuildingBean = new Crm4SelectBuildingBean();
                // Reads province and district without null checks; initViewData, the region dialog
                // and the building picker set all three region beans together.
                selectBuildingBean.setProvinceId(checkInStatus.provinceBean.getId());
                selectBuildingBean.setCityId(checkInStatus.cityBean.getId());
                selectBuildingBean.setDistrictId(checkInStatus.districtBean.getId());
                selectBuildingBean.setProvinceName(checkInStatus.provinceBean.getName());
                selectBuildingBean.setCityName(checkInStatus.cityBean.getName());
                selectBuildingBean.setDistrictName(checkInStatus.districtBean.getName());
                selectBuildingBean.setHouseType(checkInStatus.houseType.getCode());
                Crm4SelectBuildActivity.startTActivity(mActivity, selectBuildingBean, 0, 0);
            }
        }
    }

    private void showDoorOptions(boolean isNetwork) {
        if (isNetwork) {
            // Both branches open the same picker; the picked array replaces stcwyt, whose first
            // five entries save reads as room, living room, kitchen, toilet and balcony.
            FiveWheelTool.showDoorsOptions(mActivity, checkInStatus.stcwyt, new FiveWheelTool.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int[] data, String fromStr) {
                    checkInStatus.stcwyt = data;
                    tvDoorType.setText(fromStr);
                }
            });
        } else {
            FiveWheelTool.showDoorsOptions(mActivity, checkInStatus.stcwyt, new FiveWheelTool.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int[] data, String fromStr) {
                    checkInStatus.stcwyt = data;
                    tvDoorType.setText(fromStr);
                }
            });
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    public Crm4SaveCustomerBean save(int from) {
        // Copies the latest field text into checkInStatus, runs the required-field checks when
        // from is 1 (each failure shows a toast and returns null), then builds the bean; from 0
        // skips the checks and sets inType 1.
        checkInStatus.customerName = etName.getText().toString();
        checkInStatus.phone = etPhone.getText().toString();
        checkInStatus.suixingNumber = "" + numberView.getValue();
        checkInStatus.floor = et_address.getText().toString();

        checkInStatus.square = etSquare.getText().toString();
        if (from == 1) {//严格检查必填项
            isMustSelectCustSource = Hawk.get(Tokens.CRM4_REQUIRED_CUSTSOURCE, "0");
            // Checks the source label text, not cSourceBean.
            if (isMustSelectCustSource.equals("1") && TextUtils.isEmpty(tv_customer_souce.getText().toString())) {
                MyToast.showToast(getContext(), "请选择客户来源");
                return null;
            }
            if (TextUtils.isEmpty(checkInStatus.customerName)) {
                MyToast.showToast(getContext(), "请填写客户姓名");
                return null;
            }
            isMustInputMobile = Hawk.get(Tokens.CRM4_REQUIRED_MOBILE, "1");
            // Every stored value other than "0" makes the phone required; a phone entered anyway
            // must still pass the China phone format check.
            if (!(isMustInputMobile.equals("0"))){
                if (TextUtils.isEmpty(checkInStatus.phone)) {
                    MyToast.showToast(getContext(), "请填写客户手机号");
                    return null;
                }
            }
            if (!TextUtils.isEmpty(checkInStatus.phone)) {
                if (!CommonUtils.isChinaPhoneLegal(checkInStatus.phone)) {
                    MyToast.showToast(getContext(), "请输入正确的手机格式");
                    return null;
                }
            }
            // At least one terminal project must be selected in strict mode.
            if (checkInStatus.terminalBeans == null || checkInStatus.terminalBeans.size() == 0) {
                MyToast.showToast(getContext(), "请选择终端项目");
                return null;
            }

            // The null guard for houseType comes after these checks, so a null house type throws
            // here; onPostBefore catches that and returns false.
            if (!checkInStatus.houseType.getCode().equals("0") && !checkInStatus.houseType.getName().equals("自建房")) {
                if (checkInStatus.houseType.getBuildName().equals("")) {//选择了自建房则不需要选择楼盘
                    MyToast.showToast(getContext(), "请选择具体" + checkInStatus.houseType.getName());
                    return null;
                }
            }

        }

        checkInStatus.require = etRequest.getText().toString();

        Crm4SaveCustomerBean bean = new Crm4SaveCustomerBean();
        bean.setCustomerName(checkInStatus.customerName);
        bean.setInTime(checkInStatus.inTime);
        if (checkInStatus.cSourceBean != null) {
            bean.setCustSourceType(checkInStatus.cSourceBean.getValue());
        }
        if (checkInStatus.soucePeople != null) {
            bean.setIntroducerId(checkInStatus.soucePeople.getId());
            bean.setIntroducer(checkInStatus.soucePeople.getName());
        }
        bean.setSexType(checkInStatus.sexType);
        bean.setAgeType(checkInStatus.ageCode);
        // A rating is sent only while its label shows text.
        if (!tv_cst_rating.getText().toString().trim().equals("")) {
            bean.setCstLevel(checkInStatus.cstRating.getTypecode());
            bean.setCstLevelName(checkInStatus.cstRating.getValue());
        }
        bean.setCustIntentType(checkInStatus.intent);

        if (checkInStatus.houseType == null) {
            checkInStatus.houseType = new HouseTypeBean();
        }
        bean.setHouseType(checkInStatus.houseType.getCode());
        bean.setBuildID(checkInStatus.houseType.getBuildId());
        bean.setBuildName(checkInStatus.houseType.getBuildName());
        bean.setNumber(checkInStatus.suixingNumber);

        bean.setHouseAddress(checkInStatus.floor);
        bean.setHouseFloor(checkInStatus.ceng);
        bean.setbNumName(checkInStatus.dong);
        bean.setRoomNo(checkInStatus.fang);

        bean.setPhone(checkInStatus.phone);
        // Missing region parts are sent as "0".
        bean.setProvinceID(checkInStatus.provinceBean == null ? "0" : checkInStatus.provinceBean.getId());
        bean.setCityID(checkInStatus.cityBean == null ? "0" : checkInStatus.cityBean.getId());
        bean.setDistrictID(checkInStatus.districtBean == null ? "0" : checkInStatus.districtBean.getId());

        // stcwyt must hold at least five entries; indices 0 to 4 feed room, living room, kitchen,
        // toilet and balcony.
        bean.setRoom(checkInStatus.stcwyt[0]);
        bean.setLivingRoom(checkInStatus.stcwyt[1]);
        bean.setKitchen(checkInStatus.stcwyt[2]);
        bean.setToilet(checkInStatus.stcwyt[3]);
        bean.setBalcony(checkInStatus.stcwyt[4]);
        if (!TextUtils.isEmpty(checkInStatus.square)) {
            bean.setHouseSize(checkInStatus.square);
        }
        bean.setEstimateDate(checkInStatus.decorateTime);

        if (checkInStatus.terminalBeans == null) {
            checkInStatus.terminalBeans = new HashMap<>();
        }
        // Joins the selected terminal names with commas and collects their values into a JSON
        // array, e.g. names A and B give "A,B" after the trailing comma is cut, with "2" as the
        // package type; order follows the map's iteration.
        String terminal = "";
        JSONArray terminalJsonArray = new JSONArray();
        for (Map.Entry<String, TagsItemBean> item : checkInStatus.terminalBeans.entrySet()) {
            TagsItemBean tagsItemBean = item.getValue();
            terminal += tagsItemBean.getName() + ",";
            terminalJsonArray.put(tagsItemBean.getValue());
        }
        if (terminal.contains(",")) {
            terminal = terminal.substring(0, terminal.length() - 1);
        }

        bean.setPackageType(checkInStatus.terminalBeans.size() + "");
        bean.setPackageTypePrj(terminal);
        bean.setPackageTypeStr(terminalJsonArray.toString());
        if (from == 0) {
            bean.setInType(1);
        }

        Crm4SaveCustomerBean.IntentionProductBean intentionProductBean = new Crm4SaveCustomerBean.IntentionProductBean();
        // Series and styles are sent as ids, while others are sent as names.
        List<String> series = new ArrayList<>();
        if (checkInStatus.series != null && checkInStatus.series.size() > 0) {
            for (IntentItemBean b : checkInStatus.series
            ) {
                series.add(b.getId());
            }
        }
        intentionProductBean.setSeries(series);

        List<String> styles = new ArrayList<>();
        if (checkInStatus.styles != null && checkInStatus.styles.size() > 0) {
            for (IntentItemBean b : checkInStatus.styles
            ) {
                styles.add(b.getId());
            }
        }
        intentionProductBean.setStyles(styles);

        List<String> others = new ArrayList<>();
        if (checkInStatus.others != null && checkInStatus.others.size() > 0) {
            for (IntentItemBean b : checkInStatus.others
            ) {
                others.add(b.getName());
            }
        }
        intentionProductBean.setCustom(others);
        bean.setIntentionProduct(intentionProductBean);

        checkInStatus.bugget = etBugget.getText().toString();
        if (!TextUtils.isEmpty(checkInStatus.bugget)) {
            bean.setBudget(checkInStatus.bugget);
        }
        bean.setNeeds(checkInStatus.require);

        return bean;
    }

    @Override
    public void success(int code, JSONObject data) {
        // Dispatches on the request code: customer sources, ratings, the 1693 terminal entries,
        // the 4011 and 2006 save replies, and the age and intent option lists.
        Gson gson = new Gson();
        if (code == GET_OPTION_FROM) {
            try {
                HeadBean headBean = JsonUtils.getHeadBean(data.toString());
                // Only msgCode 0 is treated as success; any other code shows the server's failure
                // text.
                if (headBean.getMsgCode() == 0) {
                    if (!headBean.getData().equals("")) {
                        List<CustomerSourceBean> beans = gson.fromJson(headBean.getData(), new TypeToken<List<CustomerSourceBean>>() {
                        }.getType());
                        if (beans != null && beans.size() > 0) {
                            customResOptionBeanList = beans;
                            // Called with networkRequire false so the options open without another
                            // request.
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
            // Hides the loading dialog shown by showCustomerOptions whatever the outcome.
            mActivity.hideLoadDialog();
        } else if (code == GET_CST_RATING) {
            try {
                HeadBean headBean = JsonUtils.getHeadBean(data.toString());
                if (headBean.getMsgCode() == 0) {
                    JSONArray array = null;
                    try {
                        // Expects data to be an object holding a "list" array; a parse failure
                        // leaves array null and shows the empty-list message.
                        array = new JSONObject(headBean.getData()).getJSONArray("list");
                    } catch (Exception ex) {
                        ex.fillInStackTrace();
                    }
                    if (array != null && array.length() > 0) {
                        List<Crm4BaseData> beans = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each entry becomes a Crm4BaseData of its code and name, with its
                            // index as sort order.
                            OptionBean bean = gson.fromJson(array.getString(i), OptionBean.class);
                            Crm4BaseData item = new Crm4BaseData(bean.getCode(), bean.getName());
                            item.setSort(bean.getIndex());
                            beans.add(item);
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
            mActivity.hideLoadDialog();
        } else if (code == 1693) {
            velmerex.crm3.tools.JsonUtils.analysisJsonHead(data.toString(), new velmerex.crm3.tools.JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String result) {
                    // Rebuilds the terminal tags from the result array with id as code plus name
                    // and value; a JSON error keeps the entries read so far, which are still
                    // cached and shown.
                    terminalBeanList = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(result);
                        int[] colores = new int[]{R.color.text, R.color.white};
                        int[] colorsbg = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
                        for (int i = 0; i < array.length(); i++) {
                            TerminalBean tBean = gson.fromJson(array.getString(i), TerminalBean.class);
                            TagsItemBean tagBean = new TagsItemBean();
                            tagBean.setCode(tBean.getId());
                            tagBean.setName(tBean.getName());
                            tagBean.setValue(tBean.getValue());
                            tagBean.setColorId(colores);
                            tagBean.setColorbgId(colorsbg);
                            tagBean.setChecked(false);
                            terminalBeanList.add(tagBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Caches the list so later openings read it from the store instead of
                    // requesting it.
                    CustomerStoreDataUtil.getInstance().getOptionStore().setTerminals(terminalBeanList);
                    setTerminalView();
                }

                @Override
                public void backInFailure(String msg) {
                    mActivity.hideLoadDialog();
                }
            });

        } else if (code == 4011) {
            // The reply for 4011 goes to afterSaveCustom with what 1 and the reply for 2006 with
            // what 2.
            afterSaveCustom(gson, data, 1);
        } else if (code == 2006) {
            afterSaveCustom(gson, data, 2);
        } else if (code == 2006) {
            BaseResultBean<String> baseResultBean = gson.fromJson(data.toString(), new TypeToken<BaseResultBean<String>>() {
            }.getType());
            if (baseResultBean.getData() != null) {
                MyToast.showToast(getContext(), "来店登记成功");
                getActivity().finish();
            }
        } else {
            switch (code) {
                case GET_OPTION_AGE: {
                    BaseResultBean<ListBean<OptionBean>> baseResultBean = gson.fromJson(data.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                    }.getType());
                    ListBean<OptionBean> bean = baseResultBean.getData();
                    // from 1 caches the list and builds the view without requesting again.
                    initAgesView(1, bean.getList());
                    break;
                }
                case GET_OPTION_INTENT: {
                    BaseResultBean<ListBean<OptionBean>> baseResultBean = gson.fromJson(data.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                    }.getType());
                    ListBean<OptionBean> bean = baseResultBean.getData();
                    initCustomerIntentView(1, bean.getList());
                    break;
                }
            }
        }
    }

    /**
     * On msgcode 0 it broadcasts EVENT_SAVECILENTSUCCESS, then branches on view type: 4 opens the
     * customer screen with the new customer id, 0 finishes for what 1 or goes to the customer list
     * for what 2, and others update the current reception record, stop its recording, hide the
     * floating control and go to the list. Any other msgcode shows the reply's data as the error
     * text.
     */
    private void afterSaveCustom(Gson gson, JSONObject data, int what) {
        BaseResultBean bean = gson.fromJson(data.toString(), new TypeToken<BaseResultBean>() {
        }.getType());
        if (bean != null && bean.getMsgcode() == 0) {
            EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_SAVECILENTSUCCESS));
            if (checkInStatus.viewType == 4) {
                MyToast.showToast(getContext(), "添加客户成功");

                Intent intent = new Intent();
                intent.putExtra("bool_from_add", true);
                String customerId = "";
                try {
                    // A missing customerId leaves an empty string in the intent.
                    customerId = data.getJSONObject("data").getString("customerId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("data_customerid", customerId);
                IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, true, 0);
            } else if (checkInStatus.viewType == 0) {
                if (what == 1) {
                    MyToast.showToast(getContext(), "已离店");
                    mActivity.finish();
                } else {
                    MyToast.showToast(getContext(), "客户登记成功");
                    Intent intent = new Intent();
                    goToCustomListActivity(intent);
                }
            } else {
                String customerid = "";
                // Uses the name from saveCustomerBean built in onPostBefore.
                ReceptionManger.getInstance().currentRptBean.setClientName(saveCustomerBean.getCustomerName());
                if (what == 1) {
                    // what 1 marks the reception type "1" and reads the customer id from data
                    // itself.
                    ReceptionManger.getInstance().currentRptBean.setType("1");
                    customerid = bean.getData().toString();
                    ReceptionManger.getInstance().currentRptBean.setCustomerId(customerid);
                } else {
                    // what 2 deletes the cached profile tags and marks the reception type "0".
                    Hawk.delete("CheckInCustomerProfileBean");
                    ReceptionManger.getInstance().currentRptBean.setType("0");
                    try {
                        // In crm4 mode data is an object holding customerId and receptionId;
                        // otherwise data is the customer id itself.
                        if (AppCrmVersions.isCrm4()) {
                            customerid = data.getJSONObject("data").getString("customerId");
                            ReceptionManger.getInstance().currentRptBean.setCustomerId(customerid);
                            ReceptionManger.getInstance().currentRptBean.setId(data.getJSONObject("data").getString("receptionId"));
                        } else {
                            customerid = bean.getData().toString();
                            ReceptionManger.getInstance().currentRptBean.setCustomerId(customerid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The history record is added and uploads requested only after the audio encoding
                // finishes, inside the callback.
                ReceptionManger.getInstance().stopRecord(new ReceptionManger.RptMangerInterface() {
                    @Override
                    public void encodeAudioFinsh() {
                        ReceptHistoryDataManger.getInstance().addRecord(ReceptionManger.getInstance().currentRptBean);
                        ReceptHistoryDataManger.getInstance().requestUploadAllFile(mActivity);
                    }
                });
                FloatActionController.getInstance().hide();
                FloatActionController.getInstance().stopMonkServer(mActivity);
                if (checkInStatus.viewType == 1) {
                    MyToast.showToast(getContext(), "已成功登记客户并加入心愿单");
                } else if (checkInStatus.viewType == 2) {
                    MyToast.showToast(getContext(), "加入心愿单成功");
                }
                Intent intent = new Intent();
                intent.putExtra("bool_from_add", true);
                intent.putExtra("data_customerid", customerid);
                goToCustomListActivity(intent);
            }
        } else {
            MyToast.showToast(getContext(), (CharSequence) bean.getData());
            mActivity.hideLoadDialog();
        }
    }

    @Override
    public void fail(int from, int code, Header[] headers, Throwable error, JSONObject msg) {
        // Turns the failure into display text once, then per request code hides the loading dialog
        // and runs a fallback that does not request again.
        String failmsg = AsyncUtils.showFailText(code, error, msg);
        switch (from) {
            case 1693:
                mActivity.hideLoadDialog();
                break;
            case 2006:
                if (!TextUtils.isEmpty(failmsg)) {
                    ToastUtil.show(mActivity, failmsg);
                }
                mActivity.hideLoadDialog();
                break;
            case 4011:
                if (!TextUtils.isEmpty(failmsg)) {
                    ToastUtil.show(mActivity, failmsg);
                }
                mActivity.hideLoadDialog();
                break;
            case GET_OPTION_FROM:
                // Cleared so showCustomerOptions takes the empty branch and shows failmsg instead
                // of fetching again.
                customResOptionBeanList = null;
                showCustomerOptions(false, failmsg);//从服务器请求出错
                mActivity.hideLoadDialog();
                break;
            case GET_OPTION_AGE: {
                // from 1 with null stores nothing usable and leaves the age view unbuilt without
                // requesting again.
                initAgesView(1, null);
                break;
            }
            case GET_OPTION_INTENT: {
                initCustomerIntentView(1, null);
                break;
            }
            case GET_OPTION_DOORTYPE: {
                // Opens the door picker anyway, without network data.
                showDoorOptions(false);
                break;
            }
            case GET_CST_RATING: {
                // Uses a default text when the failure produced none.
                String msgs = TextUtils.isEmpty(failmsg) ? "请求客户等级数据出错" : failmsg;
                MyToast.showToast(getContext(), msgs);
                break;
            }
        }
    }

    private void goToCustomListActivity(Intent intent) {
        try {
            // Closes the recording and wish list screens through their static finish helpers
            // before opening the customer screen; exceptions are swallowed.
            CheckInRecordingActivity.FinishRecordingActivity();
            WishListActivity.FinishWishListActivity();
            IntentStartActivityUtils.startMyCustomActivity(mActivity, intent, true, 0);
        } catch (Exception e) {
        }
    }

    /////////////////////////////////////////////////获取权限////////////////////////////////////////////
    private void requestPermissions() {
        // Stops at the first permission not granted; when one is missing both are requested
        // together with VOICE_REQUEST_CODE, otherwise isVoiceGrant is set at once.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        int type = 0;
        for (String permission : permissions
        ) {
            type = ContextCompat.checkSelfPermission(getContext(), permission);
            if (type != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
        if (type != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, permissions, VOICE_REQUEST_CODE);
        } else {
            isVoiceGrant = true;
        }
    }

    private void requestLocationPermissions() {
        // Same check as requestPermissions for coarse and fine location; when both are granted
        // locating starts at once.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        int type = 0;
        for (String permission : permissions
        ) {
            type = ContextCompat.checkSelfPermission(getContext(), permission);
            if (type != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
        if (type != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, permissions, LOCATION_REQUEST_CODE);
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions of a pair must be granted; fewer than two results count as a denial.
        if (requestCode == VOICE_REQUEST_CODE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        }
        if (requestCode == LOCATION_REQUEST_CODE) {
            // A location denial changes nothing, so the location text keeps its last value.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }


    public void post() {

        // Starts a save through the upload widget; the listener set in initUploadView builds and
        // sends the bean.
        view_upload.postFile();

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private void initLocation() {
        // Created once per view; startLocation reuses this client and option, and destroyLocation
        // releases them.
        locationClient = new AMapLocationClient(mActivity);
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // Shows the loading dialog that locationListener dismisses when a fix or error arrives.
        if (mActivity.mLoadingDialog != null && !mActivity.mLoadingDialog.isShowing()) {
            mActivity.mLoadingDialog.show();
        }
        // With GPS off only a toast is shown and no location request starts.
        if (CommonUtils.isOPenGps(mActivity)) {
            // The option is applied again before each start.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    private void destroyLocation() {
        // Nulls the client and option so a second call does nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /////////////////////////////////////////onActivityResult/////////////////////////////////////////////////////
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The building picker's RESULT_OK carries the region beans and the chosen building; a new
        // or "0" id replaces the house type's building and clears the floor fields, then the
        // matching entry of houseTypeBeanList is replaced and the widget refreshed.
        if (requestCode == Crm4SelectBuildActivity.Result_Code) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    checkInStatus.provinceBean = (PcdDataBean) intent.getSerializableExtra("data_province");
                    checkInStatus.cityBean = (PcdDataBean) intent.getSerializableExtra("data_city");
                    checkInStatus.districtBean = (PcdDataBean) intent.getSerializableExtra("data_distrct");
                    tv_pcd.setText(checkInStatus.provinceBean.getName() + checkInStatus.cityBean.getName() + checkInStatus.districtBean.getName() + "");
                    String buildID = intent.getStringExtra("id");
                    // An empty id is treated as "0", i.e. no building.
                    buildID = TextUtils.isEmpty(buildID) ? "0" : buildID;
                    // Choosing the same non-zero building again keeps the floor fields already
                    // typed.
                    if (buildID.equals("0") || !buildID.equals(checkInStatus.houseType.getBuildId())) {
                        checkInStatus.houseType.setBuildId(buildID + "");
                        checkInStatus.houseType.setBuildName(intent.getStringExtra("name") + "");
                        ed_dong.setText("");
                        ed_ceng.setText("");
                        ed_fang.setText("");
                    }
                    for (int i = 0; i < checkInStatus.houseTypeBeanList.size(); i++) {
                        if (checkInStatus.houseTypeBeanList.get(i).getCode().equals(checkInStatus.houseType.getCode())) {
                            checkInStatus.houseTypeBeanList.set(i, checkInStatus.houseType);
                            break;
                        }
                    }
                    viewHouseType.updateHTView(checkInStatus.houseTypeBeanList, checkInStatus.houseType);
                    // The cover stays visible only while no building name is set.
                    if (checkInStatus.houseType.getBuildName().equals("")) {
                        iv_dcf_cover.setVisibility(View.VISIBLE);
                    }else {
                        iv_dcf_cover.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (resultCode==Crm4SelectBuildActivity.Result_Finish){
                if (checkInStatus.houseType.getBuildName().equals("")) {
                    iv_dcf_cover.setVisibility(View.VISIBLE);
                }else {
                    iv_dcf_cover.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 985) {//客户来源返回
            if (resultCode == Activity.RESULT_OK) {
                // tmTBean was stored in showCustomerOptions just before SelectPeopleActivity
                // opened.
                checkInStatus.setcSourceBean(CustomerSourceBean.TabBeanToBean(tmTBean));
                try {
                    PeopleBean bean = intent.getParcelableExtra("data_selected");
                    checkInStatus.setSoucePeople(bean);
                    // Shows the source text and the picked person separated by a space; a missing
                    // person leaves the source set but the label unchanged.
                    tv_customer_souce.setText(checkInStatus.getcSourceBean().getText() + " " + checkInStatus.getSoucePeople().getName());
                } catch (Exception ex) {
                }
                csDialog.dismiss();
            } else if (resultCode == 5) {
                checkInStatus.setcSourceBean(CustomerSourceBean.TabBeanToBean(tmTBean));
                checkInStatus.setSoucePeople(null);
                tv_customer_souce.setText(checkInStatus.getcSourceBean().getText());
                csDialog.dismiss();
            }
        } else if (requestCode == 188) {//获取图片
            if (intent != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                // Only a non-empty selection updates the picture list.
                if (selectList != null && selectList.size() != 0) {
                    view_upload.updateImagesRecyclerView(selectList);
                }
            }
        } else if (requestCode == 1006) {//获取文件
            // Passes the returned intent to the upload widget, which updates its file list.
            view_upload.updateFilesRecyclerView(mActivity,intent);
        }
    }
}
