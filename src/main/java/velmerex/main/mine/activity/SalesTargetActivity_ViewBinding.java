/*
 * Binds SalesTargetActivity's tab layout and view pager to the views with the tablayout and
 * viewpager ids, after the base binding has done its own lookups. unbind sets both fields and its
 * own target reference back to null, then unbinds the base. Calling unbind a second time throws
 * IllegalStateException.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class SalesTargetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SalesTargetActivity target;
  
  @UiThread
  public SalesTargetActivity_ViewBinding(SalesTargetActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public SalesTargetActivity_ViewBinding(SalesTargetActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }
  
  @Override
  public void unbind() {
    SalesTargetActivity salesTargetActivity = this.target;
    if (salesTargetActivity != null) {
      // Clearing target first makes any later unbind call reach the exception below.
      this.target = null;
      salesTargetActivity.mTabLayout = null;
      salesTargetActivity.mViewPager = null;
      super.unbind();
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
