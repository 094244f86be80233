/*
 * Looks up the fragment's RecyclerView and QMUIEmptyView in the inflated layout when constructed,
 * after the base binding handles its own views, and nulls them again on unbind. Unbinding twice
 * throws, because the first call clears the stored target.
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;

public class SameGoodsFragment_ViewBinding extends BaseFragment_ViewBinding
{
    private SameGoodsFragment target;

    @UiThread
    public SameGoodsFragment_ViewBinding(SameGoodsFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // Fails fast if the layout lacks either id or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    }

    @Override
    public void unbind()
    {
        SameGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;

        super.unbind();
    }
}
