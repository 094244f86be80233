/*
 * Connects an ExchangeFragment to its inflated layout. The constructor looks up sixteen views by
 * id, stores them in the fragment's fields, and gives each of the three buttons a click listener
 * that forwards to the fragment's single onViewClicked handler. unbind reverses this: it nulls the
 * fields, detaches the listeners and then releases the base bindings. It may run only once, and
 * after it the fragment's view fields are null.
 */
package velmerex.main.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

/**
 * The base binding is set up by super before these views and released by super.unbind after them,
 * so base views bind first and are freed last.
 */
public class ExchangeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment only until unbind; it is null afterwards, which is how a second unbind call
   * is detected.
   */
  private ExchangeFragment target;

  /**
   * Keeps a button so unbind can remove its click listener; the fragment's own button fields are
   * nulled separately.
   */
  private View view2131231613;

  private View view2131231614;

  private View view2131231611;

  @UiThread
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the given class, so a layout that drops one of these ids fails at bind time instead
    // of leaving a null field.
    target.imgLotteryOne = Utils.findRequiredViewAsType(source, R.id.img_lottery_one, "field 'imgLotteryOne'", ImageView.class);
    target.tvLotteryOneName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_one_name, "field 'tvLotteryOneName'", TextView.class);
    target.tvLotteryOneFrequency = Utils.findRequiredViewAsType(source, R.id.tv_lottery_one_frequency, "field 'tvLotteryOneFrequency'", TextView.class);
    target.tvWorkPointsOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_work_points_one_amount, "field 'tvWorkPointsOneAmount'", TextView.class);
    // Looked up as a plain View first because the same view serves two roles: the typed button
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.bt_lottery_one, "field 'btLotteryOne' and method 'onViewClicked'");
    target.btLotteryOne = Utils.castView(view, R.id.bt_lottery_one, "field 'btLotteryOne'", Button.class);
    view2131231613 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a fast double tap calls onViewClicked once; all three buttons share that
    // handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLotteryTwo = Utils.findRequiredViewAsType(source, R.id.img_lottery_two, "field 'imgLotteryTwo'", ImageView.class);
    target.tvLotteryTwoName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_two_name, "field 'tvLotteryTwoName'", TextView.class);
    target.tvLotteryTwoFrequency = Utils.findRequiredViewAsType(source, R.id.tv_lottery_two_frequency, "field 'tvLotteryTwoFrequency'", TextView.class);
    target.tvWorkPointsTwoAmount = Utils.findRequiredViewAsType(source, R.id.tv_work_points_two_amount, "field 'tvWorkPointsTwoAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_lottery_two, "field 'btLotteryTwo' and method 'onViewClicked'");
    target.btLotteryTwo = Utils.castView(view, R.id.bt_lottery_two, "field 'btLotteryTwo'", Button.class);
    view2131231614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgExchange = Utils.findRequiredViewAsType(source, R.id.img_exchange, "field 'imgExchange'", ImageView.class);
    target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvExchangeName'", TextView.class);
    target.tvExchangeFrequency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_frequency, "field 'tvExchangeFrequency'", TextView.class);
    target.tvWorkPointsAmount = Utils.findRequiredViewAsType(source, R.id.tv_work_points_amount, "field 'tvWorkPointsAmount'", TextView.class);
    // The third button belongs to the exchange block but carries the bt_lottery_three id and the
    // btLotteryThree field.
    view = Utils.findRequiredView(source, R.id.bt_lottery_three, "field 'btLotteryThree' and method 'onViewClicked'");
    target.btLotteryThree = Utils.castView(view, R.id.bt_lottery_three, "field 'btLotteryThree'", Button.class);
    view2131231611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearExchange = Utils.findRequiredViewAsType(source, R.id.linear_exchange, "field 'linearExchange'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here rather than touch
    // the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLotteryOne = null;
    target.tvLotteryOneName = null;
    target.tvLotteryOneFrequency = null;
    target.tvWorkPointsOneAmount = null;
    target.btLotteryOne = null;
    target.imgLotteryTwo = null;
    target.tvLotteryTwoName = null;
    target.tvLotteryTwoFrequency = null;
    target.tvWorkPointsTwoAmount = null;
    target.btLotteryTwo = null;
    target.imgExchange = null;
    target.tvExchangeName = null;
    target.tvExchangeFrequency = null;
    target.tvWorkPointsAmount = null;
    target.btLotteryThree = null;
    target.linearExchange = null;

    // Removing the listeners stops the buttons, which may outlive this binding, from keeping the
    // fragment reachable through the anonymous listeners.
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231614.setOnClickListener(null);
    view2131231614 = null;
    view2131231611.setOnClickListener(null);
    view2131231611 = null;

    // Base bindings are released after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
