/*
 * Binds the payment QR screen's order-number label and QR image to their layout views when
 * constructed, on top of the base activity's bindings. unbind clears both fields and then the base
 * bindings.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class PaymentQRcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentQRcodeActivity target;

  @UiThread
  public PaymentQRcodeActivity_ViewBinding(PaymentQRcodeActivity target) {
    // Searches for the bound ids under the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentQRcodeActivity_ViewBinding(PaymentQRcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentQRcodeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.ivQrCode = null;

    super.unbind();
  }
}
