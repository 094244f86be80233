/*
 * Finds the six views of one passenger-flow row inside source by id and stores them in the
 * holder's fields, then clears those fields again in unbind. Utils.findRequiredViewAsType throws
 * when a view is absent or has another type, so a layout that drops or retypes one of these ids
 * fails when the row is created.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class ShopPassengerFlowAdapter$ShopPassengerFlowHolder_ViewBinding implements Unbinder {
  private ShopPassengerFlowAdapter.ShopPassengerFlowHolder target;

  @UiThread
  public ShopPassengerFlowAdapter$ShopPassengerFlowHolder_ViewBinding(ShopPassengerFlowAdapter.ShopPassengerFlowHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in that failure message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    target.tvGonext = Utils.findRequiredViewAsType(source, R.id.gonext, "field 'tvGonext'", TextView.class);
    target.imReImg = Utils.findRequiredViewAsType(source, R.id.im_reImg, "field 'imReImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPassengerFlowAdapter.ShopPassengerFlowHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBuilding = null;
    target.tvGonext = null;
    target.imReImg = null;
  }
}
