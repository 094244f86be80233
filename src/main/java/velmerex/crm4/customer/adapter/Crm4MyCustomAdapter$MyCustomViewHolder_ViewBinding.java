/*
 * Binds each view of the customer row layout into the matching field of a MyCustomViewHolder, and
 * later clears those fields again. The constructor looks up every view by id in the source view,
 * casts it to the field's type and stores the holder as target. unbind nulls target first and then
 * every view field, so one binding can be cleared only once. MyCustomViewHolder's constructor
 * reaches this class through ButterKnife.bind, which must run before any of these fields is read.
 */
package velmerex.crm4.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.GravityStepView;
import velmerex.crm4.widget.HRecyclerView;

public class Crm4MyCustomAdapter$MyCustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, so a null here means
   * the bindings were already cleared.
   */
  private Crm4MyCustomAdapter.MyCustomViewHolder target;

  @UiThread
  public Crm4MyCustomAdapter$MyCustomViewHolder_ViewBinding(Crm4MyCustomAdapter.MyCustomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // quoted field name goes into the message. Every id here is required, so the inflated layout
    // must contain all of them.
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ll_customer_phone = Utils.findRequiredViewAsType(source, R.id.ll_customer_phone, "field 'll_customer_phone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'", ImageView.class);
    target.tvNoMobile = Utils.findRequiredViewAsType(source, R.id.tv_no_mobile, "field 'tvNoMobile'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPreMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tvPreMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", GravityStepView.class);
    target.rvf_btn = Utils.findRequiredViewAsType(source, R.id.rvf_btn, "field 'rvf_btn'", HRecyclerView.class);
    target.fl_scroll_button = Utils.findRequiredViewAsType(source, R.id.fl_scroll_button, "field 'fl_scroll_button'", FrameLayout.class);
    target.iv_scroll_left = Utils.findRequiredViewAsType(source, R.id.iv_scroll_left, "field 'iv_scroll_left'", ImageView.class);
    target.iv_scroll_right = Utils.findRequiredViewAsType(source, R.id.iv_scroll_right, "field 'iv_scroll_right'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_moneyType, "field 'tvMoneyType'", TextView.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tvfPcOrCrm = Utils.findRequiredViewAsType(source, R.id.tvfPcOrCrm, "field 'tvfPcOrCrm'", TextView.class);
    target.txtCDate = Utils.findRequiredViewAsType(source, R.id.txtCDate, "field 'txtCDate'", TextView.class);
    target.tv_assistant = Utils.findRequiredViewAsType(source, R.id.tv_assistant, "field 'tv_assistant'", TextView.class);
    target.tv_myshop = Utils.findRequiredViewAsType(source, R.id.tv_myshop, "field 'tv_myshop'", TextView.class);
    target.tvRePackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_rePackageNumber, "field 'tvRePackageNumber'", TextView.class);
    target.img_wishList = Utils.findRequiredViewAsType(source, R.id.img_wishList, "field 'img_wishList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4MyCustomAdapter.MyCustomViewHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, which marks this binding as used up.
    this.target = null;

    // Dropping every view reference lets the row's views be released while the holder object lives
    // on. Reading these fields after this point gives null.
    target.ivGender = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.ll_customer_phone = null;
    target.tvPhone = null;
    target.ivPhoneIcon = null;
    target.tvNoMobile = null;
    target.tvFollow = null;
    target.tvPreMoney = null;
    target.tvOrderNo = null;
    target.stepView = null;
    target.rvf_btn = null;
    target.fl_scroll_button = null;
    target.iv_scroll_left = null;
    target.iv_scroll_right = null;
    target.llPrice = null;
    target.tvTotalPrice = null;
    target.root = null;
    target.tvOrderType = null;
    target.tvMoneyType = null;
    target.llOrderNo = null;
    target.ivProfile = null;
    target.ll_location = null;
    target.tvfPcOrCrm = null;
    target.txtCDate = null;
    target.tv_assistant = null;
    target.tv_myshop = null;
    target.tvRePackageNumber = null;
    target.img_wishList = null;
  }
}
