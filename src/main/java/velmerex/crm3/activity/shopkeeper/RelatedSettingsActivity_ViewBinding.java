/*
 * Connects RelatedSettingsActivity's fields and click handler to its layout. The constructor finds
 * the title text and the four setting rows, stores them on the activity, and sends each row's
 * clicks through DebouncingOnClickListener to onViewClicked. Each clickable row is also kept in
 * its own field so unbind can remove its listener later. unbind runs once: it clears the
 * activity's fields, detaches the four listeners, then lets the parent binding release its own
 * views.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class RelatedSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RelatedSettingsActivity target;

    private View view2131232739;
    private View view2131232742;
    private View view2131232743;
    private View view2131232730;

    @UiThread
    public RelatedSettingsActivity_ViewBinding(RelatedSettingsActivity target) {
        // Searches for views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelatedSettingsActivity_ViewBinding(final RelatedSettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The title text is only stored, with no click handler.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView fails if the id is absent; the description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.relativeSeasCustomers, "field 'relativeSeasCustomers' and method 'onViewClicked'");
        target.relativeSeasCustomers = Utils.castView(view, R.id.relativeSeasCustomers, "field 'relativeSeasCustomers'", RelativeLayout.class);
        view2131232739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeTaskAssignment, "field 'relativeTaskAssignment' and method 'onViewClicked'");
        target.relativeTaskAssignment = Utils.castView(view, R.id.relativeTaskAssignment, "field 'relativeTaskAssignment'", RelativeLayout.class);
        view2131232742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeTaskSaturation, "field 'relativeTaskSaturation' and method 'onViewClicked'");
        target.relativeTaskSaturation = Utils.castView(view, R.id.relativeTaskSaturation, "field 'relativeTaskSaturation'", RelativeLayout.class);
        view2131232743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The points row is bound and wired like the other three, so its clicks also reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.relativePointsDefault, "field 'relativePointsDefault' and method 'onViewClicked'");
        target.relativePointsDefault = Utils.castView(view, R.id.relativePointsDefault, "field 'relativePointsDefault'", RelativeLayout.class);
        view2131232730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RelatedSettingsActivity target = this.target;
        // A second unbind throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.relativeSeasCustomers = null;
        target.relativeTaskAssignment = null;
        target.relativeTaskSaturation = null;
        target.relativePointsDefault = null;

        // Removing listeners keeps the rows from still calling into the activity after unbinding.
        view2131232739.setOnClickListener(null);
        view2131232739 = null;
        view2131232742.setOnClickListener(null);
        view2131232742 = null;
        view2131232743.setOnClickListener(null);
        view2131232743 = null;
        view2131232730.setOnClickListener(null);
        view2131232730 = null;

        // The parent binding releases its own views last.
        super.unbind();
    }
}
