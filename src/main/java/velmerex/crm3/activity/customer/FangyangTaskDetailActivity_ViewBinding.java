/*
 * Binds the detail activity's tabs, pager and button to their views and routes both the button and
 * the back icon to onViewClicked, which tells them apart by view id. unbind undoes all of this.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class FangyangTaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FangyangTaskDetailActivity target;

  /**
   * Kept so unbind can detach the button's click listener.
   */
  private View view2131234767;

  private View view2131231687;

  @UiThread
  public FangyangTaskDetailActivity_ViewBinding(FangyangTaskDetailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangyangTaskDetailActivity_ViewBinding(final FangyangTaskDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws when the id is absent, so the layout must hold both the button and
    // the back icon.
    view = Utils.findRequiredView(source, R.id.txtzhipai, "field 'txtzhipai' and method 'onViewClicked'");
    target.txtzhipai = Utils.castView(view, R.id.txtzhipai, "field 'txtzhipai'", TextView.class);
    view2131234767 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // which limits duplicate ApplyTask calls or assign screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FangyangTaskDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.txtzhipai = null;

    view2131234767.setOnClickListener(null);
    view2131234767 = null;
    view2131231687.setOnClickListener(null);
    view2131231687 = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
