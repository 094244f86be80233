/*
 * Connects StoreTaskActivity's annotated fields to views in the layout, and routes clicks on the
 * back, status-bar and search toggles to its OnViewClick. The constructor looks up each view once
 * and keeps the three click views. unbind reverses this by nulling the fields and removing the
 * listeners, then hands off to the base binding.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class StoreTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreTaskActivity target;

  private View viewIvBack;

  private View viewTopSelectedBar;

  private View viewSearchClick;

  @UiThread
  public StoreTaskActivity_ViewBinding(StoreTaskActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTaskActivity_ViewBinding(final StoreTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.rlfSelectPanel = Utils.findRequiredViewAsType(source, R.id.rlfSelectPanel, "field 'rlfSelectPanel'", RelativeLayout.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", RecyclerView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.rlvDatasList = Utils.findRequiredViewAsType(source, R.id.rlvDatasList, "field 'rlvDatasList'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // Kept in a field so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables clicks
    // after the previous one, so a double tap calls OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topSelectedBar, "method 'OnViewClick'");
    viewTopSelectedBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchClick, "method 'OnViewClick'");
    viewSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreTaskActivity target = this.target;
    // A second unbind fails at once rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlfSelectPanel = null;
    target.rlvList = null;
    target.barTitle = null;
    target.rlvDatasList = null;
    target.searchBar = null;
    target.editSearch = null;

    // Removing the listeners drops their references back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTopSelectedBar.setOnClickListener(null);
    viewTopSelectedBar = null;
    viewSearchClick.setOnClickListener(null);
    viewSearchClick = null;

    // The base class unbinds its own views after this class has cleared its fields.
    super.unbind();
  }
}
