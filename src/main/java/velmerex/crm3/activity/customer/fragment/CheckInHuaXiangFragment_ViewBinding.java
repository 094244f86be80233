/*
 * Attaches the two lists and the save button of the check-in portrait screen to the fragment's
 * fields after the base class has bound its own views. unbind reverses this, clearing those fields
 * before passing control to the base unbind.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class CheckInHuaXiangFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CheckInHuaXiangFragment target;

    @UiThread
    public CheckInHuaXiangFragment_ViewBinding(CheckInHuaXiangFragment target, View source) {
        super(target, source);
        this.target = target;
        target.rv_profiles = Utils.findRequiredViewAsType(source, R.id.rv_profiles, "field 'rv_profiles'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckInHuaXiangFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_profiles = null;
        target.recyclerView = null;
        target.tv_save = null;

        super.unbind();
    }
}
