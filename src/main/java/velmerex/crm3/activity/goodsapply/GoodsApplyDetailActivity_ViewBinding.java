/*
 * Binds the views of the goods-apply detail screen to fields of GoodsApplyDetailActivity and sends
 * clicks on four of them to the activity's onClick, using ButterKnife helpers. The constructor
 * runs the base binding first, then looks up each view by id inside the source view. unbind clears
 * the fields and listeners this class set and then hands over to the base class. Each instance
 * binds one target once and can be unbound once.
 */
package velmerex.crm3.activity.goodsapply;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class GoodsApplyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the target's fields; unbind sets it to null, which also marks
   * this binding as spent.
   */
  private GoodsApplyDetailActivity target;

  /**
   * Views that got click listeners are kept so unbind can detach them; the back view has no
   * matching field on the target, so backView is the only reference to it here.
   */
  private View cancelApplicationView;
  private View modifyApplicationView;
  private View submitApplicationView;
  private View backView;

  @UiThread
  public GoodsApplyDetailActivity_ViewBinding(GoodsApplyDetailActivity target) {
    // The window's decor view is used as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsApplyDetailActivity_ViewBinding(final GoodsApplyDetailActivity target, View source) {
    // The base binding runs first, so any views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvf_title = Utils.findRequiredViewAsType(source, R.id.tvf_title, "field 'tvf_title'", TextView.class);
    target.tvf_apply_status = Utils.findRequiredViewAsType(source, R.id.tvf_apply_status, "field 'tvf_apply_status'", TextView.class);
    target.tvf_apply_date = Utils.findRequiredViewAsType(source, R.id.tvf_apply_date, "field 'tvf_apply_date'", TextView.class);
    target.tvf_applyer = Utils.findRequiredViewAsType(source, R.id.tvf_applyer, "field 'tvf_applyer'", TextView.class);
    target.tvf_sizedesc = Utils.findRequiredViewAsType(source, R.id.tvf_sizedesc, "field 'tvf_sizedesc'", TextView.class);
    // The field tvf_price is filled from the view with id tvf_goodsprice, so renaming either side
    // must keep this pairing.
    target.tvf_price = Utils.findRequiredViewAsType(source, R.id.tvf_goodsprice, "field 'tvf_price'", TextView.class);
    target.tvf_custom_info = Utils.findRequiredViewAsType(source, R.id.tvf_custom_info, "field 'tvf_custom_info'", TextView.class);
    target.tvf_assess_status = Utils.findRequiredViewAsType(source, R.id.tvf_assess_status, "field 'tvf_assess_status'", TextView.class);
    target.tvf_assess_date = Utils.findRequiredViewAsType(source, R.id.tvf_assess_date, "field 'tvf_assess_date'", TextView.class);
    target.tvf_assessor = Utils.findRequiredViewAsType(source, R.id.tvf_assessor, "field 'tvf_assessor'", TextView.class);
    target.llf_sendback = Utils.findRequiredViewAsType(source, R.id.llf_sendback, "field 'llf_sendback'", LinearLayout.class);
    target.tvf_send_back = Utils.findRequiredViewAsType(source, R.id.tvf_send_back, "field 'tvf_send_back'", TextView.class);
    target.tvf_source = Utils.findRequiredViewAsType(source, R.id.tvf_source, "field 'tvf_source'", TextView.class);
    target.ll_goodsprice = Utils.findRequiredViewAsType(source, R.id.ll_goodsprice, "field 'll_goodsprice'", LinearLayout.class);
    target.ll_detail_bottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'll_detail_bottom'", LinearLayout.class);
    // For clickable views the view is found once, then cast into the field and given a listener,
    // so the field and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvf_cancel_application, "field 'tvf_cancel_application' and method 'onClick'");
    target.tvf_cancel_application = Utils.castView(view, R.id.tvf_cancel_application, "field 'tvf_cancel_application'", TextView.class);
    cancelApplicationView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled on the main thread, so a double tap does not run onClick twice; the
    // clicked view is passed on so the activity can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvf_modify_application, "field 'tvf_modify_application' and method 'onClick'");
    target.tvf_modify_application = Utils.castView(view, R.id.tvf_modify_application, "field 'tvf_modify_application'", TextView.class);
    modifyApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvf_submit_application, "field 'tvf_submit_application' and method 'onClick'");
    target.tvf_submit_application = Utils.castView(view, R.id.tvf_submit_application, "field 'tvf_submit_application'", TextView.class);
    submitApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llf_assess = Utils.findRequiredViewAsType(source, R.id.llf_assess, "field 'llf_assess'", LinearLayout.class);
    target.tvf_orderno = Utils.findRequiredViewAsType(source, R.id.tvf_orderno, "field 'tvf_orderno'", TextView.class);
    target.ll_orderno = Utils.findRequiredViewAsType(source, R.id.ll_orderno, "field 'll_orderno'", LinearLayout.class);
    target.ll_erpgoodscode = Utils.findRequiredViewAsType(source, R.id.ll_erpgoodscode, "field 'll_erpgoodscode'", LinearLayout.class);
    target.tvf_erpgoodscode = Utils.findRequiredViewAsType(source, R.id.tvf_erpgoodscode, "field 'tvf_erpgoodscode'", TextView.class);
    // The back button is only wired for clicks; no field of the target is set from it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsApplyDetailActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvf_title = null;
    target.tvf_apply_status = null;
    target.tvf_apply_date = null;
    target.tvf_applyer = null;
    target.tvf_sizedesc = null;
    target.tvf_price = null;
    target.tvf_custom_info = null;
    target.tvf_assess_status = null;
    target.tvf_assess_date = null;
    target.tvf_assessor = null;
    target.llf_sendback = null;
    target.tvf_send_back = null;
    target.tvf_source = null;
    target.ll_goodsprice = null;
    target.ll_detail_bottom = null;
    target.tvf_cancel_application = null;
    target.tvf_modify_application = null;
    target.tvf_submit_application = null;
    target.llf_assess = null;
    target.tvf_orderno = null;
    target.ll_orderno = null;
    target.ll_erpgoodscode = null;
    target.tvf_erpgoodscode = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // target through the anonymous listener classes.
    cancelApplicationView.setOnClickListener(null);
    cancelApplicationView = null;
    modifyApplicationView.setOnClickListener(null);
    modifyApplicationView = null;
    submitApplicationView.setOnClickListener(null);
    submitApplicationView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base class is unbound last, after this class has released everything it bound.
    super.unbind();
  }
}
