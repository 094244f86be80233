/*
 * Binds each view field of a CustomDealRecordViewHolder to the view with the matching id under the
 * row's root view, and clears those fields again on unbind. The constructor fills the holder and
 * stores it. unbind then nulls both the stored holder and every field, so a second unbind throws
 * instead of running twice.
 */
package velmerex.crm4.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import repository.widget.headpic.HeadImageView;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.GravityStepView;

public class Crm4CustomDealRecordAdapter$CustomDealRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is set to null by the first unbind, which is how a
   * repeated unbind is detected.
   */
  private Crm4CustomDealRecordAdapter.CustomDealRecordViewHolder target;

  @UiThread
  public Crm4CustomDealRecordAdapter$CustomDealRecordViewHolder_ViewBinding(Crm4CustomDealRecordAdapter.CustomDealRecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, or if the view is not of the
    // given class. The quoted string names the field in that error message.
    target.iv_line_t = Utils.findRequiredViewAsType(source, R.id.iv_line_t, "field 'iv_line_t'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // line is kept as a plain View, so only its presence is checked, not its class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tv_step_name, "field 'tvStepName'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_money_turn = Utils.findRequiredViewAsType(source, R.id.ll_money_turn, "field 'll_money_turn'", LinearLayout.class);
    target.tv_money_turn = Utils.findRequiredViewAsType(source, R.id.tv_money_turn, "field 'tv_money_turn'", TextView.class);
    target.riv_head = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'riv_head'", HeadImageView.class);
    target.iv_next_view = Utils.findRequiredViewAsType(source, R.id.iv_next_view, "field 'iv_next_view'", ImageView.class);
    target.ll_operator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'll_operator'", LinearLayout.class);
    target.tv_operator_type = Utils.findRequiredViewAsType(source, R.id.tv_operator_type, "field 'tv_operator_type'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.ll_operator_phone = Utils.findRequiredViewAsType(source, R.id.ll_operator_phone, "field 'll_operator_phone'", LinearLayout.class);
    target.tv_operator_phone = Utils.findRequiredViewAsType(source, R.id.tv_operator_phone, "field 'tv_operator_phone'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_order_amt = Utils.findRequiredViewAsType(source, R.id.ll_order_amt, "field 'll_order_amt'", LinearLayout.class);
    target.tv_order_amt_type = Utils.findRequiredViewAsType(source, R.id.tv_order_amt_type, "field 'tv_order_amt_type'", TextView.class);
    target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_date_type = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tv_date_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // stepView must be a GravityStepView, the custom step widget the adapter fills from a record's
    // node list.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", GravityStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local before clearing the field, so the null check and all the
    // clears below act on the same holder.
    Crm4CustomDealRecordAdapter.CustomDealRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before the fields means any later unbind call fails the check
    // above rather than touching the holder again.
    this.target = null;

    // Nulling each field drops the holder's references to this row's views. The holder must not
    // use any bound view after this point, or it will hit null.
    target.iv_line_t = null;
    target.ivAvatar = null;
    target.line = null;
    target.tvStepName = null;
    target.ll_content = null;
    target.ll_money_turn = null;
    target.tv_money_turn = null;
    target.riv_head = null;
    target.iv_next_view = null;
    target.ll_operator = null;
    target.tv_operator_type = null;
    target.tv_operator = null;
    target.ll_operator_phone = null;
    target.tv_operator_phone = null;
    target.tv_money = null;
    target.ll_order_amt = null;
    target.tv_order_amt_type = null;
    target.tv_order_amt = null;
    target.ll_date = null;
    target.tv_date_type = null;
    target.tv_date = null;
    target.stepView = null;
  }
}
