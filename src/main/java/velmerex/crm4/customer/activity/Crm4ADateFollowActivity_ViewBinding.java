/*
 * Binds the date label, title-right button and record list of a Crm4ADateFollowActivity from a
 * layout root, after the base binding has bound its own views. It sends debounced iv_back clicks
 * to onViewClicked. The back view is kept in a field only so unbind can remove its listener.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class Crm4ADateFollowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4ADateFollowActivity target;

  private View view2131231687;

  @UiThread
  public Crm4ADateFollowActivity_ViewBinding(Crm4ADateFollowActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4ADateFollowActivity_ViewBinding(final Crm4ADateFollowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'tvTitleRight'", TextView.class);
    target.rv_recordlist = Utils.findRequiredViewAsType(source, R.id.rv_recordlist, "field 'rv_recordlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4ADateFollowActivity target = this.target;
    // A second call throws because target is already null; the first nulls the three fields and
    // detaches the back listener before the base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tvTitleRight = null;
    target.rv_recordlist = null;

    view2131231687.setOnClickListener(null);
    view2131231687 = null;

    super.unbind();
  }
}
