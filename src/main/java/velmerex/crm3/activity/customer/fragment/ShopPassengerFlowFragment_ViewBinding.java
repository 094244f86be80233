/*
 * Extends the base fragment's view binding. super binds the base fields, and then recycler_view is
 * bound to the list field. unbind clears that field before calling the base unbind.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class ShopPassengerFlowFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ShopPassengerFlowFragment target;

    @UiThread
    public ShopPassengerFlowFragment_ViewBinding(ShopPassengerFlowFragment target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopPassengerFlowFragment target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The base bindings are released after this class's own field has been cleared.
        super.unbind();
    }
}
