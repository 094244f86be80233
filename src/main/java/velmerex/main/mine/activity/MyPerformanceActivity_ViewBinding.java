/*
 * Binds the title bar, performance amount texts, layouts and list view of a MyPerformanceActivity
 * to its fields, and wires clicks on the performance-amount layout to the activity's no-argument
 * onViewClicked. Constructing with just the activity uses its window decor view, so the content
 * view must be set first; any missing id or wrong view class throws during construction. unbind
 * nulls every bound field, removes the click listener and then releases the base class's bindings;
 * calling it twice throws.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class MyPerformanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPerformanceActivity target;

  /**
   * Held only so unbind can detach the click listener from this layout.
   */
  private View linearPerformanceAmountView;

  @UiThread
  public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPerformanceActivity_ViewBinding(final MyPerformanceActivity target, View source) {
    // Base bindings are made before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has the wrong class.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvPerformanceAmountMonth = Utils.findRequiredViewAsType(source, R.id.tv_performance_amount_month, "field 'tvPerformanceAmountMonth'", TextView.class);
    target.linePerformance = Utils.findRequiredViewAsType(source, R.id.line_performance, "field 'linePerformance'", LinearLayout.class);
    target.tvPerformanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_performance_amount, "field 'tvPerformanceAmount'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    // Found as a plain view first because it serves both as a field and as a click source; the
    // description names both in any error.
    view = Utils.findRequiredView(source, R.id.linearPerformanceAmount, "field 'linearPerformanceAmount' and method 'onViewClicked'");
    target.linearPerformanceAmount = Utils.castView(view, R.id.linearPerformanceAmount, "field 'linearPerformanceAmount'", LinearLayout.class);
    linearPerformanceAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, since the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyPerformanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.ibtBack = null;
    target.titleLine = null;
    target.title = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.tvPerformanceAmountMonth = null;
    target.linePerformance = null;
    target.tvPerformanceAmount = null;
    target.line = null;
    target.listview = null;
    target.linearPerformanceAmount = null;

    // Removing the listener stops the layout from keeping a reference to the activity through it.
    linearPerformanceAmountView.setOnClickListener(null);
    linearPerformanceAmountView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
