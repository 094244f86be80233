/*
 * Builds one collection record against an order, checks it and submits it, reporting each result
 * back through the presenter's set* callbacks. initViews reads the launch extras. When VITE_TYPE
 * is 4 the user picks the collection source and the order; any other value fills both from the
 * CollectBindBean passed in. It then asks for the "chamberlain" button permission and, once that
 * answers, loads pay methods and collection types with the returned functionId. checkAfterChange
 * runs after every selection or amount edit and turns the submit button on or off. On submit,
 * methods "7"/"6" go to an online-payment or static-QR screen; the rest upload photos and files,
 * and doSubmit sends the bean once both uploads have reported.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.model.file.FileUploadBean;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.DateTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.ConfirmOrderActivity;
import velmerex.crm3.activity.sales_moudel.ScanForPayActivity;
import velmerex.crm3.adapter.Crm4OtherPayModeAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.PayTypeBean;
import velmerex.crm3.bean.PayTypeChildBean;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.bean.collection.CollectFileBean;
import velmerex.crm3.bean.collection.CollectionDetailBean;
import velmerex.crm3.bean.collection.SubmitCollectionBean;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.presenter.sales_moudel.AddAReceiptPresenter;
import velmerex.crm3.presenter.sales_moudel.IAddAReceiptView;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.ExpandEditText;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.AddFileView;
import velmerex.crm3.widget.AddPhotosView;
import velmerex.crm3.widget.MyGridLayoutManager;
import velmerex.crm4.customer.bean.ComSelBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;
import velmerex.crm4.widget.HRecyclerView;
import velmerex.crm4.widget.choise_widget.adapter.PayTypeListAdapter;

/**
 * Serves as the presenter's view and as the listener for the pay-type list, the title-bar clicks,
 * and the photo and file upload views.
 */
public class Crm4AddAReceiptActivity extends BaseActivity<AddAReceiptPresenter> implements IAddAReceiptView, PayTypeListAdapter.OnItemClickListener, View.OnClickListener, AddPhotosView.EventListener, AddFileView.EventListener {


    /**
     * Static, so it holds the most recent instance that got past the checks in initViews; the
     * static FinishActivity uses it to close this screen from elsewhere.
     */
    private static Activity mActivity;
    @BindView(R.id.view_addphotos)
    AddPhotosView viewAddphotos;
    @BindView(R.id.view_addfiles)
    AddFileView viewAddfiles;
    @BindView(R.id.tv_receipt_source)
    TextView tv_receipt_source;

    @BindView(R.id.iv_back)
    ImageButton iv_back;

    @BindView(R.id.bt_title)
    TextView tvf_title;
    @BindView(R.id.bt_title_right)
    TextView tvf_right;  //电脑收银
    @BindView(R.id.iv_next_source)
    ImageView iv_next_source;
    @BindView(R.id.iv_next_receipt)
    ImageView iv_next_receipt;
    @BindView(R.id.rl_receipt_source)
    RelativeLayout rl_receipt_source;
    @BindView(R.id.rvf_others)
    HRecyclerView rvf_others;
    @BindView(R.id.rl_select_other_acount)
    RelativeLayout rl_select_other_acount;
    @BindView(R.id.tv_other_itemdesc)
    TextView tv_other_itemdesc;
    @BindView(R.id.et_input_acount)
    EditText et_input_acount;
    @BindView(R.id.tv_select_acount)
    TextView tv_select_acount;
    @BindView(R.id.tv_receipt_type)
    TextView tv_receipt_type;
    @BindView(R.id.tv_receipt_people)
    TextView tv_receipt_people;
    @BindView(R.id.ll_duein)
    LinearLayout ll_duein;
    @BindView(R.id.ll_ifReSurcharge)
    LinearLayout ll_ifReSurcharge;
    @BindView(R.id.ll_if_input)
    LinearLayout ll_if_input;
    @BindView(R.id.sw_ifReSurcharge)
    SwitchButton sw_ifReSurcharge;
    @BindView(R.id.tv_money_tpye)
    TextView tv_money_tpye;
    @BindView(R.id.et_input_resurcharge)
    EditText et_input_resurcharge;
    @BindView(R.id.tv_imgs_count)
    TextView tv_imgs_count;
    @BindView(R.id.tvf_duein)
    TextView tvf_duein; //待收金额
    @BindView(R.id.tvf_order)
    TextView tvf_order; //订单编号
    @BindView(R.id.tvf_receipt_amt)
    TextView tvf_receipt_amt; //收款金额
    @BindView(R.id.tvf_receivables)
    TextView tvf_receivables; //应收款
    @BindView(R.id.tv_btnf_submit_a_receipt)
    TextView btnf_submit_a_receipt;

    @BindView(R.id.rvf_paytype)
    RecyclerView rvf_paytype; //普通支付方式
    @BindView(R.id.etf_receipt)
    ExpandEditText etf_receipt; //收款金额
    @BindView(R.id.etf_remark)
    EditText etf_remark; //备注
    @BindView(R.id.rl_selorders)
    RelativeLayout rl_selorders;
    /**
     * Currency prefix from the string resources, put in front of the receivable and due amounts
     * shown on screen.
     */
    private String yuan;

    /**
     * Rebuilt by each call to getSubmitCollectBean; doSubmit adds the uploaded file list to it
     * just before sending.
     */
    private SubmitCollectionBean scBean;
    /**
     * The main pay method currently chosen. It stays null until setGetPayTypes preselects one or
     * checkItem sets it, and submission is refused while it is null.
     */
    private PayTypeBean payType;
    /**
     * The last tapped item in the "other" grid. Its Fcheckcode shows whether it is still selected,
     * because tapping it a second time clears the selection.
     */
    private PayTypeChildBean payOtherType;
    private Crm4OtherPayModeAdapter othersAdapter;

    private OptionBean collectionSourceSel = null;
    private Crm4BaseData collectionTypeSel = null;
    private ComSelBean payeeBean; //收款人对象
    private List<Crm4BaseData> collectionTypeOptionBeanList; //收款类型列表
    private List<OptionBean> collectionSourceOptionBeanList; //收款来源列表
    private ComSelBean orderBean; //订单对象
    private List<PayTypeBean> paytypeList;  //支付方式列表
    private List<PayTypeChildBean> othersList; //其它支付方式列表
    /**
     * Set from the REQUEST_CODE_SELBANKACOUNT result; required only when the chosen other item has
     * input type 1.
     */
    private ComSelBean countBean; //收款账号

    private MyGridLayoutManager mGLayoutManager;
    private GridLayoutManager glManager;

    private PayTypeListAdapter myAdapter;

    /**
     * Source code "2" hides the due amount and turns off the cap on the receipt amount in
     * editTextWatcher; any other code keeps the cap.
     */
    private String fSourceOrdType = "1";  //订单来源
    /**
     * The order id, number and barcode come from the CollectBindBean, from a successful
     * setCreatOrder, or from an order picked in onActivityResult.
     */
    private String fOrdId = "";
    private String fOrdNo = "";
    private String fBarCode = "";

    private Bundle beanBundle; //上一页传入

    private boolean isGenOrderSuccess = false; //是否生成过订单

    /**
     * Read from the VITE_TYPE extra. 4 lets the user pick the source and the order; finishing uses
     * 1 and 3 to decide whether to return to the web page.
     */
    private int viewType = 0;
    private int mCurrentDialogStyle;

    /**
     * These request codes, 188 for photos and AddFileView.REQUEST_CODE_FILE are all compared in
     * onActivityResult, so they must stay distinct.
     */
    private final int REQUEST_CODE_SELORDER = 674;
    private final int REQUEST_CODE_SELBANKACOUNT = 675;
    private final int REQUEST_CODE_PAYEE = 676;

    /**
     * Given only when viewType is not 4; initViews finishes without it. When it is null,
     * requestTwoTypes sends an empty JSON filter.
     */
    private CollectBindBean cbb = null;

    private boolean requestFunctionIdEnd = false; //电脑端收银权限是否已请求完成
    /**
     * Stays empty until the permission request returns at least one element; it is passed to every
     * presenter load and to each selection screen.
     */
    private String functionId = "";

    /**
     * Caps the typed amount in editTextWatcher unless the source is "2"; it is replaced when a new
     * order is picked or order details arrive.
     */
    private double dsAmt; //待收款金额

    @Override
    protected void initPresenter() {
        // The activity is passed both as context and as the IAddAReceiptView that receives the
        // set* callbacks.
        presenter = new AddAReceiptPresenter(this, this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_addareceipt_crm4;
    }

    @Override
    protected void initViews() {
        tvf_title.setText("添加收款单");
        tvf_right.setTextColor(getResources().getColor(R.color.red));
        tvf_right.setText("电脑端收银");
        iv_back.setOnClickListener(this);
        tvf_right.setOnClickListener(this);
        setRightTextClickListener(this);
        scBean = new SubmitCollectionBean();
        yuan = getResources().getString(R.string.yuan);
        beanBundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so every launch must carry a bundle; both
        // startTActivity overloads provide one.
        viewType = beanBundle.getInt("VITE_TYPE", 0);
        // For type 4 the PC-cashier entry is hidden and the source and order rows become tappable;
        // they stay disabled for every other type.
        if (viewType == 4) {
            tvf_right.setVisibility(View.GONE);
            iv_next_source.setVisibility(View.VISIBLE);
            rl_receipt_source.setEnabled(true);
            iv_next_receipt.setVisibility(View.VISIBLE);
            rl_selorders.setEnabled(true);
        } else {
            iv_next_source.setVisibility(View.GONE);
            rl_receipt_source.setEnabled(false);
            iv_next_receipt.setVisibility(View.GONE);
            rl_selorders.setEnabled(false);
            // Without the bound order data there is nothing to collect against, so the screen
            // closes at once.
            cbb = (CollectBindBean) beanBundle.getSerializable("data_collect_bindbean");
            if (null == cbb) {
                finish();
                return;
            }
            tvf_receivables.setText(yuan + ComTools.big2(cbb.getReceivableAmt())); //应收款
            // Double.parseDouble throws if the unreceived amount is not numeric text.
            dsAmt = Double.parseDouble(cbb.getUnReceiveAmt());//待收金额
            fOrdId = cbb.getOrdId();
            fOrdNo = cbb.getOrdNo();
            fBarCode = cbb.getFbarcode();
            fSourceOrdType = cbb.getOrdType();
            // Both the order id and the order number must be non-empty, or the screen closes.
            if (fOrdId.equals("") || fOrdNo.equals("")) {
                finish();
                return;
            }
            orderBean = new ComSelBean(fOrdId, fOrdNo);
            orderBean.setUserCode(cbb.getCustomerId());
            tvf_order.setText(fOrdNo);          //订单编号
            // For source "2" the amount field is left empty and uncapped; for any other source it
            // is prefilled with the full due amount and the cursor moved to the end.
            if (fSourceOrdType.equals("2")) {
                ll_duein.setVisibility(View.GONE); //来源为2时不显示待收款
            } else {
                ll_duein.setVisibility(View.VISIBLE);
                etf_receipt.setText(ComTools.big2(dsAmt));
                etf_receipt.setSelection(etf_receipt.getText().length());
                tvf_receipt_amt.setText(ComTools.big2(dsAmt));             //收款金额
                tvf_duein.setText(yuan + ComTools.big2(dsAmt));            //待收金额
            }
        }
        // Assigned only after the early finish() calls above, so an instance that closes at once
        // never replaces the static reference.
        mActivity = this;

        // The input box gets the validating watcher, which copies its value into tvf_receipt_amt.
        // The copy and the order number get textWatcher, so any change there re-runs
        // checkAfterChange.
        etf_receipt.addTextChangedListener(editTextWatcher);
        tvf_receipt_amt.addTextChangedListener(textWatcher);
        tvf_order.addTextChangedListener(textWatcher);

        // Must come after mActivity is assigned, because both adapters and layout managers are
        // built with it.
        initRecyclerView();

        isGenOrderSuccess = false;
        // The payee defaults to the signed-in user kept in Hawk under "sp_mine_info". If that
        // entry is missing, payeeBean stays null and checkAfterChange keeps submit disabled until
        // a payee is picked.
        MeMineBean.DataBean meInfo = (MeMineBean.DataBean) Hawk.get("sp_mine_info");
        if (null != meInfo) {
            payeeBean = new ComSelBean("0", meInfo.getName());
            payeeBean.setId(meInfo.getUserId());
            payeeBean.setGrpId(meInfo.getGrpId());
            payeeBean.setGrpName(meInfo.getGrpName());
            tv_receipt_people.setText(meInfo.getName());
        }

        // Type 4 skips the preselection, because the user chooses the source from the picker.
        if (viewType != 4)
            initCollectSourceType();

        // The photo view accepts up to 8 images, matching the "/8" shown by updateImagesCount.
        viewAddphotos.initAddPhotosView(mActivity, this, 8);
        viewAddfiles.initAddFileView(mActivity, mLoadingDialog,true, this);

        // Success, server failure and network failure all set requestFunctionIdEnd and call
        // requestTwoTypes. Pay types and collection types therefore always load, with an empty
        // functionId if the lookup gave nothing.
        RequestV2.getBtnAccessByCode(this, "chamberlain", new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int statusCode, JSONObject response) {
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String result) {
                        try {
                            JSONArray json = new JSONArray(result);
                            if (json.length() > 0) {
                                // Only the first element's functionId is used.
                                functionId = json.getJSONObject(0).getString("functionId");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        requestFunctionIdEnd = true;
                        requestTwoTypes();
                    }

                    @Override
                    public void backInFailure(String result) {
                        requestFunctionIdEnd = true;
                        requestTwoTypes();
                    }
                });
            }

            @Override
            public void fail(int statusCode, int requestCode, Header[] header, Throwable throwable, JSONObject
                    response) {
                requestFunctionIdEnd = true;
                requestTwoTypes();
            }
        });
    }

    /**
     * paytypeList is still null here; setGetPayTypes later hands the filled list to the adapter
     * through notifyDataSetChanged(list).
     */
    private void initRecyclerView() {
        myAdapter = new PayTypeListAdapter(mActivity, paytypeList);
        myAdapter.setItemListener(this);
        glManager = new GridLayoutManager(mActivity, 1);
        rvf_paytype.setLayoutManager(glManager);
        rvf_paytype.setAdapter(myAdapter);

        // Lays out the other pay methods in three columns with scrolling turned off. Each item's
        // click carries its PayTypeChildBean in the view tag.
        mGLayoutManager = new MyGridLayoutManager(mActivity, 3);
        mGLayoutManager.setScrollEnabled(false);
        rvf_others.setLayoutManager(mGLayoutManager);
        othersAdapter = new Crm4OtherPayModeAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTypeChildBean tmp = (PayTypeChildBean) v.getTag();
                OnClickOtherItemButton(tmp);
                checkAfterChange();
            }
        });
        rvf_others.setAdapter(othersAdapter);
    }

    /**
     * Matches the "CollectSource" options against fSourceOrdType. If no code matches,
     * collectionSourceSel stays null, the submit button stays off and validation reports a missing
     * source.
     */
    private void initCollectSourceType() {
        try {
            collectionSourceOptionBeanList = OptionUtil.getOptionBean("CollectSource");
            for (OptionBean tmp : collectionSourceOptionBeanList) {
                if (tmp.getCode().equals(fSourceOrdType)) {
                    collectionSourceSel = tmp;
                    break;
                }
            }
            if (null != collectionSourceSel) {
                tv_receipt_source.setText(collectionSourceSel.getName()); //收款来源
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * grpId and receiverType are added only when both are non-empty; otherwise the presenter
     * receives "{}".
     */
    private void requestTwoTypes() {
        JSONObject json = new JSONObject();
        if (null != cbb) {
            if (!cbb.getGrpId().equals("") && !cbb.getReceiverType().equals("")) {
                try {
                    json.put("grpId", cbb.getGrpId());
                    json.put("receiverType", cbb.getReceiverType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        presenter.getPayTypes(mActivity, json.toString(), functionId, true);
        // Mode 0 is the silent first load: setGetCollectType preselects the first type instead of
        // opening a picker.
        presenter.getCollectType(mActivity, 0, functionId); //加载收款类型
    }

    //获取扫码支付订单二维码
    @Override
    public void setCreatOrder(String[] result, String errorMsg) {
        mCurrentDialogStyle = R.style.QMUI_Dialog;
        hideQMTipLoading();
        if (null == result || result.equals("")) {
            if (ActivityRunningUtils.isRunning(mActivity))
                DialogUtils.showPromptDialog(this, null, "生成订单失败: " + errorMsg, null, null, null, false).show();
        } else {
            // The id, number and barcode must all be present. Only then is isGenOrderSuccess set,
            // which makes InFinish ask before leaving.
            if (null == result[0] || result[0].equals("") || null == result[1] || null == result[2]) {
                if (ActivityRunningUtils.isRunning(mActivity))
                    DialogUtils.showPromptDialog(this, null, "生成订单成功, 但返回的订单数据不完整, 无法生成订单二维码!", null, null, null, false).show();
            } else {
                isGenOrderSuccess = true;
                fOrdId = result[0];
                fOrdNo = result[1];
                fBarCode = result[2];
            }
        }
    }

    //显示订单的应收款与待收金额
    @Override
    public void setGetOrderDetail(List<ReceivablesEntity> result) {
        if (null == result || result.size() <= 0)
            return;
        double amt = 0;
        dsAmt = 0;
        for (ReceivablesEntity tmp : result) {
            amt += Double.parseDouble(tmp.getReceivableAmt());
            dsAmt += Double.parseDouble(tmp.getUnReceiveAmt());
        }
        tvf_receivables.setText(yuan + ComTools.big2(amt)); //应收款
        tvf_duein.setText(yuan + ComTools.big2(dsAmt)); //待收金额
    }

    //返回收款方式JSON
    @Override
    public void setGetPayTypes(boolean isSuccess, String result, String otherResult) {
        if (!isSuccess) return;
        if (null == result || result.equals("")) return;
        Gson gson = new Gson();
        // isAll stays true only if every "7" and "6" entry has type "2". It decides whether the
        // synthetic "other" entry is preselected and whether the other grid is filled now.
        boolean isAll = true;
        paytypeList = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(result);
            if (json.length() > 0) {
                for (int i = 0; i < json.length(); i++) {
                    PayTypeBean data = gson.fromJson(json.getString(i), PayTypeBean.class);
                    // A "7" entry whose type is not "2" is preselected and becomes payType. A "6"
                    // entry only clears isAll, so it is never preselected. For example, [7 type 0,
                    // 6 type 2] preselects the "7" entry.
                    if (data.getValue().equals("7")) {
                        data.setFiconid(R.mipmap.icon_weixinzhifu);
                        if (!data.getType().equals("2")) {
                            isAll = false;
                            data.setFcheckcode(1);
                            payType = data;
                        }
                    } else if (data.getValue().equals("6")) {
                        data.setFiconid(R.mipmap.icon_zhifubao);
                        if (!data.getType().equals("2"))
                            isAll = false;
                    }
                    paytypeList.add(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The "other" entry with value "0" is appended last, and only when the server returned at
        // least one method.
        if (paytypeList.size() > 0) {
            PayTypeBean lastData = new PayTypeBean();
            lastData.setValue("0");
            lastData.setName("其它支付");
            lastData.setFiconid(R.mipmap.icon_qitafangshi);
            if (isAll) {
                lastData.setFcheckcode(1);
                payType = lastData;
            }
            paytypeList.add(lastData);
        }

        // If parsing fails, othersList keeps its previous value; a null list is replaced by an
        // empty one below, so later code can iterate it.
        if (null != otherResult && !otherResult.equals("")) {
            try {
                othersList = gson.fromJson(otherResult, new TypeToken<List<PayTypeChildBean>>() {
                }.getType());
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }

        myAdapter.notifyDataSetChanged(paytypeList);   //普通支付方式
        if (null == othersList)
            othersList = new ArrayList<>();
        // When "other" is not preselected the grid is left unfilled; checkItem fills it when the
        // user chooses "other".
        if (isAll)
            othersAdapter.notifyDataSetChanged(othersList);  //其它支付方式


    }

    //支付单准备
    @Override
    public void setPostToPays(boolean isSuccess, String fbarcode, String tradeno, String code) {
        if (isSuccess) {
            Bundle paramBundle = new Bundle();
            paramBundle.putString("data_paytype", payType == null ? "0" : payType.getValue());
            paramBundle.putString("data_famt", tvf_receipt_amt.getText().toString().trim());
            paramBundle.putString("data_fordid", fOrdId);
            paramBundle.putString("data_fordno", fOrdNo);
            paramBundle.putString("data_fbarcode", fbarcode);
            paramBundle.putString("data_ftradeno", tradeno);
            paramBundle.putParcelableArrayList("data_medias", viewAddphotos.getShowImages());
            startNewAct(ScanForPayActivity.class, paramBundle); //付款二维码
            ConfirmOrderActivity.FinishActivity();
            this.finish();
        } else {
            Toast.show(mActivity, code, 0);
        }
    }


    //查询订单流水号结果
    @Override
    public void setGetOrdBarcode(String result) {
        if (null == result || result.equals(""))
            return;
        Intent mIntent = new Intent();
        mIntent.putExtra("barcode", result);
        Crm4MoneyReceiablesActivity.startBActivity(mActivity, mIntent, fSourceOrdType);
    }

    //获取收款来源数据结果
    public void setGetCollectionSources(boolean isSuccess) {
        if (isSuccess) {
            if (viewType != 4) {
                for (OptionBean tmp : collectionSourceOptionBeanList) {
                    if (tmp.getCode().equals(fSourceOrdType)) {
                        collectionSourceSel = tmp;
                        fSourceOrdType = collectionSourceSel.getCode();
                        cbb.setOrdType(fSourceOrdType);
                        tv_receipt_source.setText(tmp.getName()); //收款来源
                        break;
                    }
                }
            } else {
                // Passes false so showCollectionSourceOptions shows the picker or a toast and
                // never starts another lookup.
                showCollectionSourceOptions(false);
            }
        } else {
            if (viewType == 4)
                MyToast.showFailToast(mActivity, "未获取到可选的收款来源");
        }
    }

    @Override
    public void setSubmitColltion(boolean isSuccess, String result) {
        if (isSuccess) {
            String json = result;
            try {
                // Keys are lowercased before Gson parses them into CollectionDetailBean; if that
                // conversion fails, the raw response is parsed instead.
                JSONObject jsonObject = JsonUtils.transToLowerObject(new JSONObject(result));
                json = jsonObject.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            CollectionDetailBean cvd = gson.fromJson(json, CollectionDetailBean.class);
            Crm4CollectResultActivity.startTActivity(mActivity, cvd, viewType);
        } else {
            MyToast.showFailToast(mActivity, "产生收款单失败");
        }
        // Both loading dialogs close whether or not the submit succeeded.
        viewAddphotos.closeLoadingDialog();
        closeLoadingDialog();
    }

    @Nullable
    @Override
    public void setGetCollectType(boolean isSuccess, String result, int mViewType) {
        // Mode 1 means the user tapped the type row, so a picker opens once the data arrives. Mode
        // 0 is the initial load: it picks the first type and re-checks the submit button. The
        // loading dialog closes in both cases.
        if (mViewType == 1) {//显示
            if (isSuccess) {
                if (null != result && !result.equals("")) {
                    Gson gson = new Gson();
                    collectionTypeOptionBeanList = gson.fromJson(result, new TypeToken<List<Crm4BaseData>>() {
                    }.getType());
                    showCollectionTypeOptions(true);
                } else {
                    MyToast.showCaveatToast(mActivity, "未获取到收款类型数据");
                }
            }
        } else {
            if (isSuccess && null != result && !result.equals("")) {
                Gson gson = new Gson();
                collectionTypeOptionBeanList = gson.fromJson(result, new TypeToken<List<Crm4BaseData>>() {
                }.getType());
                if (collectionTypeOptionBeanList != null && collectionTypeOptionBeanList.size() > 0)
                    collectionTypeSel = collectionTypeOptionBeanList.get(0);
                if (null != collectionTypeSel) {
                    tv_receipt_type.setText(collectionTypeSel.getValue()); //收款类型
                    checkAfterChange();
                }
            }
        }
        closeLoadingDialog();
    }

    //字数变化 ---- 顺手进行数值判断
    TextWatcher editTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(final Editable s) {
            String inputStr = s.toString();
            // An empty box sets the copied amount to zero, which keeps submit disabled.
            if (inputStr.equals("")) {
                tvf_receipt_amt.setText(ComTools.big2(Double.valueOf(Double.parseDouble("0"))));
            } else {
                try {
                    if (inputStr.contains(".")) {
                        // More than two digits after the point drops the last character. For
                        // "12.345", length 6 minus index 2 gives 4, which is over 3, so the text
                        // becomes "12.34". Calling setText re-enters this watcher with the shorter
                        // text.
                        if (inputStr.length() - inputStr.indexOf(".") > 3) {  //最多两位小数
                            inputStr = inputStr.substring(0, inputStr.length() - 1);
                            etf_receipt.setText(inputStr);
                            etf_receipt.setSelection(etf_receipt.getText().length());
                        }
                    }

                    if (!fSourceOrdType.equals("2")) {
                        // Over the due amount, the last typed character is dropped and a toast
                        // shown. For example, with dsAmt 500, "5001" becomes "500".
                        if (Double.parseDouble(inputStr) > dsAmt) {
                            if (inputStr.length() >= 1) {
                                inputStr = inputStr.substring(0, inputStr.length() - 1);
                            }
                            etf_receipt.setText(inputStr);
                            etf_receipt.setSelection(etf_receipt.getText().length());
                            Toast.show(mActivity, "收款单金额不得超过待收金额", 0);
                        }
                    }

                } catch (Exception ex) {
                    if (inputStr.length() >= 1) {
                        inputStr = inputStr.substring(0, inputStr.length() - 1);
                        etf_receipt.setText(inputStr);
                        etf_receipt.setSelection(etf_receipt.getText().length());
                    }
                }
                // Setting tvf_receipt_amt triggers textWatcher, so each accepted edit re-runs
                // checkAfterChange.
                if (inputStr.equals("")) {
                    tvf_receipt_amt.setText("0.00");
                } else {
                    tvf_receipt_amt.setText(ComTools.big2(Double.valueOf(Double.parseDouble(inputStr)))); //收款金额
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Waits for the permission request so that a functionId, possibly empty, is known. The
            // incoming bundle is then forwarded with the bound order, that id and the other pay
            // methods as JSON.
            case R.id.bt_title_right:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!requestFunctionIdEnd) {
                    MyToast.showCaveatToast(mActivity, "正在请求按钮权限，请稍候......");
                    return;
                }
                beanBundle.putSerializable("data_collect_bindbean", cbb);
                beanBundle.putString("data_functionId", functionId);
                beanBundle.putString("data_paytypes", new Gson().toJson(othersList));
                startNewAct(Crm4PCReceiptActivity.class, beanBundle);
                break;
            case R.id.iv_back:
                InFinish();
                break;
        }
    }

    @OnClick({R.id.rl_receipt_source, R.id.rl_selorders, R.id.rl_select_other_acount,
            R.id.rl_receipt_type, R.id.rl_receipt_people, R.id.tv_btnf_submit_a_receipt,
            R.id.iv_back})
    public void OnViewClick(View v) {
        if (v.getId() == R.id.rl_receipt_source) {  //选择收款来源
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            showCollectionSourceOptions(true);
        } else if (v.getId() == R.id.rl_selorders) {  //选择订单
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            // An order can only be picked after a source whose code is neither empty nor "0".
            if (tv_receipt_source.getText().toString().trim().equals("") || collectionSourceSel.getCode().equals("") ||
                    collectionSourceSel.getCode().equals("0")) {
                MyToast.showCaveatToast(mActivity, "请先选择收款来源");
                return;
            }
            ArrayList<ComSelBean> sels = new ArrayList<>();
            if (null != orderBean)
                sels.add(orderBean);
            // Mode 1 lists orders. It receives the source code followed by an empty string, plus
            // the current order as the preselected item.
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(collectionSourceSel.getCode());
            userIds.add("");
            ComSelectListActivity.start(mActivity, 1, functionId, userIds, sels, REQUEST_CODE_SELORDER);
        } else if (v.getId() == R.id.rl_select_other_acount) { //选择收款账号
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            ArrayList<ComSelBean> sels = new ArrayList<>();
            if (null != countBean)
                sels.add(countBean);
            // Mode 0 lists collection accounts, with no extra ids and the current account
            // preselected.
            ComSelectListActivity.start(mActivity, 0, functionId, null, sels, REQUEST_CODE_SELBANKACOUNT);
        } else if (v.getId() == R.id.rl_receipt_type) { //选择收款类型
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            showCollectionTypeOptions(true);
        } else if (v.getId() == R.id.rl_receipt_people) { //修改收款人
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            ArrayList<ComSelBean> sels = new ArrayList<>();
            if (null != payeeBean)
                sels.add(payeeBean);
            ArrayList<String> userIds = new ArrayList<>();
            // Mode 2 lists payees, filtered by the current payee's group (empty when there is
            // none).
            userIds.add(null != payeeBean ? payeeBean.getGrpId() : "");
            ComSelectListActivity.start(mActivity, 2, functionId, userIds, sels, REQUEST_CODE_PAYEE);
        } else if (v.getId() == R.id.tv_btnf_submit_a_receipt) {  //提交收款单
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            // Reads the copied amount rather than the input box, so the value is the one the
            // watcher has already limited.
            String amt = tvf_receipt_amt.getText().toString().trim();
            if (amt.equals("")) {
                Toast.show(mActivity, "预收款单金额不能为空！", 0);
            } else if (Double.parseDouble(amt) <= 0) {
                Toast.show(mActivity, "预收款单金额需大于0", 0);
            } else {
                if (payType == null) {
                    Toast.show(mActivity, "请选择支付方式！", 0);
                } else {
                    // For "7"/"6", type "0" asks the presenter to prepare an online payment,
                    // answered in setPostToPays. Other types need a stored payment QR code and
                    // open the QR screen with the built bean; no photos or files are uploaded on
                    // that path.
                    if (payType.getValue().equals("7") || payType.getValue().equals("6")) {
                        if (payType.getType().equals("0")) {
                            presenter.postToPay(mActivity, amt, fOrdNo, payType.getValue());
                        } else {
                            if (payType.getPayQrcode().equals("")) {
                                MyToast.showCaveatToast(mActivity, "未上传收款码, 请现在pc端上传！");
                            } else {
                                if (!getSubmitCollectBean()) return;
                                // getSubmitCollectBean leaves its loading dialog open on success,
                                // so it is closed here before leaving.
                                closeLoadingDialog();
                                Crm4ShowBarCodeForPayActivity.startTActivity(mActivity, scBean, viewAddphotos.getShowImages(), payType.getPayQrcode(), payeeBean.getGrpName(), viewType);
                            }
                        }
                    } else {
                        viewAddphotos.showLoadingDialog();
                        if (!getSubmitCollectBean()) {
                            viewAddphotos.closeLoadingDialog();
                            return;
                        }
                        // Both lists are cleared so doSubmit waits for fresh results from this
                        // upload. postPics and postFile answer through afterUploadPics and
                        // afterUploadFile.
                        uploadPicList = null;
                        uploadFileList = null;
                        viewAddphotos.postPics();
                        viewAddfiles.postFile();
                    }
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The picker's names are added in the same order as the options, so the chosen index maps
     * straight back to the option.
     */
    private void showCollectionSourceOptions(boolean isAgain) {
        if (null != collectionSourceOptionBeanList && collectionSourceOptionBeanList.size() != 0) {
            ArrayList<String> list = new ArrayList<>();
            for (OptionBean tmp : collectionSourceOptionBeanList) {
                list.add(tmp.getName());
            }
            // 条件选择器
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    collectionSourceSel = collectionSourceOptionBeanList.get(options1);
                    fSourceOrdType = collectionSourceSel.getCode();
                    tv_receipt_source.setText(collectionSourceSel.getName()); //收款来源
                    if (fSourceOrdType.equals("2")) {
                        ll_duein.setVisibility(View.GONE); //来源为2时不显示待收款
                    } else {
                        ll_duein.setVisibility(View.VISIBLE);
                    }
                    checkAfterChange();
                }
            })
                    .build();
            pvOptions.setPicker(list);
            pvOptions.show();
        } else if (isAgain) {
            //获取收款来源
            showLoadingDialog();
            collectionSourceOptionBeanList = OptionUtil.getOptionBean("CollectSource");
            if (null != collectionSourceOptionBeanList && collectionSourceOptionBeanList.size() != 0) {
                setGetCollectionSources(true);
            } else {
                setGetCollectionSources(false);
            }
            closeLoadingDialog();
        } else {
            MyToast.showToast(this, "未获取到可选的收款来源");
        }
    }

    /**
     * Works like the source picker. An empty list with isAgain true asks the presenter for mode 1,
     * whose callback opens the picker once data exists.
     */
    private void showCollectionTypeOptions(boolean isAgain) {
        if (null != collectionTypeOptionBeanList && collectionTypeOptionBeanList.size() != 0) {
            ArrayList<String> list = new ArrayList<>();
            for (Crm4BaseData tmp : collectionTypeOptionBeanList) {
                list.add(tmp.getValue());
            }
            // 条件选择器
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    collectionTypeSel = collectionTypeOptionBeanList.get(options1);
                    tv_receipt_type.setText(collectionTypeSel.getValue()); //收款类型
                    checkAfterChange();
                }
            })
                    .build();
            pvOptions.setPicker(list);
            pvOptions.show();
        } else if (isAgain) {
            showLoadingDialog();
            presenter.getCollectType(mActivity, 1, functionId); //加载收款类型
        } else {
            MyToast.showToast(this, "未获取到可选的收款类型");
        }
    }

    /**
     * Back presses go through InFinish, so the generated-order warning applies here too.
     */
    @Override
    public void onBackPressed() {
        InFinish();
    }

    /**
     * Asks for confirmation only after setCreatOrder has produced a complete order; confirming
     * also closes the confirm-order screen.
     */
    private void InFinish() {
        if (isGenOrderSuccess) {
            DialogUtils.showPromptDialog(this, "温馨提示", "已成功生成订单，尚未生成付款二维码，确定要退出吗？", null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmOrderActivity.FinishActivity();
                    finishing();
                }
            }, false).show();
        } else {
            finishing();
        }
    }

    /**
     * For types 1 and 3 with the web screen still running, it returns there with clear-top: type 3
     * loads the "/renovationPackIndex" page and type 1 asks for a refresh. Otherwise it simply
     * finishes.
     */
    private void finishing() {
        if (viewType == 1 || viewType == 3) {   //返回并刷新H5页面
            if (ActivityRunningUtils.isRunning(WebActivity.webActivity)) {
                WebResulteBean bean = new WebResulteBean();
                if (viewType == 3) {
                    bean.setUrl(DataTools.getH5Url("/renovationPackIndex"));
                } else {
                    bean.setRefresh(true);
                }
                WebActivity.startActivityClearTop(mActivity, bean, false);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Closes whichever instance mActivity last held, and only if that instance is neither
     * destroyed nor already finishing.
     */
    public static void FinishActivity() {
        if (mActivity != null) {
            if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }

    /**
     * Adds VITE_TYPE to the caller's intent, keeping any extras it already carries.
     */
    public static void startTActivity(Context context, int type, Intent intent) {
        intent.setClass(context, Crm4AddAReceiptActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("VITE_TYPE", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The caller's bundle must hold VITE_TYPE, or 0 is used. For any type other than 4 it must
     * also hold data_collect_bindbean, or the screen closes.
     */
    public static void startTActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, Crm4AddAReceiptActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //选择支付方式
    @Override
    public void checkItem(PayTypeBean item) {
        if (item.getValue().equals("0")) {   //其它支付方式
            if (null != rvf_others)
                rvf_others.setVisibility(View.VISIBLE);
            if (null != othersAdapter && null != othersList) {
                othersAdapter.notifyDataSetChanged(othersList);
            }
        } else {
            if (null != rvf_others)
                rvf_others.setVisibility(View.GONE);
            ll_if_input.setVisibility(View.GONE);
            ll_ifReSurcharge.setVisibility(View.GONE);
        }
        payType = item;
        checkAfterChange();
    }

    //进行其它支付方式中的点选选择
    private void OnClickOtherItemButton(PayTypeChildBean item) {
        if (null == item) return;
        payOtherType = item;
        int changeCode = payOtherType.getFcheckcode() == 1 ? 0 : 1;
        for (int i = 0; i < othersList.size(); i++) {
            if (othersList.get(i).getCode().equals(payOtherType.getCode())) {
                othersList.get(i).setFcheckcode(changeCode);
            } else {
                othersList.get(i).setFcheckcode(0);
            }
        }
        othersAdapter.notifyDataSetChanged(othersList);
        // Input type 0 needs no extra field. Type 1 picks an account from a list, type 2 types a
        // cashier slip number, and any other value shows only the description.
        if (payOtherType.getItemInputType() == 0) {
            ll_if_input.setVisibility(View.GONE);
        } else {
            ll_if_input.setVisibility(View.VISIBLE);
            if (payOtherType.getItemInputType() == 1) {
                et_input_acount.setVisibility(View.GONE);
                rl_select_other_acount.setVisibility(View.VISIBLE);
                if (!item.getItemDesc().equals(""))
                    tv_other_itemdesc.setText(item.getItemDesc());
                else
                    tv_other_itemdesc.setText("收款账号");
            } else if (payOtherType.getItemInputType() == 2) {
                rl_select_other_acount.setVisibility(View.GONE);
                et_input_acount.setVisibility(View.VISIBLE);
                if (!item.getItemDesc().equals(""))
                    tv_other_itemdesc.setText(item.getItemDesc());
                else
                    tv_other_itemdesc.setText("商场收银单号");
            } else {
                tv_other_itemdesc.setText(item.getItemDesc());
            }
        }
        if (payOtherType.getIfReSurcharge() == 0) {
            ll_ifReSurcharge.setVisibility(View.GONE);
        } else {
            ll_ifReSurcharge.setVisibility(View.VISIBLE);
            // The listener is attached again on every tap; the switch shows or hides the fee
            // amount field.
            sw_ifReSurcharge.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        tv_money_tpye.setVisibility(View.VISIBLE);
                        et_input_resurcharge.setVisibility(View.VISIBLE);
                    } else {
                        tv_money_tpye.setVisibility(View.GONE);
                        et_input_resurcharge.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Opens a loading dialog. Each failed check shows a message, closes the dialog and returns
     * false; on success the dialog stays open for the caller to close. Checks run in this order:
     * source, order, collection type, then pay method and its extra fields.
     */
    private boolean getSubmitCollectBean() {
        showLoadingDialog();
        scBean = new SubmitCollectionBean();
        if (null == collectionSourceSel || collectionSourceSel.getCode().equals("")) {
            MyToast.showCaveatToast(mActivity, "客户来源不能为空");
            closeLoadingDialog();
            return false;
        }
        if (null == orderBean || orderBean.getRealName().equals("")) {
            MyToast.showCaveatToast(mActivity, "订单不能为空");
            closeLoadingDialog();
            return false;
        }
        if (collectionTypeSel == null) {
            MyToast.showCaveatToast(mActivity, "请选择收款类型");
            closeLoadingDialog();
            return false;
        }
        scBean.setCstId(orderBean.getUserCode());          //客户id -- 选择订单后获取
        scBean.setCollecttype(collectionTypeSel.getType() + "");  //收款分类
        scBean.setCollectSource(collectionSourceSel.getCode());  //收款来源
        scBean.setOrisourcetype(collectionSourceSel.getCode());  //来源类型
        scBean.setOribillid(orderBean.getId());        // 定单id -- 选择订单后获取
        scBean.setOribillno(orderBean.getRealName());     // 订单编号
        scBean.setOrisourceid(orderBean.getId());      // 来源id，与定单id保持一致
        scBean.setActualamt(etf_receipt.getText().toString().trim());  //实收金额(输入框内容)
        scBean.setCollectamt(tvf_receipt_amt.getText().toString().trim());        //收款金额
        scBean.setCollectdate(DateTools.getTodayDateTime("yyyy-MM-dd HH:mm:ss"));        //收款时间

        // For "other", a checked child is required and its code becomes pmid; otherwise the main
        // method's value is sent.
        if (payType.getValue().equals("0")) {
            if (payOtherType == null || payOtherType.getFcheckcode() == 0) {
                Toast.show(mActivity, "请选择支付方式！", 0);
                closeLoadingDialog();
                return false;
            }
            scBean.setPmid(payOtherType.getCode());  //(选择其它支付方式中的一种传递该code)
        } else {
            scBean.setPmid(payType.getValue());
        }
        // Input type 1 needs a selected account; its id, group name and real name are sent as the
        // bank id, bank name and account.
        if (payType.getValue().equals("0") && null != payOtherType && payOtherType.getItemInputType() == 1) {
            if (null == countBean || countBean.getRealName().equals("")) {
                MyToast.showCaveatToast(mActivity, "请选择银行账号");
                closeLoadingDialog();
                return false;
            }
            scBean.setBankI(countBean.getId());         //银行ID
            scBean.setBankname(countBean.getGrpName());      //银行名称
            scBean.setBankaccount(countBean.getRealName());    //银行账号

        } else if (payType.getValue().equals("0") && null != payOtherType && payOtherType.getItemInputType() == 2) {
            if (et_input_acount.getText().toString().trim().equals("")) {
                MyToast.showCaveatToast(mActivity, "请输入收银单号");
                closeLoadingDialog();
                return false;
            }
            scBean.setBankaccount(et_input_acount.getText().toString().trim());    //商场收银单号
        }
        // The card fee is sent only when the item allows a surcharge and the switch is on, and
        // then it must not be empty.
        if (payType.getValue().equals("0") && null != payOtherType && payOtherType.getIfReSurcharge() == 1 && sw_ifReSurcharge.isChecked()) {
            if (et_input_resurcharge.getText().toString().trim().equals("")) {
                MyToast.showCaveatToast(mActivity, "请输入刷卡手续费");
                closeLoadingDialog();
                return false;
            }
            scBean.setIfcardfee("1");  //是否需要刷卡手续费
            scBean.setCardfee(et_input_resurcharge.getText().toString().trim());         //刷卡手续费
        }
        // Relies on payeeBean being set, which checkAfterChange requires before it enables the
        // submit button.
        scBean.setCollectman(payeeBean.getId());       //收款人id
        if (!TextUtils.isEmpty(etf_remark.getText().toString())) {
            scBean.setRemark(etf_remark.getText().toString().trim());        //备注
        }
        return true;
    }


    /**
     * Enables submit only when the source code, order number, collection type code and payee name
     * are all non-empty, the input amount parses to more than zero, and a pay method is chosen.
     * For "other", a child must also be checked. An amount that fails to parse counts as zero.
     */
    private void checkAfterChange() {
        if (null != collectionSourceSel && !collectionSourceSel.getCode().equals("") && null != orderBean &&
                !orderBean.getRealName().equals("") && null != collectionTypeSel && !collectionTypeSel.getCode().equals("") &&
                null != payeeBean && !payeeBean.getRealName().equals("")) {
            String amt = etf_receipt.getText().toString().trim();
            if (amt.length() > 0) {
                double amount = 0;
                try {
                    amount = Double.parseDouble(amt);
                } catch (Exception e) {
                }
                if (amount > 0) {
                    if (payType == null || (payType.getValue().equals("0") && (payOtherType == null || payOtherType.getFcheckcode() == 0))) { //未选中任何支付方式
                        btnf_submit_a_receipt.setEnabled(false);
                        btnf_submit_a_receipt.setBackgroundResource(R.drawable.bg_fast_gray);
                    } else {
                        btnf_submit_a_receipt.setEnabled(true);
                        btnf_submit_a_receipt.setBackgroundResource(R.drawable.bg_fast_red);
                    }
                } else {
                    btnf_submit_a_receipt.setEnabled(false);
                    btnf_submit_a_receipt.setBackgroundResource(R.drawable.bg_fast_gray);
                }
            } else {
                btnf_submit_a_receipt.setEnabled(false);
                btnf_submit_a_receipt.setBackgroundResource(R.drawable.bg_fast_gray);
            }
        } else {
            btnf_submit_a_receipt.setEnabled(false);
            btnf_submit_a_receipt.setBackgroundResource(R.drawable.bg_fast_gray);
        }
    }

    /**
     * Attached to the copied amount and the order number, so programmatic changes to either also
     * re-check the submit button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkAfterChange();
        }
    };

    //返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, including from the photo and file pickers.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELORDER) {  //更新订单数据
                ArrayList<ComSelBean> sels = data.getParcelableArrayListExtra("data_selected");
                if (null != sels && sels.size() > 0) {
                    orderBean = sels.get(0);
                    fOrdId = orderBean.getId();
                    fOrdNo = orderBean.getRealName();
                    tvf_order.setText(orderBean.getRealName());
                    tvf_receivables.setText(yuan + ComTools.big2(orderBean.getReceivableAmt())); //应收款
                    // The picked order's unreceived amount becomes the new cap; the amount already
                    // typed is not re-checked until it is edited again.
                    dsAmt = Double.parseDouble(orderBean.getUnReceiveAmt());
                    tvf_duein.setText(yuan + ComTools.big2(dsAmt)); //待收金额
                }
                checkAfterChange();
            } else if (requestCode == REQUEST_CODE_SELBANKACOUNT) {  //选择银行账号
                ArrayList<ComSelBean> sels = data.getParcelableArrayListExtra("data_selected");
                if (null != sels && sels.size() > 0) {
                    countBean = sels.get(0);
                    // Shows the account as group name, a space, then the real name.
                    tv_select_acount.setText(countBean.getGrpName() + " " + countBean.getRealName());
                }
                checkAfterChange();
            } else if (requestCode == REQUEST_CODE_PAYEE) {  //更新收款人
                ArrayList<ComSelBean> sels = data.getParcelableArrayListExtra("data_selected");
                if (null != sels && sels.size() > 0) {
                    payeeBean = sels.get(0);
                    tv_receipt_people.setText(payeeBean.getRealName());
                }
                checkAfterChange();
            } else if (requestCode == 188) {//照片
                if (null != data) {
                    viewAddphotos.onActivityResult(data);
                }
            } else if (requestCode == AddFileView.REQUEST_CODE_FILE) {//文件
                if (null != data) {
                    viewAddfiles.updateFilesRecyclerView(mActivity, data);
                }
            }
        }
    }


    /**
     * Null means that upload has not reported yet. doSubmit needs both to be non-null, and
     * OnViewClick resets them before each upload.
     */
    private List<FileUploadBean> uploadPicList = null;
    private List<FileUploadBean> uploadFileList = null;

    @Override
    public void afterUploadPics(List<FileUploadBean> uploadedPics, LoadingDailog loadingDailog) {
        // The upload dialog is closed before the list is stored and a submit is attempted.
        closeUploadLoadingDialog(loadingDailog);
        uploadPicList = uploadedPics;
        doSubmit();
    }

    @Override
    public void afterUploadFile(List<FileUploadBean> uploadedFileList) {
        uploadFileList = uploadedFileList;
        doSubmit();
    }

    //图片与文件都上传完成后提交收款单
    private void doSubmit(){
        if (null != uploadPicList && null != uploadFileList) {
            ArrayList<CollectFileBean> cfbs = new ArrayList<>();
            for (FileUploadBean tmp : uploadPicList) {
                CollectFileBean cfb = new CollectFileBean();
                cfb.setBusinessType(1);
                cfb.setFileType(0);
                cfb.setFileName(tmp.getFileName());
                cfb.setFileSize(tmp.getFileSize());
                cfb.setUrl(tmp.getFilepath());
                cfbs.add(cfb);
            }
            for (FileUploadBean tmp : uploadFileList) {
                CollectFileBean cfb = new CollectFileBean();
                cfb.setBusinessType(1);
                cfb.setFileType(3);
                cfb.setFileName(tmp.getFileName());
                cfb.setFileSize(tmp.getFileSize());
                cfb.setUrl(tmp.getFilepath());
                cfbs.add(cfb);
            }
            scBean.setFileList(cfbs);
            presenter.submitCollection(scBean); //上传收款单信息
        }
    }

    /**
     * No-op, needed only to satisfy AddFileView.EventListener.
     */
    @Override
    public void afterUploadOtherFile(boolean isSuccess, String filepath) {

    }

    /**
     * Dismisses through runOnUiThread so the dialog closes on the main thread whatever thread
     * delivered the upload callback; exceptions from dismiss are ignored.
     */
    private void closeUploadLoadingDialog(final LoadingDailog loadingDailog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != loadingDailog && loadingDailog.isShowing()) {
                    try {
                        loadingDailog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    @Override
    public void updateImagesCount(int count) {
        // Shows the count against the 8-image limit set in initViews, for example "(3/8)".
        if (null != tv_imgs_count)
            tv_imgs_count.setText("(" + count + "/8)");
    }

    /**
     * No-op; payment status queries are not used on this screen.
     */
    @Override
    public void setQueryResult(boolean isSuccess, PayResultBean result, String code) {
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the file view release its resources when the screen is destroyed.
        if (null != viewAddfiles){
            viewAddfiles.destory();
        }
    }
}
