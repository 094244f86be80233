/*
 * Connects StoreTaskDetail2Activity's annotated fields to views in its layout and sends clicks on
 * the four action buttons and the back icon to OnViewClick. The constructor looks up each view by
 * id, casts it to the field's type and keeps the clickable views so unbind can detach their
 * listeners later. unbind clears the fields and listeners once, and a second call throws.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class StoreTaskDetail2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreTaskDetail2Activity target;

  private View viewClickCuiDan;

  private View viewClickChangExcuPerson;

  private View viewUpdateTaskStatus;

  private View viewCancelTask;

  private View viewBack;

  @UiThread
  public StoreTaskDetail2Activity_ViewBinding(StoreTaskDetail2Activity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTaskDetail2Activity_ViewBinding(final StoreTaskDetail2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws at bind time, and the description string names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ClickCuiDan, "field 'ClickCuiDan' and method 'OnViewClick'");
    target.ClickCuiDan = Utils.castView(view, R.id.ClickCuiDan, "field 'ClickCuiDan'", TextView.class);
    viewClickCuiDan = view;
    // The debouncing listener drops further clicks on any bound view until the current click has
    // been handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ClickChangExcuPerson, "field 'ClickChangExcuPerson' and method 'OnViewClick'");
    target.ClickChangExcuPerson = Utils.castView(view, R.id.ClickChangExcuPerson, "field 'ClickChangExcuPerson'", TextView.class);
    viewClickChangExcuPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.updateTaskStatus, "field 'updateTaskStatus' and method 'OnViewClick'");
    target.updateTaskStatus = Utils.castView(view, R.id.updateTaskStatus, "field 'updateTaskStatus'", TextView.class);
    viewUpdateTaskStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.CancelTask, "field 'CancelTask' and method 'OnViewClick'");
    target.CancelTask = Utils.castView(view, R.id.CancelTask, "field 'CancelTask'", TextView.class);
    viewCancelTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });

    // bottom takes no clicks and is bound only so initViews can hide it.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);

    // The back icon has no field and is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreTaskDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.ClickCuiDan = null;
    target.ClickChangExcuPerson = null;
    target.updateTaskStatus = null;
    target.CancelTask = null;
    target.bottom = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewClickCuiDan.setOnClickListener(null);
    viewClickCuiDan = null;
    viewClickChangExcuPerson.setOnClickListener(null);
    viewClickChangExcuPerson = null;
    viewUpdateTaskStatus.setOnClickListener(null);
    viewUpdateTaskStatus = null;
    viewCancelTask.setOnClickListener(null);
    viewCancelTask = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base class clears its own bindings last, after this class's fields are gone.
    super.unbind();
  }
}
