/*
 * Binds the basic-information form of CheckInBaseInfoFragment: each required view under the given
 * source view is found by id, cast to its field's type and stored on the fragment, and eight
 * clickable rows are hooked to the fragment's single onViewClicked handler. Unlike the activity
 * bindings it has no base class and no decor-view constructor, so the caller must pass the
 * fragment's inflated root. Each clickable view is also kept in a private field so unbind can
 * detach its listener after nulling the fragment's fields; unbind works only once.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.EditDealerChoiseShopView;
import velmerex.crm3.widget.NumberAddSubView;

/**
 * 基本信息
 */
public class CheckInBaseInfoFragment_ViewBinding implements Unbinder {
  private CheckInBaseInfoFragment target;

  /**
   * Click sources kept only for unbind; four of them (customer, age, decorate time, style) have no
   * matching fragment field.
   */
  private View llCheckinTimeView;
  private View llCustomerView;
  private View llAgeView;
  private View llLevelView;
  private View llHouseTypeAzView;
  private View llFamilyMemberView;
  private View llDecorateTimeView;
  private View llStyleView;

  /**
   * Every lookup is required: a missing id or a view of another type ends in an exception whose
   * message names the field or method from the description string, so layout ids and field types
   * must stay in step.
   */
  @UiThread
  public CheckInBaseInfoFragment_ViewBinding(final CheckInBaseInfoFragment target, View source) {
    this.target = target;

    View view;
    // A row that is both a field and a click target is found once, cast for the field, remembered,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_checkin_time, "field 'll_checkin_time' and method 'onViewClicked'");
    target.ll_checkin_time = Utils.castView(view, R.id.ll_checkin_time, "field 'll_checkin_time'", LinearLayout.class);
    llCheckinTimeView = view;
    // All rows share onViewClicked, which receives the clicked view and so must tell rows apart by
    // its id; the debouncing wrapper drops a quick second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
    target.tvCstSource = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCstSource'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_personer = Utils.findRequiredViewAsType(source, R.id.ll_personer, "field 'll_personer'", LinearLayout.class);
    // numberView and view_dcshopview are the app's own widget types, cast the same way as the
    // platform views.
    target.numberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'numberView'", NumberAddSubView.class);
    target.rbIntentNotConfirm = Utils.findRequiredViewAsType(source, R.id.rb_intent_not_confirm, "field 'rbIntentNotConfirm'", RadioButton.class);
    target.rbIntent = Utils.findRequiredViewAsType(source, R.id.rb_intent, "field 'rbIntent'", RadioButton.class);
    target.rbStrong = Utils.findRequiredViewAsType(source, R.id.rb_strong, "field 'rbStrong'", RadioButton.class);
    target.rgIntent = Utils.findRequiredViewAsType(source, R.id.rg_intent, "field 'rgIntent'", RadioGroup.class);
    // The level row repeats the find, cast, remember and listen steps used for the check-in time
    // row.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'll_level' and method 'onViewClicked'");
    target.ll_level = Utils.castView(view, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.txt_sheng = Utils.findRequiredViewAsType(source, R.id.txt_sheng, "field 'txt_sheng'", TextView.class);
    target.txt_shi = Utils.findRequiredViewAsType(source, R.id.txt_shi, "field 'txt_shi'", TextView.class);
    target.txt_quyu = Utils.findRequiredViewAsType(source, R.id.txt_quyu, "field 'txt_quyu'", TextView.class);
    target.view_dcshopview = Utils.findRequiredViewAsType(source, R.id.view_dcshopview, "field 'view_dcshopview'", EditDealerChoiseShopView.class);
    target.rl_house_type_normal = Utils.findRequiredViewAsType(source, R.id.rl_house_type_normal, "field 'rl_house_type_normal'", RelativeLayout.class);
    target.rgHouseType = Utils.findRequiredViewAsType(source, R.id.rg_house_type, "field 'rgHouseType'", RadioGroup.class);
    target.rbXiaoqu = Utils.findRequiredViewAsType(source, R.id.rb_xiaoqu, "field 'rbXiaoqu'", RadioButton.class);
    target.rbZijianfang = Utils.findRequiredViewAsType(source, R.id.rb_zijianfang, "field 'rbZijianfang'", RadioButton.class);
    // The house-type row takes the same steps; it is bound in addition to the house-type radio
    // group above.
    view = Utils.findRequiredView(source, R.id.ll_house_type_az, "field 'll_house_type_az' and method 'onViewClicked'");
    target.ll_house_type_az = Utils.castView(view, R.id.ll_house_type_az, "field 'll_house_type_az'", LinearLayout.class);
    llHouseTypeAzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_house_type = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tv_house_type'", TextView.class);
    target.ll_floors = Utils.findRequiredViewAsType(source, R.id.ll_floors, "field 'll_floors'", LinearLayout.class);
    target.ed_ceng = Utils.findRequiredViewAsType(source, R.id.ed_ceng, "field 'ed_ceng'", EditText.class);
    target.ed_dong = Utils.findRequiredViewAsType(source, R.id.ed_dong, "field 'ed_dong'", EditText.class);
    target.ed_fang = Utils.findRequiredViewAsType(source, R.id.ed_fang, "field 'ed_fang'", EditText.class);
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    // The family-member row takes the same steps as the other clickable rows with fields.
    view = Utils.findRequiredView(source, R.id.ll_family_member, "field 'll_family_member' and method 'onViewClicked'");
    target.ll_family_member = Utils.castView(view, R.id.ll_family_member, "field 'll_family_member'", LinearLayout.class);
    llFamilyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_family_member = Utils.findRequiredViewAsType(source, R.id.tv_family_member, "field 'tv_family_member'", TextView.class);
    target.tv_door_type = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tv_door_type'", TextView.class);
    target.etSquare = Utils.findRequiredViewAsType(source, R.id.et_square, "field 'etSquare'", EditText.class);
    target.tvDecorateTime = Utils.findRequiredViewAsType(source, R.id.tv_decorate_time, "field 'tvDecorateTime'", TextView.class);
    // These four rows are click targets only: the view is stored for unbind, but nothing is
    // assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_time, "method 'onViewClicked'");
    llDecorateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "method 'onViewClicked'");
    llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every fragment field, then detaches each listener; target is cleared first so a second
   * call throws before any view is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckInBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_checkin_time = null;
    target.tvCheckinTime = null;
    target.tvCstSource = null;
    target.etName = null;
    target.etPhone = null;
    target.rgGender = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.tv_age = null;
    target.ll_personer = null;
    target.numberView = null;
    target.rbIntentNotConfirm = null;
    target.rbIntent = null;
    target.rbStrong = null;
    target.rgIntent = null;
    target.ll_level = null;
    target.tv_level = null;
    target.txt_sheng = null;
    target.txt_shi = null;
    target.txt_quyu = null;
    target.view_dcshopview = null;
    target.rl_house_type_normal = null;
    target.rgHouseType = null;
    target.rbXiaoqu = null;
    target.rbZijianfang = null;
    target.ll_house_type_az = null;
    target.tv_house_type = null;
    target.ll_floors = null;
    target.ed_ceng = null;
    target.ed_dong = null;
    target.ed_fang = null;
    target.etFloor = null;
    target.ll_family_member = null;
    target.tv_family_member = null;
    target.tv_door_type = null;
    target.etSquare = null;
    target.tvDecorateTime = null;

    // Each stored view is non-null here, since the constructor either assigns all eight or throws
    // before the binding exists.
    llCheckinTimeView.setOnClickListener(null);
    llCheckinTimeView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llHouseTypeAzView.setOnClickListener(null);
    llHouseTypeAzView = null;
    llFamilyMemberView.setOnClickListener(null);
    llFamilyMemberView = null;
    llDecorateTimeView.setOnClickListener(null);
    llDecorateTimeView = null;
    llStyleView.setOnClickListener(null);
    llStyleView = null;
  }
}
