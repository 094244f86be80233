/*
 * Butter Knife view binding for Crm4CustClueFragment: the constructor finds the required views by
 * ID, assigns them to the fragment's fields and lets the base binding bind its own views.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;
import velmerex.crm4.web.WebCommView;

public class Crm4CustClueFragment_ViewBinding extends BaseFragment_ViewBinding {
    private Crm4CustClueFragment target;

    @UiThread
    public Crm4CustClueFragment_ViewBinding(Crm4CustClueFragment target, View source) {
        super(target, source);
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.ll_fragment_web, "field 'root'", LinearLayout.class);
        target.webCommView = Utils.findRequiredViewAsType(source, R.id.viewComWebView, "field 'webCommView'", WebCommView.class);
    }

    /**
     * Nulls this fragment's view fields before the base binding clears its own; a second call
     * throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        Crm4CustClueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.webCommView = null;

        super.unbind();
    }
}
