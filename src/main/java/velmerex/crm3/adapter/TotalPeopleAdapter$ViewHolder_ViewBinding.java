/*
 * Looks up the checkbox, avatar and name views of a TotalPeopleAdapter.ViewHolder in a row view
 * and assigns them, throwing if an id is missing or has another type. unbind nulls those three
 * fields and works only once: it drops its own reference first, so a second call throws.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;

public class TotalPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TotalPeopleAdapter.ViewHolder target;

  @UiThread
  public TotalPeopleAdapter$ViewHolder_ViewBinding(TotalPeopleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalPeopleAdapter.ViewHolder target = this.target;
    // Reached on any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.avatar = null;
    target.tvName = null;
  }
}
