/*
 * Runs the screen that builds and submits a pre-order for one customer, keeping every entry in a
 * working draft, aprtBean, that each picker writes into and save reads from. initViews either
 * restores a draft stored in Hawk or starts a new one seeded with the customerId extra. After
 * presenter.getSystemCode, afterGetSystemCode sets two config flags and runs initViewByData, which
 * attaches the listeners; initViewByData dereferences aprtBean, so initViews must have run first.
 * Customer details arrive through showData, either from updateViews or from the customer picker
 * result, and are painted by showDataToView. Option pickers open SelectListActivity and get their
 * choices back through the EventBus handler Event. save(1) builds an AddPreOrderBean and starts
 * the upload through utilView.postFile, whose onPostAfter callback adds the attachments and calls
 * presenter.addPreOrder.
 */
package velmerex.crm3.activity.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.tools.ComTools;
import repository.tools.DateTools;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.tools.Tokens;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.sales_moudel.SelectCustomActivity;
import velmerex.crm3.adapter.SimapleAdpter;
import velmerex.crm3.bean.AddPreOrderBean;
import velmerex.crm3.bean.AddPreOrderTmpBean;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.Customer.ActivityCbmoBean;
import velmerex.crm3.bean.Customer.ActivityThemeBean;
import velmerex.crm3.bean.Customer.IntentionColorBean;
import velmerex.crm3.bean.Customer.IntentionRmqltBean;
import velmerex.crm3.bean.Customer.SelectBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.presenter.customer.customercheckin.CustomerCheckInPresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;
import velmerex.crm4.customer.temporary.CheckInStatus;

/**
 * The generic argument types the inherited presenter field as CustomerCheckInPresenter;
 * initPresenter assigns it, and every remote request on this screen goes through it.
 */
public class CustomerCheckInActivity extends BaseActivity<CustomerCheckInPresenter> {


    /**
     * Province, city and district labels. Their placeholder texts 省, 市 and 区 also serve as
     * "nothing chosen" markers: the city and district listeners test for them before opening a
     * list, and getAddressDetail leaves them out of the address.
     */
    @BindView(R.id.txt_sheng)
    TextView txt_sheng;
    @BindView(R.id.txt_shi)
    TextView txt_shi;
    @BindView(R.id.txt_quyu)
    TextView txt_quyu;
    /**
     * Building, floor and room inputs shown inside floors. Each edit fires mTextWatcher, which
     * reruns getAddressDetail, so etFloor follows them as the user types.
     */
    @BindView(R.id.ed_dong)
    EditText ed_dong;
    @BindView(R.id.ed_ceng)
    EditText ed_ceng;
    @BindView(R.id.ed_fang)
    EditText ed_fang;
    /**
     * These two choices become aprtBean.intentType by looking up their labels 有意向 and 意向强烈 in
     * mCustomerIntentList.
     */
    @BindView(R.id.rb_intent_have)
    RadioButton rbIntentHave;
    @BindView(R.id.rb_intent_strong)
    RadioButton rbIntentStrong;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * This row is visible only when the Hawk value mCode equals tus, ignoring case; in that same
     * case save(1) refuses to submit while etf_enginename is blank.
     */
    @BindView(R.id.llf_enginename)
    LinearLayout llf_enginename;
    @BindView(R.id.etf_enginename)
    EditText etf_enginename;
    /**
     * Its visibility also acts as state: getAddressDetail adds the 栋, 层 and 房 parts only while
     * this container is VISIBLE.
     */
    @BindView(R.id.floors)
    LinearLayout floors;
    /**
     * Name lists behind the three popups. A click position in a popup is used to index the
     * matching entity list, so each list must stay in the same order as its source table. shiList
     * and quList are rebuilt every time their popup opens.
     */
    private List<String> shengList;
    private List<String> shiList;
    private List<String> quList;
    /**
     * Province, city and district tables read from Hawk under the key PCDEntity. When that value
     * is absent, the province list stays empty and the city and district pickers return without
     * opening.
     */
    private PCDEntity pcdEntity;

    /**
     * rbXiaoqu's text is overwritten with the chosen building name or project type. The house-type
     * listener stores getText as houseType, so the value saved depends on what that label
     * currently shows.
     */
    @BindView(R.id.rb_zijianfang)
    RadioButton rbZijianfang;
    @BindView(R.id.rb_xiaoqu)
    RadioButton rbXiaoqu;
    @BindView(R.id.rg_house_type)
    RadioGroup rgHouseType;
    @BindView(R.id.rg_intent)
    RadioGroup rgIntent;

    /**
     * Its listener controls submission: onPostBefore shows the loading dialog, postFile uploads,
     * and onPostAfter sends the pre-order.
     */
    @BindView(R.id.util_view)                                           //图片、语音、定位布局
            Utiliew utilView;

    /**
     * Underlined link that opens SelectCustomActivity. It is hidden as soon as the draft has a
     * customer id.
     */
    @BindView(R.id.llfselectCus)
    TextView llfselectCus;


    /**
     * Second way into the customer picker. It is honored only while isCanSecondSeled is true.
     */
    @BindView(R.id.llfselectCus2)
    LinearLayout llfselectCus2;

    @BindView(R.id.root)
    RelativeLayout root;        //根View

    /**
     * Request code that onActivityResult matches to recognize the customer picker's result.
     */
    private final int CODE_SELECTCUSTOMER = 760;    //选择客户界面Code

    @BindView(R.id.tv_name)
    TextView tvName;    //客户姓名

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;     //电话

    @BindView(R.id.tv_location)
    TextView tvLocation;         //地址

    @BindView(R.id.tv_door_type)
    TextView tvDoorType;        //户型

    @BindView(R.id.et_RePhone)
    EditText etRePhone;         //联系电话

    @BindView(R.id.tvChoiceTime)
    TextView tvChoiceTime;      //装修时间

    @BindView(R.id.et_bugget)
    EditText etBugget;          //预算

    /**
     * Holds the composed full address. getAddressDetail rewrites it and save copies it into
     * aprtBean.address.
     */
    @BindView(R.id.et_floor)
    EditText etFloor;           //详细地址

    @BindView(R.id.et_request)
    EditText etRequest;         //需求备注

    @BindView(R.id.tvChoiceIntentProductSeries)
    TextView tvChoiceIntentProductSeries;     //意向产品系列

    @BindView(R.id.tv_intent_product)
    TextView tvIntentProductSeries;            //意向产品

    @BindView(R.id.tvChoiceIntentProductStyles)
    TextView tvChoiceIntentProductStyles;      //意向产品款式

    @BindView(R.id.tv_intent_styles)
    TextView tvIntentProductStyles;            //意向产品款式


    @BindView(R.id.ll_decorate_time)
    LinearLayout llDecorateTime;


    @BindView(R.id.ly_activityTheme)
    LinearLayout lyActivityTheme;

    @BindView(R.id.tv_activityTheme)
    TextView tvActivityTheme;

    @BindView(R.id.ly_activityCombo)
    LinearLayout lyActivityCombo;

    @BindView(R.id.tv_activityCombo)
    TextView tvActivityCombo;



    /**
     * Set by requestPermissions or by the permission result, and returned from onVoiceClick.
     */
    private boolean isVoiceGrant;           //语音权限
    /**
     * Self reference assigned in initViews. Anonymous listeners use it to pass the activity to
     * toasts and to start screens.
     */
    CustomerCheckInActivity mActivity;

    /**
     * Option lists are fetched lazily. A null or empty list means the next tap asks the presenter
     * first; an empty reply shows a toast instead of asking again.
     */
    private List<OptionBean> optionBeansSerires;        //意向产品系列集合
    private List<OptionBean> optionBeansStyles;         //款式集合
    private List<OptionBean> optionDoorsList;           //户型集合
    private List<OptionBean> optionHouseTypesList;

    /**
     * save(1) builds a new one before calling postFile. onPostAfter then adds the attachments and
     * sends this same object, so a result arriving before any save(1) would find it null.
     */
    private AddPreOrderBean addPreOrderBean;

    /**
     * The two codes let onRequestPermissionsResult tell the location request apart from the
     * storage plus audio request.
     */
    public static final int LOCATION_REQUEST_CODE = 1002;

    public static final int VOICE_REQUEST_CODE = 1001;

    /**
     * True only when the draft had no customer id as views were set up, which enables
     * llfselectCus2.
     */
    boolean isCanSecondSeled = false;


    /**
     * Last city name picked in the popup; it is passed as the sixth entry to SelectBuildActivity.
     * It stays null until a city is chosen this session, because showDataToView does not set it.
     */
    private String mCityName;//城市名称

    /**
     * Working draft of the whole form. save(0) stores it in Hawk under AddPreOrderView, and
     * initViews reloads it from there when the screen opens without a customer id.
     */
    private AddPreOrderTmpBean aprtBean;

    /**
     * Intent-type options from the presenter. Once cached, initCustIntentTypeData uses them
     * directly instead of requesting them again.
     */
    private List<OptionBean> mCustomerIntentList;//客户意向List

    /**
     * Set from the system config map. A value of 0 leaves the visibility of the theme and combo
     * rows to the role checks; any other parsed number hides both rows.
     */
    private int isHideActivityThemeSuite = 0;


    /**
     * True only when the config value trims to 1. It is passed to every multi-capable
     * SelectListActivity call, and save uses it to choose the plural setters setRmqltids and
     * setClrids.
     */
    private boolean isMultipleSelect=false;


    @Override
    protected void initViews() {
        setHead(true, "添加预订单");
        mActivity = this;
        // Hawk returns the empty-string default when mCode is missing, so equalsIgnoreCase never
        // meets null here.
        String preOrdHideField = Hawk.get("mCode", "");
        if (preOrdHideField.equalsIgnoreCase("tus")){
            llf_enginename.setVisibility(View.VISIBLE);
        } else {
            llf_enginename.setVisibility(View.GONE);
        }
        // With no id, the draft saved by save(0) is restored, or a new one is made if none exists.
        // With an id, any stored draft is deleted and a new draft is seeded with that id, so an
        // old draft never mixes with the given customer.
        String customerId = getIntent().getStringExtra("customerId");
        if ((customerId == null) || customerId.trim().equals(""))
        {
            aprtBean = Hawk.get("AddPreOrderView", null);
            if (aprtBean == null)
            {
                aprtBean = new AddPreOrderTmpBean();
            }
        }
        else
        {
            Hawk.delete("AddPreOrderView");
            aprtBean = new AddPreOrderTmpBean();
            aprtBean.customerId = customerId;
        }


        // Registration lets Event receive results from the selection screens; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        llfselectCus.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


    }

    @Override
    protected void initPresenter() {
        // Once getSystemCode's result is handed to afterGetSystemCode, that method runs
        // initViewByData. Until then, the view listeners set up there are not attached.
        presenter = new CustomerCheckInPresenter(this);

        presenter.getSystemCode();                          //配置文件查询
    }


    /**
     * Both flags are reset before parsing, so a null or empty map, or a repeated call, falls back
     * to showing the rows and single selection. Each value is parsed in its own try block, so a
     * bad first value does not stop the second. For example, a value of "2" hides both rows, while
     * "abc" is swallowed and leaves 0.
     */
    public void afterGetSystemCode(Map<String, String> souceMap)
    {
        isHideActivityThemeSuite = 0;
        isMultipleSelect = false;
        if ((souceMap != null) && (souceMap.size() > 0))
        {
            try
            {
                String isSui = souceMap.get(Tokens.CRM_PREORDHIDEACTIVITYSUITE);
                if ((isSui != null) && !isSui.trim().equals(""))
                {
                    isHideActivityThemeSuite = Integer.parseInt(isSui.trim());
                }
            }
            catch (Exception e) {}

            try
            {
                String isMoreSel = souceMap.get(Tokens.CRM_PREORDKCRINPUTTYPE);
                if ((isMoreSel != null) && isMoreSel.trim().equals("1"))
                {
                    isMultipleSelect = true;
                }
            }
            catch (Exception e) {}
        }
        initViewByData();
    }



    /**
     * Wires every picker and listener to aprtBean and applies the config flags. It assumes
     * initViews has already created aprtBean.
     */
    private void initViewByData() {

        // A known customer hides the picker link and disables the second entry. With no customer,
        // both ways of choosing one are offered.
        if (aprtBean.customerId != null && !aprtBean.customerId.equals("")) {
            llfselectCus.setVisibility(View.GONE);
            isCanSecondSeled = false;
        } else {
            llfselectCus.setVisibility(View.VISIBLE);
            isCanSecondSeled = true;
        }

        // Provinces are added in table order, including blank names, so a position in shengList is
        // also an index into getProvince.
        pcdEntity = Hawk.get("PCDEntity", null);
        shengList = new ArrayList<>();
        if (pcdEntity != null && pcdEntity.getProvince() != null) {
            for (int i = 0; i < pcdEntity.getProvince().size(); i++) {
                PCDEntity.provinces sheng = pcdEntity.getProvince().get(i);
                shengList.add(sheng.getfProvinceName());
            }
        }
        // Builds the location client here, before onLocationClick is attached below, so
        // startLocation always finds a client.
        initLocation();                 //定位监听器设置

        //点击是自建房 还是在小区

        rgHouseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Self-built: loupanId becomes 0 and the three building inputs are cleared. Each
                // clear fires mTextWatcher while floors is still visible, and floors is hidden
                // only afterwards.
                if (rbZijianfang.getId() == checkedId) {
                    aprtBean.houseType = rbZijianfang.getText().toString();         //项目类型
                    aprtBean.loupanId = "0";
                    ed_dong.setText("");
                    ed_ceng.setText("");
                    ed_fang.setText("");
                    floors.setVisibility(View.GONE);
                } else if (rbXiaoqu.getId() == checkedId) {
                    aprtBean.houseType = rbXiaoqu.getText().toString();
                    floors.setVisibility(View.VISIBLE);
                    ed_fang.setText("");
                }

            }
        });

        //省选择器
        txt_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refills the list only when it is empty, and in that case skips blank names.
                if ((shengList == null || shengList.size() == 0) && pcdEntity != null && pcdEntity.getProvince() != null) {
                    for (int i = 0; i < pcdEntity.getProvince().size(); i++) {
                        String fProvinceName = pcdEntity.getProvince().get(i).getfProvinceName();
                        if (!fProvinceName.trim().equals("")) {
                            shengList.add(fProvinceName);
                        }
                    }
                }
                SimapleAdpter adpter = new SimapleAdpter(CustomerCheckInActivity.this, shengList);
                final QMUIListPopup q = new QMUIListPopup(CustomerCheckInActivity.this, 0, adpter);
                // 点击某个选项后 dimiss
                q.create(ComTools.dp2px(CustomerCheckInActivity.this, 300), ComTools.dp2px(CustomerCheckInActivity.this, 300), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Clearing etFloor first drops any text the user typed after the old
                        // prefix, so the next getAddressDetail starts from the new province alone.
                        etFloor.setText("");
                        String fProvinceName = ComTools.formatString(shengList.get(position));
                        txt_sheng.setText(fProvinceName);
                        // Choosing a new province resets city and district to their placeholders
                        // and resets the building choice to the default project type.
                        txt_shi.setText("市");
                        txt_quyu.setText("区");
                        aprtBean.houseType = "小区";         //项目类型
                        aprtBean.loupanId = "0";
                        aprtBean.loupanName = "";

                        // After a name match, the id is taken from the province at the clicked
                        // position, which relies on shengList mirroring getProvince order. If any
                        // exception occurs, the id is stored as -1.
                        try {
                            loop:
                            for (PCDEntity.provinces a : pcdEntity.getProvince()) {
                                if (fProvinceName.equals(a.getfProvinceName())) {
                                    aprtBean.provienceId = pcdEntity.getProvince().get(position).getfProvinceID();
                                    break loop;
                                }
                            }
                        } catch (Exception e) {
                            aprtBean.provienceId = "-1";
                        }
                        aprtBean.cityId = "-1";
                        getAddressDetail();
                        // Chains straight into the city popup, so choosing a province leads on to
                        // city and then district in one flow.
                        try {
                            txt_shi.callOnClick();
                        } catch (Exception e) {

                        }
                        q.dismiss();
                    }

                });
                q.show(txt_sheng);
            }
        });


        //市选择器
        txt_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The placeholder 省 means no province has been picked, so the user gets a toast
                // and no list. Otherwise the province id is resolved from the displayed name, and
                // every city with that id is collected in table order.
                if (pcdEntity != null && pcdEntity.getProvince() != null) {
                    List<PCDEntity.citys> citys = new ArrayList<>();                    //临时市集合
                    String txt_shengText = txt_sheng.getText().toString();   //当前省选中 text
                    if (txt_shengText.equals("省")) {
                        Toast.show(CustomerCheckInActivity.this, "请先选择省份", 0);
                        return;
                    } else {
                        for (PCDEntity.provinces a : pcdEntity.getProvince()) {
                            if (txt_shengText.equals(a.getfProvinceName())) {
                                try {
                                    aprtBean.provienceId = a.getfProvinceID();
                                } catch (Exception e) {
                                    aprtBean.provienceId = "-1";
                                }
                                for (PCDEntity.citys b : pcdEntity.getCity()) {
                                    if (b.getfProvinceID().equals(aprtBean.provienceId + "")) {
                                        citys.add(b);
                                    }
                                }
                                break;
                            }
                        }
                    }


                    // Rebuilt on every open; blank city names are left out of the popup.
                    shiList = new ArrayList<>();
                    for (int i = 0; i < citys.size(); i++) {
                        String cityString = citys.get(i).getfCityName();
                        if (!cityString.trim().equals("")) {
                            shiList.add(cityString);
                        }
                    }

                    SimapleAdpter adpter = new SimapleAdpter(CustomerCheckInActivity.this, shiList);
                    final QMUIListPopup w = new QMUIListPopup(CustomerCheckInActivity.this, 0, adpter);
                    // 点击某个选项后 dimiss
                    w.create(ComTools.dp2px(CustomerCheckInActivity.this, 300), ComTools.dp2px(CustomerCheckInActivity.this, 300), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking a city again resets the building to the default project
                            // type, because a building chosen earlier belonged to the old city.
                            aprtBean.houseType = "小区";         //项目类型
                            aprtBean.loupanId = "0";
                            aprtBean.loupanName = "";
                            try {
                                aprtBean.cityId = citys.get(position).getfCityID();
                            } catch (Exception e) {
                                aprtBean.cityId = "-1";
                            }
                            txt_shi.setText(ComTools.formatString(shiList.get(position)));//当前市的text

                            // Keeps the picked name for the rbXiaoqu listener, which forwards it
                            // to SelectBuildActivity.
                            mCityName = ComTools.formatString(shiList.get(position));

                            aprtBean.cityId = "-1";
                            // Recomposes etFloor with the new city, then opens the district popup
                            // through callOnClick.
                            getAddressDetail();
                            try {
                                txt_quyu.callOnClick();
                            } catch (Exception e) {

                            }
                            w.dismiss();
                        }
                    });

                    w.show(txt_shi);
                }

            }
        });


        //区选择器
        txt_quyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The city id is resolved again here from the displayed city name and
                // aprtBean.provienceId, so the district list does not depend on the cityId stored
                // by the city popup.
                if (pcdEntity != null && pcdEntity.getCity() != null) {
                    String txt_shiText = txt_shi.getText().toString();   //当前市的text
                    // An empty label or the 市 placeholder means no city yet, so only a toast is
                    // shown.
                    if (txt_shiText.equals("") || txt_shiText.equals("市")) {
                        Toast.show(CustomerCheckInActivity.this, "请先选择一个城市", 0);
                        return;
                    } else {
                        List<PCDEntity.districts> districts = new ArrayList<>();
                        for (PCDEntity.citys b : pcdEntity.getCity()) {
                            if (b.getfProvinceID().equals(aprtBean.provienceId)) {
                                if (txt_shiText.equals(b.getfCityName())) {
                                    try
                                    {
                                        aprtBean.cityId = b.getfCityID();
                                    }
                                    catch (Exception e)
                                    {
                                        aprtBean.cityId = "-1";
                                    }

                                    for (PCDEntity.districts c : pcdEntity.getDistrict())
                                    {
                                        if (c.getfCityID().equals(aprtBean.cityId + ""))
                                        {
                                            districts.add(c);
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                        // Holds district names for the popup; blank names are skipped.
                        quList = new ArrayList<>();          //区县

                        for (int i = 0; i < districts.size(); i++) {
                            String quyuString = districts.get(i).getfDistrictName();
                            if (!quyuString.trim().equals("")) {
                                quList.add(quyuString);
                            }
                        }

                        SimapleAdpter adpter = new SimapleAdpter(CustomerCheckInActivity.this, quList);
                        final QMUIListPopup e = new QMUIListPopup(CustomerCheckInActivity.this, 0, adpter);
                        // 点击某个选项后 dimiss
                        e.create(ComTools.dp2px(CustomerCheckInActivity.this, 300), ComTools.dp2px(CustomerCheckInActivity.this, 300), new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The building choice is reset, the district label and id are
                                // stored (-1 if the lookup fails), the popup is dismissed, and the
                                // address is recomposed.
                                aprtBean.houseType = "小区";         //项目类型
                                aprtBean.loupanId = "0";
                                aprtBean.loupanName = "";
                                txt_quyu.setText(ComTools.formatString(quList.get(position)));
                                try
                                {
                                    aprtBean.districtId = districts.get(position).getfDistrictID();
                                }
                                catch (Exception e1)
                                {
                                    aprtBean.districtId = "-1";
                                }


                                e.dismiss();
                                getAddressDetail();


                            }
                        });
                        e.show(txt_quyu);
                    }
                }

            }
        });


        // Sends six strings in a fixed order to SelectBuildActivity: province, city and district
        // ids, then province text, city text and mCityName. The chosen building comes back through
        // onActivityResult under SelectBuildActivity.Result_Code.
        rbXiaoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    ArrayList<String> temp = new ArrayList<>();
                    temp.add(aprtBean.provienceId);
                    temp.add(aprtBean.cityId);
                    temp.add(aprtBean.districtId);

                    temp.add(txt_sheng.getText().toString());
                    temp.add(txt_shi.getText().toString());
                    temp.add(mCityName);//城市名称
                    SelectBuildActivity.startTActivity(mActivity, temp, 0);

                }
            }
        });

        // One shared watcher, so an edit to any of the three inputs recomposes the address.
        ed_dong.addTextChangedListener(mTextWatcher);
        ed_ceng.addTextChangedListener(mTextWatcher);
        ed_fang.addTextChangedListener(mTextWatcher);

        // When the intent options have not loaded, both choices fall back to code "1".
        rgIntent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rbIntentHave.getId() == i) {

                    if (mCustomerIntentList != null && mCustomerIntentList.size() != 0)
                    {
                        aprtBean.intentType = OptionUtil.getCodeByName(mCustomerIntentList, "有意向");         //意向类型
                    }
                    else
                    {
                        aprtBean.intentType = "1";         //意向类型
                    }
                } else if (rbIntentStrong.getId() == i) {


                    if (mCustomerIntentList != null && mCustomerIntentList.size() != 0)
                    {
                        aprtBean.intentType = OptionUtil.getCodeByName(mCustomerIntentList, "意向强烈");
                    }
                    else
                    {
                        aprtBean.intentType = "1";         //意向类型
                    }
                }
            }
        });


        //输入预算数字监听
        CommonUtils.setMoneyEditText(etBugget);


        // Asks for storage and audio up front, so the voice button already knows whether it is
        // allowed.
        requestPermissions();       //权限申请
        // The location line stays hidden until a location result calls showLocation.
        utilView.dismissLocation();    //隐藏定位布局

        //添加或完成按钮监听
        utilView.setListener(new Utiliew.OnClickListner() {
            @Override
            public void onPictureClick(int code, List<LocalMedia> list) {
                CommonUtils.pictureSelect(CustomerCheckInActivity.this, 2, code, list);
            }

            // The recording popup is shown at the center of root every time; the returned flag
            // reports whether audio permission is currently granted.
            @Override
            public boolean onVoiceClick(PopupWindowFactory popupWindowFactory) {
                popupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            // Goes through the permission check first; startLocation runs right away only if both
            // location permissions are already granted.
            @Override
            public void onLocationClick() {
                requestLocationPermissions();
            }

            // Turns each uploaded AttachDto into an AttachInfosBean with the same id and URL. With
            // no attachments, the attachment list is left unset. The pre-order is submitted either
            // way.
            @Override
            public void onPostAfter(List<AttachDto> attachDtoList) {

                if (attachDtoList != null && attachDtoList.size() != 0) {
                    List<AddPreOrderBean.AttachInfosBean> list = new ArrayList<>();
                    for (AttachDto bean : attachDtoList) {
                        AddPreOrderBean.AttachInfosBean attachInfosBean = new AddPreOrderBean.AttachInfosBean();
                        attachInfosBean.setAttachId(bean.getAttachId());
                        attachInfosBean.setAttachUrl(bean.getAttachUrl());
                        list.add(attachInfosBean);
                    }
                    addPreOrderBean.setAttachInfos(list);
                }

                presenter.addPreOrder(addPreOrderBean);

            }

            // Shows the loading dialog and returns true. The timer posted in save(1) dismisses the
            // dialog after 60000 ms if it is still showing.
            @Override
            public boolean onPostBefore() {
                mLoadingDialog.show();
                return true;
            }
        });
        
        // When the config flag is 0, both rows are hidden only for users whose role is store sales
        // or shop manager per EnumeUtils; any other flag hides them for everyone.
        if (isHideActivityThemeSuite == 0)
        {
            lyActivityTheme.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);
            lyActivityCombo.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);
        }
        else
        {
            lyActivityTheme.setVisibility(View.GONE);
            lyActivityCombo.setVisibility(View.GONE);
        }

        // These two rows depend on the role checks alone; isHideActivityThemeSuite does not affect
        // them.
        lyIntentionRmqlt.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);
        lyIntentionColor.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

        // Requests details for whatever customer id the draft holds. showData accepts a null bean,
        // in which case it only loads the intent types.
        presenter.getCustomDetail(aprtBean.customerId);
    }


    /**
     * Copies the customer details into the draft and then paints them. initCustIntentTypeData runs
     * right after intentType is copied, and if a radio button is already checked it replaces that
     * value with the matching code.
     */
    public void showData(CustomDetailBean.DataBean bean)
    {

        if (bean != null)
        {
            aprtBean.intentType = bean.getCustIntentType();
            initCustIntentTypeData();
            aprtBean.customerId = bean.getCustomerId();
            aprtBean.customerName = bean.getCustomerName();
            aprtBean.phone = bean.getPhone();
            aprtBean.address = bean.getHouseAddress();
            aprtBean.provienceId = bean.getProvinceID();                        //省id
            aprtBean.cityId = bean.getCityID();
            aprtBean.districtId = bean.getDistrictID();
            // Stored as a code at this point; showDataToView replaces it with its HouseType name.
            aprtBean.houseType = bean.getHouseType() + "";                     //项目类型是一个数字代码
            aprtBean.loupanId = bean.getBuildID();
            aprtBean.loupanName = bean.getBuildName();
            aprtBean.dong = bean.getbNumName();                               //楼栋号
            aprtBean.ceng = bean.getHouseFloor();                     //楼层
            aprtBean.fang = bean.getRoomNo();
            //户型
            aprtBean.doorType = bean.getDoorType();                    //户型是一个数字代码
            aprtBean.tel = bean.getTelephone();
            String estimateDate = bean.getEstimateDate();
            aprtBean.decorateTime = DateTool.getTimeDefault3(estimateDate);                      //预计交房时间
            // A budget of 0 leaves the draft's budget as it was. parseDouble throws on null or
            // non-numeric text, which stops showData before anything is painted.
            Double budget = Double.parseDouble(bean.getBudget());        //预算
            if (budget != 0)
            {
                aprtBean.bugget = CommonUtils.getExactStrNum(bean.getBudget() + "");
            }
            aprtBean.needs = bean.getNeeds();

            showDataToView();
            if (bean.getIntentionProduct() != null)
            {
                List<String> series = bean.getIntentionProduct().getSeries();
                List<String> styles = bean.getIntentionProduct().getStyles();

                // If either option list is missing, both are taken from the cached GoodsClassType
                // options, with item 0 giving series and item 1 giving styles. The codes become
                // code-to-name maps in the same shape Event stores, so the pickers can mark them
                // as selected.
                if (optionBeansSerires == null || optionBeansSerires.size() == 0 || optionBeansStyles == null || optionBeansStyles.size() == 0)
                {
                    List<OptionBean> optionProduct = OptionUtil.getOptionBean("GoodsClassType");
                    if (series != null && series.size() > 0)
                    {
                        optionBeansSerires = optionProduct.get(0).getItems();
                        aprtBean.intentSeries = OptionUtil.getOptionCodeNameMapByCodes(optionBeansSerires,series);
                        setIntentSeriesText(OptionUtil.getOptionNamesByCodes(optionBeansSerires,series));
                    }
                    if (styles != null && styles.size() > 0)
                    {
                        optionBeansStyles = optionProduct.get(1).getItems();
                        aprtBean.intentStyles = OptionUtil.getOptionCodeNameMapByCodes(optionBeansStyles,styles);
                        setIntentStylesText(OptionUtil.getOptionNamesByCodes(optionBeansStyles,styles));
                    }
                }
                else
                {
                    if (series != null && series.size() > 0)
                    {
                        aprtBean.intentSeries = OptionUtil.getOptionCodeNameMapByCodes(optionBeansSerires,series);
                        setIntentSeriesText(OptionUtil.getOptionNamesByCodes(optionBeansSerires,series));
                    }
                    if (styles != null && styles.size() > 0)
                    {
                        aprtBean.intentStyles = OptionUtil.getOptionCodeNameMapByCodes(optionBeansStyles,styles);
                        setIntentStylesText(OptionUtil.getOptionNamesByCodes(optionBeansStyles,styles));
                    }
                }
            }
        }
        else
        {
            initCustIntentTypeData();
        }
    }


    /**
     * Paints the draft into the views and turns the stored codes back into display names. It runs
     * after the draft fields are filled, so that the address hierarchy can be restored by id.
     */
    public void showDataToView()    //在展示获取到的预订单信息之后
    {
        if (!TextUtils.isEmpty(aprtBean.customerName)) {
            tvName.setText(aprtBean.customerName);
        }

        if (!TextUtils.isEmpty(aprtBean.phone)) {
            tvPhoneNumber.setText(aprtBean.phone);
        }

        if (!TextUtils.isEmpty(aprtBean.address)) {
            tvLocation.setText(aprtBean.address);
        }

        if (!TextUtils.isEmpty(aprtBean.tel)) {
            etRePhone.setText(aprtBean.tel);
        }

        // When timeCompare returns 1 for today against decorateTime, a past estimated date is
        // replaced with today's date in yyyy-MM-dd form.
        if (DateTools.timeCompare(DateTools.getTimestamp(new Date().getTime(),"yyyy-MM-dd"),aprtBean.decorateTime,"yyyy-MM-dd") == 1)        //与当前日期比较，必要时改为当前日期
        {
            aprtBean.decorateTime = DateTools.getTimestamp(new Date().getTime(),"yyyy-MM-dd");
        }
        tvChoiceTime.setText(aprtBean.decorateTime);

        etBugget.setText(CommonUtils.getMoney(aprtBean.bugget));
        etRequest.setText(aprtBean.needs);
        // Stays true unless the province, city and district ids are all present. While it is true,
        // the community option shows only the project type, not a building name.
        boolean isClearADdress = true;
        //有多级关联的地址恢复时机，准备地址-------------------------------------------------------------------
        if (pcdEntity != null && aprtBean.provienceId != null && !aprtBean.provienceId.equals(""))   //省份反显
        {
            // Each level is matched by id inside its parent: a city must carry the province id,
            // and a district must carry the city id. An id with no match leaves that label
            // unchanged.
            loop:
            for (PCDEntity.provinces b : pcdEntity.getProvince())
            {
                if (b.getfProvinceID().equals(aprtBean.provienceId))
                {
                    txt_sheng.setText(b.getfProvinceName());
                    break loop;
                }
            }
            if (aprtBean.cityId != null && !aprtBean.cityId.equals("")) //城市
            {
                loop:                      //城市列表
                for (PCDEntity.citys b : pcdEntity.getCity())
                {
                    if (b.getfProvinceID().equals(aprtBean.provienceId))
                    {
                        if (b.getfCityID().equals(aprtBean.cityId))
                        {
                            txt_shi.setText(b.getfCityName());
                            break loop;
                        }
                    }
                }
                if (aprtBean.districtId != null && !aprtBean.districtId.equals(""))   //区县
                {
                    loop:                      //区县列表
                    for (PCDEntity.districts b : pcdEntity.getDistrict())
                    {
                        if (b.getfCityID().equals(aprtBean.cityId))
                        {
                            if (b.getfDistrictID().equals(aprtBean.districtId))
                            {
                                txt_quyu.setText(b.getfDistrictName());
                                break loop;
                            }
                        }
                    }
                    isClearADdress = false;
                }
            }
        }
        //有多级关联的地址恢复时机，准备地址-------------------------------------------------------------------

        if (!TextUtils.isEmpty(aprtBean.houseType))
        {
            // houseType arrives from showData as a code and is replaced here by its HouseType
            // name. save later turns the name back into an id with OptionUtil.getOption.
            if (optionHouseTypesList == null || optionHouseTypesList.size() == 0)
            {
                optionHouseTypesList = OptionUtil.getOptionBean("HouseType");
            }
            if (optionHouseTypesList != null && optionHouseTypesList.size() > 0)
            {
                aprtBean.houseType = OptionUtil.getNameByCode(optionHouseTypesList,aprtBean.houseType);
                if (aprtBean.houseType.equals("自建房"))
                {
                    rbZijianfang.setChecked(true);
                    floors.setVisibility(View.GONE);
                }
                else
                {
                    if (isClearADdress)                 //如果没有可用的地址，只能显示项目名称
                    {
                        // Without a restorable address, the option stays unchecked and shows the
                        // type name, or 小区 if that name is empty.
                        rbXiaoqu.setChecked(false);
                        rbXiaoqu.setText(aprtBean.houseType.equals("") ? "小区" : aprtBean.houseType);
                    }
                    else
                    {
                        // A building name is preferred as the label; otherwise the type name is
                        // shown.
                        if (!TextUtils.isEmpty(aprtBean.loupanName))
                        {
                            rbXiaoqu.setChecked(true);
                            rbXiaoqu.setText(aprtBean.loupanName);
                        }
                        else
                        {
                            rbXiaoqu.setChecked(true);
                            rbXiaoqu.setText(aprtBean.houseType);
                        }
                    }

                    // Setting these three texts fires mTextWatcher, which recomposes etFloor from
                    // the restored parts.
                    floors.setVisibility(View.VISIBLE);
                    ed_dong.setText(aprtBean.dong);
                    ed_ceng.setText(aprtBean.ceng);
                    ed_fang.setText(aprtBean.fang);
                }
            }
            else
            {
                rbXiaoqu.setChecked(false);
                rbZijianfang.setChecked(false);
                floors.setVisibility(View.GONE);
            }
        }
        // doorType is also a code; it is shown by name, or left blank when the DoorType options
        // are unavailable.
        if (!TextUtils.isEmpty(aprtBean.doorType))
        {
            if (optionDoorsList == null || optionDoorsList.size() == 0)
            {
                optionDoorsList = OptionUtil.getOptionBean("DoorType");
            }
            if (optionDoorsList != null && optionDoorsList.size() > 0)
            {
                tvDoorType.setText(OptionUtil.getNameByCode(optionDoorsList,aprtBean.doorType));
            }
            else
            {
                tvDoorType.setText("");
            }
        }
        // When the stored address is longer than the field, the field text is removed from it and
        // then put back in front. For example, field "A" and address "AB" give "B" and then
        // "A"+"B" = "AB"; an empty field simply receives the whole stored address.
        if (aprtBean.address != null && (aprtBean.address.trim().length() > etFloor.getText().toString().trim().length()))            //确定更详细的信息
        {
            String currentAdd = etFloor.getText().toString().trim();
            String baseAdd = aprtBean.address.trim();
            baseAdd = baseAdd.replace(currentAdd,"");                   //消除输入的地址
            currentAdd.contains(baseAdd);
            baseAdd = currentAdd + baseAdd;
            etFloor.setText(baseAdd);
            etFloor.setSelection(etFloor.getText().toString().length());
        }
    }


    /**
     * Every tap except back goes through NoDoubleClickUtils, so a quick second tap cannot open a
     * screen or submit twice.
     */
    @OnClick({R.id.iv_back, R.id.ll_doors, R.id.ll_intent_product_series, R.id.ll_intent_product_styles,
            R.id.ll_decorate_time,R.id.llfselectCus,R.id.llfselectCus2,R.id.ly_activityTheme,R.id.ly_activityCombo,
            R.id.ly_intentionRmqlt,R.id.ly_intentionColor,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:         //提交预订单
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    // Submits with flag 1, which validates the phone number and uploads before
                    // sending.
                    save(1);
                }
                break;

            case R.id.ll_decorate_time:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    showDecorateTimeOptions();
                }
                break;

            case R.id.ll_doors:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    showDoorOptions(true);
                }
                break;

            case R.id.ll_intent_product_series:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    showIntentOptionsSerires(true);
                }
                break;

            case R.id.ll_intent_product_styles:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    showIntentOptionsStyles(true);
                }
                break;

            case R.id.llfselectCus:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    SelectCustomActivity.startActivity(this, new Intent(), CODE_SELECTCUSTOMER);
                }
                break;
            case R.id.llfselectCus2:
                if (!NoDoubleClickUtils.isDoubleClick() && isCanSecondSeled)
                {
                    SelectCustomActivity.startActivity(this, new Intent(), CODE_SELECTCUSTOMER);
                }
                break;

            case R.id.ly_activityTheme:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    presenter.requestActivityTheme("");
                }
                break;

            case R.id.ly_activityCombo:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    String activityId = "";
                    // An activityid of 0 means no theme is chosen, so an empty id is sent and
                    // combos are not narrowed to a theme.
                    activityId = (aprtBean.activityid == 0 ? "" : String.valueOf(aprtBean.activityid));
                    presenter.requestActivityCbmo("",activityId);
                }
                break;

            // Finds the style code whose name equals the displayed styles text. With several
            // styles, the joined text matches no single name, so seriesCode stays empty; the same
            // happens when no style is chosen.
            case R.id.ly_intentionColor:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    String activitySuitId = "";
                    activitySuitId = (aprtBean.activitysuiteid == 0 ? "" : String.valueOf(aprtBean.activitysuiteid));

                    //获取意向产品的Code
                    String seriesCode = "";

                    String tempTextur = tvIntentProductStyles.getText().toString().trim();
                    if (tempTextur != null && aprtBean.intentStyles != null && aprtBean.intentStyles.size() > 0)
                    {
                        loop:
                        for (Map.Entry<String,String> a : aprtBean.intentStyles.entrySet())
                        {
                            if (tempTextur.equals(a.getValue()))
                            {
                                seriesCode = a.getKey();
                                break loop;
                            }
                        }
                    }
                    presenter.requestIntentionColor("",activitySuitId,seriesCode);
                }
                break;

            // Uses the same combo id and style-code lookup as the color branch, but requests the
            // other option list.
            case R.id.ly_intentionRmqlt:
                if (!NoDoubleClickUtils.isDoubleClick())
                {
                    String activitySuitId = "";
                    activitySuitId = (aprtBean.activitysuiteid == 0 ? "" : String.valueOf(aprtBean.activitysuiteid));

                    //获取意向产品的Code
                    String seriesCode = "";
                    String tempTextur = tvIntentProductStyles.getText().toString().trim();
                    if (tempTextur != null && aprtBean.intentStyles != null && aprtBean.intentStyles.size() > 0)
                    {
                        loop:
                        for (Map.Entry<String,String> a : aprtBean.intentStyles.entrySet())
                        {
                            if (tempTextur.equals(a.getValue()))
                            {
                                seriesCode = a.getKey();
                                break loop;
                            }
                        }
                    }
                    presenter.requestIntentionRmqlt("",activitySuitId,seriesCode);
                }
                break;
        }
    }

    /**
     * selectType decides which draft field receives the result: 1 door type, 2 activity theme, 3
     * combo, 4 series, 5 styles, 6 the rmqlt field, 7 color. Types 2 and 3 pass the id through
     * Integer.valueOf, so a non-numeric id throws here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean)        //选择结果监听
    {
        if (bean.getCode() == EventMessageBean.EVENT_SELECTACTIVITYTYPE_FINSH)
        {
            SelectBean selectBean = (SelectBean) bean.getMessage();
            if (selectBean.getSelectType() == 1)            //户型
            {
                tvDoorType.setText(selectBean.getContentString());
                aprtBean.doorType = selectBean.getID();
            }
            else if (selectBean.getSelectType() == 2)       //活动主题
            {
                tvActivityTheme.setText(selectBean.getContentString());
                aprtBean.activityid = Integer.valueOf(selectBean.getID());
            }
            else if (selectBean.getSelectType() == 3)       //活动套餐package
            {
                tvActivityCombo.setText(selectBean.getContentString());

                aprtBean.activitysuiteid = Integer.valueOf(selectBean.getID());
            }
            else if (selectBean.getSelectType() == 4)       //意向产品系列
            {

                // A nonempty selMap replaces the whole map, and its names are joined with a
                // full-width comma, with the trailing comma trimmed. For example, two entries
                // named x and y show "x，y", in the map's iteration order. Without a map, a
                // single-entry map is built from the id and text.
                if (selectBean.getSelMap() != null && selectBean.getSelMap().size() != 0)
                {
                    aprtBean.intentSeries = selectBean.getSelMap();
                    String allNames = "";
                    for (Map.Entry<String,String> a : aprtBean.intentSeries.entrySet())
                    {
                        allNames += a.getValue() + "，";
                    }
                    if (allNames.endsWith("，"))
                    {
                        allNames = allNames.substring(0,allNames.length() - 1);
                    }
                    setIntentSeriesText(allNames);
                }
                else
                {
                    setIntentSeriesText(selectBean.getContentString());           //数据显示
                    aprtBean.intentSeries = new HashMap<>();
                    aprtBean.intentSeries.put(selectBean.getID(), selectBean.getContentString());
                }
            }
            else if (selectBean.getSelectType() == 5)       //意向产品款式
            {
                if (selectBean.getSelMap() != null && selectBean.getSelMap().size() != 0)
                {
                    aprtBean.intentStyles = selectBean.getSelMap();
                    String allNames = "";
                    for (Map.Entry<String,String> a : aprtBean.intentStyles.entrySet())
                    {
                        allNames += a.getValue() + "，";
                    }
                    if (allNames.endsWith("，"))
                    {
                        allNames = allNames.substring(0,allNames.length() - 1);
                    }
                    setIntentStylesText(allNames);
                }
                else
                {
                    setIntentStylesText(selectBean.getContentString());          //数据显示
                    aprtBean.intentStyles = new HashMap<>();
                    aprtBean.intentStyles.put(selectBean.getID(), selectBean.getContentString());
                }
            }
            else if (selectBean.getSelectType() == 6)       //意向产品纹理
            {
                if (selectBean.getSelMap() != null && selectBean.getSelMap().size() != 0)
                {
                    aprtBean.intentRmqlts = selectBean.getSelMap();
                    String allNames = "";
                    for (Map.Entry<String,String> a : aprtBean.intentRmqlts.entrySet())
                    {
                        allNames += a.getValue() + "，";
                    }
                    if (allNames.endsWith("，"))
                    {
                        allNames = allNames.substring(0,allNames.length() - 1);
                    }
                    setIntentRmqltText(allNames);
                }
                else
                {
                    setIntentRmqltText(selectBean.getContentString());          //数据显示
                    aprtBean.intentRmqlts = new HashMap<>();
                    aprtBean.intentRmqlts.put(selectBean.getID(), selectBean.getContentString());
                }
            }
            else if (selectBean.getSelectType() == 7)       //意向产品颜色
            {
                if (selectBean.getSelMap() != null && selectBean.getSelMap().size() != 0)
                {
                    aprtBean.intentColors = selectBean.getSelMap();
                    String allNames = "";
                    for (Map.Entry<String,String> a : aprtBean.intentColors.entrySet())
                    {
                        allNames += a.getValue() + "，";
                    }
                    if (allNames.endsWith("，"))
                    {
                        allNames = allNames.substring(0,allNames.length() - 1);
                    }
                    setIntentColorText(allNames);
                }
                else
                {
                    setIntentColorText(selectBean.getContentString());          //数据显示
                    aprtBean.intentColors = new HashMap<>();
                    aprtBean.intentColors.put(selectBean.getID(), selectBean.getContentString());
                }
            }
        }
    }

    /**
     * Uses the cached intent options when they exist; otherwise it asks the presenter, whose reply
     * goes to showCustIntentView.
     */
    public void initCustIntentTypeData()
    {
        if (mCustomerIntentList != null && mCustomerIntentList.size() != 0)
        {
            showCustIntentView(null);            //已有数据，直接显示界面
        }
        else
        {
            presenter.getCustIntentType();             //请求客户意向
        }
    }

    /**
     * A null argument keeps the cached list. If no radio button is checked, intentType is left as
     * it is.
     */
    public void showCustIntentView(List<OptionBean> lists)          //显示客户意向显示
    {
        if (lists != null)
        {
            mCustomerIntentList = lists;
        }


        if (rgIntent.getCheckedRadioButtonId() == rbIntentHave.getId())
        {
            aprtBean.intentType = OptionUtil.getCodeByName(mCustomerIntentList, "有意向");         //意向类型
        }
        else if (rgIntent.getCheckedRadioButtonId() == rbIntentStrong.getId())
        {
            aprtBean.intentType = OptionUtil.getCodeByName(mCustomerIntentList, "意向强烈");
        }
    }


    //显示户型选项列表展示
    private void showDoorOptions(boolean isRequest)
    {
        // isRequest is true on a user tap, which fetches the options first. setOptionDoorsList
        // re-enters with false, so an empty reply shows a toast instead of requesting again and
        // again.
        if (optionDoorsList == null || optionDoorsList.size() == 0)
        {
            if (isRequest)
            {
                presenter.getDoors();
            }
            else
            {
                MyToast.showToast(mActivity, "未获取到可选的户型");
            }
        }
        else
        {
            ArrayList<SelectBean> beanList = new ArrayList<>();
            for (OptionBean bean : optionDoorsList)
            {
                SelectBean selectBean;
                // The current door type gets flag 1, so the list opens with it marked; every other
                // entry gets 0.
                if (aprtBean.doorType != null && !aprtBean.doorType.equals("") && aprtBean.doorType.equals(bean.getCode()))
                {
                    selectBean = new SelectBean(bean.getCode(), bean.getName(), 1);
                }
                else
                {
                    selectBean = new SelectBean(bean.getCode(), bean.getName(), 0);
                }
                selectBean.setSelectType(1);
                beanList.add(selectBean);
            }
            // Single-select list with no preselected map; the choice comes back to Event as type
            // 1.
            SelectListActivity.start(this, beanList, null, 1, false);
        }
    }

    /**
     * Called with the door list result. On success it caches the list and opens it; on failure it
     * shows a toast only when the message is not blank.
     */
    public void setOptionDoorsList(boolean isSuccess,List<OptionBean> doorsList, String errorMsg)       //展示户型列表
    {
        if (isSuccess)
        {
            optionDoorsList = doorsList;
            showDoorOptions(false);
        }
        else
        {
            if (errorMsg != null && errorMsg.trim().length() > 0)
            {
                MyToast.showFailToast(mActivity, errorMsg);
            }
        }
    }

    private void showDecorateTimeOptions() {
        // Opens a date picker seeded from the current label. The result is stored as yyyy-MM-dd,
        // the same format showDataToView compares against today.
        OptionsViewUtils.choiceLaterDate(mActivity, 20, tvChoiceTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                aprtBean.decorateTime = sim.format(date);
                tvChoiceTime.setText(aprtBean.decorateTime);
            }
        }, new boolean[]{true, true, true, false, false, false});
    }


    /**
     * The theme matching the current activityid is marked; the result comes back to Event as type
     * 2 through a single-select list.
     */
    public void showActivityTheme(List<ActivityThemeBean> list) //显示活动主题list
    {
        ArrayList<SelectBean> beanList = new ArrayList<>();
        for (ActivityThemeBean bean : list)
        {
            SelectBean selectBean;
            if (aprtBean.activityid == bean.getFactivityid())
            {
                selectBean = new SelectBean(String.valueOf(bean.getFactivityid()), bean.getFactivitytitle(), 1);
            }
            else
            {
                selectBean = new SelectBean(String.valueOf(bean.getFactivityid()), bean.getFactivitytitle(), 0);
            }

            beanList.add(selectBean);
        }
        SelectListActivity.start(this, beanList, null, 2, false);           //跳转到选择界面
    }

    /**
     * The combo matching the current activitysuiteid is marked; the result comes back to Event as
     * type 3.
     */
    public void showActivityCbmo(List<ActivityCbmoBean> list)       //显示活动套餐list
    {
        ArrayList<SelectBean> beanList = new ArrayList<>();
        for (ActivityCbmoBean bean : list)
        {
            SelectBean selectBean;
            if (aprtBean.activitysuiteid == bean.getFactivitysuiteid())
            {
                selectBean = new SelectBean(String.valueOf(bean.getFactivitysuiteid()), bean.getFactivitysuitename(), 1);
            }
            else
            {
                selectBean = new SelectBean(String.valueOf(bean.getFactivitysuiteid()), bean.getFactivitysuitename(), 0);
            }

            beanList.add(selectBean);
        }
        SelectListActivity.start(this, beanList, null, 3, false);           //跳转到选择界面
    }



    //显示意向产品系列选项列表
    private void showIntentOptionsSerires(boolean isRequest)
    {
        if (optionBeansSerires == null || optionBeansSerires.size() == 0)
        {
            if (isRequest)
            {
                presenter.getIntentSeries();
            }
            else
            {
                MyToast.showToast(mActivity, "未获取到可选的意向产品系列");
            }
        }
        else
        {
            // The map is created when missing, so containsKey works and the same map object is
            // handed to SelectListActivity as the current selection.
            if (aprtBean.intentSeries == null)
            {
                aprtBean.intentSeries = new HashMap<>();
            }
            ArrayList<SelectBean> beanList = new ArrayList<>();
            for (OptionBean bean : optionBeansSerires)
            {
                SelectBean selectBean;
                if (aprtBean.intentSeries.containsKey(bean.getCode()))
                {
                    selectBean = new SelectBean(String.valueOf(bean.getCode()), bean.getName(), 1);
                }
                else
                {
                    selectBean = new SelectBean(String.valueOf(bean.getCode()), bean.getName(), 0);
                }
                beanList.add(selectBean);
            }
            // The multi-select mode follows the config flag; the result comes back to Event as
            // type 4.
            SelectListActivity.start(mActivity, beanList, aprtBean.intentSeries, 4, isMultipleSelect);
        }
    }

    public void setOptionIntentSeries(boolean isSuccess, List<OptionBean> list, String errorMsg)
    {
        if (isSuccess)
        {
            optionBeansSerires = list;
            showIntentOptionsSerires(false);
        }
        else
        {
            if (errorMsg != null && errorMsg.trim().length() > 0)
            {
                MyToast.showFailToast(mActivity, errorMsg);
            }
        }
    }


    //显示意向产品款式选项列表
    private void showIntentOptionsStyles(boolean isRequest)
    {
        if (optionBeansStyles == null || optionBeansStyles.size() == 0)
        {
            if (isRequest)
            {
                presenter.getIntentStyles();
            }
            else
            {
                MyToast.showToast(mActivity, "未获取到可选的意向产品款式");
            }
        }
        else
        {
            if (aprtBean.intentStyles == null)
            {
                aprtBean.intentStyles = new HashMap<>();
            }
            ArrayList<SelectBean> beanList = new ArrayList<>();
            for (OptionBean bean : optionBeansStyles)
            {
                SelectBean selectBean;
                if (aprtBean.intentStyles.containsKey(bean.getCode()))
                {
                    // Style names go through CommonUtils.formatStr before they are listed, unlike
                    // the series names above.
                    selectBean = new SelectBean(String.valueOf(bean.getCode()), CommonUtils.formatStr(bean.getName()), 1);
                }
                else
                {
                    selectBean = new SelectBean(String.valueOf(bean.getCode()), CommonUtils.formatStr(bean.getName()), 0);
                }
                beanList.add(selectBean);

            }
            SelectListActivity.start(mActivity, beanList, aprtBean.intentStyles, 5, isMultipleSelect);
        }
    }


    /**
     * Caches the style list and opens it on success; a failure shows a toast only when the message
     * is not blank.
     */
    public void setOptionIntentStyles(boolean isSuccess, List<OptionBean> list, String errorMsg)
    {
        if (isSuccess)
        {
            optionBeansStyles = list;
            showIntentOptionsStyles(false);
        }
        else
        {
            if (errorMsg != null && errorMsg.trim().length() > 0)
            {
                MyToast.showFailToast(mActivity, errorMsg);
            }
        }
    }



    /**
     * Marks entries whose id is already a key in intentRmqlts and opens the list as type 6, with
     * the map as the current selection.
     */
    public void showIntentionTextur(List<IntentionRmqltBean> list) //显示act意向纹理list
    {
        if (aprtBean.intentRmqlts == null)
        {
            aprtBean.intentRmqlts = new HashMap<>();
        }


        ArrayList<SelectBean> beanList = new ArrayList<>();
        for (IntentionRmqltBean bean : list)
        {
            SelectBean selectBean;
            if (aprtBean.intentRmqlts.containsKey(bean.getFrmqltid()))
            {
                selectBean = new SelectBean(String.valueOf(bean.getFrmqltid()), CommonUtils.formatStr(bean.getFrmqltname()), 1);
            }
            else
            {
                selectBean = new SelectBean(String.valueOf(bean.getFrmqltid()), CommonUtils.formatStr(bean.getFrmqltname()), 0);
            }
            beanList.add(selectBean);
        }
        SelectListActivity.start(this, beanList, aprtBean.intentRmqlts, 6, isMultipleSelect);           //跳转到选择界面
    }

    /**
     * Same flow as above for colors, using intentColors and type 7.
     */
    public void showIntentionColor(List<IntentionColorBean> list) //显示act意向颜色list
    {
        if (aprtBean.intentColors == null)
        {
            aprtBean.intentColors = new HashMap<>();
        }

        ArrayList<SelectBean> beanList = new ArrayList<>();
        for (IntentionColorBean bean : list)
        {
            SelectBean selectBean;
            if (aprtBean.intentColors.containsKey(bean.getFclrid()))
            {
                selectBean = new SelectBean(String.valueOf(bean.getFclrid()), CommonUtils.formatStr(bean.getFclrname()), 1);
            }
            else
            {
                selectBean = new SelectBean(String.valueOf(bean.getFclrid()), CommonUtils.formatStr(bean.getFclrname()), 0);
            }
            beanList.add(selectBean);
        }
        SelectListActivity.start(this, beanList, aprtBean.intentColors, 7, isMultipleSelect);           //跳转到选择界面
    }




    //请求权限
    private void requestPermissions() {

        // Both storage and audio must already be granted to set the flag; otherwise both are
        // requested together under VOICE_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(CustomerCheckInActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CustomerCheckInActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            //判断是否已经赋予权限
            isVoiceGrant = true;
        } else {
            //如果没有授予该权限，那么就去提示用户请求
            ActivityCompat.requestPermissions(CustomerCheckInActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    //请求定位权限
    private void requestLocationPermissions() {

        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(CustomerCheckInActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CustomerCheckInActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();

        } else {
            //如果没有授予该权限，那么就去提示用户请求
            ActivityCompat.requestPermissions(CustomerCheckInActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //通过requestCode来识别是否同一个请求，如果是执行相应的操作
        if (requestCode == VOICE_REQUEST_CODE) {
            // Both results must be granted. A cancelled request delivers an empty array, which the
            // length check treats as denied.
            if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = false;
            } else {
                isVoiceGrant = true;
            }
        }

        // A denial does nothing, so the location line stays hidden.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {

            } else {
                startLocation();
            }
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 188 carries media picks; an empty result leaves the util view unchanged.
        if (requestCode == 188) {           //图片显示
            if (data != null) {
                List<LocalMedia> selectResults = PictureSelector.obtainMultipleResult(data);
                if (selectResults != null && selectResults.size() != 0) {
                    utilView.initRecycler(selectResults);

                }
            }
        } else if (requestCode == CODE_SELECTCUSTOMER)             //客户选择
        {


            // The picked SelectCustomEntity is turned into CustomDetailBean.DataBean by a Gson
            // round trip, so only fields whose JSON names match carry over. A null data intent
            // throws inside the try block and is only logged.
            try {
                SelectCustomEntity result = data.getParcelableExtra("SelectCustomEntity");
                if (result != null) {

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(result);
                    CustomDetailBean.DataBean bean = gson.fromJson(jsonString, CustomDetailBean.DataBean.class);

                    llfselectCus.setVisibility(View.GONE);


                    showData(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (requestCode == SelectBuildActivity.Result_Code)
        {
            try
            {
                // An empty or missing id becomes "0", the same value used when no building is
                // chosen. The returned name replaces the community option's label.
                String buildId = data.getStringExtra("id");
                if ((buildId == null) || buildId.equals(""))
                {
                    buildId = "0";
                }
                aprtBean.loupanId = buildId;
                aprtBean.loupanName = data.getStringExtra("name");
                rbXiaoqu.setText(aprtBean.loupanName);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Customer id is required for both modes. The phone format is checked only when submitting and
     * only when a phone was typed.
     */
    public void save(int flag)                  //跳转前先保存数据,0表示只保存数据,1表示完成提交
    {
        if (TextUtils.isEmpty(aprtBean.customerId)) {
            MyToast.showToast(mActivity, "请选择客户");
            return;
        }
        if (flag == 1 && !etRePhone.getText().toString().trim().equals("") && !CommonUtils.isChinaPhoneLegal(etRePhone.getText().toString().trim())) {
            MyToast.showToast(mActivity, "请输入正确的手机格式");
            return;
        }


        // The text fields are copied into the draft before branching, so a saved draft and a
        // submitted order carry the same values.
        aprtBean.address = etFloor.getText().toString();
        aprtBean.bugget = CommonUtils.getTextFromMEdit(etBugget);
        aprtBean.tel = etRePhone.getText().toString().trim();
        aprtBean.needs = etRequest.getText().toString();

        // Flag 0 stores the draft in Hawk and closes the screen. The next opening without a
        // customer id restores it.
        if (flag == 0)
        {
            Hawk.put("AddPreOrderView", aprtBean);          //临时保存
            finish();
        }
        else if (flag == 1)             //完成，获取所有数据
        {
            addPreOrderBean = new AddPreOrderBean();                //提交预订单实体类
            // A blank project name stops submission only in the tus mode; in every other mode an
            // empty name is sent.
            String preOrdHideField = Hawk.get("mCode", "");
            if (preOrdHideField.equalsIgnoreCase("tus")){
                if (etf_enginename.getText().toString().trim().length() == 0){
                    Toast.show(this,"请输入工程名称！",0);
                    return;
                }
                addPreOrderBean.setEngineeringName(etf_enginename.getText().toString().trim());
            } else {
                addPreOrderBean.setEngineeringName("");
            }
            addPreOrderBean.setCustomerId(aprtBean.customerId);          //客户ID

            addPreOrderBean.setAddress(aprtBean.address);                //地址

            // The budget is sent only when present; parseDouble throws if the stored text is not
            // numeric.
            if (!TextUtils.isEmpty(aprtBean.bugget))
            {
                addPreOrderBean.setBudget(Double.parseDouble(aprtBean.bugget));                   //预算
            }

            if (!TextUtils.isEmpty(aprtBean.tel))
            {
                addPreOrderBean.setTel(aprtBean.tel);                           //联系电话
            }
            addPreOrderBean.setNeeds(aprtBean.needs);                    //需求备注

            addPreOrderBean.setBuildID(aprtBean.loupanId);                        //楼盘id

            addPreOrderBean.setbNumName(aprtBean.dong);               //楼栋号
            addPreOrderBean.setHouseFloor(aprtBean.ceng);                   //楼层

            addPreOrderBean.setRoomNo(aprtBean.fang);                           //房号
            // The value 0 means no theme or combo is chosen, so those fields stay unset.
            if (aprtBean.activityid != 0)
            {
                addPreOrderBean.setActivityid(aprtBean.activityid);             //活动主题
            }

            if (aprtBean.activitysuiteid != 0)
            {
                addPreOrderBean.setActivitysuiteid(aprtBean.activitysuiteid);   //活动套餐
            }

            // Only the codes, which are the map keys, are sent for series and styles. The
            // intention object is attached only when at least one of the two lists is nonempty.
            AddPreOrderBean.IntentionProductBean intentBean = new AddPreOrderBean.IntentionProductBean();
            List<String> intentSeries = new ArrayList<>();
            if (aprtBean.intentSeries != null && aprtBean.intentSeries.size() > 0)
            {
                for (Map.Entry<String,String> a : aprtBean.intentSeries.entrySet())
                {
                    intentSeries.add(a.getKey());
                }
            }
            intentBean.setSeries(intentSeries);


            List<String> intentStyles = new ArrayList<>();
            if (aprtBean.intentStyles != null && aprtBean.intentStyles.size() > 0)
            {
                for (Map.Entry<String,String> a : aprtBean.intentStyles.entrySet())
                {
                    intentStyles.add(a.getKey());
                }
            }
            intentBean.setStyles(intentStyles);


            if (intentSeries.size() > 0 || intentStyles.size() > 0)
            {
                addPreOrderBean.setIntentionProduct(intentBean);            //意向产品
            }

            // The keys are joined with commas and the trailing comma is trimmed. For example, keys
            // 3 and 5 become "3,5", in map iteration order. The plural setter is used in
            // multi-select mode, and the singular one otherwise.
            if (aprtBean.intentRmqlts != null && aprtBean.intentRmqlts.size() > 0)
                                                                                //意向纹理
            {
                String keysText = "";
                for (Map.Entry<String,String> a : aprtBean.intentRmqlts.entrySet())
                {
                    keysText += a.getKey() + ",";
                }
                if (keysText.endsWith(","))
                {
                    keysText = keysText.substring(0,keysText.length() - 1);
                }

                if (keysText.length() > 0)
                {
                    if (isMultipleSelect)
                    {
                        addPreOrderBean.setRmqltids(keysText);
                    }
                    else
                    {
                        addPreOrderBean.setRmqltid(keysText);
                    }
                }
            }

            // Same joining as above, for colors.
            if (aprtBean.intentColors != null && aprtBean.intentColors.size() > 0)
                                                                                //意向颜色
            {
                String keysText = "";
                for (Map.Entry<String,String> a : aprtBean.intentColors.entrySet())
                {
                    keysText += a.getKey() + ",";
                }
                if (keysText.endsWith(","))
                {
                    keysText = keysText.substring(0,keysText.length() - 1);
                }

                if (keysText.length() > 0)
                {
                    if (isMultipleSelect)
                    {
                        addPreOrderBean.setClrids(keysText);
                    }
                    else
                    {
                        addPreOrderBean.setClrid(keysText);
                    }
                }
            }




            addPreOrderBean.setCustIntentType(aprtBean.intentType);          //意向类型

            addPreOrderBean.setEstimateDate(aprtBean.decorateTime);        //预计交房时间

            addPreOrderBean.setDoorType(aprtBean.doorType);               //户型

            addPreOrderBean.setProvienceId(aprtBean.provienceId);        //省
            addPreOrderBean.setCityId(aprtBean.cityId);             //市
            addPreOrderBean.setDistrictId(aprtBean.districtId);          //区


            // The house type name is turned back into its HouseType id. An unmatched name sends 0,
            // and a null house type leaves the field unset.
            if (aprtBean.houseType != null)
            {
                String houseTypeId = OptionUtil.getOption("HouseType", aprtBean.houseType);
                if (houseTypeId != null && !houseTypeId.equals(""))
                {
                    addPreOrderBean.setHouseType(Integer.parseInt(houseTypeId));      //项目类型
                }
                else
                {
                    addPreOrderBean.setHouseType(0);
                }
            }

            //一分钟后关闭仍在显示的加载框
            new Handler().postDelayed(new Runnable() {
                // Fallback that closes the loading dialog after 60000 ms if it is still showing.
                @Override
                public void run() {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }, 60000L);

            // postFile runs the util view's upload, whose callbacks onPostBefore and onPostAfter
            // finish the submission.
            utilView.postFile();

        }
    }


    //客户选择第二次进入入口
    public static void start(Context context, String customerId, Intent intent) {
        // Reuses the caller's intent, so its extras come along. The customerId extra makes
        // initViews drop any stored draft.
        intent.setClass(context, CustomerCheckInActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }


    /**
     * Created in initLocation and released in destroyLocation, which nulls both fields.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private void initLocation() {

        // Uses the application context, so the client holds no reference to this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }


    /**
     * 开始定位。
     */
    private void startLocation() {

        // Asks for GPS to be switched on instead of starting when it is off. The loading dialog
        // shown here is closed by the listener.
        if (CommonUtils.isOPenGps(this)) {
            showLoadingDialog();
            // 重新设置定位参数
            locationClient.setLocationOption(locationOption);

            // 启动定位
            locationClient.startLocation();
        } else {
            ToastUtil.show(this, "请开启GPS开关");
        }


    }

    /**
     * Closes the loading dialog on every callback. An error code of 0 shows the country followed
     * by the address; any other code, or a null location, shows 定位失败.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            closeLoadingDialog();
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    utilView.showLocation(location.getCountry() + location.getAddress());
                } else {
                    utilView.showLocation("定位失败");
                }
            } else {
                utilView.showLocation("定位失败");
            }
        }
    };


    /**
     * Clears the shared CheckInStatus, stops Event deliveries, and releases the location client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CheckInStatus.getInstance().clear();
        EventBus.getDefault().unregister(this);
        destroyLocation();
    }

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
     * Holds the last prefix composed by getAddressDetail. The next call removes it from etFloor to
     * recover the text the user typed after it.
     */
    String tmpAddress = "";

    /**
     * 获取拼接好的详细地址
     */
    public String getAddressDetail() {
        // Builds the address from province, city, district, building name and, while floors is
        // visible, the 栋/层/房 parts. It then keeps whatever the user typed beyond the previous
        // prefix. Any exception empties etFloor and returns "".
        String address = "";
        try {
            if (!txt_sheng.getText().equals("省"))
            {
                address = txt_sheng.getText().toString();
            }
            if (!txt_shi.getText().equals("市"))
            {
                address += txt_shi.getText().toString();
            }
            if (!txt_quyu.getText().equals("区"))
            {
                address += txt_quyu.getText().toString();
            }


            // The building name is added unless it equals 小区.
            if (!aprtBean.loupanName.equals("小区")) {
                address += aprtBean.loupanName;
            }
            if (floors.getVisibility() == View.VISIBLE) {
                if (!ed_dong.getText().toString().equals("")) {
                    address += ed_dong.getText().toString() + "栋";
                }
                if (!ed_ceng.getText().toString().equals("")) {
                    address += ed_ceng.getText().toString() + "层";
                }
                if (!ed_fang.getText().toString().equals("")) {
                    address += ed_fang.getText().toString() + "房";
                }
            }

            // For example, with tmpAddress "AB", a field of "ABx" and a new prefix "ABC", the
            // leftover is "x" and the field becomes "ABCx". The new prefix is saved before that
            // step, so the next edit strips it in turn.
            String shortAddress = etFloor.getText().toString().replace(tmpAddress, "");
            tmpAddress = address;
            shortAddress = shortAddress.replace(address, "");
            address += shortAddress;


            etFloor.setText(address);
            etFloor.setSelection(etFloor.getText().toString().length());

        } catch (Exception e) {
            etFloor.setText("");
            address = "";
        }

        return address;
    }


    /**
     * Shared by the building, floor and room inputs. Only onTextChanged does any work, recomposing
     * the address on every keystroke.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                getAddressDetail();
            } catch (Exception e) {

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_check_in;
    }



    /**
     * Intent color and rmqlt rows. initViewByData sets their visibility, and the setters below
     * fill in their text.
     */
    @BindView(R.id.ly_intentionColor)
    LinearLayout lyIntentionColor;
    @BindView(R.id.tv_intent_color)
    TextView tvIntentColor;
    @BindView(R.id.tvChoiceIntentColor)
    TextView tvChoiceIntentColor;

    @BindView(R.id.ly_intentionRmqlt)
    LinearLayout lyIntentionRmqlt;
    @BindView(R.id.tv_intent_Rmqlt)
    TextView tvIntentRmqlt;
    @BindView(R.id.tvChoiceIntentRmqlt)
    TextView tvChoiceIntentRmqlt;


    /**
     * An empty value clears the value label and shows the 请选择 prompt; otherwise the names are
     * shown and the prompt is cleared. The three setters below follow the same rule.
     */
    public void setIntentSeriesText(String allNames)
    {
        if (allNames == null || allNames.equals(""))
        {
            tvIntentProductSeries.setText("");
            tvChoiceIntentProductSeries.setText("请选择");
        }
        else
        {
            tvIntentProductSeries.setText(allNames);
            tvChoiceIntentProductSeries.setText("");
        }
    }

    public void setIntentStylesText(String allNames)
    {
        if (allNames == null || allNames.equals(""))
        {
            tvIntentProductStyles.setText("");
            tvChoiceIntentProductStyles.setText("请选择");
        }
        else
        {
            tvIntentProductStyles.setText(allNames);
            tvChoiceIntentProductStyles.setText("");
        }
    }


    public void setIntentRmqltText(String allNames)
    {
        if (allNames == null || allNames.equals(""))
        {
            tvIntentRmqlt.setText("");
            tvChoiceIntentRmqlt.setText("请选择");
        }
        else
        {
            tvIntentRmqlt.setText(allNames);
            tvChoiceIntentRmqlt.setText("");
        }
    }

    public void setIntentColorText(String allNames)
    {
        if (allNames == null || allNames.equals(""))
        {
            tvIntentColor.setText("");
            tvChoiceIntentColor.setText("请选择");
        }
        else
        {
            tvIntentColor.setText(allNames);
            tvChoiceIntentColor.setText("");
        }
    }

}
