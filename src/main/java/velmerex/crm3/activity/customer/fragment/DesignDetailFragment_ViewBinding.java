/*
 * Connects a DesignDetailFragment to its inflated layout. It fills each @BindView field by
 * resource id and attaches the click handling the fragment declares on its customer and staff
 * phone views. The constructor runs on the UI thread after inflation. unbind, which the fragment
 * calls from onDestroyView, nulls every field, detaches both listeners and throws if called twice.
 * Both listeners forward to onViewClicked, which tells the two views apart by id.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class DesignDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DesignDetailFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field has been nulled.
   */
  private View viewPhoneNumber;

  private View viewPhoneNumberDesigner;

  @UiThread
  public DesignDetailFragment_ViewBinding(final DesignDetailFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws here with the quoted description, so layout
    // mismatches show up at bind time.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvAssignTime = Utils.findRequiredViewAsType(source, R.id.tv_assign_time, "field 'tvAssignTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The customer phone view is fetched untyped so it can be both cast into its field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    // Debounced so a rapid second tap does not trigger a second dial through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvMeasurer = Utils.findRequiredViewAsType(source, R.id.tv_measurer, "field 'tvMeasurer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_number_designer, "field 'tvPhoneNumberDesigner' and method 'onViewClicked'");
    target.tvPhoneNumberDesigner = Utils.castView(view, R.id.tv_phone_number_designer, "field 'tvPhoneNumberDesigner'", TextView.class);
    viewPhoneNumberDesigner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommunicationTime = Utils.findRequiredViewAsType(source, R.id.tv_communication_time, "field 'tvCommunicationTime'", TextView.class);
    // The field tvfCompleteTome is bound to tv_complete_time; renaming the field means changing
    // this assignment and the one in unbind.
    target.tvfCompleteTome = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvfCompleteTome'", TextView.class);
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignDetailFragment target = this.target;
    // The check comes before nulling, so a repeated unbind throws instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.tvTaskStatus = null;
    target.tvAssignTime = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvLocation = null;
    target.tvMeasurer = null;
    target.tvPhoneNumberDesigner = null;
    target.tvCommunicationTime = null;
    target.tvfCompleteTome = null;
    target.tvRequire = null;
    target.tvMark = null;
    target.tvWorkPoints = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment held through
    // target.
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewPhoneNumberDesigner.setOnClickListener(null);
    viewPhoneNumberDesigner = null;
  }
}
