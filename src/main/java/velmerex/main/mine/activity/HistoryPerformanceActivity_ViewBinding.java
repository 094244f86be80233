/*
 * Butter Knife binding that fills the @BindView fields of HistoryPerformanceActivity after the
 * base class has bound its own, and clears them again on unbind.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class HistoryPerformanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HistoryPerformanceActivity target;

  @UiThread
  public HistoryPerformanceActivity_ViewBinding(HistoryPerformanceActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPerformanceActivity_ViewBinding(HistoryPerformanceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // type; the quoted text names the field in that error.
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryPerformanceActivity target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; super.unbind() then clears
    // the base class bindings.
    target.titleLine = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.listView = null;
    target.swipeRefresh = null;

    super.unbind();
  }
}
