/*
 * Binds the three text views of a delivery-info row holder by looking up each id in the row view,
 * and clears them again in unbind. Each lookup fails if the layout lacks that id, so
 * item_deliver_info must contain all three. Unbind can run only once per binding.
 */
package velmerex.crm3.adapter.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DeliverInfoAdapter$DeliverInfoViewHolder_ViewBinding implements Unbinder {
  private DeliverInfoAdapter.DeliverInfoViewHolder target;

  @UiThread
  public DeliverInfoAdapter$DeliverInfoViewHolder_ViewBinding(
      DeliverInfoAdapter.DeliverInfoViewHolder target, View source) {
    this.target = target;

    target.tvBagNo = Utils.findRequiredViewAsType(source, R.id.tv_bag_no, "field 'tvBagNo'", TextView.class);
    target.tvBagDecription = Utils.findRequiredViewAsType(source, R.id.tv_bag_decription, "field 'tvBagDecription'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverInfoAdapter.DeliverInfoViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here instead of
    // touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBagNo = null;
    target.tvBagDecription = null;
    target.tvOrderNo = null;
  }
}
