/*
 * Binds the views of the add-a-receipt screen into the fields of Crm4AddAReceiptActivity and
 * routes seven clickable rows and buttons to its single OnViewClick handler. The constructor looks
 * up each view by resource id under a root view, casts it to the field's declared type and stores
 * it on the activity. It keeps the clickable views in its own fields so unbind can detach their
 * listeners later. unbind reverses the work: it nulls every bound field, removes each listener and
 * then lets BaseActivity_ViewBinding clear its own part. Construction must come first, and unbind
 * may run only once per instance.
 */
package velmerex.crm4.collection.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import velmerex.crm3.widget.AddFileView;
import velmerex.crm3.widget.AddPhotosView;
import velmerex.crm4.widget.HRecyclerView;

/***
 * 添加一笔收款
 */
public class Crm4AddAReceiptActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private Crm4AddAReceiptActivity target;

  /**
   * Views that carry a click listener, kept so unbind can remove each one; the receipt type and
   * receipt people rows are held only here because the activity has no field for them.
   */
  private View ivBackView;
  private View rlReceiptSourceView;
  private View rlSelordersView;
  private View rlSelectOtherAcountView;
  private View btnfSubmitAReceiptView;
  private View rlReceiptTypeView;
  private View rlReceiptPeopleView;

  @UiThread
  public Crm4AddAReceiptActivity_ViewBinding(Crm4AddAReceiptActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be inside the activity's
    // inflated content; a missing id makes findRequiredView throw rather than leave a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4AddAReceiptActivity_ViewBinding(final Crm4AddAReceiptActivity target, View source) {
    // The base binding is set up before this class adds its own lookups, and its unbind is
    // likewise called last.
    super(target, source);

    this.target = target;

    View view;
    // Each clickable view is found as a plain View and then cast to the field type; the quoted
    // text only names the field and method in the exception message if the id is absent or the
    // type differs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageButton.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // post runs on the main thread, so a fast double tap reaches OnViewClick once; every clickable
    // view here forwards to that same method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The title and right-hand title fields come from ids bt_title and bt_title_right, not from
    // ids matching the field names.
    target.tvf_title = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'tvf_title'", TextView.class);
    target.tvf_right = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'tvf_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_receipt_source, "field 'rl_receipt_source' and method 'OnViewClick'");
    target.rl_receipt_source = Utils.castView(view, R.id.rl_receipt_source, "field 'rl_receipt_source'", RelativeLayout.class);
    rlReceiptSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tv_receipt_source = Utils.findRequiredViewAsType(source, R.id.tv_receipt_source, "field 'tv_receipt_source'", TextView.class);
    target.iv_next_source = Utils.findRequiredViewAsType(source, R.id.iv_next_source, "field 'iv_next_source'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_selorders, "field 'rl_selorders' and method 'OnViewClick'");
    target.rl_selorders = Utils.castView(view, R.id.rl_selorders, "field 'rl_selorders'", RelativeLayout.class);
    rlSelordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tvf_order = Utils.findRequiredViewAsType(source, R.id.tvf_order, "field 'tvf_order'", TextView.class);
    target.iv_next_receipt = Utils.findRequiredViewAsType(source, R.id.iv_next_receipt, "field 'iv_next_receipt'", ImageView.class);
    target.tvf_receivables = Utils.findRequiredViewAsType(source, R.id.tvf_receivables, "field 'tvf_receivables'", TextView.class);
    target.ll_duein = Utils.findRequiredViewAsType(source, R.id.ll_duein, "field 'll_duein'", LinearLayout.class);
    target.tvf_duein = Utils.findRequiredViewAsType(source, R.id.tvf_duein, "field 'tvf_duein'", TextView.class);
    // etf_receipt must be an ExpandEditText and rvf_others an HRecyclerView;
    // findRequiredViewAsType throws if the layout declares another class for these ids.
    target.etf_receipt = Utils.findRequiredViewAsType(source, R.id.etf_receipt, "field 'etf_receipt'", ExpandEditText.class);
    target.rvf_paytype = Utils.findRequiredViewAsType(source, R.id.rvf_paytype, "field 'rvf_paytype'", RecyclerView.class);
    target.rvf_others = Utils.findRequiredViewAsType(source, R.id.rvf_others, "field 'rvf_others'", HRecyclerView.class);
    target.ll_if_input = Utils.findRequiredViewAsType(source, R.id.ll_if_input, "field 'll_if_input'", LinearLayout.class);
    target.tv_other_itemdesc = Utils.findRequiredViewAsType(source, R.id.tv_other_itemdesc, "field 'tv_other_itemdesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_other_acount, "field 'rl_select_other_acount' and method 'OnViewClick'");
    target.rl_select_other_acount = Utils.castView(view, R.id.rl_select_other_acount, "field 'rl_select_other_acount'", RelativeLayout.class);
    rlSelectOtherAcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tv_select_acount = Utils.findRequiredViewAsType(source, R.id.tv_select_acount, "field 'tv_select_acount'", TextView.class);
    target.et_input_acount = Utils.findRequiredViewAsType(source, R.id.et_input_acount, "field 'et_input_acount'", EditText.class);
    target.ll_ifReSurcharge = Utils.findRequiredViewAsType(source, R.id.ll_ifReSurcharge, "field 'll_ifReSurcharge'", LinearLayout.class);
    target.sw_ifReSurcharge = Utils.findRequiredViewAsType(source, R.id.sw_ifReSurcharge, "field 'sw_ifReSurcharge'", SwitchButton.class);
    target.tv_money_tpye = Utils.findRequiredViewAsType(source, R.id.tv_money_tpye, "field 'tv_money_tpye'", TextView.class);
    target.et_input_resurcharge = Utils.findRequiredViewAsType(source, R.id.et_input_resurcharge, "field 'et_input_resurcharge'", EditText.class);
    target.tvf_receipt_amt = Utils.findRequiredViewAsType(source, R.id.tvf_receipt_amt, "field 'tvf_receipt_amt'", TextView.class);
    target.tv_receipt_type = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tv_receipt_type'", TextView.class);
    target.tv_receipt_people = Utils.findRequiredViewAsType(source, R.id.tv_receipt_people, "field 'tv_receipt_people'", TextView.class);
    target.etf_remark = Utils.findRequiredViewAsType(source, R.id.etf_remark, "field 'etf_remark'", EditText.class);
    target.tv_imgs_count = Utils.findRequiredViewAsType(source, R.id.tv_imgs_count, "field 'tv_imgs_count'", TextView.class);
    target.viewAddphotos = Utils.findRequiredViewAsType(source, R.id.view_addphotos, "field 'viewAddphotos'", AddPhotosView.class);
    target.viewAddfiles = Utils.findRequiredViewAsType(source, R.id.view_addfiles, "field 'viewAddfiles'", AddFileView.class);
    view = Utils.findRequiredView(source, R.id.tv_btnf_submit_a_receipt, "field 'btnf_submit_a_receipt' and method 'OnViewClick'");
    // The submit field reads from id tv_btnf_submit_a_receipt, whose name differs from the
    // field's.
    target.btnf_submit_a_receipt = Utils.castView(view, R.id.tv_btnf_submit_a_receipt, "field 'btnf_submit_a_receipt'", TextView.class);
    btnfSubmitAReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The receipt type and receipt people rows are bound only for clicks, since nothing on the
    // activity receives them, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_receipt_type, "method 'OnViewClick'");
    rlReceiptTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receipt_people, "method 'OnViewClick'");
    rlReceiptPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4AddAReceiptActivity target = this.target;
    // The target is copied to a local and the field nulled before any clearing, so a second call
    // hits this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer points at its view hierarchy;
    // after this the activity must not use these fields.
    target.iv_back = null;
    target.tvf_title = null;
    target.tvf_right = null;
    target.rl_receipt_source = null;
    target.tv_receipt_source = null;
    target.iv_next_source = null;
    target.rl_selorders = null;
    target.tvf_order = null;
    target.iv_next_receipt = null;
    target.tvf_receivables = null;
    target.ll_duein = null;
    target.tvf_duein = null;
    target.etf_receipt = null;
    target.rvf_paytype = null;
    target.rvf_others = null;
    target.ll_if_input = null;
    target.tv_other_itemdesc = null;
    target.rl_select_other_acount = null;
    target.tv_select_acount = null;
    target.et_input_acount = null;
    target.ll_ifReSurcharge = null;
    target.sw_ifReSurcharge = null;
    target.tv_money_tpye = null;
    target.et_input_resurcharge = null;
    target.tvf_receipt_amt = null;
    target.tv_receipt_type = null;
    target.tv_receipt_people = null;
    target.etf_remark = null;
    target.tv_imgs_count = null;
    target.viewAddphotos = null;
    target.viewAddfiles = null;
    target.btnf_submit_a_receipt = null;

    // Listeners are removed because each anonymous listener holds the activity; clearing them
    // breaks the path from the views back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlReceiptSourceView.setOnClickListener(null);
    rlReceiptSourceView = null;
    rlSelordersView.setOnClickListener(null);
    rlSelordersView = null;
    rlSelectOtherAcountView.setOnClickListener(null);
    rlSelectOtherAcountView = null;
    btnfSubmitAReceiptView.setOnClickListener(null);
    btnfSubmitAReceiptView = null;
    rlReceiptTypeView.setOnClickListener(null);
    rlReceiptTypeView = null;
    rlReceiptPeopleView.setOnClickListener(null);
    rlReceiptPeopleView = null;

    // Base fields are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
