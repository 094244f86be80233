/*
 * Connects each field of a DealerOrderAdapter.DealerOrderHolder to a view found by id inside the
 * row's root view, and later clears those fields again through the ButterKnife Unbinder contract.
 * The constructor runs every lookup once per holder, and unbind nulls the same fifteen fields plus
 * the stored target, so it may succeed only once per instance.
 */
package velmerex.crm3.adapter.dealer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.GravityStepView;

public class DealerOrderAdapter$DealerOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; reset to null by unbind, which is how a second unbind is
   * detected.
   */
  private DealerOrderAdapter.DealerOrderHolder target;

  /**
   * Each lookup throws, with a message naming the field, if source has no view with that id or the
   * view found is not of the requested class, so the row layout must contain all fifteen ids with
   * matching widget types.
   */
  @UiThread
  public DealerOrderAdapter$DealerOrderHolder_ViewBinding(DealerOrderAdapter.DealerOrderHolder target,
      View source) {
    this.target = target;

    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPreMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tvPreMoney'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", GravityStepView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvfPcOrCrm = Utils.findRequiredViewAsType(source, R.id.tvfPcOrCrm, "field 'tvfPcOrCrm'", TextView.class);
    target.tvbottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvbottomLeft'", TextView.class);
    target.tvbottomRigth = Utils.findRequiredViewAsType(source, R.id.tv_bottomRigth, "field 'tvbottomRigth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the target before touching any field makes a repeated call fail at once
    // instead of clearing a holder twice.
    DealerOrderAdapter.DealerOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to any row view, so the views can be released even
    // if the holder object is still reachable.
    target.ivGender = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvPhone = null;
    target.tvFollow = null;
    target.tvPreMoney = null;
    target.stepView = null;
    target.llPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderType = null;
    target.tvOrderNo = null;
    target.tvfPcOrCrm = null;
    target.tvbottomLeft = null;
    target.tvbottomRigth = null;
  }
}
