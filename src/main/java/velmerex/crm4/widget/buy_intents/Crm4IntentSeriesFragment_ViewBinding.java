/*
 * Fills the fragment's four view fields from the inflated layout by id and type, and unbind clears
 * them again. Each lookup is required, so the layout must contain every id with a matching type.
 */
package velmerex.crm4.widget.buy_intents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.widget.NjSearchView;

public class Crm4IntentSeriesFragment_ViewBinding implements Unbinder {
  private Crm4IntentSeriesFragment target;

  @UiThread
  public Crm4IntentSeriesFragment_ViewBinding(Crm4IntentSeriesFragment target, View source) {
    this.target = target;

    target.viewSearchSeries = Utils.findRequiredViewAsType(source, R.id.view_search_series, "field 'viewSearchSeries'", NjSearchView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_intent_series, "field 'rvSeries'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_data_series, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4IntentSeriesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSearchSeries = null;
    target.mSwipeRefresh = null;
    target.rvSeries = null;
    target.tvNodata = null;
  }
}
