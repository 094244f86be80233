/*
 * Looks up each view that a follow-record row holder needs by resource id inside the given root
 * view, stores it on the holder, and clears those references again on unbind. The constructor must
 * run once per holder before any of its view fields are read. unbind works only once: it drops its
 * target and throws on any later call.
 */
package velmerex.crm4.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import repository.widget.headpic.HeadImageView;

import velmerex.com.cn.R;

public class Crm4UserFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private Crm4UserFollowAdapter.ViewHolder target;

  @UiThread
  public Crm4UserFollowAdapter$ViewHolder_ViewBinding(Crm4UserFollowAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is missing from
    // source or the view is not of the given class, so every id below must exist in the inflated
    // row layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollowType = Utils.findRequiredViewAsType(source, R.id.tv_follow_type, "field 'tvFollowType'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.tv_building = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tv_building'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.viewHeadImage = Utils.findRequiredViewAsType(source, R.id.viewHeadImage, "field 'viewHeadImage'", HeadImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.ngfPhotos, "field 'nineGrid'", NineGridView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ll_commentary = Utils.findRequiredViewAsType(source, R.id.ll_commentary, "field 'll_commentary'", LinearLayout.class);
    target.tvfCommentaryCount = Utils.findRequiredViewAsType(source, R.id.tv_commentary_count, "field 'tvfCommentaryCount'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    // The rlvVideo list is the one the adapter fills with voice clips, not video.
    target.rlvVideo = Utils.findRequiredViewAsType(source, R.id.rlvVideo, "field 'rlvVideo'", RecyclerView.class);
    target.ll_files = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'll_files'", LinearLayout.class);
    target.rlvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rlvFiles'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    Crm4UserFollowAdapter.ViewHolder target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's view hierarchy, so later use
    // of these fields on this holder sees null.
    target.tvName = null;
    target.tvFollowType = null;
    target.tvFollowTime = null;
    target.tv_building = null;
    target.tvLocation = null;
    target.viewHeadImage = null;
    target.llImage = null;
    target.nineGrid = null;
    target.tvText = null;
    target.ll_commentary = null;
    target.tvfCommentaryCount = null;
    target.llLocation = null;
    target.ll_voice = null;
    target.rlvVideo = null;
    target.ll_files = null;
    target.rlvFiles = null;
  }
}
