/*
 * Binds the views of one task list row into the fields of a MyTaskAdapter.MyTaskViewHolder, and
 * later releases them. ButterKnife.bind in the holder's constructor finds and builds this class,
 * so the constructor runs once per holder and unbind runs at most once after it.
 */
package velmerex.crm3.adapter;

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

public class MyTaskAdapter$MyTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyTaskAdapter.MyTaskViewHolder target;

  @UiThread
  public MyTaskAdapter$MyTaskViewHolder_ViewBinding(MyTaskAdapter.MyTaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. It throws,
    // quoting the field description, if the id is absent or the view has another type, so the row
    // layout must contain all fourteen ids.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", TextView.class);
    target.tvAddTask = Utils.findRequiredViewAsType(source, R.id.tv_add_task, "field 'tvAddTask'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llPandian = Utils.findRequiredViewAsType(source, R.id.ll_pandian, "field 'llPandian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before touching any field, so a repeated call fails the null
    // check and throws instead of clearing twice. Nulling the fields drops the holder's references
    // to the row's views.
    MyTaskAdapter.MyTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvFrom = null;
    target.tvStartTime = null;
    target.tvCustomer = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvPriority = null;
    target.tvPhone = null;
    target.ivStatus = null;
    target.root = null;
    target.tvAt = null;
    target.tvAddTask = null;
    target.tvFocus = null;
    target.llPandian = null;
  }
}
