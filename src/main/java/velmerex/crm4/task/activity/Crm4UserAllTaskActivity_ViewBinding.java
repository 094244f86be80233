/*
 * Connects the task-list activity to its layout: it fills the activity's view fields and routes
 * clicks, then undoes both on unbind. Construction looks up each required view by resource id
 * under a source root and casts it to the field's type. Seven clickable views are also kept in
 * private fields so unbind can detach their listeners. Every click goes to the activity's single
 * onViewClicked, which has to tell the views apart by the clicked view. The base binding is set up
 * first and torn down last.
 */
package velmerex.crm4.task.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.task.views.TaskFilterPopupView;

public class Crm4UserAllTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4UserAllTaskActivity target;

  /**
   * Holds the clickable views only so unbind can remove their listeners. Two of them, the ll_down
   * and ll_select_status views, are also assigned to activity fields; the other five have no
   * field.
   */
  private View viewLlDown;

  private View viewLlSelectStatus;

  private View viewIvBack;

  private View viewLlTaskTitle;

  private View viewLlSelectTime;

  private View viewLlSelectType;

  private View viewFabAddtask;

  @UiThread
  public Crm4UserAllTaskActivity_ViewBinding(Crm4UserAllTaskActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4UserAllTaskActivity_ViewBinding(final Crm4UserAllTaskActivity target, View source) {
    // The base class binds its own fields before this class binds the rest, and unbind reverses
    // that order.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. So a layout
    // missing any of these views fails at construction instead of later with a null field.
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", NjSearchView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type_m, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status_m, "field 'tv_status'", TextView.class);
    target.ns_tasklist = Utils.findRequiredViewAsType(source, R.id.ns_customlist, "field 'ns_tasklist'", NestedScrollView.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_tasklist, "field 'rv_task'", RecyclerView.class);
    target.tfp_view = Utils.findRequiredViewAsType(source, R.id.view_taskfilter, "field 'tfp_view'", TaskFilterPopupView.class);
    View view;
    // Lookup and cast are separate steps because this one view both fills a field and gets a
    // listener. The description names both, for the error message.
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'll_open_filter' and method 'onViewClicked'");
    target.ll_open_filter = Utils.castView(view, R.id.ll_down, "field 'll_open_filter'", LinearLayout.class);
    viewLlDown = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread resets it.
    // That way a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dl_filter = Utils.findRequiredViewAsType(source, R.id.dl_customer_filter, "field 'dl_filter'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'll_select_status' and method 'onViewClicked'");
    target.ll_select_status = Utils.castView(view, R.id.ll_select_status, "field 'll_select_status'", LinearLayout.class);
    viewLlSelectStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is only a click source, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_title, "method 'onViewClicked'");
    viewLlTaskTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onViewClicked'");
    viewLlSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_type, "method 'onViewClicked'");
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_addtask, "method 'onViewClicked'");
    viewFabAddtask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4UserAllTaskActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of running the
    // teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views in the released layout.
    target.tv_task_title = null;
    target.ll_search = null;
    target.view_search = null;
    target.rl_head = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_status = null;
    target.ns_tasklist = null;
    target.rv_task = null;
    target.tfp_view = null;
    target.ll_open_filter = null;
    target.dl_filter = null;
    target.ll_select_status = null;

    // Each listener captures target, so removing it breaks the reference from the views back to
    // the activity.
    viewLlDown.setOnClickListener(null);
    viewLlDown = null;
    viewLlSelectStatus.setOnClickListener(null);
    viewLlSelectStatus = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTaskTitle.setOnClickListener(null);
    viewLlTaskTitle = null;
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewFabAddtask.setOnClickListener(null);
    viewFabAddtask = null;

    // The base binding is cleared last, mirroring the order of construction.
    super.unbind();
  }
}
