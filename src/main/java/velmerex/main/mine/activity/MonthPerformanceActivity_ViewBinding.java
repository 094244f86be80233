/*
 * Butter Knife binding for MonthPerformanceActivity: it finds seven views in the source tree,
 * namely the back button, the parts of the title bar, the list and the refresh layout, and assigns
 * them to the activity's fields. unbind later clears them all, so the activity no longer holds its
 * views.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class MonthPerformanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonthPerformanceActivity target;

  @UiThread
  public MonthPerformanceActivity_ViewBinding(MonthPerformanceActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthPerformanceActivity_ViewBinding(MonthPerformanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the view with id
    // iv_back is bound to the field ibtBack.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MonthPerformanceActivity target = this.target;
    // Works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.titleLine = null;
    target.title = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.listView = null;
    target.swipeRefresh = null;

    // The base class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
