/*
 * Binds the tab strip and pager of ShopPassengerFlowActivity to their views on top of the base
 * activity's bindings, and clears them again on unbind.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ShopPassengerFlowActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShopPassengerFlowActivity target;

    @UiThread
    public ShopPassengerFlowActivity_ViewBinding(ShopPassengerFlowActivity target) {
        // Without a given root view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopPassengerFlowActivity_ViewBinding(ShopPassengerFlowActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShopPassengerFlowActivity target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
