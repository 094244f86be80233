/*
 * Binds and unbinds the single view that ScanFailActivity needs, with its base binding handling
 * the shared views.
 */
package velmerex.crm4.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ScanFailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanFailActivity target;

    @UiThread
    public ScanFailActivity_ViewBinding(ScanFailActivity target) {
        // With no view given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanFailActivity_ViewBinding(ScanFailActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view with this id makes the lookup throw, and the message names the field.
        target.rlScanFail = Utils.findRequiredViewAsType(source, R.id.rl_scan_fail, "field 'rlScanFail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ScanFailActivity target = this.target;
        // A second unbind call throws instead of passing quietly. The field is nulled before the
        // base binding clears its own views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlScanFail = null;

        super.unbind();
    }
}
