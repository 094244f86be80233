/*
 * Connects a WaitTaskAdapter.WaitTaskViewHolder to the views of one inflated row. The constructor
 * looks up each view by resource ID under the given source view and stores it in the matching
 * holder field. unbind later sets every one of those fields back to null. Between the two calls
 * the binding keeps the holder in its own target field, and that field also marks whether unbind
 * has already run.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class WaitTaskAdapter$WaitTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set in the constructor and nulled by unbind, so a null
   * value means the bindings are already cleared.
   */
  private WaitTaskAdapter.WaitTaskViewHolder target;

  @UiThread
  public WaitTaskAdapter$WaitTaskViewHolder_ViewBinding(WaitTaskAdapter.WaitTaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType, which throws if the ID is not under
    // source or the view is of another class, using the quoted field name in the message. So a
    // layout missing any of these 23 IDs fails here rather than at first use.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.cancelPersonDesTv = Utils.findRequiredViewAsType(source, R.id.cancelPersonDes, "field 'cancelPersonDesTv'", TextView.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.updateBtn, "field 'updateBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.llfbzp = Utils.findRequiredViewAsType(source, R.id.llfbzp, "field 'llfbzp'", LinearLayout.class);
    target.txtgf = Utils.findRequiredViewAsType(source, R.id.txtgf, "field 'txtgf'", TextView.class);
    target.txtzp = Utils.findRequiredViewAsType(source, R.id.txtzp, "field 'txtzp'", TextView.class);
    target.llfqxr = Utils.findRequiredViewAsType(source, R.id.llfqxr, "field 'llfqxr'", LinearLayout.class);
    target.llf1 = Utils.findRequiredViewAsType(source, R.id.llf1, "field 'llf1'", LinearLayout.class);
    target.llf2 = Utils.findRequiredViewAsType(source, R.id.llf2, "field 'llf2'", LinearLayout.class);
    target.llf3 = Utils.findRequiredViewAsType(source, R.id.llf3, "field 'llf3'", LinearLayout.class);
    target.llf4 = Utils.findRequiredViewAsType(source, R.id.llf4, "field 'llf4'", LinearLayout.class);
    target.dealDetailBtn = Utils.findRequiredViewAsType(source, R.id.dealDetailBtn, "field 'dealDetailBtn'", Button.class);
    target.taskmiaoshu = Utils.findRequiredViewAsType(source, R.id.taskmiaoshu, "field 'taskmiaoshu'", TextView.class);
    target.txtqxr = Utils.findRequiredViewAsType(source, R.id.txtqxr, "field 'txtqxr'", TextView.class);
    target.txtbzpr = Utils.findRequiredViewAsType(source, R.id.txtbzpr, "field 'txtbzpr'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitTaskAdapter.WaitTaskViewHolder target = this.target;
    // Nulling this.target before clearing the views means any second call finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder outlive its row without keeping the row's views
    // reachable through its fields.
    target.tvContent = null;
    target.tvFrom = null;
    target.tvStartTime = null;
    target.tvCustomer = null;
    target.tvAddress = null;
    target.tvPriority = null;
    target.tvPhone = null;
    target.cancelPersonDesTv = null;
    target.updateBtn = null;
    target.cancelBtn = null;
    target.llfbzp = null;
    target.txtgf = null;
    target.txtzp = null;
    target.llfqxr = null;
    target.llf1 = null;
    target.llf2 = null;
    target.llf3 = null;
    target.llf4 = null;
    target.dealDetailBtn = null;
    target.taskmiaoshu = null;
    target.txtqxr = null;
    target.txtbzpr = null;
    target.iv_gender = null;
  }
}
