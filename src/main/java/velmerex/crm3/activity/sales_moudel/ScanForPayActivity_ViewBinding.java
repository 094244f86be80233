/*
 * Butter Knife view binding for ScanForPayActivity: it finds each view by id, stores it in the
 * activity's fields and routes clicks on the QR image to onViewClick. unbind undoes this once,
 * when the activity no longer needs its views.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ScanForPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanForPayActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131231473;

  @UiThread
  public ScanForPayActivity_ViewBinding(ScanForPayActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanForPayActivity_ViewBinding(final ScanForPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvf_merchant = Utils.findRequiredViewAsType(source, R.id.tvf_merchant, "field 'tvf_merchant'", TextView.class);
    target.tvf_receiptorderno = Utils.findRequiredViewAsType(source, R.id.tvf_receiptorderno, "field 'tvf_receiptorderno'", TextView.class);
    target.tvf_receiptmoney = Utils.findRequiredViewAsType(source, R.id.tvf_receiptmoney, "field 'tvf_receiptmoney'", TextView.class);
    // The same view is both the imgf_pay_barcode field and the click target, so the QR image
    // itself is clickable.
    view = Utils.findRequiredView(source, R.id.img_genbarcode, "field 'imgf_pay_barcode' and method 'onViewClick'");
    target.imgf_pay_barcode = Utils.castView(view, R.id.img_genbarcode, "field 'imgf_pay_barcode'", ImageView.class);
    view2131231473 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgf_logo = Utils.findRequiredViewAsType(source, R.id.imgf_logo, "field 'imgf_logo'", ImageView.class);
    target.tvf_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'tvf_paytype'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanForPayActivity target = this.target;
    // A second unbind throws instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvf_merchant = null;
    target.tvf_receiptorderno = null;
    target.tvf_receiptmoney = null;
    target.imgf_pay_barcode = null;
    target.imgf_logo = null;
    target.tvf_paytype = null;

    view2131231473.setOnClickListener(null);
    view2131231473 = null;

    super.unbind();
  }
}
