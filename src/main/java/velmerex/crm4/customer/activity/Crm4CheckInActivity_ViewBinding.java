/*
 * Binds the check-in activity's layout views to its fields and routes clicks on the leave, save,
 * import-WeChat and back views to onViewClicked; unbind undoes all of it. Each click goes through
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm4.widget.tabview.ComTabLayout;

public class Crm4CheckInActivity_ViewBinding implements Unbinder {
  private Crm4CheckInActivity target;

  private View tvLeaveView;
  private View tvSaveView;
  private View tvImportWechatView;
  private View ivBackView;

  @UiThread
  public Crm4CheckInActivity_ViewBinding(Crm4CheckInActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4CheckInActivity_ViewBinding(final Crm4CheckInActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", ComTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws with this description when the id is absent, naming both the field
    // and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_leave, "field 'tv_leave' and method 'onViewClicked'");
    target.tv_leave = Utils.castView(view, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    tvLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import_wechat, "field 'tv_import_wechat' and method 'onViewClicked'");
    target.tv_import_wechat = Utils.castView(view, R.id.tv_import_wechat, "field 'tv_import_wechat'", TextView.class);
    tvImportWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.tvfCustomerName = Utils.findRequiredViewAsType(source, R.id.tvfCustomerName, "field 'tvfCustomerName'", TextView.class);
    // The back view gets only a click listener and no field; the activity's setHead later sets its
    // own listener on the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4CheckInActivity target = this.target;
    // target is nulled right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.tv_leave = null;
    target.tv_save = null;
    target.tv_import_wechat = null;
    target.rl_close = null;
    target.tvfCustomerName = null;

    // Removing the listeners drops their references to the activity held by the views.
    tvLeaveView.setOnClickListener(null);
    tvLeaveView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvImportWechatView.setOnClickListener(null);
    tvImportWechatView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
