/*
 * Binds DealerAllOrderActivity's five view fields from a root view and routes clicks on four views
 * to OnViewClick through debouncing listeners. The one-argument constructor uses the window's
 * decor view as that root. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind nulls the activity's fields, clears those listeners and fails if run a second
 * time.
 */
package velmerex.crm3.activity.dealer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class DealerAllOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerAllOrderActivity target;

  private View viewBtExpandedMenu;

  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewIvSearch;

  @UiThread
  public DealerAllOrderActivity_ViewBinding(DealerAllOrderActivity target) {
    // The decor view spans the whole window, so ids are searched across all of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerAllOrderActivity_ViewBinding(final DealerAllOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rl_topSelect = Utils.findRequiredViewAsType(source, R.id.view_choose, "field 'rl_topSelect'", RelativeLayout.class);
    target.orderTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'orderTypeRecyclerView'", RecyclerView.class);
    // bt_expanded_menu is both a field and a click source, so it is found once, cast to Button and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_expanded_menu, "field 'bt_expandmenu' and method 'OnViewClick'");
    target.bt_expandmenu = Utils.castView(view, R.id.bt_expanded_menu, "field 'bt_expandmenu'", Button.class);
    viewBtExpandedMenu = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach OnViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    // This view and the next two are only click sources, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnViewClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnViewClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnViewClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealerAllOrderActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_topSelect = null;
    target.orderTypeRecyclerView = null;
    target.bt_expandmenu = null;
    target.editSearch = null;
    target.recyclerView = null;

    // Removes the listeners so the views can no longer call into the released activity.
    viewBtExpandedMenu.setOnClickListener(null);
    viewBtExpandedMenu = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    super.unbind();
  }
}
