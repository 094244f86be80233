/*
 * Binds the seven TextView fields of a ReceivePackageAdapter row holder to the views with matching
 * ids inside the row, and later clears them again. The constructor must be given the inflated row
 * as source, and unbind undoes every assignment the constructor made. It may be called only once
 * per binding.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class ReceivePackageAdapter$ReceivePackageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null on unbind, which is how a second unbind
   * is detected.
   */
  private ReceivePackageAdapter.ReceivePackageViewHolder target;

  @UiThread
  public ReceivePackageAdapter$ReceivePackageViewHolder_ViewBinding(
      ReceivePackageAdapter.ReceivePackageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not a
    // TextView. A layout that drops any of these ids therefore fails as soon as a holder is
    // created.
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_package_desc, "field 'tvPackageDesc'", TextView.class);
    target.tvReceiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tvReceiveStatus'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvStoreLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tvException'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivePackageAdapter.ReceivePackageViewHolder target = this.target;
    // A second call finds target already null and throws, so each field is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageNo = null;
    target.tvOrderNo = null;
    target.tvPackageDesc = null;
    target.tvReceiveStatus = null;
    target.tvStoreLocation = null;
    target.tvStatus = null;
    target.tvException = null;
  }
}
