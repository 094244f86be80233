/*
 * Butter Knife binding for the order detail screen. It looks up the order, contact, product list,
 * payment status and scroll views, assigns them to the activity's fields, and sends debounced
 * clicks from five views to onViewClicked. The phone number, receipt and status button are both
 * fields and click targets. The more row and back icon only take clicks. unbind clears all of it
 * in one pass and refuses a second call.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.NestedExpandableListView;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind. While it is null, a further unbind is rejected.
   */
  private OrderDetailActivity target;

  /**
   * The five clickable views are kept so their listeners can be detached even where the activity
   * holds no field for them.
   */
  private View tvPhoneNumberView;

  private View tvReceiptView;

  private View btnStatusView;

  private View llMoreView;

  private View ivBackView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Defaults the search root to the window's decor view, covering the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base binding runs before this screen's views are bound.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view class throws during binding. A layout that drops one of these
    // views therefore fails as soon as the screen opens.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    // The phone number is bound once and used both as a field and as a click source routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    tvPhoneNumberView = view;
    // The debounced listener ignores a repeat click until the current one has been handled, so a
    // fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvDagouName = Utils.findRequiredViewAsType(source, R.id.tv_dagou_name, "field 'tvDagouName'", TextView.class);
    target.tvDagouPhone = Utils.findRequiredViewAsType(source, R.id.tv_dagou_phone, "field 'tvDagouPhone'", TextView.class);
    target.tvEmergent = Utils.findRequiredViewAsType(source, R.id.tv_emergent, "field 'tvEmergent'", TextView.class);
    target.tvBanggouName = Utils.findRequiredViewAsType(source, R.id.tv_banggou_name, "field 'tvBanggouName'", TextView.class);
    target.tvBanggouPhone = Utils.findRequiredViewAsType(source, R.id.tv_banggou_phone, "field 'tvBanggouPhone'", TextView.class);
    target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
    target.tvSerieProfile = Utils.findRequiredViewAsType(source, R.id.tv_serie_profile, "field 'tvSerieProfile'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // The show-more container and arrow are fields only. Expanding them is driven through the
    // separate ll_more click below.
    target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Checked against the custom NestedExpandableListView class, so the layout must use that exact
    // widget type or binding fails.
    target.elvProcut = Utils.findRequiredViewAsType(source, R.id.elv_procut, "field 'elvProcut'", NestedExpandableListView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.alreadyMoney = Utils.findRequiredViewAsType(source, R.id.already_money, "field 'alreadyMoney'", TextView.class);
    target.tvWeishouMoney = Utils.findRequiredViewAsType(source, R.id.tv_weishou_money, "field 'tvWeishouMoney'", TextView.class);
    target.tvStatusMoney = Utils.findRequiredViewAsType(source, R.id.tv_status_money, "field 'tvStatusMoney'", TextView.class);
    // The numbered status-money views are separate ids, and each must exist in the layout for
    // binding to succeed.
    target.tvStatusMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_status_money2, "field 'tvStatusMoney2'", TextView.class);
    target.tvStatusMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_status_money3, "field 'tvStatusMoney3'", TextView.class);
    target.tvStatusMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_status_money4, "field 'tvStatusMoney4'", TextView.class);
    target.tvStatusMoney5 = Utils.findRequiredViewAsType(source, R.id.tv_status_money5, "field 'tvStatusMoney5'", TextView.class);
    target.tvStatusMoney6 = Utils.findRequiredViewAsType(source, R.id.tv_status_money6, "field 'tvStatusMoney6'", TextView.class);
    target.tvNeedMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_need_money2, "field 'tvNeedMoney2'", TextView.class);
    // The scroll view and bottom money row use field names that differ in style from the others;
    // they are used exactly as declared in the activity.
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.LybottomMoney = Utils.findRequiredViewAsType(source, R.id.Ly_bottomMoney, "field 'LybottomMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt' and method 'onViewClicked'");
    target.tvReceipt = Utils.castView(view, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    tvReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id btn_order_detail_status maps to the field btn_status. Renaming either side
    // needs this line to change with it.
    view = Utils.findRequiredView(source, R.id.btn_order_detail_status, "field 'btn_status' and method 'onViewClicked'");
    target.btn_status = Utils.castView(view, R.id.btn_order_detail_status, "field 'btn_status'", Button.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_pingsresone fills the field tvPsReseon. The description string names the field so
    // a failure points to it.
    target.tvPsReseon = Utils.findRequiredViewAsType(source, R.id.tv_pingsresone, "field 'tvPsReseon'", TextView.class);
    // The more row has no field; only its click is wired, so the view is reachable only through
    // llMoreView.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is click-only as well, and shares onViewClicked with the other four click
    // sources.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws, since the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is nulled, so the activity stops holding its views. Any later
    // read gets null.
    target.tvOrderId = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvFile = null;
    target.tvPhoneNumber = null;
    target.tvLocation = null;
    target.stepView = null;
    target.tvDagouName = null;
    target.tvDagouPhone = null;
    target.tvEmergent = null;
    target.tvBanggouName = null;
    target.tvBanggouPhone = null;
    target.tvInstallTime = null;
    target.tvSerieProfile = null;
    target.tvBeizhu = null;
    target.llShowMore = null;
    target.ivArrow = null;
    target.elvProcut = null;
    target.tvNeedMoney = null;
    target.alreadyMoney = null;
    target.tvWeishouMoney = null;
    target.tvStatusMoney = null;
    target.tvStatusMoney2 = null;
    target.tvStatusMoney3 = null;
    target.tvStatusMoney4 = null;
    target.tvStatusMoney5 = null;
    target.tvStatusMoney6 = null;
    target.tvNeedMoney2 = null;
    target.sv_view = null;
    target.LybottomMoney = null;
    target.tvReceipt = null;
    target.btn_status = null;
    target.tvPsReseon = null;

    // Listeners are removed from every kept click view, including the two without activity fields,
    // so no click reaches the unbound activity.
    tvPhoneNumberView.setOnClickListener(null);
    tvPhoneNumberView = null;
    tvReceiptView.setOnClickListener(null);
    tvReceiptView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding's cleanup runs last, after this screen's fields and listeners are gone.
    super.unbind();
  }
}
