/*
 * Binds three child views found under a source view into fields of an UploadImageView and clears
 * those fields on unbind; the one-argument constructor uses the target itself as the source.
 * unbind works only once per instance: it nulls the stored target, and a second call throws
 * IllegalStateException.
 */
package velmerex.crm3.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class UploadImageView_ViewBinding implements Unbinder {
  private UploadImageView target;

  @UiThread
  public UploadImageView_ViewBinding(UploadImageView target) {
    this(target, target);
  }

  @UiThread
  public UploadImageView_ViewBinding(UploadImageView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing or the view
    // has another type; the quoted text names the field in that failure.
    target.rlfFirshtItem = Utils.findRequiredViewAsType(source, R.id.rlfFirstItem, "field 'rlfFirshtItem'", RelativeLayout.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.rvfHAddphotos = Utils.findRequiredViewAsType(source, R.id.rvHAddphotos, "field 'rvfHAddphotos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlfFirshtItem = null;
    target.iv_upload = null;
    target.rvfHAddphotos = null;
  }
}
