/*
 * Binds PayResultActivity's nine TextView fields to its layout and routes clicks on bt_title_right
 * to ThisOnClick. The parent binding is set up first and released last. unbind nulls the fields,
 * removes the click listener and may run only once.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayResultActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View btTitleRightView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // With no source view given, the activity's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView, so the layout must
    // contain all nine views.
    target.tvf_gathering = Utils.findRequiredViewAsType(source, R.id.tvf_gathering, "field 'tvf_gathering'", TextView.class);
    target.tvf_payamt = Utils.findRequiredViewAsType(source, R.id.tvf_payamt, "field 'tvf_payamt'", TextView.class);
    target.tvf_gather = Utils.findRequiredViewAsType(source, R.id.tvf_gather, "field 'tvf_gather'", TextView.class);
    target.tvf_gather_order = Utils.findRequiredViewAsType(source, R.id.tvf_gather_order, "field 'tvf_gather_order'", TextView.class);
    target.tvf_paytype = Utils.findRequiredViewAsType(source, R.id.tvf_paytype, "field 'tvf_paytype'", TextView.class);
    target.tvf_serial_number = Utils.findRequiredViewAsType(source, R.id.tvf_serial_number, "field 'tvf_serial_number'", TextView.class);
    target.tvf_exchangeTime = Utils.findRequiredViewAsType(source, R.id.tvf_exchangeTime, "field 'tvf_exchangeTime'", TextView.class);
    target.btn_compact = Utils.findRequiredViewAsType(source, R.id.btn_compact, "field 'btn_compact'", TextView.class);
    target.btn_print = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btn_print'", TextView.class);
    // This view is found without a type check, since only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'ThisOnClick'");
    btTitleRightView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one burst of taps runs
    // ThisOnClick, and the finishing of the screens, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvf_gathering = null;
    target.tvf_payamt = null;
    target.tvf_gather = null;
    target.tvf_gather_order = null;
    target.tvf_paytype = null;
    target.tvf_serial_number = null;
    target.tvf_exchangeTime = null;
    target.btn_compact = null;
    target.btn_print = null;

    // The listener has to be removed through btTitleRightView, because no activity field refers to
    // this view.
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;

    super.unbind();
  }
}
