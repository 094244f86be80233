package velmerex.main.home.activity.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;
import velmerex.crm4.web.WebCommView;

public class WebFragment_ViewBinding extends BaseFragment_ViewBinding {
    private WebFragment target;

    @UiThread
    public WebFragment_ViewBinding(WebFragment target, View source) {
        super(target, source);
        this.target = target;

        // Both views are required: the lookup throws if the id is absent or the view has another
        // type.
        target.root = Utils.findRequiredViewAsType(source, R.id.ll_fragment_web, "field 'root'", LinearLayout.class);
        target.webCommView = Utils.findRequiredViewAsType(source, R.id.viewComWebView, "field 'webCommView'", WebCommView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.webCommView = null;

        super.unbind();
    }
}
