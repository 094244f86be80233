/*
 * Connects the install-dispatch screen's fields and clicks to its layout. The constructor looks up
 * each view inside source, assigns it straight into the activity's package-visible fields, and
 * routes clicks on the back, time, person and save views to onViewClicked. unbind reverses this:
 * it clears every field, detaches the four listeners and then lets the base binding clean up. It
 * may run only once.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class AssignInstallActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private AssignInstallActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296501;

  private View view2131297440;

  private View view2131297442;

  private View view2131297551;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  @UiThread
  public AssignInstallActivity_ViewBinding(AssignInstallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignInstallActivity_ViewBinding(final AssignInstallActivity target, View source) {
    // The base binding runs first, before this class touches its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. A layout change that
    // drops one of these views therefore fails here, not later through a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
    target.tvChoiceCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_choice_check_in, "field 'tvChoiceCheckIn'", TextView.class);
    target.tvInstallPerson = Utils.findRequiredViewAsType(source, R.id.tv_install_person, "field 'tvInstallPerson'", TextView.class);
    target.tvChoiceDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_choice_deliver_person, "field 'tvChoiceDeliverPerson'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.tvBagNumber = Utils.findRequiredViewAsType(source, R.id.tv_bag_number, "field 'tvBagNumber'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The debouncing listener ignores further clicks until the current frame has finished, so taps
    // that land together call onViewClicked once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares this one handler, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install_time, "method 'onViewClicked'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install_person, "method 'onViewClicked'");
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
  }

  /**
   * May run only once per binding; the check throws if target was already cleared.
   */
  @Override
  public void unbind() {
    AssignInstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views that are being released.
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvInstallTime = null;
    target.tvChoiceCheckIn = null;
    target.tvInstallPerson = null;
    target.tvChoiceDeliverPerson = null;
    target.etBeizhu = null;
    target.tvLocation = null;
    target.tvWorkPoints = null;
    target.tvPackageNo = null;
    target.tvBagNumber = null;
    target.tvSpace = null;
    target.recyclerView = null;

    // Listeners are removed while the references still exist, because after nulling there is no
    // way left to reach the views.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;

    // Base cleanup runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
