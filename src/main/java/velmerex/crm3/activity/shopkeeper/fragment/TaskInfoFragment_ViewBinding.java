/*
 * Binds each text row of TaskInfoFragment to its view in the inflated layout and clears those
 * fields on unbind. The constructor needs the layout root as source and runs the base binding
 * first. unbind may run only once per binding object.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

/**
 * @description:审核任务信息布局
 */
public class TaskInfoFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * The bound fragment; unbind sets it to null, and a later unbind call detects that.
     */
    private TaskInfoFragment target;

    /**
     * Each lookup throws if its id is missing from the layout or is not a TextView, so the layout
     * must contain all twelve ids.
     */
    @UiThread
    public TaskInfoFragment_ViewBinding(TaskInfoFragment target, View source) {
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
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtTaskCode = Utils.findRequiredViewAsType(source, R.id.txtTaskCode, "field 'txtTaskCode'", TextView.class);
        target.txtExecTime = Utils.findRequiredViewAsType(source, R.id.txtExecTime, "field 'txtExecTime'", TextView.class);
        target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException. Otherwise it nulls every field the constructor
     * set and then clears the base bindings.
     */
    @Override
    public void unbind() {
        TaskInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtStatus = null;
        target.txtPublishTime = null;
        target.txtJuese = null;
        target.txtWorkScore = null;
        target.txtCusBase = null;
        target.txtPhone = null;
        target.txtAdress = null;
        target.txtExecType = null;
        target.txtDescription = null;
        target.txtTaskCode = null;
        target.txtExecTime = null;
        target.txtOrderNo = null;

        super.unbind();
    }
}
