/*
 * Connects each view field of the follow-record row holder to its view inside the inflated row,
 * and releases those references again. The constructor looks up every field by resource id in the
 * source view in one pass, and unbind nulls the same fields. ButterKnife.bind in the holder's
 * constructor creates this binding, so all fields are set before that constructor attaches click
 * listeners or adapters. An instance can be unbound only once.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.SquareImageView;

/**
 * Implements Unbinder so the binding can later drop the holder's view references; it keeps the
 * holder only in target.
 */
public class CustomFollowRecordAdapter$CustomFollowRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and is null afterwards; that null is how a repeated
   * unbind is detected.
   */
  private CustomFollowRecordAdapter.CustomFollowRecordViewHolder target;

  /**
   * Every lookup is required. ButterKnife's Utils throws an IllegalStateException naming the field
   * from the description string when the id is absent from source or the view is not of the
   * expected class. A layout that lacks any of these ids therefore fails when the row is created.
   */
  @UiThread
  public CustomFollowRecordAdapter$CustomFollowRecordViewHolder_ViewBinding(CustomFollowRecordAdapter.CustomFollowRecordViewHolder target,
      View source) {
    this.target = target;

    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", TextView.class);
    target.tvAddTask = Utils.findRequiredViewAsType(source, R.id.tv_add_task, "field 'tvAddTask'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llPandian = Utils.findRequiredViewAsType(source, R.id.ll_pandian, "field 'llPandian'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPersonType = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'tvPersonType'", TextView.class);
    target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.tvDescrition = Utils.findRequiredViewAsType(source, R.id.tv_descrition, "field 'tvDescrition'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", SquareImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", SquareImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", SquareImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", SquareImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The separator is looked up without a type check, because the field is declared as a plain
    // View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", SquareImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", SquareImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", SquareImageView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", SquareImageView.class);
    target.rlvVideo = Utils.findRequiredViewAsType(source, R.id.rlvVideo, "field 'rlvVideo'", RecyclerView.class);
  }

  /**
   * Clears the same set of fields that the constructor bound, so a view added to one list must be
   * added to the other.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomFollowRecordAdapter.CustomFollowRecordViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so this binding no longer references the holder once unbind
    // returns.
    this.target = null;

    target.tvAt = null;
    target.tvAddTask = null;
    target.tvFocus = null;
    target.llPandian = null;
    target.tvName = null;
    target.tvPersonType = null;
    target.tvSourceType = null;
    target.tvFollowTime = null;
    target.tvDescrition = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tvLocation = null;
    target.ivAvatar = null;
    target.llImage = null;
    target.tvText = null;
    target.llText = null;
    target.llLocation = null;
    target.line = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.rlvVideo = null;
  }
}
