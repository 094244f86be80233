/*
 * ButterKnife binding for FollowNotifitionView. The constructor looks up the three views by id in
 * the source view and assigns them to the target's fields, and unbind sets those fields and its
 * own target reference to null.
 */
package velmerex.crm4.widget.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class FollowNotifitionView_ViewBinding implements Unbinder {
  private FollowNotifitionView target;

  @UiThread
  public FollowNotifitionView_ViewBinding(FollowNotifitionView target) {
    // Uses the target view itself as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public FollowNotifitionView_ViewBinding(FollowNotifitionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.rv_notifition_view = Utils.findRequiredViewAsType(source, R.id.rv_notifition_view, "field 'rv_notifition_view'", RelativeLayout.class);
    target.tv_notifition_desc = Utils.findRequiredViewAsType(source, R.id.tv_notifition_desc, "field 'tv_notifition_desc'", TextView.class);
    target.tv_next_desc = Utils.findRequiredViewAsType(source, R.id.tv_next_desc, "field 'tv_next_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowNotifitionView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_notifition_view = null;
    target.tv_notifition_desc = null;
    target.tv_next_desc = null;
  }
}
