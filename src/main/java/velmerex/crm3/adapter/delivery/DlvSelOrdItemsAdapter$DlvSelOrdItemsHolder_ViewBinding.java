/*
 * Binds the status icon and two text views of an order-item row to its holder, and clears them
 * again. The constructor looks up each view by id in the row and stores it in the holder's fields.
 * unbind() nulls those fields and the target, so a second call throws IllegalStateException.
 */
package velmerex.crm3.adapter.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DlvSelOrdItemsAdapter$DlvSelOrdItemsHolder_ViewBinding implements Unbinder {
  private DlvSelOrdItemsAdapter.DlvSelOrdItemsHolder target;

  @UiThread
  public DlvSelOrdItemsAdapter$DlvSelOrdItemsHolder_ViewBinding(DlvSelOrdItemsAdapter.DlvSelOrdItemsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the row or
    // the view has another type.
    target.imf_status = Utils.findRequiredViewAsType(source, R.id.imf_status, "field 'imf_status'", ImageView.class);
    target.tvf_pageinfo = Utils.findRequiredViewAsType(source, R.id.tvf_pageinfo, "field 'tvf_pageinfo'", TextView.class);
    target.tvf_inventory = Utils.findRequiredViewAsType(source, R.id.tvf_inventory, "field 'tvf_inventory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DlvSelOrdItemsAdapter.DlvSelOrdItemsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imf_status = null;
    target.tvf_pageinfo = null;
    target.tvf_inventory = null;
  }
}
