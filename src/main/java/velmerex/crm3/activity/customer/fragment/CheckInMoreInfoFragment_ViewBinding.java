/*
 * Wires the more-info check-in layout to its fragment. The constructor looks up each required view
 * by id, stores typed references in the fragment's fields, and gives nine views debounced click
 * listeners that all forward to the fragment's onViewClicked. Views that only need a click handler
 * are not stored on the fragment but kept here, so that unbind can detach their listeners. unbind
 * must run once; afterwards the fragment's view fields are null and every listener set here is
 * removed.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.Utiliew;

public class CheckInMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also the check that stops a second unbind.
   */
  private CheckInMoreInfoFragment target;

  /**
   * These nine references exist only so unbind can clear the listener set on each view; four of
   * these views are also stored on the fragment and five are not.
   */
  private View etHobbiesView;
  private View ivHobbiesView;
  private View etMyInputView;
  private View ivMyInputView;
  private View llJobView;
  private View llBirthdayView;
  private View llIntentProductSeriesView;
  private View llIntentProductStylesView;
  private View rlCharacterView;

  @UiThread
  public CheckInMoreInfoFragment_ViewBinding(final CheckInMoreInfoFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, because those lookups need the plain View before
    // it is cast.
    View view;
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etLandline = Utils.findRequiredViewAsType(source, R.id.et_landline, "field 'etLandline'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etBugget = Utils.findRequiredViewAsType(source, R.id.et_bugget, "field 'etBugget'", EditText.class);
    target.etRequest = Utils.findRequiredViewAsType(source, R.id.et_request, "field 'etRequest'", EditText.class);
    // The etJob field takes the view with the tv_job id, and that view must be an EditText for the
    // cast to succeed.
    target.etJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'etJob'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.utilView = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'utilView'", Utiliew.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvChoiceJob = Utils.findRequiredViewAsType(source, R.id.tvChoiceJob, "field 'tvChoiceJob'", TextView.class);
    target.tvChoiceBirthday = Utils.findRequiredViewAsType(source, R.id.tvChoiceBirthday, "field 'tvChoiceBirthday'", TextView.class);
    target.tvChoiceIntentProductSeries = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentProductSeries, "field 'tvChoiceIntentProductSeries'", TextView.class);
    target.tv_intent_product = Utils.findRequiredViewAsType(source, R.id.tv_intent_product, "field 'tv_intent_product'", TextView.class);
    target.tvChoiceIntentProductStyles = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentProductStyles, "field 'tvChoiceIntentProductStyles'", TextView.class);
    target.tv_intent_styles = Utils.findRequiredViewAsType(source, R.id.tv_intent_styles, "field 'tv_intent_styles'", TextView.class);
    target.ll_appversion_9 = Utils.findRequiredViewAsType(source, R.id.ll_appversion_9, "field 'll_appversion_9'", LinearLayout.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    // For a view that is both a field and a click target, the raw view is found first, then cast
    // for the field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.et_hobbies, "field 'et_hobbies' and method 'onViewClicked'");
    target.et_hobbies = Utils.castView(view, R.id.et_hobbies, "field 'et_hobbies'", EditText.class);
    etHobbiesView = view;
    // DebouncingOnClickListener drops a click that lands while another debounced click is still
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured final target is how the listener reaches the fragment, and it holds that
        // reference for as long as the listener stays set.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hobbies, "field 'iv_hobbies' and method 'onViewClicked'");
    target.iv_hobbies = Utils.castView(view, R.id.iv_hobbies, "field 'iv_hobbies'", ImageView.class);
    ivHobbiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_myInput = Utils.findRequiredViewAsType(source, R.id.ll_myInput, "field 'll_myInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_myInput, "field 'et_myInput' and method 'onViewClicked'");
    target.et_myInput = Utils.castView(view, R.id.et_myInput, "field 'et_myInput'", EditText.class);
    etMyInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myInput, "field 'iv_myInput' and method 'onViewClicked'");
    target.iv_myInput = Utils.castView(view, R.id.iv_myInput, "field 'iv_myInput'", ImageView.class);
    ivMyInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only view: the message names just the method, and nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onViewClicked'");
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intent_product_series, "method 'onViewClicked'");
    llIntentProductSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intent_product_styles, "method 'onViewClicked'");
    llIntentProductStylesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the nine click targets; all of them pass the clicked view to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_character, "method 'onViewClicked'");
    rlCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still run these clears.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckInMoreInfoFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the fragment drop its view references once the view is
    // gone.
    target.etWechat = null;
    target.etLandline = null;
    target.etQq = null;
    target.etEmail = null;
    target.etBugget = null;
    target.etRequest = null;
    target.etJob = null;
    target.tvBirthday = null;
    target.utilView = null;
    target.root = null;
    target.tvChoiceJob = null;
    target.tvChoiceBirthday = null;
    target.tvChoiceIntentProductSeries = null;
    target.tv_intent_product = null;
    target.tvChoiceIntentProductStyles = null;
    target.tv_intent_styles = null;
    target.ll_appversion_9 = null;
    target.tv_character = null;
    target.et_hobbies = null;
    target.iv_hobbies = null;
    target.ll_myInput = null;
    target.et_myInput = null;
    target.iv_myInput = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target; the field here is nulled right after.
    etHobbiesView.setOnClickListener(null);
    etHobbiesView = null;
    ivHobbiesView.setOnClickListener(null);
    ivHobbiesView = null;
    etMyInputView.setOnClickListener(null);
    etMyInputView = null;
    ivMyInputView.setOnClickListener(null);
    ivMyInputView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llIntentProductSeriesView.setOnClickListener(null);
    llIntentProductSeriesView = null;
    llIntentProductStylesView.setOnClickListener(null);
    llIntentProductStylesView = null;
    rlCharacterView.setOnClickListener(null);
    rlCharacterView = null;
  }
}
