/*
 * Binds a delivery-check row holder's six views from the row view and releases them in unbind.
 * These are the order number, the package summary, the package and place selectors, the nested
 * package grid and the place title. Each lookup fails when the layout lacks the id, so
 * delivery_item_check must contain all six.
 */
package velmerex.crm3.adapter.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DeliveryCheckAdapter$DeliveryCheckHolder_ViewBinding implements Unbinder {
  private DeliveryCheckAdapter.DeliveryCheckHolder target;

  @UiThread
  public DeliveryCheckAdapter$DeliveryCheckHolder_ViewBinding(
      DeliveryCheckAdapter.DeliveryCheckHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_package_desc, "field 'tvPackageDesc'", TextView.class);
    target.tvselectPackage = Utils.findRequiredViewAsType(source, R.id.tv_selectDeliveryPackage, "field 'tvselectPackage'", TextView.class);
    target.tvSelectPoint = Utils.findRequiredViewAsType(source, R.id.tv_selectPoint, "field 'tvSelectPoint'", TextView.class);
    // recyclerView is looked up as a RecyclerView rather than a TextView. The holder constructor
    // attaches the package grid to it right after binding, so it must be assigned by then.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.des_title = Utils.findRequiredViewAsType(source, R.id.des_title, "field 'des_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryCheckAdapter.DeliveryCheckHolder target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvPackageDesc = null;
    target.tvselectPackage = null;
    target.tvSelectPoint = null;
    target.recyclerView = null;
    target.des_title = null;
  }
}
