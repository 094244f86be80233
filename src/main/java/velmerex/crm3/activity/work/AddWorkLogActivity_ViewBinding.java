/*
 * Binds the views in AddWorkLogActivity's layout to the activity's fields and sends clicks on six
 * of them to its onViewClicked method. The two-argument constructor finds each required view in
 * the source view by id, casts it to the field's type and stores it in the target. The views that
 * get a click listener are also kept in this binding's own fields, so unbind can detach their
 * listeners later. unbind may run only once: it nulls every bound field on the activity, removes
 * the six listeners, then lets the base binding clear its own state.
 */
package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.StepsView;

public class AddWorkLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity, set by the constructor and nulled by unbind; unbind treats a null value
   * here as a sign it has already run.
   */
  private AddWorkLogActivity target;

  /**
   * Keeps the btBack view so unbind can remove its click listener; the view fields below do the
   * same for btNext, tvDutyPersonnel, tvNoDutyPersonnel, tvTomorrowDutyPersonnel and
   * tvTomorrowNoDutyPersonnel, in that order.
   */
  private View view2131231587;

  private View view2131231592;

  private View view2131231952;

  private View view2131231957;

  private View view2131231955;

  private View view2131231960;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window hierarchy of
   * the activity.
   */
  @UiThread
  public AddWorkLogActivity_ViewBinding(AddWorkLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkLogActivity_ViewBinding(final AddWorkLogActivity target, View source) {
    // The base binding runs first and handles its own fields before this class fills the
    // activity's fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view; it holds the found view long enough to cast it, keep it for
    // unbind and attach the listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted string names the field in that error message.
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.stepsView, "field 'stepsView'", StepsView.class);
    target.editToday = Utils.findRequiredViewAsType(source, R.id.editToday, "field 'editToday'", EditText.class);
    target.editTomorrow = Utils.findRequiredViewAsType(source, R.id.editTomorrow, "field 'editTomorrow'", EditText.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.linearOne, "field 'linearOne'", LinearLayout.class);
    target.editInStore = Utils.findRequiredViewAsType(source, R.id.editInStore, "field 'editInStore'", EditText.class);
    target.editCoCurrentPhone = Utils.findRequiredViewAsType(source, R.id.editCoCurrentPhone, "field 'editCoCurrentPhone'", EditText.class);
    target.editPhoneResources = Utils.findRequiredViewAsType(source, R.id.editPhoneResources, "field 'editPhoneResources'", EditText.class);
    target.editCall = Utils.findRequiredViewAsType(source, R.id.editCall, "field 'editCall'", EditText.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linearTwo, "field 'linearTwo'", LinearLayout.class);
    target.editOrder = Utils.findRequiredViewAsType(source, R.id.editOrder, "field 'editOrder'", EditText.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    target.editEstimatedSingleValue = Utils.findRequiredViewAsType(source, R.id.editEstimatedSingleValue, "field 'editEstimatedSingleValue'", EditText.class);
    target.editGrandTotal = Utils.findRequiredViewAsType(source, R.id.editGrandTotal, "field 'editGrandTotal'", EditText.class);
    target.editReservedOrder = Utils.findRequiredViewAsType(source, R.id.editReservedOrder, "field 'editReservedOrder'", EditText.class);
    target.editReservedOrderEstimatedValue = Utils.findRequiredViewAsType(source, R.id.editReservedOrderEstimatedValue, "field 'editReservedOrderEstimatedValue'", EditText.class);
    target.linearReservedOrderEstimatedValue = Utils.findRequiredViewAsType(source, R.id.linearReservedOrderEstimatedValue, "field 'linearReservedOrderEstimatedValue'", LinearLayout.class);
    target.linearThree = Utils.findRequiredViewAsType(source, R.id.linearThree, "field 'linearThree'", LinearLayout.class);
    // Clickable views take two steps: findRequiredView gets the raw view, then castView checks its
    // type, so the same View object both fills the typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", Button.class);
    view2131231587 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap on btBack reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the activity has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    view2131231592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTodayContract = Utils.findRequiredViewAsType(source, R.id.editTodayContract, "field 'editTodayContract'", EditText.class);
    target.editBalanceAmount = Utils.findRequiredViewAsType(source, R.id.editBalanceAmount, "field 'editBalanceAmount'", EditText.class);
    target.editContractAmount = Utils.findRequiredViewAsType(source, R.id.editContractAmount, "field 'editContractAmount'", EditText.class);
    target.editCumulativeContract = Utils.findRequiredViewAsType(source, R.id.editCumulativeContract, "field 'editCumulativeContract'", EditText.class);
    target.editBalanceAmountTotal = Utils.findRequiredViewAsType(source, R.id.editBalanceAmountTotal, "field 'editBalanceAmountTotal'", EditText.class);
    target.editContractAmountTotal = Utils.findRequiredViewAsType(source, R.id.editContractAmountTotal, "field 'editContractAmountTotal'", EditText.class);
    target.editRefundAmount = Utils.findRequiredViewAsType(source, R.id.editRefundAmount, "field 'editRefundAmount'", EditText.class);
    // The layout id is edit_MonthTotalBackPayment while the field is editMonthTotalBackPayment, so
    // a rename on either side must be matched on the other.
    target.editMonthTotalBackPayment = Utils.findRequiredViewAsType(source, R.id.edit_MonthTotalBackPayment, "field 'editMonthTotalBackPayment'", EditText.class);
    target.linearFour = Utils.findRequiredViewAsType(source, R.id.linearFour, "field 'linearFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDutyPersonnel, "field 'tvDutyPersonnel' and method 'onViewClicked'");
    target.tvDutyPersonnel = Utils.castView(view, R.id.tvDutyPersonnel, "field 'tvDutyPersonnel'", TextView.class);
    view2131231952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoDutyPersonnel, "field 'tvNoDutyPersonnel' and method 'onViewClicked'");
    target.tvNoDutyPersonnel = Utils.castView(view, R.id.tvNoDutyPersonnel, "field 'tvNoDutyPersonnel'", TextView.class);
    view2131231957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTomorrowDutyPersonnel, "field 'tvTomorrowDutyPersonnel' and method 'onViewClicked'");
    target.tvTomorrowDutyPersonnel = Utils.castView(view, R.id.tvTomorrowDutyPersonnel, "field 'tvTomorrowDutyPersonnel'", TextView.class);
    view2131231955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTomorrowNoDutyPersonnel, "field 'tvTomorrowNoDutyPersonnel' and method 'onViewClicked'");
    target.tvTomorrowNoDutyPersonnel = Utils.castView(view, R.id.tvTomorrowNoDutyPersonnel, "field 'tvTomorrowNoDutyPersonnel'", TextView.class);
    view2131231960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearFives = Utils.findRequiredViewAsType(source, R.id.linearFives, "field 'linearFives'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    AddWorkLogActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; activity code that reads these fields after
    // unbind gets null.
    target.stepsView = null;
    target.editToday = null;
    target.editTomorrow = null;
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
    target.btBack = null;
    target.btNext = null;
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

    // Listeners are removed through the views kept in this binding, because the activity's fields
    // were nulled just above; each kept view is then nulled as well.
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
    view2131231952.setOnClickListener(null);
    view2131231952 = null;
    view2131231957.setOnClickListener(null);
    view2131231957 = null;
    view2131231955.setOnClickListener(null);
    view2131231955 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;

    // The base binding is cleared last, after all of this class's own fields.
    super.unbind();
  }
}
