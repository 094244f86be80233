/*
 * Connects SnatchPoolActivity to its layout: the constructor looks up the list view and the back
 * icon, and it routes debounced back-icon taps to onViewClicked. unbind reverses this by clearing
 * the field, detaching the listener and then calling the base unbind. A second unbind call throws,
 * because target is already null.
 */
package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class SnatchPoolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SnatchPoolActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131231687;

  @UiThread
  public SnatchPoolActivity_ViewBinding(SnatchPoolActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchPoolActivity_ViewBinding(final SnatchPoolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlvDatasList = Utils.findRequiredViewAsType(source, R.id.rlvDatasList, "field 'rlvDatasList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SnatchPoolActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDatasList = null;

    view2131231687.setOnClickListener(null);
    view2131231687 = null;

    super.unbind();
  }
}
