/*
 * Binds the five search and list views of ComSelectListActivity after the base class binds its
 * own, and sets them back to null on unbind.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ComSelectListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ComSelectListActivity target;

    @UiThread
    public ComSelectListActivity_ViewBinding(ComSelectListActivity target) {
        // Searches the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComSelectListActivity_ViewBinding(ComSelectListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws when the view is missing or has another type; the quoted string names
        // the field in that error.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        target.rlvDatasList = Utils.findRequiredViewAsType(source, R.id.rv_datasList, "field 'rlvDatasList'", RecyclerView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    public void unbind() {
        ComSelectListActivity target = this.target;
        // target is cleared just below, so a second unbind fails here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.rlvDatasList = null;
        target.iv_search = null;
        target.iv_clear = null;
        target.tv_search = null;

        super.unbind();
    }
}
