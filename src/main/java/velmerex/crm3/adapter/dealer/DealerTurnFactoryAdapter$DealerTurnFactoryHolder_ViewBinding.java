/*
 * Fills the five view fields of a DealerTurnFactoryHolder from its row view by id, and throws if
 * any view is missing or has the wrong type. unbind clears those fields and drops the target.
 */
package velmerex.crm3.adapter.dealer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DealerTurnFactoryAdapter$DealerTurnFactoryHolder_ViewBinding implements Unbinder {
    private DealerTurnFactoryAdapter.DealerTurnFactoryHolder target;

    @UiThread
    public DealerTurnFactoryAdapter$DealerTurnFactoryHolder_ViewBinding(DealerTurnFactoryAdapter.DealerTurnFactoryHolder target, View v) {
        this.target = target;
        target.ivheader = Utils.findRequiredViewAsType(v, R.id.iv_header, "field 'ivheader'", ImageView.class);
        target.tvstate = Utils.findRequiredViewAsType(v, R.id.state, "field 'tvstate'", TextView.class);
        target.tvname = Utils.findRequiredViewAsType(v, R.id.tv_name, "field 'tvname'", TextView.class);
        target.tvorderNum = Utils.findRequiredViewAsType(v, R.id.tv_orderNum, "field 'tvorderNum'", TextView.class);
        target.cb_select = Utils.findRequiredViewAsType(v, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DealerTurnFactoryAdapter.DealerTurnFactoryHolder target = this.target;
        // The target is null after the first unbind, so calling unbind again throws instead of
        // clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivheader = null;
        target.tvstate = null;
        target.tvname = null;
        target.tvorderNum = null;
        target.cb_select = null;
    }
}
