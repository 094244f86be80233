/*
 * Butter Knife binding for the customer list screen. It finds the screen's lists, filter radio
 * buttons, search box and refresh layout, and assigns them to the activity's fields. Seven views
 * get debounced click listeners that all call the same onViewClicked, so that method must tell
 * them apart by view id. unbind clears every field and listener in the reverse role, then lets the
 * base binding clean up its own part. It may be called once.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class NewMyCustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, which nulls it and uses it to tell whether bindings were already cleared.
   */
  private NewMyCustomerActivity target;

  /**
   * The clickable views are kept in their own fields because some have no activity field at all,
   * yet unbind still has to detach their listeners.
   */
  private View tvCancelView;

  private View tvConfirmView;

  private View btTitleRightView;

  private View llDownView;

  private View viewMaskView;

  private View ivSearchView;

  private View ivBackView;

  @UiThread
  public NewMyCustomerActivity_ViewBinding(NewMyCustomerActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyCustomerActivity_ViewBinding(final NewMyCustomerActivity target, View source) {
    // The base binding runs first, so shared views it binds are set before this screen's views.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // stated class. A layout change therefore fails at bind time rather than later.
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both the cancel and confirm texts go to onViewClicked, as do the other clickable views here.
    // Renaming either id in the layout needs this and the handler's id checks to change together.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debounced listener drops a click that arrives while an earlier one is still being
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four radio buttons and their group are bound only as fields. Reacting to checked changes
    // is left to the activity.
    target.viewChoose = Utils.findRequiredViewAsType(source, R.id.view_choose, "field 'viewChoose'", RelativeLayout.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbPotential = Utils.findRequiredViewAsType(source, R.id.rb_potential, "field 'rbPotential'", RadioButton.class);
    target.rbWaitDecide = Utils.findRequiredViewAsType(source, R.id.rb_wait_decide, "field 'rbWaitDecide'", RadioButton.class);
    target.rbWaitLine = Utils.findRequiredViewAsType(source, R.id.rb_wait_line, "field 'rbWaitLine'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    btTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The mask is assigned as a plain View with no cast, so any view type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = view;
    viewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon binds only a click, with no activity field, so its view exists only in
    // ivSearchView.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is also click-only, routed to the same handler as every other clickable view
    // on this screen.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMyCustomerActivity target = this.target;
    // Calling unbind twice throws here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Code that runs after unbind
    // must not read them.
    target.recyclerView2 = null;
    target.recyclerView = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.viewChoose = null;
    target.ivDown = null;
    target.rbAll = null;
    target.rbPotential = null;
    target.rbWaitDecide = null;
    target.rbWaitLine = null;
    target.rg = null;
    target.tvType = null;
    target.swipeRefresh = null;
    target.editSearch = null;
    target.btTitleRight = null;
    target.llDown = null;
    target.ll = null;
    target.viewMask = null;

    // Listeners are removed from the kept views so none can call back into the activity once it is
    // unbound.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is cleared last, after this screen's own fields and listeners.
    super.unbind();
  }
}
