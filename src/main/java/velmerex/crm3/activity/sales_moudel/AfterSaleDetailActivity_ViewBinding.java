/*
 * Binds the after-sale detail screen's QMUIEmptyView, TabLayout and ViewPager into
 * AfterSaleDetailActivity's fields and nulls them again on unbind.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class AfterSaleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AfterSaleDetailActivity target;
    
    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
        // Uses the decor view as root, so the three ids are searched across the whole window. Each
        // must exist with its declared type, or binding throws.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }
    
    @Override
    public void unbind() {
        AfterSaleDetailActivity target = this.target;
        // Only one unbind is allowed. target is cleared before the fields, so a repeated call
        // fails here instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.emptyView = null;
        target.tablayout = null;
        target.viewPager = null;
        
        super.unbind();
    }
}
