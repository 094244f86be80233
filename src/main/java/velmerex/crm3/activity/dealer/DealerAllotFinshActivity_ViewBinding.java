/*
 * Binds DealerAllotFinshActivity's two text views and routes clicks on tv_backToList to
 * OnViewClick through a debouncing listener. unbind nulls the fields, detaches that listener and
 * fails when called a second time. The one-argument constructor searches the window's decor view.
 */
package velmerex.crm3.activity.dealer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class DealerAllotFinshActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerAllotFinshActivity target;

  private View viewTvBackToList;

  @UiThread
  public DealerAllotFinshActivity_ViewBinding(DealerAllotFinshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerAllotFinshActivity_ViewBinding(final DealerAllotFinshActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvsaleName = Utils.findRequiredViewAsType(source, R.id.tv_saleName, "field 'tvsaleName'", TextView.class);
    target.tvcustomeNum = Utils.findRequiredViewAsType(source, R.id.tv_clientNum, "field 'tvcustomeNum'", TextView.class);
    // This view is only a click source; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.tv_backToList, "method 'OnViewClick'");
    viewTvBackToList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealerAllotFinshActivity target = this.target;
    // Fails here on a second call because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvsaleName = null;
    target.tvcustomeNum = null;

    // Detaches the listener so a later tap cannot reach the unbound activity.
    viewTvBackToList.setOnClickListener(null);
    viewTvBackToList = null;

    super.unbind();
  }
}
