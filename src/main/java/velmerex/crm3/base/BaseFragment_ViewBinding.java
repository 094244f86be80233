package velmerex.crm3.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;

/**
 * Binds BaseFragment's optional empty view and refresh layout from the fragment's root view. Ids
 * missing from the layout leave the fields null. unbind clears both fields and may run only once.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", QMUIEmptyView.class);
    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, BaseFragment's null checks skip both views until the next bind.
    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;
  }
}
