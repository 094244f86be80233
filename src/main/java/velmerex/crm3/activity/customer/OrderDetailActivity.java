/*
 * Displays one sales order's details, looked up by the orderNo extra, and can approve the order.
 * initViews reads the order number and decides whether the approve button shows. updateViews asks
 * OrderDetailPresenter for the order, and showOrderDetail fills the text views from the returned
 * bean. Tapping approve sends the ordId extra to the presenter, and success handles a JSON
 * response, closing with RESULT_OK when msgcode is 0.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.OrderDetailBean;
import velmerex.crm3.presenter.customer.orderdetail.OrderDetailPresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.NestedExpandableListView;
import velmerex.crm3.widget.stepview.HorizontalStepView;

/**
 * 销售订单详情; type 7 (销售单据审核) 时, 未审核的 (status 0) 可审核通过
 * Intent: orderNo, status, subProcess, type, ordId
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> {

    @BindView(R.id.tv_order_id) TextView tvOrderId;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_file) TextView tvFile;
    @BindView(R.id.tv_phone_number) TextView tvPhoneNumber;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.step_view) HorizontalStepView stepView;
    @BindView(R.id.tv_dagou_name) TextView tvDagouName;
    @BindView(R.id.tv_dagou_phone) TextView tvDagouPhone;
    @BindView(R.id.tv_emergent) TextView tvEmergent;
    @BindView(R.id.tv_banggou_name) TextView tvBanggouName;
    @BindView(R.id.tv_banggou_phone) TextView tvBanggouPhone;
    @BindView(R.id.tv_install_time) TextView tvInstallTime;
    @BindView(R.id.tv_serie_profile) TextView tvSerieProfile;
    @BindView(R.id.tv_beizhu) TextView tvBeizhu;
    @BindView(R.id.ll_show_more) LinearLayout llShowMore;
    @BindView(R.id.iv_arrow) ImageView ivArrow;
    @BindView(R.id.elv_procut) NestedExpandableListView elvProcut;
    @BindView(R.id.tv_need_money) TextView tvNeedMoney;
    @BindView(R.id.already_money) TextView alreadyMoney;
    @BindView(R.id.tv_weishou_money) TextView tvWeishouMoney;
    @BindView(R.id.tv_status_money) TextView tvStatusMoney;
    @BindView(R.id.tv_status_money2) TextView tvStatusMoney2;
    @BindView(R.id.tv_status_money3) TextView tvStatusMoney3;
    @BindView(R.id.tv_status_money4) TextView tvStatusMoney4;
    @BindView(R.id.tv_status_money5) TextView tvStatusMoney5;
    @BindView(R.id.tv_status_money6) TextView tvStatusMoney6;
    @BindView(R.id.tv_need_money2) TextView tvNeedMoney2;
    @BindView(R.id.sv_view) ScrollView sv_view;
    @BindView(R.id.Ly_bottomMoney) LinearLayout LybottomMoney;
    @BindView(R.id.tv_receipt) TextView tvReceipt;
    @BindView(R.id.btn_order_detail_status) Button btn_status;
    @BindView(R.id.tv_pingsresone) TextView tvPsReseon;

    /**
     * This is set once in initViews, and every detail request and the receipt screen use it.
     */
    private String orderNo;

    /**
     * status, type and ordId are read back with getIntExtra, so they must be sent as ints. A value
     * of another type reads as the default.
     */
    public static void start(String orderNo, Context context, int status, String subProcess, int type, int ordId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("status", status);
        intent.putExtra("subProcess", subProcess);
        intent.putExtra("type", type);
        intent.putExtra("ordId", ordId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "订单详情");
        orderNo = getIntent().getStringExtra("orderNo");
        // The approve button shows only when type is 7 and status is 0. A missing extra reads as
        // 0, so a missing status counts as 0 while a missing type hides the button. Type 7 with
        // status 1 also hides it.
        btn_status.setVisibility(getIntent().getIntExtra("type", 0) == 7 && getIntent().getIntExtra("status", 0) == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getOrderDetail(orderNo);
    }

    public void showOrderDetail(OrderDetailBean bean) {
        OrderDetailBean.DataBean data = bean.getData();
        tvOrderId.setText(data.getOrderNo());
        tvStatus.setText(data.getStatusName());
        tvName.setText(data.getCustomerName());
        tvPhoneNumber.setText(data.getCustomerPhone());
        tvLocation.setText(data.getAddress());
        tvDagouName.setText(data.getGuideName());
        tvDagouPhone.setText(data.getGuidePhone());
        tvBanggouName.setText(data.getAssistName());
        tvBanggouPhone.setText(data.getAssistPhone());
        tvInstallTime.setText(data.getInstallDate());
        tvSerieProfile.setText(data.getSeriesName());
        tvBeizhu.setText(data.getRemark());
        tvPsReseon.setText(data.getAuditReason());
        // Each amount is turned into a string by concatenation before CommonUtils.getExactStrNum
        // formats it.
        tvNeedMoney.setText(CommonUtils.getExactStrNum(data.getOrderAmount() + ""));
        alreadyMoney.setText(CommonUtils.getExactStrNum(data.getReceivedAmount() + ""));
        // The outstanding amount is computed here: an order of 5000 with 3200 received shows 1800.
        tvWeishouMoney.setText(CommonUtils.getExactStrNum((data.getOrderAmount() - data.getReceivedAmount()) + ""));
    }

    /** 审核结果 (2035) */
    public void success(int requestCode, JSONObject response) {
        // The message is shown whatever the outcome. Only msgcode 0 sets RESULT_OK and closes, and
        // a response without msgcode reads as -1, which keeps the screen open.
        MyToast.showToast(this, response.optString("msg"));
        if (response.optInt("msgcode", -1) == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * One handler serves four ids, told apart by view id. ll_more has no field and is bound only
     * for this click.
     */
    @OnClick({R.id.tv_phone_number, R.id.tv_receipt, R.id.btn_order_detail_status, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_number:
                CommonUtils.callPhone(tvPhoneNumber.getText().toString(), this);
                break;
            case R.id.tv_receipt:
                ReceiveMoneyActivity.start(orderNo, this);
                break;
            case R.id.btn_order_detail_status:
                // A missing ordId extra sends 0.
                presenter.approve(getIntent().getIntExtra("ordId", 0), 1);
                break;
            case R.id.ll_more:
                // This toggles the extra section. A hidden section becomes visible and the arrow
                // turns 180 degrees; a visible one becomes GONE and the arrow resets.
                boolean show = llShowMore.getVisibility() != View.VISIBLE;
                llShowMore.setVisibility(show ? View.VISIBLE : View.GONE);
                ivArrow.setRotation(show ? 180 : 0);
                break;
        }
    }
}
