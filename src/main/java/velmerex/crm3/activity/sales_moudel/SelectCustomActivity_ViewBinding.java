/*
 * Binds SelectCustomActivity's customer list, empty view and search box to their layout views
 * through ButterKnife's Utils. It also sends clicks on the search row and the add-customer button
 * to the activity's OnViewClick. The constructor must run after the activity's layout is in place,
 * because every lookup is required and throws when the id is absent. unbind later releases the
 * fields and listeners, and it can succeed only once.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class SelectCustomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private SelectCustomActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view7f080909;

  private View view7f0800a2;

  @UiThread
  public SelectCustomActivity_ViewBinding(SelectCustomActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCustomActivity_ViewBinding(final SelectCustomActivity target, View source) {
    // The base binding binds BaseActivity's own views first.
    super(target, source);

    this.target = target;

    View view;
    target.rv_customs = Utils.findRequiredViewAsType(source, R.id.rv_customs, "field 'rv_customs'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlfSearch, "method 'OnViewClick'");
    view7f080909 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addcustom, "method 'OnViewClick'");
    view7f0800a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCustomActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_customs = null;
    target.emptyView = null;
    target.edt_search = null;

    // Detaching the listeners stops these views from keeping a reference to the activity.
    view7f080909.setOnClickListener(null);
    view7f080909 = null;
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;

    super.unbind();
  }
}
