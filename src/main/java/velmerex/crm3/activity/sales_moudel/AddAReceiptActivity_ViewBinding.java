/*
 * Binds the receipt screen's views into AddAReceiptActivity fields and sends clicks on the submit
 * button, the back view and the payment-type row to the activity's OnViewClick. Each clickable
 * view is also kept in its own field here so unbind can detach its listener. unbind may run once;
 * afterwards the activity's fields and these references are null.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.tools.ExpandEditText;

public class AddAReceiptActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddAReceiptActivity target;
    
    private View view7f0800de;
    
    private View view7f0803c7;
    
    private View view7f08091f;
    
    @UiThread
    public AddAReceiptActivity_ViewBinding(AddAReceiptActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public AddAReceiptActivity_ViewBinding(final AddAReceiptActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        View view;
        target.tvf_receivables = Utils.findRequiredViewAsType(source, R.id.tvf_receivables, "field 'tvf_receivables'", TextView.class);
        target.tvf_duein = Utils.findRequiredViewAsType(source, R.id.tvf_duein, "field 'tvf_duein'", TextView.class);
        target.etf_receipt = Utils.findRequiredViewAsType(source, R.id.etf_receipt, "field 'etf_receipt'", ExpandEditText.class);
        target.tvf_pay_type = Utils.findRequiredViewAsType(source, R.id.tvf_pay_type, "field 'tvf_pay_type'", TextView.class);
        target.tvf_receipt_acount = Utils.findRequiredViewAsType(source, R.id.tvf_receipt_acount, "field 'tvf_receipt_acount'", TextView.class);
        // One lookup serves both the field and the click handler. findRequiredView throws if the
        // id is absent, so a missing view fails at bind time.
        view = Utils.findRequiredView(source, R.id.btnf_submit_a_receipt, "field 'btnf_submit_a_receipt' and method 'OnViewClick'");
        target.btnf_submit_a_receipt = Utils.castView(view, R.id.btnf_submit_a_receipt, "field 'btnf_submit_a_receipt'", Button.class);
        view7f0800de = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession
        // before passing one on to OnViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlf_choise_paytype, "method 'OnViewClick'");
        view7f08091f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        AddAReceiptActivity target = this.target;
        // A second unbind fails here, because target is cleared before any other step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvf_receivables = null;
        target.tvf_duein = null;
        target.etf_receipt = null;
        target.tvf_pay_type = null;
        target.tvf_receipt_acount = null;
        target.btnf_submit_a_receipt = null;
        
        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the activity.
        view7f0800de.setOnClickListener(null);
        view7f0800de = null;
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;
        view7f08091f.setOnClickListener(null);
        view7f08091f = null;
        
        super.unbind();
    }
}
