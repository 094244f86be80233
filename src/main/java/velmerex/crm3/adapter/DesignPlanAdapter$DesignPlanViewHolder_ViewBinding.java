/*
 * Binds the three views of a design-plan row holder from its inflated item view and clears them
 * again. The constructor looks up each view by id and expected type, so a missing or wrongly typed
 * view throws when the holder is built. unbind nulls the fields and refuses a second call.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class DesignPlanAdapter$DesignPlanViewHolder_ViewBinding implements Unbinder {
  private DesignPlanAdapter.DesignPlanViewHolder target;

  @UiThread
  public DesignPlanAdapter$DesignPlanViewHolder_ViewBinding(DesignPlanAdapter.DesignPlanViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rlvdesign = Utils.findRequiredViewAsType(source, R.id.rlvdesign, "field 'rlvdesign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignPlanAdapter.DesignPlanViewHolder target = this.target;
    // A second unbind call ends up here, because the first call set target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivStatus = null;
    target.rlvdesign = null;
  }
}
