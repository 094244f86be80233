/*
 * Connects QuickAccessSettingActivity to its layout. The constructor looks up the list and the
 * switch image, stores them in the activity's fields, and routes clicks on the switch and the
 * confirm text to onViewClicked through DebouncingOnClickListener. unbind reverses all of this.
 */
package velmerex.main.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class QuickAccessSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickAccessSettingActivity target;

  private View ivEnableView;
  private View confirmSettingView;

  @UiThread
  public QuickAccessSettingActivity_ViewBinding(QuickAccessSettingActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAccessSettingActivity_ViewBinding(final QuickAccessSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.rvFaSetting = Utils.findRequiredViewAsType(source, R.id.rv_fast_access_setting, "field 'rvFaSetting'", RecyclerView.class);
    View view;
    // findRequiredView fails if the layout lacks this id, and the text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_enable, "field 'iv_enable' and method 'onViewClicked'");
    target.iv_enable = Utils.castView(view, R.id.iv_enable, "field 'iv_enable'", ImageView.class);
    ivEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_setting, "method 'onViewClicked'");
    confirmSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickAccessSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFaSetting = null;
    target.iv_enable = null;

    // Listeners are removed so the views no longer hold references to the activity.
    ivEnableView.setOnClickListener(null);
    ivEnableView = null;
    confirmSettingView.setOnClickListener(null);
    confirmSettingView = null;

    super.unbind();
  }
}
