/*
 * Binds CustomerAllTaskActivity's tab layout, list and empty-state text to their ids in the
 * layout, and routes taps on iv_back to onViewClicked through a debouncing listener. Binding fails
 * through findRequiredView if a required view is absent. unbind clears the fields and the
 * listener, and calling it a second time throws IllegalStateException.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class CustomerAllTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CustomerAllTaskActivity target;

    private View view7f0803c7;

    @UiThread
    public CustomerAllTaskActivity_ViewBinding(CustomerAllTaskActivity target) {
        // When no root view is given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerAllTaskActivity_ViewBinding(final CustomerAllTaskActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CustomerAllTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.recyclerView = null;
        target.tvNull = null;

        // The listener is removed before the reference is dropped, so the back icon cannot call
        // into the cleared activity.
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;

        super.unbind();
    }
}
