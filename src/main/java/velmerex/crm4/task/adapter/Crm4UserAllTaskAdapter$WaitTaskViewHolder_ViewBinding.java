/*
 * Binds the views of one task-list row to the fields of the adapter's WaitTaskViewHolder and later
 * releases them. The constructor looks up each view by its layout id inside the row's root view
 * and stores it on the holder. unbind clears every one of those fields, so the holder no longer
 * keeps the row's views alive. The binding keeps the holder it filled in as its only state, and
 * unbind may run only once after construction.
 */
package velmerex.crm4.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class Crm4UserAllTaskAdapter$WaitTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled in by the constructor; it is set to null once unbind has run, which is how a
   * second unbind is detected.
   */
  private Crm4UserAllTaskAdapter.WaitTaskViewHolder target;

  @UiThread
  public Crm4UserAllTaskAdapter$WaitTaskViewHolder_ViewBinding(
      Crm4UserAllTaskAdapter.WaitTaskViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different class; the
    // quoted field name only labels that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iv_customer_head = Utils.findRequiredViewAsType(source, R.id.iv_customer_head, "field 'iv_customer_head'", ImageView.class);
    target.tv_execute_time = Utils.findRequiredViewAsType(source, R.id.tv_execute_time, "field 'tv_execute_time'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.fnBtn = Utils.findRequiredViewAsType(source, R.id.fnBtn, "field 'fnBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detailBtn, "field 'detailBtn'", TextView.class);
    // The field and the id have different names here, so renaming one does not rename the other.
    target.tv_assign = Utils.findRequiredViewAsType(source, R.id.txtbzpr, "field 'tv_assign'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_workpoint = Utils.findRequiredViewAsType(source, R.id.tv_workpoint, "field 'tv_workpoint'", TextView.class);
    target.iv_workpoint = Utils.findRequiredViewAsType(source, R.id.iv_workpoint, "field 'iv_workpoint'", ImageView.class);
    target.ll_customer_name_phone = Utils.findRequiredViewAsType(source, R.id.ll_customer_name_phone, "field 'll_customer_name_phone'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    Crm4UserAllTaskAdapter.WaitTaskViewHolder target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.tvContent = null;
    target.iv_customer_head = null;
    target.tv_execute_time = null;
    target.tvCustomer = null;
    target.tvAddress = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.tv_status = null;
    target.fnBtn = null;
    target.cancelBtn = null;
    target.detailBtn = null;
    target.tv_assign = null;
    target.rl_address = null;
    target.tv_workpoint = null;
    target.iv_workpoint = null;
    target.ll_customer_name_phone = null;
  }
}
