/*
 * Connects TaskAllocationActivity to its layout: it finds each required view by id, stores it in
 * the activity's fields and sends clicks on the title-bar button to OnViewClick. The one-argument
 * constructor uses the window's decor view as the search root, so the activity's content must
 * already be set. The two-argument constructor fills tvf_right and rb1 to rb6 and attaches the
 * click listener. unbind undoes all of this and may run once per binding, because a second call
 * throws.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class TaskAllocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TaskAllocationActivity target;
    /**
     * Keeps the title-bar button so unbind can detach its click listener after the activity's
     * field has been cleared.
     */
    private View view7f080095;

    @UiThread
    public TaskAllocationActivity_ViewBinding(TaskAllocationActivity target) {
        // Searches the whole window, so every bound id must be in the layout set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskAllocationActivity_ViewBinding(final TaskAllocationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Utils.findRequiredView fails with the given description if the id is missing, so a
        // layout without bt_title_right cannot bind.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'tvf_right' and method 'OnViewClick'");
        target.tvf_right = Utils.castView(view, R.id.bt_title_right, "field 'tvf_right'", TextView.class);
        view7f080095 = view;
        // Clicks go through ButterKnife's debouncing listener, which drops quick repeat clicks
        // before they reach OnViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioGroup.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioGroup.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioGroup.class);
        target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioGroup.class);
        target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioGroup.class);
        target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb6, "field 'rb6'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        TaskAllocationActivity target = this.target;
        // target is nulled on the first unbind and serves as the marker that bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvf_right = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.rb5 = null;
        target.rb6 = null;

        view7f080095.setOnClickListener(null);
        view7f080095 = null;

        // The base class unbinds its own views last, after this class has released its fields.
        super.unbind();
    }
}
