/*
 * Connects StoreTaskDetailActivity's bound fields and its OnViewClick handler to views under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as that root. The two-argument constructor first lets BaseActivity_ViewBinding bind its part,
 * then looks up each view by id, which throws if a required view is missing or has the wrong type.
 * Five views get a debouncing click listener that forwards to OnViewClick, and each of them is
 * kept in a field so unbind can remove its listener.
 */
package velmerex.crm3.activity.shopkeeper;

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

public class StoreTaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private StoreTaskDetailActivity target;

    /**
     * These views are kept only so unbind can clear their listeners; iv_back's view is held here
     * although the activity has no field for it.
     */
    private View v2131231687;
    private View v2131230733;
    private View v2131230731;
    private View v2131234780;
    private View v2131230729;

    @UiThread
    public StoreTaskDetailActivity_ViewBinding(StoreTaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreTaskDetailActivity_ViewBinding(final StoreTaskDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted text names the field in the error thrown when the id is absent or the view is
        // of another class.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.ClickCuiDan, "field 'ClickCuiDan' and method 'OnViewClick'");
        target.ClickCuiDan = Utils.castView(view, R.id.ClickCuiDan, "field 'ClickCuiDan'", TextView.class);
        v2131230733 = view;
        // The debouncing listener drops clicks that follow too closely on an earlier one, so a
        // double tap reaches OnViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ClickChangExcuPerson, "field 'ClickChangExcuPerson' and method 'OnViewClick'");
        target.ClickChangExcuPerson = Utils.castView(view, R.id.ClickChangExcuPerson, "field 'ClickChangExcuPerson'", TextView.class);
        v2131230731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.updateTaskStatus, "field 'updateTaskStatus' and method 'OnViewClick'");
        target.updateTaskStatus = Utils.castView(view, R.id.updateTaskStatus, "field 'updateTaskStatus'", TextView.class);
        v2131234780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CancelTask, "field 'CancelTask' and method 'OnViewClick'");
        target.CancelTask = Utils.castView(view, R.id.CancelTask, "field 'CancelTask'", TextView.class);
        v2131230729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        // iv_back is bound for its click only; OnViewClick finishes the activity for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
        v2131231687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreTaskDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.tablayout = null;
        target.viewPager = null;
        target.ClickCuiDan = null;
        target.ClickChangExcuPerson = null;
        target.updateTaskStatus = null;
        target.CancelTask = null;
        target.bottom = null;

        // Each listener is removed before its field is nulled, because these fields are the only
        // handles left to those views.
        v2131230733.setOnClickListener(null);
        v2131230733 = null;
        v2131230731.setOnClickListener(null);
        v2131230731 = null;
        v2131234780.setOnClickListener(null);
        v2131234780 = null;
        v2131230729.setOnClickListener(null);
        v2131230729 = null;
        v2131231687.setOnClickListener(null);
        v2131231687 = null;

        // The base binding clears its own part last.
        super.unbind();
    }
}
