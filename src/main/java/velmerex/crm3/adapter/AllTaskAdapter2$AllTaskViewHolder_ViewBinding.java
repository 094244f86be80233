/*
 * Connects the views of an AllTaskAdapter2 row to the fields of its AllTaskViewHolder and later
 * detaches them. The constructor finds each view in the row by its id and stores it in the
 * matching holder field. unbind clears those same fields and its own reference to the holder. Both
 * must cover the same eight fields, or a field is left bound or never set.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;

public class AllTaskAdapter2$AllTaskViewHolder_ViewBinding implements Unbinder {
  private AllTaskAdapter2.AllTaskViewHolder target;

  @UiThread
  public AllTaskAdapter2$AllTaskViewHolder_ViewBinding(AllTaskAdapter2.AllTaskViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout or the view has
    // another type, and the message names the field.
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field \'ivLine\'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field \'line\'");
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field \'tvTaskName\'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field \'ivAvatar\'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field \'tvDesc\'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field \'ivStatus\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTaskAdapter2.AllTaskViewHolder target = this.target;
    // A second unbind fails here because the first one has already nulled the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLine = null;
    target.line = null;
    target.tvTaskName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivStatus = null;
  }
}
