/*
 * Connects Crm4CollectResultActivity to its layout. The constructor looks up each required view by
 * id under the source view, stores it in the activity's package-private field, and wraps five
 * clickable ids in DebouncingOnClickListener instances that all forward to ThisOnClick. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and listeners and then lets BaseActivity_ViewBinding clear its own; it works
 * once, and a second call throws IllegalStateException.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class Crm4CollectResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private Crm4CollectResultActivity target;

  /**
   * Kept only so unbind can remove the click listeners attached in the constructor.
   */
  private View detailXhView;
  private View printView;
  private View titleRightView;
  private View detailView;
  private View printManagerView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  @UiThread public Crm4CollectResultActivity_ViewBinding(Crm4CollectResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4CollectResultActivity_ViewBinding(final Crm4CollectResultActivity target, View source) {
    // Runs first so the base binding fills the fields declared in BaseActivity before this class's
    // own lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageButton.class);
    target.tvf_title = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'tvf_title'", TextView.class);
    target.tvf_gathering = Utils.findRequiredViewAsType(source, R.id.tvf_gathering, "field 'tvf_gathering'", TextView.class);
    target.tvf_payamt = Utils.findRequiredViewAsType(source, R.id.tvf_payamt, "field 'tvf_payamt'", TextView.class);
    target.tvf_gather = Utils.findRequiredViewAsType(source, R.id.tvf_gather, "field 'tvf_gather'", TextView.class);
    target.tvf_gather_order = Utils.findRequiredViewAsType(source, R.id.tvf_gather_order, "field 'tvf_gather_order'", TextView.class);
    target.tvf_paytype = Utils.findRequiredViewAsType(source, R.id.tvf_paytype, "field 'tvf_paytype'", TextView.class);
    target.tvf_serial_number = Utils.findRequiredViewAsType(source, R.id.tvf_serial_number, "field 'tvf_serial_number'", TextView.class);
    target.tvf_exchangeTime = Utils.findRequiredViewAsType(source, R.id.tvf_exchangeTime, "field 'tvf_exchangeTime'", TextView.class);
    View view;
    // tv_btn_detail_xh and tv_btn_print serve both as fields and as click targets, so each is
    // looked up once, then cast to TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_detail_xh, "field 'btn_tv_btn_detail_xh' and method 'ThisOnClick'");
    target.btn_tv_btn_detail_xh = Utils.castView(view, R.id.tv_btn_detail_xh, "field 'btn_tv_btn_detail_xh'", TextView.class);
    detailXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_print, "field 'btn_print' and method 'ThisOnClick'");
    target.btn_print = Utils.castView(view, R.id.tv_btn_print, "field 'btn_print'", TextView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
    // The remaining three ids only get a listener and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'ThisOnClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_detail, "method 'ThisOnClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_manager, "method 'ThisOnClick'");
    printManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThisOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4CollectResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so a later call hits the guard above.
    this.target = null;

    target.iv_back = null;
    target.tvf_title = null;
    target.tvf_gathering = null;
    target.tvf_payamt = null;
    target.tvf_gather = null;
    target.tvf_gather_order = null;
    target.tvf_paytype = null;
    target.tvf_serial_number = null;
    target.tvf_exchangeTime = null;
    target.btn_tv_btn_detail_xh = null;
    target.btn_print = null;

    detailXhView.setOnClickListener(null);
    detailXhView = null;
    printView.setOnClickListener(null);
    printView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    printManagerView.setOnClickListener(null);
    printManagerView = null;

    // Base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
