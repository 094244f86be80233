/*
 * Shows the payment breakdown of one order. Customer details from the launching Intent's extras
 * fill the header at once. updateViews then asks SumOfMoneyPresenter for the order named by ordid,
 * and the presenter answers through setDatas or setError. setDatas overwrites the header with the
 * server's customer data, writes each amount to its ¥ line and hands the received-payment items to
 * the adapter; a null bean turns the empty view into a retry prompt. The stored entity backs the
 * customer-name click, while the phone click dials the displayed number only after
 * READ_PHONE_STATE is granted.
 */
package velmerex.crm3.activity.sales_moudel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.SumOfMoneyAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.SumOfMoneyEntity;
import velmerex.crm3.bean.SumOnMoneyDetailEntity;
import velmerex.crm3.presenter.sales_moudel.ISumOfMoneyView;
import velmerex.crm3.presenter.sales_moudel.SumOfMoneyPresenter;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.Toast;

/**
 * 描述：款项信息Activity
 */

public class SumOfMoneyActivity extends BaseActivity<SumOfMoneyPresenter> implements ISumOfMoneyView {

    @BindView(R.id.txt_orderno)
    TextView txt_orderno;
    @BindView(R.id.txt_customer)
    TextView txt_customer;
    @BindView(R.id.txt_customerphone)
    TextView txt_customerphone;
    @BindView(R.id.txt_customeradress)
    TextView txt_customeradress;
    @BindView(R.id.txt_yingshoujine)
    TextView txt_yingshoujine;
    @BindView(R.id.txt_daikuan)
    TextView txt_daikuan;
    @BindView(R.id.txt_jiashouyunfei)
    TextView txt_jiashouyunfei;
    @BindView(R.id.txt_zhengdanzhekou)
    TextView txt_zhengdanzhekou;
    @BindView(R.id.txt_jiashoushuijin)
    TextView txt_jiashoushuijin;
    @BindView(R.id.txt_shangjiaweiyuejin)
    TextView txt_shangjiaweiyuejin;
    @BindView(R.id.txt_jiajifei)
    TextView txt_jiajifei;
    @BindView(R.id.txt_yishoujine)
    TextView txt_yishoujine;
    @BindView(R.id.rv_shoukuanDetail)
    RecyclerView rv_shoukuanDetail;
    @BindView(R.id.txt_daishoujine)
    TextView txt_daishoujine;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.img_huaxiang)
    ImageView img_huaxiang;


    /**
     * Created in initPresenter with this activity as its view, so getData results come back
     * through setDatas or setError.
     */
    SumOfMoneyPresenter presenter;
    SumOfMoneyAdpter adpter;
    GridLayoutManager manager;
    /**
     * Given to the adapter in initViews; setDatas replaces this reference, so the new list is
     * passed to the adapter explicitly instead of relying on the original instance.
     */
    List<SumOnMoneyDetailEntity> moneyDetails;
    /**
     * Read from the extras in initViews and reused unchanged by every load, including the retry
     * button's lambda.
     */
    private String ordid = "";
    /**
     * Last bean passed to setDatas; it stays null until a load succeeds, which is why the customer
     * click checks it first.
     */
    SumOfMoneyEntity entity;
    private boolean isCrm4 = false;

    @Override
    protected void initPresenter() {
        presenter = new SumOfMoneyPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sumofmoney;
    }

    @Override
    protected void initViews() {
        setHead(true, "款项信息", "");
        isCrm4 = AppInscape.getInstance().isCrm4();
        // Expects the bundle built by toActivity; a missing key turns into the text "null",
        // because "" + null concatenates to "null".
        Bundle bundle = this.getIntent().getExtras();
        txt_customer.setText("" + bundle.getString("customer"));
        txt_customerphone.setText("" + bundle.getString("customerphone"));
        txt_customeradress.setText("" + bundle.getString("customeradress"));
        ordid = bundle.getString("ordid");
        // A grid with a span count of 1 lays the payment rows out as a single vertical column.
        manager = new GridLayoutManager(this, 1);
        rv_shoukuanDetail.setLayoutManager(manager);
        moneyDetails = new ArrayList<>();
        adpter = new SumOfMoneyAdpter(this, moneyDetails);
        rv_shoukuanDetail.setAdapter(adpter);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(ordid);
        // Puts the empty view in its loading state until the presenter calls back.
        emptyView.show(true);
    }

    @Override
    public void setDatas(SumOfMoneyEntity bean, String msg) {
        entity = bean;
        if (bean != null) {
            emptyView.hide();
            // With a build name "B1" and customer name "Lee", this shows "B1-Lee"; without a build
            // name, only the customer name appears.
            txt_customer.setText((bean.getBuildName() == null ? "" : (bean.getBuildName() + "-")) + bean.getcName());
            txt_customerphone.setText(bean.getMobile() == null ? "" : ("" + bean.getMobile()));
            txt_orderno.setText(bean.getOrdNo());
            // Amounts arrive as strings. Double.parseDouble throws on null or non-numeric text, so
            // one bad field stops every line after it from being filled.
            txt_yingshoujine.setText("¥ " + ComTools.big2(Double.parseDouble(bean.getReceivableAmt())));
            // The sign of each line is fixed in the label rather than taken from the value: goods,
            // fare, tax and urgent fee are shown with "+", while rebate and break amount are shown
            // with "-".
            txt_daikuan.setText("+ ¥ " + ComTools.big2(Double.parseDouble(bean.getGoodsAmt())));
            txt_jiashouyunfei.setText("+ ¥ " + ComTools.big2(Double.parseDouble(bean.getFare())));
            txt_zhengdanzhekou.setText("- ¥ " + ComTools.big2(Double.parseDouble(bean.getTotalRebate())));
            txt_jiashoushuijin.setText("+ ¥ " + ComTools.big2(Double.parseDouble(bean.getTaxAmt())));
            txt_shangjiaweiyuejin.setText("- ¥ " + ComTools.big2(Double.parseDouble(bean.getBreakAmt())));
            txt_jiajifei.setText("+ ¥ " + ComTools.big2(Double.parseDouble(bean.getUrgentAmt())));
            txt_yishoujine.setText("¥ " + ComTools.big2(Double.parseDouble(bean.getReceivedAmt())));
            txt_daishoujine.setText("¥ " + ComTools.big2(Double.parseDouble(bean.getUnReceiveAmt())));
            // A null item list leaves whatever rows the adapter already shows.
            if (bean.getReceivedAmtItem() != null) {
                moneyDetails = bean.getReceivedAmtItem();
                adpter.notifyDataSetChanged(moneyDetails);
            }
        } else {
            // The retry button calls getData again with the same ordid; the view is not switched
            // back to its loading state first.
            emptyView.show(false, msg, null, "点击重试", v -> presenter.getData(ordid));
        }

    }

    @Override
    public void setError(String msg) {
        // This error state offers no retry button, unlike the null-bean case in setDatas.
        emptyView.show(msg, "");
    }

    @OnClick({R.id.txt_customer, R.id.txt_customerphone,R.id.img_huaxiang})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.txt_customer:
                // DoubleClickU is checked per view id, so rapid repeat taps on the name open only
                // one detail screen.
                if (entity != null && !DoubleClickU.isFastDoubleClick(R.id.txt_customer)) {

                    IntentStartActivityUtils.startCustomerDetailActivity(this, entity.getCstID(), entity.getMobile(), entity.getcName(), entity.getBuildName(), false);

                }
                break;
            case R.id.txt_customerphone:
                if (!DoubleClickU.isFastDoubleClick(R.id.txt_customerphone)) {
                    // Uses the number as displayed, which may come from the extras or from the
                    // server's mobile field, so isPhoneLegal filters out empty or "null" text.
                    String phone = txt_customerphone.getText().toString();
                    if (ComTools.isPhoneLegal(phone)) {
                        PermissionsCheckUtil.requestPermission(this, new PermissionListener() {
                            @RequiresApi(api = 23)
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                // Only the first phone account handle is used to place the call;
                                // an empty list means no SIM can dial.
                                List<PhoneAccountHandle> phoneAccountHandleList = ComTools.isMultiSim(SumOfMoneyActivity.this);
                                if (phoneAccountHandleList.size() == 0) {
                                    Toast.show(SumOfMoneyActivity.this, "没有可用的SIM卡", 1);
                                } else {
                                    ComTools.showCallPhoneDialog(SumOfMoneyActivity.this, phoneAccountHandleList.get(0).getId(), phone, 0);
                                }
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                Toast.show(SumOfMoneyActivity.this, "用户拒绝了电话权限", 0);
                            }
                        }, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        Toast.show(SumOfMoneyActivity.this, "手机号码格式不正确", 0);
                    }

                }
                break;
        }
    }

    /**
     * Callers must fill the bundle with customer, customerphone, customeradress and ordid, which
     * initViews reads.
     */
    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SumOfMoneyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
