/*
 * Connects a NoticeDialog to its inflated layout. The constructors look up views by resource id
 * under a source view and store six of them in the dialog's fields: a text field, three radio
 * buttons, their group and a confirm button. They also attach a click listener to nine more views,
 * and every listener forwards to the dialog's single onViewClicked, so that method has to tell the
 * taps apart by the view passed in. unbind reverses this work and may run only once per binding.
 * The click views are kept in fields here so their listeners can be removed then.
 */
package velmerex.crm3.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private NoticeDialog target;

    /**
     * Each of these holds one clicked view from construction until unbind, because the listener
     * must later be cleared on that same view object.
     */
    private View view7f080496;
    private View view7f080ae3;
    private View view7f080aea;
    private View view7f080ae5;
    private View view7f080ae8;
    private View view7f080aec;
    private View view7f080af1;
    private View view7f080ae4;
    private View view7f080ae7;

    /**
     * Searches from the dialog window's decor view, so the dialog's layout must already be in that
     * window or the lookups below fail.
     */
    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is absent or the view has
        // another type, so a layout change that drops one of these ids breaks the whole binding.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.rbMin = Utils.findRequiredViewAsType(source, R.id.rb_min, "field 'rbMin'", RadioButton.class);
        target.rbHour = Utils.findRequiredViewAsType(source, R.id.rb_hour, "field 'rbHour'", RadioButton.class);
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
        // From here on, each click view is found, remembered in its field and given a listener;
        // all nine share the target's onViewClicked.
        view = Utils.findRequiredView(source, R.id.ivf_side, "method 'onViewClicked'");
        view7f080496 = view;
        // DebouncingOnClickListener runs doClick for one tap and drops further taps posted before
        // that one is handled, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_15_min_before, "method 'onViewClicked'");
        view7f080ae3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_30_min_before, "method 'onViewClicked'");
        view7f080aea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1_hour_before, "method 'onViewClicked'");
        view7f080ae5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2_hour_before, "method 'onViewClicked'");
        view7f080ae8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4_hour_before, "method 'onViewClicked'");
        view7f080aec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_8_hour_before, "method 'onViewClicked'");
        view7f080af1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1_day_before, "method 'onViewClicked'");
        view7f080ae4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2_day_before, "method 'onViewClicked'");
        view7f080ae7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the dialog's fields drops its references to the views of the old layout.
        target.et = null;
        target.rbMin = null;
        target.rbHour = null;
        target.rbDay = null;
        target.rg = null;
        target.tvConfirm = null;

        // The listener is removed before each field is nulled, because the field is the only
        // handle on that view here.
        view7f080496.setOnClickListener(null);
        view7f080496 = null;
        view7f080ae3.setOnClickListener(null);
        view7f080ae3 = null;
        view7f080aea.setOnClickListener(null);
        view7f080aea = null;
        view7f080ae5.setOnClickListener(null);
        view7f080ae5 = null;
        view7f080ae8.setOnClickListener(null);
        view7f080ae8 = null;
        view7f080aec.setOnClickListener(null);
        view7f080aec = null;
        view7f080af1.setOnClickListener(null);
        view7f080af1 = null;
        view7f080ae4.setOnClickListener(null);
        view7f080ae4 = null;
        view7f080ae7.setOnClickListener(null);
        view7f080ae7 = null;
    }
}
