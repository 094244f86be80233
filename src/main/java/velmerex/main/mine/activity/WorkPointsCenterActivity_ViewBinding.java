/*
 * Binds WorkPointsCenterActivity's title bar, header image, work-points and sign-in text views,
 * tab layout and view pager to its layout. The base binding does its lookups first. The
 * one-argument constructor searches the window's decor view. Each lookup fails at once with
 * IllegalStateException if its id is missing or has the wrong view type. unbind sets every bound
 * field back to null and then unbinds the base. It may run only once, because it clears its target
 * and throws when the target is already gone.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class WorkPointsCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkPointsCenterActivity target;
  
  @UiThread
  public WorkPointsCenterActivity_ViewBinding(WorkPointsCenterActivity activity) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public WorkPointsCenterActivity_ViewBinding(WorkPointsCenterActivity target, View source) {
    super(target, source);
    this.target = target;
    // The quoted field name appears in the exception message when a view cannot be found or cast.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
    target.signInAmountLeft = Utils.findRequiredViewAsType(source, R.id.sign_in_amount_left, "field 'signInAmountLeft'", TextView.class);
    target.signInAmount = Utils.findRequiredViewAsType(source, R.id.sign_in_amount, "field 'signInAmount'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }
  
  @Override
  public void unbind() {
    WorkPointsCenterActivity workPointsCenterActivity = this.target;
    if (workPointsCenterActivity != null) {
      // Clearing target before the fields is what makes a second unbind throw instead of silently
      // repeating.
      this.target = null;
      workPointsCenterActivity.ibtBack = null;
      workPointsCenterActivity.titleLine = null;
      workPointsCenterActivity.title = null;
      workPointsCenterActivity.titleLayout = null;
      workPointsCenterActivity.image = null;
      workPointsCenterActivity.tvWorkPoints = null;
      workPointsCenterActivity.signInAmountLeft = null;
      workPointsCenterActivity.signInAmount = null;
      workPointsCenterActivity.mTabLayout = null;
      workPointsCenterActivity.mViewPager = null;
      // The base bindings are released only after this class's fields have been cleared.
      super.unbind();
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
