/*
 * Connects TaskDistributionActivity to its layout. It binds the submit button tvf_right, the four
 * time inputs and the four unit labels t1 to t4, and routes clicks on the button and on each label
 * to the activity's single OnViewClick handler. Each clickable view is also kept in a field of
 * this class so that unbind can remove its listener. The one-argument constructor searches the
 * window's decor view. unbind clears the activity's fields, detaches the five listeners and then
 * calls the base unbind, and a second call throws.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class TaskDistributionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TaskDistributionActivity target;
    /**
     * One field for each clickable view (the button and t1 to t4), kept so their listeners can be
     * removed in unbind.
     */
    private View view7f080095;
    private View view7f080a26;
    private View view7f080a27;
    private View view7f080a28;
    private View view7f080a29;

    @UiThread
    public TaskDistributionActivity_ViewBinding(TaskDistributionActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDistributionActivity_ViewBinding(final TaskDistributionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Any missing id makes Utils.findRequiredView fail, so the layout must contain all nine
        // bound ids.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'tvf_right' and method 'OnViewClick'");
        target.tvf_right = Utils.castView(view, R.id.bt_title_right, "field 'tvf_right'", TextView.class);
        view7f080095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // The time inputs are only assigned to fields and receive no click listener.
        target.timeuntake1 = Utils.findRequiredViewAsType(source, R.id.timeuntake1, "field 'timeuntake1'", EditText.class);
        // Every label gets its own debouncing listener, but all of them call the same OnViewClick,
        // which branches on the view id.
        view = Utils.findRequiredView(source, R.id.t1, "field 't1' and method 'OnViewClick'");
        target.t1 = Utils.castView(view, R.id.t1, "field 't1'", TextView.class);
        view7f080a26 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.timeuntake2 = Utils.findRequiredViewAsType(source, R.id.timeuntake2, "field 'timeuntake2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.t2, "field 't2' and method 'OnViewClick'");
        target.t2 = Utils.castView(view, R.id.t2, "field 't2'", TextView.class);
        view7f080a27 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.timeuntake3 = Utils.findRequiredViewAsType(source, R.id.timeuntake3, "field 'timeuntake3'", EditText.class);
        view = Utils.findRequiredView(source, R.id.t3, "field 't3' and method 'OnViewClick'");
        target.t3 = Utils.castView(view, R.id.t3, "field 't3'", TextView.class);
        view7f080a28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.timeafterassign = Utils.findRequiredViewAsType(source, R.id.timeafterassign, "field 'timeafterassign'", EditText.class);
        view = Utils.findRequiredView(source, R.id.t4, "field 't4' and method 'OnViewClick'");
        target.t4 = Utils.castView(view, R.id.t4, "field 't4'", TextView.class);
        view7f080a29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskDistributionActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvf_right = null;
        target.timeuntake1 = null;
        target.t1 = null;
        target.timeuntake2 = null;
        target.t2 = null;
        target.timeuntake3 = null;
        target.t3 = null;
        target.timeafterassign = null;
        target.t4 = null;

        // Detaching the listeners stops the released views from keeping the activity reachable
        // through the callbacks.
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
        view7f080a26.setOnClickListener(null);
        view7f080a26 = null;
        view7f080a27.setOnClickListener(null);
        view7f080a27 = null;
        view7f080a28.setOnClickListener(null);
        view7f080a28 = null;
        view7f080a29.setOnClickListener(null);
        view7f080a29 = null;

        // The base bindings are cleared after this class's bindings.
        super.unbind();
    }
}
