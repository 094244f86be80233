package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.Utiliew;

/**
 * Binds the views and click handlers of CustomNormalTaskFragment from the source view. Every
 * lookup is required, so a missing id or a view of the wrong type throws here, before any field is
 * used.
 */
public class CustomNormalTaskFragment_ViewBinding implements Unbinder {
    private CustomNormalTaskFragment target;

    /**
     * Each view that gets a click listener is kept here so that unbind can detach exactly those
     * listeners.
     */
    private View view2131234166;
    private View view2131232232;
    private View view2131232085;
    private View view2131232163;

    @UiThread
    public CustomNormalTaskFragment_ViewBinding(final CustomNormalTaskFragment target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.rbHighest = Utils.findRequiredViewAsType(source, R.id.rb_highest, "field 'rbHighest'", RadioButton.class);
        target.rbHigh = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'rbHigh'", RadioButton.class);
        target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
        target.rbLow = Utils.findRequiredViewAsType(source, R.id.rb_low, "field 'rbLow'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.utilView = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'utilView'", Utiliew.class);
        target.tvChoiceStartTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceStartTime, "field 'tvChoiceStartTime'", TextView.class);
        target.tvChoiceEndTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceEndTime, "field 'tvChoiceEndTime'", TextView.class);
        target.tvChoiceNotice = Utils.findRequiredViewAsType(source, R.id.tvChoiceNotice, "field 'tvChoiceNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131234166 = view;
        // All four targets call the same onViewClicked, which tells them apart by view id. The
        // debouncing listener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.rb_lowest = Utils.findRequiredViewAsType(source, R.id.rb_lowest, "field 'rb_lowest'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
        view2131232232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
        view2131232085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        view2131232163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding works only once. A second call finds target cleared and throws, so callers
        // must pair it one to one with binding.
        CustomNormalTaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.etTitle = null;
        target.etDesc = null;
        target.rbHighest = null;
        target.rbHigh = null;
        target.rbMiddle = null;
        target.rbLow = null;
        target.rg = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvNotice = null;
        target.utilView = null;
        target.tvChoiceStartTime = null;
        target.tvChoiceEndTime = null;
        target.tvChoiceNotice = null;
        target.root = null;
        target.rb_lowest = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // fragment reachable.
        view2131234166.setOnClickListener(null);
        view2131234166 = null;
        view2131232232.setOnClickListener(null);
        view2131232232 = null;
        view2131232085.setOnClickListener(null);
        view2131232085 = null;
        view2131232163.setOnClickListener(null);
        view2131232163 = null;
    }
}
