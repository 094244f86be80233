/*
 * Butter Knife view binding for Crm4CustomerAllTaskFragment: the constructor finds the refresh
 * layout, the list and the empty-text view by ID and assigns them to the fragment's fields.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;

public class Crm4CustomerAllTaskFragment_ViewBinding implements Unbinder {
    private Crm4CustomerAllTaskFragment target;

    /**
     * Each lookup is required, so a layout missing any of the three IDs fails here instead of
     * leaving a null field.
     */
    @UiThread
    public Crm4CustomerAllTaskFragment_ViewBinding(Crm4CustomerAllTaskFragment target, View source) {
        this.target = target;

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    /**
     * Called from the fragment's onDestroyView; it nulls the three view fields, and a second call
     * throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        Crm4CustomerAllTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.recyclerView = null;
        target.tvNull = null;
    }
}
