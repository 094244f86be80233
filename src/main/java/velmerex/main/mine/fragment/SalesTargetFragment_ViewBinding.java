/*
 * Wires the sales-target fragment's eight TextView fields to views looked up by id in the given
 * root view, and clears them again on unbind. The constructor fills the fields after the base
 * binding has run. Unbind nulls them and then delegates to the base class, so a second unbind
 * fails fast.
 */
package velmerex.main.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class SalesTargetFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private SalesTargetFragment target;

  @UiThread
  public SalesTargetFragment_ViewBinding(SalesTargetFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView, and the quoted
    // field name goes into that error message.
    target.tvPersonalCompletion = Utils.findRequiredViewAsType(source, R.id.tvPersonalCompletion, "field 'tvPersonalCompletion'", TextView.class);
    target.tvIndividualBasicGoals = Utils.findRequiredViewAsType(source, R.id.tvIndividualBasicGoals, "field 'tvIndividualBasicGoals'", TextView.class);
    target.tvPersonalExcellence = Utils.findRequiredViewAsType(source, R.id.tvPersonalExcellence, "field 'tvPersonalExcellence'", TextView.class);
    target.tvPersonalGoal = Utils.findRequiredViewAsType(source, R.id.tvPersonalGoal, "field 'tvPersonalGoal'", TextView.class);
    target.tvStoreCompletion = Utils.findRequiredViewAsType(source, R.id.tvStoreCompletion, "field 'tvStoreCompletion'", TextView.class);
    target.tvBasicGoalStore = Utils.findRequiredViewAsType(source, R.id.tvBasicGoalStore, "field 'tvBasicGoalStore'", TextView.class);
    target.tvTargetsExcellenceStores = Utils.findRequiredViewAsType(source, R.id.tvTargetsExcellenceStores, "field 'tvTargetsExcellenceStores'", TextView.class);
    target.tvExcellentGoalstore = Utils.findRequiredViewAsType(source, R.id.tvExcellentGoalstore, "field 'tvExcellentGoalstore'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesTargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonalCompletion = null;
    target.tvIndividualBasicGoals = null;
    target.tvPersonalExcellence = null;
    target.tvPersonalGoal = null;
    target.tvStoreCompletion = null;
    target.tvBasicGoalStore = null;
    target.tvTargetsExcellenceStores = null;
    target.tvExcellentGoalstore = null;

    // Base-class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
