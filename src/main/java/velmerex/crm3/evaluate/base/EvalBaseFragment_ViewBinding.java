/*
 * Binds five views of an EvalBaseFragment layout to its fields and later clears them. The
 * constructor looks up each id in the source view and assigns the result to the target, and unbind
 * nulls the same fields. A binding can be unbound only once: unbind drops its own reference to the
 * target, so a second call throws.
 */
package velmerex.crm3.evaluate.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;

public class EvalBaseFragment_ViewBinding implements Unbinder {
  private EvalBaseFragment target;

  @UiThread
  public EvalBaseFragment_ViewBinding(EvalBaseFragment target, View source) {
    this.target = target;

    // Each lookup is optional: if the layout lacks an id, that field is left null instead of the
    // binding failing, so the fragment must tolerate any of these being null.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", QMUIEmptyView.class);
    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.llfNoData = Utils.findOptionalViewAsType(source, R.id.llftxterror, "field 'llfNoData'", LinearLayout.class);
    target.llfdata = Utils.findOptionalViewAsType(source, R.id.llfdata, "field 'llfdata'", LinearLayout.class);
    target.tvfMsg = Utils.findOptionalViewAsType(source, R.id.txterror, "field 'tvfMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;
    target.llfNoData = null;
    target.llfdata = null;
    target.tvfMsg = null;
  }
}
