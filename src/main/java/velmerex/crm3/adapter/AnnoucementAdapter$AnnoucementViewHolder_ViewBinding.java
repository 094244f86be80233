/*
 * Connects the six views of an announcement row to the matching fields of AnnoucementViewHolder
 * and later detaches them. The constructor looks up each view by id in the row layout and casts it
 * to the field's type. unbind nulls the same fields and its own holder reference, so a second
 * unbind throws. Both must name the same fields.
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

public class AnnoucementAdapter$AnnoucementViewHolder_ViewBinding implements Unbinder {
  private AnnoucementAdapter.AnnoucementViewHolder target;

  @UiThread
  public AnnoucementAdapter$AnnoucementViewHolder_ViewBinding(AnnoucementAdapter.AnnoucementViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the message names the
    // field.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tv_time\'", TextView.class);
    target.tvAnnouncementTop = Utils.findRequiredViewAsType(source, R.id.tv_announcement_top, "field \'tvAnnouncementTop\'", TextView.class);
    target.tvAnnouncementTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_title, "field \'tvAnnouncementTitle\'", TextView.class);
    target.imgAnnouncementPic = Utils.findRequiredViewAsType(source, R.id.img_announcement_pic, "field \'imgAnnouncementPic\'", ImageView.class);
    target.tv_issuer = Utils.findRequiredViewAsType(source, R.id.tv_issuer, "field \'tv_issuer\'", TextView.class);
    target.tv_berf = Utils.findRequiredViewAsType(source, R.id.tv_berf, "field \'tv_berf\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnoucementAdapter.AnnoucementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tvAnnouncementTop = null;
    target.tvAnnouncementTitle = null;
    target.imgAnnouncementPic = null;
    target.tv_issuer = null;
    target.tv_berf = null;
  }
}
