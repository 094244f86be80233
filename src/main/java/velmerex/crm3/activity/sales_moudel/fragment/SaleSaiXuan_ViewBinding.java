/*
 * Wires the views of SaleSaiXuan's layout to its fields and click handler. The constructor looks
 * up each required view by id in source and throws if one is missing or has the wrong type. It
 * also sets a debouncing listener on seven views, each forwarding the tap to OnViewClick. unbind
 * must run once after the constructor; it nulls the fields on the target and removes the
 * listeners.
 */
package velmerex.crm3.activity.sales_moudel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class SaleSaiXuan_ViewBinding implements Unbinder {
  private SaleSaiXuan target;

  /**
   * These seven fields keep the clickable views so that unbind can take their listeners off again.
   */
  private View view7f080209;

  private View view7f080930;

  private View view7f0800ab;

  private View view7f0800c9;

  private View view7f080208;

  private View view7f08020b;

  private View view7f080206;

  @UiThread
  public SaleSaiXuan_ViewBinding(final SaleSaiXuan target, View source) {
    this.target = target;

    View view;
    // Field names do not follow the ids: rvAction comes from rvHuodong, rvBrand from rvPinpai,
    // rvSeries from rvXilie and rvSetMeal from rvTaocan.
    target.rvAction = Utils.findRequiredViewAsType(source, R.id.rvHuodong, "field 'rvAction'", RecyclerView.class);
    target.rvfGoodstype = Utils.findRequiredViewAsType(source, R.id.rv_goodstype, "field 'rvfGoodstype'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rvPinpai, "field 'rvBrand'", RecyclerView.class);
    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rvXilie, "field 'rvSeries'", RecyclerView.class);
    target.rvSetMeal = Utils.findRequiredViewAsType(source, R.id.rvTaocan, "field 'rvSetMeal'", RecyclerView.class);
    target.dlall = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'dlall'", DrawerLayout.class);
    target.txt_fenleiValue = Utils.findRequiredViewAsType(source, R.id.txt_fenleiValue, "field 'txt_fenleiValue'", TextView.class);
    target.txt_arrow_brand = Utils.findRequiredViewAsType(source, R.id.txt_arrow_pinpai, "field 'txt_arrow_brand'", TextView.class);
    target.txt_arrow_series = Utils.findRequiredViewAsType(source, R.id.txt_arrow_xilie, "field 'txt_arrow_series'", TextView.class);
    target.txt_arrow_action = Utils.findRequiredViewAsType(source, R.id.txt_arrow_huodong, "field 'txt_arrow_action'", TextView.class);
    target.edt_lowp = Utils.findRequiredViewAsType(source, R.id.edt_lowp, "field 'edt_lowp'", EditText.class);
    target.edt_hightp = Utils.findRequiredViewAsType(source, R.id.edt_hightp, "field 'edt_hightp'", EditText.class);
    // exp_setMeal is bound as a plain RelativeLayout with no click listener, unlike the exp_ rows
    // below.
    target.exp_setMeal = Utils.findRequiredViewAsType(source, R.id.exp_taocan, "field 'exp_setMeal'", RelativeLayout.class);
    // exp_product is both a field and a click source, so the view is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.exp_product, "field 'rvf_exp_product' and method 'OnViewClick'");
    target.rvf_exp_product = Utils.castView(view, R.id.exp_product, "field 'rvf_exp_product'", RelativeLayout.class);
    view7f080209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.txt_arrow_product = Utils.findRequiredViewAsType(source, R.id.txt_arrow_product, "field 'txt_arrow_product'", TextView.class);
    // The other six click sources have no field; like exp_product they all forward to the single
    // OnViewClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlfshowall, "method 'OnViewClick'");
    view7f080930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'OnViewClick'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_queding, "method 'OnViewClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exp_pinpai, "method 'OnViewClick'");
    view7f080208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exp_xilie, "method 'OnViewClick'");
    view7f08020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exp_huodong, "method 'OnViewClick'");
    view7f080206 = view;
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
    SaleSaiXuan target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be freed while the target object lives on.
    target.rvAction = null;
    target.rvfGoodstype = null;
    target.rvBrand = null;
    target.rvSeries = null;
    target.rvSetMeal = null;
    target.dlall = null;
    target.txt_fenleiValue = null;
    target.txt_arrow_brand = null;
    target.txt_arrow_series = null;
    target.txt_arrow_action = null;
    target.edt_lowp = null;
    target.edt_hightp = null;
    target.exp_setMeal = null;
    target.rvf_exp_product = null;
    target.txt_arrow_product = null;

    // Removing the listeners drops the references each view holds to the target through its
    // listener.
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
    view7f080930.setOnClickListener(null);
    view7f080930 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
    view7f080208.setOnClickListener(null);
    view7f080208 = null;
    view7f08020b.setOnClickListener(null);
    view7f08020b = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
  }
}
