/*
 * Connects MyTaskFragment's annotated fields and click handler to views in its inflated layout,
 * and disconnects them again. The constructor looks up the list, the placeholder text and the
 * bottom bar by id, and fails if any of them is missing. It then attaches click listeners to the
 * add and all-task buttons, and both forward to onViewClicked. unbind nulls the fields, removes
 * the listeners, and throws if it is called a second time.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class MyTaskFragment_ViewBinding implements Unbinder {
    private MyTaskFragment target;

    /**
     * The button views are kept here so that unbind can remove their listeners.
     */
    private View view7f080b05;
    private View view7f080b14;

    @UiThread
    public MyTaskFragment_ViewBinding(final MyTaskFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        target.lybottom = Utils.findRequiredViewAsType(source, R.id.Ly_bottom, "field 'lybottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_process, "method 'onViewClicked'");
        view7f080b05 = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before its reset is
        // posted, which filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_task, "method 'onViewClicked'");
        view7f080b14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTaskFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of repeating the
        // clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvNull = null;
        target.lybottom = null;

        view7f080b05.setOnClickListener(null);
        view7f080b05 = null;
        view7f080b14.setOnClickListener(null);
        view7f080b14 = null;
    }
}
