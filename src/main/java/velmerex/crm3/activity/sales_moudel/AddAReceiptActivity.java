/*
 * Screen for entering a receipt amount against an order and choosing how it is paid. initViews
 * reads a CollectBindBean from the extras, shows the receivable and due amounts, prefills the
 * amount with the full due amount and selects the first default pay type. Two watchers then work
 * together: editTextWatcher limits the typed amount and copies it into tvf_receipt_acount, and
 * textWatcher on that copy enables submit only for a positive amount. On submit, pay type values
 * "1" and "2" go through presenter.postToPay, whose answer in setPostToPays opens
 * ScanForPayActivity; every other value is routed by viewType. The static mActivity lets
 * FinishActivity close the current instance from other screens.
 */
package velmerex.crm3.activity.sales_moudel;

import velmerex.crm4.collection.activity.Crm4MoneyReceiablesActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.PayTypeBean;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.presenter.sales_moudel.AddAReceiptPresenter;
import velmerex.crm3.presenter.sales_moudel.IAddAReceiptView;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.ExpandEditText;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.popupwindow.PayTypePopupWindow;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;

public class AddAReceiptActivity extends BaseActivity<AddAReceiptPresenter> implements
        IAddAReceiptView, PayTypePopupWindow.OnItemClickListener {

    /**
     * Static reference to the latest instance, set in initViews. FinishActivity reads it, and it
     * is the context passed to the presenter, dialogs and toasts.
     */
    private static Activity mActivity;
    private int mCurrentDialogStyle;
    private String yuan;
    @BindView(R.id.tvf_receivables)
    TextView tvf_receivables;
    @BindView(R.id.tvf_duein)
    TextView tvf_duein;
    @BindView(R.id.etf_receipt)
    ExpandEditText etf_receipt;
    @BindView(R.id.tvf_receipt_acount)
    TextView tvf_receipt_acount;
    @BindView(R.id.tvf_pay_type)
    TextView tvf_pay_type;
    @BindView(R.id.btnf_submit_a_receipt)
    Button btnf_submit_a_receipt;

    private List<PayTypeBean> paytypeList;
    /**
     * The selected pay type. checkItem sets it, and initViews does so with the first default
     * entry, so it is only null before that.
     */
    private PayTypeBean payType = null;

    private String fOrdId = "";  // orderId 的值
    private String fOrdNo = "";  // orderNo 的值
    private String fBarCode = ""; // barcode 的值
    private ReceivablesEntity orderEntity; // 订单实体
    /**
     * Set only by setCreatOrder when the returned order data is complete; when it is set, leaving
     * the screen first asks for confirmation.
     */
    private boolean isGenOrderSuccess = false; // 是否成功生成订单

    /**
     * In finishing, values 1 and 3 return to a running WebActivity; any other value just finishes
     * this screen.
     */
    private int viewType = 0; // 订单没付完成 返回的页面 的标识


    /**
     * 进入页面时加载
     */
    @Override
    protected void initViews() {
        setHead(true, "添加收款单", "");
        // Routes the back arrow through InFinish, so it asks the same confirmation as the system
        // back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InFinish();
            }
        });
        yuan = getResources().getString(R.string.yuan);
        Bundle data = getIntent().getExtras();
        // VITE_TYPE picks where a non-online payment goes. 1 and 3 lead to SubmitResultActivity or
        // the web page, 2 leads to Crm4MoneyReceiablesActivity (sales order source "1"), and 0 leads nowhere.
        viewType = data.getInt("VITE_TYPE", 0);
        CollectBindBean bindBean = (CollectBindBean) data.getSerializable("data_collect_bindbean");
        // Without bind data, or when the order id or number is empty, the screen closes at once.
        if (bindBean == null) {
            finish();
            return;
        }
        // The due amount becomes dsAmt, the upper limit that editTextWatcher enforces;
        // setGetOrderDetail can change it later.
        dsAmt = Double.parseDouble(bindBean.getUnReceiveAmt());
        tvf_receivables.setText(yuan + ComTools.big2(bindBean.getReceivableAmt()));
        String countAmt = ComTools.big2(dsAmt);
        tvf_duein.setText(yuan + countAmt);
        fOrdId = bindBean.getOrdId();
        fOrdNo = bindBean.getOrdNo();
        fBarCode = bindBean.getFbarcode();
        if (fOrdId.equals("") || fOrdNo.equals("")) {
            finish();
            return;
        }
        mActivity = this;
        // textWatcher is attached before the amounts are filled in, and etf_receipt is set before
        // the copy. Setting the copy then fires textWatcher while etf_receipt already holds the
        // due amount, so submit starts enabled.
        tvf_receipt_acount.addTextChangedListener(textWatcher);// 监听实付款
        try {
            etf_receipt.setText(countAmt);
            etf_receipt.setSelection(etf_receipt.getText().toString().length());
            tvf_receipt_acount.setText(countAmt);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // editTextWatcher is attached after the prefill, so the prefilled due amount is not
        // checked or trimmed.
        etf_receipt.addTextChangedListener(editTextWatcher);
        paytypeList = presenter.getCrm3PayTypeDefaultList(); // 取支付方式默认初始数据---
        // Requires a non-empty default list; selecting its first entry makes sure payType is set
        // before any submit.
        checkItem(paytypeList.get(0)); // 初始选择第一项-----
        // The flag is false, so the pay type refresh started on the next line updates the list
        // without opening the picker.
        isShowpPopupWindow = false;
        presenter.getPayTypes(mActivity, null, null, false); // 如果有网络请求最新支付方式数据......
        isGenOrderSuccess = false;
    }

    private double dsAmt;// 待收款金额

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String subString = s.toString();
            // Cleared input shows zero in the copy and skips the checks.
            if (subString.equals("")) {
                tvf_receipt_acount.setText(ComTools.big2(Double.valueOf(Double.parseDouble("0"))));
                return;
            }
            try {
                int index = 0;
                // A dot more than two places from the end means more than two decimals, so the
                // last character is dropped. Example: "12.345" has the dot at index 2 and length
                // 6, so 6 − 2 = 4 > 3 and the text becomes "12.34". setText runs this watcher
                // again on the shortened text.
                if (subString.contains(".")) {
                    index = subString.indexOf(".");
                    int subIndex = subString.length() - index;
                    if (subIndex > 3) {
                        subString = subString.substring(0, subString.length() - 1);
                        etf_receipt.setText(subString);
                        subString = etf_receipt.getText().toString();
                        etf_receipt.setSelection(subString.length());
                    }
                }

                double cs = 0.0d;
                cs = Double.parseDouble(subString);
                // An amount above dsAmt loses its last typed character. Example: with 100 due,
                // typing "1000" becomes "100" and a toast warns.
                if (cs > dsAmt) {
                    if (subString.length() >= 1) {
                        subString = subString.substring(0, subString.length() - 1);
                    }
                    etf_receipt.setText(subString);
                    subString = etf_receipt.getText().toString();
                    etf_receipt.setSelection(subString.length());
                    Toast.show(mActivity, "收款单金额不得超过待收金额", 0);
                }
            } catch (Exception e) {
                if (subString.length() >= 1) {
                    subString = subString.substring(0, subString.length() - 1);
                    etf_receipt.setText(subString);
                    subString = etf_receipt.getText().toString();
                    etf_receipt.setSelection(subString.length());
                }
            }
            // The checked text is copied into tvf_receipt_acount, and that change fires
            // textWatcher.
            if (subString.equals(""))
                tvf_receipt_acount.setText("0.00");
            else
                tvf_receipt_acount.setText(ComTools.big2(Double.valueOf(Double.parseDouble(subString))));
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the input field, not the copy. Text that cannot be parsed leaves the amount at
            // 0, so the button stays disabled.
            String sub = etf_receipt.getText().toString().trim();
            if (sub.length() > 0) {
                double as = 0;
                try {
                    as = Double.parseDouble(sub);
                } catch (Exception e) {

                }
                if (as > 0) {
                    btnf_submit_a_receipt.setEnabled(true);
                } else {
                    btnf_submit_a_receipt.setEnabled(false);
                }
            } else {
                btnf_submit_a_receipt.setEnabled(false);
            }
        }
    };

    /**
     * 请求生成订单
     */
    @Override
    public void setCreatOrder(String[] returnMap, String err) {
        mCurrentDialogStyle = R.style.QMUI_Dialog;
        hideQMTipLoading();

        // A null result shows the failure dialog with the error text. Dialogs are shown only while
        // mActivity is still running.
        if (returnMap == null || returnMap.equals("")) {
            if (ActivityRunningUtils.isRunning(mActivity))
                DialogUtils.showPromptDialog(mActivity, null, "生成订单失败: " +
                        err, null, null, null, false).show();
            return;
        }
        // The order id must be non-empty, and the number and barcode must be non-null, before they
        // replace the current order fields.
        if (returnMap[0] == null || returnMap[0].equals("") || returnMap[1] == null || returnMap[2] == null) {
            if (ActivityRunningUtils.isRunning(mActivity))
                DialogUtils.showPromptDialog(mActivity, null, "生成订单成功, 但返回的订单数据不完整, " +
                        "无法生成订单二维码!", null, null, null, false).show();
            return;
        }
        isGenOrderSuccess = true;
        fOrdId = returnMap[0];
        fOrdNo = returnMap[1];
        fBarCode = returnMap[2];
    }

    /**
     * 获取订单详情
     */
    @Override
    public void setGetOrderDetail(List<ReceivablesEntity> receiList) {
        // Sums the amounts of every entry and keeps the first entry as orderEntity. The due total
        // becomes the new dsAmt; for example, entries with 30 and 20 unpaid give a limit of 50. A
        // null or empty list changes nothing.
        if (receiList != null && receiList.size() > 0) {
            orderEntity = receiList.get(0);
            double receivableAmt = 0;
            double unReceiveAmt = 0;
            for (ReceivablesEntity entity : receiList) {
                receivableAmt += Double.parseDouble(entity.getReceivableAmt());
                unReceiveAmt += Double.parseDouble(entity.getUnReceiveAmt());
            }
            dsAmt = unReceiveAmt;
            tvf_receivables.setText(yuan + ComTools.big2(receivableAmt));
            tvf_duein.setText(yuan + ComTools.big2(unReceiveAmt));
        }
    }


    /**
     * 获取支付方式
     */
    @Override
    public void setGetPayTypes(boolean isSuccess, String json, String errInfo) {
        if (isSuccess) {
            Gson gson = new Gson();
            paytypeList = new ArrayList<>();
            PayTypeBean bean;
            JSONArray array;
            boolean isExist = false;
            try {
                // Each array element is mapped to a PayTypeBean. Names containing WeChat or Alipay
                // get their icons, and the entry whose code matches the current selection is
                // marked checked. A JSONException keeps the entries parsed so far.
                array = new JSONArray(json);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        bean = gson.fromJson(array.getString(i), PayTypeBean.class);
                        if (bean.getName().contains("微信")) {
                            bean.setFiconid(R.mipmap.wx_icon);
                        } else if (bean.getName().contains("支付宝")) {
                            bean.setFiconid(R.mipmap.zfb_icon);
                        }
                        if (payType.getCode() != null && payType.getCode().equals(bean.getCode())) {
                            bean.setFcheckcode(1);
                            isExist = true;
                        }
                        paytypeList.add(bean);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // A non-empty server list gets a cashier entry with value "5" appended; an empty one
            // falls back to the defaults.
            if (paytypeList.size() > 0) {
                bean = new PayTypeBean();
                bean.setValue("5");
                bean.setName("收银台支付");
                bean.setFiconid(R.mipmap.syt_icon);
                paytypeList.add(bean);
            } else {
                paytypeList = presenter.getCrm3PayTypeDefaultList();
            }
            // If no entry matched the current selection, the last entry is marked checked instead.
            // The mark only affects the list; payType changes only through checkItem.
            if (!isExist) paytypeList.get(paytypeList.size() - 1).setFcheckcode(1);
        } else {
            paytypeList = presenter.getCrm3PayTypeDefaultList();
            paytypeList.get(paytypeList.size() - 1).setFcheckcode(1);
        }
        // The picker opens only when the user asked for it from the pay type row.
        showPayTypesView();
    }

    private boolean isShowpPopupWindow;
    private String ysCountAmt;

    private void showPayTypesView() {
        if (isShowpPopupWindow) {
            showPopFormBottom(paytypeList);
            // The flag is reset so later refreshes do not reopen the picker.
            isShowpPopupWindow = false;
        }
    }

    /**
     * 接收提交结果
     */
    @Override
    public void setPostToPays(boolean result, String fbarcode, String ftradeno, String msg) {
        if (result) {
            // 调用扫一扫收款支付页
            Bundle bundle = new Bundle();
            // Passes the pay type value ("0" if none is selected), the amount copy, the order id
            // and number, and the barcode and trade number from the reply to ScanForPayActivity.
            // It then closes ConfirmOrderActivity and this screen.
            bundle.putString("data_paytype", payType == null ? "0" : payType.getValue());
            bundle.putString("data_famt", tvf_receipt_acount.getText().toString().trim());
            bundle.putString("data_fordid", fOrdId);
            bundle.putString("data_fordno", fOrdNo);
            bundle.putString("data_fbarcode", fbarcode);
            bundle.putString("data_ftradeno", ftradeno);
            startNewAct(ScanForPayActivity.class, bundle);
            ConfirmOrderActivity.FinishActivity();
            finish();
        } else {
            Toast.show(mActivity, msg, 0);
        }
    }

    /**
     * 获取二维码
     */
    @Override
    public void setGetOrdBarcode(String barData) {
        // A non-empty barcode opens Crm4MoneyReceiablesActivity with source "1"; an empty one is
        // ignored.
        if (barData != null && !barData.equals("")) {
            Intent intent = new Intent();
            intent.putExtra("barcode", barData);
            Crm4MoneyReceiablesActivity.startBActivity(mActivity, intent, "1");
        }
    }

    @Override
    public void setSubmitColltion(boolean isSuccess, String msg) {

    }

    @Nullable
    @Override
    public void setGetCollectType(boolean isSuccess, String msg, int collectType) {

    }

    @Override
    public void setQueryResult(boolean isSuccess, PayResultBean bean, String msg) {

    }

    @OnClick({R.id.rlf_choise_paytype, R.id.btnf_submit_a_receipt, R.id.iv_back})
    public void OnViewClick(View view) {
        if (view.getId() == R.id.rlf_choise_paytype) {
            // Fast repeat clicks are ignored for each view id. The picker opens later, from
            // setGetPayTypes, once the fresh list arrives.
            if (!NoDoubleClickUtils.isFastDoubleClick(R.id.rlf_choise_paytype)) {
                isShowpPopupWindow = true;
                presenter.getPayTypes(mActivity, null, null, false);
            }
        } else if (view.getId() == R.id.btnf_submit_a_receipt) {
            if (NoDoubleClickUtils.isFastDoubleClick(R.id.btnf_submit_a_receipt)) {
                return;
            }
            // The amount comes from the copy, which editTextWatcher has already limited to two
            // decimals and to no more than dsAmt.
            String countAmounts = tvf_receipt_acount.getText().toString().trim();
            if (countAmounts.equals("")) {
                Toast.show(mActivity, "预收款单金额不能为空！", 0);
                return;
            }
            double as = Double.parseDouble(countAmounts);
            if (as <= 0) {
                Toast.show(mActivity, "预收款单金额需大于0", 0);
                return;
            }
            if (payType == null) {
                Toast.show(mActivity, "请选择支付方式！", 0);
                return;
            }

            // Values "1" and "2" go to the online payment request, sent with the bean's type; all
            // other values are routed by viewType.
            if (payType.getValue().equals("1") || payType.getValue().equals("2")) {
                presenter.postToPay(mActivity, countAmounts, fOrdNo, String.valueOf(payType.getType()));
            } else {
                if (viewType == 1 || viewType == 3) {
                    // Closes ConfirmOrderActivity before SubmitResultActivity opens with viewType,
                    // the order id and number, and the amount.
                    ConfirmOrderActivity.FinishActivity();
                    Bundle extras = new Bundle();
                    extras.putInt("VITE_TYPE", viewType);
                    extras.putString("data_fordid", fOrdId);
                    extras.putString("data_fordno", fOrdNo);
                    extras.putString("data_facountAmt", countAmounts);
                    startNewAct(SubmitResultActivity.class, extras);
                } else if (viewType == 2) {
                    final Intent intent = new Intent();
                    intent.putExtra("data_fordid", fOrdId);
                    intent.putExtra("data_fordno", fOrdNo);
                    intent.putExtra("data_facountAmt", countAmounts);
                    Crm4MoneyReceiablesActivity.startBActivity(mActivity, intent, "1");
                }
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 与 presenter 建立关系
     */
    @Override
    protected void initPresenter() {
        presenter = new AddAReceiptPresenter(this, this);
    }

    /**
     * 返回当前的 layout 布局资源文件
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_addareceipt;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void checkItem(PayTypeBean bean) {
        // Called by the picker and by initViews; it dismisses the picker if one exists.
        this.payType = bean;
        if (popupWindow != null) popupWindow.dismiss();
        tvf_pay_type.setText(bean.getName());
    }

    PayTypePopupWindow popupWindow = null;

    private void showPopFormBottom(final List<PayTypeBean> paytypeList) {
        // A new popup is built for each request and anchored at the bottom of rlf_bottom.
        popupWindow = new PayTypePopupWindow(this, paytypeList, this, "选择支付方式");
        popupWindow.showAtLocation((View) findViewById(R.id.rlf_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onBackPressed() {
        InFinish();
    }

    private void InFinish() {
        // After an order has been generated, leaving needs confirmation; confirming also closes
        // ConfirmOrderActivity.
        if (isGenOrderSuccess) {
            DialogUtils.showPromptDialog(mActivity, "温馨提示",
                    "已成功生成订单，尚未生成付款二维码，确定要退出吗？",
                    null, "确定", new View.OnClickListener() {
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

    private void finishing() {
        // For viewType 1 or 3 with a running WebActivity, that activity is brought back with
        // clear-top. Type 3 loads the page from DataTools.getH5Url("/renovationPackIndex"), and
        // type 1 asks it to refresh; this branch calls no finish itself.
        if (viewType == 1 || viewType == 3) {
            if (ActivityRunningUtils.isRunning(
                    WebActivity.webActivity)) {
                WebResulteBean resulteBean = new WebResulteBean();
                if (viewType == 3) {
                    resulteBean.setUrl(DataTools.getH5Url("/renovationPackIndex"));
                } else {
                    resulteBean.setRefresh(true);
                }
                WebActivity.startActivityClearTop(mActivity, resulteBean,
                        false);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Closes the stored instance unless it is null, destroyed or already finishing.
     */
    public static void FinishActivity() {
        if (mActivity == null) return;
        if (mActivity.isDestroyed()) return;
        if (mActivity.isFinishing()) return;
        mActivity.finish();
    }
}
