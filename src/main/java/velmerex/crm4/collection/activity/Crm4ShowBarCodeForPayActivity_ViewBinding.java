/*
 * Butter Knife binding that finds each annotated view of the barcode activity under a root view
 * and stores it in the matching field. It also routes clicks on the two action buttons to
 * onViewClick through debouncing listeners. The one-argument constructor uses the window's decor
 * view as the root. unbind clears the fields and the listeners and may run only once; a second
 * call throws.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class Crm4ShowBarCodeForPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4ShowBarCodeForPayActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two buttons.
   */
  private View viewPayedCreate;
  private View viewNotPay;

  @UiThread
  public Crm4ShowBarCodeForPayActivity_ViewBinding(Crm4ShowBarCodeForPayActivity target) {
    // The decor view holds the whole content layout, so every id bound below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4ShowBarCodeForPayActivity_ViewBinding(final Crm4ShowBarCodeForPayActivity target, View source) {
    // The base binding runs first and binds the views declared by the base activity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageButton.class);
    target.tvf_title = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'tvf_title'", TextView.class);
    target.tvf_merchant = Utils.findRequiredViewAsType(source, R.id.tvf_merchant, "field 'tvf_merchant'", TextView.class);
    target.ll_receiptorderno = Utils.findRequiredViewAsType(source, R.id.llf_2, "field 'll_receiptorderno'", LinearLayout.class);
    target.tvf_receiptmoney = Utils.findRequiredViewAsType(source, R.id.tvf_receiptmoney, "field 'tvf_receiptmoney'", TextView.class);
    target.imgf_pay_barcode = Utils.findRequiredViewAsType(source, R.id.img_genbarcode, "field 'imgf_pay_barcode'", ImageView.class);
    target.imgf_logo = Utils.findRequiredViewAsType(source, R.id.imgf_logo, "field 'imgf_logo'", ImageView.class);
    target.tvf_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'tvf_paytype'", TextView.class);
    target.tv_canuse_intime = Utils.findRequiredViewAsType(source, R.id.tv_canuse_intime, "field 'tv_canuse_intime'", TextView.class);
    // Both buttons are looked up as plain views first, because the same view also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_payed_create, "field 'btn_payed_create' and method 'onViewClick'");
    target.btn_payed_create = Utils.castView(view, R.id.tv_btn_payed_create, "field 'btn_payed_create'", TextView.class);
    viewPayedCreate = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_not_pay, "field 'btn_not_pay' and method 'onViewClick'");
    target.btn_not_pay = Utils.castView(view, R.id.tv_btn_not_pay, "field 'btn_not_pay'", TextView.class);
    viewNotPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4ShowBarCodeForPayActivity target = this.target;
    // Guards against a second unbind; target is cleared right below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvf_title = null;
    target.tvf_merchant = null;
    target.ll_receiptorderno = null;
    target.tvf_receiptmoney = null;
    target.imgf_pay_barcode = null;
    target.imgf_logo = null;
    target.tvf_paytype = null;
    target.tv_canuse_intime = null;
    target.btn_payed_create = null;
    target.btn_not_pay = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewPayedCreate.setOnClickListener(null);
    viewPayedCreate = null;
    viewNotPay.setOnClickListener(null);
    viewNotPay = null;

    super.unbind();
  }
}
