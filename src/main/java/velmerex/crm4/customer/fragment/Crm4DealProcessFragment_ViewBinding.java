/*
 * Fills Crm4DealProcessFragment's five view fields from its inflated layout and clears them on
 * unbind. Each id must exist under source with the given class, or construction throws. unbind may
 * run only once.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;

public class Crm4DealProcessFragment_ViewBinding implements Unbinder {
  private Crm4DealProcessFragment target;

  @UiThread
  public Crm4DealProcessFragment_ViewBinding(Crm4DealProcessFragment target, View source) {
    this.target = target;

    target.ll_orders = Utils.findRequiredViewAsType(source, R.id.ll_orders, "field 'll_orders'", LinearLayout.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerViewOrder'", RecyclerView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail, "field 'recyclerViewDetail'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4DealProcessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member before clearing makes a second unbind fail at the check above.
    this.target = null;

    // After this, the fragment's success handler finds emptyView null and returns early.
    target.ll_orders = null;
    target.recyclerViewOrder = null;
    target.recyclerViewDetail = null;
    target.tvNull = null;
    target.emptyView = null;
  }
}
