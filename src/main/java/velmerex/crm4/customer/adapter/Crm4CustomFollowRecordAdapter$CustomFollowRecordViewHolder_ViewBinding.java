/*
 * Attaches the follow-record view holder's widget fields to the matching views in an inflated item
 * layout, and detaches them again. The constructor looks each view up by id under the given root
 * and casts it to the field's type; ButterKnife's Utils.findRequiredViewAsType throws if a
 * required view is absent or has the wrong type. unbind() can succeed only once per binding: it
 * clears the stored target first, so a second call finds null and throws.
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

public class Crm4CustomFollowRecordAdapter$CustomFollowRecordViewHolder_ViewBinding implements Unbinder {
  private Crm4CustomFollowRecordAdapter.CustomFollowRecordViewHolder target;

  @UiThread
  public Crm4CustomFollowRecordAdapter$CustomFollowRecordViewHolder_ViewBinding(Crm4CustomFollowRecordAdapter.CustomFollowRecordViewHolder target,
      View source) {
    // Kept so unbind() can later null the same holder's fields.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPersonType = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'tvPersonType'", TextView.class);
    target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.viewHead, "field 'viewHead'", HeadImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.ngfPhotos, "field 'nineGrid'", NineGridView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The divider is bound as a plain View, so no type cast or type check is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.rlvVideo = Utils.findRequiredViewAsType(source, R.id.rlvVideo, "field 'rlvVideo'", RecyclerView.class);
    target.ll_files = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'll_files'", LinearLayout.class);
    target.rlvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rlvFiles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4CustomFollowRecordAdapter.CustomFollowRecordViewHolder target = this.target;
    // A repeated unbind() lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the holder, even if a later
    // step fails.
    this.target = null;

    // Nulling each field drops the holder's references to the views of the layout it was bound to.
    target.tvName = null;
    target.tvPersonType = null;
    target.tvSourceType = null;
    target.tvFollowTime = null;
    target.tvLocation = null;
    target.viewHead = null;
    target.llImage = null;
    target.nineGrid = null;
    target.tvText = null;
    target.llLocation = null;
    target.line = null;
    target.ll_voice = null;
    target.rlvVideo = null;
    target.ll_files = null;
    target.rlvFiles = null;
  }
}
