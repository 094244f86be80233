/*
 * Binds a main activity's views and one click handler to its fields. The constructor looks up each
 * required view by resource id under the given root view, assigns it to the activity, and routes
 * clicks on the add icon to onViewClicked through a debouncing listener. unbind reverses this: it
 * clears the fields and the listener, then delegates to the parent binding, and it may run only
 * once.
 */
package velmerex.main.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

public class Crm3DefaultMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm3DefaultMainActivity target;

  /**
   * Kept so unbind can detach the click listener from the add icon after the activity's fields are
   * cleared.
   */
  private View view7f0803b9;

  @UiThread
  public Crm3DefaultMainActivity_ViewBinding(Crm3DefaultMainActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm3DefaultMainActivity_ViewBinding(final Crm3DefaultMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.rbCustomer = Utils.findRequiredViewAsType(source, R.id.rb_customer, "field 'rbCustomer'", RadioButton.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rbWork'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvNumberCount = Utils.findRequiredViewAsType(source, R.id.tv_numberCount, "field 'tvNumberCount'", TextView.class);
    target.fabXhkd = Utils.findRequiredViewAsType(source, R.id.fabXhkd, "field 'fabXhkd'", DraggableFloatingButton.class);
    // Only the view is looked up here, with no type cast, since it only needs a click listener and
    // is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view7f0803b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm3DefaultMainActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.rbCustomer = null;
    target.rbWork = null;
    target.rbMessage = null;
    target.rbMy = null;
    target.rg = null;
    target.tvNumberCount = null;
    target.fabXhkd = null;

    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;

    // Parent bindings are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
