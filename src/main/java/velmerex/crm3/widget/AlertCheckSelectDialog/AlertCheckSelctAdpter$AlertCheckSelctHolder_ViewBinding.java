/*
 * Binds the view fields of one check-select row holder and clears them again. The constructor
 * finds each view by id inside the row's source view and stores it in the holder field of the same
 * name, cast to the expected widget type. unbind nulls those same seven fields so the holder no
 * longer refers to the row's views. A binding can be unbound only once.
 */
package velmerex.crm3.widget.AlertCheckSelectDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.tools.ExpandEditText;

public class AlertCheckSelctAdpter$AlertCheckSelctHolder_ViewBinding implements Unbinder {
  private AlertCheckSelctAdpter.AlertCheckSelctHolder target;

  @UiThread
  public AlertCheckSelctAdpter$AlertCheckSelctHolder_ViewBinding(
      AlertCheckSelctAdpter.AlertCheckSelctHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view has a different type, so the row layout must contain all seven ids.
    target.cbselect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbselect'", CheckBox.class);
    target.tvpackageNo = Utils.findRequiredViewAsType(source, R.id.tv_packageNo, "field 'tvpackageNo'", TextView.class);
    target.tvpackagedesc = Utils.findRequiredViewAsType(source, R.id.tv_package_desc, "field 'tvpackagedesc'", TextView.class);
    target.lyQty = Utils.findRequiredViewAsType(source, R.id.ly_qty, "field 'lyQty'", LinearLayout.class);
    target.tvQtydown = Utils.findRequiredViewAsType(source, R.id.tv_qtydown, "field 'tvQtydown'", TextView.class);
    target.tvQtyUp = Utils.findRequiredViewAsType(source, R.id.tv_qtyup, "field 'tvQtyUp'", TextView.class);
    target.edQtyInput = Utils.findRequiredViewAsType(source, R.id.ed_qtyinput, "field 'edQtyInput'", ExpandEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertCheckSelctAdpter.AlertCheckSelctHolder target = this.target;
    // Because target is set to null below, a second unbind on the same binding throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbselect = null;
    target.tvpackageNo = null;
    target.tvpackagedesc = null;
    target.lyQty = null;
    target.tvQtydown = null;
    target.tvQtyUp = null;
    target.edQtyInput = null;
  }
}
