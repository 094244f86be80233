/*
 * Binds the work log details screen's views from a root view onto the activity's fields and wires
 * two of them to the activity's click handler. Each field is looked up by resource id and cast to
 * its expected widget type. Only stepsView and tvComments get debounced listeners, and both
 * forward to the same target.onViewClicked, which tells them apart by the view passed in. The
 * superclass binds first. unbind later clears every field, detaches both listeners and only then
 * calls the superclass, so a binding can be released once and only once.
 */
package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm3.widget.StepsView;

/**
 * Keeps the target and the two clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class WorkLogDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Doubles as the "still bound" flag: unbind nulls it, and a null value makes any later unbind
   * throw.
   */
  private WorkLogDetailsActivity target;

  /**
   * The stepsView instance, kept only so unbind can remove its click listener.
   */
  private View viewSource;

  /**
   * The tvComments instance, kept for the same reason as viewSource.
   */
  private View viewSource1;

  @UiThread
  public WorkLogDetailsActivity_ViewBinding(WorkLogDetailsActivity target) {
    // Using the window's decor view as root means every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkLogDetailsActivity_ViewBinding(final WorkLogDetailsActivity target, View source) {
    // The base binding runs first, so fields bound by BaseActivity_ViewBinding already exist
    // before this class's lookups start.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string ends up
    // in the error message. castView throws if the view is not a StepsView.
    view = Utils.findRequiredView(source, R.id.stepsView, "field 'stepsView' and method 'onViewClicked'");
    target.stepsView = Utils.castView(view, R.id.stepsView, "field 'stepsView'", StepsView.class);
    viewSource = view;
    // A DebouncingOnClickListener swallows a burst of rapid taps, so onViewClicked runs once per
    // burst rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on most fields are plain lookups with no listener. findRequiredViewAsType combines
    // the find and cast steps, and so fails the same way as the two calls above.
    target.editComments = Utils.findRequiredViewAsType(source, R.id.editComments, "field 'editComments'", EditText.class);
    // This is the second clickable view. It shares the handler with stepsView, so the activity
    // must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.tvComments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = Utils.castView(view, R.id.tvComments, "field 'tvComments'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearComments = Utils.findRequiredViewAsType(source, R.id.linearComments, "field 'linearComments'", LinearLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.relativeShow = Utils.findRequiredViewAsType(source, R.id.relativeShow, "field 'relativeShow'", RelativeLayout.class);
    target.linearDetails = Utils.findRequiredViewAsType(source, R.id.linearDetails, "field 'linearDetails'", LinearLayout.class);
    target.tvCommentsDetails = Utils.findRequiredViewAsType(source, R.id.tvCommentsDetails, "field 'tvCommentsDetails'", TextView.class);
    target.tvTodayContext = Utils.findRequiredViewAsType(source, R.id.tvTodayContext, "field 'tvTodayContext'", TextView.class);
    target.tvTomorrowContext = Utils.findRequiredViewAsType(source, R.id.tvTomorrowContext, "field 'tvTomorrowContext'", TextView.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.linearOne, "field 'linearOne'", LinearLayout.class);
    // The cast only demands a TextView, so any TextView subclass placed under this id in the
    // layout also passes.
    target.editInStore = Utils.findRequiredViewAsType(source, R.id.editInStore, "field 'editInStore'", TextView.class);
    target.editCoCurrentPhone = Utils.findRequiredViewAsType(source, R.id.editCoCurrentPhone, "field 'editCoCurrentPhone'", TextView.class);
    target.editPhoneResources = Utils.findRequiredViewAsType(source, R.id.editPhoneResources, "field 'editPhoneResources'", TextView.class);
    target.editCall = Utils.findRequiredViewAsType(source, R.id.editCall, "field 'editCall'", TextView.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linearTwo, "field 'linearTwo'", LinearLayout.class);
    target.editOrder = Utils.findRequiredViewAsType(source, R.id.editOrder, "field 'editOrder'", TextView.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", TextView.class);
    target.editEstimatedSingleValue = Utils.findRequiredViewAsType(source, R.id.editEstimatedSingleValue, "field 'editEstimatedSingleValue'", TextView.class);
    target.editGrandTotal = Utils.findRequiredViewAsType(source, R.id.editGrandTotal, "field 'editGrandTotal'", TextView.class);
    target.editReservedOrder = Utils.findRequiredViewAsType(source, R.id.editReservedOrder, "field 'editReservedOrder'", TextView.class);
    target.editReservedOrderEstimatedValue = Utils.findRequiredViewAsType(source, R.id.editReservedOrderEstimatedValue, "field 'editReservedOrderEstimatedValue'", TextView.class);
    target.linearReservedOrderEstimatedValue = Utils.findRequiredViewAsType(source, R.id.linearReservedOrderEstimatedValue, "field 'linearReservedOrderEstimatedValue'", LinearLayout.class);
    target.linearThree = Utils.findRequiredViewAsType(source, R.id.linearThree, "field 'linearThree'", LinearLayout.class);
    target.editTodayContract = Utils.findRequiredViewAsType(source, R.id.editTodayContract, "field 'editTodayContract'", TextView.class);
    target.editBalanceAmount = Utils.findRequiredViewAsType(source, R.id.editBalanceAmount, "field 'editBalanceAmount'", TextView.class);
    target.editContractAmount = Utils.findRequiredViewAsType(source, R.id.editContractAmount, "field 'editContractAmount'", TextView.class);
    target.editCumulativeContract = Utils.findRequiredViewAsType(source, R.id.editCumulativeContract, "field 'editCumulativeContract'", TextView.class);
    target.editBalanceAmountTotal = Utils.findRequiredViewAsType(source, R.id.editBalanceAmountTotal, "field 'editBalanceAmountTotal'", TextView.class);
    target.editContractAmountTotal = Utils.findRequiredViewAsType(source, R.id.editContractAmountTotal, "field 'editContractAmountTotal'", TextView.class);
    target.editRefundAmount = Utils.findRequiredViewAsType(source, R.id.editRefundAmount, "field 'editRefundAmount'", TextView.class);
    // The resource id spelling here differs from the field name. The message string still names
    // the field, so an error points at editMonthTotalBackPayment.
    target.editMonthTotalBackPayment = Utils.findRequiredViewAsType(source, R.id.edit_MonthTotalBackPayment, "field 'editMonthTotalBackPayment'", TextView.class);
    target.linearFour = Utils.findRequiredViewAsType(source, R.id.linearFour, "field 'linearFour'", LinearLayout.class);
    target.tvDutyPersonnel = Utils.findRequiredViewAsType(source, R.id.tvDutyPersonnel, "field 'tvDutyPersonnel'", TextView.class);
    target.tvNoDutyPersonnel = Utils.findRequiredViewAsType(source, R.id.tvNoDutyPersonnel, "field 'tvNoDutyPersonnel'", TextView.class);
    target.tvTomorrowDutyPersonnel = Utils.findRequiredViewAsType(source, R.id.tvTomorrowDutyPersonnel, "field 'tvTomorrowDutyPersonnel'", TextView.class);
    target.tvTomorrowNoDutyPersonnel = Utils.findRequiredViewAsType(source, R.id.tvTomorrowNoDutyPersonnel, "field 'tvTomorrowNoDutyPersonnel'", TextView.class);
    target.linearFives = Utils.findRequiredViewAsType(source, R.id.linearFives, "field 'linearFives'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkLogDetailsActivity target = this.target;
    // A second unbind call, or a call after the first one, fails here instead of nulling an
    // already-released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so that even if a later step throws, a repeat call
    // is still caught by the guard.
    this.target = null;

    target.stepsView = null;
    target.editComments = null;
    target.tvComments = null;
    target.linearComments = null;
    target.tvDetails = null;
    target.avatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.relativeShow = null;
    target.linearDetails = null;
    target.tvCommentsDetails = null;
    target.tvTodayContext = null;
    target.tvTomorrowContext = null;
    target.linearOne = null;
    target.editInStore = null;
    target.editCoCurrentPhone = null;
    target.editPhoneResources = null;
    target.editCall = null;
    target.linearTwo = null;
    target.editOrder = null;
    target.editAmount = null;
    target.editEstimatedSingleValue = null;
    target.editGrandTotal = null;
    target.editReservedOrder = null;
    target.editReservedOrderEstimatedValue = null;
    target.linearReservedOrderEstimatedValue = null;
    target.linearThree = null;
    target.editTodayContract = null;
    target.editBalanceAmount = null;
    target.editContractAmount = null;
    target.editCumulativeContract = null;
    target.editBalanceAmountTotal = null;
    target.editContractAmountTotal = null;
    target.editRefundAmount = null;
    target.editMonthTotalBackPayment = null;
    target.linearFour = null;
    target.tvDutyPersonnel = null;
    target.tvNoDutyPersonnel = null;
    target.tvTomorrowDutyPersonnel = null;
    target.tvTomorrowNoDutyPersonnel = null;
    target.linearFives = null;

    // Each anonymous listener captures the final target. Detaching the listeners breaks that
    // reference from the views back to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;

    // The superclass unbinds last, which mirrors the constructor, where it bound first.
    super.unbind();
  }
}
