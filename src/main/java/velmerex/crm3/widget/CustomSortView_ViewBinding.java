/*
 * Binds and releases the nine view fields of CustomSortView. The two-argument constructor looks
 * each id up under the source view and casts it. unbind sets all of them back to null, after which
 * the views are no longer reachable through the target.
 */
package velmerex.crm3.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

// Generated code from Butter Knife. Do not modify!
public class CustomSortView_ViewBinding implements Unbinder {
  private CustomSortView target;

  @UiThread
  public CustomSortView_ViewBinding(CustomSortView target) {
    // CustomSortView inflates its layout into itself, so the target is also the view that is
    // searched.
    this(target, target);
  }

  @UiThread
  public CustomSortView_ViewBinding(CustomSortView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, and names the field
    // in the message.
    target.llf_bystatus = Utils.findRequiredViewAsType(source, R.id.llf_bystatus, "field 'llf_bystatus'", LinearLayout.class);
    target.tvf_bystatus = Utils.findRequiredViewAsType(source, R.id.tvf_bystatus, "field 'tvf_bystatus'", TextView.class);
    target.ivf_bystatus = Utils.findRequiredViewAsType(source, R.id.ivf_bystatus, "field 'ivf_bystatus'", ImageView.class);
    target.llf_sortbytime = Utils.findRequiredViewAsType(source, R.id.llf_sortbytime, "field 'llf_sortbytime'", LinearLayout.class);
    target.ivf_sortbytime_s = Utils.findRequiredViewAsType(source, R.id.ivf_sortbytime_s, "field 'ivf_sortbytime_s'", ImageView.class);
    target.ivf_sortbytime_x = Utils.findRequiredViewAsType(source, R.id.ivf_sortbytime_x, "field 'ivf_sortbytime_x'", ImageView.class);
    target.llf_bysource = Utils.findRequiredViewAsType(source, R.id.llf_bysource, "field 'llf_bysource'", LinearLayout.class);
    target.tvf_bysource = Utils.findRequiredViewAsType(source, R.id.tvf_bysource, "field 'tvf_bysource'", TextView.class);
    target.ivf_bysource = Utils.findRequiredViewAsType(source, R.id.ivf_bysource, "field 'ivf_bysource'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSortView target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llf_bystatus = null;
    target.tvf_bystatus = null;
    target.ivf_bystatus = null;
    target.llf_sortbytime = null;
    target.ivf_sortbytime_s = null;
    target.ivf_sortbytime_x = null;
    target.llf_bysource = null;
    target.tvf_bysource = null;
    target.ivf_bysource = null;
  }
}
