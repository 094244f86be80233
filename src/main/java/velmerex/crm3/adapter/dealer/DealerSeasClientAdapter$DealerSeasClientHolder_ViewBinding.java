/*
 * Fills each of the eight view fields of a DealerSeasClientHolder from its row view, and later
 * sets them back to null. The constructor looks every view up by id with
 * Utils.findRequiredViewAsType, which throws if the view is missing or has another type. unbind
 * drops the target and clears its fields, and may run only once for each binding.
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

public class DealerSeasClientAdapter$DealerSeasClientHolder_ViewBinding implements Unbinder {

    private DealerSeasClientAdapter.DealerSeasClientHolder target;

    @UiThread
    public DealerSeasClientAdapter$DealerSeasClientHolder_ViewBinding(DealerSeasClientAdapter.DealerSeasClientHolder target, View v) {
        this.target = target;
        // Each lookup passes the holder field's name, so a failed lookup reports which field could
        // not be bound.
        target.ivGender = Utils.findRequiredViewAsType(v, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(v, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(v, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(v, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(v, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(v, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.cbselect = Utils.findRequiredViewAsType(v, R.id.cb_select, "field 'cbselect'", CheckBox.class);
        target.tvallot = Utils.findRequiredViewAsType(v, R.id.tv_allot, "field 'tvallot'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DealerSeasClientAdapter.DealerSeasClientHolder target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivGender = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvStatus = null;
        target.tvPhone = null;
        target.tvFollow = null;
        target.cbselect = null;
        target.tvallot = null;
    }
}
