/*
 * Wires each view field of a receipt-order row holder to the matching child of the row layout, and
 * clears those fields again later. The constructor looks up every id in the source view through
 * Butter Knife's findRequiredViewAsType, which throws if a view is missing or has another type.
 * The target reference is kept so that unbind can null the same fields. Unbind works once per
 * binding.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class SelectAgencyReceiptOrderAdapter$SelectAgencyReceiptHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null means unbind has already run.
   */
  private SelectAgencyReceiptOrderAdapter.SelectAgencyReceiptHolder target;

  @UiThread
  public SelectAgencyReceiptOrderAdapter$SelectAgencyReceiptHolder_ViewBinding(
      SelectAgencyReceiptOrderAdapter.SelectAgencyReceiptHolder target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup can report which field could not be
    // bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAlreadtRecMoney = Utils.findRequiredViewAsType(source, R.id.tv_alreadyRecMoney, "field 'tvAlreadtRecMoney'", TextView.class);
    target.tvWaitRecMoney = Utils.findRequiredViewAsType(source, R.id.tv_waitRecMoney, "field 'tvWaitRecMoney'", TextView.class);
    target.lyWaitRecMoney = Utils.findRequiredViewAsType(source, R.id.ly_waitRecMoney, "field 'lyWaitRecMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAgencyReceiptOrderAdapter.SelectAgencyReceiptHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder after this call.
    this.target = null;

    target.tvName = null;
    target.cbSelect = null;
    target.tvPhone = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvAlreadtRecMoney = null;
    target.tvWaitRecMoney = null;
    target.lyWaitRecMoney = null;
  }
}
