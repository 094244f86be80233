/*
 * Binds DealProcessFragment's five view fields from the inflated fragment layout, then clears them
 * again. The constructor looks up each id and fails with the field's name if the view is missing
 * or has the wrong type. unbind sets the fields to null and can succeed only once.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;

public class DealProcessFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null marks the bindings as already cleared.
     */
    private DealProcessFragment target;

    @UiThread
    public DealProcessFragment_ViewBinding(DealProcessFragment target, View source) {
        this.target = target;

        target.ll_orders = Utils.findRequiredViewAsType(source, R.id.ll_orders, "field 'll_orders'", LinearLayout.class);
        target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerViewOrder'", RecyclerView.class);
        target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail, "field 'recyclerViewDetail'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealProcessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails the check above.
        this.target = null;

        target.ll_orders = null;
        target.recyclerViewOrder = null;
        target.recyclerViewDetail = null;
        target.tvNull = null;
        target.emptyView = null;
    }
}
