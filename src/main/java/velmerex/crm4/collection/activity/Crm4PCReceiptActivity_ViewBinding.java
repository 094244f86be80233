/*
 * Binds the receipt screen's views and clicks: the constructor looks up each required view by id,
 * stores it in the target's fields and routes taps on the submit button and back icon to
 * OnViewClick; unbind undoes all of this and must run at most once.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.tools.ExpandEditText;

public class Crm4PCReceiptActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Crm4PCReceiptActivity target;

  private View viewBtnSubmit;
  private View viewBack;

  @UiThread
  public Crm4PCReceiptActivity_ViewBinding(Crm4PCReceiptActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4PCReceiptActivity_ViewBinding(final Crm4PCReceiptActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvf_receivables = Utils.findRequiredViewAsType(source, R.id.tvf_receivables, "field 'tvf_receivables'", TextView.class);
    target.rl_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_order_amt, "field 'rl_order_amt'", RelativeLayout.class);
    target.rl_duein = Utils.findRequiredViewAsType(source, R.id.rl_duein, "field 'rl_duein'", RelativeLayout.class);
    target.tvf_duein = Utils.findRequiredViewAsType(source, R.id.tvf_duein, "field 'tvf_duein'", TextView.class);
    target.etf_receipt = Utils.findRequiredViewAsType(source, R.id.etf_receipt, "field 'etf_receipt'", ExpandEditText.class);
    target.rvfPayTypes = Utils.findRequiredViewAsType(source, R.id.rvf_others, "field 'rvfPayTypes'", RecyclerView.class);
    target.tvf_receipt_acount = Utils.findRequiredViewAsType(source, R.id.tvf_receipt_acount, "field 'tvf_receipt_acount'", TextView.class);
    // The submit button is fetched as a plain View to attach the listener, then cast into the
    // typed field.
    View view = Utils.findRequiredView(source, R.id.btnf_submit_a_receipt, "field 'btnf_submit_a_receipt' and method 'OnViewClick'");
    target.btnf_submit_a_receipt = Utils.castView(view, R.id.btnf_submit_a_receipt, "field 'btnf_submit_a_receipt'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener drops a tap that follows another too closely, before OnViewClick is
    // even reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The back icon gets only a listener and is not stored in a field of the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4PCReceiptActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvf_receivables = null;
    target.rl_order_amt = null;
    target.rl_duein = null;
    target.tvf_duein = null;
    target.etf_receipt = null;
    target.rvfPayTypes = null;
    target.tvf_receipt_acount = null;
    target.btnf_submit_a_receipt = null;

    // Listeners are removed so the views no longer point to the released target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
