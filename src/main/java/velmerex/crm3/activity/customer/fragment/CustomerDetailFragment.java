/*
 * Shows one customer's detail page inside a tab and offers share, transfer, mark-as-lost, edit and
 * call actions on that customer. When the tab becomes visible, updateData fires two requests, for
 * the detail record and for the profile tags. The replies and those of every later action come
 * back through the single success callback, which branches on the API code. showData fills the
 * text fields from the detail record and caches it in dataBean, which the edit and call actions
 * and the profession lookup read later. Share and transfer share one flow: a guide list request,
 * then a picker, then shareAndChange, with the type field remembering which action started it.
 */
package velmerex.crm3.activity.customer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ToastManage;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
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

import repository.tools.LoadingDailog;
import repository.tools.dialog.CustomDialog;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.EditCustomerDetailActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.CustomerSelfProfileBean;
import velmerex.crm3.bean.GuideListBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.LiuShiReson;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.CustomerSelectDialog;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.EditDealerChoiseShopView;
import velmerex.crm3.widget.ImageVoiceView;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.training.model.HomeDataBean;

/**
 * 联系人详情
 **/

public class CustomerDetailFragment extends Fragment implements AsyncUtils.AsyncCallback, CustomerSelectDialog.selectNameListener {

    /**
     * One loading dialog serves every request; success and fail both dismiss it, so when two
     * requests are in flight the first reply hides it.
     */
    private LoadingDailog mLoadingDialog;

    private String customerId;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tab_flow)
    TagFlowLayout tabFlow;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_door_tye)
    TextView tvDoorType;
    @BindView(R.id.tv_serie)
    TextView tvSerie;
    @BindView(R.id.tv_product_style)
    TextView tvProductStyle;
    @BindView(R.id.tv_budget)
    TextView tvBudget;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_ckeck_in_time)
    TextView tvCkeckInTime;
    @BindView(R.id.tv_decorate_time)
    TextView tvDecorateTime;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_levl)
    TextView tv_levl;
    @BindView(R.id.tv_family_member)
    TextView tv_family_member;
    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_hobbies)
    TextView tv_hobbies;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_require)
    TextView tvRequire;


    @BindView(R.id.image_voice_view)
    ImageVoiceView imageVoiceView;
    @BindView(R.id.tv_myInput)
    TextView tv_myInput;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_update_customer)
    LinearLayout ll_update_customer;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.ll_liushi)
    LinearLayout ll_liushi;

    @BindView(R.id.tv_tree_type)
    TextView tvTreeType;

    @BindView(R.id.ll_dcshopview)
    LinearLayout ll_dcshopview;

    @BindView(R.id.tv_shopname)
    TextView tv_shopname;

    @BindView(R.id.tv_shopguidename)
    TextView tv_shopguidename;

    @BindView(R.id.ll_version_9_1)
    LinearLayout ll_version_9_1;

    @BindView(R.id.ll_version_9_2)
    LinearLayout ll_version_9_2;
    @BindView(R.id.ll_myInput)
    LinearLayout ll_myInput;

    @BindView(R.id.ll_level)
    LinearLayout ll_level;

    /**
     * Both flags come from the arguments in onCreateView; only isFromSeaCustomer changes the
     * layout, by hiding the bottom action bar.
     */
    private boolean isFromPandian;
    private boolean isFromSeaCustomer;

    Unbinder unbinder;
    /**
     * Last detail record shown; null until the first detail reply arrives, and the edit and call
     * actions check for that.
     */
    private CustomDetailBean.DataBean dataBean;

    private String location;//楼盘地址
    private String customerName;//顾客名字
    private String phone;//电话


    /**
     * Latest profile tag reply; showTag reads it, so showTag must only run after a profile reply
     * has been stored.
     */
    private CustomerSelfProfileBean selfProfileBean;

    /**
     * Maps a portrait code to a pair of resources: index 0 is a text colour and index 1 is a
     * background drawable. It is built once, lazily, on the first showTag with tags.
     */
    private Map<String, int[]> profileColos = null;
    private Activity mActivity;
    /**
     * Together with isFristResume, this keeps the first display from loading twice while every
     * later return to the tab reloads quietly.
     */
    private boolean isFristVisble = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so updateData can tell whether the fragment is attached; setUserVisibleHint can run
        // before onCreate, and updateData then returns at once.
        mActivity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the fragment is created while hidden, so this flag is cleared here. When the
        // user then swipes to the tab, the next true call reaches updateData(false) and reloads
        // without a loading dialog.
        if (isVisibleToUser) {
            if (isFristVisble) {
                isFristVisble = false;
            } else {
                updateData(false);
            }
        } else {
            isFristVisble = false;
        }
    }

    private boolean isFristResume = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_detail, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The keys must match those written by newInstance; a missing boolean reads as false.
        customerId = getArguments().getString("customerId");
        isFromPandian = getArguments().getBoolean("isFromPandian");
        isFromSeaCustomer = getArguments().getBoolean("isFromSeaCustomer");
        // showButtons runs before initView; initView may still hide the whole bottom bar that
        // holds these buttons.
        showButtons();
        initView();
        // Only the first creation while visible loads with the dialog shown; onResume then sees
        // isFristResume still true and clears it instead of loading again.
        if (isFristResume && getUserVisibleHint()) {
            updateData(true);
        }
        return view;
    }

    private void initView() {
        // The dialog survives view recreation, since the fragment instance and this field persist
        // between onDestroyView and the next onCreateView.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDailog.Builder(getContext())
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();

        if (isFromSeaCustomer)
            llBottom.setVisibility(View.GONE);
        // The inner check runs only when the outer one passes, so the three extra rows can be
        // shown only while the level row is shown too.
        if (AppCrmVersions.isCanUse(0.0, 1.8)) {
            ll_level.setVisibility(View.VISIBLE);
            if (AppCrmVersions.isCanUse(0.0, 1.9)) {
                ll_version_9_1.setVisibility(View.VISIBLE);
                ll_version_9_2.setVisibility(View.VISIBLE);
                ll_myInput.setVisibility(View.VISIBLE);
            } else {
                ll_version_9_1.setVisibility(View.GONE);
                ll_version_9_2.setVisibility(View.GONE);
                ll_myInput.setVisibility(View.GONE);
            }
        } else {
            ll_level.setVisibility(View.GONE);
        }

        // showData fills the shop and guide names only when this row is visible, so the decision
        // made here also controls whether those fields get text.
        if (EditDealerChoiseShopView.isCanUse()) {
            ll_dcshopview.setVisibility(View.VISIBLE);
        } else
            ll_dcshopview.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden tabs are skipped here; setUserVisibleHint triggers their reload when they are
        // shown.
        if (getUserVisibleHint()) {
            if (isFristResume) {
                isFristResume = false;
            } else {
                updateData(false);
            }
        }
    }

    /**
     * isShow controls only the loading dialog. Both requests go out each time, and their replies
     * are handled separately in success, so the tags and the details may refresh in either order.
     */
    public void updateData(boolean isShow) {
        if (mActivity == null)
            return;
        if (isShow)
            mLoadingDialog.show();
        Request.getCustomerMessage(mActivity, this, customerId);
        Request.getSingleCustomerProfie(mActivity, this, customerId);
    }

    private Dialog cusDialog;

    private void showButtons() {
        // The permission map for this screen drives which action buttons appear; with no entries
        // at all, every button is shown.
        Map<String, HomeDataBean.DataBean.BtnBean> moduleMap = AppCache.getMBtnMap("客户详情");
        if (moduleMap == null || moduleMap.size() == 0) {
            ll_update_customer.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.VISIBLE);
            ll_change.setVisibility(View.VISIBLE);
            ll_change.setVisibility(View.VISIBLE);
            ll_liushi.setVisibility(View.VISIBLE);
            return;
        }

        // A button stays visible only when its run flag equals exactly "1"; any other value hides
        // it.
        if (AppCache.getBtnBean(moduleMap, "修改").getRunEnabled().equals("1")) {
            ll_update_customer.setVisibility(View.VISIBLE);
        } else
            ll_update_customer.setVisibility(View.GONE);

        if (AppCache.getBtnBean(moduleMap, "共享").getRunEnabled().equals("1")) {
            ll_share.setVisibility(View.VISIBLE);
        } else ll_share.setVisibility(View.GONE);

        if (AppCache.getBtnBean(moduleMap, "转给").getRunEnabled().equals("1")) {
            ll_change.setVisibility(View.VISIBLE);
        } else ll_change.setVisibility(View.GONE);

        if (AppCache.getBtnBean(moduleMap, "流失").getRunEnabled().equals("1")) {
            ll_liushi.setVisibility(View.VISIBLE);
        } else ll_liushi.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Share and transfer both start by fetching the guide list; type records which of the two
     * started it, so the later picker and shareAndChange know which one to send.
     */
    @OnClick({R.id.ll_share, R.id.ll_change, R.id.tv_phone_number, R.id.ll_liushi, R.id.ll_update_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                mLoadingDialog.show();
                Request.setGetGuideList(getContext(), this);
                type = 1;
                break;
            case R.id.ll_liushi:
                getLiuShiReson();
                break;
            case R.id.ll_change:
                mLoadingDialog.show();
                Request.setGetGuideList(getContext(), this);
                type = 2;
                break;
            case R.id.ll_update_customer:
                // The record is stamped with customerId before it goes to the edit screen, which
                // is started with request code 10001.
                if (dataBean != null) {
                    dataBean.setCustomerId(customerId);
                    Intent intent = new Intent(getContext(), EditCustomerDetailActivity.class);
                    intent.putExtra("data", dataBean);
                    getActivity().startActivityForResult(intent, 10001);
                } else {
                    MyToast.showFailToast(getActivity(), "详情信息为空，无法修改！");
                }
                break;
            case R.id.tv_phone_number:
                // No call is placed until details have loaded and the phone is non-empty.
                if (dataBean != null && !dataBean.getPhone().equals(""))
                    CommonUtils.callPhone(dataBean.getPhone(), getContext());
                break;
        }
    }

    /**
     * Lost reasons from the latest reply; the picker's selected index is used to pick from this
     * same list, so it must not change while the picker is open.
     */
    List<LiuShiReson> beans;

    private void getLiuShiReson() {
        mLoadingDialog.show();
        Request.GetLostReason(getContext(), this);
    }

    /**
     * Example: type 2, customer "C1" and user "U9" send
     * {"customerId":"C1","shareType":2,"userIds":["U9"]}. The reply comes back to success under
     * SHARE_CUSTOM.
     */
    private void shareAndChange(final int type, final String customerId, final String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", customerId);
            jsonObject.put("shareType", type);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(userId);
            jsonObject.put("userIds", jsonArray);
            mLoadingDialog.show();
            Request.shareCustom(getContext(), this, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Local request code passed to Request.getOption, so the profession option reply comes back to
     * success under this case and not under a library code.
     */
    private final int GET_OPTION_PROFESSION = 1003;

    /**
     * 1 means share and 2 means transfer; it is sent as shareType and also picks the success
     * message.
     */
    int type = 1;//分享还是转交所使用的type

    @Override
    public void success(int whatApi, JSONObject obj) {
        // Dismissed first for every reply, whichever request it answers.
        mLoadingDialog.dismiss();
        switch (whatApi) {
            case Request.GET_CUSTOM_MESSAGE://客户详情
                CustomDetailBean customDetailBean = new Gson().fromJson(obj.toString(), CustomDetailBean.class);
                // A reply that has no data leaves the fields and dataBean as they were.
                if (customDetailBean != null && customDetailBean.getData() != null)
                    showData(customDetailBean.getData());
                break;
            case Request.GET_CUSTOM_PROFILE://客户个人画像
                selfProfileBean = new Gson().fromJson(obj.toString(), CustomerSelfProfileBean.class);
                showTag();
                break;
            case GET_OPTION_PROFESSION:
                try {
                    BaseResultBean<ListBean<OptionBean>> bean =
                            new Gson().fromJson(obj.toString(),
                                    new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                                    }.getType());
                    // The loaded list is written into the shared option store, so later showData
                    // calls use it and do not request it again. The profession text is set here
                    // because showData skipped it while the list was empty.
                    optionStore.professionTypes = bean.getData().getList();
                    if (optionStore.professionTypes != null && optionStore.professionTypes.size() > 0) {
                        if (tvProfession != null) {
                            tvProfession.setText(OptionUtil.getNameByCode(optionStore.professionTypes, dataBean.getProfessionType()));
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
            case Request.SHARE_CUSTOM://共享、转给
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(obj.toString(), BaseResultBean.class);
                    // Only a msgcode of 0 shows a message; other codes show nothing.
                    if (baseResultBean.getMsgcode() == 0) {
                        if (type == 1) {
                            MyToast.showToast(getContext(), "分享成功");
                        } else MyToast.showToast(getContext(), "转给成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_GUIDE_LIST://导购员列表
                Gson gson5 = new Gson();
                HeadBean head1 = JsonUtils.getHeadBean(obj.toString());
                // A reply whose header cannot be read gets a fixed toast; a header with a non-zero
                // msgcode shows the server's failure text.
                if (head1 == null) {
                    ToastUtil.show(getActivity(), "未取到该门店导购员信息");
                } else {
                    if (head1.getMsgcode() == 0) {
                        GuideListBean guideListBean = gson5.fromJson(obj.toString(), GuideListBean.class);
                        showIntentOptionsStyles(guideListBean);
                    } else {
                        ToastUtil.show(getActivity(), head1.getFaileMsg());
                    }
                }
                break;
            case Request.GETLOSTREASON://流失原因
                JsonUtils.analysisJsonHead(obj.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            // The reason list and the picker labels are built in the same order,
                            // so picker index options1 maps straight back to beans.
                            beans = gson.fromJson(result, new TypeToken<List<LiuShiReson>>() {
                            }.getType());
                            if (beans != null && beans.size() > 0) {
                                ArrayList<String> resons = new ArrayList<>();
                                for (LiuShiReson bean : beans) {
                                    resons.add(bean.getFlostreasondesc());
                                }
                                OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                                        // After a reason is chosen, a second dialog asks for an
                                        // optional free-text description. An empty entry is still
                                        // sent, as an empty string.
                                        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                                        builder.setTitle("您可对流失原因详细描述(非必填)")
                                                .setPlaceholder("请输入")
                                                .setInputType(InputType.TYPE_CLASS_TEXT)
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定流失", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        CharSequence text = builder.getEditText().getText();
                                                        // The reason id and the typed text go to
                                                        // SaveCustomerLostReason with this fragment as
                                                        // callback, so the outcome arrives under
                                                        // SAVECUSTOMERLOSTREASON.
                                                        LiuShiReson liuShiReson = beans.get(options1);
                                                        if (liuShiReson != null) {
                                                            Request.SaveCustomerLostReason(getContext(), customerId, liuShiReson.getFlostreasonid(), text.toString(), CustomerDetailFragment.this);
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                }).build();
                                pickerView.setPicker(resons);
                                pickerView.show();


                            } else {
                                // With no configured reasons the user only confirms, and the loss
                                // is saved with reason id "0" and an empty description. The dialog
                                // is kept in a field so its own listener can dismiss it.
                                cusDialog = CustomDialog.createTipsDialog(getActivity(), "确认流失该客户？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cusDialog.dismiss();
                                        Request.SaveCustomerLostReason(getContext(), customerId, "0", "", CustomerDetailFragment.this);
                                    }
                                });
                                cusDialog.show();
                            }
                        } catch (Exception e) {
                            MyToast.showFailToast(getActivity(), "流失原因获取失败");
                        }
                    }

                    @Override
                    public void backInFailure(String result) {
                        MyToast.showFailToast(getActivity(), "流失原因获取失败");
                    }
                });
                break;
            case Request.SAVECUSTOMERLOSTREASON://保存流失原因
                JsonUtils.analysisJsonHead(obj.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String result) {
                        MyToast.showToast(getContext(), "保存成功");
                    }

                    @Override
                    public void backInFailure(String result) {
                        // On failure the text passed back by JsonUtils is shown as is.
                        MyToast.showToast(getContext(), result);
                    }
                });
                break;
            default:
                // Any other API code is read as a plain result; a msgcode of 0 shows a generic
                // success toast, and the tags are redrawn from the stored profile.
                BaseResultBean baseResultBean = new Gson().fromJson(obj.toString(), BaseResultBean.class);
                if (baseResultBean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "操作成功");
                }
                showTag();
                break;
        }
    }

    private void showTag() {
        // tabFlow is null once ButterKnife has unbound the view, so replies that arrive after
        // onDestroyView stop here.
        if (tabFlow == null)
            return;

        if (selfProfileBean.getData().getList().size() > 0) {
            if (profileColos == null) {
                // Colours come from the "CustPortraitType" option list when a tag's code is found
                // there; tags outside it fall back to colours chosen by index.
                profileColos = CommonUtils.getProfileColors(OptionUtil.getOptionBean("CustPortraitType"), false, true);
            }
            tabFlow.setVisibility(View.VISIBLE);
            tabFlow.setSelected(false);

            final LayoutInflater mInflater = LayoutInflater.from(getContext());
            tabFlow.setAdapter(new TagAdapter<CustomerSelfProfileBean.DataBean.ListBean>(selfProfileBean.getData().getList()) {
                @Override
                public View getView(FlowLayout parent, int position, CustomerSelfProfileBean.DataBean.ListBean listBean) {
                    TextView view = (TextView) mInflater.inflate(R.layout.detail_profile_text, parent, false).findViewById(R.id.tv);
                    view.setText(listBean.getPortraitName());

                    if (profileColos != null && profileColos.containsKey(listBean.getPortraitCode())) {
                        int[] colors = profileColos.get(listBean.getPortraitCode());
                        view.setBackgroundResource(colors[1]);
                        view.setTextColor(ContextCompat.getColor(getContext(), colors[0]));
                    } else {
                        // Fallback by index: 1 to 5 gives orange, 6 to 11 gives green, and any
                        // other value, including 0, negatives and 12 and above, gives blue. For
                        // example, index 7 gives green.
                        int portraitScore = listBean.getIndex();
                        if (portraitScore > 0 && portraitScore < 6) {
                            view.setBackgroundResource(R.drawable.tag_orange);
                            view.setTextColor(getResources().getColor(R.color.orange));
                        } else if (portraitScore >= 6 && portraitScore < 12) {
                            view.setBackgroundResource(R.drawable.tag_green);
                            view.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            view.setBackgroundResource(R.drawable.tag_blue);
                            view.setTextColor(getResources().getColor(R.color.blue));
                        }
                    }
                    return view;
                }
            });
        } else
            tabFlow.setVisibility(View.GONE);

    }

    /**
     * These three getters return null until a detail reply has reached the end of showData with
     * the view bound.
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

    public CustomDetailBean.DataBean getDataBean() {
        return dataBean;
    }

    /**
     * Set on each showData from the shared CustomerStoreDataUtil singleton; the profession reply
     * case reads it, so it must already be set when that reply arrives.
     */
    CustomerStoreDataUtil.OptionStore optionStore;

    private void showData(CustomDetailBean.DataBean dataBean) {
        // The record is stored before any view check, so edit and call work from fresh data even
        // if the view is gone.
        this.dataBean = dataBean;

        CustomerStoreDataUtil mgr = CustomerStoreDataUtil.getInstance();
        optionStore = mgr.getOptionStore();

        if (tvAge != null)
            tvAge.setText(mgr.getNameByCode(optionStore.getAgeTypes(), dataBean.getAgeType()));

        // An empty profession list triggers a one-off fetch whose reply fills tvProfession later,
        // under GET_OPTION_PROFESSION.
        if (optionStore.professionTypes == null || optionStore.professionTypes.size() == 0) {
            Request.getOption(mActivity, this, "ProfessionType", GET_OPTION_PROFESSION);
        } else {
            if (tvProfession != null) {
                tvProfession.setText(OptionUtil.getNameByCode(optionStore.professionTypes, this.dataBean.getProfessionType()));
            }
        }
        // tvCkeckInTime serves as the sign that the view is bound. If it is null, the rest is
        // skipped, including the cached location, name and phone at the end.
        if (tvCkeckInTime == null)
            return;
        tvCkeckInTime.setText(DateTool.getTimeDefault3(dataBean.getInTime()));
        tvDecorateTime.setText(DateTool.getTimeDefault3(dataBean.getEstimateDate()));


        if (ll_dcshopview.getVisibility() == View.VISIBLE) {
            tv_shopname.setText(dataBean.getFsname());
            tv_shopguidename.setText(dataBean.getFnavusrname());
        }


        tvEmail.setText(dataBean.getEmail());
        tvFrom.setText(mgr.getNameByCode(optionStore.getCustSourceTypes(), dataBean.getCustSourceType()));
        tv_levl.setText(mgr.getNameByCode(optionStore.getCstLevls(), dataBean.getFcstlvid()));
        tv_family_member.setText(this.dataBean.getFamilyStateDesc());

        // House type is stored as a non-string value, so it is turned into a string before the
        // code lookup.
        String housTypeName = OptionUtil.getNameByCode(optionStore.getHousTypes(), "" + this.dataBean.getHouseType());
        tv_house_type.setText(housTypeName);
        tv_character.setText(this.dataBean.getMyCharDesc());
        tv_hobbies.setText(this.dataBean.getFavorDesc());

        tvGender.setText(mgr.getNameByCode(optionStore.getSexTypes(), dataBean.getSexType()));
        tvDoorType.setText(mgr.getNameByCode(optionStore.getDoorTypes(), dataBean.getDoorType()));

        // A null address is shown as empty text; the cached location below still keeps the null.
        tvLocation.setText(dataBean.getHouseAddress() == null ? "" : dataBean.getHouseAddress());

        tvName.setText(dataBean.getCustomerName());
        tvPhoneNumber.setText(dataBean.getPhone());
        tv_wechat.setText(dataBean.getWechat());
        // Example: the budget is formatted by CommonUtils.getMoney and shown after a currency sign
        // and a space.
        tvBudget.setText("¥ " + CommonUtils.getMoney(dataBean.getBudget()));
        if (this.dataBean.getIntentionProduct() != null) {
            List<String> series = this.dataBean.getIntentionProduct().getSeries();
            // Entry 0 of the "GoodsClassType" options holds the series codes and entry 1 the style
            // codes. Each is looked up only when the record has codes of that kind.
            List<OptionBean> guideProductParent = OptionUtil.getOptionBean("GoodsClassType");
            if (series != null && series.size() > 0) {
                List<OptionBean> goods = guideProductParent.get(0).getItems();
                tvSerie.setText(OptionUtil.getOptionNamesByCodes(goods, series));
            }
            List<String> styles = this.dataBean.getIntentionProduct().getStyles();
            if (styles != null && styles.size() > 0) {
                List<OptionBean> goods = guideProductParent.get(1).getItems();
                tvProductStyle.setText(OptionUtil.getOptionNamesByCodes(goods, styles));
            }

            // Joins the free-text entries with commas and then drops the trailing one: ["a","b"]
            // becomes "a,b," and then "a,b". An empty list gives "".
            String myInput = "";
            for (String str : this.dataBean.getIntentionProduct().getMyInput()) {
                myInput += str + ",";
            }
            if (myInput.endsWith(","))
                myInput = myInput.substring(0, myInput.length() - 1);
            tv_myInput.setText(myInput);
        }
        // The attachment view is shown only when there is at least one attachment, and is hidden
        // again on a later refresh that has none.
        if (dataBean.getAttachInfos() != null && dataBean.getAttachInfos().size() > 0) {
            imageVoiceView.setVisibility(View.VISIBLE);
            imageVoiceView.updateView(dataBean.getAttachInfos());
        } else {
            imageVoiceView.setVisibility(View.GONE);
        }
        // House size is shown followed by the square-metre unit label.
        tvSquare.setText(dataBean.getHouseSize() + " (平方米)");
        tvRequire.setText(dataBean.getNeeds());

        // Cached for the public getters; reached only when the view was bound.
        this.location = dataBean.getHouseAddress();//楼盘地址
        this.customerName = dataBean.getCustomerName();//顾客名字
        this.phone = dataBean.getPhone();//电话
    }

    @Override
    public void fail(int whatApi, int erroCode, Header[] headers, Throwable throwable, JSONObject obj) {
        mLoadingDialog.dismiss();
        // AsyncUtils builds the error text; when it is null or empty, no toast is shown, but the
        // loading dialog is still dismissed.
        String err = AsyncUtils.showFailText(erroCode, throwable, obj);
        if (err == null || err.equals(""))
            return;
        MyToast.showFailToast(getActivity(), err);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result reloads only the detail record, without the loading dialog; the profile
        // tags are left as they are.
        if (resultCode == Activity.RESULT_OK) {
            Request.getCustomerMessage(getContext(), this, customerId);
        }
    }

    private CustomerSelectDialog dialog;

    @Override
    public void selectNameListener(String userID) {
        dialog.dismiss();
        shareAndChange(this.type, customerId, userID);
    }

    /*
     * 弹出选择分享或转给对象的 OptionsPickerView
     * */

    private void showIntentOptionsStyles(final GuideListBean guideListBean) {

        if (guideListBean != null) {
            // Names are added in list order, so the picker index options1 maps back to the same
            // entry for its user id.
            if (guideListBean.getData().getList() != null && guideListBean.getData().getList().size() != 0) {
                List<String> data = new ArrayList<>();
                for (int i = 0; i < guideListBean.getData().getList().size(); i++) {
                    data.add(guideListBean.getData().getList().get(i).getPersonName());
                }

                OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        shareAndChange(CustomerDetailFragment.this.type, customerId, guideListBean.getData().getList().get(options1).getUsrID());
                    }
                }).build();

                pickerView.setPicker(data);
                pickerView.show();

            } else {
                // An empty guide list tells the user there is nobody to share with or transfer to,
                // and asks them to add users in the back office.
                ToastManage.s(getContext(), "当前没有可以分享或转给的用户，请在后台添加");
            }
        } else {
            if (guideListBean != null && guideListBean.getMsg() != null && !guideListBean.getMsg().equals("")) {
                Toast.show(getActivity(), guideListBean.getMsg(), 0);
            } else {
                ToastManage.s(getContext(), "当前没有可以分享或转给的用户，请在后台添加");
            }
        }

    }

    /**
     * Builds the argument bundle read in onCreateView; customId becomes customerId, which every
     * request on this page uses.
     */
    public static CustomerDetailFragment newInstance(String customId, boolean isFromPandian, boolean isFromSeaCustomer) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customId);
        bundle.putBoolean("isFromPandian", isFromPandian);
        bundle.putBoolean("isFromSeaCustomer", isFromSeaCustomer);
        CustomerDetailFragment fragment = new CustomerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
