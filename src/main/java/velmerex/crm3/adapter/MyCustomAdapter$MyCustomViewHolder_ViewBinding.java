/*
 * Links each view field of the adapter's row holder to the view with the same id inside the row,
 * and clears those fields again on unbind. The constructor runs on the UI thread when the holder
 * calls ButterKnife.bind. It looks up every id under the given source view and checks that view
 * against the field's class, so a missing id or a wrong widget type stops binding with an
 * exception that names the field. unbind drops its own reference to the holder before clearing the
 * fields, so it works once and a second call throws IllegalStateException.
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

public class MyCustomAdapter$MyCustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyCustomAdapter.MyCustomViewHolder target;

  /**
   * source is the inflated row view; every lookup searches under it by id.
   */
  @UiThread
  public MyCustomAdapter$MyCustomViewHolder_ViewBinding(MyCustomAdapter.MyCustomViewHolder target, View source) {
    // Kept so that unbind can later reach the same holder and clear what was set here.
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not an instance of the
    // given class; the quoted text only names the field in that error message.
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPreMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tvPreMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The step view must be the project's GravityStepView, not a plain view, or the class check
    // fails.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", GravityStepView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvfUploadContract = Utils.findRequiredViewAsType(source, R.id.tvfUploadContract, "field 'tvfUploadContract'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_moneyType, "field 'tvMoneyType'", TextView.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.txt_goXiadan = Utils.findRequiredViewAsType(source, R.id.txt_goXiadan, "field 'txt_goXiadan'", TextView.class);
    target.txt_goAfterSale = Utils.findRequiredViewAsType(source, R.id.txt_goAfterSale, "field 'txt_goAfterSale'", TextView.class);
    target.tvfPcOrCrm = Utils.findRequiredViewAsType(source, R.id.tvfPcOrCrm, "field 'tvfPcOrCrm'", TextView.class);
    target.txtCDate = Utils.findRequiredViewAsType(source, R.id.txtCDate, "field 'txtCDate'", TextView.class);
    target.tvReGood = Utils.findRequiredViewAsType(source, R.id.tv_reGood, "field 'tvReGood'", TextView.class);
    target.tvRePackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_rePackageNumber, "field 'tvRePackageNumber'", TextView.class);
    // The field tvf_generate_delivery_note is bound to the id tv_generate_delivery_note; the two
    // names differ, so renaming one does not rename the other.
    target.tvf_generate_delivery_note = Utils.findRequiredViewAsType(source, R.id.tv_generate_delivery_note, "field 'tvf_generate_delivery_note'", TextView.class);
    target.tvf_more = Utils.findRequiredViewAsType(source, R.id.tvf_more, "field 'tvf_more'", TextView.class);
    target.img_wishList = Utils.findRequiredViewAsType(source, R.id.img_wishList, "field 'img_wishList'", ImageView.class);
    target.tv_full_house_budget = Utils.findRequiredViewAsType(source, R.id.tv_full_house_budget, "field 'tv_full_house_budget'", TextView.class);
  }

  /**
   * Releases the holder's references to its row views; after this the holder's view fields are all
   * null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCustomAdapter.MyCustomViewHolder target = this.target;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so a field added there needs a
    // matching line here.
    target.ivGender = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvPhone = null;
    target.tvFollow = null;
    target.tvPreMoney = null;
    target.tvOrderNo = null;
    target.stepView = null;
    target.tv1 = null;
    target.tvfUploadContract = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llPrice = null;
    target.tvTotalPrice = null;
    target.root = null;
    target.tvOrderType = null;
    target.tvMoneyType = null;
    target.llOrderNo = null;
    target.ivProfile = null;
    target.ivLocation = null;
    target.txt_goXiadan = null;
    target.txt_goAfterSale = null;
    target.tvfPcOrCrm = null;
    target.txtCDate = null;
    target.tvReGood = null;
    target.tvRePackageNumber = null;
    target.tvf_generate_delivery_note = null;
    target.tvf_more = null;
    target.img_wishList = null;
    target.tv_full_house_budget = null;
  }
}
