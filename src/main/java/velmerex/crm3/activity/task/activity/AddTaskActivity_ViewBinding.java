/*
 * Binds the tab bar and pager of the add-task screen to the activity's fields and sends
 * back-button clicks to the activity's no-argument onViewClicked. unbind must follow the
 * constructor and may run once; it clears the two fields, removes the listener, and then unbinds
 * the base part.
 */
package velmerex.crm3.activity.task.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class AddTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private AddTaskActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back button.
   */
  private View ivBackView;

  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // iv_back has no field in the activity, so only a listener is attached and the view is stored
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddTaskActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
