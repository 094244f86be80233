/*
 * Binds ActivityInfoActivity's recyclerView and emptyView fields to views found by id, and routes
 * clicks on bt_title_right to its OnViewClick method. unbind clears those fields and the click
 * listener, and it can run only once per binding.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ActivityInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityInfoActivity target;

  private View view7f080095;

  @UiThread
  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target) {
    // With only the activity given, its window's decor view is the root that the views are looked
    // up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInfoActivity_ViewBinding(final ActivityInfoActivity target, View source) {
    // The base binding runs first, so the fields declared in BaseActivity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
    view7f080095 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before it
    // calls OnViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityInfoActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    // Removing the listener drops the click callback's reference to the activity.
    view7f080095.setOnClickListener(null);
    view7f080095 = null;

    super.unbind();
  }
}
