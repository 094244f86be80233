/*
 * Binds the three text views of a delivery package row to its holder and releases them again. The
 * constructor looks up each view by id in the row's root view and stores it in the holder's
 * fields. unbind() clears those fields and the stored target, so it can run only once per binding.
 */
package velmerex.crm3.adapter.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DeliveryPackageItemAdapter$DeliveryPackageItemHolder_ViewBinding implements Unbinder {
  private DeliveryPackageItemAdapter.DeliveryPackageItemHolder target;

  @UiThread
  public DeliveryPackageItemAdapter$DeliveryPackageItemHolder_ViewBinding(DeliveryPackageItemAdapter.DeliveryPackageItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the row or the view is not a TextView.
    target.tvpackageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tvpackageName'", TextView.class);
    target.tvpointName = Utils.findRequiredViewAsType(source, R.id.tv_pointName, "field 'tvpointName'", TextView.class);
    target.tvexapply = Utils.findRequiredViewAsType(source, R.id.tv_ex_apply, "field 'tvexapply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryPackageItemAdapter.DeliveryPackageItemHolder target = this.target;
    // The target is nulled just below, so a second unbind() call lands here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvpackageName = null;
    target.tvpointName = null;
    target.tvexapply = null;
  }
}
