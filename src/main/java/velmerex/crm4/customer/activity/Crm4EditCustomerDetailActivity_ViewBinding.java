/*
 * Binds an activity's layout views to its fields and wires its click handlers, then undoes both.
 * The constructor looks up each required view under a root view by id, checks its widget type and
 * stores it on the target. It then attaches a debouncing listener to eight clickable views, and
 * every listener forwards to the target's single onViewClicked. The binding keeps the target and
 * those eight views only so that unbind can detach the listeners and null every field. Unbind
 * works once per binding, and a second call throws.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.house_type.HouseTypeView;
import velmerex.crm4.widget.SexTypeView;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.buy_intents.BuyIntentsShowOrEditView;

public class Crm4EditCustomerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind, and unbind treats null as "already cleared".
   */
  private Crm4EditCustomerDetailActivity target;

  /**
   * These eight fields exist only so unbind can reach the views that got click listeners, since
   * the target has no fields for them.
   */
  private View viewCustomerSource;
  private View viewInTime;
  private View viewProfession;
  private View viewCustomerRating;
  private View viewDoorType;
  private View viewDecorateTime;
  private View viewSave;
  private View viewLocation;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public Crm4EditCustomerDetailActivity_ViewBinding(Crm4EditCustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout missing any listed id, or holding a view of another
   * type under it, makes construction throw instead of leaving a field null.
   */
  @UiThread
  public Crm4EditCustomerDetailActivity_ViewBinding(final Crm4EditCustomerDetailActivity target,
      View source) {
    // The base binding runs first, so the views it handles are bound before the ones below.
    super(target, source);

    this.target = target;

    // The quoted string only names the field in the error message when the lookup fails; note that
    // ids and field names don't always match, e.g. R.id.tv_phone_number fills etPhoneNumber and
    // R.id.view_util fills view_upload.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.view_sextype = Utils.findRequiredViewAsType(source, R.id.view_sextype, "field 'view_sextype'", SexTypeView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
    target.tfl_ages = Utils.findRequiredViewAsType(source, R.id.tfl_ages, "field 'tfl_ages'", TagFlowLayout.class);
    target.tv_cst_rating = Utils.findRequiredViewAsType(source, R.id.tv_customer_rating, "field 'tv_cst_rating'", TextView.class);
    target.view_intent = Utils.findRequiredViewAsType(source, R.id.view_intent, "field 'view_intent'", TagFlowLayout.class);
    target.et_bugget = Utils.findRequiredViewAsType(source, R.id.et_bugget, "field 'et_bugget'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tv_pcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tv_pcd'", TextView.class);
    target.viewHouseType = Utils.findRequiredViewAsType(source, R.id.viewHouseType, "field 'viewHouseType'", HouseTypeView.class);
    target.tvCustomerSource = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvCustomerSource'", TextView.class);
    target.tvChoiceCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_choice_check_in, "field 'tvChoiceCheckIn'", TextView.class);
    target.tvDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tvDoorType'", TextView.class);
    target.etfSquare = Utils.findRequiredViewAsType(source, R.id.et_square, "field 'etfSquare'", EditText.class);
    target.tvChoiceDecorateTime = Utils.findRequiredViewAsType(source, R.id.tv_choice_decorate_time, "field 'tvChoiceDecorateTime'", TextView.class);
    target.etfRequire = Utils.findRequiredViewAsType(source, R.id.et_require, "field 'etfRequire'", EditText.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.view_util, "field 'view_upload'", UploadImageVoiceView.class);
    target.ed_ceng = Utils.findRequiredViewAsType(source, R.id.ed_ceng, "field 'ed_ceng'", EditText.class);
    target.ed_dong = Utils.findRequiredViewAsType(source, R.id.ed_dong, "field 'ed_dong'", EditText.class);
    target.ed_fang = Utils.findRequiredViewAsType(source, R.id.ed_fang, "field 'ed_fang'", EditText.class);
    target.iv_dcf_cover = Utils.findRequiredViewAsType(source, R.id.iv_dcf_cover, "field 'iv_dcf_cover'", ImageView.class);
    target.floors = Utils.findRequiredViewAsType(source, R.id.floors, "field 'floors'", LinearLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.viewBuyIntents = Utils.findRequiredViewAsType(source, R.id.viewBuyIntents, "field 'viewBuyIntents'", BuyIntentsShowOrEditView.class);
    target.view_terminal = Utils.findRequiredViewAsType(source, R.id.tfl_terminal_project, "field 'view_terminal'", TagFlowLayout.class);
    target.tv_terminal_type = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tv_terminal_type'", TextView.class);
    // One local is reused for each clickable view; its value is copied into the matching field
    // before the next lookup replaces it.
    View view;
    // The error text names the handler method, because this view is looked up only to receive a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_customer_source, "method 'onViewClicked'");
    viewCustomerSource = view;
    // A debouncing listener ignores a click that follows another too quickly, so a fast double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners call this same method with the clicked view, so the target must tell
        // the click sources apart from that argument.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_in_time, "method 'onViewClicked'");
    viewInTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'onViewClicked'");
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_rating, "method 'onViewClicked'");
    viewCustomerRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_door_type, "method 'onViewClicked'");
    viewDoorType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_time, "method 'onViewClicked'");
    viewDecorateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The save view feeds the same handler as the field pickers above; saving is not a separate
    // method.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last of the eight listeners, and unbind detaches them in this same order.
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared before any other work, so a repeated unbind
    // fails fast at the null check.
    Crm4EditCustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any target code that touches these fields sees null, so it must not use them
    // once unbinding has happened.
    target.tvName = null;
    target.view_sextype = null;
    target.etPhoneNumber = null;
    target.et_wechat = null;
    target.tfl_ages = null;
    target.tv_cst_rating = null;
    target.view_intent = null;
    target.et_bugget = null;
    target.tvEmail = null;
    target.tvProfession = null;
    target.tv_pcd = null;
    target.viewHouseType = null;
    target.tvCustomerSource = null;
    target.tvChoiceCheckIn = null;
    target.tvDoorType = null;
    target.etfSquare = null;
    target.tvChoiceDecorateTime = null;
    target.etfRequire = null;
    target.rl_root = null;
    target.view_upload = null;
    target.ed_ceng = null;
    target.ed_dong = null;
    target.ed_fang = null;
    target.iv_dcf_cover = null;
    target.floors = null;
    target.et_address = null;
    target.viewBuyIntents = null;
    target.view_terminal = null;
    target.tv_terminal_type = null;

    // Each anonymous listener captures the target, so removing it stops the views from keeping the
    // activity reachable through the listener.
    viewCustomerSource.setOnClickListener(null);
    viewCustomerSource = null;
    viewInTime.setOnClickListener(null);
    viewInTime = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
    viewCustomerRating.setOnClickListener(null);
    viewCustomerRating = null;
    viewDoorType.setOnClickListener(null);
    viewDoorType = null;
    viewDecorateTime.setOnClickListener(null);
    viewDecorateTime = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;

    // The base binding is released last, the reverse of the constructor, which bound the base
    // views first.
    super.unbind();
  }
}
