/*
 * Collects a visiting customer's basic details on a check-in screen and turns them into a
 * SaveCustomerBean when the hosting activity calls save. onCreateView runs the init methods in a
 * fixed order: the draft is read from Hawk in initPcdView and applied in initDraft, after the
 * radio and text listeners exist. Picker rows read cached option lists from CustomerStoreDataUtil.
 * When a list is empty they request it through Request, and the AsyncCallback methods success and
 * fail store the reply and call the show method again with refresh disabled. The chosen values go
 * into the shared CheckInStatus singleton. A Runnable re-posted every two seconds copies the
 * widget text into that singleton, and getAddressDetail rebuilds the address field from the
 * region, building and floor inputs.
 */
package velmerex.crm3.activity.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.tools.DateTools;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CheckInActivity;
import velmerex.crm3.activity.customer.SelectBuildActivity;
import velmerex.crm3.adapter.SimapleAdpter;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CheckInTmpBean;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.bean.ShopGuideBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.widget.EditDealerChoiseShopView;
import velmerex.crm3.widget.NumberAddSubView;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.widget.reception.ReceptionManger;

/**
 * Serves as the callback for its own option requests (AsyncCallback) and for the shop and guide
 * picker (EditDealerChoiseShopView.CallBack), so the results of both come back into this fragment.
 */
public class CheckInBaseInfoFragment extends Fragment implements AsyncUtils.AsyncCallback, EditDealerChoiseShopView.CallBack {
    @BindView(R.id.tv_customer)
    TextView tvCstSource;

    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.tv_decorate_time)
    TextView tvDecorateTime;

    @BindView(R.id.number_view)
    NumberAddSubView numberView;

    @BindView(R.id.view_dcshopview)
    EditDealerChoiseShopView view_dcshopview;

    @BindView(R.id.rb_intent)
    RadioButton rbIntent;
    @BindView(R.id.rb_intent_not_confirm)
    RadioButton rbIntentNotConfirm;
    @BindView(R.id.rb_strong)
    RadioButton rbStrong;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.rg_intent)
    RadioGroup rgIntent;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_door_type)
    TextView tv_door_type;
    @BindView(R.id.ll_personer)
    LinearLayout ll_personer;

    @BindView(R.id.txt_sheng)
    TextView txt_sheng;
    @BindView(R.id.txt_shi)
    TextView txt_shi;
    @BindView(R.id.txt_quyu)
    TextView txt_quyu;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.ll_checkin_time)
    LinearLayout ll_checkin_time;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.tv_family_member)
    TextView tv_family_member;
    @BindView(R.id.ll_family_member)
    LinearLayout ll_family_member;
    @BindView(R.id.et_square)
    EditText etSquare;

    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    @BindView(R.id.ll_house_type_az)
    LinearLayout ll_house_type_az;
    @BindView(R.id.rl_house_type_normal)
    RelativeLayout rl_house_type_normal;

    @BindView(R.id.ll_floors)
    LinearLayout ll_floors;
    @BindView(R.id.rb_zijianfang)
    RadioButton rbZijianfang;
    @BindView(R.id.rb_xiaoqu)
    RadioButton rbXiaoqu;
    @BindView(R.id.rg_house_type)
    RadioGroup rgHouseType;
    @BindView(R.id.ed_dong)
    EditText ed_dong;
    @BindView(R.id.ed_ceng)
    EditText ed_ceng;
    @BindView(R.id.ed_fang)
    EditText ed_fang;
    /**
     * Taken from getActivity() in onCreateView; the family-member flow uses its mLoadingDialog, so
     * this fragment only works inside CheckInActivity.
     */
    private CheckInActivity checkInActivity;
    /**
     * Shared singleton that holds the in-progress check-in values; listeners, the two-second
     * Runnable and save all read or write it.
     */
    private CheckInStatus checkInStatus;
    private CustomerStoreDataUtil storeDataUtil;
    private CustomerStoreDataUtil.OptionStore optionStore;
    private List<OptionBean> customResOptionBeanList;
    private List<OptionBean> houseTypeBeanList;
    private List<OptionBean> levelOptionBeanList;
    private List<OptionBean> doorOptionBeanList;
    private List<OptionBean> ageOptionBeanList;
    private List<OptionBean> familyMemberOptionBeanList;
    private PCDEntity pcdEntity;
    private List<String> provinceStringList;
    private List<String> cityStringList;
    private List<String> districtStringList;
    /**
     * Draft loaded from Hawk under "CheckInTmpBean" in initPcdView; initDraft uses it later, so
     * the order of those two calls matters.
     */
    private CheckInTmpBean tmpBean;
    /**
     * Handler created on the fragment's construction thread; the periodic save Runnable is posted
     * to it and removed in onDestroyView.
     */
    final Handler saveHandle = new Handler();
    Runnable runnable = null; //每隔2秒存储到内存

    /**
     * "0" marks a region part as unset. initPcdView falls back to the user's region when any of
     * the three IDs is still "0", and the pickers write "-1" for a level whose child has not been
     * picked yet.
     */
    private String mProvinceId = "0";
    private String mCityId = "0";
    private String mDistrictId = "0";
    /**
     * Names start as the placeholder labels that getAddressDetail and the pickers treat as
     * "nothing selected".
     */
    private String mProvinceName = "省";
    private String mCityName = "市";
    private String mDistrictName = "";
    /**
     * Only used in initPcdView to build the starting address text from the restored region names.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Set in initView; they decide whether the level and the extra house-type or family-member
     * rows are shown, restored and saved.
     */
    private boolean isAppCrmVersion1_8 = false;
    private boolean isAppCrmVersion1_9 = false;
    private boolean isAz = false;


    /**
     * Request codes passed to Request and matched in success and fail so that each reply reaches
     * the right picker.
     */
    public static final int GET_OPTION_FROM = 2009;
    public static final int GET_OPTION_FAMILYMEMBER = 2012;
    public static final int GET_OPTION_HOUSETYPES = 2013;
    public static final int GET_OPTION_DOORTYPE = 2014;
    public static final int GET_OPTION_LEVEL = 20010;
    public static final int GET_OPTION_AGE = 20011;

    /**
     * The init calls run in this order for a reason: initPcdView loads tmpBean, which initDraft
     * needs. initGenderAndIntentView and initHouseTypeView add listeners before initDraft checks
     * radio buttons, so those listeners also fire while the draft is restored.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_check_in_base_info, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        checkInActivity = (CheckInActivity) getActivity();
        initData();
        initView();
        initGenderAndIntentView();
        initPcdView();
        initHouseTypeView();
        initDraft();
        return contentView;
    }

    /**
     * Reads the province/city/district data from Hawk on a background thread so the view can be
     * built without waiting for it. The thread and the province click handler both lock
     * provinceStringList and fill it only while it is empty. Whichever runs first fills it and the
     * other adds nothing, so names are not duplicated.
     */
    private void initData() {
        isAz = EnumeUtils.IsAz();

        checkInStatus = CheckInStatus.getInstance();
        storeDataUtil = CustomerStoreDataUtil.getInstance();
        optionStore = storeDataUtil.getOptionStore();
        optionStore.getAgeTypes();

        provinceStringList = new ArrayList<>();
        dataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (provinceStringList) {
                    pcdEntity = (PCDEntity) Hawk.get("PCDEntity", null);
                    if (pcdEntity != null && provinceStringList.isEmpty()) {
                        for (int i = 0; i < pcdEntity.getProvince().size(); i++) {
                            String provinceName = pcdEntity.getProvince().get(i).getfProvinceName();
                            if (!provinceName.trim().equals("")) {
                                provinceStringList.add(provinceName);
                            }
                        }
                    }
                }
                // The worker clears its own reference when it finishes; nothing else in this class
                // reads dataThread.
                dataThread = null;
            }
        });
        dataThread.start();

    }

    /**
     * viewType 4 hides the check-in time and companion rows; save then sends an empty in-time and
     * keeps the stored companion count. Otherwise the in-time comes from the current reception
     * record, or is the current time with seconds when that date is null or empty.
     */
    private void initView() {
        checkInStatus = CheckInStatus.getInstance();
        if (checkInStatus.viewType == 4) {
            ll_checkin_time.setVisibility(View.GONE);
            ll_personer.setVisibility(View.GONE);
        } else {
            ll_checkin_time.setVisibility(View.VISIBLE);
            ll_personer.setVisibility(View.VISIBLE);

            checkInStatus.inTime = ReceptionManger.getInstance().currentRptBean.getDate();
            if (checkInStatus.inTime == null || checkInStatus.inTime.equals(""))
                checkInStatus.inTime = DateTools.getTodayDateTime("yyyy-MM-dd HH:mm:ss");

            tvCheckinTime.setText(checkInStatus.inTime);
        }

        // The 1.9 check runs only inside the 1.8 branch. On a lower version isAppCrmVersion1_9
        // stays false, and the later restore and save code then takes the non-Az house-type path.
        isAppCrmVersion1_8 = AppCrmVersions.isCanUse(0, 1.8);
        if(isAppCrmVersion1_8){
            ll_level.setVisibility(View.VISIBLE);
            isAppCrmVersion1_9=AppCrmVersions.isCanUse(0, 1.9);
            if(isAppCrmVersion1_9){
                // The Az variant replaces the radio group and floor inputs with a single
                // house-type picker row (ll_house_type_az). save reads azHtOptionBean only in this
                // case.
                if(isAz){
                    //房型区分
                    rl_house_type_normal.setVisibility(View.GONE);
                    ll_floors.setVisibility(View.GONE);
                    ll_house_type_az.setVisibility(View.VISIBLE);
                }else{
                    ll_house_type_az.setVisibility(View.GONE);
                    //房型区分
                    rl_house_type_normal.setVisibility(View.VISIBLE);
                    ll_floors.setVisibility(View.VISIBLE);
                }
                //家庭成员
                ll_family_member.setVisibility(View.VISIBLE);
            }else{
                ll_house_type_az.setVisibility(View.GONE);
                //房型区分
                rl_house_type_normal.setVisibility(View.VISIBLE);
                ll_floors.setVisibility(View.VISIBLE);
                ll_family_member.setVisibility(View.GONE);
            }
        }else{
            ll_level.setVisibility(View.GONE);
        }

        //导购功能
        if(EditDealerChoiseShopView.isCanUse()){
            view_dcshopview.setVisibility(View.VISIBLE);
            view_dcshopview.initDealerChoiseShopView(getActivity(),this);
        }
    }

    /**
     * Each listener stores the checked button's visible label, not its id. initDraft later matches
     * those labels by substring, and save maps them to codes with getCodeByName, so changing the
     * button texts affects both.
     */
    private void initGenderAndIntentView() {
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbMale.getId() == checkedId) {
                    checkInStatus.gender = rbMale.getText().toString();
                }

                if (rbFemale.getId() == checkedId) {
                    checkInStatus.gender = rbFemale.getText().toString();
                }
            }
        });

        rgIntent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbIntent.getId() == checkedId) {
                    checkInStatus.intent = rbIntent.getText().toString();
                }
                if (rbIntentNotConfirm.getId() == checkedId) {
                    checkInStatus.intent = rbIntentNotConfirm.getText().toString();
                }
                if (rbStrong.getId() == checkedId) {
                    checkInStatus.intent = rbStrong.getText().toString();
                }
            }
        });
    }

    /**
     * Region values come first from the draft. If any of the three IDs is still "0", all six
     * values are replaced by the logged-in user's region, but only when that user has a non-empty
     * province name. For example, a draft with province "12" and city "0" is replaced entirely by
     * the user's region.
     */
    private void initPcdView() {
        tmpBean = (CheckInTmpBean) Hawk.get("CheckInTmpBean", null);
        if (tmpBean != null) {
            try {
                mProvinceId = tmpBean.getProvinceBean().getId();
                mProvinceName = tmpBean.getProvinceBean().getName();
                mCityId = tmpBean.getCityBean().getId();
                // An empty city name becomes the "市" placeholder, so the city label is never
                // blank.
                mCityName = tmpBean.getCityBean().getName().equals("") ? "市" : tmpBean.getCityBean().getName();
                mDistrictId = tmpBean.getDistrictBean().getId();
                mDistrictName = tmpBean.getDistrictBean().getName();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        if (mProvinceId.equals("0") || mCityId.equals("0") || mDistrictId.equals("0")) {
            // Read without a default value, so this relies on the user record being present in
            // Hawk.
            UserBean shareHeadUser = (UserBean) Hawk.get(UserInfo.SHAREHEADUSER);
            if (!shareHeadUser.getProvinceName().equals("")) {
                mProvinceId = shareHeadUser.getProvinceID();
                mProvinceName = shareHeadUser.getProvinceName();
                mCityId = shareHeadUser.getCityID();
                mCityName = shareHeadUser.getCityName().equals("") ? "市" : shareHeadUser.getCityName();
                mDistrictId = shareHeadUser.getDistrictID();
                mDistrictName = shareHeadUser.getDistrictName();
            }

        }
        // Each non-empty name is shown on its label and appended to stringBuffer, and etFloor
        // receives the running text. After all three steps the address field holds province, city
        // and district joined with no separator.
        if (!mProvinceName.equals("")) {
            txt_sheng.setText(mProvinceName);
            stringBuffer = stringBuffer.append(mProvinceName);
            etFloor.setText(stringBuffer);
        } else {
            txt_sheng.setText("省");
        }
        if (!mCityName.equals("")) {
            txt_shi.setText(mCityName);
            stringBuffer = stringBuffer.append(mCityName);
            etFloor.setText(stringBuffer);
        } else {
            txt_shi.setText("市");
        }
        if (!mDistrictName.equals("")) {
            txt_quyu.setText(mDistrictName);
            stringBuffer = stringBuffer.append(mDistrictName);
            etFloor.setText(stringBuffer);
        } else {
            txt_quyu.setText("区");
        }
        // Fills the province list on first tap if the background thread has not done so yet, using
        // the same lock. It then opens a 300 dp list popup under the province label.
        txt_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (provinceStringList) {
                    if (provinceStringList == null || provinceStringList.size() == 0) {
                        if (pcdEntity == null) {
                            pcdEntity = (PCDEntity) Hawk.get("PCDEntity", null);
                        }
                        if (pcdEntity != null) {
                            for (int i = 0; i < pcdEntity.getProvince().size(); i++) {
                                String provinceName = pcdEntity.getProvince().get(i).getfProvinceName();
                                if (!provinceName.trim().equals("")) {
                                    provinceStringList.add(provinceName);
                                }
                            }
                        }
                    }
                }
                SimapleAdpter adpter = new SimapleAdpter(getActivity(), provinceStringList);
                final QMUIListPopup provincePopup = new QMUIListPopup(getActivity(), 0, adpter);
                provincePopup.create(ComTools.dp2px(getActivity(), 300), ComTools.dp2px(getActivity(), 300), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a province clears the address text and resets the city and
                        // district labels to their placeholders, because they belonged to the old
                        // province.
                        etFloor.setText("");
                        final String sheng = ComTools.formatString(provinceStringList.get(position));
                        txt_sheng.setText(sheng);
                        mProvinceName = sheng;
                        mCityName = "市";
                        mDistrictName = "";
                        txt_shi.setText("市");
                        txt_quyu.setText("区");

                        // Looks up the ID of the chosen province in the loaded data. If anything
                        // throws during the lookup, the ID is set to "-1".
                        if (pcdEntity != null) {
                            try {
                                for (PCDEntity.provinces provinces : pcdEntity.getProvince()) {
                                    if (sheng.equals(provinces.getfProvinceName())) {
                                        mProvinceId = pcdEntity.getProvince().get(position).getfProvinceID();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                mProvinceId = "-1";
                            }
                        }
                        // mCityId is marked "-1" until a city is picked. getAddressDetail then
                        // rebuilds the address from the labels that are now reset.
                        mCityId = "-1";
                        getAddressDetail();
                        try {
                            // Clicking the city label from code opens the city popup straight
                            // away, so province, city and district are picked in one chain.
                            txt_shi.callOnClick();
                        } catch (Exception e) {

                        }
                        provincePopup.dismiss();
                    }
                });
                provincePopup.show(txt_sheng);
            }
        });

        // Does nothing when the region data never loaded. It shows a toast while the province
        // label still shows the placeholder.
        txt_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcdEntity == null) return;
                if (pcdEntity.getProvince() != null) {
                    final List<PCDEntity.citys> citys = new ArrayList<>();
                    String select = txt_sheng.getText().toString();
                    if (select.equals("省")) {
                        velmerex.crm3.tools.Toast.show(getActivity(), "请先选择省份", 0);
                        return;
                    }

                    // Finds the province by its displayed name and collects every city whose
                    // province ID string equals that province's ID.
                    for (PCDEntity.provinces b : pcdEntity.getProvince()) {
                        if (select.equals(b.getfProvinceName())) {
                            try {
                                mProvinceId = b.getfProvinceID();
                            } catch (Exception e) {
                                mProvinceId = "-1";
                            }
                            for (PCDEntity.citys c : pcdEntity.getCity()) {
                                if (c.getfProvinceID().equals(mProvinceId + "")) {
                                    citys.add(c);
                                }
                            }
                            break;
                        }
                    }

                    // Blank city names are left out of the popup list.
                    cityStringList = new ArrayList<>();
                    for (int i = 0; i < citys.size(); i++) {
                        String cityName = citys.get(i).getfCityName();
                        if (!cityName.trim().equals("")) {
                            cityStringList.add(cityName);
                        }
                    }
                    SimapleAdpter adpter = new SimapleAdpter(getActivity(), cityStringList);
                    final QMUIListPopup cityPopup = new QMUIListPopup(getActivity(), 0, adpter);
                    cityPopup.create(ComTools.dp2px(getActivity(), 300), ComTools.dp2px(getActivity(), 300), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // After a city is picked, mDistrictId becomes "-1" and the address is
                            // rebuilt. Then the district popup opens in the same way as the city
                            // popup did.
                            etFloor.setText("");
                            try {
                                mCityId = citys.get(position).getfCityID();
                                txt_quyu.setText("区");
                            } catch (Exception e) {
                                mCityId = "-1";
                            }
                            mCityName = ComTools.formatString(cityStringList.get(position));
                            txt_shi.setText(mCityName);
                            mDistrictId = "-1";
                            getAddressDetail();
                            try {
                                txt_quyu.callOnClick();
                            } catch (Exception e) {

                            }

                            cityPopup.dismiss();
                        }
                    });
                    cityPopup.show(txt_shi);
                }
            }
        });

        // Needs a real city on the label ("" or the placeholder shows a toast). Only cities of the
        // current mProvinceId are searched, so the same city name under another province is not
        // matched.
        txt_quyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcdEntity == null) return;
                if (pcdEntity.getCity() != null) {
                    String select = txt_shi.getText().toString();
                    if (select.equals("") || select.equals("市")) {
                        velmerex.crm3.tools.Toast.show(getActivity(), "请先选择一个城市", 0);
                        return;
                    }

                    final List<PCDEntity.districts> districts = new ArrayList<>();
                    for (PCDEntity.citys b : pcdEntity.getCity()) {
                        if (b.getfProvinceID().equals(mProvinceId)) {
                            if (select.equals(b.getfCityName())) {
                                try {
                                    mCityId = b.getfCityID();
                                } catch (Exception e) {
                                    mCityId = "-1";
                                }
                                for (PCDEntity.districts c : pcdEntity.getDistrict()) {
                                    if (c.getfCityID().equals(mCityId + "")) {
                                        districts.add(c);
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // As with cities, blank district names are left out of the list that is shown.
                    districtStringList = new ArrayList<>();
                    for (int i = 0; i < districts.size(); i++) {
                        String districtName = districts.get(i).getfDistrictName();
                        if (!districtName.trim().equals("")) {
                            districtStringList.add(districtName);
                        }
                    }
                    SimapleAdpter adpter = new SimapleAdpter(getActivity(), districtStringList);
                    final QMUIListPopup districtPopup = new QMUIListPopup(getActivity(), 0, adpter);
                    districtPopup.create(ComTools.dp2px(getActivity(), 300), ComTools.dp2px(getActivity(), 300), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The district name and ID are set before the popup is dismissed, and
                            // the address is rebuilt after, so the address already includes the
                            // new district.
                            etFloor.setText("");
                            final String qu = ComTools.formatString(districtStringList.get(position));
                            txt_quyu.setText(qu);
                            mDistrictName = qu;
                            try {
                                mDistrictId = districts.get(position).getfDistrictID();
                            } catch (Exception e) {
                                mDistrictId = "-1";
                            }
                            districtPopup.dismiss();
                            getAddressDetail();
                        }
                    });
                    districtPopup.show(txt_quyu);
                }
            }
        });
    }

    /**
     * The first button marks the house as self-built: build ID "0", empty build name, and the
     * floor inputs cleared and hidden. The second sets the "小区" code, takes the building name from
     * the button's own text and shows the floor inputs. Clearing the inputs fires mTextWatcher,
     * which rebuilds the address.
     */
    private void initHouseTypeView() {
        rgHouseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbZijianfang.getId() == checkedId) {
                    checkInStatus.houseType.setCode("自建房");
                    checkInStatus.houseType.setBuildId("0");
                    checkInStatus.houseType.setBuildName("");
                    ed_dong.setText("");
                    ed_ceng.setText("");
                    ed_fang.setText("");
                    ll_floors.setVisibility(View.GONE);
                } else if (rbXiaoqu.getId() == checkedId) {
                    checkInStatus.houseType.setCode("小区");
                    // rbXiaoqu's text holds the chosen building name, because onActivityResult
                    // writes that name onto the button.
                    checkInStatus.houseType.setBuildName(rbXiaoqu.getText().toString());
                    ll_floors.setVisibility(View.VISIBLE);
                    ed_fang.setText("");
                }
            }
        });
        // Opens SelectBuildActivity with six strings in this fixed order: province ID, city ID,
        // district ID, province label, city label, city name. The building chosen there comes back
        // through onActivityResult.
        rbXiaoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    ArrayList<String> stringList = new ArrayList<>();
                    stringList.add(mProvinceId);
                    stringList.add(mCityId);
                    stringList.add(mDistrictId);
                    stringList.add(txt_sheng.getText().toString());
                    stringList.add(txt_shi.getText().toString());
                    stringList.add(mCityName);
                    SelectBuildActivity.startTActivity(getActivity(), stringList, 0);
                }
            }
        });


        // One shared watcher, so an edit to any of the three floor inputs rebuilds the whole
        // address.
        ed_dong.addTextChangedListener(mTextWatcher);
        ed_ceng.addTextChangedListener(mTextWatcher);
        ed_fang.addTextChangedListener(mTextWatcher);
    }

    /**
     * Copies each draft value into both CheckInStatus and its widget. The first exception stops
     * the rest of the restore, rebuilds the address and deletes the stored draft, so the next open
     * starts without it. Without a draft only the address is built. In both cases the two-second
     * sync is then started.
     */
    private void initDraft() {
        try {
            if (tmpBean != null) {
                checkInStatus.inTime = tmpBean.getIntime();
                tvCheckinTime.setText("" + checkInStatus.inTime);

                checkInStatus.customerFrom = tmpBean.getCustomerFrom();
                tvCstSource.setText("" + checkInStatus.customerFrom);

                checkInStatus.customerName = tmpBean.getCustomername();
                etName.setText("" + checkInStatus.customerName);

                checkInStatus.phone = tmpBean.getPhone();
                etPhone.setText(checkInStatus.phone);

                checkInStatus.gender = tmpBean.getGender();

                // The gender label is matched by substring. If neither label matches, no button is
                // checked and the group listener does not fire.
                if (checkInStatus.gender.contains("先生")) rgGender.check(rbMale.getId());
                else if (checkInStatus.gender.contains("女士")) rgGender.check(rbFemale.getId());

                checkInStatus.ageCode = tmpBean.getAgeCode();
                tv_age.setText(storeDataUtil.getNameByCode(optionStore.getAgeTypes(), checkInStatus.getAgeCode()));

                checkInStatus.suixingNumber = tmpBean.getSuixingNumber();
                // Integer.parseInt throws on an empty or non-numeric count. For example, "" goes
                // to the catch below and discards the draft.
                numberView.setValue(Integer.parseInt(checkInStatus.suixingNumber));

                checkInStatus.intent = tmpBean.getIntent();

                // Checking a button fires the intent listener, which writes that button's label
                // back into checkInStatus.intent.
                if (checkInStatus.intent.contains("不明确")) rgIntent.check(rbIntentNotConfirm.getId());
                else if (checkInStatus.intent.contains("有意向")) rgIntent.check(rbIntent.getId());
                else if (checkInStatus.intent.contains("强烈")) rgIntent.check(rbStrong.getId());

                // The level is restored only when the level row is shown; otherwise the draft's
                // level is ignored.
                if(isAppCrmVersion1_8) {
                    checkInStatus.cstlevl = tmpBean.getCstlevl();
                    tv_level.setText(checkInStatus.cstlevl.getName());
                }

                checkInStatus.selShopBean = tmpBean.getSelShop();
                checkInStatus.selGuideBean = tmpBean.getSelGuide();
                // The shop text is shown only for a shop with a non-blank name, and the guide text
                // only together with a shop.
                if(checkInStatus.selShopBean!=null && !(checkInStatus.selShopBean.getFsname().trim().equals("")))
                {
                    view_dcshopview.setShopText(checkInStatus.selShopBean.getFsname());
                    if (checkInStatus.selGuideBean != null) {
                        view_dcshopview.setGuideText(checkInStatus.selGuideBean.getName());
                    }
                }

                // Puts the cursor after the restored name.
                etName.setSelection(etName.getText().toString().length());

                    //房型
                if(isAppCrmVersion1_9 && isAz){
                    checkInStatus.azHtOptionBean = tmpBean.getAzHtOptionBean();
                    tv_house_type.setText(checkInStatus.azHtOptionBean.getName());
                }else {
                    // Checking a radio button runs the house-type listener, which overwrites the
                    // code and clears the floor inputs. The floor values are therefore restored
                    // only after the check.
                    checkInStatus.houseType = tmpBean.getHousetype();
                    if (checkInStatus.houseType.getName().contains("自建房")) {
                        rgHouseType.check(rbZijianfang.getId());
                    } else  {
                        rgHouseType.check(rbXiaoqu.getId());
                    }
                    rbXiaoqu.setText(checkInStatus.houseType.getBuildName());
                    checkInStatus.dong = tmpBean.getbNumName().trim();
                    ed_dong.setText(checkInStatus.dong);
                    checkInStatus.ceng = tmpBean.getHouseFloor().trim();
                    ed_ceng.setText(checkInStatus.ceng);
                    checkInStatus.fang = tmpBean.getRoomNo().trim();
                    ed_fang.setText(checkInStatus.fang);
                }
                //家庭成员
                checkInStatus.familyMember = tmpBean.getFamilyMember();
                tv_family_member.setText(checkInStatus.familyMember.getName());
                checkInStatus.doorType = tmpBean.getDoortype();
                tv_door_type.setText("" + checkInStatus.doorType);
                checkInStatus.square = tmpBean.getSquare();
                etSquare.setText("" + checkInStatus.square);

                // A null decorate time shows as empty text, not "null".
                checkInStatus.decorateTime = tmpBean.getDecoratetime();
                if (checkInStatus.decorateTime != null) {
                    tvDecorateTime.setText("" + checkInStatus.decorateTime);
                } else
                    tvDecorateTime.setText("");

            } else {
                getAddressDetail();
            }
        } catch (Exception e) {
            getAddressDetail();
            Hawk.put("CheckInTmpBean", null);
        }
        // Every two seconds copies the current widget text, the region pairs and, when not in Az
        // mode, the building and floor inputs into CheckInStatus, so code that reads the singleton
        // sees the latest input. It re-posts itself at the end of the try block; if something
        // throws, the repost is skipped and the cycle stops.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    checkInStatus.customerFrom = tvCstSource.getText().toString();
                    checkInStatus.suixingNumber = "" + numberView.getValue();
                    checkInStatus.inTime = tvCheckinTime.getText().toString();
                    checkInStatus.customerName = etName.getText().toString();
                    checkInStatus.phone = etPhone.getText().toString();
                    checkInStatus.floor = etFloor.getText().toString();
                    checkInStatus.square = etSquare.getText().toString();
                    checkInStatus.doorType = tv_door_type.getText().toString();
                    checkInStatus.decorateTime = tvDecorateTime.getText().toString();
                    checkInStatus.provinceBean = new PcdDataBean(mProvinceId, mProvinceName);
                    checkInStatus.cityBean = new PcdDataBean(mCityId, mCityName);
                    checkInStatus.districtBean = new PcdDataBean(mDistrictId, mDistrictName);
                   if(!isAz) {
                       checkInStatus.houseType.setBuildName(rbXiaoqu.getText().toString());
                       checkInStatus.dong = ed_dong.getText().toString();
                       checkInStatus.ceng = ed_ceng.getText().toString();
                       checkInStatus.fang = ed_fang.getText().toString();
                   }
                    saveHandle.postDelayed(this, 2000);
                } catch (Exception e) {

                }
            }
        };
        // The first copy runs two seconds after the view is created.
        saveHandle.postDelayed(runnable, 2000);
    }

    private Unbinder unbinder;

    /**
     * The pending save Runnable is removed before the views are unbound, so it cannot run against
     * views that are no longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveHandle.removeCallbacks(runnable);
        unbinder.unbind();
    }

    private Thread dataThread = null;

    /**
     * Each row is protected against fast double taps under its own view ID. Most rows reload the
     * cached list from optionStore before showing it. The family-member row uses only its field,
     * so it makes a request on the first tap and reuses the list after that.
     */
    @OnClick({R.id.ll_customer, R.id.ll_checkin_time, R.id.ll_decorate_time, R.id.ll_age, R.id.ll_family_member, R.id.ll_house_type_az, R.id.ll_style, R.id.ll_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_customer:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_customer)) {
                    customResOptionBeanList = optionStore.getCustSourceTypes();
                    showCustomerOptions(true);
                }
                break;
            case R.id.ll_checkin_time:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_checkin_time)) {
                    showTimePicker1();
                }
                break;
            case R.id.ll_decorate_time:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_decorate_time)) {
                    showTimePicker2();
                }
                break;
            case R.id.ll_family_member:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_family_member)) {
                    showFamilyMemberOptions(true);
                }
                break;
            case R.id.ll_house_type_az:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_house_type_az)) {
                    houseTypeBeanList = optionStore.getHousTypes();
                    showHouseTypeOptions(true);
                }
                break;
            case R.id.ll_level:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_level)) {
                    levelOptionBeanList = optionStore.getCstLevls();
                    showLevelOptions(true);
                }
                break;
            case R.id.ll_age:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_age)) {
                    ageOptionBeanList = optionStore.getAgeTypes();
                    showAgesOptions(true);
                }
                break;

            case R.id.ll_style:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_style)) {
                    doorOptionBeanList = optionStore.getDoorTypes();
                    showDoorOptions(true);
                }
                break;
        }
    }

    /**
     * Each option reply is parsed from BaseResultBean<ListBean<OptionBean>>, cached in optionStore
     * for later taps, and shown with refresh disabled, so an empty reply gives a toast and not
     * another request. Code 2006 is the registration result: a non-null data field gives a toast
     * and closes the activity.
     */
    @Override
    public void success(int requestCode, JSONObject response) {
        Gson gson = new Gson();
        switch (requestCode) {
            case GET_OPTION_LEVEL:

                BaseResultBean<ListBean<OptionBean>> levelbaseResultBean = new Gson()
                        .fromJson(response.toString(),
                                new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                                }.getType());


                levelOptionBeanList = levelbaseResultBean.getData().getList();

                optionStore.setCstLevls(levelOptionBeanList);
                showLevelOptions(false);
                break;
            case 2006:
                BaseResultBean<String> baseResultBean = new Gson()
                        .fromJson(response.toString(),
                                new TypeToken<BaseResultBean<String>>() {
                                }.getType());
                if (baseResultBean.getData() != null) {
                    MyToast.showToast(getContext(), "来店登记成功");
                    getActivity().finish();
                }
                break;
            case GET_OPTION_FROM:
                BaseResultBean<ListBean<OptionBean>> baseResultBean1 = new Gson()
                        .fromJson(response.toString(),
                                new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                                }.getType());
                customResOptionBeanList = baseResultBean1.getData().getList();
                optionStore.setCustSourceTypes(customResOptionBeanList);
                showCustomerOptions(false);
                break;
            case GET_OPTION_AGE:
                ageOptionBeanList = ((ListBean) ((BaseResultBean) gson.fromJson(response.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType())).getData()).getList();
                optionStore.setAgeTypes(ageOptionBeanList);
                showAgesOptions(false);
                break;
            case GET_OPTION_FAMILYMEMBER:
                // Family members are parsed by CheckInStatus, and the loading dialog opened in
                // showFamilyMemberOptions is closed here.
                familyMemberOptionBeanList = checkInStatus.getOptionList(getActivity(), response);
                optionStore.setFamilyMembers(familyMemberOptionBeanList);
                showFamilyMemberOptions(false);
                checkInActivity.mLoadingDialog.dismiss();
                break;
            case GET_OPTION_HOUSETYPES:
                houseTypeBeanList = ((ListBean) ((BaseResultBean) gson.fromJson(response.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType())).getData()).getList();
                optionStore.setHousTypes(houseTypeBeanList);
                showHouseTypeOptions(false);
                break;
            case GET_OPTION_DOORTYPE:
                doorOptionBeanList = ((ListBean) ((BaseResultBean) gson.fromJson(response.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType())).getData()).getList();
                optionStore.setDoorTypes(doorOptionBeanList);
                showDoorOptions(false);
                break;
        }

    }

    /**
     * On failure the list is set to null and the picker is shown with refresh disabled, so the
     * user sees the "nothing loaded" toast. Code 2006 has no branch here, so a failed registration
     * reply is ignored by this fragment.
     */
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        switch (requestCode) {
            case GET_OPTION_FROM:
                customResOptionBeanList = null;
                showCustomerOptions(false);
                break;
            case GET_OPTION_LEVEL:
                levelOptionBeanList = null;
                showLevelOptions(false);
                break;
            case GET_OPTION_AGE:
                ageOptionBeanList = null;
                showAgesOptions(false);
                break;
            case GET_OPTION_FAMILYMEMBER:
                familyMemberOptionBeanList = null;
                showFamilyMemberOptions(false);
                // The loading dialog is closed here too, so it does not stay open after a failed
                // family-member request.
                checkInActivity.mLoadingDialog.dismiss();
                break;
            case GET_OPTION_HOUSETYPES:
                houseTypeBeanList = null;
                showHouseTypeOptions(false);
                break;
            case GET_OPTION_DOORTYPE:
                doorOptionBeanList = null;
                showDoorOptions(false);
                break;
        }
    }

    /**
     * The option pickers all follow the same pattern. A null or empty list triggers a request when
     * refreshing is allowed, otherwise a toast. A non-empty list becomes a name list in a picker
     * anchored to the row's text view. Here the whole level OptionBean is stored, which save later
     * reads for its code.
     */
    private void showLevelOptions(boolean isCanRefresh) {
        if (levelOptionBeanList == null || levelOptionBeanList.size() == 0) {
            if (isCanRefresh) {
                Request.getOption(getActivity(), CheckInBaseInfoFragment.this, "CstLv", GET_OPTION_LEVEL);
            } else {
                MyToast.showToast(getActivity(), "未获取到可选的等级数据");
            }
            return;
        }
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < levelOptionBeanList.size(); i++) {
            list.add(levelOptionBeanList.get(i).getName());
        }
        OptionsViewUtils.showOptionsText(getActivity(), list, tv_level, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tv_level.setText(list.get(position));
                checkInStatus.cstlevl = levelOptionBeanList.get(position);
            }
        });
    }

    /**
     * The source is stored as its display name. save turns it back into a code by looking it up in
     * the cached source list.
     */
    private void showCustomerOptions(boolean isCanRefresh) {
        if (customResOptionBeanList == null || customResOptionBeanList.size() == 0) {
            if (isCanRefresh) {
                Request.getOption(getContext(), CheckInBaseInfoFragment.this, "CustSourceType", GET_OPTION_FROM);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的来源数据");
            }
            return;
        }
        final List<String> custSourceTypeStringList = new ArrayList<>();
        for (OptionBean optionBean : customResOptionBeanList
                ) {
            custSourceTypeStringList.add(optionBean.getName());
        }
        OptionsViewUtils.showOptionsText(getActivity(), custSourceTypeStringList, tvCstSource, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tvCstSource.setText(custSourceTypeStringList.get(position));
                checkInStatus.customerFrom = custSourceTypeStringList.get(position);
            }
        });

    }

    /**
     * The date is formatted without seconds, while the default time from initView has them. For
     * example, picking 09:30 stores "2024-05-01 09:30" where the default would have been "…
     * 09:30:00". The old text is passed as the picker's starting value.
     */
    private void showTimePicker1() {
        OptionsViewUtils.choiceBeforeDate(getContext(), 20, tvCheckinTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                checkInStatus.inTime = sf.format(date);
                tvCheckinTime.setText(checkInStatus.inTime);
            }

        }, new boolean[]{true, true, true, true, true, false});
    }

    /**
     * Only the date part is kept. For example, a picked date becomes "yyyy-MM-dd", and that string
     * is sent as the estimate date.
     */
    private void showTimePicker2() {
        OptionsViewUtils.choiceLaterDate(getContext(), 20, tvDecorateTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                checkInStatus.decorateTime = sf.format(date);
                tvDecorateTime.setText(checkInStatus.decorateTime);
            }

        }, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * Unlike most pickers, the age picker stores only the option's code, which save sends as it
     * is.
     */
    private void showAgesOptions(boolean isCanRefresh) {
        if (ageOptionBeanList == null || ageOptionBeanList.size() == 0) {
            if (isCanRefresh) {
                Request.getOption(getContext(), CheckInBaseInfoFragment.this, "AgeType", GET_OPTION_AGE);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的年龄数据");
            }
            return;
        }
        final List<String> list = new ArrayList<>();
        for (OptionBean optionBean : ageOptionBeanList) {
            list.add(optionBean.getName());
        }
        OptionsViewUtils.showOptionsText(getActivity(), list, tv_age, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tv_age.setText(list.get(position));
                checkInStatus.ageCode = ageOptionBeanList.get(position).getCode();
            }
        });
    }

    /**
     * Family members come from getCstBaseData, not getOption, and the loading dialog is shown
     * during the request. When nothing could be loaded, the dialog is closed before the toast.
     */
    private void showFamilyMemberOptions(boolean isCanRefresh) {
        if (familyMemberOptionBeanList == null || familyMemberOptionBeanList.size() == 0) {
            if (isCanRefresh) {
                checkInActivity.mLoadingDialog.show();
                Request.getCstBaseData(getActivity(), 1, 99, 3, "", GET_OPTION_FAMILYMEMBER, CheckInBaseInfoFragment.this);
            } else {
                checkInActivity.mLoadingDialog.dismiss();
                MyToast.showToast(getContext(), "未获取到可选的家庭成员列表");
            }
            return;
        }
        final List<String> list = new ArrayList<>();
        for (OptionBean optionBean : familyMemberOptionBeanList) {
            list.add(optionBean.getName());
        }
        OptionsViewUtils.showOptionsText(getActivity(), list, tv_family_member, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tv_family_member.setText(list.get(position));
                checkInStatus.familyMember = familyMemberOptionBeanList.get(position);
            }
        });

    }

    /**
     * Used only by the Az row; the chosen bean goes to azHtOptionBean, whose code save sends.
     */
    private void showHouseTypeOptions(boolean isCanRefresh) {
        if (houseTypeBeanList == null || houseTypeBeanList.size() == 0) {
            if (isCanRefresh) {
                Request.getOption(getContext(), CheckInBaseInfoFragment.this, "HouseType", GET_OPTION_HOUSETYPES);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的房型数据");
            }
            return;
        }
        final List<String> list = new ArrayList<>();
        for (OptionBean optionBean : houseTypeBeanList) {
            list.add(optionBean.getName());
        }
        OptionsViewUtils.showOptionsText(getActivity(), list, tv_house_type, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tv_house_type.setText(list.get(position));
                checkInStatus.azHtOptionBean = houseTypeBeanList.get(position);
            }
        });

    }

    /**
     * The door type is stored as its display name and turned into a code in save.
     */
    private void showDoorOptions(boolean isCanRefresh) {
        if (doorOptionBeanList == null || doorOptionBeanList.size() == 0) {
            if (isCanRefresh) {
                Request.getOption(getContext(), CheckInBaseInfoFragment.this, "DoorType", GET_OPTION_DOORTYPE);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的户型数据");
            }
            return;
        }
        final List<String> list = new ArrayList<>();
        for (OptionBean optionBean : doorOptionBeanList) {
            list.add(optionBean.getName());
        }
        OptionsViewUtils.showOptionsText(getActivity(), list, tv_door_type, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tv_door_type.setText(list.get(position));
                checkInStatus.doorType = list.get(position);
            }
        });

    }

    /**
     * Returns null after a toast whenever a required value is missing, so the caller must check
     * for null. inType 1 requires a name and a phone number that passes
     * CommonUtils.isChinaPhoneLegal. Most coded fields are sent by looking up the stored display
     * names in the cached option lists.
     */
    public SaveCustomerBean save(int inType) {
        if (inType == 1) {
            if (TextUtils.isEmpty(etName.getText().toString())) {
                MyToast.showToast(getContext(), "请填写客户姓名");
                return null;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                MyToast.showToast(getContext(), "请填写手机");
                return null;
            }
            if (!CommonUtils.isChinaPhoneLegal(etPhone.getText().toString().trim())) {
                MyToast.showToast(getContext(), "请输入正确的手机格式");
                return null;
            }
        }
        SaveCustomerBean bean = new SaveCustomerBean();

        //导购信息
        if(EditDealerChoiseShopView.isCanUse())
        {
            // When the shop and guide view is in use, a shop and a guide must both be chosen, one
            // after the other.
            if(checkInStatus.selShopBean==null)
            {
                MyToast.showToast(getContext(), "请选择门店");
                return null;
            }
            if(checkInStatus.selGuideBean==null)
            {
                MyToast.showToast(getContext(), "请选择导购员");
                return null;
            }
            bean.setFshopid(checkInStatus.selShopBean.getFshopid());
            bean.setFnavusrid(checkInStatus.selGuideBean.getCode());
        }else
        {
            bean.setFshopid("0");//版本不符合时默认为0
        }



        // viewType 4 hides the time row in initView, so no in-time is sent for it.
        if (checkInStatus.viewType == 4) {
            bean.setInTime("");
        } else {
            bean.setInTime(checkInStatus.inTime);
        }

        String custSourceType = storeDataUtil.getCodeByName(optionStore.getCustSourceTypes(), checkInStatus.customerFrom);
        bean.setCustSourceType(custSourceType);
        bean.setCustomerName(etName.getText().toString().trim());
        bean.setPhone(etPhone.getText().toString().trim());
        String sexType = storeDataUtil.getCodeByName(optionStore.getSexTypes(), checkInStatus.gender);
        bean.setSexType(sexType);
        String ageType = checkInStatus.getAgeCode();
        bean.setAgeType(ageType);
        // The companion count is read from the widget only while its row is visible; otherwise the
        // value already in CheckInStatus is sent.
        if (ll_personer.getVisibility() == View.VISIBLE)
            checkInStatus.suixingNumber = "" + numberView.getValue();
        bean.setNumber(checkInStatus.suixingNumber);
        String custIntentType = storeDataUtil.getCodeByName(optionStore.getCustIntentTypes(), checkInStatus.intent);
        bean.setCustIntentType(custIntentType);

        // The level is sent only when the level row exists and a level with a code was picked.
        if(isAppCrmVersion1_8 && checkInStatus.cstlevl != null && checkInStatus.cstlevl.getCode() != null){
            bean.setFcstlvid(checkInStatus.cstlevl.getCode());
        }
        bean.setProvinceID(mProvinceId);
        bean.setDistrictID(mDistrictId);
        bean.setCityID(mCityId);

        String houseType;

        // In Az mode only the picked house-type code is sent. Otherwise the radio code is mapped
        // through the cached house types, and the building and floor parts are added.
        if(isAppCrmVersion1_9 && isAz){
            houseType = checkInStatus.azHtOptionBean.getCode();
        }else{
            houseType = storeDataUtil.getCodeByName(optionStore.getHousTypes(), checkInStatus.houseType.getCode());
            bean.setBuildID(checkInStatus.houseType.getBuildId());
            bean.setBuildName(checkInStatus.houseType.getBuildName());
            bean.setHouseFloor(checkInStatus.ceng);
            bean.setbNumName(checkInStatus.dong);
            bean.setRoomNo(checkInStatus.fang);
        }

        // An empty house-type code is sent as "0".
        if (!houseType.equals("")) {
            bean.setHouseType(houseType);
        } else {
            bean.setHouseType("0");
        }
        bean.setHouseAddress(etFloor.getText().toString());
        if(checkInStatus.familyMember!=null) {
            bean.setFamilyState(checkInStatus.familyMember.getCode());
            bean.setFamilyStateDesc(checkInStatus.familyMember.getName());
        }
        String doorType = storeDataUtil.getCodeByName(optionStore.getDoorTypes(), checkInStatus.doorType);
        bean.setDoorType(doorType);
        // The house size is set only when something was typed, so an empty field leaves the bean's
        // own default.
        if (!TextUtils.isEmpty(etSquare.getText().toString())) {
            bean.setHouseSize(etSquare.getText().toString().trim());
        }

        bean.setEstimateDate(checkInStatus.decorateTime);
        // inType 0 sets the bean's inType to 1; any other value leaves the bean's default.
        if (inType == 0) {
            bean.setInType(1);
        }

        return bean;
    }

    /**
     * Applies the building chosen in SelectBuildActivity: its ID and name go into CheckInStatus,
     * the name goes onto rbXiaoqu, and the address is rebuilt. A missing data Intent throws inside
     * the try block and is only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectBuildActivity.Result_Code) {
            try {
                checkInStatus.houseType.setBuildId("" + data.getStringExtra("id"));
                checkInStatus.houseType.setBuildName("" + data.getStringExtra("name"));
                rbXiaoqu.setText(checkInStatus.houseType.getBuildName());
                getAddressDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only afterTextChanged does any work: it rebuilds the address after every change to a floor
     * input.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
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
     * Joins the region labels (placeholders skipped) and the building name. While the floor row is
     * visible, it appends the unit text (followed by "栋" unless ComTools.isIncludeChinese says it
     * already has Chinese), floor plus "层" and room plus "房", and overwrites etFloor. For example,
     * labels A, B, C, building X, unit "3", floor "5" and no room give "ABCX3栋5层".
     */
    public void getAddressDetail() {
        try {
            String address = "";
            if (!txt_sheng.getText().equals("省")) {
                address = txt_sheng.getText().toString();
            }
            if (!txt_shi.getText().equals("市")) {
                address += txt_shi.getText().toString();
            }
            if (!txt_quyu.getText().equals("区")) {
                address += txt_quyu.getText().toString();
            }
            address += checkInStatus.houseType.getBuildName();
            // The watcher is attached only to the three floor inputs in this class, so writing
            // etFloor here does not call this method again.
            if (ll_floors.getVisibility() == View.VISIBLE) {


                if (!ed_dong.getText().toString().equals("")) {
                    String s = ed_dong.getText().toString().trim();
                    if (ComTools.isIncludeChinese(s)) {
                        address += s;
                    } else {
                        address += s + "栋";
                    }
                }
                if (!ed_ceng.getText().toString().equals("")) {
                    address += ed_ceng.getText().toString() + "层";
                }
                if (!ed_fang.getText().toString().equals("")) {
                    address += ed_fang.getText().toString() + "房";
                }
                checkInStatus.floor=address;
                etFloor.setText(address);

            } else {
                // With the floor row hidden, text the user typed after the computed prefix is
                // kept. For example, a field "ABC12 Road" with address "ABC" leaves "12 Road";
                // that text is not inside "ABC", so the result is "ABC12 Road". When the field
                // equals the address, the remainder is "", which every string contains, so the
                // field is set to the address.
                String floorTem=etFloor.getText().toString().replace(address, "");
                if(!address.contains(floorTem)) {
                    checkInStatus.floor = address + floorTem;
                    etFloor.setText(checkInStatus.floor);
                }
                else{
                    checkInStatus.floor=address;
                    etFloor.setText(address);
                }

            }
            // Moves the cursor to the end after the rewrite. Any exception here empties the
            // address field.
            etFloor.setSelection(etFloor.getText().toString().length());
        } catch (Exception e) {
            etFloor.setText("");
        }
    }


    /**
     * Called by the shop and guide view; save later requires both of these selections when that
     * view is in use.
     */
    @Override
    public void updateShopInfo(DealerShopBean shopbean) {
        checkInStatus.selShopBean = shopbean;
    }

    @Override
    public void updateGuideInfo(ShopGuideBean guidebean) {
        checkInStatus.selGuideBean = guidebean;
    }

    /**
     * Creates the fragment with an empty arguments Bundle; no arguments are read anywhere in this
     * class.
     */
    public static CheckInBaseInfoFragment newInstance() {
        Bundle args = new Bundle();
        CheckInBaseInfoFragment fragment = new CheckInBaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
