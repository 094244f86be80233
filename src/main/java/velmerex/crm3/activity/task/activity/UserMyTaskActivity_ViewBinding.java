/*
 * Connects a UserMyTaskActivity to its views. The constructor looks up the tab strip and the pager
 * by id and stores them in the activity's fields. It also attaches a debounced click listener to
 * the back icon that calls onViewClicked. unbind reverses each step and may succeed only once per
 * instance, because it nulls target after checking it.
 */
package velmerex.crm3.activity.task.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * 我的任务列表
 */

public class UserMyTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserMyTaskActivity target;
    private View view7f0803c7;

    @UiThread
    public UserMyTaskActivity_ViewBinding(UserMyTaskActivity target) {
        // With only the activity given, the search root is the window's decor view, so the
        // activity's content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMyTaskActivity_ViewBinding(final UserMyTaskActivity target, View view) {
        super(target, view);
        this.target = target;
        target.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        // The clicked view is kept so that unbind can remove this listener and drop the reference.
        view7f0803c7 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserMyTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;

        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;

        super.unbind();
    }
}
