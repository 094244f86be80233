/*
 * ButterKnife binding for WaitingTaskFragment: the constructor looks up recyclerView in the
 * inflated view, and unbind nulls it, failing if called twice.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class WaitingTaskFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WaitingTaskFragment target;

  @UiThread
  public WaitingTaskFragment_ViewBinding(WaitingTaskFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws naming the field if the layout lacks recycler_view or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitingTaskFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
