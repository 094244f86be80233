/*
 * Binds NotiRefundOrderDetailActivity's nine TextView fields to their layout views by id and
 * clears them again in unbind. There are no click handlers to connect.
 */
package velmerex.main.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class NotiRefundOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotiRefundOrderDetailActivity target;

  @UiThread
  public NotiRefundOrderDetailActivity_ViewBinding(NotiRefundOrderDetailActivity target) {
    // The single-argument form searches the activity's window decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotiRefundOrderDetailActivity_ViewBinding(NotiRefundOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, instead of leaving
    // the field null.
    target.tvRefundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refundOrderNO, "field 'tvRefundOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderOrgin = Utils.findRequiredViewAsType(source, R.id.tv_orderOrgin, "field 'tvOrderOrgin'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_payMode, "field 'tvPayMode'", TextView.class);
    target.tvReconStatus = Utils.findRequiredViewAsType(source, R.id.tv_reconStatus, "field 'tvReconStatus'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    NotiRefundOrderDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbinding.
    target.tvRefundOrderNo = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOrderOrgin = null;
    target.tvPayMode = null;
    target.tvReconStatus = null;
    target.tvNote = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
