/*
 * Connects Crm4MyCustomerActivity to its layout. The constructor resolves each required view by id
 * into the activity's fields and hooks three click targets (the title-right button, ll_down and
 * iv_back) to the activity's onViewClicked through debounced listeners. The clickable views are
 * also held here so unbind can detach them. unbind works once: it clears the eleven activity
 * fields, removes the three listeners and then calls the base class unbind.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.widget.tabview.CustomerTabLayout;

public class Crm4MyCustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4MyCustomerActivity target;

  /**
   * References held only for unbind; ll_down and iv_back have no activity field, so these are the
   * only handles used to detach their listeners.
   */
  private View btTitleRightView;
  private View llDownView;
  private View ivBackView;

  @UiThread
  public Crm4MyCustomerActivity_ViewBinding(Crm4MyCustomerActivity target) {
    // The decor view is the search root, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4MyCustomerActivity_ViewBinding(final Crm4MyCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the btTitleRight field and its click listener; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    btTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", NjSearchView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.view_comtab = Utils.findRequiredViewAsType(source, R.id.view_comtab, "field 'view_comtab'", CustomerTabLayout.class);
    // The layout id dl_customer_filter is stored under the shorter field name dl_filter.
    target.dl_filter = Utils.findRequiredViewAsType(source, R.id.dl_customer_filter, "field 'dl_filter'", DrawerLayout.class);
    target.ll_customer_count = Utils.findRequiredViewAsType(source, R.id.ll_customer_count, "field 'll_customer_count'", LinearLayout.class);
    target.tv_customer_count = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tv_customer_count'", TextView.class);
    // findRequiredViewAsType throws if the view with this id is missing or not an instance of the
    // named class, here the refresh layout from its widget library.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.ns_customlist = Utils.findRequiredViewAsType(source, R.id.ns_customlist, "field 'ns_customlist'", NestedScrollView.class);
    target.rv_customlist = Utils.findRequiredViewAsType(source, R.id.rv_customlist, "field 'rv_customlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onViewClicked'");
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4MyCustomerActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitleRight = null;
    target.ll_search = null;
    target.view_search = null;
    target.rl_head = null;
    target.view_comtab = null;
    target.dl_filter = null;
    target.ll_customer_count = null;
    target.tv_customer_count = null;
    target.swipeRefresh = null;
    target.ns_customlist = null;
    target.rv_customlist = null;

    // Listeners are detached after the fields are cleared; any view bound for clicks in the
    // constructor needs its own pair of lines here.
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
