/*
 * Binds the single RecyclerView of Crm4OrderTrackingActivity by id on construction and clears it
 * on unbind, which may run only once and then lets the base class release its own bindings.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class Crm4OrderTrackingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4OrderTrackingActivity target;

  @UiThread
  public Crm4OrderTrackingActivity_ViewBinding(Crm4OrderTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4OrderTrackingActivity_ViewBinding(Crm4OrderTrackingActivity target, View source) {
    super(target, source);

    this.target = target;

    // The layout id recyclerView_detail must exist and be a RecyclerView, otherwise binding
    // throws.
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail, "field 'recyclerViewDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Crm4OrderTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDetail = null;

    super.unbind();
  }
}
