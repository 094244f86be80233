/*
 * Shows one customer's detail record inside a host detail activity and runs the share, transfer,
 * edit and mark-as-lost actions on it. Arguments from newInstance give the customer id and entry
 * mode, and onCreateView uses them to choose which bottom actions are visible. updateData first
 * paints any cached detail, then fires network requests. Every reply comes back through success or
 * fail, switched on an integer request code, and lands in showData, showTag or an action result
 * handler. The visibility flags and onResume decide when the data is reloaded. The shared option
 * store supplies the code-to-name tables used for display.
 */
package velmerex.crm4.customer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.DateTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.Customer.ChoiseCustomerBean;
import velmerex.crm3.bean.CustomerSelfProfileBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.LiuShiReson;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.CustomerSelectDialog;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.ImageVoiceView;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;
import velmerex.crm4.customer.activity.CustomerPortraitActivity;
import velmerex.crm4.customer.activity.Crm4EditCustomerDetailActivity;
import velmerex.crm4.customer.bean.CustomerSourceBean;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.training.adapter.TagsListAdapter;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.widget.buy_intents.BuyIntentsShowOrEditView;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;
import velmerex.crm4.widget.choise_widget.CustomerChoiceView;
import velmerex.crm4.widget.choise_widget.MultChoiceView2;
import velmerex.crm4.widget.choise_widget.MultipleChoiceCustomerDialog;
import velmerex.crm4.widget.choise_widget.MultipleChoiceDialog;

/**
 * Registered as the AsyncUtils callback for every request it starts, so all replies meet in one
 * switch in success and one handler in fail.
 */
public class Crm4CustomerDetailFragment extends Fragment implements AsyncUtils.AsyncCallback {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_ckeck_in_time)
    TextView tvCkeckInTime;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_tree_type)
    TextView tvTreeType;
    @BindView(R.id.tv_decorate_time)
    TextView tvDecorateTime;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_bugget)
    TextView tv_bugget;
    @BindView(R.id.tfl_profile)
    TagFlowLayout tfl_profile;

    @BindView(R.id.tv_ages)
    TextView tv_ages;
    @BindView(R.id.tv_ages_null)
    TextView tv_ages_null;
    @BindView(R.id.tv_customer_intent)
    TextView tv_customer_intent;
    @BindView(R.id.tv_customer_intent_null)
    TextView tv_customer_intent_null;

    @BindView(R.id.tv_fwtype)
    TextView tv_fwtype;
    @BindView(R.id.tv_fwtype_null)
    TextView tv_fwtype_null;
    @BindView(R.id.tv_terminal_type)
    TextView tv_terminal_type;
    @BindView(R.id.tv_terminal_type_null)
    TextView tv_terminal_type_null;
    @BindView(R.id.tfl_terminal_project)
    TagFlowLayout tfl_terminal_project;
    @BindView(R.id.tv_terminal_project_null)
    TextView tv_terminal_project_null;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_customer_rating)
    TextView tv_cst_rating;
    @BindView(R.id.tv_door_type)
    TextView tvfDoorType;
    @BindView(R.id.tv_profession)
    TextView tv_profession;

    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;

    @BindView(R.id.ll_update_customer)
    LinearLayout ll_update_customer;
    @BindView(R.id.ll_liushi)
    LinearLayout ll_liushi;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shows the detail's attachments; updateImageVoiceView hides it when there are none.
     */
    @BindView(R.id.image_voice_view)
    ImageVoiceView imageVoiceView;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, which is why several render paths null-check them.
     */
    Unbinder unbinder;
    /**
     * Maps portrait code to {text colour, background drawable}; computed lazily once in showTag
     * and reused for every later tag render.
     */
    private Map<String,int[]> profileColos = null;
    private FragmentActivity mActivity;
    private LoadingDailog mLoadingDialog;
    List<LiuShiReson> beans;
    /**
     * Remembers which action was last opened: 1 for share, 2 for transfer. The 2017 reply reads it
     * to pick its default message and to decide whether to close the screen.
     */
    int type = 1;
    /**
     * Request code for the customer source list; fail ignores it, so a failed source lookup never
     * shows a toast.
     */
    public static final int GET_OPTION_FROM = 2009;
    /**
     * Request code for the profession option list, requested only when the option store has none
     * cached.
     */
    public static final int   GET_OPTION_PROFESSION=2010;
    /**
     * Read from the arguments in onCreateView; every request and cache lookup is keyed by it.
     */
    private String customerId;
    /**
     * "1" and "2" show all bottom actions unconditionally; any other value defers to the
     * permission map.
     */
    private String entryType = "";
    /**
     * When true, initView hides the whole bottom action bar.
     */
    private boolean isFromSeaCustomer;
    /**
     * Holds the purchase-intent lists. setIntentDataFromDetail refills them, and the
     * BuyIntentsShowOrEditView listener replaces them outright.
     */
    private ArrayList<IntentItemBean> series;
    private ArrayList<IntentItemBean> styles;
    private ArrayList<IntentItemBean> others;
    /**
     * Created on first use and reused, so repeated taps re-initialise the same dialog rather than
     * building new ones.
     */
    private MultipleChoiceCustomerDialog shareToGuideDialog;
    private MultipleChoiceCustomerDialog transferToGuideDialog;

    private String location, customerName, phone;
    private Dialog cusDialog;

    /**
     * Last detail passed to showData, from cache or network. Edit, share and the option reply
     * handlers read it, so they assume a detail has already been shown.
     */
    private CustomDetailBean.DataBean dataBean;
    /**
     * Cleared by the first setUserVisibleHint call, whether true or false, so only later visible
     * transitions trigger a refresh.
     */
    private boolean isFristVisble = true;
    private MultipleChoiceDialog mcDialog;
    /**
     * Stays true until the first visible onResume, so the initial load in onCreateView is not
     * repeated by that first resume.
     */
    private boolean isFristResume=true;
    private CustomerSelectDialog dialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because updateData, dialogs and request helpers all need the activity, and
        // updateData bails out while it is null.
        mActivity = getActivity();
    }

    //再次可见时刷新数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the first visible call, only the flag is cleared, since onCreateView or onResume
        // handle the initial load; every later visible call reloads without the loading dialog.
        if (isVisibleToUser){
            if (isFristVisble){
                isFristVisble = false;
            }else{
                updateData(false);

            }
        }else{
            isFristVisble = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, argument parsing and the first load share one try block. Any exception, for
        // example a missing entryType, skips the remaining steps, but the inflated view is still
        // returned.
        View view = inflater.inflate(R.layout.fragment_customer_detail_crm4, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            // 客户画像(4.0): 客户与联系人的画像标签, 在那里添加联系人
            view.findViewById(R.id.tv_portrait).setOnClickListener(v -> startActivity(new Intent(getContext(), CustomerPortraitActivity.class)
                    .putExtra("customerId", customerId).putExtra("customerName", customerName)));
            // The arguments are those written by newInstance; a null bundle or a null entryType
            // throws inside the surrounding try.
            Bundle b = getArguments();
            customerId = b.getString("customerId");
            isFromSeaCustomer = b.getBoolean("isFromSeaCustomer");
            entryType = b.getString("entryType");
            // Visibility is set here in the fixed entry modes, before any permission lookup.
            if (entryType.equals("1") || entryType.equals("2")) {
                ll_update_customer.setVisibility(View.VISIBLE);
                ll_share.setVisibility(View.VISIBLE);
                ll_change.setVisibility(View.VISIBLE);
                ll_change.setVisibility(View.VISIBLE);
                ll_liushi.setVisibility(View.VISIBLE);
            } else {
                // Permission entries for this screen, looked up by their button labels; each
                // button is shown only when its runEnabled value equals "1".
                Map<String, HomeDataBean.DataBean.BtnBean> mBtnMap = AppCache.getMBtnMap("客户详情");
                if (mBtnMap!=null&&mBtnMap.size()!=0) {
                    if (AppCache.getBtnBean(mBtnMap, "修改").getRunEnabled().equals("1")) {
                        ll_update_customer.setVisibility(View.VISIBLE);
                    } else {
                        ll_update_customer.setVisibility(View.GONE);
                    }
                    if (AppCache.getBtnBean(mBtnMap, "共享").getRunEnabled().equals("1")) {
                        ll_share.setVisibility(View.VISIBLE);
                    } else {
                        ll_share.setVisibility(View.GONE);
                    }
                    if (AppCache.getBtnBean(mBtnMap, "转给").getRunEnabled().equals("1")) {
                        ll_change.setVisibility(View.VISIBLE);
                    } else {
                        ll_change.setVisibility(View.GONE);
                    }
                    if (AppCache.getBtnBean(mBtnMap, "流失").getRunEnabled().equals("1")) {
                        ll_liushi.setVisibility(View.VISIBLE);
                    } else {
                        ll_liushi.setVisibility(View.GONE);
                    }
                } else {

                    // Without a permission map, all four actions stay visible, matching the fixed
                    // entry modes.
                    ll_update_customer.setVisibility(View.VISIBLE);
                    ll_share.setVisibility(View.VISIBLE);
                    ll_change.setVisibility(View.VISIBLE);
                    ll_change.setVisibility(View.VISIBLE);
                    ll_liushi.setVisibility(View.VISIBLE);

                }
            }
            // Must run after the arguments are read, because initView checks isFromSeaCustomer.
            initView();
            // The option store is filled on a background thread. A showData that runs before that
            // finishes sees empty tables and falls back to network requests for sources and
            // professions.
            if (CustomerStoreDataUtil.getInstance().isOptionStoreNull()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CustomerStoreDataUtil.getInstance().initOptionStore();
                    }
                }).start();
            }

            // Only loads when the fragment is already visible; otherwise the first load waits for
            // setUserVisibleHint or onResume.
            if (isFristResume && getUserVisibleHint()){
                updateData(true);
            }
        }catch (Exception e){
            // Exceptions are swallowed, leaving the view partly initialised instead of crashing
            // the host.
            e.fillInStackTrace();
        }
        return view;
    }



    /**
     * Builds the loading dialog once, cancelable by back press and outside touch, hides actions
     * for sea customers, and binds the purchase-intent view.
     */
    private void initView() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDailog.Builder(getContext())
                    .setCancelable(true)
                    .setCancelOutside(true).create();
        }
        if (isFromSeaCustomer){
            llBottom.setVisibility(View.GONE);
        }
        initBuyIntentView();
    }

    /**
     * An empty or null age name shows the placeholder view instead of the value.
     */
    private void showAgesView(String ages) {
        if (!TextUtils.isEmpty(ages)) {
            tv_ages_null.setVisibility(View.GONE);
            tv_ages.setVisibility(View.VISIBLE);
            tv_ages.setText(ages);
        } else {
            tv_ages_null.setVisibility(View.VISIBLE);
            tv_ages.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the rating text unchanged when the level name is empty, so a previous value can
     * remain.
     */
    private void showCstLevelView() {
        if (!TextUtils.isEmpty(dataBean.getCstLevelName())) {
            tv_cst_rating.setText(dataBean.getCstLevelName());
        }
    }

    /**
     * 客户意向
     *
     * @param intent
     */
    private void showCustomerIntentView(String intent) {
        if (!TextUtils.isEmpty(intent)) {
            tv_customer_intent_null.setVisibility(View.GONE);
            tv_customer_intent.setVisibility(View.VISIBLE);
            tv_customer_intent.setText(intent);
        } else {
            tv_customer_intent.setVisibility(View.GONE);
            tv_customer_intent_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a non-null name; a null name throws, and showData's catch then stops the rest of the
     * render.
     */
    private void showHouseType(String houseType) {
        if (!houseType.equals("")) {
            tv_fwtype_null.setVisibility(View.GONE);
            tv_fwtype.setVisibility(View.VISIBLE);
            tv_fwtype.setText(houseType);
        } else {
            tv_fwtype.setVisibility(View.GONE);
            tv_fwtype_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty string shows the placeholder. Otherwise each comma-separated item becomes one tag,
     * and the item count feeds showTerminalTypeView.
     */
    private void setTerminalView(String packageTypePrj) {
        if (packageTypePrj.equals("")) {
            tfl_terminal_project.setVisibility(View.GONE);
            tv_terminal_project_null.setVisibility(View.VISIBLE);
        } else {
            tv_terminal_project_null.setVisibility(View.GONE);
            tfl_terminal_project.setVisibility(View.VISIBLE);
            List<TagsItemBean> list = new ArrayList<>();
            // String.split drops trailing empty items, so "a,b," yields 2 tags, while "a,,b"
            // yields 3, including an empty one.
            String[] split = packageTypePrj.split(",");
            for (int i = 0; i < split.length; i++) {
                // Each tag carries paired text colours and paired backgrounds; TagsListAdapter
                // picks between them by selection state.
                int[] colorId = {R.color.text, R.color.white};
                int[] colorbgId = {R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
                TagsItemBean itemBean = new TagsItemBean(split[i], colorId, colorbgId, true);
                list.add(itemBean);
            }
            // -1 sets no limit on selected tags; the adapter is created with all tags selected.
            tfl_terminal_project.setMaxSelectCount(-1);
            terminalAdapter = new TagsListAdapter(mActivity, -1, list, true, null);
            tfl_terminal_project.setAdapter(terminalAdapter);
            showTerminalTypeView(list);
        }
    }

    //终端项目数量
    private void showTerminalTypeView(List<TagsItemBean> list) {
        // A null list fails on size(), so the catch treats it as 0 and shows the placeholder.
        int size;
        try {
            size = list.size();
        } catch (Exception e) {
            e.fillInStackTrace();
            size = 0;
        }
        // The count is suffixed with "S", so three items display "3S"; the text is set even when
        // the view is then hidden.
        tv_terminal_type.setText(size + "S");
        if (size > 0) {
            tv_terminal_type_null.setVisibility(View.GONE);
            tv_terminal_type.setVisibility(View.VISIBLE);
        } else {
            tv_terminal_type.setVisibility(View.GONE);
            tv_terminal_type_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the raw address from the last showData, possibly null, unlike getAddress which reads
     * the trimmed view text.
     */
    public String getLocation() {
        return location;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone() {
        return phone;
    }

    private TagsListAdapter terminalAdapter;
    /**
     * Snapshot of the shared option store, taken in showData; the GET_OPTION_PROFESSION reply
     * writes professionTypes back into it.
     */
    CustomerStoreDataUtil.OptionStore optionStore;

    /**
     * acType is 0 for a cached detail and 1 for a network detail. Only 1 may trigger the
     * source-list request, so painting from cache never adds that request.
     */
    private void showData(CustomDetailBean.DataBean data,int acType) {
        try {
            // Stored first so that the helper renderers and later reply handlers all read this
            // detail.
            dataBean = data;
            CustomerStoreDataUtil instance = CustomerStoreDataUtil.getInstance();
            optionStore = instance.getOptionStore();
            // Empty professions trigger a request, regardless of acType; the reply fills the label
            // later.
            if (optionStore.professionTypes == null || optionStore.professionTypes.size() == 0) {
                Request.getOption(mActivity, this, "ProfessionType", GET_OPTION_PROFESSION);
            }else {
                if (tv_profession!=null)
                    tv_profession.setText(OptionUtil.getNameByCode(optionStore.professionTypes, dataBean.getProfessionType()));
            }
            // The check-in time is formatted as a full date-time; the decoration date is shown as
            // year-month only.
            tvCkeckInTime.setText(DateTool.getTimeTimestamp(data.getInTime(), "yyyy-MM-dd HH:mm:ss"));
            tvDecorateTime.setText(DateTools.formateYM(data.getEstimateDate()));
            tv_wechat.setText(data.getWechat());
            tvEmail.setText(data.getEmail());
            //客户来源
            List<CustomerSourceBean> custCrm4SourceTypes1 = optionStore.getCustCrm4SourceTypes();
            // With cached sources, the label is resolved locally. If nothing matches the code, the
            // previous text stays.
            if (custCrm4SourceTypes1.size() > 0) {
                CustomerSourceBean customerSourceByCode = instance.getCrm4CustomerSourceByCode
                        (custCrm4SourceTypes1, data.getCustSourceType());
                if (customerSourceByCode != null) {
                    // Introducer is appended after a space, e.g. source "A" with introducer "B"
                    // shows "A B"; a null introducer throws and ends the render here.
                    if (!data.getIntroducer().equals("")) {
                        tvFrom.setText(customerSourceByCode.getText() + " " + data.getIntroducer());
                    } else {
                        tvFrom.setText(customerSourceByCode.getText());
                    }
                }
            } else {
                // Clears the label until the GET_OPTION_FROM reply can fill it in.
                tvFrom.setText("");
                if (acType == 1)
                Request.getCustomerSourceTypes(mActivity, GET_OPTION_FROM, this);
            }
            // Only sexType "2" picks the first icon; any other value, including empty, gets the
            // second.
            if (data.getSexType().equals("2")) {
                iv_gender.setImageResource(R.mipmap.kehuxingbie_icon_nv);
            } else {
                iv_gender.setImageResource(R.mipmap.kehuxingbie_icon_nan);
            }
            // Numeric codes are turned into strings before lookup, e.g. ageType 3 looks up "3" in
            // the age table.
            showAgesView(instance.getNameByCode(optionStore.getAgeTypes(), data.getAgeType() + ""));
            showCstLevelView();
            showCustomerIntentView(instance.getNameByCode(optionStore.getCustIntentTypes(), data.getCustIntentType() + ""));
            tv_bugget.setText(data.getBudget());
            showHouseType(instance.getNameByCode(optionStore.getHousTypes(), data.getHouseType() + ""));
            setTerminalView(data.getPackageTypePrj());
            // The room, living room, kitchen, toilet and balcony counts are combined into one
            // layout description.
            tvfDoorType.setText(CommonUtils.getStcwytDesc(dataBean.getRoom(), dataBean.getLivingRoom(), dataBean.getKitchen(), dataBean.getToilet(), dataBean.getBalcony()));

            // The address is null-guarded here but copied raw into location below.
            tvLocation.setText((data.getHouseAddress() == null) ? "" : data.getHouseAddress());
            tvName.setText(data.getCustomerName());
            tvPhoneNumber.setText(data.getPhone());
            tvRequire.setText(data.getNeeds());
            tvSquare.setText(data.getHouseSize());
            // These fields back the public getters used by the host.
            location = data.getHouseAddress();
            customerName = data.getCustomerName();
            phone = data.getPhone();
            // Runs last, so an exception earlier in showData also leaves the intent view not
            // refreshed.
            setIntentDataFromDetail();
        }catch (Exception e){
            e.fillInStackTrace();
        }

    }

    /**
     * Returns early once the view is unbound; otherwise it shows attachments only when the list is
     * non-empty.
     */
    private void updateImageVoiceView(CustomDetailBean.DataBean data){
        if (imageVoiceView == null)
            return;
        if (data != null && data.getAttachInfos() != null && data.getAttachInfos().size() > 0){
            imageVoiceView.setVisibility(View.VISIBLE);
            imageVoiceView.updateView(data.getAttachInfos());
        }else{
            imageVoiceView.setVisibility(View.GONE);
        }
    }

    /**
     * 共享给导购
     */
    private void showShareToGuideOptions() {
        // Requires dataBean, whose shared list is passed to the dialog; tapping before any detail
        // is shown throws.
        if (shareToGuideDialog == null) {
            shareToGuideDialog = new MultipleChoiceCustomerDialog(mActivity);
        }
        // On confirm, the selected people are posted with share type 1; cancel only closes the
        // dialog.
        shareToGuideDialog.initData(false, "请选择要共享的人员", "人员名称/手机号", "", dataBean.getSharedList(), 1, new CustomerChoiceView.CallBack() {
            @Override
            public void sure(List<ChoiseCustomerBean> customerBeans) {
                shareToGuideDialog.dismiss();
                shareAndChange(1, customerId, customerBeans);
            }

            @Override
            public void cancle() {
                shareToGuideDialog.dismiss();
            }
        });
        shareToGuideDialog.show();
    }

    /**
     * 转给导购
     */
    private void showTransferToGuideOptions() {
        if (transferToGuideDialog == null) {
            transferToGuideDialog = new MultipleChoiceCustomerDialog(mActivity);
        }
        // No preselected list is passed here; the selected people are posted with share type 2.
        transferToGuideDialog.initData(true, "请选择要转给的人员", "人员名称/手机号", "", null, 1, new CustomerChoiceView.CallBack() {
            @Override
            public void sure(List<ChoiseCustomerBean> customerBeans) {
                transferToGuideDialog.dismiss();
                shareAndChange(2, customerId, customerBeans);
            }

            @Override
            public void cancle() {
                transferToGuideDialog.dismiss();
            }
        });
        transferToGuideDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes while visible reload silently, e.g. after returning from another screen.
        if (getUserVisibleHint()){
            if (isFristResume){
                isFristResume=false;
            }else{
                updateData(false);
            }
        }
    }
    /**
     * Paints cached data first for an instant display, then always requests fresh detail and
     * portrait tags; their replies arrive in success with request codes.
     */
    public void updateData(boolean showLoading){
        if (mActivity == null) {
            return;
        }
        // Only the first load shows the dialog; silent refreshes keep the current content on
        // screen.
        if (showLoading)
        showLoadingDialog();
        try {
            //可见时先显示缓存的详情
            if (getUserVisibleHint()){
                // The cache is written by the 2016 reply, so a second visit starts from the last
                // fetched detail.
                CustomDetailBean.DataBean d = CustomerStoreDataUtil.getInstance().getCustomDetail(customerId);
                if (d != null) {
                    showData(d,0);
                }
            }
        }catch (Exception e){

        }
        // Both requests are sent even when the fragment is not visible.
        Request.getCustomerMessage(mActivity, this, customerId);
        Request.getSingleCustomerProfie(mActivity, this, customerId);
    }

    /**
     * Request code for the edit screen; onActivityResult checks only the result code, not this
     * value.
     */
    public static final int REQUEST_TO_DETIAL = 3996;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null checks in the render paths depend on.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_share, R.id.ll_change, R.id.ll_update_customer,R.id.ll_liushi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                //共享
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                showShareToGuideOptions();
                // type is set as the dialog opens, so the 2017 reply reads the action the user
                // last opened.
                type = 1;
                break;
            case R.id.ll_change:
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                showTransferToGuideOptions();
                type = 2;
                break;
            case R.id.ll_update_customer:
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // Edit is allowed only after a detail has been shown. The detail is sent with its
                // id, and the list is flagged for reload.
                if (dataBean != null) {
                    dataBean.setCustomerId(customerId);
                    Intent intent = new Intent();
                    intent.putExtra("data", dataBean);
                    CustomerStoreDataUtil.getInstance().setUpdateListData(true);
                    // The result returns to onActivityResult, which refetches the detail on
                    // RESULT_OK.
                    Crm4EditCustomerDetailActivity.startActivityForResult(getActivity(), intent, -1,customerId,REQUEST_TO_DETIAL);
                } else {
                    MyToast.showFailToast(getActivity(), "详情信息为空，无法修改！");
                }
                break;
            case R.id.ll_liushi:
                //流失
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The list is flagged for reload before the reasons are fetched, even if the user
                // then cancels.
                CustomerStoreDataUtil.getInstance().setUpdateListData(true);
                getLiuShiReson();
                break;
        }
    }

    //获取流失原因
    private void getLiuShiReson() {
        // The dialog is hidden in success or fail; the 1507 reply builds the reason picker.
        showLoadingDialog();
        Request.GetLostReason(getContext(), this);
    }

    /**
     * 共享/转给
     *
     * @param shareType 1 共享，2 转给
     * @param customId  客户id
     * @param customers 选中的人员
     */
    private void shareAndChange(int shareType, String customId, List<ChoiseCustomerBean> customers) {
        // Body shape: {"customerId": id, "shareType": 1 or 2, "userIds": [...]}. For two selected
        // people with ids "u1" and "u2", userIds is ["u1","u2"].
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("customerId", customId);
            jsonBody.put("shareType", shareType);
            JSONArray userIds = new JSONArray();
            // The id of each selected person is taken from its bean's getCustomerId.
            for (ChoiseCustomerBean bean : customers) {
                userIds.put(bean.getCustomerId());
            }
            jsonBody.put("userIds", userIds);
            showLoadingDialog();
            Request.shareCustom(getContext(), this, jsonBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every reply first hides the loading dialog, then branches on the request code; unlisted
     * codes fall through to default.
     */
    @Override
    public void success(int requestCode, JSONObject data) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1507:
                //流失原因
                JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            // Parsed reasons are kept in beans and turned into {id, description}
                            // choices for the dialog.
                            beans = gson.fromJson(result, new TypeToken<List<LiuShiReson>>() {
                            }.getType());
                            if (beans != null && beans.size() > 0) {
                                List<Crm4BaseData> baseDataList = new ArrayList<>();
                                for (LiuShiReson bean : beans) {
                                    Crm4BaseData data = new Crm4BaseData(bean.getFlostreasonid(), bean.getFlostreasondesc());
                                    baseDataList.add(data);
                                }
                                if (mcDialog == null){
                                    mcDialog = new MultipleChoiceDialog(mActivity);
                                }
                                // Only the first selected reason is saved; an empty selection
                                // shows a prompt and keeps the dialog open.
                                mcDialog.initData2("请选择流失原因", "确定流失", true,
                                        baseDataList,
                                        new MultChoiceView2.CallBack() {
                                            @Override
                                            public void sure(List<Crm4BaseData> selList) {
                                                if (selList.size() > 0) {
                                                    // Position -1 is set before saving, as in the
                                                    // transfer branch, when the customer leaves this
                                                    // list.
                                                    CustomerStoreDataUtil.getInstance().setUpdateListPosition(-1);
                                                    Request.SaveCustomerLostReason(getContext(), customerId, selList.get(0).getTypecode(), selList.get(0).getValue(), Crm4CustomerDetailFragment.this);
                                                    mcDialog.dismiss();
                                                } else {
                                                    MyToast.showFailToast(getActivity(), "请选择流失原因!");
                                                }
                                            }

                                            @Override
                                            public void cancle() {
                                                mcDialog.dismiss();
                                            }
                                        });
                                mcDialog.show();
                            } else {
                                MyToast.showFailToast(getActivity(), "请在CRM端维护流失原因!");
                            }
                        } catch (Exception e) {
                            MyToast.showFailToast(getActivity(), "流失原因获取失败");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        MyToast.showFailToast(getActivity(), "流失原因获取失败");
                    }
                });
                // An empty reason list tells the user to maintain the reasons instead of showing
                // an empty dialog.
                break;
            case 1508:
                //保存流失原因
                JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String result) {
                        MyToast.showToast(getContext(), "流失成功");
                        // On success, the list is flagged for reload and the host activity closes,
                        // since the customer is now lost.
                        CustomerStoreDataUtil.getInstance().setUpdateListData(true);
                        mActivity.finish();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        MyToast.showToast(getContext(), msg);
                    }
                });
                break;
            // Resolves the source label the same way showData does, then caches the list so later
            // renders skip the request; parse errors are swallowed.
            case GET_OPTION_FROM:
                try{
                    Gson gson = new Gson();
                    HeadBean head = JsonUtils.getHeadBean(data.toString());
                    // An empty data string leaves tvFrom as the empty text showData set.
                    if (!head.getData().equals("")) {
                        List<CustomerSourceBean> crm4SourceTypes = gson.fromJson(head.getData(), new TypeToken<List<CustomerSourceBean>>() {
                        }.getType());
                        if (crm4SourceTypes!=null&&crm4SourceTypes.size()>0){
                            CustomerSourceBean customerSourceBean = CustomerStoreDataUtil.getInstance().getCrm4CustomerSourceByCode(crm4SourceTypes, dataBean.getCustSourceType());
                            if (customerSourceBean != null) {
                                if (!dataBean.getIntroducer().equals("")) {
                                    tvFrom.setText(customerSourceBean.getText() + " " + dataBean.getIntroducer());
                                } else {
                                    tvFrom.setText(customerSourceBean.getText());
                                }

                            }
                            CustomerStoreDataUtil.getInstance().getOptionStore().setCustCrm4SourceTypes(crm4SourceTypes);
                        }

                    }
                }catch (Exception e){

                }
                break;
            // Overwrites professionTypes in the store snapshot, then labels the detail's
            // profession if the view is still bound.
            case GET_OPTION_PROFESSION:
                try{
                    Gson gson1 = new Gson();
                    BaseResultBean<ListBean<OptionBean>> baseResultBean = gson1.fromJson(data.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                    }.getType());
                    optionStore.professionTypes = baseResultBean.getData().getList();
                    if (optionStore.professionTypes != null && optionStore.professionTypes.size() > 0) {
                        if (tv_profession!=null)
                            tv_profession.setText(OptionUtil.getNameByCode(optionStore.professionTypes, dataBean.getProfessionType()));
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                }
                break;
            // Stores the portrait tags, which showTag and the default branch render.
            case 2012:
                //客户画像
                Gson g = new Gson();
                selfProfileBean = g.fromJson(data.toString(), CustomerSelfProfileBean.class);
                showTag();
                break;
            case 2016:
                //客户的详情
                Gson gson = new Gson();
                // A valid detail is cached, painted with acType 1, and forwarded to the host,
                // which must be a Crm4CustomerDetailActivity for the cast to succeed.
                CustomDetailBean customDetailBean = gson.fromJson(data.toString(), CustomDetailBean.class);
                if (customDetailBean != null && customDetailBean.getData() != null) {
                    CustomerStoreDataUtil.getInstance().setCustomDetail(customerId,customDetailBean.getData());
                    showData(customDetailBean.getData(),1);
                    updateImageVoiceView(customDetailBean.getData());
                    ((Crm4CustomerDetailActivity)mActivity).showFollowNotifyView(customDetailBean.getData());
                }
                break;
            case 2017:
                //共享或转给
                try {
                    JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                        @Override
                        public void doingInSuccess(String result) {
                            CustomerStoreDataUtil.getInstance().setUpdateListData(true);
                            // An empty server message gets a default. A transfer also sets list
                            // position -1, and only a transfer (type 2) closes the screen, because
                            // the customer now belongs to someone else.
                            if (TextUtils.isEmpty(result)) {
                                if (type == 1) {
                                    result = "共享成功";
                                } else {
                                    CustomerStoreDataUtil.getInstance().setUpdateListPosition(-1);
                                    result = "转给成功";
                                }
                            }
                            MyToast.showToast(getContext(), result);
                            if (type == 2)
                                mActivity.finish();
                        }

                        @Override
                        public void backInFailure(String msg) {
                            if (TextUtils.isEmpty(msg)) {
                                // Falls back to a share or transfer failure text chosen by type.
                                msg = type == 1 ? "共享失败" : "转给失败";
                            }
                            MyToast.showFailToast(getContext(), msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showFailToast(getContext(), e.getMessage());
                }
                break;
            default:
                // Any other code is read as a generic result: msgcode 0 shows a success toast.
                // Tags are then re-rendered, which needs selfProfileBean to be set.
                BaseResultBean bean = new Gson().fromJson(data.toString(), BaseResultBean.class);
                if (bean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "操作成功");
                }
                showTag();
                break;
        }
    }

    private CustomerSelfProfileBean selfProfileBean;

    /**
     * Returns if the view is unbound. Otherwise it shows portrait tags, coloured by their code
     * where known and by index ranges otherwise, or hides the layout when the list is empty.
     */
    private void showTag() {
        if (tfl_profile == null)
            return ;
        if (selfProfileBean.getData().getList().size() > 0) {
            // Built once from the portrait option table, then reused by every later render.
            if (profileColos == null){
                profileColos = CommonUtils.getProfileColors(OptionUtil.getOptionBean("CustPortraitType"),true,true);
            }
            tfl_profile.setVisibility(View.VISIBLE);
            tfl_profile.setSelected(false);

            LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
            tfl_profile.setAdapter(new TagAdapter<CustomerSelfProfileBean.DataBean.ListBean>(selfProfileBean.getData().getList()) {
                @Override
                public View getView(FlowLayout parent, int position, CustomerSelfProfileBean.DataBean.ListBean s) {
                    TextView tvTag = (TextView) mLayoutInflater.inflate(R.layout.detail_profile_text,
                            parent, false).findViewById(R.id.tv);
                    tvTag.setText(s.getPortraitName());
                    // Element 0 is the text colour resource and element 1 the background.
                    if (profileColos != null && (profileColos.containsKey(s.getPortraitCode()))){
                        int[] ints = profileColos.get(s.getPortraitCode());
                        tvTag.setBackgroundResource(ints[1]);
                        tvTag.setTextColor(ContextCompat.getColor(getContext(),ints[0]));
                    }else{
                        // Index 1–5 is orange, 6–11 green, anything else (0, negative, 12 or more)
                        // blue; e.g. index 7 is green.
                        int index = s.getIndex();
                        if (index > 0 && index < 6) {
                            tvTag.setBackgroundResource(R.drawable.tag_orange);
                            tvTag.setTextColor(getResources().getColor(R.color.orange));
                        } else if (index >= 6 && index < 12) {
                            tvTag.setBackgroundResource(R.drawable.tag_green);
                            tvTag.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            tvTag.setBackgroundResource(R.drawable.tag_blue);
                            tvTag.setTextColor(getResources().getColor(R.color.blue));
                        }
                    }
                    return tvTag;
                }
            });

        } else {
            tfl_profile.setVisibility(View.GONE);

        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        hideLoadingDialog();
        // Source-list failures stay silent; every other failure shows the computed text if there
        // is any.
        if (requestCode != GET_OPTION_FROM) {
            String text = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
            if (text != null && !text.equals("")) {
                MyToast.showFailToast(getActivity(), text);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail is refetched, without the loading dialog; portrait tags are not reloaded
        // here.
        if (resultCode == Activity.RESULT_OK) {
            Request.getCustomerMessage(getContext(), this, customerId);
        }
    }

    /**
     * Guards avoid showing twice; a null dialog means initView has not run yet.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 将意向信息加载到view
     */
    private void setIntentDataFromDetail() {
        // Each category is rebuilt from the detail, with every item checked and drawn with the
        // blue background and white text. A category whose incoming list is null or empty keeps
        // its previous contents.
        if (dataBean.getIntentionProductNew() != null) {
            List<CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean> series = dataBean.getIntentionProductNew().getSeries();
            if (series != null && series.size() > 0) {
                if (this.series == null)
                    this.series = new ArrayList<>();
                else {
                    if (this.series.size() > 0)
                        this.series.clear();
                }
                IntentItemBean bean;
                for (CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean b : series) {
                    bean = new IntentItemBean();
                    bean.setId(b.getId());
                    bean.setName(b.getName());
                    bean.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    bean.setColorId(new int[]{R.color.white});
                    bean.setChecked(1);
                    this.series.add(bean);
                }
            }
            List<CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean> styles = dataBean.getIntentionProductNew().getStyles();
            if (styles != null && styles.size() > 0) {
                if (this.styles == null)
                    this.styles = new ArrayList<>();
                else {
                    if (this.styles.size() > 0)
                        this.styles.clear();
                }
                IntentItemBean bean;
                for (CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean b : styles) {
                    bean = new IntentItemBean();
                    bean.setId(b.getId());
                    bean.setName(b.getName());
                    bean.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    bean.setColorId(new int[]{R.color.white});
                    bean.setChecked(1);
                    this.styles.add(bean);
                }
            }
            List<CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean> others = dataBean.getIntentionProductNew().getCustoms();
            if (others != null && others.size() > 0) {
                if (this.others == null)
                    this.others = new ArrayList<>();
                else {
                    if (this.others.size() > 0)
                        this.others.clear();
                }
                IntentItemBean bean;
                for (CustomDetailBean.DataBean.IntentionProductBeanNew.IntentBean b : others) {
                    bean = new IntentItemBean();
                    bean.setId(b.getId());
                    bean.setName(b.getName());
                    bean.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    bean.setColorId(new int[]{R.color.white});
                    bean.setChecked(1);
                    this.others.add(bean);
                }
            }
        }
        // Pushed even when the detail has no intent data, so the view shows whatever lists are
        // held.
        viewBuyIntents.initDefaultDatas(series, styles, others);
        viewBuyIntents.showView();
    }

    /**
     * Guarantees non-null lists before binding the view. The listener swaps in the lists the view
     * reports, so these fields track the latest edits.
     */
    public  void initBuyIntentView() {
        if (series == null)
            series = new ArrayList<>();
        if (styles == null)
            styles = new ArrayList<>();
        if (others == null)
            others = new ArrayList<>();
        viewBuyIntents.initBuyIntentsView(mActivity, false, new BuyIntentsShowOrEditView.UpdateDataListener() {
            @Override
            public void updateSeries(ArrayList<IntentItemBean> list) {
                series = list;
            }

            @Override
            public void updateStyles(ArrayList<IntentItemBean> list) {
                styles = list;
            }

            @Override
            public void updateOthers(ArrayList<IntentItemBean> list) {
                others = list;
            }
        });
    }
    @BindView(R.id.viewBuyIntents)
    BuyIntentsShowOrEditView viewBuyIntents;
    /**
     * Packs the four arguments that onCreateView reads back by the same keys.
     */
    public static Crm4CustomerDetailFragment newInstance(String customerId,String entryType,boolean isFromPandian,boolean isFromSeaCustomer) {
        Crm4CustomerDetailFragment fragment = new Crm4CustomerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("entryType", entryType);
        bundle.putBoolean("isFromPandian", isFromPandian);
        bundle.putBoolean("isFromSeaCustomer", isFromSeaCustomer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the displayed, trimmed address; returns "" once views are unbound.
     */
    public String getAddress() {
        if (tvLocation != null)
            return tvLocation.getText().toString().trim();
        return "";
    }
}
