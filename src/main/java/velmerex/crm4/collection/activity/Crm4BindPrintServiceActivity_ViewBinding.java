/*
 * Binds the scan button of Crm4BindPrintServiceActivity to its ThisOnClick method through a
 * debounced listener, and removes that listener on unbind. No view fields are set on the activity,
 * only the click route. A second unbind throws, since the first call nulls the target.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

/**
 * 打印机绑定
 */
public class Crm4BindPrintServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4BindPrintServiceActivity target;

  private View btnPrintScanView;

  @UiThread
  public Crm4BindPrintServiceActivity_ViewBinding(Crm4BindPrintServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4BindPrintServiceActivity_ViewBinding(final Crm4BindPrintServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout must contain btn_print_scan, or findRequiredView throws with the method name in
    // its message.
    view = Utils.findRequiredView(source, R.id.btn_print_scan, "method 'ThisOnClick'");
    btnPrintScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4BindPrintServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnPrintScanView.setOnClickListener(null);
    btnPrintScanView = null;

    super.unbind();
  }
}
