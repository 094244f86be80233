/*
 * Shows a screen for entering a receipt amount against an order and picking one payment method
 * before going on to the next step. initViews reads the order binding data and an optional
 * serialized pay-type list from the launching intent, then either parses that list through
 * setGetPayTypes or asks the presenter to load it, which calls setGetPayTypes back. Two watchers
 * work as a chain: editTextWatcher trims the typed amount and mirrors it into tvf_receipt_acount,
 * and that label's watcher calls checkAfterChange to enable or grey out the submit button. Submit
 * reads the mirrored amount and, by viewType, opens a result page or the receivables page. A
 * static mActivity lets other screens close this one through FinishActivity.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.ConfirmOrderActivity;
import velmerex.crm3.activity.sales_moudel.SubmitResultActivity;
import velmerex.crm3.adapter.Crm4OtherPayModeAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.PayTypeChildBean;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.presenter.sales_moudel.AddAReceiptPresenter;
import velmerex.crm3.presenter.sales_moudel.IAddAReceiptView;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.ExpandEditText;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.MyGridLayoutManager;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;

/**
 * <p>
 * 内容简述: 收款添加收款单(普通类型)
 */
public class Crm4PCReceiptActivity extends BaseActivity<AddAReceiptPresenter> implements IAddAReceiptView {
    @BindView(R.id.tvf_receivables)
    TextView tvf_receivables;//应收金额
    @BindView(R.id.rl_order_amt)
    RelativeLayout rl_order_amt;//应收金额，已收金额
    @BindView(R.id.rl_duein)
    RelativeLayout rl_duein;//应收金额，已收金额
    @BindView(R.id.tvf_duein)
    TextView tvf_duein;//待收金额
    @BindView(R.id.etf_receipt)
    ExpandEditText etf_receipt;//输入框
    @BindView(R.id.rvf_others)
    RecyclerView rvfPayTypes;//支付方式列表
    @BindView(R.id.tvf_receipt_acount)
    TextView tvf_receipt_acount;//输入框对应的金额值
    @BindView(R.id.btnf_submit_a_receipt)
    Button btnf_submit_a_receipt;//确定
    /**
     * Outstanding amount, used as the upper limit for the typed amount except on type "2" orders;
     * setGetOrderDetail replaces it with a sum.
     */
    private double dsAmt;//待收费用
    private String yuan;//¥¥¥
    private String ysCountAmt;//应收总金额
    /**
     * Static reference to the latest instance; it serves as the context for the presenter, adapter
     * and dialogs, and FinishActivity closes it from other screens.
     */
    private static Activity mActivity;
    /**
     * Pay type last tapped, or the first one loaded; submit accepts it only while its check code
     * is nonzero.
     */
    private PayTypeChildBean selectTypeBean;
    private MyGridLayoutManager mGLayoutManager;
    private Crm4OtherPayModeAdapter crm4PayTypeAdapter;
    private List<PayTypeChildBean> crm4PayTypeList;
    private int mCurrentDialogStyle;//提示框
    private String fOrdId = "";//订单ID
    private String fOrdNo = "";//订单No
    private String fBarCode = "";//条形码
    /**
     * Set by setCreatOrder once a complete order id, number and barcode arrive; it makes leaving
     * the screen ask for confirmation first.
     */
    private boolean isGenOrderSuccess = false;//是否已经生成订单
    /**
     * Read from the VITE_TYPE extra: 1 and 3 lead to the result page and back to the web screen,
     * while 2 leads to the receivables page.
     */
    private int viewType = 0;
    private String functionId = "";
    private String fSourceOrdType = "1";//"1"-销售;"2"-翻新;"3"-布包

    @Override
    protected void initViews() {
        setHead(true, "添加收款单", "");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InFinish();
            }
        });
        yuan = getResources().getString(R.string.yuan);
        final Bundle bundle = getIntent().getExtras();
        viewType = bundle.getInt("VITE_TYPE", 0);
        //收款的关联绑定信息
        CollectBindBean collectBindBean = (CollectBindBean) bundle.getSerializable("data_collect_bindbean");
        // Without binding data there is no order to collect for, so the screen closes at once.
        if (collectBindBean == null) {
            finish();
            return;
        }
        functionId = bundle.getString("data_functionId", "");

        dsAmt = Double.parseDouble(collectBindBean.getUnReceiveAmt());//待收金额
        tvf_receivables.setText(yuan + ComTools.big2(collectBindBean.getReceivableAmt()));//应收金额显示

        //------------继续生成二维码相关参数--------------
        fSourceOrdType = collectBindBean.getOrdType();//单据类型#1-销售;2-翻新;3-布包;
        fOrdId = collectBindBean.getOrdId();//订单ID
        fOrdNo = collectBindBean.getOrdNo();//订单No
        fBarCode = collectBindBean.getFbarcode();//条形码
        //------------继续生成二维码相关参数--------------

        //校验相关数据正确与否
        if (fOrdId.equals("") && fOrdNo.equals("")) {
            finish();
            return;
        }
        mActivity = this;
        // Attached before the amount is prefilled below, so the prefill also runs
        // checkAfterChange; the button stays grey because no pay type is checked yet.
        tvf_receipt_acount.addTextChangedListener(textWatcher);
        try {
            // Type "2" orders hide both amount rows and start with an empty input; editTextWatcher
            // also skips the outstanding-amount limit for them.
            if (fSourceOrdType.equals("2")) {//翻新单不显示应收金额和待收金额
                rl_order_amt.setVisibility(View.GONE);
                rl_duein.setVisibility(View.GONE);
            } else {
                rl_order_amt.setVisibility(View.VISIBLE);
                rl_duein.setVisibility(View.VISIBLE);
                String countAmt = ComTools.big2(dsAmt);
                tvf_duein.setText(yuan + countAmt);//待收金额
                // Prefilled before editTextWatcher is attached at the end of this block, so the
                // formatted outstanding amount is not trimmed or checked against the limit.
                etf_receipt.setText(countAmt);
                etf_receipt.setSelection(etf_receipt.getText().toString().length());
                tvf_receipt_acount.setText(countAmt);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        etf_receipt.addTextChangedListener(editTextWatcher);
        JSONObject postData = new JSONObject();
        mGLayoutManager = new MyGridLayoutManager(mActivity, 3);
        mGLayoutManager.setScrollEnabled(false);
        rvfPayTypes.setLayoutManager(mGLayoutManager);
        // A tap on a grid cell takes the bean from the view tag, toggles its selection, then
        // refreshes the submit button.
        crm4PayTypeAdapter = new Crm4OtherPayModeAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayTypeChildBean payTypeBean = (PayTypeChildBean) view.getTag();
                OnClickOtherItemButton(payTypeBean);
                checkAfterChange();//选择之后刷新提交按钮状态
            }
        });

        rvfPayTypes.setAdapter(crm4PayTypeAdapter);
        String payTypesData = null;
        try {
            payTypesData = bundle.getString("data_paytypes");
        } catch (Exception e) {
        }
        // With no list passed in, the presenter loads pay types; grpId and receiverType are sent
        // only when both are non-empty, otherwise the body is an empty JSON object.
        if (TextUtils.isEmpty(payTypesData)) {
            crm4PayTypeList = new ArrayList<>();
            if (collectBindBean != null && !collectBindBean.getGrpId().equals("") && !collectBindBean.getReceiverType().equals("")) {
                try {
                    postData.put("grpId", collectBindBean.getGrpId());
                    postData.put("receiverType", collectBindBean.getReceiverType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            presenter.getPayTypes(mActivity, postData.toString(), functionId, true);
        } else {
            setGetPayTypes(true, null, payTypesData);
        }
        isGenOrderSuccess = false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pc_addreceipt;
    }

    @Override
    public void setCreatOrder(String[] ret3, String msg) {
        mCurrentDialogStyle = R.style.QMUI_Dialog;
        hideQMTipLoading();
        if (ret3 != null && !ret3.equals("")) {
            // The order counts as generated only with a non-empty id and non-null number and
            // barcode; anything less shows a prompt and keeps the old order values.
            if (ret3[0] != null && !ret3[0].equals("") && ret3[1] != null && ret3[2] != null) {
                isGenOrderSuccess = true;
                fOrdId = ret3[0];//订单ID
                fOrdNo = ret3[1];//订单No
                fBarCode = ret3[2];//条形码
            } else {
                // Dialogs are shown only while this activity is still running, so a late callback
                // after closing shows nothing.
                if (ActivityRunningUtils.isRunning(mActivity)) {
                    DialogUtils.showPromptDialog(mActivity, null, "生成订单成功, 但返回的订单数据不完整, 无法生成订单二维码!", null, null, null, false).show();
                }
            }
        } else {
            if (ActivityRunningUtils.isRunning(mActivity)) {
                String error = "生成订单失败: " + msg;
                DialogUtils.showPromptDialog(mActivity, null, error, null, null, null, false).show();
            }
        }
    }

    @Override
    public void setGetOrderDetail(List<ReceivablesEntity> list) {
        // Sums every entry, e.g. unreceived amounts 30 and 20.5 give dsAmt 50.5, which becomes the
        // new limit; a null or empty list changes nothing.
        if (list != null && list.size() > 0) {
            ReceivablesEntity firstReceivables = list.get(0);
            double countAmt = 0;//总应收金额
            dsAmt = 0;//总待收金额
            for (ReceivablesEntity bean : list) {
                countAmt += Double.parseDouble(bean.getReceivableAmt());//应收金额
                dsAmt += Double.parseDouble(bean.getUnReceiveAmt());//待收金额
            }
            tvf_receivables.setText(yuan + ComTools.big2(Double.valueOf(countAmt)));
            tvf_duein.setText(yuan + ComTools.big2(Double.valueOf(dsAmt)));
        }
    }

    @Override
    @Nullable
    public void setGetCollectType(boolean flag, String msg, int ff) {
    }


    /**
     * 加载支付方式
     */
    @Override
    public void setGetPayTypes(boolean flag, String msg, String data) {
        Gson gson = new Gson();
        if (flag) {
            if (data != null && !data.equals("")) {
                try {
                    // Every parsed entry is reset to unchecked, and the first becomes
                    // selectTypeBean still unchecked, so submit stays off until the user taps one;
                    // an empty or unparseable list throws before this assignment and is swallowed.
                    List<PayTypeChildBean> payList = gson.fromJson(data, new TypeToken<List<PayTypeChildBean>>() {
                    }.getType());
                    crm4PayTypeList = new ArrayList<>();
                    for (int i = 0; i < payList.size(); i++) {
                        payList.get(i).setFcheckcode(0);
                        crm4PayTypeList.add(payList.get(i));
                    }
                    selectTypeBean = crm4PayTypeList.get(0);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            //刷新支付方式列表
            crm4PayTypeAdapter.notifyDataSetChanged(crm4PayTypeList);
        }
    }

    @Override
    public void setGetOrdBarcode(String data) {
        // A non-empty barcode opens the receivables page with the order type.
        if (data != null && !data.equals("")) {
            //生成二维码，跳转至生成收款单二维码页
            Intent it = new Intent();
            it.putExtra("barcode", data);
            Crm4MoneyReceiablesActivity.startBActivity(mActivity, it, fSourceOrdType);
        }
    }

    @Override
    public void setPostToPays(boolean flag, String msg, String data, String payNo) {
    }

    @Override
    public void setQueryResult(boolean flag, PayResultBean bean, String msg) {
    }

    @Override
    public void setSubmitColltion(boolean flag, String msg) {
    }

    /**
     * 点击选择支付方式
     */
    private void OnClickOtherItemButton(PayTypeChildBean payTypeBean) {
        if (payTypeBean == null) return;
        selectTypeBean = payTypeBean;
        // Tapping a checked type unchecks it while selectTypeBean stays set, so submit then
        // rejects it as unselected.
        int checkCode = payTypeBean.getFcheckcode();
        if (checkCode == 1) {//取消选择
            checkCode = 0;
        } else {//选择
            checkCode = 1;
        }
        // Matches by code and clears every other entry, so only one code is ever checked at a
        // time.
        for (int ii = 0; ii < crm4PayTypeList.size(); ii++) {
            if (crm4PayTypeList.get(ii).getCode().equals(payTypeBean.getCode())) {
                crm4PayTypeList.get(ii).setFcheckcode(checkCode);
            } else {
                crm4PayTypeList.get(ii).setFcheckcode(0);
            }
        }
        crm4PayTypeAdapter.notifyDataSetChanged(crm4PayTypeList);
    }


    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // An empty field shows the formatted zero amount in the mirror and skips all checks.
            if (s.equals("")) {
                tvf_receipt_acount.setText(ComTools.big2(Double.valueOf(0)));
                return;
            }
            try {
                if (s.contains(".")) {
                    // Counts characters from the dot to the end, dot included; for "12.345" this
                    // gives 6 - 2 = 4, which is more than 3, so the last digit is dropped to leave
                    // "12.34".
                    int len = s.length() - s.indexOf(".");
                    if (len > 3) {
                        s = s.substring(0, s.length() - 1);
                        // setText here runs this watcher again on the shortened text before this
                        // call goes on.
                        etf_receipt.setText(s);
                        etf_receipt.setSelection(s.length());
                    }
                }
                if (!fSourceOrdType.equals("2")) {
                    // With dsAmt 100, typing "120" drops the last character to "12" and shows a
                    // toast.
                    if (Double.parseDouble(s) > dsAmt) {
                        if (s.length() >= 1) {
                            s = s.substring(0, s.length() - 1);
                        }
                        etf_receipt.setText(s);
                        etf_receipt.setSelection(s.length());
                        Toast.show(mActivity, "收款单金额不得超过待收金额", 0);
                    }
                }
            } catch (Exception e) {
                // Text that does not parse as a number, such as "1.2.", loses its last character.
                if (s.length() >= 1) {
                    s = s.substring(0, s.length() - 1);
                    etf_receipt.setText(s);
                    etf_receipt.setSelection(s.length());
                }
            }
            if (s.equals("")) {
                tvf_receipt_acount.setText("0.00");
            } else {
                // The mirror always holds the two-decimal value that submit and the mirror's own
                // watcher read.
                tvf_receipt_acount.setText(ComTools.big2(Double.valueOf(Double.parseDouble(s))));
            }
        }
    };

    @OnClick({R.id.btnf_submit_a_receipt, R.id.iv_back})
    public void OnViewClick(View view) {
        if (view.getId() == R.id.btnf_submit_a_receipt) {
            // Taps that come too close together on the submit button are ignored.
            if (NoDoubleClickUtils.isFastDoubleClick(R.id.btnf_submit_a_receipt)) {
                return;
            }
            // Reads the mirrored label, not the input, so the amount has already been trimmed and
            // limited.
            String tempAmount = tvf_receipt_acount.getText().toString().trim();
            if (tempAmount.equals("")) {
                Toast.show(mActivity, "预收款单金额不能为空！", 0);
                return;
            }
            if (Double.parseDouble(tempAmount) <= 0) {
                Toast.show(mActivity, "预收款单金额需大于0", 0);
                return;
            }
            if (selectTypeBean == null || selectTypeBean.getFcheckcode() == 0) {
                Toast.show(mActivity, "请选择支付方式！", 0);
                return;
            }
            // Types 1 and 3 close the confirm-order screen and open the result page with order id,
            // number and amount; type 2 also passes the chosen pay type code to the receivables
            // page; any other type does nothing.
            if (viewType == 1 || viewType == 3) {
                ConfirmOrderActivity.FinishActivity();
                //提交结果页
                Bundle bundle = new Bundle();
                bundle.putInt("VITE_TYPE", viewType);
                bundle.putString("data_fordid", fOrdId);
                bundle.putString("data_fordno", fOrdNo);
                bundle.putString("data_facountAmt", tempAmount);
                startNewAct(SubmitResultActivity.class, bundle);
            } else if (viewType == 2) {

                Intent it = new Intent();
                it.putExtra("data_fordid", fOrdId);
                it.putExtra("data_fordno", fOrdNo);
                it.putExtra("data_facountAmt", tempAmount);
                it.putExtra("data_paytype", selectTypeBean.getCode());
                Crm4MoneyReceiablesActivity.startBActivity(mActivity, it, fSourceOrdType);
            }

        } else if (view.getId() == R.id.iv_back) {
            // The back icon closes the screen directly here, without the confirmation from
            // InFinish.
            finish();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        presenter = new AddAReceiptPresenter(this, mActivity);
    }

    //---------------------校验输入框内容限制，支付方式是否选择---------------------------

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkAfterChange();
        }
    };

    private void checkAfterChange() {
        //根据输入金额和支付方式的选择状态刷新提交按钮
        String editMoney = etf_receipt.getText().toString().trim();
        if (editMoney.length() > 0) {
            double eStr2 = 0;
            try {
                eStr2 = Double.parseDouble(editMoney);
            } catch (Exception e) {
            }
            if (eStr2 > 0) {
                // The button turns on only when the amount is positive and a pay type is checked.
                if (selectTypeBean != null && selectTypeBean.getFcheckcode() != 0) {
                    btnf_submit_a_receipt.setEnabled(true);
                    btnf_submit_a_receipt.setBackgroundResource(R.drawable.bg_fast_red);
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
     * 实体键盘返回拦截
     */
    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same confirmation as the header back icon.
        InFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the static still points to this instance, so a newer instance stays
        // reachable.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    private void InFinish() {
        if (isGenOrderSuccess) {
            // Confirming also closes the confirm-order screen before leaving; cancelling keeps the
            // user here.
            DialogUtils.showPromptDialog(mActivity, "温馨提示", "已成功生成订单，尚未生成付款二维码，确定要退出吗？", null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity.FinishActivity();//销毁确认订单页面
                    finishing();//结束当前页面
                }
            }, false).show();
        } else {
            finishing();
        }
    }

    private void finishing() {
        if (viewType == 1 || viewType == 3) {
            // If the web screen is still running, the user returns to it with clear-top: type 3
            // loads the renovation pack page, type 1 asks it to refresh.
            if (ActivityRunningUtils.isRunning(WebActivity.webActivity)) {
                WebResulteBean webResulteBean = new WebResulteBean();
                if (viewType == 3) {
                    webResulteBean.setUrl(DataTools.getH5Url("/renovationPackIndex"));
                } else {
                    webResulteBean.setRefresh(true);
                }
                WebActivity.startActivityClearTop(mActivity, webResulteBean, false);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public static void FinishActivity() {
        // Finishes the current instance only if it is still alive, so calling it twice or after
        // close is harmless.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
