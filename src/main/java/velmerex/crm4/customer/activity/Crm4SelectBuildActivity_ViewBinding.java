/*
 * Connects Crm4SelectBuildActivity to its layout. The constructor resolves required views by id
 * into the activity's fields and routes clicks on txtCityName, rlfSearch and qiehuanCity to the
 * activity's OnViewClick through debounced listeners. Those three views are also kept here so
 * unbind can take their listeners off. unbind may run once: it clears nine activity fields,
 * detaches the listeners and then calls the base class.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.MaxHeightRecyclerView;
import velmerex.crm3.widget.SideBar;

public class Crm4SelectBuildActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4SelectBuildActivity target;

  /**
   * Held only for unbind; rlfSearch and qiehuanCity have no field on the activity.
   */
  private View txtCityNameView;
  private View rlfSearchView;
  private View qiehuanCityView;

  @UiThread
  public Crm4SelectBuildActivity_ViewBinding(Crm4SelectBuildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4SelectBuildActivity_ViewBinding(final Crm4SelectBuildActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The generic id recycler_view is stored as rv_all; findRequiredViewAsType throws if it is
    // missing or not a RecyclerView.
    target.rv_all = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_all'", RecyclerView.class);
    target.tv_current_district = Utils.findRequiredViewAsType(source, R.id.tv_current_district, "field 'tv_current_district'", TextView.class);
    target.tv_change_distrct = Utils.findRequiredViewAsType(source, R.id.tv_change_distrct, "field 'tv_change_distrct'", TextView.class);
    target.rlvLocle = Utils.findRequiredViewAsType(source, R.id.rlvLocle, "field 'rlvLocle'", MaxHeightRecyclerView.class);
    // txtCityName is bound both as a field and as a click target from this one lookup.
    view = Utils.findRequiredView(source, R.id.txtCityName, "field 'txtCityName' and method 'OnViewClick'");
    target.txtCityName = Utils.castView(view, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    txtCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three targets share OnViewClick, which receives the clicked view to tell them apart.
        target.OnViewClick(v);
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // tv_save is bound as a field only; this class attaches no listener to it.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.siderBar = Utils.findRequiredViewAsType(source, R.id.sider_bar, "field 'siderBar'", SideBar.class);
    target.textViewDialog = Utils.findRequiredViewAsType(source, R.id.textViewDialog, "field 'textViewDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlfSearch, "method 'OnViewClick'");
    rlfSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiehuanCity, "method 'OnViewClick'");
    qiehuanCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4SelectBuildActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_all = null;
    target.tv_current_district = null;
    target.tv_change_distrct = null;
    target.rlvLocle = null;
    target.txtCityName = null;
    target.edt_search = null;
    target.tv_save = null;
    target.siderBar = null;
    target.textViewDialog = null;

    // Each of the three listeners set in the constructor is removed before the base class unbinds.
    txtCityNameView.setOnClickListener(null);
    txtCityNameView = null;
    rlfSearchView.setOnClickListener(null);
    rlfSearchView = null;
    qiehuanCityView.setOnClickListener(null);
    qiehuanCityView = null;

    super.unbind();
  }
}
