/*
 * Binds and clears the optional empty-state and refresh views of BaseFragment4_0 under
 * ButterKnife's Unbinder contract.
 */
package velmerex.crm4.customer.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;

public class BaseFragment4_0_ViewBinding implements Unbinder {
  private BaseFragment4_0 target;

  @UiThread
  public BaseFragment4_0_ViewBinding(BaseFragment4_0 target, View source) {
    this.target = target;

    // source is the fragment's root view; an absent id leaves the field null.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", QMUIEmptyView.class);
    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment4_0 target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;
  }
}
