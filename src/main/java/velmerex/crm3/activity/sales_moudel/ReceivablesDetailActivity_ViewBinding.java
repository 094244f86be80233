/*
 * Binds `ReceivablesDetailActivity` to views found under a source root. It fills 38 activity
 * fields and attaches debounced click listeners to 14 views. All 14 listeners call the single
 * `OnViewClick`, which receives the clicked view and must branch on its id. Thirteen of those
 * clickable views are also stored in activity fields. `bt_title_right` only gets a listener. The
 * constructor must run before the activity touches any bound field. `unbind` undoes everything in
 * one pass: it clears all 38 fields, detaches the 14 listeners and then defers to the base
 * binding. A second call is rejected.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ReceivablesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until `unbind`. Null means the bindings are already cleared.
   */
  private ReceivablesDetailActivity target;

  /**
   * Each of these view fields keeps one clickable view alive so `unbind` can detach its listener.
   * The names are used as they stand.
   */
  private View view2131234626;

  private View view2131234631;

  private View view2131230923;

  private View view2131230922;

  private View view2131230886;

  private View view2131230938;

  private View view2131230900;

  private View view2131230932;

  private View view2131234677;

  private View view2131231480;

  private View view2131230902;

  private View view2131230890;

  private View view2131230917;

  /**
   * Holds the title-right view, which has no activity field, so this is the only reference
   * `unbind` can use for it.
   */
  private View view2131230869;

  @UiThread
  public ReceivablesDetailActivity_ViewBinding(ReceivablesDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivablesDetailActivity_ViewBinding(final ReceivablesDetailActivity target,
      View source) {
    // The base binding runs first on the same root, before this class fills its own fields.
    super(target, source);

    this.target = target;

    // Shared local for views that are both stored and clicked. It is found once with
    // `findRequiredView`, then narrowed by `castView`, so the same object fills the field and
    // receives the listener.
    View view;
    target.txt_orderno = Utils.findRequiredViewAsType(source, R.id.txt_orderno, "field 'txt_orderno'", TextView.class);
    target.txt_orderstate = Utils.findRequiredViewAsType(source, R.id.txt_orderstate, "field 'txt_orderstate'", TextView.class);
    // The description names both the field and the method, so a missing-view error points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.txt_customer, "field 'txt_customer' and method 'OnViewClick'");
    target.txt_customer = Utils.castView(view, R.id.txt_customer, "field 'txt_customer'", TextView.class);
    view2131234626 = view;
    // Debouncing keeps a rapid double tap from running `OnViewClick` twice, for example opening
    // two dialers from the phone number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_customerphone, "field 'txt_customerphone' and method 'OnViewClick'");
    target.txt_customerphone = Utils.castView(view, R.id.txt_customerphone, "field 'txt_customerphone'", TextView.class);
    view2131234631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Display-only views need no listener, so a single typed lookup both finds and casts them.
    target.txt_customeradress = Utils.findRequiredViewAsType(source, R.id.txt_customeradress, "field 'txt_customeradress'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.tv_allamt_b = Utils.findRequiredViewAsType(source, R.id.tv_allamt_b, "field 'tv_allamt_b'", TextView.class);
    target.tv_discount_whole = Utils.findRequiredViewAsType(source, R.id.tv_discount_whole, "field 'tv_discount_whole'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_hintbarinfo = Utils.findRequiredViewAsType(source, R.id.txt_hintbarinfo, "field 'txt_hintbarinfo'", TextView.class);
    // The action buttons below follow the same three steps: find, cast to `Button`, then keep the
    // view and attach the shared handler.
    view = Utils.findRequiredView(source, R.id.btn_quxiaodingdan, "field 'btn_quxiaodingdan' and method 'OnViewClick'");
    target.btn_quxiaodingdan = Utils.castView(view, R.id.btn_quxiaodingdan, "field 'btn_quxiaodingdan'", Button.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qushoukuan, "field 'btn_qushoukuan' and method 'OnViewClick'");
    target.btn_qushoukuan = Utils.castView(view, R.id.btn_qushoukuan, "field 'btn_qushoukuan'", Button.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btn_approve' and method 'OnViewClick'");
    target.btn_approve = Utils.castView(view, R.id.btn_approve, "field 'btn_approve'", Button.class);
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_turn_askgoods, "field 'btn_turn_askgoods' and method 'OnViewClick'");
    target.btn_turn_askgoods = Utils.castView(view, R.id.btn_turn_askgoods, "field 'btn_turn_askgoods'", Button.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dingdangenzong, "field 'btn_dingdangenzong' and method 'OnViewClick'");
    target.btn_dingdangenzong = Utils.castView(view, R.id.btn_dingdangenzong, "field 'btn_dingdangenzong'", Button.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shouhouxiangqing, "field 'btn_shouhouxiangqing' and method 'OnViewClick'");
    target.btn_shouhouxiangqing = Utils.castView(view, R.id.btn_shouhouxiangqing, "field 'btn_shouhouxiangqing'", Button.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // These containers and lists are bound without click handling. The activity fills or toggles
    // them itself.
    target.llf_suitno = Utils.findRequiredViewAsType(source, R.id.llf_suitno, "field 'llf_suitno'", LinearLayout.class);
    target.rv_orderDetail = Utils.findRequiredViewAsType(source, R.id.rv_orderDetail, "field 'rv_orderDetail'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.txt_lookshoukuan, "field 'txt_lookshoukuan' and method 'OnViewClick'");
    target.txt_lookshoukuan = Utils.castView(view, R.id.txt_lookshoukuan, "field 'txt_lookshoukuan'", TextView.class);
    view2131234677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The empty view is bound as `QMUIEmptyView`, so the layout must use that widget type under
    // this id or the cast check fails.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    // Fields named `edt_` are bound as `TextView`. Any `TextView` subclass in the layout passes
    // the type check.
    target.edt_ffare = Utils.findRequiredViewAsType(source, R.id.edt_ffare, "field 'edt_ffare'", TextView.class);
    target.txt_selected = Utils.findRequiredViewAsType(source, R.id.txt_selected, "field 'txt_selected'", TextView.class);
    target.edt_fifaddtax = Utils.findRequiredViewAsType(source, R.id.edt_fifaddtax, "field 'edt_fifaddtax'", TextView.class);
    target.rv_peitaos = Utils.findRequiredViewAsType(source, R.id.rv_peitaos, "field 'rv_peitaos'", RecyclerView.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", TextView.class);
    target.txt_yingshouAmt = Utils.findRequiredViewAsType(source, R.id.txt_yingshouAmt, "field 'txt_yingshouAmt'", TextView.class);
    // An image view is also clickable and routes to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.img_huaxiang, "field 'img_huaxiang' and method 'OnViewClick'");
    target.img_huaxiang = Utils.castView(view, R.id.img_huaxiang, "field 'img_huaxiang'", ImageView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.edt_breakAmt = Utils.findRequiredViewAsType(source, R.id.edt_breakAmt, "field 'edt_breakAmt'", TextView.class);
    target.txtTitle_ZuoY = Utils.findRequiredViewAsType(source, R.id.txtTitle_ZuoY, "field 'txtTitle_ZuoY'", TextView.class);
    target.tv_marketplace_code = Utils.findRequiredViewAsType(source, R.id.tv_marketplace_code, "field 'tv_marketplace_code'", TextView.class);
    target.ll_marketplace_code = Utils.findRequiredViewAsType(source, R.id.ll_marketplace_code, "field 'll_marketplace_code'", LinearLayout.class);
    target.ll_shop_guide = Utils.findRequiredViewAsType(source, R.id.ll_shop_guide, "field 'll_shop_guide'", LinearLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_guide_name = Utils.findRequiredViewAsType(source, R.id.tv_guide_name, "field 'tv_guide_name'", TextView.class);
    // The two delivery-note buttons are wired identically. Only the view id lets `OnViewClick`
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_gen_delvnote, "field 'btn_gen_delvnote' and method 'OnViewClick'");
    target.btn_gen_delvnote = Utils.castView(view, R.id.btn_gen_delvnote, "field 'btn_gen_delvnote'", Button.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_delvnote, "field 'btn_check_delvnote' and method 'OnViewClick'");
    target.btn_check_delvnote = Utils.castView(view, R.id.btn_check_delvnote, "field 'btn_check_delvnote'", Button.class);
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btn_print' and method 'OnViewClick'");
    // Unlike the other `btn_` fields, `btn_print` is cast to `TextView`, so the layout may use a
    // plain text view for it.
    target.btn_print = Utils.castView(view, R.id.btn_print, "field 'btn_print'", TextView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Only a listener is attached here. The activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceivablesDetailActivity target = this.target;
    // Reading `target` into a local first lets the check and the clearing happen before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before the fields means a failure partway through still blocks a repeated
    // `unbind`.
    this.target = null;

    // Nulling every field lets the views be collected even if the activity object lives on.
    target.txt_orderno = null;
    target.txt_orderstate = null;
    target.txt_customer = null;
    target.txt_customerphone = null;
    target.txt_customeradress = null;
    target.txt_num = null;
    target.tv_allamt_b = null;
    target.tv_discount_whole = null;
    target.txt_price = null;
    target.txt_hintbarinfo = null;
    target.btn_quxiaodingdan = null;
    target.btn_qushoukuan = null;
    target.btn_approve = null;
    target.btn_turn_askgoods = null;
    target.btn_dingdangenzong = null;
    target.btn_shouhouxiangqing = null;
    target.llf_suitno = null;
    target.rv_orderDetail = null;
    target.scrollView = null;
    target.txt_lookshoukuan = null;
    target.emptyView = null;
    target.edt_ffare = null;
    target.txt_selected = null;
    target.edt_fifaddtax = null;
    target.rv_peitaos = null;
    target.edt_remark = null;
    target.txt_yingshouAmt = null;
    target.img_huaxiang = null;
    target.edt_breakAmt = null;
    target.txtTitle_ZuoY = null;
    target.tv_marketplace_code = null;
    target.ll_marketplace_code = null;
    target.ll_shop_guide = null;
    target.tv_shop_name = null;
    target.tv_guide_name = null;
    target.btn_gen_delvnote = null;
    target.btn_check_delvnote = null;
    target.btn_print = null;

    // Each clickable view loses its listener before its reference is dropped. Reversing this order
    // would throw, since the field would already be null.
    view2131234626.setOnClickListener(null);
    view2131234626 = null;
    view2131234631.setOnClickListener(null);
    view2131234631 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131234677.setOnClickListener(null);
    view2131234677 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;

    // The base class releases its own bindings only after this class has finished.
    super.unbind();
  }
}
