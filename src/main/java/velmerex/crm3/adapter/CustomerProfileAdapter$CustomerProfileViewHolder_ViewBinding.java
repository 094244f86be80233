/*
 * Binds a CustomerProfileViewHolder's tv_edit_profile and imgf_delete from a source view, and
 * clears both fields again on unbind.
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

public class CustomerProfileAdapter$CustomerProfileViewHolder_ViewBinding implements Unbinder {
  private CustomerProfileAdapter.CustomerProfileViewHolder target;

  @UiThread
  public CustomerProfileAdapter$CustomerProfileViewHolder_ViewBinding(CustomerProfileAdapter.CustomerProfileViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the view is missing or has another type.
    target.tv_edit_profile = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile, "field 'tv_edit_profile'", TextView.class);
    target.imgf_delete = Utils.findRequiredViewAsType(source, R.id.imgf_delete, "field 'imgf_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileAdapter.CustomerProfileViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edit_profile = null;
    target.imgf_delete = null;
  }
}
