/*
 * Fills a Crm4CustomerDetailFragment's view fields from an inflated layout, routes clicks on four
 * LinearLayouts to the fragment's onViewClicked, and undoes all of it in unbind. The constructor
 * looks up each view by id under the given source view; a missing id or a view of the wrong class
 * makes the lookup throw, and the quoted text names the field in the message. The four clickable
 * views are also held here so that unbind can detach their listeners. unbind must run after
 * construction and only once, because a second call throws IllegalStateException.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;
import velmerex.crm3.widget.ImageVoiceView;
import velmerex.crm4.widget.buy_intents.BuyIntentsShowOrEditView;

public class Crm4CustomerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private Crm4CustomerDetailFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own field for the same view
   * is cleared separately.
   */
  private View updateCustomerView;
  private View shareView;
  private View changeView;
  private View liushiView;

  /**
   * Must run on the UI thread. Every lookup below is required, so the layout passed as source must
   * contain every listed id or construction stops at the first missing one.
   */
  @UiThread
  public Crm4CustomerDetailFragment_ViewBinding(final Crm4CustomerDetailFragment target,
      View source) {
    this.target = target;

    // Each call finds the view with this id under source and casts it to the given class; the
    // string is used only in the failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tfl_profile = Utils.findRequiredViewAsType(source, R.id.tfl_profile, "field 'tfl_profile'", TagFlowLayout.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tv_ages = Utils.findRequiredViewAsType(source, R.id.tv_ages, "field 'tv_ages'", TextView.class);
    target.tv_ages_null = Utils.findRequiredViewAsType(source, R.id.tv_ages_null, "field 'tv_ages_null'", TextView.class);
    target.tv_cst_rating = Utils.findRequiredViewAsType(source, R.id.tv_customer_rating, "field 'tv_cst_rating'", TextView.class);
    target.tv_customer_intent = Utils.findRequiredViewAsType(source, R.id.tv_customer_intent, "field 'tv_customer_intent'", TextView.class);
    target.tv_customer_intent_null = Utils.findRequiredViewAsType(source, R.id.tv_customer_intent_null, "field 'tv_customer_intent_null'", TextView.class);
    target.tv_bugget = Utils.findRequiredViewAsType(source, R.id.tv_bugget, "field 'tv_bugget'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_fwtype = Utils.findRequiredViewAsType(source, R.id.tv_fwtype, "field 'tv_fwtype'", TextView.class);
    target.tv_fwtype_null = Utils.findRequiredViewAsType(source, R.id.tv_fwtype_null, "field 'tv_fwtype_null'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvCkeckInTime = Utils.findRequiredViewAsType(source, R.id.tv_ckeck_in_time, "field 'tvCkeckInTime'", TextView.class);
    target.tvfDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tvfDoorType'", TextView.class);
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    target.tvDecorateTime = Utils.findRequiredViewAsType(source, R.id.tv_decorate_time, "field 'tvDecorateTime'", TextView.class);
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
    target.tvTreeType = Utils.findRequiredViewAsType(source, R.id.tv_tree_type, "field 'tvTreeType'", TextView.class);
    target.imageVoiceView = Utils.findRequiredViewAsType(source, R.id.image_voice_view, "field 'imageVoiceView'", ImageVoiceView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Scratch variable reused for the four clickable views: each is found untyped first so that
    // one reference can be cast into the fragment field and also receive a listener.
    View view;
    // The description names both a field and a method because this view backs a field and a click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_update_customer, "field 'll_update_customer' and method 'onViewClicked'");
    target.ll_update_customer = Utils.castView(view, R.id.ll_update_customer, "field 'll_update_customer'", LinearLayout.class);
    updateCustomerView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onViewClicked, so the fragment must tell them apart by the
        // view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: field assignment, stored reference for unbind, then the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'll_change' and method 'onViewClicked'");
    target.ll_change = Utils.castView(view, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liushi, "field 'll_liushi' and method 'onViewClicked'");
    target.ll_liushi = Utils.castView(view, R.id.ll_liushi, "field 'll_liushi'", LinearLayout.class);
    liushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups come after the clickable views; the order only decides which missing
    // view is reported first.
    target.viewBuyIntents = Utils.findRequiredViewAsType(source, R.id.viewBuyIntents, "field 'viewBuyIntents'", BuyIntentsShowOrEditView.class);
    target.tfl_terminal_project = Utils.findRequiredViewAsType(source, R.id.tfl_terminal_project, "field 'tfl_terminal_project'", TagFlowLayout.class);
    target.tv_terminal_project_null = Utils.findRequiredViewAsType(source, R.id.tv_terminal_project_null, "field 'tv_terminal_project_null'", TextView.class);
    target.tv_terminal_type = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tv_terminal_type'", TextView.class);
    target.tv_terminal_type_null = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type_null, "field 'tv_terminal_type_null'", TextView.class);
  }

  /**
   * Copies target to a local and nulls the member before clearing, so any later call fails at the
   * null check instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    Crm4CustomerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code that runs
    // after unbind must check them before use.
    target.tvName = null;
    target.tfl_profile = null;
    target.iv_gender = null;
    target.tvPhoneNumber = null;
    target.tv_wechat = null;
    target.tvEmail = null;
    target.tv_ages = null;
    target.tv_ages_null = null;
    target.tv_cst_rating = null;
    target.tv_customer_intent = null;
    target.tv_customer_intent_null = null;
    target.tv_bugget = null;
    target.tv_profession = null;
    target.tv_fwtype = null;
    target.tv_fwtype_null = null;
    target.tvLocation = null;
    target.tvFrom = null;
    target.tvCkeckInTime = null;
    target.tvfDoorType = null;
    target.tvSquare = null;
    target.tvDecorateTime = null;
    target.tvRequire = null;
    target.tvTreeType = null;
    target.imageVoiceView = null;
    target.llBottom = null;
    target.ll_update_customer = null;
    target.ll_share = null;
    target.ll_change = null;
    target.ll_liushi = null;
    target.viewBuyIntents = null;
    target.tfl_terminal_project = null;
    target.tv_terminal_project_null = null;
    target.tv_terminal_type = null;
    target.tv_terminal_type_null = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the fragment.
    updateCustomerView.setOnClickListener(null);
    updateCustomerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    liushiView.setOnClickListener(null);
    liushiView = null;
  }
}
