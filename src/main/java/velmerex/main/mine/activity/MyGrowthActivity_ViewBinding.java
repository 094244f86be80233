/*
 * Binds the growth screen's views onto the fields of a MyGrowthActivity. The constructors look up
 * each required view by id in the source view, check its class and store it in the activity, and
 * unbind later clears those fields and then the base class's bindings. The one-argument
 * constructor uses the window's decor view as the source, so the activity's layout must already be
 * set. A missing view or a view of the wrong class throws during construction.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.LineChartView;

public class MyGrowthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyGrowthActivity target;

  @UiThread
  public MyGrowthActivity_ViewBinding(MyGrowthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGrowthActivity_ViewBinding(MyGrowthActivity target, View source) {
    // The base class binds its own views first, then this class fills the subclass fields.
    super(target, source);

    // Kept so unbind can reach the same activity and can detect a second call.
    this.target = target;

    // Each lookup throws if the id is absent from the source hierarchy or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGrowth = Utils.findRequiredViewAsType(source, R.id.tvGrowth, "field 'tvGrowth'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGrowthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.ibtBack = null;
    target.titleLine = null;
    target.title = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.lineChartView = null;
    target.imageView = null;
    target.recyclerView = null;
    target.tvGrowth = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
