/*
 * Attaches CustomerFollowFragment's recyclerView field to the view with that id on construction,
 * and on unbind nulls the field before the base binding releases its own views.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class CustomerFollowFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CustomerFollowFragment target;

  @UiThread
  public CustomerFollowFragment_ViewBinding(CustomerFollowFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerFollowFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
