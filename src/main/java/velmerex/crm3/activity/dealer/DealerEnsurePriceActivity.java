/*
 * Shows one dealer order read-only and lets the user confirm its quote. start packs three extras,
 * but initViews reads only orderNo. initPresenter builds the presenter and asks it for the order
 * detail, and showOrderDetail fills the views from an OrderDetailBean. Every click goes through
 * onViewClicked, and the confirm action of its dialog calls the presenter with the same orderNo.
 */
package velmerex.crm3.activity.dealer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import butterknife.BindView;
import butterknife.OnClick;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.OrderDetailBean;
import velmerex.crm3.presenter.dealer.DealerEmsurePricePresenter;
import velmerex.crm3.widget.NestedExpandableListView;
import velmerex.crm3.widget.stepview.HorizontalStepView;

/**
 * 经销商-确认报价：显示订单（客户、导购、帮购、安装时间、金额），确认报价后关闭。
 * extras：orderNo、status、subProcess（客户阶段）。
 */
public class DealerEnsurePriceActivity extends BaseActivity<DealerEmsurePricePresenter> {
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.Ly_FeeListMoney)
    LinearLayout Ly_FeeListMoney;
    @BindView(R.id.tv_product_hastaxmoney)
    TextView tvproduct_hastax_money;
    @BindView(R.id.tv_product_nohastaxmoney)
    TextView tvproduct_notax_money;
    @BindView(R.id.tv_total_taxMoney)
    TextView tvtotal_taxMoney;
    @BindView(R.id.tv_float_money)
    TextView tvfloat_money;
    @BindView(R.id.tv_orderbargain_money)
    TextView tvorderbargain_money;
    @BindView(R.id.tv_total_discountMoney)
    TextView tvtotal_discountMoney;
    @BindView(R.id.tv_total_discountReta)
    TextView tvtotal_discountReta;
    @BindView(R.id.tv_need_paymoney)
    TextView tv_need_paymoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_dagou_name)
    TextView tvDagouName;
    @BindView(R.id.tv_dagou_phone)
    TextView tvDagouPhone;
    @BindView(R.id.tv_emergent)
    TextView tvEmergent;
    @BindView(R.id.tv_banggou_name)
    TextView tvBanggouName;
    @BindView(R.id.tv_banggou_phone)
    TextView tvBanggouPhone;
    @BindView(R.id.tv_install_time)
    TextView tvInstallTime;
    @BindView(R.id.tv_serie_profile)
    TextView tvSerieProfile;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.elv_procut)
    NestedExpandableListView elvProcut;
    @BindView(R.id.sv_view)
    ScrollView sv_view;

    /**
     * Read once in initViews and reused for both the detail request and the confirm request, so it
     * must be set before initPresenter runs.
     */
    private String orderNo;

    /**
     * status goes in as an int and subProcess as a String, so a reader must use getIntExtra and
     * getStringExtra to match these types.
     */
    public static void start(String orderNo, Context context, int status, String subProcess) {
        Intent intent = new Intent(context, DealerEnsurePriceActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("status", status);
        intent.putExtra("subProcess", subProcess);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_ensure_price;
    }

    @Override
    protected void initViews() {
        setHead(true, "确认报价");
        orderNo = getIntent().getStringExtra("orderNo");
        // The extra section starts hidden; the ll_more click below toggles it.
        llShowMore.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        presenter = new DealerEmsurePricePresenter(this);
        // The detail request goes out as soon as the presenter exists; updateViews does nothing,
        // so this is the only load in this class.
        presenter.getOrderDetail(orderNo);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * bean must be non-null because getData is called on it at once; a null data returns early and
     * leaves every view as it was.
     */
    public void showOrderDetail(OrderDetailBean bean) {
        OrderDetailBean.DataBean data = bean.getData();
        if (data == null) return;
        tvName.setText(data.getCustomerName());
        tvFile.setText(data.getOrderNo());
        tvPhoneNumber.setText(data.getCustomerPhone());
        tvLocation.setText(data.getAddress());
        tvDagouName.setText(data.getGuideName());
        tvDagouPhone.setText(data.getGuidePhone());
        tvBanggouName.setText(data.getAssistName());
        tvBanggouPhone.setText(data.getAssistPhone());
        tvInstallTime.setText(data.getInstallDate());
        tvSerieProfile.setText(data.getSeriesName());
        tvBeizhu.setText(data.getRemark());
        tvEmergent.setText(data.getStatusName());
        // The with-tax product view shows the full order amount, with nothing subtracted.
        tvproduct_hastax_money.setText(String.valueOf(data.getOrderAmount()));
        // The amount still to pay is the order amount minus the received amount: an order of 5000
        // with 2000 received shows 3000.
        tv_need_paymoney.setText(String.valueOf(data.getOrderAmount() - data.getReceivedAmount()));
    }

    @OnClick({R.id.tv_phone_number, R.id.ll_more, R.id.iv_back, R.id.tv_ensurePrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone_number:
                // ACTION_DIAL opens the dialer with the shown text filled in as the number and
                // does not place the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhoneNumber.getText())));
                break;
            case R.id.ll_more:
                // Any state other than VISIBLE means the section is shown next; visibility and
                // label are set from the same flag, so the two always flip together.
                boolean show = llShowMore.getVisibility() != View.VISIBLE;
                llShowMore.setVisibility(show ? View.VISIBLE : View.GONE);
                tv_show_more.setText(show ? "收起" : "查看更多");
                break;
            case R.id.tv_ensurePrice:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("确认该订单的报价吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确认", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Sent only from the confirm action, after its dialog is
                                // dismissed; the cancel action only closes the dialog.
                                presenter.requestEnsurePrice(orderNo, 1, "");
                            }
                        })
                        .show();
                break;
        }
    }
}
