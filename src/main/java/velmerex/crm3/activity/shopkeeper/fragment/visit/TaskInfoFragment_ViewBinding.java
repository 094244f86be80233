/*
 * Connects the fragment's TextView fields to the views in its layout and later clears them. The
 * constructor first lets the base class bind its own views. It then looks up each id in source and
 * stops with an exception if a view is missing or is not a TextView. unbind sets the same fields
 * to null and then lets the base class clear its share.
 */
package velmerex.crm3.activity.shopkeeper.fragment.visit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class TaskInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private TaskInfoFragment target;

  @UiThread
  public TaskInfoFragment_ViewBinding(TaskInfoFragment target, View source) {
    // The base binding runs first, so inherited fields are set before these.
    super(target, source);

    this.target = target;

    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txtPublishTime, "field 'txtPublishTime'", TextView.class);
    target.txtJuese = Utils.findRequiredViewAsType(source, R.id.txtJuese, "field 'txtJuese'", TextView.class);
    target.txtWorkScore = Utils.findRequiredViewAsType(source, R.id.txtWorkScore, "field 'txtWorkScore'", TextView.class);
    target.txtCusBase = Utils.findRequiredViewAsType(source, R.id.txtCusBase, "field 'txtCusBase'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtAdress = Utils.findRequiredViewAsType(source, R.id.txtAdress, "field 'txtAdress'", TextView.class);
    target.txtExecType = Utils.findRequiredViewAsType(source, R.id.txtExecType, "field 'txtExecType'", TextView.class);
    target.txtTaskCode = Utils.findRequiredViewAsType(source, R.id.txtTaskCode, "field 'txtTaskCode'", TextView.class);
    target.txtExecTime = Utils.findRequiredViewAsType(source, R.id.txtExecTime, "field 'txtExecTime'", TextView.class);
    target.seriveProjectTv = Utils.findRequiredViewAsType(source, R.id.seriveProjectTv, "field 'seriveProjectTv'", TextView.class);
    target.measurePersonTv = Utils.findRequiredViewAsType(source, R.id.measurePersonTv, "field 'measurePersonTv'", TextView.class);
    target.finshTimeTv = Utils.findRequiredViewAsType(source, R.id.finshTimeTv, "field 'finshTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskInfoFragment target = this.target;
    // A second call to unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call is caught by the check above.
    this.target = null;

    target.txtStatus = null;
    target.txtPublishTime = null;
    target.txtJuese = null;
    target.txtWorkScore = null;
    target.txtCusBase = null;
    target.txtPhone = null;
    target.txtAdress = null;
    target.txtExecType = null;
    target.txtTaskCode = null;
    target.txtExecTime = null;
    target.seriveProjectTv = null;
    target.measurePersonTv = null;
    target.finshTimeTv = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
