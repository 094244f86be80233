/*
 * Looks up ShowResultActivity's icon, message text and two buttons under the given root through
 * ButterKnife's Utils, after the base binding has handled BaseActivity's views. No click listeners
 * are attached here, because the activity registers its own. unbind nulls these four fields before
 * letting the base class release its part, and it throws when called a second time.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ShowResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowResultActivity target;

  @UiThread
  public ShowResultActivity_ViewBinding(ShowResultActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowResultActivity_ViewBinding(ShowResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_success_fail = Utils.findRequiredViewAsType(source, R.id.iv_success_fail, "field 'iv_success_fail'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.btn_look_order = Utils.findRequiredViewAsType(source, R.id.btn_look_order, "field 'btn_look_order'", Button.class);
    target.btn_return_order = Utils.findRequiredViewAsType(source, R.id.btn_return_order, "field 'btn_return_order'", Button.class);
  }

  @Override
  public void unbind() {
    ShowResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_success_fail = null;
    target.tv_msg = null;
    target.btn_look_order = null;
    target.btn_return_order = null;

    super.unbind();
  }
}
