/*
 * Binds ForgetPasswordActivity's title bar, phone and code fields, new-password fields and two
 * buttons by view id. The get-code button and the change-password button both forward to the same
 * onViewClicked, so that method has to tell them apart by view id. unbind nulls every bound field,
 * detaches both listeners and throws if it is run a second time.
 */
package velmerex.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can remove the get-code button's click listener.
   */
  private View view7f08008a;

  /**
   * Same role for the change-password button.
   */
  private View view7f080087;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has a different type, so
    // the layout must contain each of these ids with a matching widget type.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvForgetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_forget_phone_number, "field 'tvForgetPhoneNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    view7f08008a = view;
    // The debouncing listener filters closely repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    target.editAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_again_new_password, "field 'editAgainNewPassword'", EditText.class);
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
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tvForgetPhoneNumber = null;
    target.editCode = null;
    target.btGetCode = null;
    target.editNewPassword = null;
    target.editAgainNewPassword = null;
    target.btChangePassword = null;

    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    // Listeners are cleared before the references are dropped, so the buttons no longer call into
    // the unbound activity.
    view7f080087.setOnClickListener(null);
    view7f080087 = null;

    super.unbind();
  }
}
