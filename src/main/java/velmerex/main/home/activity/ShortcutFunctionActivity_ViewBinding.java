/*
 * Connects ShortcutFunctionActivity to its layout. The constructor looks up the grid, the close
 * button and the right title text, stores them in the activity's fields, and routes clicks on both
 * buttons to onViewClicked through DebouncingOnClickListener. unbind clears the fields and the
 * listeners.
 */
package velmerex.main.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ShortcutFunctionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShortcutFunctionActivity target;

  private View ibtCloseView;
  private View btTitleRightView;

  @UiThread
  public ShortcutFunctionActivity_ViewBinding(ShortcutFunctionActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortcutFunctionActivity_ViewBinding(final ShortcutFunctionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    View view;
    // findRequiredView fails if the layout lacks this id, and the text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ibt_close, "field 'ibtClose' and method 'onViewClicked'");
    target.ibtClose = Utils.castView(view, R.id.ibt_close, "field 'ibtClose'", ImageButton.class);
    ibtCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    btTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortcutFunctionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.ibtClose = null;
    target.btTitleRight = null;

    // Listeners are removed so the views no longer hold references to the activity.
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;

    super.unbind();
  }
}
