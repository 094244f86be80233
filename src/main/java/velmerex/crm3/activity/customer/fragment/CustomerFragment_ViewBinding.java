/*
 * Binds the customer home fragment's widgets in a layer on top of the base fragment binding. The
 * superclass constructor runs first, then this class fills the CustomerFragment fields and
 * attaches a debounced listener to nine views. Six of those views are bound only for their click
 * and get no fragment field, so the member kept here is the only reference to them. unbind clears
 * this layer's fields and listeners before it calls the base unbind, and it throws if it is called
 * twice.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

/**
 * Binds CustomerFragment's funnel rows, shop tabs and home tiles; every tile calls onViewClicked.
 */
public class CustomerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept separately from the base binding's own target; nulling this one marks only this layer as
   * released.
   */
  private CustomerFragment target;

  /**
   * Each of the nine View members holds one clickable view so that unbind can detach its listener.
   */
  private View view7f0d0807;

  private View view7f0d080d;

  private View view7f0d0809;

  private View view7f0d0814;

  private View view7f0d0810;

  private View view7f0d0815;

  private View view7f0d081b;

  private View view7f0d0808;

  private View view7f0d0811;

  /**
   * Runs on the main thread. If source lacks any id, Utils throws before the constructor finishes,
   * and the message names the field or method involved.
   */
  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    // The base layer binds first, which mirrors unbind: there this layer is released before the
    // base.
    super(target, source);

    this.target = target;

    View view;
    // ll_potential is both a field and a click source, so it goes through findRequiredView and
    // castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_potential, "field 'll_potential' and method 'onViewClicked'");
    target.ll_potential = Utils.castView(view, R.id.ll_potential, "field 'll_potential'", LinearLayout.class);
    view7f0d0810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows, lists and tabs are only stored and take no listener, so unbind just nulls them.
    target.llYixiang = Utils.findRequiredViewAsType(source, R.id.ll_yixiang, "field 'llYixiang'", LinearLayout.class);
    target.llChengjiao = Utils.findRequiredViewAsType(source, R.id.ll_chengjiao, "field 'llChengjiao'", LinearLayout.class);
    target.llJiaofu = Utils.findRequiredViewAsType(source, R.id.ll_jiaofu, "field 'llJiaofu'", LinearLayout.class);
    target.llShouhou = Utils.findRequiredViewAsType(source, R.id.ll_shouhou, "field 'llShouhou'", LinearLayout.class);
    target.ll_mykehu = Utils.findRequiredViewAsType(source, R.id.ll_mykehu, "field 'll_mykehu'", LinearLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'recyclerView5'", RecyclerView.class);
    target.recyclerView6 = Utils.findRequiredViewAsType(source, R.id.recyclerView6, "field 'recyclerView6'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.ll_mydingdan = Utils.findRequiredViewAsType(source, R.id.ll_mydingdan, "field 'll_mydingdan'", LinearLayout.class);
    target.ly_shopTopView = Utils.findRequiredViewAsType(source, R.id.Ly_shopTopView, "field 'ly_shopTopView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_addYuDingDan, "field 'll_addYuDingDan' and method 'onViewClicked'");
    target.ll_addYuDingDan = Utils.castView(view, R.id.ll_addYuDingDan, "field 'll_addYuDingDan'", LinearLayout.class);
    view7f0d0808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sea, "field 'll_sea' and method 'onViewClicked'");
    target.ll_sea = Utils.castView(view, R.id.ll_sea, "field 'll_sea'", LinearLayout.class);
    view7f0d0811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_dealerTopView = Utils.findRequiredViewAsType(source, R.id.ll_dealerTopView, "field 'll_dealerTopView'", LinearLayout.class);
    // Method-only binding: the view is found and given a listener but never written to the
    // fragment, which is why its description names only onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view7f0d0807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    view7f0d080d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkin, "method 'onViewClicked'");
    view7f0d0809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfSSearch, "method 'onViewClicked'");
    view7f0d0814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llf_scan_dgy, "method 'onViewClicked'");
    view7f0d0815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lookAllShop, "method 'onViewClicked'");
    view7f0d081b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears this layer first and hands over to the base layer through super.unbind at the very end.
   */
  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // On a second call, target is already null, so this throws before any view is touched and the
    // base unbind is not reached either.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_potential = null;
    target.llYixiang = null;
    target.llChengjiao = null;
    target.llJiaofu = null;
    target.llShouhou = null;
    target.ll_mykehu = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.recyclerView6 = null;
    target.tabLayout = null;
    target.ll_mydingdan = null;
    target.ly_shopTopView = null;
    target.ll_addYuDingDan = null;
    target.ll_sea = null;
    target.ll_dealerTopView = null;

    // The nine click views are detached through the stored members; the fragment has no field for
    // six of them, so these members are the only handle left.
    view7f0d0807.setOnClickListener(null);
    view7f0d0807 = null;
    view7f0d080d.setOnClickListener(null);
    view7f0d080d = null;
    view7f0d0809.setOnClickListener(null);
    view7f0d0809 = null;
    view7f0d0814.setOnClickListener(null);
    view7f0d0814 = null;
    view7f0d0810.setOnClickListener(null);
    view7f0d0810 = null;
    view7f0d0815.setOnClickListener(null);
    view7f0d0815 = null;
    view7f0d081b.setOnClickListener(null);
    view7f0d081b = null;
    view7f0d0808.setOnClickListener(null);
    view7f0d0808 = null;
    view7f0d0811.setOnClickListener(null);
    view7f0d0811 = null;

    // Runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
