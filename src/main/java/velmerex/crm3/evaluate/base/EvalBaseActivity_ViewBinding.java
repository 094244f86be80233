/*
 * Binds the base activity's title text and back image from the given root view, and clears them on
 * unbind. The constructor that takes only the activity uses its window's decor view as the root.
 */
package velmerex.crm3.evaluate.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class EvalBaseActivity_ViewBinding implements Unbinder {
  private EvalBaseActivity target;

  @UiThread
  public EvalBaseActivity_ViewBinding(EvalBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalBaseActivity_ViewBinding(EvalBaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is absent, which is why EvalBaseActivity
    // checks ivf_back before wiring it.
    target.tvf_Title = Utils.findOptionalViewAsType(source, R.id.title, "field 'tvf_Title'", TextView.class);
    target.ivf_back = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivf_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalBaseActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvf_Title = null;
    target.ivf_back = null;
  }
}
