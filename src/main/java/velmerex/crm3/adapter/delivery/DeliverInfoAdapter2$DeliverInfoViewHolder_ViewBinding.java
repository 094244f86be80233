/*
 * Binds the bag-number, description and order-number text views of an install-task delivery row
 * holder from the row view, and releases them in unbind. Each lookup fails when the layout lacks
 * the id. A second unbind call throws.
 */
package velmerex.crm3.adapter.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DeliverInfoAdapter2$DeliverInfoViewHolder_ViewBinding implements Unbinder {
  private DeliverInfoAdapter2.DeliverInfoViewHolder target;

  @UiThread
  public DeliverInfoAdapter2$DeliverInfoViewHolder_ViewBinding(
      DeliverInfoAdapter2.DeliverInfoViewHolder target, View source) {
    this.target = target;

    target.tvBagNo = Utils.findRequiredViewAsType(source, R.id.tv_bag_no, "field 'tvBagNo'", TextView.class);
    target.tvBagDecription = Utils.findRequiredViewAsType(source, R.id.tv_bag_decription, "field 'tvBagDecription'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverInfoAdapter2.DeliverInfoViewHolder target = this.target;
    // The null check works because target is cleared before the fields, so calling unbind twice is
    // reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBagNo = null;
    target.tvBagDecription = null;
    target.tvOrderNo = null;
  }
}
