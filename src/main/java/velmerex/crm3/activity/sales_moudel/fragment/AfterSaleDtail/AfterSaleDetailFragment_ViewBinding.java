/*
 * Connects AfterSaleDetailFragment's annotated fields to the views in its inflated layout and
 * wires the phone field's click to OnViewClick. The constructor lets the base class bind its own
 * part first, then looks up every required view by id in source and assigns it to the fragment.
 * unbind reverses this: it nulls each field and removes the click listener before handing over to
 * the base class. One binding object serves a single bind and unbind cycle.
 */
package velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;

public class AfterSaleDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment whose fields are filled; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private AfterSaleDetailFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View customerPhoneView;

    @UiThread
    public AfterSaleDetailFragment_ViewBinding(final AfterSaleDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing
        // from the layout or the view has another type.
        target.txt_mendian = Utils.findRequiredViewAsType(source, R.id.txt_mendian, "field 'txt_mendian'", TextView.class);
        target.txt_afterSaleBill = Utils.findRequiredViewAsType(source, R.id.txt_afterSaleBill, "field 'txt_afterSaleBill'", TextView.class);
        target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
        target.txt_customer = Utils.findRequiredViewAsType(source, R.id.txt_customer, "field 'txt_customer'", TextView.class);
        // The phone view is fetched once and then cast, because it serves both as a field and as
        // the click source.
        customerPhoneView = Utils.findRequiredView(source, R.id.txt_customerPhone, "field 'txt_customerPhone' and method 'OnViewClick'");
        target.txt_customerPhone = Utils.castView(customerPhoneView, R.id.txt_customerPhone, "field 'txt_customerPhone'", TextView.class);
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // has run its queued re-enable step. This works on top of the fragment's own DoubleClickU
        // check.
        customerPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClick(view);
            }
        });
        target.txt_customerEmail = Utils.findRequiredViewAsType(source, R.id.txt_customerEmail, "field 'txt_customerEmail'", TextView.class);
        target.txt_customerAdress = Utils.findRequiredViewAsType(source, R.id.txt_customerAdress, "field 'txt_customerAdress'", TextView.class);
        target.txt_complaintNumber = Utils.findRequiredViewAsType(source, R.id.txt_complaintNumber, "field 'txt_complaintNumber'", TextView.class);
        target.txt_appeal = Utils.findRequiredViewAsType(source, R.id.txt_appeal, "field 'txt_appeal'", TextView.class);
        target.txt_acceptanceDate = Utils.findRequiredViewAsType(source, R.id.txt_acceptanceDate, "field 'txt_acceptanceDate'", TextView.class);
        target.txt_finDate = Utils.findRequiredViewAsType(source, R.id.txt_finDate, "field 'txt_finDate'", TextView.class);
        target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
        target.txt_explain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'txt_explain'", TextView.class);
        target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    }

    @Override
    public void unbind() {
        AfterSaleDetailFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_mendian = null;
        target.txt_afterSaleBill = null;
        target.txt_state = null;
        target.txt_customer = null;
        target.txt_customerPhone = null;
        target.txt_customerEmail = null;
        target.txt_customerAdress = null;
        target.txt_complaintNumber = null;
        target.txt_appeal = null;
        target.txt_acceptanceDate = null;
        target.txt_finDate = null;
        target.txt_description = null;
        target.txt_explain = null;
        target.txt_remark = null;
        target.recyclerView = null;
        target.scrollView = null;
        target.nineGrid = null;

        // Removing the listener drops its reference to the fragment, which it holds through
        // target.
        customerPhoneView.setOnClickListener(null);
        customerPhoneView = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
