/*
 * Butter Knife binding for the settings screen. The constructor finds the title button and both
 * lists in the source view, casts them to the field types and stores them on the activity. Clicks
 * on the title button go through a debouncing listener to onViewClicked. unbind clears the fields
 * and the click listener, then lets the base binding unbind.
 */
package velmerex.main.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ShortcutSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShortcutSettingsActivity target;

  private View viewBtTitleRight;

  @UiThread
  public ShortcutSettingsActivity_ViewBinding(ShortcutSettingsActivity target) {
    // Without a given source, the activity window's decor view is searched, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortcutSettingsActivity_ViewBinding(final ShortcutSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    viewBtTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.recyclerViewInvisible = Utils.findRequiredViewAsType(source, R.id.recyclerViewInvisible, "field 'recyclerViewInvisible'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShortcutSettingsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitleRight = null;
    target.recyclerView = null;
    target.recyclerViewInvisible = null;

    viewBtTitleRight.setOnClickListener(null);
    viewBtTitleRight = null;

    super.unbind();
  }
}
