/*
 * Binds the title text and check image of a select-list row holder, and nulls them on unbind.
 * Missing views make the constructor throw, and a second unbind throws because target is already
 * cleared.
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

public class SelectListAdapter$SelectListHolder_ViewBinding implements Unbinder {
  private SelectListAdapter.SelectListHolder target;

  @UiThread
  public SelectListAdapter$SelectListHolder_ViewBinding(SelectListAdapter.SelectListHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectListAdapter.SelectListHolder target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.img_check = null;
  }
}
