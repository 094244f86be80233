package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.EvaluateLevlView;

public class Evaluate_IToCustomersDetailActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
    /**
     * Null after unbind; the check in unbind relies on this to reject a second call.
     */
    private Evaluate_IToCustomersDetailActivity target;

    @UiThread
    public Evaluate_IToCustomersDetailActivity_ViewBinding(Evaluate_IToCustomersDetailActivity target) {
        // Looks up views under the decor view, so the content view must be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Evaluate_IToCustomersDetailActivity_ViewBinding(Evaluate_IToCustomersDetailActivity target,
                                                           View source) {
        super(target, source);

        this.target = target;

        target.llfAllEval = Utils.findRequiredViewAsType(source, R.id.llfAllEval, "field 'llfAllEval'", LinearLayout.class);
        target.tvfAllEval = Utils.findRequiredViewAsType(source, R.id.tvfAllEval, "field 'tvfAllEval'", TextView.class);


        target.llfEvalLevl = Utils.findRequiredViewAsType(source, R.id.llfEvalLevl, "field 'llfEvalLevl'", LinearLayout.class);
        target.viewfEvalLevl = Utils.findRequiredViewAsType(source, R.id.viewfEvalLevl, "field 'viewfEvalLevl'", EvaluateLevlView.class);

        target.llfEvalTime = Utils.findRequiredViewAsType(source, R.id.llfEvalTime, "field 'llfEvalTime'", LinearLayout.class);
        target.tvfEvalTime = Utils.findRequiredViewAsType(source, R.id.tvfEvalTime, "field 'tvfEvalTime'", TextView.class);

        target.llfEvalContent = Utils.findRequiredViewAsType(source, R.id.llfEvalContent, "field 'llfEvalContent'", LinearLayout.class);
        target.tvfEvalContent = Utils.findRequiredViewAsType(source, R.id.tvfEvalContent, "field 'tvfEvalContent'", TextView.class);

        // The picture list is bound without an adapter or layout manager, so the activity must
        // supply both before any items appear.
        target.rvfIEvalPics = Utils.findRequiredViewAsType(source, R.id.rvfIEvalPics, "field 'rvfIEvalPics'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Evaluate_IToCustomersDetailActivity target = this.target;
        // Throws if unbind already ran, because target was nulled then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llfAllEval= null;
        target.tvfAllEval = null;

        target.llfEvalLevl = null;
        target.viewfEvalLevl = null;

        target.llfEvalTime = null;
        target.tvfEvalTime = null;

        target.llfEvalContent = null;
        target.tvfEvalContent = null;

        target.rvfIEvalPics = null;

        // Base bindings are released after this class's fields, the reverse of the binding order.
        super.unbind();
    }
}
