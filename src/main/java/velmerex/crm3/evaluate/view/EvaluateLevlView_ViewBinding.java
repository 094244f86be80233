/*
 * Binds the single RecyclerView field of EvaluateLevlView by resource id and clears it on unbind,
 * which may be called only once.
 */
package velmerex.crm3.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class EvaluateLevlView_ViewBinding implements Unbinder {
  private EvaluateLevlView target;

  @UiThread
  public EvaluateLevlView_ViewBinding(EvaluateLevlView target) {
    // The target also serves as the source view for the lookup.
    this(target, target);
  }

  @UiThread
  public EvaluateLevlView_ViewBinding(EvaluateLevlView target, View source) {
    this.target = target;

    target.rvfEvalLevls = Utils.findRequiredViewAsType(source, R.id.rvfEvalLevls, "field 'rvfEvalLevls'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateLevlView target = this.target;
    // Throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvfEvalLevls = null;
  }
}
