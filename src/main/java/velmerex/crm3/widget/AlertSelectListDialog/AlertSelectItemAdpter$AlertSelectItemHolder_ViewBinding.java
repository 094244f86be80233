/*
 * Wires the three child views of one selection row into the holder's fields, ButterKnife style,
 * and clears them again; the constructor runs once before unbind, and unbind may run only once.
 */
package velmerex.crm3.widget.AlertSelectListDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class AlertSelectItemAdpter$AlertSelectItemHolder_ViewBinding implements Unbinder {
  private AlertSelectItemAdpter.AlertSelectItemHolder target;

  @UiThread
  public AlertSelectItemAdpter$AlertSelectItemHolder_ViewBinding(
      AlertSelectItemAdpter.AlertSelectItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view has another class,
    // naming the field in the message.
    target.cbselect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbselect'", CheckBox.class);
    target.tvpackageNo = Utils.findRequiredViewAsType(source, R.id.tv_packageNo, "field 'tvpackageNo'", TextView.class);
    target.tvpackagedesc = Utils.findRequiredViewAsType(source, R.id.tv_package_desc, "field 'tvpackagedesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertSelectItemAdpter.AlertSelectItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbselect = null;
    target.tvpackageNo = null;
    target.tvpackagedesc = null;
  }
}
