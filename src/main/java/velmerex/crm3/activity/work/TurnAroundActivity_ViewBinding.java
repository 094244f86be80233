package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * Connects TurnAroundActivity's three annotated fields to the views with matching ids under the
 * source view. unbind nulls those fields and then calls the base unbind. A second unbind call
 * throws, because target is already null.
 */
public class TurnAroundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TurnAroundActivity target;

  @UiThread
  public TurnAroundActivity_ViewBinding(TurnAroundActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnAroundActivity_ViewBinding(TurnAroundActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TurnAroundActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitleRight = null;
    target.editSearch = null;
    target.recyclerView = null;

    super.unbind();
  }
}
