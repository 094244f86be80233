/*
 * Looks up the five TextViews of a ReceiveMoneViewHolder by id when it is constructed and assigns
 * them to the holder's fields; unbind clears its own reference and those fields. Each lookup fails
 * during construction if its view is missing or has another type. The quoted field name identifies
 * which one failed.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class ReceiveMoneyAdapter$ReceiveMoneViewHolder_ViewBinding implements Unbinder {
  private ReceiveMoneyAdapter.ReceiveMoneViewHolder target;

  @UiThread
  public ReceiveMoneyAdapter$ReceiveMoneViewHolder_ViewBinding(
      ReceiveMoneyAdapter.ReceiveMoneViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvReceiverMoney = Utils.findRequiredViewAsType(source, R.id.tv_receiver_money, "field 'tvReceiverMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveMoneyAdapter.ReceiveMoneViewHolder target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvOrderNo = null;
    target.tvReceiverMoney = null;
    target.tvPayType = null;
    target.tvReceiver = null;
  }
}
