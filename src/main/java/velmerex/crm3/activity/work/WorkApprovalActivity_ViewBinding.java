package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * Connects WorkApprovalActivity's annotated fields to the views under the source view. The right
 * title button is looked up once, cast into its field and given a debounced listener that calls
 * onViewClicked. unbind nulls every field, detaches that listener and then calls the base unbind.
 * A second unbind call throws, because target is already null.
 */
public class WorkApprovalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkApprovalActivity target;

  /**
   * Holds the right title button so unbind can remove its click listener.
   */
  private View view2131230869;

  @UiThread
  public WorkApprovalActivity_ViewBinding(WorkApprovalActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkApprovalActivity_ViewBinding(final WorkApprovalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkApprovalActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitleRight = null;
    target.titleLayout = null;
    target.tabLayout = null;
    target.viewpager = null;

    view2131230869.setOnClickListener(null);
    view2131230869 = null;

    super.unbind();
  }
}
