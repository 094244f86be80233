/*
 * Shows an order number and a 140dp-square QR code built from that number, so the order can be
 * scanned for payment collection. The static toActivity puts the number in the "orderNo" extra,
 * and initViews reads it back from that extra. The screen therefore depends on being opened
 * through toActivity. The presenter and refresh hooks are left empty.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm3.tools.EncodingUtils;

public class PaymentQRcodeActivity extends BaseActivity {

    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;

    private String orderNO;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_payment_qrcode;
    }

    @Override
    protected void initViews() {

        setHead(true, "收款详情");

        // A missing extra gives null here, which string concatenation renders as "null" in both
        // the label and the QR payload.
        orderNO = getIntent().getStringExtra("orderNo");
        tvOrderNo.setText("订单号：" + orderNO);
        // 创建二维码并显示，sf_action=gathering;oribillno=预约单号
        Bitmap mBitmap = EncodingUtils.createQRCode("sf_action=gathering;oribillno=" + orderNO
                , DensityUtils.dp2px(this, 140), DensityUtils.dp2px(this, 140), null);
        ivQrCode.setImageBitmap(mBitmap);

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Entry point for this screen; the extra key written here must match the key read in
     * initViews.
     */
    public static void toActivity(Context context, String orderNo) {
        Intent  intent = new Intent(context, PaymentQRcodeActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

}
