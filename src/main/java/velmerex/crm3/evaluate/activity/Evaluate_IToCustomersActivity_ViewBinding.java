/*
 * Binds the tab layout and view pager of the customer evaluation list screen into its activity,
 * after the base binding has bound its shared views. Both lookups throw if the view is missing or
 * of another type. unbind nulls the two fields, then releases the base bindings, and throws if it
 * is called again.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;

public class Evaluate_IToCustomersActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
    private Evaluate_IToCustomersActivity target;

    @UiThread
    public Evaluate_IToCustomersActivity_ViewBinding(Evaluate_IToCustomersActivity target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Evaluate_IToCustomersActivity_ViewBinding(Evaluate_IToCustomersActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);//tab菜单
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        Evaluate_IToCustomersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
