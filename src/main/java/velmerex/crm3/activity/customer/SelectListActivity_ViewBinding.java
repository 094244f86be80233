/*
 * Links SelectListActivity's view fields to views in its layout and routes clicks on
 * btn_sure_bottom and iv_search to OnViewClick. The constructor finds each id under the source
 * view, and a missing id throws with the quoted description. Both clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls the fields and listeners,
 * can run only once, and releases the base bindings last.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class SelectListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectListActivity target;

  private View btnSureBottomView;
  private View ivSearchView;

  @UiThread
  public SelectListActivity_ViewBinding(SelectListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListActivity_ViewBinding(final SelectListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    // The confirm button is needed both as a field and as a click source, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_sure_bottom, "field 'btn_sure_bottom' and method 'OnViewClick'");
    target.btn_sure_bottom = Utils.castView(view, R.id.btn_sure_bottom, "field 'btn_sure_bottom'", Button.class);
    btnSureBottomView = view;
    btnSureBottomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // iv_search has no field, only a click route to OnViewClick.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnViewClick'");
    ivSearchView = view;
    ivSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectListActivity target = this.target;
    // A repeat call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerView = null;
    target.btn_sure_bottom = null;

    btnSureBottomView.setOnClickListener(null);
    btnSureBottomView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    super.unbind();
  }
}
