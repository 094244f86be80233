/*
 * Wires the delivery-progress screen's tab layout, view pager and action button to fields on the
 * activity, and sends taps on the action button and the back button to onViewClicked. The
 * constructor stores both clicked views so unbind can detach their listeners, then clears the
 * activity's fields. A binding can be unbound only once.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class DeliverProceeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DeliverProceeActivity target;

    /**
     * These hold the clicked views for unbind; the back button has no matching field on the
     * activity.
     */
    private View view2131234767;
    private View view2131231687;

    @UiThread
    public DeliverProceeActivity_ViewBinding(DeliverProceeActivity target) {
        // With no root given, lookups start from the window's decor view, so the whole activity
        // layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliverProceeActivity_ViewBinding(final DeliverProceeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // findRequiredView throws if the id is missing, so a layout without the action button
        // fails when it is bound.
        view = Utils.findRequiredView(source, R.id.txtzhipai, "field 'txtzhipai' and method 'onViewClicked'");
        target.txtzhipai = Utils.castView(view, R.id.txtzhipai, "field 'txtzhipai'", TextView.class);
        view2131234767 = view;
        // Butter Knife's debouncing listener drops a tap that comes while an earlier tap is still
        // being handled, so a double tap cannot send two grab requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
    DeliverProceeActivity target = this.target;
        // Because target is nulled just after this check, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
        target.txtzhipai = null;

        // Detaching the listeners drops their hidden reference to the activity, so the views no
        // longer keep it reachable.
        view2131234767.setOnClickListener(null);
        view2131234767 = null;
        view2131231687.setOnClickListener(null);
        view2131231687 = null;

        // The parent binding is released last.
        super.unbind();
    }
}
