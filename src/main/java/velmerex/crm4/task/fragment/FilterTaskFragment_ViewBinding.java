/*
 * Connects a FilterTaskFragment to its inflated layout. The constructor finds six views and stores
 * them in the fragment's fields, then finds six more and routes their clicks to the fragment's
 * single OnViewClick handler. The six click-source views are also kept here, because unbind needs
 * them to detach their listeners. unbind must run exactly once: afterwards the fragment's bound
 * fields are null, and a second call throws.
 */
package velmerex.crm4.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class FilterTaskFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and also serves as the already-unbound flag, since unbind sets it to null on
   * its first run.
   */
  private FilterTaskFragment target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the same holds for
   * the five view fields below.
   */
  private View rlChargerTitle;

  private View llSelectChargers;

  private View tvStartTimeF;

  private View tvEndTimeF;

  private View btnReset;

  private View btnSure;

  @UiThread
  public FilterTaskFragment_ViewBinding(final FilterTaskFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so the layout must contain every listed
    // id. Field names and ids differ (tv_executor2 reads tv_charger2), so renaming either side
    // means keeping this mapping in step.
    target.rl_executor = Utils.findRequiredViewAsType(source, R.id.rl_charger, "field 'rl_executor'", RelativeLayout.class);
    target.tv_executor = Utils.findRequiredViewAsType(source, R.id.tv_charger, "field 'tv_executor'", TextView.class);
    target.tv_executor2 = Utils.findRequiredViewAsType(source, R.id.tv_charger2, "field 'tv_executor2'", TextView.class);
    target.rv_executor = Utils.findRequiredViewAsType(source, R.id.rv_charger, "field 'rv_executor'", RecyclerView.class);
    target.ll_customer_view = Utils.findRequiredViewAsType(source, R.id.ll_customer_view, "field 'll_customer_view'", LinearLayout.class);
    target.tv_arrow_charger = Utils.findRequiredViewAsType(source, R.id.tv_arrow_charger, "field 'tv_arrow_charger'", TextView.class);
    // All six clickable views share one handler, so OnViewClick must tell them apart by the
    // clicked view's id. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rl_charger_title, "method 'OnViewClick'");
    rlChargerTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_chargers, "method 'OnViewClick'");
    llSelectChargers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time_f, "method 'OnViewClick'");
    tvStartTimeF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time_f, "method 'OnViewClick'");
    tvEndTimeF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'OnViewClick'");
    btnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'OnViewClick'");
    btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the fragment's fields below can still be
    // nulled after this.target is null.
    FilterTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_executor = null;
    target.tv_executor = null;
    target.tv_executor2 = null;
    target.rv_executor = null;
    target.ll_customer_view = null;
    target.tv_arrow_charger = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // fragment whose bound fields are already null.
    rlChargerTitle.setOnClickListener(null);
    rlChargerTitle = null;
    llSelectChargers.setOnClickListener(null);
    llSelectChargers = null;
    tvStartTimeF.setOnClickListener(null);
    tvStartTimeF = null;
    tvEndTimeF.setOnClickListener(null);
    tvEndTimeF = null;
    btnReset.setOnClickListener(null);
    btnReset = null;
    btnSure.setOnClickListener(null);
    btnSure = null;
  }
}
