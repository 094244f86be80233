/*
 * Connects the fragment's fields and click handling to its inflated layout. The constructor looks
 * up each view by id in the root view and stores it in the matching fragment field, failing if a
 * view is missing or has the wrong type. Six views also get a debouncing click listener that
 * forwards to OnViewClick, and those views are kept here so unbind can later detach the listeners.
 * Calling unbind clears every field and listener, and a second call throws.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class FilterCustomersFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here means the bindings are already gone.
   */
  private FilterCustomersFragment target;

  /**
   * Kept only so unbind can remove the listeners; four of these views have no field in the
   * fragment.
   */
  private View tvStartTimeFView;
  private View tvEndTimeFView;
  private View rlChargerTitleView;
  private View llSelectChargersView;
  private View btnResetView;
  private View btnSureView;

  @UiThread
  public FilterCustomersFragment_ViewBinding(final FilterCustomersFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not the given class; the quoted text names the
    // field in that error.
    target.rl_charger = Utils.findRequiredViewAsType(source, R.id.rl_charger, "field 'rl_charger'", RelativeLayout.class);
    target.rv_charger = Utils.findRequiredViewAsType(source, R.id.rv_charger, "field 'rv_charger'", RecyclerView.class);
    target.tv_arrow_charger = Utils.findRequiredViewAsType(source, R.id.tv_arrow_charger, "field 'tv_arrow_charger'", TextView.class);
    target.rv_custtypes = Utils.findRequiredViewAsType(source, R.id.rv_custtypes, "field 'rv_custtypes'", RecyclerView.class);
    target.rv_date_follow = Utils.findRequiredViewAsType(source, R.id.rv_date_follow, "field 'rv_date_follow'", RecyclerView.class);
    target.ll_customizing = Utils.findRequiredViewAsType(source, R.id.ll_customizing, "field 'll_customizing'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once, then cast and wired.
    view = Utils.findRequiredView(source, R.id.tv_start_time_f, "field 'tv_start_time_f' and method 'OnViewClick'");
    target.tv_start_time_f = Utils.castView(view, R.id.tv_start_time_f, "field 'tv_start_time_f'", TextView.class);
    tvStartTimeFView = view;
    // The debounce drops repeated clicks until the main thread finishes handling the previous one;
    // the fragment adds its own per-id check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time_f, "field 'tv_end_time_f' and method 'OnViewClick'");
    target.tv_end_time_f = Utils.castView(view, R.id.tv_end_time_f, "field 'tv_end_time_f'", TextView.class);
    tvEndTimeFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rg_sort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rg_sort'", RadioGroup.class);
    target.rb_ascend = Utils.findRequiredViewAsType(source, R.id.rb_ascend, "field 'rb_ascend'", RadioButton.class);
    target.rb_descend = Utils.findRequiredViewAsType(source, R.id.rb_descend, "field 'rb_descend'", RadioButton.class);
    // Used only for clicks, so nothing is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_charger_title, "method 'OnViewClick'");
    rlChargerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_chargers, "method 'OnViewClick'");
    llSelectChargersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'OnViewClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'OnViewClick'");
    btnSureView = view;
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
    FilterCustomersFragment target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the old view hierarchy reachable.
    target.rl_charger = null;
    target.rv_charger = null;
    target.tv_arrow_charger = null;
    target.rv_custtypes = null;
    target.rv_date_follow = null;
    target.ll_customizing = null;
    target.tv_start_time_f = null;
    target.tv_end_time_f = null;
    target.rg_sort = null;
    target.rb_ascend = null;
    target.rb_descend = null;

    // Detaching the listeners means the views no longer hold a reference to the fragment.
    tvStartTimeFView.setOnClickListener(null);
    tvStartTimeFView = null;
    tvEndTimeFView.setOnClickListener(null);
    tvEndTimeFView = null;
    rlChargerTitleView.setOnClickListener(null);
    rlChargerTitleView = null;
    llSelectChargersView.setOnClickListener(null);
    llSelectChargersView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
