/*
 * Connects DealerRechargeActivity to its layout: it looks up the amount field, pay button and
 * recycler view and sends pay-button clicks through a debouncing listener to OnViewClick. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears the
 * fields and the listener and may run only once.
 */
package velmerex.crm3.activity.dealer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.tools.ExpandEditText;

public class DealerRechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerRechargeActivity target;

  /**
   * Keeps the pay button so unbind can remove its click listener after the field is cleared.
   */
  private View view2131230915;

  @UiThread
  public DealerRechargeActivity_ViewBinding(DealerRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerRechargeActivity_ViewBinding(final DealerRechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the ID is missing or the view has the wrong type.
    target.et_moneyInput = Utils.findRequiredViewAsType(source, R.id.et_moneyInput, "field 'et_moneyInput'", ExpandEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'OnViewClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealerRechargeActivity target = this.target;
    // A second unbind throws instead of failing later on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_moneyInput = null;
    target.btn_pay = null;
    target.recyclerView = null;

    view2131230915.setOnClickListener(null);
    view2131230915 = null;

    super.unbind();
  }
}
