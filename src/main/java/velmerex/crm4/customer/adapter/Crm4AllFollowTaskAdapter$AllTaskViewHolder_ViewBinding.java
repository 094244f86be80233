/*
 * Fills the view fields of a task-timeline row holder from its layout by id. Each lookup throws if
 * the view is missing or has the wrong type. unbind nulls every field again and may run only once,
 * because it throws once the target has been cleared.
 */
package velmerex.crm4.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import repository.tools.CircleImageView;

import velmerex.com.cn.R;

public class Crm4AllFollowTaskAdapter$AllTaskViewHolder_ViewBinding implements Unbinder {
  private Crm4AllFollowTaskAdapter.AllTaskViewHolder target;

  @UiThread
  public Crm4AllFollowTaskAdapter$AllTaskViewHolder_ViewBinding(
      Crm4AllFollowTaskAdapter.AllTaskViewHolder target, View source) {
    this.target = target;

    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    // The connector is bound as a plain View, so no type check is applied.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.iv_top_line = Utils.findRequiredViewAsType(source, R.id.iv_top_line, "field 'iv_top_line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4AllFollowTaskAdapter.AllTaskViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLine = null;
    target.line = null;
    target.tvTaskName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvStatus = null;
    target.iv_top_line = null;
  }
}
