/*
 * Connects SameArrangeGoodsFragment's RecyclerView and empty view to the views with matching ids
 * in the inflated layout, and clears both fields on unbind. The base binding is built first and
 * released last. The fragment checks recyclerView for null in setDatas to notice that this unbind
 * has already run.
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;

/**
 * @ Describe 同款商品
 */
public class SameArrangeGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SameArrangeGoodsFragment target;

    @UiThread
    public SameArrangeGoodsFragment_ViewBinding(SameArrangeGoodsFragment target, View source) {
        super(target, source);
        this.target = target;

        // If either id is missing from the layout or has another view type, the binding fails, so
        // the layout must provide both.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);

    }

    @Override
    public void unbind() {
        SameArrangeGoodsFragment target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;

        super.unbind();
    }
}
