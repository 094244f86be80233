/*
 * Connects PerformanceView's @BindView fields to the views of its inflated layout and clears them
 * again. ButterKnife.bind(this, view) finds this class from the target's class name and calls the
 * two-argument constructor. That constructor looks up each id in source and writes the typed view
 * straight into the target's package-private field. unbind sets those fields back to null and
 * works only once per binding.
 */
package velmerex.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

/**
 * Holds the target from construction until unbind; a null value marks the binding as already
 * cleared.
 */
public class PerformanceView_ViewBinding implements Unbinder {
  private PerformanceView target;

  /**
   * Searches the target view itself, which works because PerformanceView inflates its layout into
   * itself.
   */
  @UiThread
  public PerformanceView_ViewBinding(PerformanceView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws IllegalStateException naming the quoted field when an id is
   * missing from source or the view has a different type. A layout change that drops or retypes a
   * view therefore fails at bind time instead of later as a NullPointerException.
   */
  @UiThread
  public PerformanceView_ViewBinding(PerformanceView target, View source) {
    this.target = target;

    target.tvPersonalCompletion = Utils.findRequiredViewAsType(source, R.id.tvPersonalCompletion, "field 'tvPersonalCompletion'", TextView.class);
    target.tvIndividualBasicGoals = Utils.findRequiredViewAsType(source, R.id.tvIndividualBasicGoals, "field 'tvIndividualBasicGoals'", TextView.class);
    target.tvPersonalExcellence = Utils.findRequiredViewAsType(source, R.id.tvPersonalExcellence, "field 'tvPersonalExcellence'", TextView.class);
    target.tvPersonalGoal = Utils.findRequiredViewAsType(source, R.id.tvPersonalGoal, "field 'tvPersonalGoal'", TextView.class);
    target.llfProgressBars = Utils.findRequiredViewAsType(source, R.id.llfProgressBars, "field 'llfProgressBars'", LinearLayout.class);
    target.personalBaseRate = Utils.findRequiredViewAsType(source, R.id.personalBaseRate, "field 'personalBaseRate'", ImageView.class);
    target.personalGoodRate = Utils.findRequiredViewAsType(source, R.id.personalGoodRate, "field 'personalGoodRate'", ImageView.class);
    target.personalExcellentRate = Utils.findRequiredViewAsType(source, R.id.personalExcellentRate, "field 'personalExcellentRate'", ImageView.class);
    target.personalLine = Utils.findRequiredViewAsType(source, R.id.personalLine, "field 'personalLine'", ImageView.class);
    target.tvStoreCompletion = Utils.findRequiredViewAsType(source, R.id.tvStoreCompletion, "field 'tvStoreCompletion'", TextView.class);
    target.tvBasicGoalStore = Utils.findRequiredViewAsType(source, R.id.tvBasicGoalStore, "field 'tvBasicGoalStore'", TextView.class);
    target.tvTargetsExcellenceStores = Utils.findRequiredViewAsType(source, R.id.tvTargetsExcellenceStores, "field 'tvTargetsExcellenceStores'", TextView.class);
    target.tvExcellentGoalstore = Utils.findRequiredViewAsType(source, R.id.tvExcellentGoalstore, "field 'tvExcellentGoalstore'", TextView.class);
    target.llfShopProgressBars = Utils.findRequiredViewAsType(source, R.id.llfShopProgressBars, "field 'llfShopProgressBars'", LinearLayout.class);
    target.storeBaseRate = Utils.findRequiredViewAsType(source, R.id.storeBaseRate, "field 'storeBaseRate'", ImageView.class);
    target.storeGoodRate = Utils.findRequiredViewAsType(source, R.id.storeGoodRate, "field 'storeGoodRate'", ImageView.class);
    target.storeExcellentRate = Utils.findRequiredViewAsType(source, R.id.storeExcellentRate, "field 'storeExcellentRate'", ImageView.class);
    target.shopLine = Utils.findRequiredViewAsType(source, R.id.shopLine, "field 'shopLine'", ImageView.class);
    // Ids containing underscores map to field names without them, such as ly_rigth to lyrigth, so
    // the id and the field name must change together.
    target.lyrigth = Utils.findRequiredViewAsType(source, R.id.ly_rigth, "field 'lyrigth'", LinearLayout.class);
    target.tvmore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvmore'", TextView.class);
    target.tvpersonPerformance = Utils.findRequiredViewAsType(source, R.id.tv_personPerformance, "field 'tvpersonPerformance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonalCompletion = null;
    target.tvIndividualBasicGoals = null;
    target.tvPersonalExcellence = null;
    target.tvPersonalGoal = null;
    target.llfProgressBars = null;
    target.personalBaseRate = null;
    target.personalGoodRate = null;
    target.personalExcellentRate = null;
    target.personalLine = null;
    target.tvStoreCompletion = null;
    target.tvBasicGoalStore = null;
    target.tvTargetsExcellenceStores = null;
    target.tvExcellentGoalstore = null;
    target.llfShopProgressBars = null;
    target.storeBaseRate = null;
    target.storeGoodRate = null;
    target.storeExcellentRate = null;
    target.shopLine = null;
    target.lyrigth = null;
    target.tvmore = null;
    target.tvpersonPerformance = null;
  }
}
