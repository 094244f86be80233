/*
 * Butter Knife binding for ScanResultActivity: it stores the message text view in its field and
 * attaches debouncing click listeners to the rescan and title-right buttons. Both listeners call
 * onViewClick, which tells them apart by view id. unbind clears the field and detaches both
 * listeners; it may run only once.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ScanResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanResultActivity target;

  /**
   * The view references are held only so unbind can remove their listeners later.
   */
  private View view2131230925;

  private View view2131230869;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // The window's decor view serves as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txt_errmsg = Utils.findRequiredViewAsType(source, R.id.txt_errmsg, "field 'txt_errmsg'", TextView.class);
    // The rescan button gets no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_rescan, "method 'onViewClick'");
    view2131230925 = view;
    // Repeat clicks are debounced here, before the activity's own DoubleClickU check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'onViewClick'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    // Calling unbind twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_errmsg = null;

    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;

    super.unbind();
  }
}
