/*
 * Connects EditCustomerProfileActivity's bound fields and its click handler to the layout with
 * ButterKnife's helpers, and undoes that on unbind. The constructor finds each required view by
 * id, casts it into the activity's field, and routes clicks on the title button, back and save
 * views to onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class EditCustomerProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditCustomerProfileActivity target;

    private View view7f09029b;
    private View view7f090423;
    private View view7f090276;
    @UiThread
    public EditCustomerProfileActivity_ViewBinding(EditCustomerProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCustomerProfileActivity_ViewBinding(final EditCustomerProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rv_profiles = Utils.findRequiredViewAsType(source, R.id.rv_profiles, "field 'rv_profiles'", RecyclerView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.rv_selects = Utils.findRequiredViewAsType(source, R.id.rv_selects, "field 'rv_selects'", RecyclerView.class);
        // bt_title_right is both a field and a click source, so one lookup serves both and
        // castView then types it as a TextView.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'zidingyiHuaxiang' and method 'onViewClicked'");
        target.zidingyiHuaxiang = Utils.castView(view, R.id.bt_title_right, "field 'zidingyiHuaxiang'", TextView.class);
        // The clickable views are kept only so unbind can detach their listeners.
        view7f09029b = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks; every click here goes to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTmp = Utils.findRequiredViewAsType(source, R.id.txtTmp, "field 'txtTmp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view7f090423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final EditCustomerProfileActivity target = this.target;
        // A null target means unbind already ran; clearing it first makes any second call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_profiles = null;
        target.ll_select = null;
        target.rv_selects = null;
        target.zidingyiHuaxiang = null;
        target.txtTmp = null;

        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
        view7f090423.setOnClickListener(null);
        view7f090423 = null;

        super.unbind();
    }
}
