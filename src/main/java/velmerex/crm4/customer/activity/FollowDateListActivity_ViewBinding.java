/*
 * Binds rv_list of FollowDateListActivity by id in the given root, or in the decor view for the
 * one-argument constructor. unbind nulls the field and then lets the base binding clear its own
 * views.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class FollowDateListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FollowDateListActivity target;

  @UiThread
  public FollowDateListActivity_ViewBinding(FollowDateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDateListActivity_ViewBinding(FollowDateListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowDateListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    super.unbind();
  }
}
