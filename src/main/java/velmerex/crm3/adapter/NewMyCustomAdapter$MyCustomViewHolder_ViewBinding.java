/*
 * Connects the views of an inflated customer row to the fields of
 * NewMyCustomAdapter.MyCustomViewHolder, and releases them again. The constructor looks up each
 * view by its resource ID under the given root view and stores it in the matching holder field.
 * unbind later sets the same fields to null. The two calls form a pair: the constructor runs once,
 * and unbind may follow once, because a second unbind finds no target and throws.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.GravityStepView;

public class NewMyCustomAdapter$MyCustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, and unbind uses the
   * cleared value to detect a repeated call.
   */
  private NewMyCustomAdapter.MyCustomViewHolder target;

  @UiThread
  public NewMyCustomAdapter$MyCustomViewHolder_ViewBinding(NewMyCustomAdapter.MyCustomViewHolder target,
      View source) {
    this.target = target;

    // Each ButterKnife lookup requires the ID to exist under source and the view to be of the
    // given class. The quoted field name goes into the error it throws otherwise, so a layout that
    // lacks any of these IDs fails while the holder is being created.
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPreMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tvPreMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", GravityStepView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_moneyType, "field 'tvMoneyType'", TextView.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvfPcOrCrm = Utils.findRequiredViewAsType(source, R.id.tvfPcOrCrm, "field 'tvfPcOrCrm'", TextView.class);
    target.txtCDate = Utils.findRequiredViewAsType(source, R.id.txtCDate, "field 'txtCDate'", TextView.class);
    target.tv_assistant = Utils.findRequiredViewAsType(source, R.id.tv_assistant, "field 'tv_assistant'", TextView.class);
    target.tv_myshop = Utils.findRequiredViewAsType(source, R.id.tv_myshop, "field 'tv_myshop'", TextView.class);
    target.tvRePackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_rePackageNumber, "field 'tvRePackageNumber'", TextView.class);
    target.img_wishList = Utils.findRequiredViewAsType(source, R.id.img_wishList, "field 'img_wishList'", ImageView.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.tvf1 = Utils.findRequiredViewAsType(source, R.id.tvf1, "field 'tvf1'", TextView.class);
    target.tvf2 = Utils.findRequiredViewAsType(source, R.id.tvf2, "field 'tvf2'", TextView.class);
    target.tvf3 = Utils.findRequiredViewAsType(source, R.id.tvf3, "field 'tvf3'", TextView.class);
    target.tvf4 = Utils.findRequiredViewAsType(source, R.id.tvf4, "field 'tvf4'", TextView.class);
    target.tvf_more = Utils.findRequiredViewAsType(source, R.id.tvf_more, "field 'tvf_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so the holder fields below
    // are reached through the local copy.
    NewMyCustomAdapter.MyCustomViewHolder target = this.target;
    // A second unbind finds the field already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the views are no longer referenced from the holder;
    // code that touches these fields after unbind sees null.
    target.ivGender = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvPhone = null;
    target.tvFollow = null;
    target.tvPreMoney = null;
    target.tvOrderNo = null;
    target.stepView = null;
    target.llPrice = null;
    target.tvTotalPrice = null;
    target.root = null;
    target.tvOrderType = null;
    target.tvMoneyType = null;
    target.llOrderNo = null;
    target.ivProfile = null;
    target.ivLocation = null;
    target.tvfPcOrCrm = null;
    target.txtCDate = null;
    target.tv_assistant = null;
    target.tv_myshop = null;
    target.tvRePackageNumber = null;
    target.img_wishList = null;
    target.ll_buttons = null;
    target.tvf1 = null;
    target.tvf2 = null;
    target.tvf3 = null;
    target.tvf4 = null;
    target.tvf_more = null;
  }
}
