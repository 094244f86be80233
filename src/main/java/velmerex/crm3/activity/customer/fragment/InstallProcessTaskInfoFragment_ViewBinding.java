/*
 * Connects InstallProcessTaskInfoFragment's annotated fields to the views in its inflated layout
 * and routes clicks on the two phone fields to its onViewClicked. ButterKnife.bind creates this
 * object, and the fragment keeps it as its Unbinder. The constructor looks up each view by id and
 * type, and unbind reverses this by nulling the fields and removing the two click listeners.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class InstallProcessTaskInfoFragment_ViewBinding implements Unbinder {
  private InstallProcessTaskInfoFragment target;

  /**
   * Kept only so unbind can remove the listener set on the customer phone view. The next field
   * does the same for the staff phone view.
   */
  private View view2131234068;

  private View view2131233757;

  @UiThread
  public InstallProcessTaskInfoFragment_ViewBinding(final InstallProcessTaskInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has a different type.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description passed here names both the field and the click method, so an error message
    // for a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view2131234068 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, then passes the view to the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvScroe = Utils.findRequiredViewAsType(source, R.id.tv_scroe, "field 'tvScroe'", TextView.class);
    target.tvDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_deliver_person, "field 'tvDeliverPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver_phone, "field 'tvDeliverPhone' and method 'onViewClicked'");
    target.tvDeliverPhone = Utils.castView(view, R.id.tv_deliver_phone, "field 'tvDeliverPhone'", TextView.class);
    view2131233757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView2'", RecyclerView.class);
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.tvBagNumber = Utils.findRequiredViewAsType(source, R.id.tv_bag_number, "field 'tvBagNumber'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallProcessTaskInfoFragment target = this.target;
    // Once the first unbind sets target to null, a second call throws here, so the fragment must
    // unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvScroe = null;
    target.tvDeliverPerson = null;
    target.tvDeliverPhone = null;
    target.tvDeliverTime = null;
    target.recyclerView = null;
    target.tvBeizhu = null;
    target.recyclerView2 = null;
    target.tvPackageNo = null;
    target.tvBagNumber = null;
    target.tvSpace = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    view2131234068.setOnClickListener(null);
    view2131234068 = null;
    view2131233757.setOnClickListener(null);
    view2131233757 = null;
  }
}
