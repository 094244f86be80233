/*
 * Connects the fields of a LineTaskInfoFragment to the views of its inflated layout. The fragment
 * creates this object through ButterKnife.bind in onCreateView and keeps it as its Unbinder. The
 * constructor sets twelve view fields. The customer's and staff member's phone-number text views
 * also get debounced listeners that forward taps to onViewClicked. unbind, called from
 * onDestroyView, sets every field to null and removes both listeners. The fragment's success
 * callback relies on that null to detect a view that has already been destroyed.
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

public class LineTaskInfoFragment_ViewBinding implements Unbinder {
  private LineTaskInfoFragment target;

  /**
   * Customer phone view, kept so that unbind can remove its listener.
   */
  private View view7f080d14;

  /**
   * Staff phone view, kept for the same reason.
   */
  private View view7f080d17;

  @UiThread
  public LineTaskInfoFragment_ViewBinding(final LineTaskInfoFragment target, View source) {
    this.target = target;

    View view;
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvAssignTime = Utils.findRequiredViewAsType(source, R.id.tv_assign_time, "field 'tvAssignTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks that the view really
    // is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view7f080d14 = view;
    // The debouncing listener filters out rapid repeated taps, so one tap starts only one phone
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeasurer = Utils.findRequiredViewAsType(source, R.id.tv_measurer, "field 'tvMeasurer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_number_measurer, "field 'tvPhoneNumberMeasurer' and method 'onViewClicked'");
    target.tvPhoneNumberMeasurer = Utils.castView(view, R.id.tv_phone_number_measurer, "field 'tvPhoneNumberMeasurer'", TextView.class);
    view7f080d17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvBookProfile = Utils.findRequiredViewAsType(source, R.id.tv_book_profile, "field 'tvBookProfile'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
    target.tvfComoleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvfComoleteTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineTaskInfoFragment target = this.target;
    // target becomes null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.tvTaskStatus = null;
    target.tvAssignTime = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvMeasurer = null;
    target.tvPhoneNumberMeasurer = null;
    target.tvVisitTime = null;
    target.tvBookProfile = null;
    target.tvLocation = null;
    target.tvWorkPoints = null;
    target.tvfComoleteTime = null;

    // Detaching the listeners stops the two phone views from keeping the fragment reachable after
    // its view is gone.
    view7f080d14.setOnClickListener(null);
    view7f080d14 = null;
    view7f080d17.setOnClickListener(null);
    view7f080d17 = null;
  }
}
