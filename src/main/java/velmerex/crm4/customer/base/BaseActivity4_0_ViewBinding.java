/*
 * Fills the two optional views of BaseActivity4_0 from its view tree and clears them again,
 * following ButterKnife's Unbinder contract.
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

public class BaseActivity4_0_ViewBinding implements Unbinder {
  private BaseActivity4_0 target;

  @UiThread
  public BaseActivity4_0_ViewBinding(BaseActivity4_0 target) {
    // Searches the whole window decor view, which holds the activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity4_0_ViewBinding(BaseActivity4_0 target, View source) {
    this.target = target;

    // An absent id leaves the field null instead of failing.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", QMUIEmptyView.class);
    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity4_0 target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;
  }
}
