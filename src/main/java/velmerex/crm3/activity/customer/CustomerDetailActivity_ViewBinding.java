/*
 * Wires the customer detail screen's views to fields on the activity and sends clicks from two
 * views to the activity's onViewClicked. The constructor looks up the tab layout, the view pager
 * and the right title button under a root view, and keeps each clicked view in a field. unbind
 * uses those fields to remove the listeners and clear the activity's fields. unbind may run only
 * once per binding.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class CustomerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CustomerDetailActivity target;

    /**
     * These hold the clicked views so that unbind can later remove their listeners; the activity
     * keeps no field for the back button.
     */
    private View view2131230869;
    private View view2131231687;

    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        // With no root given, lookups start from the window's decor view, so they search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // findRequiredView throws if the id is not in the layout, so a layout without the right
        // title button fails at bind time, not on first use.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'tv_add_order' and method 'onViewClicked'");
        target.tv_add_order = Utils.castView(view, R.id.bt_title_right, "field 'tv_add_order'", TextView.class);
        view2131230869 = view;
        // Butter Knife's debouncing listener drops a tap that arrives while an earlier tap is
        // still being handled, so a double tap does not call onViewClicked twice.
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

    @CallSuper
    @Override
    public void unbind() {
    CustomerDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail at this check instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
        target.tv_add_order = null;

        // The listener's anonymous class holds the activity, so detaching it stops the view from
        // keeping the finished activity reachable.
        view2131230869.setOnClickListener(null);
        view2131230869 = null;
        view2131231687.setOnClickListener(null);
        view2131231687 = null;

        // The parent binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
