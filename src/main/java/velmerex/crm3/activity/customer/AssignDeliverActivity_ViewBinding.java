/*
 * Connects the views of AssignDeliverActivity's layout to its fields and routes the clicks of
 * eight views to its onViewClicked. The constructor first lets the base binding run, then looks up
 * each view by id, failing if a required one is missing or of the wrong class. It keeps every
 * clickable view in its own field so unbind() can later detach its listener. unbind() clears the
 * activity's view fields and listeners, then the base bindings, and a second call throws.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class AssignDeliverActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind(); its null state is how a repeated unbind() is
   * detected.
   */
  private AssignDeliverActivity target;

  /**
   * Each of the eight View fields below holds one clickable view, kept only so unbind() can remove
   * its listener.
   */
  private View view7f080578;

  private View view7f0803c7;

  private View view7f080547;

  private View view7f080546;

  private View view7f080586;

  private View view7f08057a;

  private View view7f080579;

  private View view7f080d76;

  @UiThread
  public AssignDeliverActivity_ViewBinding(AssignDeliverActivity target) {
    // This form binds against the window's decor view, so lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignDeliverActivity_ViewBinding(AssignDeliverActivity target, View source) {
    // The base binding runs first with the same target and source, before any field of this class
    // is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvChoiceCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_choice_check_in, "field 'tvChoiceCheckIn'", TextView.class);
    target.tvDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_deliver_person, "field 'tvDeliverPerson'", TextView.class);
    target.tvChoiceDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_choice_deliver_person, "field 'tvChoiceDeliverPerson'", TextView.class);
    target.ivSwitch2 = Utils.findRequiredViewAsType(source, R.id.iv_switch2, "field 'ivSwitch2'", ImageView.class);
    target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
    target.tvChoiceInstall = Utils.findRequiredViewAsType(source, R.id.tv_choice_install, "field 'tvChoiceInstall'", TextView.class);
    target.tvInstallPerson = Utils.findRequiredViewAsType(source, R.id.tv_install_person, "field 'tvInstallPerson'", TextView.class);
    target.tvChoiceInstallPerson = Utils.findRequiredViewAsType(source, R.id.tv_choice_install_person, "field 'tvChoiceInstallPerson'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    // ll_install is both a field and a click source, so it is looked up once, cast for the field,
    // and kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_install, "field 'llInstall' and method 'onViewClicked'");
    target.llInstall = Utils.castView(view, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
    view7f080578 = view;
    // DebouncingOnClickListener ignores a click that comes right after another before its reset
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBagNumber = Utils.findRequiredViewAsType(source, R.id.tv_bag_number, "field 'tvBagNumber'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The remaining click sources are not activity fields, so they are only stored here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0803c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deliver_time, "method 'onViewClicked'");
    view7f080547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deliver_person, "method 'onViewClicked'");
    view7f080546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_install, "method 'onViewClicked'");
    view7f080586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install_time, "method 'onViewClicked'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install_person, "method 'onViewClicked'");
    view7f080579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f080d76 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssignDeliverActivity target = this.target;
    // A repeated call fails at once instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so any later use of
    // them fails with a null reference.
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvDeliverTime = null;
    target.tvChoiceCheckIn = null;
    target.tvDeliverPerson = null;
    target.tvChoiceDeliverPerson = null;
    target.ivSwitch2 = null;
    target.tvInstallTime = null;
    target.tvChoiceInstall = null;
    target.tvInstallPerson = null;
    target.tvChoiceInstallPerson = null;
    target.etBeizhu = null;
    target.llInstall = null;
    target.tvBagNumber = null;
    target.tvSpace = null;
    target.tvWorkPoints = null;
    target.tvPackageNo = null;
    target.recyclerView = null;
    target.tvLocation = null;

    // Each of these views was set in the constructor, so none is null here; the listener is
    // removed before the reference is dropped.
    view7f080578.setOnClickListener(null);
    view7f080578 = null;
    view7f0803c7.setOnClickListener(null);
    view7f0803c7 = null;
    view7f080547.setOnClickListener(null);
    view7f080547 = null;
    view7f080546.setOnClickListener(null);
    view7f080546 = null;
    view7f080586.setOnClickListener(null);
    view7f080586 = null;
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f080579.setOnClickListener(null);
    view7f080579 = null;
    view7f080d76.setOnClickListener(null);
    view7f080d76 = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
