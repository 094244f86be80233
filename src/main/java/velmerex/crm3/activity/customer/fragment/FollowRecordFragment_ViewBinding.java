/*
 * Binds a FollowRecordFragment's list, empty label and add button to views found by id in the
 * given root. A tap on the add button calls the fragment's onViewClicked(). unbind() clears the
 * three fields, removes the click listener and can run only once.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class FollowRecordFragment_ViewBinding implements Unbinder {
    private FollowRecordFragment target;

    /**
     * This keeps the add button after binding so unbind() can remove its click listener, even
     * after the fragment's field is cleared.
     */
    private View view7f080b03;

    @UiThread
    public FollowRecordFragment_ViewBinding(final FollowRecordFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_follow_record, "field 'tvAddFollowRecord' and method 'onViewClicked'");
        target.tvAddFollowRecord = Utils.castView(view, R.id.tv_add_follow_record, "field 'tvAddFollowRecord'", TextView.class);
        view7f080b03 = view;
        // The debouncing listener turns rapid repeat taps into a single onViewClicked() call, so
        // one burst of taps does not start several add screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvNull = null;
        target.tvAddFollowRecord = null;

        // Removing the listener stops the view from keeping a reference to the fragment through
        // the anonymous listener.
        view7f080b03.setOnClickListener(null);
        view7f080b03 = null;
    }
}
