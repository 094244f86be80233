/*
 * Assigns EvaluateDetailView's six view fields from its layout by resource id, and resets them to
 * null in unbind. Two of these fields are RecyclerViews and one is a LinearLayout. Binding happens
 * once in the constructor, and unbind releases it and cannot be repeated.
 */
package velmerex.crm3.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class EvaluateDetailView_ViewBinding implements Unbinder {
  private EvaluateDetailView target;

  @UiThread
  public EvaluateDetailView_ViewBinding(EvaluateDetailView target) {
    // With no separate source, the lookups search the target view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public EvaluateDetailView_ViewBinding(EvaluateDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a required id is missing or has another type, so the
    // layout must contain all six ids.
    target.tvfEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tvfEvaluateTime, "field 'tvfEvaluateTime'", TextView.class);
    target.tvfOverall = Utils.findRequiredViewAsType(source, R.id.tvfOverall, "field 'tvfOverall'", TextView.class);
    target.mRecyclerEvaluate = Utils.findRequiredViewAsType(source, R.id.mRecyclerEvaluate, "field 'mRecyclerEvaluate'", RecyclerView.class);
    target.llfEvaluateContent = Utils.findRequiredViewAsType(source, R.id.llfEvaluateContent, "field 'llfEvaluateContent'", LinearLayout.class);
    target.tvfEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tvfEvaluateContent, "field 'tvfEvaluateContent'", TextView.class);
    target.rvfEvalPics = Utils.findRequiredViewAsType(source, R.id.rvfEvalPics, "field 'rvfEvalPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailView target = this.target;
    // Guards against unbinding twice, since the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's view fields are null, so the target's code must not touch them
    // after unbind.
    target.tvfEvaluateTime = null;
    target.tvfOverall = null;
    target.mRecyclerEvaluate = null;
    target.llfEvaluateContent = null;
    target.tvfEvaluateContent = null;
    target.rvfEvalPics = null;
  }
}
