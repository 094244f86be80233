/*
 * Fills the fragment's nine view fields by finding each id in the source view and casting it to
 * the expected widget type, after the parent binding has run. unbind reverses this: it sets those
 * fields to null and drops the target reference. A second call to unbind throws, so the pair can
 * be used only once.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class CustomerStatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Is null after unbind, and the guard in unbind checks for this.
     */
    private CustomerStatisticsFragment target;

    @UiThread
    public CustomerStatisticsFragment_ViewBinding(CustomerStatisticsFragment target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field name is used in the error message if the id is missing or has a
        // different view type, so a layout without one of these ids fails at bind time.
        target.gridViewIntentionCustomer = Utils.findRequiredViewAsType(source, R.id.gridViewIntentionCustomer, "field 'gridViewIntentionCustomer'", GridView.class);
        target.gridViewDealCustomer = Utils.findRequiredViewAsType(source, R.id.gridViewDealCustomer, "field 'gridViewDealCustomer'", GridView.class);
        target.gridViewDeliverCustomers = Utils.findRequiredViewAsType(source, R.id.gridViewDeliverCustomers, "field 'gridViewDeliverCustomers'", GridView.class);
        target.gridViewCustomerService = Utils.findRequiredViewAsType(source, R.id.gridViewCustomerService, "field 'gridViewCustomerService'", GridView.class);
        target.tvPotentialCustomer = Utils.findRequiredViewAsType(source, R.id.tvPotentialCustomer, "field 'tvPotentialCustomer'", TextView.class);
        target.tvIntentionCustomer = Utils.findRequiredViewAsType(source, R.id.tvIntentionCustomer, "field 'tvIntentionCustomer'", TextView.class);
        target.tvDealCustomer = Utils.findRequiredViewAsType(source, R.id.tvDealCustomer, "field 'tvDealCustomer'", TextView.class);
        target.tvDeliverCustomers = Utils.findRequiredViewAsType(source, R.id.tvDeliverCustomers, "field 'tvDeliverCustomers'", TextView.class);
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tvCustomerService, "field 'tvCustomerService'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerStatisticsFragment target = this.target;
        // Stops a second unbind. The target is cleared right after this check, so a repeated call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridViewIntentionCustomer = null;
        target.gridViewDealCustomer = null;
        target.gridViewDeliverCustomers = null;
        target.gridViewCustomerService = null;
        target.tvPotentialCustomer = null;
        target.tvIntentionCustomer = null;
        target.tvDealCustomer = null;
        target.tvDeliverCustomers = null;
        target.tvCustomerService = null;

        // The parent's unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
