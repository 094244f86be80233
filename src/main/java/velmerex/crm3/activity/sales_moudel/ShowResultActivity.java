/*
 * Result screen for a submitted order, built from intent extras. start() packs the title, order
 * type, order id and number, status, message and list position into the intent. initViews reads
 * them back to set the header, the success icon, the message and the label of the look-order
 * button. The injected views come from the @BindView ids. Only the "_fastdelivery" order type
 * makes the look-order button open another screen; the return button just closes this one.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.fastdelivery.FastCheckDlvNoteActivity;
import velmerex.crm3.base.BaseActivity;

public class ShowResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_success_fail)
    ImageView iv_success_fail;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.btn_look_order)
    Button btn_look_order;
    @BindView(R.id.btn_return_order)
    Button btn_return_order;

    private String orderType = "";// 订单类型
    private String orderNo = "";// 订单号、送货单号
    /**
     * Passed on to FastCheckDlvNoteActivity when the delivery note is opened.
     */
    private String orderId;// 订单ID、送货单ID
    private int status = 1;// 成功或者失败


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_result;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String data_title = intent.getStringExtra("data_title");
        // A missing title falls back to "提示".
        setHead(true, data_title == null ? "提示" : data_title, "");
        // Only status 1 swaps in the success icon; any other value keeps the image set in the
        // layout.
        int data_type = intent.getIntExtra("data_status", 0);//1、成功 0、失败
        if (data_type == 1) {
            iv_success_fail.setImageResource(R.mipmap.ok_icoc);
        }
        String msg = intent.getStringExtra("data_msg");
        // A missing message is shown as "成功".
        tv_msg.setText(msg == null ? "成功" : msg);

        orderType = getIntent().getStringExtra("data_order_type");
        // The "_fastdelivery" order type relabels the button as a delivery-note viewer; other
        // types keep the layout's label.
        if (orderType.equals("_fastdelivery")) {
            btn_look_order.setText("查看送货单");
        }
        orderId = intent.getStringExtra("data_order_id");
        orderNo = intent.getStringExtra("data_order_no");


        btn_look_order.setOnClickListener(this);
        btn_return_order.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Starts with startActivity, not startActivityForResult, so nothing is returned to the caller.
     */
    public static void start(Activity context, String title, String orderType, String orderId, String orderNo, int status, String msg, int position) {
        Intent intent = new Intent(context, ShowResultActivity.class);
        intent.putExtra("data_title", title);
        intent.putExtra("data_order_type", orderType);
        intent.putExtra("data_order_id", orderId);
        intent.putExtra("data_order_no", orderNo);
        intent.putExtra("data_order_list_position", position);
        intent.putExtra("data_status", status);
        intent.putExtra("data_msg", msg);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look_order://查看销售单/送货单
                // For any other order type this button does nothing.
                if (orderType.equals("_fastdelivery")) {
                    // Opens the delivery note by id and number, with empty strings and -1 for the
                    // remaining arguments. This screen then finishes, so Back does not return to
                    // it.
                    FastCheckDlvNoteActivity.start(this, "", orderId, orderNo, "", "", "", -1);
                    this.finish();
                }
                break;
            case R.id.btn_return_order://返回销售单列表
                this.finish();
                break;
            default:
                break;
        }
    }
}
