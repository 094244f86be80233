/*
 * Fills the view fields of a StoreTaskAdapter.ViewHolder from one inflated row and clears them
 * again. The constructor looks up twenty ids in the source view and assigns each result to the
 * matching holder field. unbind nulls the same twenty fields and succeeds only once, because it
 * drops its own reference first and throws when that reference is already gone. Each field set
 * here must also be nulled in unbind, so the two lists must stay in step.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class StoreTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; it stays non-null until unbind runs, and null marks
   * bindings that are already cleared.
   */
  private StoreTaskAdapter.ViewHolder target;

  /**
   * ButterKnife's findRequiredViewAsType throws if an id is absent from the row or its view has
   * another type, and the quoted field name goes into that error message.
   */
  @UiThread
  public StoreTaskAdapter$ViewHolder_ViewBinding(StoreTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and ids differ in several places, e.g. tvTitle comes from txtTitle and
    // tvExcuTime from tv_ExcuTime, so renaming an id in the layout means editing this line and the
    // matching @BindView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCusName = Utils.findRequiredViewAsType(source, R.id.txtCusName, "field 'tvCusName'", TextView.class);
    target.tvCusPhone = Utils.findRequiredViewAsType(source, R.id.txtCusPhone, "field 'tvCusPhone'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.txtAdress, "field 'tvAdress'", TextView.class);
    target.tvExcuTime = Utils.findRequiredViewAsType(source, R.id.tv_ExcuTime, "field 'tvExcuTime'", TextView.class);
    target.rlAssign = Utils.findRequiredViewAsType(source, R.id.rl_Assign, "field 'rlAssign'", RelativeLayout.class);
    target.tvAssignWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_AssignWorkPoints, "field 'tvAssignWorkPoints'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_Remark, "field 'tvRemark'", TextView.class);
    target.btn_Assign = Utils.findRequiredViewAsType(source, R.id.btn_Assign, "field 'btn_Assign'", Button.class);
    target.rl_wait = Utils.findRequiredViewAsType(source, R.id.rl_wait, "field 'rl_wait'", RelativeLayout.class);
    target.tv_WaitWorkPointsait = Utils.findRequiredViewAsType(source, R.id.tv_WaitWorkPointsait, "field 'tv_WaitWorkPointsait'", TextView.class);
    target.tv_WaitAcTime_jssy = Utils.findRequiredViewAsType(source, R.id.tv_WaitAcTime_jssy, "field 'tv_WaitAcTime_jssy'", TextView.class);
    target.tv_measureName = Utils.findRequiredViewAsType(source, R.id.tv_measureName, "field 'tv_measureName'", TextView.class);
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    target.tv_CanclePerson = Utils.findRequiredViewAsType(source, R.id.tv_CanclePerson, "field 'tv_CanclePerson'", TextView.class);
    target.lycusInfos = Utils.findRequiredViewAsType(source, R.id.ly_cusInfos, "field 'lycusInfos'", LinearLayout.class);
    target.rladdress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rladdress'", RelativeLayout.class);
    target.rltaskDes = Utils.findRequiredViewAsType(source, R.id.rl_taskDes, "field 'rltaskDes'", RelativeLayout.class);
    target.tvTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_taskDes, "field 'tvTaskDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field before clearing makes a second call
    // fail at the null check instead of touching the holder again.
    StoreTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be released even while the holder itself is
    // still referenced.
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvCusName = null;
    target.tvCusPhone = null;
    target.tvAdress = null;
    target.tvExcuTime = null;
    target.rlAssign = null;
    target.tvAssignWorkPoints = null;
    target.tvRemark = null;
    target.btn_Assign = null;
    target.rl_wait = null;
    target.tv_WaitWorkPointsait = null;
    target.tv_WaitAcTime_jssy = null;
    target.tv_measureName = null;
    target.rl_cancel = null;
    target.tv_CanclePerson = null;
    target.lycusInfos = null;
    target.rladdress = null;
    target.rltaskDes = null;
    target.tvTaskDes = null;
  }
}
