/*
 * Fills the four view fields of a DealerSelectShopHolder from its row view by id, and throws if
 * any view is missing or has the wrong type. unbind clears those fields and drops the target so
 * the row views are no longer held.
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

public class DealerSelectShopAdapter$DealerSelectShopHolder_ViewBinding implements Unbinder {

    private DealerSelectShopAdapter.DealerSelectShopHolder target;

    @UiThread
    public DealerSelectShopAdapter$DealerSelectShopHolder_ViewBinding(DealerSelectShopAdapter.DealerSelectShopHolder target, View v) {
        this.target = target;
        target.cbselect = Utils.findRequiredViewAsType(v, R.id.cb_select, "field 'cbselect'", CheckBox.class);
        target.ivhead = Utils.findRequiredViewAsType(v, R.id.iv_head, "field 'ivhead'", ImageView.class);
        target.tvshopName = Utils.findRequiredViewAsType(v, R.id.tv_shopName, "field 'tvshopName'", TextView.class);
        target.tvcistomeNum = Utils.findRequiredViewAsType(v, R.id.tv_customeNum, "field 'tvcistomeNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DealerSelectShopAdapter.DealerSelectShopHolder target = this.target;
        // A second unbind throws because the target was already cleared, so callers must unbind
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cbselect = null;
        target.ivhead = null;
        target.tvshopName = null;
        target.tvcistomeNum = null;
    }
}
