/*
 * Connects Crm4CustomerDetailActivity to its layout. It finds the title line, tab layout, pager
 * and right title button by id and stores them in the activity's fields. Taps on the right title
 * button and on the back button both call onViewClicked with the tapped view, which chooses the
 * action by id. Each listener is a debouncing one. unbind clears the fields and the listeners, and
 * a second call throws.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm4.widget.tabview.ComTabLayout;

public class Crm4CustomerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Crm4CustomerDetailActivity target;

    private View view7f080095;
    private View view7f0803c7;

    @UiThread
    public Crm4CustomerDetailActivity_ViewBinding(Crm4CustomerDetailActivity target) {
        // Uses the window's decor view as the root for the search, so the content view has to be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Crm4CustomerDetailActivity_ViewBinding(final Crm4CustomerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.view_title_line = Utils.findRequiredViewAsType(source, R.id.view_title_line, "field 'view_title_line'", ImageView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", ComTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The same view is stored as tv_add_order and also gets the click listener, so it is found
        // once for both.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'tv_add_order' and method 'onViewClicked'");
        target.tv_add_order = Utils.castView(view, R.id.bt_title_right, "field 'tv_add_order'", TextView.class);
        view7f080095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Crm4CustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeat call fails the check above.
        this.target = null;

        target.view_title_line = null;
        target.tablayout = null;
        target.viewPager = null;
        target.tv_add_order = null;

        // Removing the listeners stops the views from holding the activity, since each listener
        // refers to it.
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;
        super.unbind();
    }
}
