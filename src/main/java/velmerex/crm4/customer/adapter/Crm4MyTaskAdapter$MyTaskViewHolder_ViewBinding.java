/*
 * Looks up fifteen child views of one task row by resource id inside the given source view and
 * stores them in the matching fields of a Crm4MyTaskAdapter.MyTaskViewHolder, and unbind later
 * sets those same fields back to null. The constructor does all the lookups at once, so the holder
 * is fully populated before any adapter code reads it. Only one unbind per instance succeeds,
 * because the first call clears the stored target and a second call finds it null and throws
 * IllegalStateException.
 */
package velmerex.crm4.customer.adapter;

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

public class Crm4MyTaskAdapter$MyTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; it stays set until unbind, and null afterwards marks the bindings as
   * already cleared.
   */
  private Crm4MyTaskAdapter.MyTaskViewHolder target;

  @UiThread
  public Crm4MyTaskAdapter$MyTaskViewHolder_ViewBinding(Crm4MyTaskAdapter.MyTaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field description when the id is missing
    // from the row layout or the view there is not of the requested class, so a layout mismatch
    // fails at holder creation rather than at bind time.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", TextView.class);
    target.tvAddTask = Utils.findRequiredViewAsType(source, R.id.tv_add_task, "field 'tvAddTask'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llPandian = Utils.findRequiredViewAsType(source, R.id.ll_pandian, "field 'llPandian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released.
    Crm4MyTaskAdapter.MyTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so code that reads
    // them after unbind gets null.
    target.tvContent = null;
    target.tvFrom = null;
    target.tvStartTime = null;
    target.tvCustomer = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvPriority = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.tv_status = null;
    target.root = null;
    target.tvAt = null;
    target.tvAddTask = null;
    target.tvFocus = null;
    target.llPandian = null;
  }
}
