/*
 * Wires DealerHomeFragment's annotated fields and clicks to its inflated layout. The constructor
 * looks up each view in source, stores it in the matching fragment field, and gives each clickable
 * view a DebouncingOnClickListener that forwards to OnViewClick, keeping that view in a private
 * field here. unbind reverses this: it drops the fragment reference, nulls the fragment's fields,
 * removes each listener through the kept views, then lets the base binding clear its own part.
 * unbind may run only once per binding.
 */
package velmerex.crm3.activity.dealer.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

//CRM3
public class DealerHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private DealerHomeFragment target;

  /**
   * Kept only so unbind can detach each click listener; the scan, all-orders and pending-orders
   * views have no fragment field at all.
   */
  private View view2131232807;
  private View view2131232801;
  private View view2131232995;
  private View view2131232959;
  private View view2131233064;
  private View view2131233002;
  private View view2131232401;
  private View view2131232976;

  @UiThread
  public DealerHomeFragment_ViewBinding(final DealerHomeFragment target, View source) {
    // The base binding runs first so BaseFragment's own fields are set before the dealer home
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view has another type, so a layout change that drops one of
    // these ids fails at bind time.
    target.tvPassenger = Utils.findRequiredViewAsType(source, R.id.D_tvPassenger, "field 'tvPassenger'", TextView.class);
    target.tvSalesOrders = Utils.findRequiredViewAsType(source, R.id.D_tv_new_order, "field 'tvSalesOrders'", TextView.class);
    target.tvNewCustomer = Utils.findRequiredViewAsType(source, R.id.D_tvNewCustomer, "field 'tvNewCustomer'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.D_tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvMonthCompletion = Utils.findRequiredViewAsType(source, R.id.D_tvMonthCompletion, "field 'tvMonthCompletion'", TextView.class);
    target.tvRecevidMoneyNum = Utils.findRequiredViewAsType(source, R.id.recevidMoneyNum, "field 'tvRecevidMoneyNum'", TextView.class);
    target.tvnrecevidMoneyNum = Utils.findRequiredViewAsType(source, R.id.D_unrecevidMoneyNum, "field 'tvnrecevidMoneyNum'", TextView.class);
    target.tvDfkdd = Utils.findRequiredViewAsType(source, R.id.txtDfkdd, "field 'tvDfkdd'", TextView.class);
    target.tvGhkhfp = Utils.findRequiredViewAsType(source, R.id.txtGhkhfp, "field 'tvGhkhfp'", TextView.class);
    // Views that are both fields and click targets are found once, cast, kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_statisticalForm, "field 'rlStatisticalForm' and method 'OnViewClick'");
    target.rlStatisticalForm = Utils.castView(view, R.id.rl_statisticalForm, "field 'rlStatisticalForm'", RelativeLayout.class);
    view2131232976 = view;
    // Debouncing drops a tap that arrives before the previous click's re-enable has run, so a
    // double tap does not open two screens; the clicked view is forwarded so OnViewClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Attendance, "field 'rlAttendance' and method 'OnViewClick'");
    target.rlAttendance = Utils.castView(view, R.id.rl_Attendance, "field 'rlAttendance'", RelativeLayout.class);
    view2131232801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seaClient, "field 'rlSeaClient' and method 'OnViewClick'");
    target.rlSeaClient = Utils.castView(view, R.id.rl_seaClient, "field 'rlSeaClient'", RelativeLayout.class);
    view2131232959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_workNote, "field 'rlWorkNote' and method 'OnViewClick'");
    target.rlWorkNote = Utils.castView(view, R.id.rl_workNote, "field 'rlWorkNote'", RelativeLayout.class);
    view2131233002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlf_register, "field 'rlf_register' and method 'OnViewClick'");
    target.rlf_register = Utils.castView(view, R.id.rlf_register, "field 'rlf_register'", RelativeLayout.class);
    view2131233064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Click-only views: no fragment field, just the kept view for unbind.
    view = Utils.findRequiredView(source, R.id.llf_scan_jxs, "method 'OnViewClick'");
    view2131232401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allOrder, "method 'OnViewClick'");
    view2131232807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waitOrder, "method 'OnViewClick'");
    view2131232995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealerHomeFragment target = this.target;
    // target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassenger = null;
    target.tvSalesOrders = null;
    target.tvNewCustomer = null;
    target.tvOrderAmount = null;
    target.tvMonthCompletion = null;
    target.tvRecevidMoneyNum = null;
    target.tvnrecevidMoneyNum = null;
    target.tvDfkdd = null;
    target.tvGhkhfp = null;
    target.rlStatisticalForm = null;
    target.rlAttendance = null;
    target.rlSeaClient = null;
    target.rlWorkNote = null;
    target.rlf_register = null;

    // Each anonymous listener references the fragment, so removing it stops the detached views
    // keeping the fragment reachable.
    view2131232976.setOnClickListener(null);
    view2131232976 = null;
    view2131232801.setOnClickListener(null);
    view2131232801 = null;
    view2131232959.setOnClickListener(null);
    view2131232959 = null;
    view2131233002.setOnClickListener(null);
    view2131233002 = null;
    view2131233064.setOnClickListener(null);
    view2131233064 = null;
    view2131232401.setOnClickListener(null);
    view2131232401 = null;
    view2131232807.setOnClickListener(null);
    view2131232807 = null;
    view2131232995.setOnClickListener(null);
    view2131232995 = null;

    // Base cleanup runs last, reversing the constructor order.
    super.unbind();
  }
}
