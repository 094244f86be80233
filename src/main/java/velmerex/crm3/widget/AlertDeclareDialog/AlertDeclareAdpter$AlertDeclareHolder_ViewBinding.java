/*
 * Binds the seven row views of one declaration holder and releases them again. Each view is found
 * by id in the row's source view and stored in the holder field of the same name, cast to its
 * expected widget type. unbind sets the target to null first and then nulls every field, so a
 * binding can be released only once.
 */
package velmerex.crm3.widget.AlertDeclareDialog;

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

public class AlertDeclareAdpter$AlertDeclareHolder_ViewBinding implements Unbinder {
  private AlertDeclareAdpter.AlertDeclareHolder target;

  @UiThread
  public AlertDeclareAdpter$AlertDeclareHolder_ViewBinding(
      AlertDeclareAdpter.AlertDeclareHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail with an error that names the
    // quoted field.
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
    AlertDeclareAdpter.AlertDeclareHolder target = this.target;
    // A second unbind reaches this check with target already null and throws.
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
