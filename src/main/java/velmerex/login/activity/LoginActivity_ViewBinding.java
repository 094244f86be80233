/*
 * Wires a LoginActivity to its layout: each view is looked up by id under a root view and stored
 * in the activity's fields. Four of those views (the clear icon, login button, reset text and
 * validate image) also get a click listener that calls the activity's onViewClicked. The
 * constructor keeps a reference to each clickable view so that unbind can detach its listener
 * later. unbind may run only once: it nulls the activity's fields, removes the four listeners and
 * then hands over to the base binding.
 */
package velmerex.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so it is what detects a second unbind.
   */
  private LoginActivity target;

  /**
   * These four fields keep the clickable views so unbind can still reach them after it has nulled
   * the activity's own fields.
   */
  private View imgClearClickTarget;
  private View btLoginClickTarget;
  private View tvResetClickTarget;
  private View ivValidateClickTarget;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);
    this.target = target;

    target.imgLoginLogo = Utils.findRequiredViewAsType(source, R.id.img_login_logo, "field 'imgLoginLogo'", ImageView.class);
    target.tvLoginUsername = Utils.findRequiredViewAsType(source, R.id.tv_login_username, "field 'tvLoginUsername'", EditText.class);
    // One lookup serves both the field and the click listener; the description string is only used
    // in the error raised when the id is missing or has the wrong type.
    View view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onViewClicked'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    imgClearClickTarget = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked gets one call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler, so the activity must tell the views apart by
        // the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", EditText.class);
    target.checkIsRemember = Utils.findRequiredViewAsType(source, R.id.check_is_remember, "field 'checkIsRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginMerchantCode = Utils.findRequiredViewAsType(source, R.id.tv_login_merchantCode, "field 'tvLoginMerchantCode'", EditText.class);
    target.tvVerson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tvVerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'tvValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_validate, "field 'ivValidate' and method 'onViewClicked'");
    target.ivValidate = Utils.castView(view, R.id.iv_validate, "field 'ivValidate'", ImageView.class);
    ivValidateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llValidate = Utils.findRequiredViewAsType(source, R.id.ll_validate, "field 'llValidate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of dereferencing listeners that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginLogo = null;
    target.tvLoginUsername = null;
    target.img_clear = null;
    target.tvLoginPassword = null;
    target.checkIsRemember = null;
    target.btLogin = null;
    target.tvLoginMerchantCode = null;
    target.tvVerson = null;
    target.tvReset = null;
    target.tvValidate = null;
    target.ivValidate = null;
    target.llValidate = null;

    // Listeners are removed through the stored views because the matching activity fields are
    // already null at this point.
    imgClearClickTarget.setOnClickListener(null);
    imgClearClickTarget = null;
    btLoginClickTarget.setOnClickListener(null);
    btLoginClickTarget = null;
    tvResetClickTarget.setOnClickListener(null);
    tvResetClickTarget = null;
    ivValidateClickTarget.setOnClickListener(null);
    ivValidateClickTarget = null;

    // The base binding is released last, after this class has cleared its own bindings.
    super.unbind();
  }
}
