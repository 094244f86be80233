/*
 * Connects the holder's tvContent field to the TextView with id tv when the binding is built, and
 * clears it again on unbind. unbind can run only once per binding: it nulls the stored target, so
 * a second call finds null and throws.
 */
package velmerex.crm4.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class EditCustomerPortrait4_0Adapter$EditCustomerPortraitHolder_ViewBinding implements Unbinder {
  private EditCustomerPortrait4_0Adapter.EditCustomerPortraitHolder target;

  @UiThread
  public EditCustomerPortrait4_0Adapter$EditCustomerPortraitHolder_ViewBinding(
      EditCustomerPortrait4_0Adapter.EditCustomerPortraitHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the item layout has no view with id tv, or if that view is
    // not a TextView, so the layout and this id must stay in step.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomerPortrait4_0Adapter.EditCustomerPortraitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
