/*
 * Shows the details of one refund order opened from a message. toActivity passes the message item
 * as the "data" extra, initViews reads it back, and initPresenter requests the refund detail for
 * that item's getVal value. A successful reply replaces refundDetailBean and calls updateViews to
 * fill the text views. A rejected or failed reply shows a toast instead.
 */
package velmerex.main.message.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.MessageBean;
import velmerex.crm3.bean.Notification.RefundDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;

public class NotiRefundOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_refundOrderNO)
    TextView tvRefundOrderNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_orderOrgin)
    TextView tvOrderOrgin;
    @BindView(R.id.tv_payMode)
    TextView tvPayMode;
    @BindView(R.id.tv_reconStatus)
    TextView tvReconStatus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    private MessageBean.DataBean.ListBean messageBean;
    /**
     * Starts as an empty bean, so updateViews has an object to read before any reply arrives.
     */
    private RefundDetailBean refundDetailBean = new RefundDetailBean();
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_noti_refund_order_detail;
    }

    @Override
    protected void initViews() {
        setHead(true,"退款单");
        // initPresenter reads this field for the request, so the extra must already be loaded when
        // it runs.
        messageBean = (MessageBean.DataBean.ListBean) this.getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initPresenter() {
        showLoadingDialog();
        Request.requestRefundOrderDetail(this, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int statusCode, JSONObject response) {
                closeLoadingDialog();
                try {
                    Gson gson = new Gson();
                    // A msgcode of 0 means the "data" string holds the detail JSON; any other code
                    // shows that same string as the toast text.
                    if (response.getInt("msgcode") == 0) {
                        refundDetailBean = gson.fromJson(response.getString("data"),RefundDetailBean.class);
                        updateViews(true);
                    }else{
                        MyToast.showToast(NotiRefundOrderDetailActivity.this,response.getString("data"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged: the loading dialog is already closed and
                    // the views keep their previous content.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int statusCode, int errorNo, Header[] headers, Throwable
                    error, JSONObject object) {
                closeLoadingDialog();
                // The failure toast shows the raw error JSON object as its text.
                MyToast.showToast(NotiRefundOrderDetailActivity.this,object.toString());
            }
        }, messageBean.getVal());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        tvRefundOrderNo.setText(refundDetailBean.getRefundNo());
        // An empty or null refund date shows a blank time rather than being passed to DateTool.
        tvTime.setText(TextUtils.isEmpty(refundDetailBean.getRefundDate()) ? "" : DateTool.getTimespanString(refundDetailBean.getRefundDate()));
        // The amount is prefixed with the yen sign, so an amount whose string form is 12.5
        // displays as ¥12.5.
        tvMoney.setText("\u00a5" + String.valueOf(refundDetailBean.getRefundAmt()));
        // The getBuildName and getcName values are each passed through CommonUtils.formatStr and
        // then joined with a hyphen.
        tvName.setText(CommonUtils.formatStr(refundDetailBean.getBuildName()) + "-" + CommonUtils.formatStr(refundDetailBean.getcName()));
        tvPhone.setText(refundDetailBean.getMobile());
        // The getRefundFromDesc and getOriBillNo values are concatenated with no separator between
        // them.
        tvOrderOrgin.setText(CommonUtils.formatStr(refundDetailBean.getRefundFromDesc()) + CommonUtils.formatStr(refundDetailBean.getOriBillNo()));
        tvPayMode.setText(refundDetailBean.getPmName());
        tvReconStatus.setText(refundDetailBean.getIfCheckDesc());
        tvNote.setText(refundDetailBean.getRemark());
    }

    public static void toActivity(Context context,MessageBean.DataBean.ListBean messageBean){
        Intent intent = new Intent(context, NotiRefundOrderDetailActivity.class);
        // The key "data" must match the key used in initViews, which reads the item back as a
        // Serializable extra.
        intent.putExtra("data",messageBean);
        context.startActivity(intent);
    }
}
