/*
 * Binds ChangePawActivity's account field, password fields and change button by view id, and
 * routes button taps to onViewClicked through a debouncing listener. The constructor must run
 * before the activity touches those fields. unbind reverses every assignment and may run only
 * once.
 */
package velmerex.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ChangePawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePawActivity target;

  /**
   * Holds the change button so unbind can detach its click listener after the target reference is
   * dropped.
   */
  private View view7f080087;

  @UiThread
  public ChangePawActivity_ViewBinding(ChangePawActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePawActivity_ViewBinding(final ChangePawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", EditText.class);
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.etf_old_password, "field 'editOldPassword'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    target.editAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_again_new_password, "field 'editAgainNewPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_change_password, "field 'btChangePassword' and method 'onViewClicked'");
    target.btChangePassword = Utils.castView(view, R.id.bt_change_password, "field 'btChangePassword'", Button.class);
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePawActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editAgainNewPassword = null;
    target.btChangePassword = null;

    view7f080087.setOnClickListener(null);
    view7f080087 = null;

    super.unbind();
  }
}
