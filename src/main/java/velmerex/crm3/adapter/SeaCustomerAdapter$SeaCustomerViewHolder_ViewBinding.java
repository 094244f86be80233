/*
 * Butter Knife binding for SeaCustomerAdapter.SeaCustomerViewHolder. The constructor finds each
 * annotated view in source by id, casts it to the field's declared type and assigns it to the
 * holder. unbind clears the same fields again.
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

public class SeaCustomerAdapter$SeaCustomerViewHolder_ViewBinding implements Unbinder {
  private SeaCustomerAdapter.SeaCustomerViewHolder target;

  @UiThread
  public SeaCustomerAdapter$SeaCustomerViewHolder_ViewBinding(SeaCustomerAdapter.SeaCustomerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGetCustomer = Utils.findRequiredViewAsType(source, R.id.tv_get_customer, "field 'tvGetCustomer'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeaCustomerAdapter.SeaCustomerViewHolder target = this.target;
    // Nulling target first makes unbind single-use. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGender = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.tvGetCustomer = null;
    target.iv_icon = null;
  }
}
