/*
 * Binds the fragment's recycler view and empty view from the inflated layout and clears both
 * fields again on unbind, layered on top of the base fragment's own bindings.
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;

public class SamePackageGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SamePackageGoodsFragment target;

    @UiThread
    public SamePackageGoodsFragment_ViewBinding(SamePackageGoodsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    }

    @Override
    public void unbind() {
        SamePackageGoodsFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;

        // The base class bindings are released only after this class's own fields are cleared.
        super.unbind();
    }
}
