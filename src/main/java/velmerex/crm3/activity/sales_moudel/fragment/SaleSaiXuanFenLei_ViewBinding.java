/*
 * Connects SaleSaiXuanFenLei's list, its empty view and two tappable views, img_back and
 * rlf_allLei, to the fragment; both taps go to OnViewClick, and unbind undoes this once.
 */
package velmerex.crm3.activity.sales_moudel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;

public class SaleSaiXuanFenLei_ViewBinding implements Unbinder {
  private SaleSaiXuanFenLei target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View view7f0802da;

  private View view7f080914;

  @UiThread
  public SaleSaiXuanFenLei_ViewBinding(final SaleSaiXuanFenLei target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view there has another type.
    target.exp_fenlei = Utils.findRequiredViewAsType(source, R.id.exp_fenlei, "field 'exp_fenlei'", ExpandableListView.class);
    target.emptyViewFenLei = Utils.findRequiredViewAsType(source, R.id.emptyViewFenLei, "field 'emptyViewFenLei'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClick'");
    view7f0802da = view;
    // ButterKnife's debouncing listener drops taps that come right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlf_allLei, "method 'OnViewClick'");
    view7f080914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleSaiXuanFenLei target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exp_fenlei = null;
    target.emptyViewFenLei = null;

    view7f0802da.setOnClickListener(null);
    view7f0802da = null;
    view7f080914.setOnClickListener(null);
    view7f080914 = null;
  }
}
