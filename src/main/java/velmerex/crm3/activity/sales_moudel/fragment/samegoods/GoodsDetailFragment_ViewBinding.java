/*
 * Connects GoodsDetailFragment's empty view and WebView to the views with matching ids in the
 * inflated layout, and clears both fields again on unbind. The base binding is built first and
 * released last.
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;

/**
 * @ Describe 商品-详情页
 */
public class GoodsDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private GoodsDetailFragment target;

    @UiThread
    public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so
        // the layout must contain both views.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
        target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);

    }

    @Override
    public void unbind() {
        GoodsDetailFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.webView1 = null;

        super.unbind();
    }
}
