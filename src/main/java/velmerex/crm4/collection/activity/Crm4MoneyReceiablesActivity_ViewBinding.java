/*
 * Connects Crm4MoneyReceiablesActivity to its layout. The constructor looks up the order-number
 * text, the QR image and the amount text by id, and wires btn_print and tv_print_manager to
 * ThisOnClick through DebouncingOnClickListener. unbind clears those fields and listeners and then
 * the base bindings, and throws IllegalStateException if it is called a second time.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class Crm4MoneyReceiablesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4MoneyReceiablesActivity target;

  private View printView;
  private View printManagerView;

  /**
   * Searches from the window's decor view when no source view is given.
   */
  @UiThread public Crm4MoneyReceiablesActivity_ViewBinding(Crm4MoneyReceiablesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4MoneyReceiablesActivity_ViewBinding(final Crm4MoneyReceiablesActivity target, View source) {
    // Base bindings are set up before this class's own fields.
    super(target, source);

    this.target = target;

    target.txt_ordno = Utils.findRequiredViewAsType(source, R.id.txt_ordno, "field 'txt_ordno'", TextView.class);
    target.img_barcode = Utils.findRequiredViewAsType(source, R.id.img_genbarcode, "field 'img_barcode'", ImageView.class);
    target.tv_recet_amt = Utils.findRequiredViewAsType(source, R.id.tv_recet_amt, "field 'tv_recet_amt'", TextView.class);
    View view;
    // The two clickable views have no field in the activity and are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'ThisOnClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_manager, "method 'ThisOnClick'");
    printManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4MoneyReceiablesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind reaches the guard above.
    this.target = null;

    target.txt_ordno = null;
    target.img_barcode = null;
    target.tv_recet_amt = null;

    printView.setOnClickListener(null);
    printView = null;
    printManagerView.setOnClickListener(null);
    printManagerView = null;

    super.unbind();
  }
}
