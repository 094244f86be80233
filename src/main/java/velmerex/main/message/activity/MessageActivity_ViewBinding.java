/*
 * Connects MessageActivity's annotated fields and its click handler to the views in its layout,
 * and undoes that connection in unbind.
 */
package velmerex.main.message.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View view7f080909;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // When only the activity is given, the views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view7f080909 = Utils.findRequiredView(source, R.id.rlfSearch, "method 'OnViewClick'");
    // Clicks on the rlfSearch view go through a debouncing listener that forwards them to
    // OnViewClick.
    view7f080909.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind call fails fast, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edtSearch = null;

    // Removing the listener drops its reference to the activity before the view field is cleared.
    view7f080909.setOnClickListener(null);
    view7f080909 = null;

    super.unbind();
  }
}
