/*
 * Fills and clears the @BindView fields of SnatchPoolAdpter.ViewHolder for ButterKnife. The
 * constructor looks up all seven views by id in the item view and casts each one to its field's
 * type. unbind sets the fields back to null and can run only once.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class SnatchPoolAdpter$ViewHolder_ViewBinding implements Unbinder {
  private SnatchPoolAdpter.ViewHolder target;

  /**
   * Must run on the main thread. If the source view lacks any of the seven ids, the lookup fails
   * and the error message carries the quoted field name.
   */
  @UiThread
  public SnatchPoolAdpter$ViewHolder_ViewBinding(SnatchPoolAdpter.ViewHolder target, View source) {
    this.target = target;

    target.btnQiang = Utils.findRequiredViewAsType(source, R.id.btnQiang, "field 'btnQiang'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCus = Utils.findRequiredViewAsType(source, R.id.txtCus, "field 'txtCus'", TextView.class);
    target.txtCusphone = Utils.findRequiredViewAsType(source, R.id.txtCusphone, "field 'txtCusphone'", TextView.class);
    target.txtAdress = Utils.findRequiredViewAsType(source, R.id.txtAdress, "field 'txtAdress'", TextView.class);
    target.txtExecTime = Utils.findRequiredViewAsType(source, R.id.txtExecTime, "field 'txtExecTime'", TextView.class);
    target.txtWorkPoints = Utils.findRequiredViewAsType(source, R.id.txtWorkPoints, "field 'txtWorkPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnatchPoolAdpter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnQiang = null;
    target.txtTitle = null;
    target.txtCus = null;
    target.txtCusphone = null;
    target.txtAdress = null;
    target.txtExecTime = null;
    target.txtWorkPoints = null;
  }
}
