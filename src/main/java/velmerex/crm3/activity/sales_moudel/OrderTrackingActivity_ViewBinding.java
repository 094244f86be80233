/*
 * Connects OrderTrackingActivity's rv_tracks and emptyView fields to the views in its layout,
 * after the parent binding has bound its own views, and clears them again on unbind.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class OrderTrackingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderTrackingActivity target;

  @UiThread
  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
    // With only the activity given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_tracks = Utils.findRequiredViewAsType(source, R.id.rv_tracks, "field 'rv_tracks'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
    OrderTrackingActivity target = this.target;
    // unbind may run only once, because the first call sets target to null. The fields are nulled
    // before the parent binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tracks = null;
    target.emptyView = null;

    super.unbind();
  }
}
