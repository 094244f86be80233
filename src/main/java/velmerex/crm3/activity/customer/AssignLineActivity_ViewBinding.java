/*
 * Connects the measuring-dispatch screen's eleven fields and four clickable views to its layout.
 * Clicks on the visit time, person, save and back views are routed to onViewClicked. unbind clears
 * the fields and listeners; a second call throws.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class AssignLineActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind.
   */
  private AssignLineActivity target;

  /**
   * Kept so that unbind can detach the click listener from each of the four views.
   */
  private View view2131297440;

  private View view2131297442;

  private View view2131297551;

  private View view2131296501;

  /**
   * Searches the whole window through its decor view.
   */
  @UiThread
  public AssignLineActivity_ViewBinding(AssignLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignLineActivity_ViewBinding(final AssignLineActivity target, View source) {
    // The base binding runs before any field of this activity is assigned.
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or a view of another class, makes the lookup throw here with the field named
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
    target.tvChoiceCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_choice_check_in, "field 'tvChoiceCheckIn'", TextView.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvChoiceMeasurer = Utils.findRequiredViewAsType(source, R.id.tv_choice_measurer, "field 'tvChoiceMeasurer'", TextView.class);
    target.tvMeasurerPhone = Utils.findRequiredViewAsType(source, R.id.tv_measurer_phone, "field 'tvMeasurerPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
    // Clicks pass through a debouncing listener, so taps landing together reach onViewClicked
    // once. The handler tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.ll_visit_time, "method 'onViewClicked'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    AssignLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after they are released.
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvCheckinTime = null;
    target.tvChoiceCheckIn = null;
    target.etProfile = null;
    target.tvPersonName = null;
    target.tvChoiceMeasurer = null;
    target.tvMeasurerPhone = null;
    target.tvLocation = null;
    target.tvWorkPoints = null;

    // Each listener is detached while its view reference still exists, and then the reference is
    // dropped.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;

    // Base cleanup comes last, the reverse of the constructor's order.
    super.unbind();
  }
}
