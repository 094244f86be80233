/*
 * Connects `QiandaoResultActivity` to its layout. The constructor looks up the `qiandaonum` text
 * view and two clickable views, and gives each clickable view a debounced listener that calls the
 * same `OnViewClick`. The activity then tells the two apart by view id. `unbind` reverses every
 * step and may run only once per binding.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class QiandaoResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QiandaoResultActivity target;

  private View view2131230906;

  private View view2131230869;

  @UiThread
  public QiandaoResultActivity_ViewBinding(QiandaoResultActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiandaoResultActivity_ViewBinding(final QiandaoResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at bind time if the layout lacks this id, instead of leaving a null
    // field.
    target.qiandaonum = Utils.findRequiredViewAsType(source, R.id.qiandaonum, "field 'qiandaonum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_goxiadan, "method 'OnViewClick'");
    // The view is kept only so `unbind` can remove its listener later.
    view2131230906 = view;
    // Debouncing suppresses a quick repeat tap, so one double tap does not open the order screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QiandaoResultActivity target = this.target;
    // `target` is the single-use marker: a second `unbind` finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qiandaonum = null;

    // Listeners reference `target` through the anonymous classes, so removing them releases the
    // activity from the views.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;

    // The base class is unbound last, after this class has dropped its own references.
    super.unbind();
  }
}
