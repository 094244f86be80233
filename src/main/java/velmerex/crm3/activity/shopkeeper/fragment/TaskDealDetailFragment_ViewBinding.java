/*
 * Binds each view field of TaskDealDetailFragment to its view in the inflated layout and clears
 * those fields again on unbind. The constructor must run after inflation with the layout root as
 * source. unbind may run only once per binding object.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;
import velmerex.crm3.evaluate.view.EvaluateReturnVisitView;
import velmerex.crm3.widget.ImageVoiceView;

/**
 * @description: 已完成跟进任务详情
 */
public class TaskDealDetailFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * The bound fragment; unbind sets it to null, and that marks the binding as cleared.
     */
    private TaskDealDetailFragment target;

    /**
     * Butter Knife's findRequiredViewAsType finds each id under source and casts it. It throws if
     * a view is missing or of another type, so every id listed here must exist in the layout. The
     * base constructor runs first.
     */
    @UiThread
    public TaskDealDetailFragment_ViewBinding(TaskDealDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        target.svfData = Utils.findRequiredViewAsType(source, R.id.nSrollView, "field 'svfData'", NestedScrollView.class);
        target.llfNoData = Utils.findRequiredViewAsType(source, R.id.llfNoOthertaskData, "field 'llfNoData'", LinearLayout.class);
        target.tvfExecuteResultT = Utils.findRequiredViewAsType(source, R.id.tvfExecuteResultT, "field 'tvfExecuteResultT'", TextView.class);
        target.tvfExecuteResult = Utils.findRequiredViewAsType(source, R.id.tvfExecuteResult, "field 'tvfExecuteResult'", TextView.class);

        target.tvfExecuteDescT = Utils.findRequiredViewAsType(source, R.id.tvfExecuteDescT, "field 'tvfExecuteDescT'", TextView.class);
        target.tvfExecuteDesc = Utils.findRequiredViewAsType(source, R.id.tvfExecuteDesc, "field 'tvfExecuteDesc'", TextView.class);
        target.tvfExecuteTimeT = Utils.findRequiredViewAsType(source, R.id.tvfExecuteTimeT, "field 'tvfExecuteTimeT'", TextView.class);
        target.tvfExecuteTime = Utils.findRequiredViewAsType(source, R.id.tvfExecuteTime, "field 'tvfExecuteTime'", TextView.class);

        target.llfTotalPoints = Utils.findRequiredViewAsType(source, R.id.llfTotalP, "field 'llfTotalPoints'", LinearLayout.class);
        target.tvfTotalPoints = Utils.findRequiredViewAsType(source, R.id.tvfTotalPoints, "field 'tvfTotalPoints'", TextView.class);
        target.erVisitView = Utils.findRequiredViewAsType(source, R.id.detail_ErvView, "field 'erVisitView'", EvaluateReturnVisitView.class);

        target.ly_email = Utils.findRequiredViewAsType(source, R.id.Ly_email, "field 'ly_email'", LinearLayout.class);
        target.emailDesTf = Utils.findRequiredViewAsType(source, R.id.emailDesTf, "field 'emailDesTf'", TextView.class);

        target.viewUtil = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'viewUtil'", ImageVoiceView.class);

    }

    /**
     * A second call finds target already null and throws. Otherwise it detaches the fragment,
     * nulls each view field it set, and then lets the base class clear its own bindings.
     */
    @Override
    public void unbind() {
        TaskDealDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svfData = null;
        target.llfNoData = null;
        target.tvfExecuteResultT = null;
        target.tvfExecuteResult = null;
        target.tvfExecuteDescT = null;
        target.tvfExecuteDesc = null;
        target.tvfExecuteTimeT = null;
        target.tvfExecuteTime = null;
        target.llfTotalPoints =null;
        target.tvfTotalPoints = null;
        target.erVisitView = null;

        target.ly_email = null;
        target.emailDesTf = null;

        target.viewUtil = null;

        super.unbind();
    }
}
