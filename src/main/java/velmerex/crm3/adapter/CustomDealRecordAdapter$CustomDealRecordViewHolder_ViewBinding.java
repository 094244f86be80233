/*
 * Binds the views of a CustomDealRecordAdapter.CustomDealRecordViewHolder for ButterKnife. The
 * constructor looks up each view by id in the row view and stores it in the matching holder field,
 * and unbind() releases them again. ButterKnife.bind on the holder builds this object, so the
 * field names and types here must match the holder's @BindView fields.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.GravityStepView;

public class CustomDealRecordAdapter$CustomDealRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, which is how a second unbind is detected.
   */
  private CustomDealRecordAdapter.CustomDealRecordViewHolder target;

  @UiThread
  public CustomDealRecordAdapter$CustomDealRecordViewHolder_ViewBinding(CustomDealRecordAdapter.CustomDealRecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the id is missing from the row layout or the view is not
    // of the given type; the quoted field text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // line is declared as a plain View, so the untyped lookup is used.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tv_step_name, "field 'tvStepName'", TextView.class);
    target.tvTimeTpye = Utils.findRequiredViewAsType(source, R.id.tv_time_tpye, "field 'tvTimeTpye'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPersonType = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'tvPersonType'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", GravityStepView.class);
    target.rlFlow = Utils.findRequiredViewAsType(source, R.id.rl_flow, "field 'rlFlow'", RelativeLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", TextView.class);
    target.tvAddTask = Utils.findRequiredViewAsType(source, R.id.tv_add_task, "field 'tvAddTask'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llPandian = Utils.findRequiredViewAsType(source, R.id.ll_pandian, "field 'llPandian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDealRecordAdapter.CustomDealRecordViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to its views after unbinding.
    target.ivAvatar = null;
    target.line = null;
    target.tvStepName = null;
    target.tvTimeTpye = null;
    target.tvTime = null;
    target.tvPersonType = null;
    target.tvPersonName = null;
    target.stepView = null;
    target.rlFlow = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.llText = null;
    target.tvAt = null;
    target.tvAddTask = null;
    target.tvFocus = null;
    target.llPandian = null;
  }
}
