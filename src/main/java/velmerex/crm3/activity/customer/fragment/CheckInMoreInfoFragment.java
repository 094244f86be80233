/*
 * Builds the optional "more info" page of a customer check-in: contact details, profession,
 * birthday, character, hobbies, intended product series and styles, custom intent, budget and
 * needs. On creation it restores values from the Hawk-cached CheckInTmpBean into both the views
 * and the CheckInStatus object, then copies the text fields back into that object every two
 * seconds. Pickers load their option lists on demand. Series, styles and custom-intent pickers
 * hand off to SelectListActivity and get their results back through EventBus in Event(). When the
 * host calls post(), Utiliew drives the listener set in onCreateView: onPostBefore takes the base
 * SaveCustomerBean from the activity, onPostAfter completes it (mostly through save()) and sends
 * it, and success() routes the reply to afterSaveCustom, which closes the reception and navigates
 * away.
 */
package velmerex.crm3.activity.customer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CheckInActivity;
import velmerex.crm3.activity.customer.SelectListActivity;
import velmerex.crm3.activity.sales_moudel.GoodsDetailActivity;
import velmerex.crm3.activity.sales_moudel.PackageDetailActivity;
import velmerex.crm3.activity.wish_list.WishListActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CheckInTmpBean;
import velmerex.crm3.bean.Customer.SelectBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.ProfileItemsBean;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptionManger;

/**
 * Implements AsyncUtils.AsyncCallback, so every Request started here reports back through
 * success() or fail() with the request code it was given. That code is the only thing that tells
 * the replies apart.
 */
public class CheckInMoreInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {

    /**
     * Bound to the tv_job id but typed as EditText; it only shows the name of the profession
     * picked in showJobOptions or restored from the cache.
     */
    @BindView(R.id.tv_job)
    EditText etJob;
    @BindView(R.id.et_hobbies)
    EditText et_hobbies;
    @BindView(R.id.et_myInput)
    EditText et_myInput;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_intent_product)
    TextView tv_intent_product;
    @BindView(R.id.tv_intent_styles)
    TextView tv_intent_styles;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_landline)
    EditText etLandline;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_bugget)
    EditText etBugget;
    @BindView(R.id.et_request)
    EditText etRequest;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after the snapshot
     * runnable has been removed.
     */
    Unbinder unbinder;

    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Request codes for the option lookups, passed to Request and matched in success(). The save
     * requests use the separate literal codes 2006 and 2007.
     */
    public static final int REQUEST_JOB = 11;
    public static final int REQUEST_CHARACTER = 12;
    public static final int REQUEST_HOBBIES = 13;
    public static final int REQUEST_INTENT_SERIES = 14;
    public static final int REQUEST_INTENT_STYLES = 15;
    public static final int REQUEST_MYINPUT = 16;
    /**
     * The host activity, cast in onCreateView. It provides mLoadingDialog, getBaseBean and
     * getType, so this fragment only works inside CheckInActivity.
     */
    CheckInActivity checkInActivity;
    /**
     * Created when the fragment is constructed and used only to schedule the two-second snapshot
     * runnable and to remove it in onDestroyView.
     */
    final Handler saveHandle = new Handler();
    Runnable runnable = null;

    @BindView(R.id.tvChoiceJob)
    TextView tvChoiceJob;

    /**
     * Public so the host can reach it. It owns picture, voice, location and file-upload handling
     * and calls back into the listener installed in onCreateView.
     */
    @BindView(R.id.util_view)
    public Utiliew utilView;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; the voice code sets
     * isVoiceGrant and the location code starts positioning.
     */
    public static final int VOICE_REQUEST_CODE = 1001;
    public static final int LOCATION_REQUEST_CODE = 1002;
    /**
     * Returned from onVoiceClick so Utiliew knows whether recording may proceed. It is true only
     * after both storage and audio permission are found or granted.
     */
    private boolean isVoiceGrant;

    @BindView(R.id.tvChoiceBirthday)
    TextView tvChoiceBirthday;
    @BindView(R.id.tvChoiceIntentProductSeries)
    TextView tvChoiceIntentProductSeries;

    @BindView(R.id.tvChoiceIntentProductStyles)
    TextView tvChoiceIntentProductStyles;


    /**
     * Assigned in onPostBefore from the activity, completed by save() and read again in
     * afterSaveCustom for the customer name.
     */
    private SaveCustomerBean saveCustomerBean;

    /**
     * Obtained from CheckInStatus.getInstance() in onCreateView. It holds the form values that the
     * cache restore, the snapshot runnable, the pickers, Event() and save() all read and write.
     */
    private CheckInStatus checkInStatus;

    /**
     * Option caches for the pickers. Each stays null until loaded. Job, series and styles are
     * reloaded from OptionUtil on every click, while character, hobbies and custom intent keep
     * their first server result for the fragment's lifetime.
     */
    private List<OptionBean> optionBeansJob;

    private List<OptionBean> optionBeansCharacter;
    private List<OptionBean> optionBeansHobbies;
    private List<OptionBean> optionBeansMyInput;
    private List<OptionBean> optionBeansSerires;
    private List<OptionBean> optionBeansStyles;


    @BindView(R.id.iv_hobbies)
    ImageView iv_hobbies;

    @BindView(R.id.iv_myInput)
    ImageView iv_myInput;

    @BindView(R.id.ll_appversion_9)
    LinearLayout ll_appversion_9;

    @BindView(R.id.ll_myInput)
    LinearLayout ll_myInput;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_more_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cast once here; every later use of checkInActivity depends on this fragment being hosted
        // by CheckInActivity.
        checkInActivity = (CheckInActivity) getActivity();
        checkInStatus = CheckInStatus.getInstance();
        CommonUtils.setEmailEditText(etEmail);
        CommonUtils.setMoneyEditText(etBugget);
        // Registration lets SelectListActivity results reach Event(). It is undone in
        // onDestroyView and again in onDestroy.
        EventBus.getDefault().register(this);
        //语音权限
        requestPermissions();
        //定位
        initLocation();


        // Read once per view creation. It switches hobbies and custom intent between picker mode
        // and free-text mode here, in onViewClicked, in the snapshot runnable and in save(), so it
        // must be set before the version block below.
        isAz = EnumeUtils.IsAz();


		// When this gate fails, ll_appversion_9 and ll_myInput are hidden, but save() and the
		// runnable still read et_hobbies and et_myInput, so their values still go into the
		// request.
		if(AppCrmVersions.isCanUse(0, 1.9))
        {
            ll_appversion_9.setVisibility(View.VISIBLE);
            ll_myInput.setVisibility(View.VISIBLE);
            // Picker mode: both fields are made non-focusable so a tap cannot open the keyboard
            // but still reaches onViewClicked, and the arrow icons are shown.
            if (isAz) {
                et_hobbies.setFocusable(false);
                et_hobbies.setFocusableInTouchMode(false);
                et_hobbies.setHint("请选择");
                iv_hobbies.setVisibility(View.VISIBLE);


                et_myInput.setFocusable(false);
                et_myInput.setFocusableInTouchMode(false);

                iv_myInput.setClickable(true);

                et_myInput.setHint("请选择");
                iv_myInput.setVisibility(View.VISIBLE);

            } else {
                // Free-text mode: hobbies becomes an ordinary input and the arrows are hidden.
                // onViewClicked ignores these views because it checks isAz, so typed text reaches
                // the state only through the runnable and save().
                et_hobbies.setFocusable(true);
                et_hobbies.setFocusableInTouchMode(true);
                et_hobbies.setHint("请输入");
                iv_hobbies.setVisibility(View.GONE);


                et_myInput.setEnabled(true);
                et_myInput.setClickable(false);

                iv_myInput.setClickable(false);


                et_myInput.setHint("请输入");
                iv_myInput.setVisibility(View.GONE);
            }
        }
		else
        {
            ll_appversion_9.setVisibility(View.GONE);
            ll_myInput.setVisibility(View.GONE);

        }


        utilView.setListener(new Utiliew.OnClickListner() {

            @Override
            public void onPictureClick(int maxTotal, List<LocalMedia> list) {
                // Opens picture selection through CommonUtils, passing the remaining maximum and
                // the already chosen list so earlier picks are kept.
                CommonUtils.pictureSelect(getActivity(), 2, maxTotal, list);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory recodePopupWindow) {
                // The recording popup is shown regardless; the returned flag tells Utiliew whether
                // recording is actually allowed.
                recodePopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            // Location is started only after requestLocationPermissions confirms both coarse and
            // fine permission, either directly or later through onRequestPermissionsResult.
            @Override
            public void onLocationClick() {
                //定位权限
                requestLocationPermissions();
            }

            // Two paths depending on the base bean's in-type. Both end in Request.saveCustomer,
            // and the request code chosen here decides how afterSaveCustom finishes.
            @Override
            public void onPostAfter(List<AttachDto> files) {
                // In-type 1 sends a minimal bean with only the current time, shop, navigator user
                // and, when present, name and sex. It skips save() and its email check entirely
                // and uses code 2007, which afterSaveCustom treats as idoffWork 1.
                if (saveCustomerBean.getInType() == 1) {
                    // 24-hour pattern with seconds; the bean takes the time as a formatted string,
                    // not a Date.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    SaveCustomerBean requestBean = new SaveCustomerBean();
                    requestBean.setInType(1);
                    requestBean.setInTime(format.format(new Date()));
                    requestBean.setFshopid(saveCustomerBean.getFshopid());
                    requestBean.setFnavusrid(saveCustomerBean.getFnavusrid());

                    // Name and sex are copied only when non-empty, so blank values are left unset
                    // on the request bean instead of being sent as empty strings.
                    if (!TextUtils.isEmpty(saveCustomerBean.getCustomerName())) {
                        requestBean.setCustomerName(saveCustomerBean.getCustomerName());
                    }
                    if (!TextUtils.isEmpty(saveCustomerBean.getSexType())) {
                        requestBean.setSexType(saveCustomerBean.getSexType());
                    }

                    Request.saveCustomer(getContext(), CheckInMoreInfoFragment.this, requestBean, 2007);

                } else {
                    // save() returns null only when the email is present but malformed. In that
                    // case nothing is sent and the loading dialog from onPostBefore is dismissed
                    // below.
                    saveCustomerBean = save(saveCustomerBean);
                    if (saveCustomerBean != null) {
                        // Attachments are attached only for a non-empty list, so a bean that
                        // already has attach infos keeps them when no files were uploaded.
                        if (files != null && files.size() != 0) {
                            saveCustomerBean.setAttachInfos(files);
                        }

                        //客户画像
                        List<ProfileItemsBean> profileItemsBeanList = Hawk.get("CheckInCustomerProfileBean", null);
                        // Customer profile items come from the Hawk key
                        // CheckInCustomerProfileBean. Each one becomes a Protraits entry with the
                        // same index, code and name, in list order, replacing any protraits
                        // already on the bean.
                        if (profileItemsBeanList != null) {

                            List<SaveCustomerBean.Protraits> customerProfileBeans = new ArrayList<>();
                            for (ProfileItemsBean profileItemsBean : profileItemsBeanList) {
                                SaveCustomerBean.Protraits protraits = new SaveCustomerBean.Protraits();
                                protraits.setIndex(profileItemsBean.getIndex());
                                protraits.setPortraitCode(profileItemsBean.getCode());
                                protraits.setPortraitName(profileItemsBean.getName());
                                customerProfileBeans.add(protraits);
                            }
                            saveCustomerBean.setProtraits(customerProfileBeans);
                        }
						//心愿单
						if (AppCrmVersions.isCanUse(1.0, 0)) {
                            // Wish goods come from one of two sources. With viewType 2 they come
                            // from the JSON string held in checkInStatus; otherwise they come from
                            // the current reception's wish list in ReceptionManger. Both paths
                            // append to getWishgoods(), so entries already on the bean stay, and
                            // each good gets cstid "0" and type "0".
                            if (checkInStatus.viewType == 2) {
                                if (!TextUtils.isEmpty( checkInStatus.wishJsonArray)) {
                                    // An anonymous TypeToken subclass is needed so Gson knows the
                                    // element type of the generic list.
                                    List<ShoppingCarEntity> shoppingCarEntityList = new Gson().fromJson(checkInStatus.wishJsonArray, new TypeToken<List<ShoppingCarEntity>>() {
                                    }.getType());
                                    for (ShoppingCarEntity entity : shoppingCarEntityList) {
                                        SaveCustomerBean.WishGoodList good = new SaveCustomerBean.WishGoodList();
                                        good.setCstid("0");
                                        good.setGoodsid(entity.getfGoodsID());
                                        good.setQty(entity.getfQty());
                                        good.setType("0");
                                        good.setWishgoodstype(entity.getFcartgoodstype());
                                        // The discount id is turned into a string by concatenation
                                        // here and by String.valueOf in the other branch; both
                                        // give the same text for a numeric id.
                                        good.setDiscountid(entity.getFdiscountid() + "");
                                        saveCustomerBean.getWishgoods().add(good);
                                    }
                                }
                            } else {
                                List<XhkdEntity> shoppingCarEntityList = ReceptionManger.getInstance().currentRptBean.getWishGoodList();
                                for (XhkdEntity entity : shoppingCarEntityList) {
                                    SaveCustomerBean.WishGoodList good = new SaveCustomerBean.WishGoodList();
                                    good.setCstid("0");
                                    good.setGoodsid(entity.getFgoodsid());
                                    good.setQty(entity.getFqty());
                                    good.setType("0");
                                    good.setWishgoodstype(entity.getfCartGoodsType());
                                    good.setDiscountid(String.valueOf(entity.getFdiscountid()));
                                    saveCustomerBean.getWishgoods().add(good);
                                }
                            }
                        }
                        // Code 2006 makes success() log the response and call afterSaveCustom with
                        // idoffWork 2.
                        Request.saveCustomer(getContext(), CheckInMoreInfoFragment.this, saveCustomerBean, 2006);
                    } else {
                        // onPostBefore already showed the dialog and no request will dismiss it,
                        // so it has to be closed here.
                        checkInActivity.mLoadingDialog.dismiss();
                    }
                }
            }

            // Runs before the upload. A null base bean from the activity returns false without
            // showing the dialog. After true, every later path must dismiss the dialog or leave
            // the screen.
            @Override
            public boolean onPostBefore() {
                //新增客户
                saveCustomerBean = checkInActivity.getBaseBean(checkInActivity.getType());
                if (saveCustomerBean == null) {
                    return false;
                }
                checkInActivity.mLoadingDialog.show();
                return true;
            }
        });

        //缓存数据初始化
        try {
            // This restores the last cached check-in input. Any exception here drops the whole
            // cache, so the next open starts blank. A null profession is shown as not chosen.
            CheckInTmpBean tmpBean = Hawk.get("CheckInTmpBean", null);
            // Restores every field in the same pattern: the cached value goes into checkInStatus
            // first and is then shown, so the state and the views start out equal.
            if (tmpBean != null) {
                //微信号
                checkInStatus.wechat = tmpBean.getWechat();
                etWechat.setText("" + checkInStatus.wechat);

                //固定电话
                checkInStatus.landLine = tmpBean.getGuphone();
                etLandline.setText("" + checkInStatus.landLine);

                //qq号
                checkInStatus.qq = tmpBean.getQq();
                etQq.setText("" + checkInStatus.qq);

                //邮箱
                checkInStatus.email = tmpBean.getEmail();
                etEmail.setText("" + checkInStatus.email);

                //职业
                checkInStatus.profession = tmpBean.getProfession();
                // The placeholder tvChoiceJob is hidden only when a profession with a non-empty
                // name was cached.
                if (checkInStatus.profession != null && !checkInStatus.profession.getName().equals("")) {
                    etJob.setText(checkInStatus.profession.getName());
                    tvChoiceJob.setVisibility(View.GONE);
                } else {
                    etJob.setText("");
                    tvChoiceJob.setVisibility(View.VISIBLE);
                }

                //生日
                checkInStatus.birthday = tmpBean.getBirthday();
                // Birthday is stored as the yyyy-MM-dd string that showBirthDayOptions writes, so
                // it is shown as is.
                if (checkInStatus.birthday != null) {
                    tvBirthday.setText("" + checkInStatus.birthday);
                    tvChoiceBirthday.setVisibility(View.GONE);
                } else {
                    tvBirthday.setText("");
                    tvChoiceBirthday.setVisibility(View.VISIBLE);
                }

                //性格
                checkInStatus.character = tmpBean.getCharacter();
                if (checkInStatus.character != null) {
                    tv_character.setText(checkInStatus.character.getName());
                } else {
                    tv_character.setText("");
                }

                //兴趣爱好
                checkInStatus.hobbies = tmpBean.getHobbies();
                if (checkInStatus.hobbies != null) {
                    et_hobbies.setText(checkInStatus.hobbies.getName());
                } else {
                    et_hobbies.setText("");
                }

                //意向产品,缓存 key：value =id:name
                checkInStatus.intentSeries = tmpBean.getIntentSeries();
                // The cached map's values, which are names, are joined with ASCII commas in the
                // map's iteration order. For example, entries a→Sofa and b→Bed give "Sofa,Bed".
                // Event() joins live selections with a full-width comma instead.
                String _text = "";
                if (checkInStatus.intentSeries != null) {
                    //拼接名称
                    for (Map.Entry<String, String> stringEntry : checkInStatus.intentSeries.entrySet()) {
                        _text += stringEntry.getValue() + ",";
                    }
                    // A null or empty map leaves the text empty, which makes setIntentSeriesText
                    // show the placeholder.
                    if (_text.endsWith(",")) {
                        //删除最后一个逗号
                        _text = _text.substring(0, _text.length() - 1);
                    }
                }
                setIntentSeriesText(_text);


                //意向产品款式,缓存 key：value =id:name
                checkInStatus.intentStyles = tmpBean.getIntentStyles();
                _text = "";
                if (checkInStatus.intentStyles != null) {
                    //拼接名称
                    for (Map.Entry<String, String> stringEntry : checkInStatus.intentStyles.entrySet()) {
                        _text += stringEntry.getValue() + ",";
                    }
                    if (_text.endsWith(",")) {
                        //删除最后一个逗号
                        _text = _text.substring(0, _text.length() - 1);
                    }
                }
                setIntentStylesText(_text);



                // The custom-intent map is restored the same way and written into et_myInput,
                // which in free-text mode becomes the editable value again.
                checkInStatus.intentMyInput = tmpBean.getIntentMyInput();
                _text = "";
                if (checkInStatus.intentMyInput != null) {
                    //拼接名称
                    for (Map.Entry<String, String> stringEntry : checkInStatus.intentMyInput.entrySet()) {
                        _text += stringEntry.getValue() + ",";
                    }
                    if (_text.endsWith(",")) {
                        //删除最后一个逗号
                        _text = _text.substring(0, _text.length() - 1);
                    }
                }
                setintentMyInputeText(_text);










				//预算,只有数字
                checkInStatus.bugget = tmpBean.getBugget();
                // A missing budget or need clears the field instead of keeping whatever the layout
                // held.
                if (checkInStatus.bugget != null) {
                    etBugget.setText("" + checkInStatus.bugget);
                } else {
                    etBugget.setText("");
                }

                //需求
                checkInStatus.require = tmpBean.getRequire();
                if (checkInStatus.require != null) {
                    etRequest.setText("" + checkInStatus.require);
                } else {
                    etRequest.setText("");
                }
            }
        } catch (Exception e) {
            Hawk.put("CheckInTmpBean", null);
        }

        //定时缓存
        runnable = new Runnable() {
            @Override
            public void run() {
                // Only the text inputs are copied here. Picker values such as profession,
                // birthday, character, series and styles are written at the moment of choice and
                // are not touched.
                try {
                    //微信号
                    checkInStatus.wechat = etWechat.getText().toString();

                    //固定电话
                    checkInStatus.landLine = etLandline.getText().toString();

                    //qq号
                    checkInStatus.qq = etQq.getText().toString();

                    //邮箱
                    checkInStatus.email = etEmail.getText().toString();


                    //预算
                    checkInStatus.bugget = etBugget.getText().toString();

                    //需求
                    checkInStatus.require = etRequest.getText().toString();

                    //我的输入
                    if (!isAz) {
                        // An OptionBean is created if needed so the typed hobby text has somewhere
                        // to go; its code stays whatever it was.
                        if (checkInStatus.hobbies == null) {
                            checkInStatus.hobbies = new OptionBean();
                        }
                        checkInStatus.hobbies.setName(et_hobbies.getText().toString());

                        Map<String, String> map = new HashMap<>();
                        // In free-text mode the whole custom-intent map is replaced by one entry
                        // under "customIntent". save() sends the values, so the typed text is what
                        // reaches the request.
                        map.put("customIntent", et_myInput.getText().toString());
                        checkInStatus.intentMyInput = map;
                    }

                    // The re-post is the last statement inside the try. If any read throws, the
                    // catch leaves the cycle ended and later edits are no longer copied by this
                    // runnable.
                    saveHandle.postDelayed(this, 2000);
                } catch (Exception e) {

                }
            }
        };
        // First snapshot after 2000 ms; each run schedules the next until onDestroyView removes
        // it.
        saveHandle.postDelayed(runnable, 2000);
        return view;
    }

    /**
     * Accepts a leading 0 followed by "10", by "2" plus one of 0–5, 7, 8 or 9 plus a required
     * hyphen, or by any three digits, then an optional hyphen and 7 or 8 digits. For example,
     * "010-12345678" and "0755-1234567" match, while "12345678" fails because there is no leading
     * 0.
     */
    private boolean IsTelephone(String mobile) {
        String mobile1 = "^0(10|2[0-5789]-|\\d{3})-?\\d{7,8}$";
        Pattern p = null;
        Matcher m = null;
        p = Pattern.compile(mobile1); // 验证座机正则表达式
        m = p.matcher(mobile);
        return m.matches();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The runnable reads bound EditTexts, so it is removed before unbind releases the views.
        saveHandle.removeCallbacks(runnable);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for all picker rows, each guarded by DoubleClickU. Hobbies and custom intent
     * respond only in isAz mode. Job, series and styles reload local option data before opening,
     * so an empty local list falls through to a server request.
     */
    @OnClick({R.id.ll_job, R.id.ll_birthday, R.id.rl_character, R.id.ll_intent_product_series, R.id.ll_intent_product_styles,R.id.et_hobbies,R.id.iv_hobbies,R.id.et_myInput,R.id.iv_myInput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_hobbies:
            case R.id.iv_hobbies:
                if (!DoubleClickU.isFastDoubleClick()) {
                    if (isAz) {
                        showHobbiesOptions(true);
                    }
                }
                break;


            case R.id.et_myInput:
            case R.id.iv_myInput:
                if (!DoubleClickU.isFastDoubleClick()) {
                    if (isAz) {
                        showIntentOptionsCustom(true);
                    }
                }
                break;
                
                
            case R.id.ll_job:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_job)) {
                    // The local ProfessionType list replaces any earlier one. If it is empty,
                    // showJobOptions(true) asks the server, and success() reopens the picker with
                    // isRequest false.
                    optionBeansJob = OptionUtil.getOptionBean("ProfessionType");
                    showJobOptions(true);
                }
                break;
            case R.id.ll_birthday:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_birthday)) {
                    showBirthDayOptions();
                }
                break;
            case R.id.rl_character:
                if (!DoubleClickU.isFastDoubleClick(R.id.rl_character)) {
                    showCharacterOptions(true);
                }
                break;
            case R.id.ll_intent_product_series:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_intent_product_series)) {
                    // Series and styles read the second-level lists of GoodsClassType under keys
                    // "1" and "2" respectively.
                    optionBeansSerires = OptionUtil.getSecondOptionBean("GoodsClassType", "1");
                    showIntentOptionsSerires(true);
                }
                break;
            case R.id.ll_intent_product_styles:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_intent_product_styles)) {
                    optionBeansStyles = OptionUtil.getSecondOptionBean("GoodsClassType", "2");
                    showIntentOptionsStyles(true);
                }
                break;
        }
    }


    @Override
    public void success(int requestCode, JSONObject response) {
        BaseResultBean<ListBean<OptionBean>> bean;
        List<OptionBean> optionBeanList;
        switch (requestCode) {
            // No dialog is dismissed for job, series or styles because their show methods start
            // the request without showing one.
            case REQUEST_JOB:
                bean = new Gson().fromJson(response.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType());
                optionBeansJob = bean.getData().getList();
                showJobOptions(false);
                break;
            case REQUEST_CHARACTER:
                // Character, hobbies and custom intent are parsed by checkInStatus.getOptionList
                // instead of the Gson path used for GoodsClassType and ProfessionType.
                optionBeansCharacter = checkInStatus.getOptionList(getActivity(), response);
                showCharacterOptions(false);
                checkInActivity.mLoadingDialog.dismiss();
                break;



            case REQUEST_MYINPUT:
                optionBeansMyInput = checkInStatus.getOptionList(getActivity(), response);
                showIntentOptionsCustom(false);
                checkInActivity.mLoadingDialog.dismiss();
                break;

            case REQUEST_HOBBIES:
                optionBeansHobbies = checkInStatus.getOptionList(getActivity(), response);
                showHobbiesOptions(false);
                checkInActivity.mLoadingDialog.dismiss();
                break;
            case REQUEST_INTENT_SERIES:
                bean = new Gson().fromJson(response.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType());
                optionBeanList = bean.getData().getList();
                // The GoodsClassType reply is expected to hold at least two entries: the first's
                // items fill the series cache and the second's fill the styles cache, so one reply
                // serves both pickers.
                optionBeansSerires = optionBeanList.get(0).getItems();
                optionBeansStyles = optionBeanList.get(1).getItems();
                showIntentOptionsSerires(false);
                break;
            case REQUEST_INTENT_STYLES:
                bean = new Gson().fromJson(response.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                }.getType());
                optionBeanList = bean.getData().getList();
                optionBeansSerires = optionBeanList.get(0).getItems();

                optionBeansStyles = optionBeanList.get(1).getItems();


                showIntentOptionsStyles(false);
                break;
            // The two save codes differ only in the idoffWork value, 1 for 2007 and 2 for 2006,
            // and 2006 responses are also logged.
            case 2007:
            case 2006:
                Gson gson = new Gson();
                if(requestCode==2007)
                    afterSaveCustom(gson, response, 1);
                else {
                    LogUtils.e(response.toString());
                    afterSaveCustom(gson, response, 2);
                }
                break;
        }
    }
    /**
     * A msgcode of 0 counts as success. Success announces the saved client over EventBus, updates
     * the current reception, stops its recording, hides the floating window and navigates. Any
     * other result shows the returned data as a message.
     */
    private void afterSaveCustom(Gson gson, JSONObject response, int idoffWork) {
        BaseResultBean b = gson.fromJson(response.toString(), new TypeToken<BaseResultBean>() {
        }.getType());
        if (null != b && 0 == b.getMsgcode()) {
            //客户保存成功
            EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_SAVECILENTSUCCESS));

            // For the in-type 1 path, saveCustomerBean is still the activity's base bean, which
            // carries the same name that was copied into the request.
            ReceptionManger.getInstance().currentRptBean.setClientName(saveCustomerBean.getCustomerName());

            // Activity type 0 marks the reception type "1" and takes the returned data as the
            // customer id. Other types first delete the cached profile items, mark type "0" and
            // set the id inside a try so a failure there does not stop the rest.
            if (((CheckInActivity) getActivity()).getType() == 0) {
                ReceptionManger.getInstance().currentRptBean.setType("1");
                String custid_3 = b.getData().toString();
                ReceptionManger.getInstance().currentRptBean.setCustomerId(custid_3);
            } else {
                //删除客户画像所有缓存
                Hawk.delete("CheckInCustomerProfileBean");
                ReceptionManger.getInstance().currentRptBean.setType("0");

                try {
                    String data4 = b.getData().toString();
                    ReceptionManger.getInstance().currentRptBean.setCustomerId(data4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The history record is added and uploads are started only inside the callback, once
            // ReceptionManger reports that the audio encoding has finished.
            ReceptionManger.getInstance().stopRecord(new ReceptionManger.RptMangerInterface() {
                @Override
                public void encodeAudioFinsh() {
                    ReceptHistoryDataManger.getInstance().addRecord(ReceptionManger.getInstance().currentRptBean);
                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(getActivity());
                }
            });


            // The floating window is hidden and its service stopped before navigation, so neither
            // outlives the finished check-in.
            FloatActionController.getInstance().hide();// 隐藏浮窗

            FloatActionController.getInstance().stopMonkServer(getActivity());
            //保存成功
            if(checkInStatus.viewType==1)
            {
                // viewType 1 and 2 both show the wish-list message and open the customer list.
                // Only other view types look at idoffWork.
                MyToast.showToast(getContext(),"已成功登记客户并加入心愿单");
                goToCustomListActivity();
            }
            else if(checkInStatus.viewType==2)
            {
                MyToast.showToast(getContext(),"已成功登记客户并加入心愿单");
                goToCustomListActivity();
            }
            else
            {
                // idoffWork 1 (code 2007) just closes the check-in screen; idoffWork 2 (code 2006)
                // opens the customer list.
                if (idoffWork == 1)
                {
                    MyToast.showToast(getContext(),"已离店");
                    getActivity().finish();
                } else {
                    MyToast.showToast(getContext(),"客户登记成功");
                    goToCustomListActivity();
                }
            }

        } else {
            // On failure the server's data is shown as the message and the dialog is closed so the
            // user can try again.
            MyToast.showToast(getContext(), (CharSequence) b.getData());
            checkInActivity.mLoadingDialog.dismiss();
        }
    }
    @Override
    public void fail(int requestCode, int httpCode, Header[] header, Throwable throwable, JSONObject response) {
        // Every failed request closes the loading dialog, including option lookups that never
        // opened one. A toast appears only if AsyncUtils produces a non-empty message.
        checkInActivity.mLoadingDialog.dismiss();
        String message = AsyncUtils.showFailText(httpCode, throwable, response);
        if (null != message && !message.equals("")) {
            ToastUtil.show(getActivity(), message);
        }
    }


    /**
     * Delivered on the main thread, so the views can be updated directly. Only
     * EVENT_SELECTACTIVITYTYPE_FINSH is handled, and select types 4, 5 and 7 match the type
     * arguments passed to SelectListActivity.start for series, styles and custom intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        if (bean.getCode() == EventMessageBean.EVENT_SELECTACTIVITYTYPE_FINSH) {

            SelectBean selectBean = (SelectBean) bean.getMessage();

            //意向识别
			if (selectBean.getSelectType() == 4) {
                // A null or empty selection map means a single choice, stored as a one-entry map
                // of ID to content text. Otherwise the returned map is adopted directly, and its
                // names are joined with full-width commas; for example, {a:Sofa, b:Bed} becomes
                // "Sofa，Bed".
                if (selectBean.getSelMap() == null || selectBean.getSelMap().size() == 0) {
                    //单选
                    setIntentSeriesText(selectBean.getContentString());
                    checkInStatus.intentSeries = new HashMap<>();
                    checkInStatus.intentSeries.put(selectBean.getID(), selectBean.getContentString());
                } else {
                    //多选
                    checkInStatus.intentSeries = selectBean.getSelMap();
                    String _text = "";
                    //拼接名称"，"号
                    for (Map.Entry<String, String> stringEntry : checkInStatus.intentSeries.entrySet()) {
                        _text += stringEntry.getValue() + "，";
                    }
                    if (_text.endsWith("，")) {
                        //删除最后一个逗号
                        _text = _text.substring(0, _text.length() - 1);
                    }

                    //设置文本
                    setIntentSeriesText(_text);
                }
            } else if (selectBean.getSelectType() == 5) {
                // Same single-or-multiple handling as the series branch, writing intentStyles and
                // the styles label.
                if (selectBean.getSelMap() == null || selectBean.getSelMap().size() == 0) {
                    //单选
                    setIntentStylesText(selectBean.getContentString());
                    checkInStatus.intentStyles = new HashMap<>();
                    checkInStatus.intentStyles.put(selectBean.getID(), selectBean.getContentString());
                } else {
                    //多选
                    checkInStatus.intentStyles = selectBean.getSelMap();
                    String _text = "";
                    //拼接名称"，"号
                    for (Map.Entry<String, String> stringEntry : checkInStatus.intentStyles.entrySet()) {
                        _text += stringEntry.getValue() + "，";
                    }
                    if (_text.endsWith("，")) {
                        //删除最后一个逗号
                        _text = _text.substring(0, _text.length() - 1);
                    }

                    //设置文本
                    setIntentStylesText(_text);
                }

            }
            else if (selectBean.getSelectType() == 7) {
                // Same handling again for custom intent; the joined names go into et_myInput, and
                // save() later sends the map's values.
                if (selectBean.getSelMap() == null || selectBean.getSelMap().size() == 0) {
                    //单选
                    setintentMyInputeText(selectBean.getContentString());
                    checkInStatus.intentMyInput = new HashMap<>();
                    checkInStatus.intentMyInput.put(selectBean.getID(), selectBean.getContentString());
                } else {
                    //多选
                    checkInStatus.intentMyInput = selectBean.getSelMap();
                    String _text = "";
                    //拼接名称"，"号
                    for (Map.Entry<String, String> stringEntry : checkInStatus.intentMyInput.entrySet()) {
                        _text += stringEntry.getValue() + "，";
                    }
                    if (_text.endsWith("，")) {
                        //删除最后一个逗号
                        _text = _text.substring(0, _text.length() - 1);
                    }

                    //设置文本
                    setintentMyInputeText(_text);
                }

            }

        }
    }

    /**
     * 职业
     *
     * @param isRequest
     */
    private void showJobOptions(boolean isRequest) {
        // With no options, isRequest true starts a server lookup whose reply comes back through
        // success(); isRequest false means a lookup already happened, so only a toast is shown.
        if (optionBeansJob == null || optionBeansJob.size() == 0) {
            //未获取到数据
            if (isRequest) {
                Request.getOption(getContext(), this, "ProfessionType", REQUEST_JOB);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的职业数据");
            }
        } else {
            //展示
            ArrayList<String> list = new ArrayList<>();
            for (OptionBean item : optionBeansJob) {
                list.add(item.getName());
            }
            // The list of names is built in the same order as optionBeansJob, so the selected
            // index picks both the text and the OptionBean.
            OptionsViewUtils.showOptionsText(getActivity(), list, etJob, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options) {
                    etJob.setText(list.get(options));
                    tvChoiceJob.setVisibility(View.GONE);
                    // The whole OptionBean is kept; save() later sends only its type.
                    checkInStatus.profession = optionBeansJob.get(options);
                }
            });
        }
    }

    /**
     * 性格
     *
     * @param isRequest
     */
    private void showCharacterOptions(boolean isRequest) {
        // Unlike job, the loading dialog is shown before the request and closed in success(). An
        // empty reply then shows nothing, because there is no toast branch.
        if (optionBeansCharacter == null || optionBeansCharacter.size() == 0) {
            //未获取到数据
            if (isRequest) {
                checkInActivity.mLoadingDialog.show();
                Request.getCstBaseData(getActivity(), 1, 999, 0, "", REQUEST_CHARACTER, this);
            }
        } else {
            //展示
            ArrayList<String> list = new ArrayList<>();
            for (OptionBean item : optionBeansCharacter) {
                list.add(item.getName());
            }

            OptionsViewUtils.showOptionsText(getActivity(), list, tv_character, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options) {
                    tv_character.setText(list.get(options));
                    // The stored OptionBean supplies the code that save() sends as the character
                    // id.
                    checkInStatus.character = optionBeansCharacter.get(options);
                }
            });
        }
    }





    /**
     * 兴趣爱好
     *
     * @param isRequest
     */
    private void showHobbiesOptions(boolean isRequest) {
        // Same flow as character, with its own query argument and request code. It is used only in
        // isAz mode, where et_hobbies cannot be typed into.
        if (optionBeansHobbies == null || optionBeansHobbies.size() == 0) {
            //未获取到数据
            if (isRequest) {
                checkInActivity.mLoadingDialog.show();
                Request.getCstBaseData(getActivity(), 1, 999, 1, "", REQUEST_HOBBIES, this);
            }
        } else {
            //展示
            ArrayList<String> list = new ArrayList<>();
            for (OptionBean item : optionBeansHobbies) {
                list.add(item.getName());
            }
            OptionsViewUtils.showOptionsText(getActivity(), list, et_hobbies, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options) {
                    et_hobbies.setText(list.get(options));
                    // In isAz mode save() sends this option's code and name; in free-text mode
                    // only the name, which the runnable overwrites from the text.
                    checkInStatus.hobbies = optionBeansHobbies.get(options);
                }
            });
        }
    }

    /**
     * 意向产品系列
     *
     * @param isRequest
     */
    private void showIntentOptionsSerires(boolean isRequest) {
        // Each option becomes a SelectBean flagged 1 if its code is already a key in intentSeries
        // and 0 otherwise, so earlier choices show as checked.
        if (optionBeansSerires == null || optionBeansSerires.size() == 0) {
            //未获取到数据
            if (isRequest) {
                Request.getOption(getContext(), this, "GoodsClassType", REQUEST_INTENT_SERIES);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的意向产品系列");
            }

        } else {
            //展示
            ArrayList<SelectBean> list = new ArrayList<>();

            // The map is created before the loop so containsKey is safe and SelectListActivity
            // always receives a map.
            if (checkInStatus.intentSeries == null) {
                checkInStatus.intentSeries = new HashMap<>();
            }

            for (OptionBean optionBean : optionBeansSerires) {
                if (checkInStatus.intentSeries.containsKey(optionBean.getCode())) {
                    //选中
                    SelectBean selectBean = new SelectBean(optionBean.getCode(), optionBean.getName(), 1);
                    list.add(selectBean);

                } else {
                    //未选中
                    SelectBean selectBean = new SelectBean(optionBean.getCode(), optionBean.getName(), 0);
                    list.add(selectBean);
                }
            }
            // Opens the multi-select screen with type 4; the result arrives later through Event()
            // instead of onActivityResult.
            SelectListActivity.start(getContext(), list, checkInStatus.intentSeries, 4, true);
        }
    }


    /**
     * 意向产品款式
     *
     * @param isRequest
     */
    private void showIntentOptionsStyles(boolean isRequest) {
        // Same flow as series, using intentStyles and type 5, which Event() routes to the styles
        // label.
        if (optionBeansStyles == null || optionBeansStyles.size() == 0) {
            //未获取到数据
            if (isRequest) {
                Request.getOption(getContext(), this, "GoodsClassType", REQUEST_INTENT_STYLES);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的意向产品款式");
            }

        } else {
            //展示
            ArrayList<SelectBean> list = new ArrayList<>();

            if (checkInStatus.intentStyles == null) {
                checkInStatus.intentStyles = new HashMap<>();
            }

            for (OptionBean optionBean : optionBeansStyles) {
                if (checkInStatus.intentStyles.containsKey(optionBean.getCode())) {
                    //选中
                    SelectBean selectBean = new SelectBean(optionBean.getCode(), optionBean.getName(), 1);
                    list.add(selectBean);

                } else {
                    //未选中
                    SelectBean selectBean = new SelectBean(optionBean.getCode(), optionBean.getName(), 0);
                    list.add(selectBean);
                }
            }
            SelectListActivity.start(getContext(), list, checkInStatus.intentStyles, 5, true);
        }
    }
    /**
     * 自定义选项
     *
     * @param isRequest
     */
    private void showIntentOptionsCustom(boolean isRequest) {
        // Same flow as series, except that no loading dialog is shown and options whose code is
        // empty are left out of the list.
        if (optionBeansMyInput == null || optionBeansMyInput.size() == 0) {
            //未获取到数据
            if (isRequest) {
               Request.getCstBaseData(getActivity(), 1, 999, 2, "", REQUEST_MYINPUT, this);
            } else {
                MyToast.showToast(getContext(), "未获取到可选的自定义购买意向");
            }

        } else {
            //展示
            ArrayList<SelectBean> list = new ArrayList<>();

            if (checkInStatus.intentMyInput == null) {
                checkInStatus.intentMyInput = new HashMap<>();
            }

            for (OptionBean optionBean : optionBeansMyInput) {
			 if(!optionBean.getCode().equals(""))
                {
                    if (checkInStatus.intentMyInput.containsKey(optionBean.getCode())) {
                        //选中
                        SelectBean selectBean = new SelectBean(optionBean.getCode(), optionBean.getName(), 1);
                        list.add(selectBean);

                    } else {
                        //未选中
                        SelectBean selectBean = new SelectBean(optionBean.getCode(), optionBean.getName(), 0);
                        list.add(selectBean);
                    }
                }
            }
            // Type 7 makes Event() write the result into intentMyInput and et_myInput.
            SelectListActivity.start(getContext(), list, checkInStatus.intentMyInput, 7, true);
        }
    }



    /**
     * 生日
     */
    private void showBirthDayOptions() {
        // The current label text is passed as the starting date. The chosen date is formatted once
        // as yyyy-MM-dd for both the label and checkInStatus.birthday.
        OptionsViewUtils.choiceBirBirthDate(getContext(), tvBirthday.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tvBirthday.setText(_simpleDateFormat.format(date));
                tvChoiceBirthday.setVisibility(View.GONE);
                checkInStatus.birthday = _simpleDateFormat.format(date);
            }
        });
    }


    /**
     * Default until onCreateView reads EnumeUtils.IsAz().
     */
    private boolean isAz =false;
    /**
     * Copies the text fields into checkInStatus and then onto the given bean, validates the email,
     * and fills in intentions, needs, profession, birthday, character and hobby. It returns the
     * same bean, or null when the email is invalid, in which case the contact fields have already
     * been set on the bean.
     */
    public SaveCustomerBean save(SaveCustomerBean saveCustomerBean) {

        //微信,qq,邮箱Email,固定电话landline
        checkInStatus.wechat = etWechat.getText().toString();
        checkInStatus.landLine = etLandline.getText().toString();
        checkInStatus.qq = etQq.getText().toString();
        checkInStatus.email = etEmail.getText().toString();
        // The budget goes through CommonUtils.getTextFromMEdit rather than the raw text, which
        // pairs with setMoneyEditText on the same field.
        checkInStatus.bugget = CommonUtils.getTextFromMEdit(etBugget);
        checkInStatus.require = etRequest.getText().toString();
        if (!isAz) {
            if (checkInStatus.hobbies == null) {
                checkInStatus.hobbies = new OptionBean();
            }
            checkInStatus.hobbies.setName(et_hobbies.getText().toString());
            Map<String, String> map = new HashMap<>();
            map.put("customIntent", et_myInput.getText().toString());
            checkInStatus.intentMyInput = map;
        }

        saveCustomerBean.setWechat(checkInStatus.wechat);
        saveCustomerBean.setTelephone(checkInStatus.landLine);
        saveCustomerBean.setQq(checkInStatus.qq);
        saveCustomerBean.setEmail(checkInStatus.email);

        // An empty budget is not written, so any budget already on the base bean is kept.
        if (!TextUtils.isEmpty(checkInStatus.bugget)) {
            saveCustomerBean.setBudget(checkInStatus.bugget);
        }

        //校验
        if (!TextUtils.isEmpty(checkInStatus.email)) {
            //包含邮箱
            if (!CommonUtils.emailFormat(checkInStatus.email)) {
                //邮箱格式不正确
                MyToast.showToast(getContext(), "请输入正确的邮箱格式");
                // Returning null makes onPostAfter dismiss the loading dialog and send nothing.
                return null;
            }
        }


        //意向产品系列id
        SaveCustomerBean.IntentionProductBean _productBean = new SaveCustomerBean.IntentionProductBean();
        //系列
        List<String> seriesIds = new ArrayList<>();
        // Series and styles send the keys of their maps, which are option codes or IDs.
        if (checkInStatus.intentSeries != null) {
            for (Map.Entry<String, String> stringEntry : checkInStatus.intentSeries.entrySet()) {
                seriesIds.add(stringEntry.getKey());
            }
        }
        _productBean.setSeries(seriesIds);

        //意向款式id
        List<String> styleIds = new ArrayList<>();
        if (checkInStatus.intentStyles != null) {
            for (Map.Entry<String, String> stringEntry : checkInStatus.intentStyles.entrySet()) {
                styleIds.add(stringEntry.getKey());
            }
        }
        _productBean.setStyles(styleIds);
        
        
        
        //我的输入
        List<String> myInputs = new ArrayList<>();
        // Custom intent sends the values instead of the keys: picked names in isAz mode, or the
        // typed text stored under "customIntent" in free-text mode.
        if (checkInStatus.intentMyInput != null) {
            for (Map.Entry<String, String> stringEntry : checkInStatus.intentMyInput.entrySet()) {
                myInputs.add(stringEntry.getValue());
            }
        }
        _productBean.setMyInput(myInputs);
        
        
        saveCustomerBean.setIntentionProduct(_productBean);

        saveCustomerBean.setNeeds(checkInStatus.require);
        // Profession contributes its type, character its code, and hobbies its code only in isAz
        // mode. The hobby name is sent in both modes.
        saveCustomerBean.setProfessionType(checkInStatus.getProfession().getType());
        saveCustomerBean.setBirthday(checkInStatus.birthday);
        saveCustomerBean.setMyCharID(checkInStatus.getCharacter().getCode());

        if (isAz) {
            saveCustomerBean.setFavorID(checkInStatus.getHobbies().getCode());
        } else {
            saveCustomerBean.setFavorID(null);
        }
        saveCustomerBean.setFavorDesc(checkInStatus.getHobbies().getName());

        return saveCustomerBean;
    }

    /**
     * 语音录制权限
     */
    private void requestPermissions() {
        // Both storage and audio permission must already be granted to set the flag without a
        // prompt. Otherwise the Fragment requestPermissions(String[], int) overload, not this
        // method, asks the system and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            isVoiceGrant = true;
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    /**
     * 定位权限
     */
    private void requestLocationPermissions() {
        // Positioning starts immediately only when both location permissions are held; otherwise
        // it waits for the permission result.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == VOICE_REQUEST_CODE) {
            // The length check covers an interrupted request, which delivers an empty result
            // array. Both results must be granted or voice stays disabled.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        }

        if (requestCode == LOCATION_REQUEST_CODE) {
            // Location starts only when both permissions are granted; a denial leaves the location
            // display unchanged.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picture selection results are handled. A non-empty list replaces the thumbnails in
        // utilView; a null intent or an empty list changes nothing.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        utilView.initRecycler(selectList);
                    }
                }
                break;
            default:
                break;
        }
    }

    //上传文件
    public void post() {
        // Entry point for the host activity's save action. Utiliew performs the upload and calls
        // back into the onPostBefore and onPostAfter listener installed in onCreateView.
        utilView.postFile();
    }


    /**
     * Created in initLocation and released in destroyLocation; both fields are null after the
     * fragment is destroyed.
     */
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    //初始化定位参数
    private void initLocation() {
        // The application context is used so the client does not hold a reference to the activity.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * An error code of 0 shows the country followed by the address; any other code or a null
     * location shows a failure text instead.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (aMapLocation.getErrorCode() == 0) {
                    utilView.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                } else {
                    utilView.showLocation("定位失败");
                }
            } else {
                utilView.showLocation("定位失败");
            }
        }
    };

    /**
     * Positioning needs GPS switched on; otherwise only a toast appears. The option is re-applied
     * before every start.
     */
    private void startLocation() {
        if (CommonUtils.isOPenGps(getActivity())) {
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(getActivity(), "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The fields are set to null after onDestroy so a second call does nothing.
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
     * An empty text clears the value and shows the placeholder in tvChoiceIntentProductSeries; a
     * real text fills the value and clears the placeholder, so exactly one of the two shows
     * content.
     */
    public void setIntentSeriesText(String text) {
        if (text == null || text.equals("")) {
            tv_intent_product.setText("");
            tvChoiceIntentProductSeries.setText("请选择");
        } else {
            tv_intent_product.setText(text);
            tvChoiceIntentProductSeries.setText("");
        }
    }

    public void setIntentStylesText(String text) {
        if (text == null || text.equals("")) {
            tv_intent_styles.setText("");
            tvChoiceIntentProductStyles.setText("请选择");
        } else {
            tv_intent_styles.setText(text);
            tvChoiceIntentProductStyles.setText("");
        }
    }
    /**
     * Unlike the series and styles setters there is no placeholder view; the value goes straight
     * into the editable field, and null becomes an empty string.
     */
    public void setintentMyInputeText(String text) {
        if (text == null) {
            et_myInput.setText("");
        } else {
            et_myInput.setText(text);
        }
    }




    /**
     * Closes any open package, goods and wish-list screens through their static helpers, then
     * opens the customer list. Any exception is swallowed, so the save result is not undone by a
     * navigation failure.
     */
    private void goToCustomListActivity() {
        try {
            PackageDetailActivity.FinishDetailActivity();
            GoodsDetailActivity.FinishDetailActivity();
            WishListActivity.FinishWishListActivity();
            Intent intent = new Intent();
            IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, true, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Creates the fragment with an empty argument bundle; all state comes from the host activity
     * and CheckInStatus instead.
     */
    public static CheckInMoreInfoFragment newInstance() {
        Bundle args = new Bundle();
        CheckInMoreInfoFragment fragment = new CheckInMoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
