/*
 * Fills the detail activity's view fields from a root view and sends clicks on the approve button,
 * the customer row and the receipt-source row to onClickEvent. The one-argument constructor uses
 * the window's decor view as that root. Each lookup goes through findRequiredView, so a missing id
 * or wrong view type fails at construction, and the error message carries the quoted field or
 * method name. unbind clears the fields and listeners and may run only once.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import repository.widget.image.ShowPhotosView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.AddFileView;

public class Crm4CollectBillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; once it is null, the binding counts as
     * spent.
     */
    private Crm4CollectBillDetailActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View viewBtnfApprove;
    private View viewLlCustomer;
    private View viewLlReceiptSource;

    @UiThread
    public Crm4CollectBillDetailActivity_ViewBinding(Crm4CollectBillDetailActivity target) {
        // The constructor takes the decor view, so it must run after the activity's content view
        // is set or the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Crm4CollectBillDetailActivity_ViewBinding(final Crm4CollectBillDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivfLeft, "field 'iv_back'", ImageView.class);
        target.tvf_title = Utils.findRequiredViewAsType(source, R.id.tvfTitile, "field 'tvf_title'", TextView.class);
        target.tv_appove_status = Utils.findRequiredViewAsType(source, R.id.tv_appove_status, "field 'tv_appove_status'", TextView.class);
        target.tv_receiptmoney = Utils.findRequiredViewAsType(source, R.id.tv_receiptmoney, "field 'tv_receiptmoney'", TextView.class);
        target.tv_receipt_no = Utils.findRequiredViewAsType(source, R.id.tv_receipt_no, "field 'tv_receipt_no'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
        target.rl_bank_acount = Utils.findRequiredViewAsType(source, R.id.rl_bank_acount, "field 'rl_bank_acount'", RelativeLayout.class);
        target.tv_collect_acount = Utils.findRequiredViewAsType(source, R.id.tv_collect_acount, "field 'tv_collect_acount'", TextView.class);
        target.rl_cardfee = Utils.findRequiredViewAsType(source, R.id.rl_cardfee, "field 'rl_cardfee'", RelativeLayout.class);
        target.tv_cardfee = Utils.findRequiredViewAsType(source, R.id.tv_cardfee, "field 'tv_cardfee'", TextView.class);
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
        target.tv_receipt_source = Utils.findRequiredViewAsType(source, R.id.tv_receipt_source, "field 'tv_receipt_source'", TextView.class);
        target.tv_receipt_type = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tv_receipt_type'", TextView.class);
        target.tv_receipt_man = Utils.findRequiredViewAsType(source, R.id.tv_receipt_people, "field 'tv_receipt_man'", TextView.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
        target.viewShowphotos = Utils.findRequiredViewAsType(source, R.id.view_showphotos, "field 'viewShowphotos'", ShowPhotosView.class);
        target.viewFileview = Utils.findRequiredViewAsType(source, R.id.view_fileview, "field 'viewFileview'", AddFileView.class);

        // The approve button is both a field and a click target. It is found once as a plain view,
        // cast for the field and given the listener, and the message names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_btnf_approve, "field 'tv_btnf_approve' and method 'onClickEvent'");
        target.tv_btnf_approve = Utils.castView(view, R.id.tv_btnf_approve, "field 'tv_btnf_approve'", TextView.class);
        viewBtnfApprove = view;
        // Each click the debouncing listener lets through goes to onClickEvent, which tells the
        // three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        target.tv_approver = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tv_approver'", TextView.class);
        target.tv_approve_time = Utils.findRequiredViewAsType(source, R.id.tv_approve_time, "field 'tv_approve_time'", TextView.class);

        // The customer and source rows are click targets only and get no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onClickEvent'");
        viewLlCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_receipt_source, "method 'onClickEvent'");
        viewLlReceiptSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Crm4CollectBillDetailActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tvf_title = null;
        target.tv_appove_status = null;
        target.tv_receiptmoney = null;
        target.tv_receipt_no = null;
        target.tv_create_time = null;
        target.tv_paytype = null;
        target.rl_bank_acount = null;
        target.tv_collect_acount = null;
        target.rl_cardfee = null;
        target.tv_cardfee = null;
        target.tv_customer = null;
        target.tv_receipt_source = null;
        target.tv_receipt_type = null;
        target.tv_receipt_man = null;
        target.tv_remarks = null;
        target.viewShowphotos = null;
        target.viewFileview = null;
        target.tv_btnf_approve = null;
        target.tv_approver = null;
        target.tv_approve_time = null;

        // Listeners are removed because each anonymous listener holds the activity through target.
        viewBtnfApprove.setOnClickListener(null);
        viewBtnfApprove = null;
        viewLlCustomer.setOnClickListener(null);
        viewLlCustomer = null;
        viewLlReceiptSource.setOnClickListener(null);
        viewLlReceiptSource = null;

        // The base class clears its own bindings last, after this class has cleared its own.
        super.unbind();
    }
}
