/*
 * Binds PendingApprovalFragment's three text views and five clickable rows under a source view,
 * and sends each row's click to the fragment's onViewClicked(View). The constructor runs super
 * first, then looks up and casts each view. For each row it keeps a raw reference and attaches a
 * debounced listener. unbind() must be called at most once: it nulls the eight fragment fields,
 * removes the five listeners and finally calls the parent's unbind().
 */
package velmerex.crm3.activity.work.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

/**
 * Calls BaseFragment_ViewBinding first in the constructor and last in unbind(), so the parent's
 * part of the binding wraps this class's part.
 */
public class PendingApprovalFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind(). A second unbind() detects this and throws.
     */
    private PendingApprovalFragment target;

    /**
     * Raw references to the five clickable rows, kept so unbind() can remove their listeners after
     * the fragment's typed fields have been nulled.
     */
    private View relativeAuditOrderView;
    private View relativeReimbursementView;
    private View relativeRequisitionView;
    private View relativeSalesOrderView;
    private View relativeAdvanceOrderView;

    @UiThread
    public PendingApprovalFragment_ViewBinding(final PendingApprovalFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The text views are only found and cast. They get no listener and no saved raw reference.
        target.tvAuditOrder = Utils.findRequiredViewAsType(source, R.id.tvAuditOrder, "field 'tvAuditOrder'", TextView.class);
        // This one lookup serves both the field and the click binding, so the message names both.
        // It appears in the exception thrown when the id is missing from the source view.
        view = Utils.findRequiredView(source, R.id.relativeAuditOrder, "field 'relativeAuditOrder' and method 'onViewClicked'");
        target.relativeAuditOrder = Utils.castView(view, R.id.relativeAuditOrder, "field 'relativeAuditOrder'", RelativeLayout.class);
        relativeAuditOrderView = view;
        // The debounced listener ignores a further click from any debounced view until clicks are
        // re-enabled on the main thread, so a double tap starts the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All five rows call the same handler, which branches on the id of p0 to choose
                // the activity.
                target.onViewClicked(p0);
            }
        });
        target.tvReimbursement = Utils.findRequiredViewAsType(source, R.id.tvReimbursement, "field 'tvReimbursement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relativeReimbursement, "field 'relativeReimbursement' and method 'onViewClicked'");
        target.relativeReimbursement = Utils.castView(view, R.id.relativeReimbursement, "field 'relativeReimbursement'", RelativeLayout.class);
        relativeReimbursementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRequisition = Utils.findRequiredViewAsType(source, R.id.tvRequisition, "field 'tvRequisition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relativeRequisition, "field 'relativeRequisition' and method 'onViewClicked'");
        target.relativeRequisition = Utils.castView(view, R.id.relativeRequisition, "field 'relativeRequisition'", RelativeLayout.class);
        relativeRequisitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id is snake case while the field is camel case. The strings use the field
        // name, so an error points at relativeSalesOrder.
        view = Utils.findRequiredView(source, R.id.relative_sales_order, "field 'relativeSalesOrder' and method 'onViewClicked'");
        target.relativeSalesOrder = Utils.castView(view, R.id.relative_sales_order, "field 'relativeSalesOrder'", RelativeLayout.class);
        relativeSalesOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_advance_order, "field 'relativeAdvanceOrder' and method 'onViewClicked'");
        target.relativeAdvanceOrder = Utils.castView(view, R.id.relative_advance_order, "field 'relativeAdvanceOrder'", RelativeLayout.class);
        relativeAdvanceOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set on the fragment, detaches the five row listeners, and
     * then calls the parent's unbind().
     */
    public void unbind() {
        PendingApprovalFragment target = this.target;
        // Throws on a repeated call, because target was already nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAuditOrder = null;
        target.relativeAuditOrder = null;
        target.tvReimbursement = null;
        target.relativeReimbursement = null;
        target.tvRequisition = null;
        target.relativeRequisition = null;
        target.relativeSalesOrder = null;
        target.relativeAdvanceOrder = null;

        // The saved raw views are needed here because the fragment's fields are already null.
        // Removing the listener drops the anonymous class that captured the fragment.
        relativeAuditOrderView.setOnClickListener(null);
        relativeAuditOrderView = null;
        relativeReimbursementView.setOnClickListener(null);
        relativeReimbursementView = null;
        relativeRequisitionView.setOnClickListener(null);
        relativeRequisitionView = null;
        relativeSalesOrderView.setOnClickListener(null);
        relativeSalesOrderView = null;
        relativeAdvanceOrderView.setOnClickListener(null);
        relativeAdvanceOrderView = null;

        // The parent's unbind() runs last, the mirror of the constructor, where super ran first.
        super.unbind();
    }
}
