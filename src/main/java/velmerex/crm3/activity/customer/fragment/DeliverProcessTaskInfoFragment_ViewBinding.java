/*
 * Connects a DeliverProcessTaskInfoFragment to its inflated layout. The constructor looks up each
 * widget by resource id, stores it in the fragment's fields and attaches click handlers to the
 * customer and deliverer phone views. unbind undoes all of this. The constructor must run on the
 * UI thread after the layout exists, and unbind may run only once per binding. Both click handlers
 * forward to the fragment's single onViewClicked, which receives the tapped view and can tell the
 * two apart by id.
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

public class DeliverProcessTaskInfoFragment_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the fragment's fields; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DeliverProcessTaskInfoFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View viewPhoneNumber;

  private View viewDeliverPhone;

  @UiThread
  public DeliverProcessTaskInfoFragment_ViewBinding(final DeliverProcessTaskInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field description, if the id is missing or the
    // view has the wrong type, so a layout change fails here rather than later as a null field.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Fetched untyped first because the same view serves both as a TextView field and as a click
    // target; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    // The debouncing listener ignores repeat taps that land before the main thread re-enables
    // clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvScroe = Utils.findRequiredViewAsType(source, R.id.tv_scroe, "field 'tvScroe'", TextView.class);
    target.tvDeliverNo = Utils.findRequiredViewAsType(source, R.id.tv_deliver_no, "field 'tvDeliverNo'", TextView.class);
    target.tvDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_deliver_person, "field 'tvDeliverPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver_phone, "field 'tvDeliverPhone' and method 'onViewClicked'");
    target.tvDeliverPhone = Utils.castView(view, R.id.tv_deliver_phone, "field 'tvDeliverPhone'", TextView.class);
    viewDeliverPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.tvBagNumber = Utils.findRequiredViewAsType(source, R.id.tv_bag_number, "field 'tvBagNumber'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverProcessTaskInfoFragment target = this.target;
    // Checked before anything is nulled, so a second unbind fails loudly instead of running into a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvScroe = null;
    target.tvDeliverNo = null;
    target.tvDeliverPerson = null;
    target.tvDeliverPhone = null;
    target.tvDeliverTime = null;
    target.tvBeizhu = null;
    target.tvPackageNo = null;
    target.tvBagNumber = null;
    target.tvSpace = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through the
    // captured target, in case the views outlive this binding.
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewDeliverPhone.setOnClickListener(null);
    viewDeliverPhone = null;
  }
}
