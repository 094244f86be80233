/*
 * Finds twelve views (a HorizontalStepView and eleven TextViews) by id under a given root view and
 * stores each one in the matching field of a FangyangTaskInfoFragment. unbind() later sets those
 * same fields back to null. The constructor has to run on the UI thread, after the layout holding
 * every one of these ids has been inflated. unbind() works once per binding, and a second call
 * throws.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class FangyangTaskInfoFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment whose fields this binding fills. unbind() sets it to null, and that
     * null is how a later unbind() call detects that the bindings are already cleared.
     */
    private FangyangTaskInfoFragment target;

    @UiThread
    public FangyangTaskInfoFragment_ViewBinding(FangyangTaskInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is not
        // found or the view is of another type. So a layout that lacks any of these ids fails
        // here, before the fragment uses the views.
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
        target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
        target.tvAssignTime = Utils.findRequiredViewAsType(source, R.id.tv_assign_time, "field 'tvAssignTime'", TextView.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvMeasurer = Utils.findRequiredViewAsType(source, R.id.tv_measurer, "field 'tvMeasurer'", TextView.class);
        target.tvPhoneNumberMeasurer = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_measurer, "field 'tvPhoneNumberMeasurer'", TextView.class);
        target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
        target.tvBookProfile = Utils.findRequiredViewAsType(source, R.id.tv_book_profile, "field 'tvBookProfile'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvPersonType = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'tvPersonType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled.
        // Any second call then fails at the check above instead of clearing the views again.
        FangyangTaskInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the view tree be released while the fragment object itself
        // stays alive, for example on a back stack.
        target.stepView = null;
        target.tvTaskStatus = null;
        target.tvAssignTime = null;
        target.tvCompleteTime = null;
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.tvMeasurer = null;
        target.tvPhoneNumberMeasurer = null;
        target.tvVisitTime = null;
        target.tvBookProfile = null;
        target.tvLocation = null;
        target.tvPersonType = null;
    }
}
