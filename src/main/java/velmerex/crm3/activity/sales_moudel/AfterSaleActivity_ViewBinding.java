/*
 * Binds the after-sale list screen's RecyclerView and QMUIEmptyView into AfterSaleActivity's
 * fields and nulls both fields again on unbind.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class AfterSaleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AfterSaleActivity target;
    
    @UiThread
    public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
        // The decor view covers the whole window, so both ids may sit anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    }
    
    @Override
    public void unbind() {
        AfterSaleActivity target = this.target;
        // unbind may run only once: clearing this.target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.recyclerView = null;
        target.emptyView = null;
        
        super.unbind();
    }
}
