/*
 * Binds the work-log activity's title button, tab bar and pager into its fields, and clears them
 * again on unbind; the base activity binding handles its own views first and last.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ShopkeeperWorkLogActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShopkeeperWorkLogActivity target;

    @UiThread
    public ShopkeeperWorkLogActivity_ViewBinding(ShopkeeperWorkLogActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopkeeperWorkLogActivity_ViewBinding(ShopkeeperWorkLogActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShopkeeperWorkLogActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btTitleRight = null;
        target.tabLayout = null;
        target.viewpager = null;

        // Runs after this class's fields are cleared, mirroring the constructor's order.
        super.unbind();
    }
}
