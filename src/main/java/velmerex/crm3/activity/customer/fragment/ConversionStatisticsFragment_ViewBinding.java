/*
 * ButterKnife binding for the fragment. The constructor resolves statisticsView inside the
 * inflated source view, and unbind clears that field once before the base binding releases its
 * own.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;
import velmerex.crm3.widget.StatisticsView;

public class ConversionStatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConversionStatisticsFragment target;

  @UiThread
  public ConversionStatisticsFragment_ViewBinding(ConversionStatisticsFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a StatisticsView.
    target.statisticsView = Utils.findRequiredViewAsType(source, R.id.statisticsView, "field 'statisticsView'", StatisticsView.class);
  }

  @Override
  public void unbind() {
    ConversionStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here means any later unbind call fails the check above and throws.
    this.target = null;

    target.statisticsView = null;

    super.unbind();
  }
}
