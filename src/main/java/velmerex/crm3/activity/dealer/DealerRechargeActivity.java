/*
 * Lets a dealer top up an account by picking one payment type from a list the presenter loads and
 * paying the amount in the input field. initPresenter asks for the pay types, and setPayTypeList
 * fills the adapter and pre-selects the first one. onClick keeps at most one type checked and
 * enables the pay button only when the amount parses above zero. The pay button sends type "5"
 * through rechargeByAgriculturalBank and every other type through requestRecharge. setSuccessToPay
 * stores the token and order number and opens the bank app, whose callback sets isPayed so that
 * the next onResume queries the result once; result and failure callbacks all end in creatDialog.
 */
package velmerex.crm3.activity.dealer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.dealer.DealerRechargeBankAdapter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Dealer.DealerRechargeBankBean;
import velmerex.crm3.bean.Dealer.PayresultEntity;
import velmerex.crm3.presenter.dealer.DealerRechargePresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.ExpandEditText;
import velmerex.crm3.tools.PayUtils;
import velmerex.update.ActivityUtils;
import velmerex.update.CustomDialog;

public class DealerRechargeActivity extends BaseActivity<DealerRechargePresenter> implements View.OnClickListener {
    @BindView(R.id.et_moneyInput) ExpandEditText et_moneyInput;
    @BindView(R.id.btn_pay) Button btn_pay;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private Activity mActivity;
    /**
     * Passed unchanged to rechargeByAgriculturalBank as the receipt code.
     */
    private String receiptCode = "CRM187";
    private String orderIds = "";

    /**
     * Set only by the bank app's abcPayed callback and reset in onResume, so each payment triggers
     * at most one result query.
     */
    private boolean isPayed;
    /**
     * Filled from "ordno" in setSuccessToPay; onResume skips the result query while it is empty.
     */
    private String payOrderno = "";
    private String payTokenid = "";
    /**
     * Never reassigned here, so type "5" always requires data with a non-empty order number.
     */
    private boolean isPayNeedOrderno = true;    //农业银行支付时订单号是否必填
    Dialog dialog;

    private double needRecharge;    //所需充值额(实数)
    private int rechargeByOrd;      //0：按额度充值  1：按订单充值
    /**
     * Order item passed through startTActivity; it can be null, and the non-bank path then sends
     * "" as the order number.
     */
    private CustomBean.DataBean.ListBean data;

    private List<DealerRechargeBankBean> beans;
    public DealerRechargeBankAdapter adapter;
    /**
     * The selected pay type, or null when none is checked; the pay button does nothing while it is
     * null.
     */
    private DealerRechargeBankBean checkedPayType;

    @Override
    protected int attachLayoutRes() { return R.layout.activity_dealer_recharge; }

    @Override
    protected void initViews() {
        setHead(true, "充值");
        mActivity = this;
        isPayed = false;

        et_moneyInput.pointCount = 2;
        et_moneyInput.setMustNumberAndPoint(true);

        // Missing extras fall back to amount-based recharge and an amount of 0.0.
        rechargeByOrd = getIntent().getIntExtra("rechargeByOrd", 0);
        needRecharge = getIntent().getDoubleExtra("needRecharge", 0.00);
        data = (CustomBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        // Prefills the amount with Double's text form, so 120.5 shows "120.5" and 100 shows
        // "100.0".
        et_moneyInput.setText(String.valueOf(needRecharge));
        if (rechargeByOrd == 1) et_moneyInput.setEnabled(false);   //“按订单充值”时，充值金额不可修改
        else et_moneyInput.setEnabled(true);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new DealerRechargeBankAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the bank app reported a payment and an order number was stored; clearing
        // both afterwards stops a repeat query on later resumes.
        if(isPayed && payOrderno.length() > 0){
            presenter.GetPayResult(mActivity, payOrderno, checkedPayType.getFpaytype());
            isPayed = false;
            payTokenid = "";
            payOrderno = "";
        }
    }

    @OnClick({ R.id.btn_pay })
    public void OnViewClick(View view) {
        if(view.getId() == R.id.btn_pay){
            if(checkedPayType == null){
                return;
            }

            // Checked after the null check, so a double tap with no type selected still returns
            // quietly without a loading dialog.
            if (NoDoubleClickUtils.isDoubleClick()) { return; }
            showLoadingDialog();
            if(checkedPayType.getFpaytype().equals("5")) {  //农业银行支付
                // Closes the loading dialog and shows a toast instead of sending a request when
                // there is no order item or its order number is "".
                if(isPayNeedOrderno && (data == null || data.getOrderNo().equals(""))){
                    closeLoadingDialog();
                    MyToast.showToast(mActivity, "充值订单号不能为空！");
                    return;
                }
                // The amount text is lower-cased before sending, and the order ID, not the order
                // number, identifies the order.
                presenter.rechargeByAgriculturalBank(mActivity, checkedPayType.getFpaytype(), et_moneyInput.getText().toString().toLowerCase(), receiptCode,
                        data.getOrdID());
            }else{
                presenter.requestRecharge(rechargeByOrd, et_moneyInput.getText().toString().toLowerCase(), data == null ? "" : data.getOrderNo(), checkedPayType.getFpaytype());   //请求线上支付
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) { }

    //初始化presenter
    @Override
    protected void initPresenter() {
        presenter = new DealerRechargePresenter(this);
        presenter.requestPayTypeList(this);   //获取支付方式
    }

    public void rechargeSucess(boolean isSucess) {
        // Status 0 means success and 1 failure; the amount is parsed again from the field, so an
        // unparsable value throws here.
        DealerPayFinshActivity.startTActivity(mActivity, isSucess ? 0:1, 2, Double.valueOf(et_moneyInput.getText().toString()), data);
    }

    //支付方式选择
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlfThisPayType) {
            // The row index comes from the view tag; tapping the checked row clears the selection
            // and disables pay, while any other row becomes the only checked one.
            int index = (Integer) view.getTag(R.id.item_id_p);
            if (beans.get(index).isChecked()) {
                beans.get(index).setChecked(false);
                checkedPayType = null;
                btn_pay.setEnabled(false);
            } else {
                for (int i = 0; i < beans.size(); i++) {
                    if (i == index) {
                        beans.get(index).setChecked(true);
                        checkedPayType = beans.get(i);

                        double payMoney = 0;
                        // Unparsable text leaves payMoney at 0, so "" or "abc" disables the button
                        // and "0.01" enables it.
                        try{ payMoney = Double.parseDouble(et_moneyInput.getText().toString().trim()); }catch (Exception e){}
                        if(payMoney <= 0) btn_pay.setEnabled(false);
                        else btn_pay.setEnabled(true);
                    } else {
                        beans.get(i).setChecked(false);
                    }
                }
            }
            adapter.notifyDataSetChanged(beans);
        }
    }

    //获取可选支付方式回调
    public void setPayTypeList(List<DealerRechargeBankBean> beans, String show) {
        // A null or empty list leaves beans and checkedPayType unset and the pay button unchanged.
        if(beans == null || beans.size() <= 0) return;

        this.beans = beans;
        // The first type is pre-selected and pay is enabled without checking the amount, unlike a
        // manual selection in onClick.
        this.beans.get(0).setChecked(true);
        checkedPayType = this.beans.get(0);
        adapter.notifyDataSetChanged(this.beans);
        btn_pay.setEnabled(true);
    }

    //线上支付
    public void setSuccessToPay(JSONObject data) {
        try {
            // On JSONException the bank app is not opened and the failure dialog is shown.
            payTokenid = CommonUtils.formatStr(data.getString("tokenid"));
            payOrderno = CommonUtils.formatStr(data.getString("ordno"));
        } catch (JSONException e) {
            e.printStackTrace();
            setFailureToPay(e.getMessage());
            return;
        }

        // isBankABCUnavaiable makes the pay button visible again; abcPayed only marks the payment,
        // and the result query waits for onResume.
        PayUtils.openABCApp(mActivity, "velmerex.crm3.activity.dealer.DealerRechargeActivity", payTokenid, new PayUtils.BankListener() {
            @Override
            public void abcPayed() {
                isPayed = true;
            }
            @Override
            public void isBankABCUnavaiable() {
                btn_pay.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setFailureToPay(String msg) {
        closeLoadingDialog();
        creatDialog(false, 0, null, msg);
    }

    //线上支付结果
    public void setSuccessPayResult(PayresultEntity data) {
        // Posted to the UI thread so this callback can be called from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
                // ifsuccess "1" gives the detailed dialog (type 4), any other non-null result
                // gives the short one, and null falls to the failure dialog with an empty message.
                if(data != null && data.getIfsuccess().equals("1")){    //本次支付成功
                    creatDialog(true, 4, data, "");
                }else{
                    creatDialog(data != null, 0, data, "");
                }
            }
        });
    }

    public void setFailurePayResult(String errmsg, String ddno) {
        closeLoadingDialog();
        creatDialog(false, 0, null, errmsg);
    }

    private void creatDialog(boolean check, int type, PayresultEntity data, String errmsg){
        // Skips the dialog when the activity is no longer running.
        if (!ActivityUtils.isRunning(mActivity)) { return; }

        // With check true the confirm button dismisses the dialog, re-enables pay and finishes the
        // activity.
        if(check){
            String msg = "";
            if(type == 4){
                msg = "订单编号：" + data.getOrderno() + "\n"
                        + "订单金额：" + getResources().getString(R.string.yuan) + CommonUtils.formatNum(data.getOrderamount()) + "\n"
                        + "下单时间：" + data.getOrderdate() + "\n"
                        + "订单状态：" + data.getIfsuccessdesc();
            }else{
                msg = "订单编号：" + data.getOrderno() + "\n"
                        + "订单状态：" + data.getIfsuccessdesc();
            }

            //显示支付结果dialog
            this.dialog = CustomDialog.createPayFailureDialog(mActivity, "支付结果", msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    btn_pay.setEnabled(true);
                    mActivity.finish();
                }
            });
        }else{
            //显示支付失败dialog
            this.dialog = CustomDialog.createPayFailureDialog(mActivity, "支付结果", "订单支付未成功" + "\n" + "提示：" + errmsg);
            // On failure the pay button is re-enabled so the user can retry, and the message is
            // logged on a separate thread.
            btn_pay.setEnabled(true);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    NLogger.e("订单支付未成功:" + errmsg);
                }
            }).start();
        }
        dialog.show();
    }

    /**
     * Puts the three extras that initViews reads back.
     */
    public static void startTActivity(Context context, CustomBean.DataBean.ListBean data, int rechargeByOrd, double needRecharge) {
        Intent intent = new Intent(context, DealerRechargeActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("rechargeByOrd", rechargeByOrd);
        intent.putExtra("needRecharge", needRecharge);
        context.startActivity(intent);
    }

}
