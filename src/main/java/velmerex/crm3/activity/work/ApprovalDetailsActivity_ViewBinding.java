/*
 * Binds ApprovalDetailsActivity's single gallery field from its layout and clears it again on
 * unbind. The one-argument constructor searches the activity's whole window, and unbind throws if
 * called twice because it nulls target first.
 */
package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.gallery.GalleryView;

public class ApprovalDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApprovalDetailsActivity target;

  @UiThread
  public ApprovalDetailsActivity_ViewBinding(ApprovalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalDetailsActivity_ViewBinding(ApprovalDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.gallery is missing from source or is not a GalleryView.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", GalleryView.class);
  }

  @Override
  public void unbind() {
    ApprovalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery = null;

    super.unbind();
  }
}
