/*
 * Wires a LoginPcActivity to its layout: it looks up the back, confirm and cancel text views and
 * stores them in the activity's fields. Each of the three gets a debouncing click listener that
 * calls the activity's clicklistener. The views are also kept here so that unbind can clear the
 * activity's fields first and remove the listeners afterwards. A second unbind throws.
 */
package velmerex.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class LoginPcActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null once unbind runs, which is what the guard in unbind checks.
   */
  private LoginPcActivity target;

  private View tvBackClickTarget;
  private View tvLoginPcClickTarget;
  private View tvCancleLoginClickTarget;

  @UiThread
  public LoginPcActivity_ViewBinding(LoginPcActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPcActivity_ViewBinding(final LoginPcActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView makes these lookups throw, so the layout must
    // contain all three.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'clicklistener'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same method, which switches on the id of the view it receives.
        target.clicklistener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pc, "field 'tv_login_pc' and method 'clicklistener'");
    target.tv_login_pc = Utils.castView(view, R.id.tv_login_pc, "field 'tv_login_pc'", TextView.class);
    tvLoginPcClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicklistener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_login, "field 'tv_cancle_login' and method 'clicklistener'");
    target.tv_cancle_login = Utils.castView(view, R.id.tv_cancle_login, "field 'tv_cancle_login'", TextView.class);
    tvCancleLoginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicklistener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPcActivity target = this.target;
    // Unbinding twice throws here before any null listener field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_login_pc = null;
    target.tv_cancle_login = null;

    // Listeners are detached through the stored views because the activity's fields were nulled
    // just above.
    tvBackClickTarget.setOnClickListener(null);
    tvBackClickTarget = null;
    tvLoginPcClickTarget.setOnClickListener(null);
    tvLoginPcClickTarget = null;
    tvCancleLoginClickTarget.setOnClickListener(null);
    tvCancleLoginClickTarget = null;

    // The base binding is released after this class's own bindings.
    super.unbind();
  }
}
