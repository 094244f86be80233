/*
 * Fills the four view fields of Crm4IntentStylesFragment from its inflated layout and clears them
 * on unbind. The constructor finds each view by id with Utils.findRequiredViewAsType, whose text
 * names the field for error messages. Unbind may run only once per binding.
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

public class Crm4IntentStylesFragment_ViewBinding implements Unbinder {
  private Crm4IntentStylesFragment target;

  @UiThread
  public Crm4IntentStylesFragment_ViewBinding(Crm4IntentStylesFragment target, View source) {
    this.target = target;

    target.viewSearchStyles = Utils.findRequiredViewAsType(source, R.id.view_search_styles, "field 'viewSearchStyles'", NjSearchView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.rvStyles = Utils.findRequiredViewAsType(source, R.id.rv_intent_styles, "field 'rvStyles'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_data_styles, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4IntentStylesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's view checks skip the destroyed views.
    target.viewSearchStyles = null;
    target.mSwipeRefresh = null;
    target.rvStyles = null;
    target.tvNodata = null;
  }
}
