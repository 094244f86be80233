/*
 * Binds the views of the ApprovedFragment layout into the fragment's fields and sends clicks on
 * fourteen of them to the fragment's single onViewClicked(View) method. The constructor looks up
 * each view by id under the source view, casts it to the field's widget type and stores it on the
 * target. For each clickable view it also keeps a second reference, so that the listener can be
 * removed later. unbind() reverses this: it clears the target's nineteen fields, detaches all
 * fourteen listeners and then lets the parent binding clear its own part. unbind() may run only
 * once per instance.
 */
package velmerex.crm3.activity.work.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

/**
 * Calls BaseFragment_ViewBinding first in the constructor and last in unbind(), so the parent's
 * part of the binding wraps this class's part.
 */
public class ApprovedFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment being bound. It is set in the constructor and nulled at the start of unbind(),
     * and that null is how a repeated unbind() is detected.
     */
    private ApprovedFragment target;

    /**
     * Each of these holds the raw view found for a clickable id, separately from the target's
     * typed field, so unbind() can still remove the listener after it has nulled the fragment's
     * fields.
     */
    private View linearSearchView;
    private View linearFilterView;
    private View tvCancelView;
    private View checkboxDocumentsAllView;
    private View checkboxAuditOrderView;
    private View checkboxEmployeeReimbursementView;
    private View checkboxLoanApplicationFormView;
    private View editStartDateView;
    private View editEndDateView;
    private View checkboxResultAllView;
    private View checkboxPassView;
    private View checkboxRejectedView;
    private View checkboxDisallowanceView;
    private View btOkView;

    @UiThread
    public ApprovedFragment_ViewBinding(final ApprovedFragment target, View source) {
        super(target, source);

        this.target = target;

        // Scratch reference that is reused for every clickable view: the view is looked up once
        // into it, cast into the target field, saved in its own field and given a listener.
        View view;
        // findRequiredView throws if the source has no view with this id. The description string
        // names both the field and the click method, and it appears in that error.
        view = Utils.findRequiredView(source, R.id.linearSearch, "field 'linearSearch' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, so changing the widget type in
        // the layout fails here, at bind time, rather than later at use.
        target.linearSearch = Utils.castView(view, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
        linearSearchView = view;
        // DebouncingOnClickListener ignores a click from any debounced view until clicks are
        // re-enabled on the main thread after the previous one, so a rapid double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All fourteen views share this one handler, so the fragment must tell them apart
                // by the id of p0. The captured target is the final constructor parameter, so the
                // fragment stays reachable from the view until unbind() removes the listener.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearFilter, "field 'linearFilter' and method 'onViewClicked'");
        target.linearFilter = Utils.castView(view, R.id.linearFilter, "field 'linearFilter'", LinearLayout.class);
        linearFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step. They get no saved raw
        // reference, because unbind() only has to null the target field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearVisible = Utils.findRequiredViewAsType(source, R.id.linearVisible, "field 'linearVisible'", LinearLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearSearchVisible = Utils.findRequiredViewAsType(source, R.id.linearSearchVisible, "field 'linearSearchVisible'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.checkboxDocumentsAll, "field 'checkboxDocumentsAll' and method 'onViewClicked'");
        target.checkboxDocumentsAll = Utils.castView(view, R.id.checkboxDocumentsAll, "field 'checkboxDocumentsAll'", CheckBox.class);
        checkboxDocumentsAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxAuditOrder, "field 'checkboxAuditOrder' and method 'onViewClicked'");
        target.checkboxAuditOrder = Utils.castView(view, R.id.checkboxAuditOrder, "field 'checkboxAuditOrder'", CheckBox.class);
        checkboxAuditOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxEmployeeReimbursement, "field 'checkboxEmployeeReimbursement' and method 'onViewClicked'");
        target.checkboxEmployeeReimbursement = Utils.castView(view, R.id.checkboxEmployeeReimbursement, "field 'checkboxEmployeeReimbursement'", CheckBox.class);
        checkboxEmployeeReimbursementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxLoanApplicationForm, "field 'checkboxLoanApplicationForm' and method 'onViewClicked'");
        target.checkboxLoanApplicationForm = Utils.castView(view, R.id.checkboxLoanApplicationForm, "field 'checkboxLoanApplicationForm'", CheckBox.class);
        checkboxLoanApplicationFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editStartDate, "field 'editStartDate' and method 'onViewClicked'");
        // editStartDate and editEndDate are bound as TextView, not EditText, and they receive
        // clicks in the same way as the checkboxes.
        target.editStartDate = Utils.castView(view, R.id.editStartDate, "field 'editStartDate'", TextView.class);
        editStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editEndDate, "field 'editEndDate' and method 'onViewClicked'");
        target.editEndDate = Utils.castView(view, R.id.editEndDate, "field 'editEndDate'", TextView.class);
        editEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxResultAll, "field 'checkboxResultAll' and method 'onViewClicked'");
        target.checkboxResultAll = Utils.castView(view, R.id.checkboxResultAll, "field 'checkboxResultAll'", CheckBox.class);
        checkboxResultAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxPass, "field 'checkboxPass' and method 'onViewClicked'");
        target.checkboxPass = Utils.castView(view, R.id.checkboxPass, "field 'checkboxPass'", CheckBox.class);
        checkboxPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxRejected, "field 'checkboxRejected' and method 'onViewClicked'");
        target.checkboxRejected = Utils.castView(view, R.id.checkboxRejected, "field 'checkboxRejected'", CheckBox.class);
        checkboxRejectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkboxDisallowance, "field 'checkboxDisallowance' and method 'onViewClicked'");
        target.checkboxDisallowance = Utils.castView(view, R.id.checkboxDisallowance, "field 'checkboxDisallowance'", CheckBox.class);
        checkboxDisallowanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button goes through the same onViewClicked handler as the filter checkboxes,
        // so the fragment's handler has to branch on R.id.btOk as well.
        view = Utils.findRequiredView(source, R.id.btOk, "field 'btOk' and method 'onViewClicked'");
        target.btOk = Utils.castView(view, R.id.btOk, "field 'btOk'", Button.class);
        btOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener. The order of the lookups has no effect as long as every id
        // exists under the source view.
        target.linearFilterVisible = Utils.findRequiredViewAsType(source, R.id.linearFilterVisible, "field 'linearFilterVisible'", LinearLayout.class);
    }

    /**
     * Undoes the constructor. It nulls every field it set on the fragment, detaches and drops each
     * saved listener view, and then calls the parent's unbind().
     */
    public void unbind() {
        ApprovedFragment target = this.target;
        // A second call finds target already null and throws, so unbinding twice is an error
        // rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other step, so a later unbind() call is rejected even
        // if a step below throws.
        this.target = null;

        target.linearSearch = null;
        target.linearFilter = null;
        target.recyclerView = null;
        target.linearVisible = null;
        target.editSearch = null;
        target.tvCancel = null;
        target.linearSearchVisible = null;
        target.checkboxDocumentsAll = null;
        target.checkboxAuditOrder = null;
        target.checkboxEmployeeReimbursement = null;
        target.checkboxLoanApplicationForm = null;
        target.editStartDate = null;
        target.editEndDate = null;
        target.checkboxResultAll = null;
        target.checkboxPass = null;
        target.checkboxRejected = null;
        target.checkboxDisallowance = null;
        target.btOk = null;
        target.linearFilterVisible = null;

        // Listeners are removed through the saved raw views, because the target's typed fields
        // were nulled just above. Setting the listener to null also releases the anonymous
        // listener that captured the fragment.
        linearSearchView.setOnClickListener(null);
        linearSearchView = null;
        linearFilterView.setOnClickListener(null);
        linearFilterView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        checkboxDocumentsAllView.setOnClickListener(null);
        checkboxDocumentsAllView = null;
        checkboxAuditOrderView.setOnClickListener(null);
        checkboxAuditOrderView = null;
        checkboxEmployeeReimbursementView.setOnClickListener(null);
        checkboxEmployeeReimbursementView = null;
        checkboxLoanApplicationFormView.setOnClickListener(null);
        checkboxLoanApplicationFormView = null;
        editStartDateView.setOnClickListener(null);
        editStartDateView = null;
        editEndDateView.setOnClickListener(null);
        editEndDateView = null;
        checkboxResultAllView.setOnClickListener(null);
        checkboxResultAllView = null;
        checkboxPassView.setOnClickListener(null);
        checkboxPassView = null;
        checkboxRejectedView.setOnClickListener(null);
        checkboxRejectedView = null;
        checkboxDisallowanceView.setOnClickListener(null);
        checkboxDisallowanceView = null;
        btOkView.setOnClickListener(null);
        btOkView = null;

        // The parent's unbind() runs last, the mirror of the constructor, where super ran first.
        super.unbind();
    }
}
