/*
 * Butterknife binder for SubmitResultActivity. The constructor finds required views in the given
 * root (the window's decor view by default) and writes them into the activity's fields. Clicks on
 * the bill button and the header's right button go to OnViewClick through
 * DebouncingOnClickListener. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class SubmitResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitResultActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBtnLookbill;

  private View viewBtTitleRight;

  @UiThread
  public SubmitResultActivity_ViewBinding(SubmitResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitResultActivity_ViewBinding(final SubmitResultActivity target, View source) {
    // The base binder binds the shared header views first.
    super(target, source);

    this.target = target;

    // A required lookup throws if the layout lacks the id, so renaming an id must be done here and
    // in the layout together.
    target.txt_ordno = Utils.findRequiredViewAsType(source, R.id.txt_ordno, "field 'txt_ordno'", TextView.class);
    target.img_genbarcode = Utils.findRequiredViewAsType(source, R.id.img_genbarcode, "field 'img_genbarcode'", ImageView.class);
    target.ll_crm_hint = Utils.findRequiredViewAsType(source, R.id.ll_crm_hint, "field 'll_crm_hint'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_lookbill, "field 'btn_lookbill' and method 'OnViewClick'");
    target.btn_lookbill = Utils.castView(view, R.id.btn_lookbill, "field 'btn_lookbill'", Button.class);
    viewBtnLookbill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.btn_print = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btn_print'", Button.class);
    // The header's right button has no field here, only a click route.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
    viewBtTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitResultActivity target = this.target;
    // A null target means bindings are already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_ordno = null;
    target.img_genbarcode = null;
    target.ll_crm_hint = null;
    target.btn_lookbill = null;
    target.btn_print = null;

    // Removing the listeners stops the views from calling into a released activity.
    viewBtnLookbill.setOnClickListener(null);
    viewBtnLookbill = null;
    viewBtTitleRight.setOnClickListener(null);
    viewBtTitleRight = null;

    super.unbind();
  }
}
