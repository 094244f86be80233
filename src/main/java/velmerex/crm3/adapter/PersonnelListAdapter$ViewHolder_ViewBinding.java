/*
 * Binds the five views of a PersonnelListAdapter.ViewHolder from its item view in the constructor,
 * and clears them again in unbind, in the Butter Knife binding style.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;

public class PersonnelListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null.
   */
  private PersonnelListAdapter.ViewHolder target;

  @UiThread
  public PersonnelListAdapter$ViewHolder_ViewBinding(PersonnelListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkStatus, "field 'tvWorkStatus'", TextView.class);
    target.btEditStatus = Utils.findRequiredViewAsType(source, R.id.btEditStatus, "field 'btEditStatus'", Button.class);
    target.ibtDel = Utils.findRequiredViewAsType(source, R.id.ibtDel, "field 'ibtDel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tvName = null;
    target.tvWorkStatus = null;
    target.btEditStatus = null;
    target.ibtDel = null;
  }
}
