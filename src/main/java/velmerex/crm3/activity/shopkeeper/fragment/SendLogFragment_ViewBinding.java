/*
 * Binds SendLogFragment's recyclerView, swipeRefresh and ibtAdd fields to the views with the same
 * ids, and routes clicks on ibt_add to onViewClicked. unbind must run only once: it nulls the
 * fields, detaches the listener from the kept view, then delegates to the base binding.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class SendLogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SendLogFragment target;

  /**
   * Holds the add button apart from target.ibtAdd so its listener can still be removed after the
   * fields are cleared.
   */
  private View ibtAddView;

  @UiThread
  public SendLogFragment_ViewBinding(final SendLogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_add, "field 'ibtAdd' and method 'onViewClicked'");
    // castView throws if the view is not an ImageButton.
    target.ibtAdd = Utils.castView(view, R.id.ibt_add, "field 'ibtAdd'", ImageButton.class);
    ibtAddView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap starts the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendLogFragment target = this.target;
    // Throws on a second call rather than touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.ibtAdd = null;

    ibtAddView.setOnClickListener(null);
    ibtAddView = null;

    super.unbind();
  }
}
