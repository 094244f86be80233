/*
 * Wires Crm4MyTaskFragment to its inflated layout: the constructor fills the fragment's view
 * fields and routes clicks on tv_add_process and tv_all_task to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and detaching both listeners, and it may
 * run only once per binding.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class Crm4MyTaskFragment_ViewBinding extends BaseFragment_ViewBinding {
  private Crm4MyTaskFragment target;

  /**
   * Kept so unbind can detach the click listener; view7f080b14 plays the same role for
   * tv_all_task.
   */
  private View view7f080b05;

  private View view7f080b14;

  @UiThread
  public Crm4MyTaskFragment_ViewBinding(final Crm4MyTaskFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_tasks = Utils.findRequiredViewAsType(source, R.id.rv_tasks, "field 'rv_tasks'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.lybottom = Utils.findRequiredViewAsType(source, R.id.Ly_bottom, "field 'lybottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_process, "method 'onViewClicked'");
    view7f080b05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_task, "method 'onViewClicked'");
    view7f080b14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4MyTaskFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tasks = null;
    target.tvNull = null;
    target.lybottom = null;

    view7f080b05.setOnClickListener(null);
    view7f080b05 = null;
    view7f080b14.setOnClickListener(null);
    view7f080b14 = null;

    super.unbind();
  }
}
