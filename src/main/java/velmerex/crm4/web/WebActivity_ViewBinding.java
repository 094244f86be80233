/*
 * Binds WebActivity's five views from its layout and clears them on unbind; the shared title-bar
 * views are bound by the base binding.
 */
package velmerex.crm4.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // With no explicit view, the decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws. The error
        // message names the field, such as 'root'.
        target.root = Utils.findRequiredViewAsType(source, R.id.rl_context, "field 'root'", RelativeLayout.class);
        target.iv_top_status = Utils.findRequiredViewAsType(source, R.id.iv_status_top, "field 'iv_top_status'", ImageView.class);
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
        target.tv_end_chat = Utils.findRequiredViewAsType(source, R.id.tv_end_chat, "field 'tv_end_chat'", TextView.class);
        target.webCommView = Utils.findRequiredViewAsType(source, R.id.viewComWebView, "field 'webCommView'", WebCommView.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // Calling unbind twice throws. The target is dropped before its fields are nulled, so
        // later calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.iv_top_status = null;
        target.title_layout = null;
        target.tv_end_chat = null;
        target.webCommView = null;

        // The base binding runs last, after this class's own five fields are cleared.
        super.unbind();
    }
}
