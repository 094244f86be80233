/*
 * Binds the views of ConfirmOrderActivity's layout to the activity's fields and sends clicks on
 * many of them to the activity's OnViewClick method, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The two-argument constructor does all the work after the base binding
 * has run, and the one-argument form supplies the window's decor view as the search root. Views
 * that get a listener are also kept in private fields so that unbind can detach them later. unbind
 * clears the bound fields, removes those listeners and then hands over to the base class, and it
 * may be called only once.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.tools.ExpandEditText;

/**
 * Extends the base binding, so the superclass binds the activity's inherited fields and this class
 * adds only ConfirmOrderActivity's own fields and click handlers.
 */
public class ConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields were filled in; unbind clears it, and a null value here means the
   * binding has already been released.
   */
  private ConfirmOrderActivity target;

  /**
   * Each of these view fields keeps one view that received a click listener in the constructor,
   * only so that unbind can remove that listener; views that are merely looked up get no such
   * field.
   */
  private View view2131755203;

  private View view2131755231;

  private View view2131755205;

  private View view2131755207;

  private View view2131755238;

  private View view2131755236;

  private View view2131755235;

  private View view2131755234;

  private View view2131755240;

  private View view2131755250;

  private View view2131755245;

  private View view2131755267;

  private View view2131755252;

  private View view2131755255;

  private View view2131755254;

  private View view2131755259;

  private View view2131755260;

  private View view2131755261;

  private View view2131755216;

  private View view2131755218;

  /**
   * Searches the whole window by using its decor view as the root, so the activity's content view
   * must already be set or the required lookups below fail.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup against source on the UI thread; an id missing from the layout, or a view
   * whose class does not match the cast, makes the Utils call throw and leaves the binding half
   * built.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    // Base bindings run first, so fields declared in the base activity are set before the ones
    // below.
    super(target, source);

    // Kept for unbind, which uses it both as the object to clear and as the guard against a second
    // call.
    this.target = target;

    // Reused for each clickable view: it holds the view between the untyped lookup, the typed
    // cast, the save into a view field and the listener registration.
    View view;
    target.txt_selectCustom = Utils.findRequiredViewAsType(source, R.id.txt_selectCustom, "field 'txt_selectCustom'", TextView.class);
    target.rv_shangpins = Utils.findRequiredViewAsType(source, R.id.rv_shangpins, "field 'rv_shangpins'", RecyclerView.class);
    // The description string names both the field and OnViewClick, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_submitOrder, "field 'btn_submitOrder' and method 'OnViewClick'");
    target.btn_submitOrder = Utils.castView(view, R.id.btn_submitOrder, "field 'btn_submitOrder'", Button.class);
    // Saved so that unbind can take this listener off again.
    view2131755231 = view;
    // DebouncingOnClickListener lets only the first of several rapid clicks through until its
    // posted reset runs, so a fast double tap on submit reaches OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same method, so OnViewClick can only
        // tell the sources apart through the clicked view p0.
        target.OnViewClick(p0);
      }
    });
    // Both switches are the com.suke.widget SwitchButton, and the cast fails if the layout
    // declares a different class for these ids.
    target.sw_isfapiao_drawing = Utils.findRequiredViewAsType(source, R.id.sw_isfapiao_drawing, "field 'sw_isfapiao_drawing'", SwitchButton.class);
    target.sw_isshui_drawing = Utils.findRequiredViewAsType(source, R.id.sw_isshui_drawing, "field 'sw_isshui_drawing'", SwitchButton.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.rv_peitaos = Utils.findRequiredViewAsType(source, R.id.rv_peitaos, "field 'rv_peitaos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlf_suibie, "field 'rlf_suibie' and method 'OnViewClick'");
    target.rlf_suibie = Utils.castView(view, R.id.rlf_suibie, "field 'rlf_suibie'", RelativeLayout.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Field and id names differ here: tvf_shuibie is bound to R.id.txt_selected, so renaming
    // either side means changing the layout and the activity together.
    target.tvf_shuibie = Utils.findRequiredViewAsType(source, R.id.txt_selected, "field 'tvf_shuibie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rl_select' and method 'OnViewClick'");
    target.rl_select = Utils.castView(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    view2131755205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected, "field 'rl_selected' and method 'OnViewClick'");
    target.rl_selected = Utils.castView(view, R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
    view2131755207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.txt_customer = Utils.findRequiredViewAsType(source, R.id.txt_customer, "field 'txt_customer'", TextView.class);
    target.txt_customerphone = Utils.findRequiredViewAsType(source, R.id.txt_customerphone, "field 'txt_customerphone'", TextView.class);
    target.ivPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'", ImageView.class);
    target.tvNoMobile = Utils.findRequiredViewAsType(source, R.id.tv_no_mobile, "field 'tvNoMobile'", TextView.class);
    target.txt_customeradress = Utils.findRequiredViewAsType(source, R.id.txt_customeradress, "field 'txt_customeradress'", TextView.class);
    target.edt_fifaddtax = Utils.findRequiredViewAsType(source, R.id.edt_fifaddtax, "field 'edt_fifaddtax'", EditText.class);
    // edt_ffare is bound as the project's ExpandEditText rather than a plain EditText, so the
    // layout must use that class for this id.
    target.edt_ffare = Utils.findRequiredViewAsType(source, R.id.edt_ffare, "field 'edt_ffare'", ExpandEditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    target.txt_gongNum = Utils.findRequiredViewAsType(source, R.id.txt_gongNum, "field 'txt_gongNum'", TextView.class);
    target.txt_gongPrices = Utils.findRequiredViewAsType(source, R.id.txt_gongPrices, "field 'txt_gongPrices'", TextView.class);
    // These disable and activation views are stored as plain View with no cast, so any view class
    // in the layout is accepted, and their clicks still go to OnViewClick.
    view = Utils.findRequiredView(source, R.id.view_disable_shuibie, "field 'view_disable_shuibie' and method 'OnViewClick'");
    target.view_disable_shuibie = view;
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_disable_shuijin, "field 'view_disable_shuijin' and method 'OnViewClick'");
    target.view_disable_shuijin = view;
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_disable_isshuijin, "field 'view_disable_isshuijin' and method 'OnViewClick'");
    target.view_disable_isshuijin = view;
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_isshui_activt, "field 'view_isshui_activt' and method 'OnViewClick'");
    target.view_isshui_activt = view;
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llfItem_shuibie = Utils.findRequiredViewAsType(source, R.id.llfItem_shuibie, "field 'llfItem_shuibie'", LinearLayout.class);
    target.llfItem_shifoujiashoushuijin = Utils.findRequiredViewAsType(source, R.id.llfItem_shifoujiashoushuijin, "field 'llfItem_shifoujiashoushuijin'", LinearLayout.class);
    target.llfItem_shuijin = Utils.findRequiredViewAsType(source, R.id.llfItem_shuijin, "field 'llfItem_shuijin'", LinearLayout.class);
    // A TextView takes clicks here, so tapping the date text reaches OnViewClick just as a button
    // would.
    view = Utils.findRequiredView(source, R.id.txt_shouDate, "field 'txt_shouDate' and method 'OnViewClick'");
    target.txt_shouDate = Utils.castView(view, R.id.txt_shouDate, "field 'txt_shouDate'", TextView.class);
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The field is llordertype while the id is ll_ordertype; the names differ by the underscore.
    view = Utils.findRequiredView(source, R.id.ll_ordertype, "field 'llordertype' and method 'OnViewClick'");
    target.llordertype = Utils.castView(view, R.id.ll_ordertype, "field 'llordertype'", LinearLayout.class);
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // tv_ordertype reads R.id.txt_ordertype, another field whose name does not match its id.
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.txt_ordertype, "field 'tv_ordertype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disscount, "field 'tv_disscount' and method 'OnViewClick'");
    target.tv_disscount = Utils.castView(view, R.id.tv_disscount, "field 'tv_disscount'", TextView.class);
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llf_suitno = Utils.findRequiredViewAsType(source, R.id.llf_suitno, "field 'llf_suitno'", LinearLayout.class);
    target.txtTitle_ZuoY = Utils.findRequiredViewAsType(source, R.id.txtTitle_ZuoY, "field 'txtTitle_ZuoY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llf_discout, "field 'llf_discout' and method 'OnViewClick'");
    target.llf_discout = Utils.castView(view, R.id.llf_discout, "field 'llf_discout'", LinearLayout.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llf_totalprice, "field 'llf_totalprice' and method 'OnViewClick'");
    target.llf_totalprice = Utils.castView(view, R.id.llf_totalprice, "field 'llf_totalprice'", LinearLayout.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.ll_marketplace_code = Utils.findRequiredViewAsType(source, R.id.ll_marketplace_code, "field 'll_marketplace_code'", LinearLayout.class);
    target.edt_marketplace_code = Utils.findRequiredViewAsType(source, R.id.edt_marketplace_code, "field 'edt_marketplace_code'", EditText.class);
    // rl_terminal_project is clickable, while tv_terminal_project and tv_terminal_type, bound at
    // the end, are only looked up.
    view = Utils.findRequiredView(source, R.id.rl_terminal_project, "field 'rl_terminal_project' and method 'OnViewClick'");
    target.rl_terminal_project = Utils.castView(view, R.id.rl_terminal_project, "field 'rl_terminal_project'", RelativeLayout.class);
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btn_gift' and method 'OnViewClick'");
    target.btn_gift = Utils.castView(view, R.id.btn_gift, "field 'btn_gift'", Button.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // ll_gift is only looked up and never given a listener, so it has no view field and unbind
    // merely nulls it.
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_giftconfirm, "field 'btn_giftconfirm' and method 'OnViewClick'");
    target.btn_giftconfirm = Utils.castView(view, R.id.btn_giftconfirm, "field 'btn_giftconfirm'", Button.class);
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_giftdiss, "field 'btn_giftdiss' and method 'OnViewClick'");
    target.btn_giftdiss = Utils.castView(view, R.id.btn_giftdiss, "field 'btn_giftdiss'", Button.class);
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modification, "field 'tv_modification' and method 'OnViewClick'");
    target.tv_modification = Utils.castView(view, R.id.tv_modification, "field 'tv_modification'", TextView.class);
    view2131755261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tv_bamt = Utils.findRequiredViewAsType(source, R.id.tv_bamt, "field 'tv_bamt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'OnViewClick'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    view2131755216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopguide, "field 'll_shopguide' and method 'OnViewClick'");
    target.ll_shopguide = Utils.castView(view, R.id.ll_shopguide, "field 'll_shopguide'", LinearLayout.class);
    view2131755218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.txt_shop_select = Utils.findRequiredViewAsType(source, R.id.txt_shop_select, "field 'txt_shop_select'", TextView.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.txt_guide_select = Utils.findRequiredViewAsType(source, R.id.txt_guide_select, "field 'txt_guide_select'", TextView.class);
    target.ll_terminal = Utils.findRequiredViewAsType(source, R.id.ll_terminal, "field 'll_terminal'", LinearLayout.class);
    target.tv_terminal_project = Utils.findRequiredViewAsType(source, R.id.tv_terminal_project, "field 'tv_terminal_project'", TextView.class);
    target.tv_terminal_type = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tv_terminal_type'", TextView.class);
  }

  /**
   * Releases the binding once: a second call throws IllegalStateException because the first call
   * set target to null.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling each bound field stops the activity from holding views from this layout after
    // unbind.
    target.txt_selectCustom = null;
    target.rv_shangpins = null;
    target.btn_submitOrder = null;
    target.sw_isfapiao_drawing = null;
    target.sw_isshui_drawing = null;
    target.txt_total = null;
    target.tv_totalprice = null;
    target.rv_peitaos = null;
    target.rlf_suibie = null;
    target.tvf_shuibie = null;
    target.rl_select = null;
    target.rl_selected = null;
    target.txt_customer = null;
    target.txt_customerphone = null;
    target.ivPhoneIcon = null;
    target.tvNoMobile = null;
    target.txt_customeradress = null;
    target.edt_fifaddtax = null;
    target.edt_ffare = null;
    target.edt_remark = null;
    target.txt_gongNum = null;
    target.txt_gongPrices = null;
    target.view_disable_shuibie = null;
    target.view_disable_shuijin = null;
    target.view_disable_isshuijin = null;
    target.view_isshui_activt = null;
    target.llfItem_shuibie = null;
    target.llfItem_shifoujiashoushuijin = null;
    target.llfItem_shuijin = null;
    target.txt_shouDate = null;
    target.llordertype = null;
    target.tv_ordertype = null;
    target.tv_disscount = null;
    target.llf_suitno = null;
    target.txtTitle_ZuoY = null;
    target.llf_discout = null;
    target.llf_totalprice = null;
    target.ll_marketplace_code = null;
    target.edt_marketplace_code = null;
    target.rl_terminal_project = null;
    target.btn_gift = null;
    target.ll_gift = null;
    target.btn_giftconfirm = null;
    target.btn_giftdiss = null;
    target.tv_modification = null;
    target.tv_bamt = null;
    target.ll_shop = null;
    target.ll_shopguide = null;
    target.txt_shop_select = null;
    target.img_shop = null;
    target.txt_guide_select = null;
    target.ll_terminal = null;
    target.tv_terminal_project = null;
    target.tv_terminal_type = null;

    // The anonymous listeners capture the final target, so removing them from each saved view
    // breaks the path from the views back to the activity; each view field is then nulled.
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
    view2131755261.setOnClickListener(null);
    view2131755261 = null;
    view2131755216.setOnClickListener(null);
    view2131755216 = null;
    view2131755218.setOnClickListener(null);
    view2131755218 = null;

    // The base class releases its own bindings last, after this class's fields and listeners are
    // gone.
    super.unbind();
  }
}
