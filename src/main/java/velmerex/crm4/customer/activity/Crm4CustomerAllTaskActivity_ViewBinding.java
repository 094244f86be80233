/*
 * Connects Crm4CustomerAllTaskActivity to its layout. It finds the tab layout and the pager by id
 * and stores them in the activity's fields. A tap on the back button calls onViewClicked through a
 * debouncing listener. unbind undoes all of this and may run only once.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm4.widget.tabview.ComTabLayout;

public class Crm4CustomerAllTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Crm4CustomerAllTaskActivity target;

    private View view7f0803c7;

    @UiThread
    public Crm4CustomerAllTaskActivity_ViewBinding(Crm4CustomerAllTaskActivity target) {
        // Uses the window's decor view as the root for the search, so the content view has to be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Crm4CustomerAllTaskActivity_ViewBinding(final Crm4CustomerAllTaskActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", ComTabLayout.class);
        target.vp_task = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vp_task'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Keeps the back view so unbind can remove its listener.
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        Crm4CustomerAllTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.tablayout = null;
        target.vp_task = null;

        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;
        super.unbind();
    }
}
