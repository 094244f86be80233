/*
 * Fills SelectLinearView's six view fields by resource id and clears them on unbind. The
 * constructor must finish before the view's click setup uses these fields. unbind() works once and
 * throws on any later call.
 */
package velmerex.crm3.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class SelectLinearView_ViewBinding implements Unbinder {
    private SelectLinearView target;

    @UiThread
    public SelectLinearView_ViewBinding(SelectLinearView target) {
        // Searches the view itself, which matches the layout that SelectLinearView inflates into
        // itself.
        this(target, target);
    }

    @UiThread
    public SelectLinearView_ViewBinding(SelectLinearView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so a
        // layout missing any of the six ids fails at bind time.
        target.llfGoodEvalV = Utils.findRequiredViewAsType(source, R.id.llfGoodEvalV, "field 'llfGoodEvalV'", LinearLayout.class);
        target.llfMiddleEvalV = Utils.findRequiredViewAsType(source, R.id.llfMiddleEvalV, "field 'llfMiddleEvalV'", LinearLayout.class);
        target.llfBadEvalV = Utils.findRequiredViewAsType(source, R.id.llfBadEvalV, "field 'llfBadEvalV'", LinearLayout.class);
        target.img_g1 = Utils.findRequiredViewAsType(source, R.id.img_g1, "field 'img_g1'", ImageView.class);
        target.img_m2 = Utils.findRequiredViewAsType(source, R.id.img_m2, "field 'img_m2'", ImageView.class);
        target.img_b3 = Utils.findRequiredViewAsType(source, R.id.img_b3, "field 'img_b3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLinearView target = this.target;
        // target doubles as the bound flag, and the next line nulls it, so a repeat call stops
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the view references; showView reads the three image fields, so it
        // must not run after unbind.
        target.llfGoodEvalV = null;
        target.llfMiddleEvalV = null;
        target.llfBadEvalV = null;
        target.img_g1 = null;
        target.img_m2 = null;
        target.img_b3 = null;
    }
}
