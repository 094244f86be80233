/*
 * Butterknife binder for SuiteCustomActivity. The constructor looks up each required view in the
 * root (the decor view by default) and assigns it to the activity field of the same role. Several
 * field names differ from their layout ids, for example img_spimg from img_spimg_suite and
 * rvf_suiteitems from rvfGoodsList. Seven views route clicks to the single method OnViewClick
 * through DebouncingOnClickListener. unbind reverses all of this in one pass, and it must not run
 * twice.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

/**
 * The fields fall into three groups: field-only views, views that are both fields and click
 * targets, and click-only views.
 */
public class SuiteCustomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuiteCustomActivity target;

  /**
   * Each view* field keeps a clicked view so unbind can detach its listener. Only one of these
   * seven is bound to no field.
   */
  private View viewTxtCount;

  private View viewBtnJisuanjiage;

  private View viewBtnJiarugouwuche;

  private View viewFab;

  private View viewRlShowsuiteprops;

  private View viewImgJian;

  private View viewImgJia;

  @UiThread
  public SuiteCustomActivity_ViewBinding(SuiteCustomActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuiteCustomActivity_ViewBinding(final SuiteCustomActivity target, View source) {
    // The base binder handles the shared header views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text only names the field in that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.v4_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    // Field names and ids differ here and below. Renaming either side means editing this mapping.
    target.img_spimg = Utils.findRequiredViewAsType(source, R.id.img_spimg_suite, "field 'img_spimg'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title_suite, "field 'txt_title'", TextView.class);
    target.txt_goodscode = Utils.findRequiredViewAsType(source, R.id.txt_goodscode_suite, "field 'txt_goodscode'", TextView.class);
    target.txt_fcusup_suite = Utils.findRequiredViewAsType(source, R.id.txt_fcusup_suite, "field 'txt_fcusup_suite'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price_suite, "field 'txt_price'", TextView.class);
    target.txt_danjia = Utils.findRequiredViewAsType(source, R.id.txt_danjia, "field 'txt_danjia'", TextView.class);
    View view;
    // txt_count is both a field and a click target, so it needs both a cast and a listener.
    view = Utils.findRequiredView(source, R.id.txt_count, "field 'txt_count' and method 'OnViewClick'");
    target.txt_count = Utils.castView(view, R.id.txt_count, "field 'txt_count'", TextView.class);
    viewTxtCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.txt_heji = Utils.findRequiredViewAsType(source, R.id.txt_heji, "field 'txt_heji'", TextView.class);
    // Each clickable view gets its own listener instance. All of them call OnViewClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_jisuanjiage, "field 'btn_jisuanjiage' and method 'OnViewClick'");
    target.btn_jisuanjiage = Utils.castView(view, R.id.btn_jisuanjiage, "field 'btn_jisuanjiage'", Button.class);
    viewBtnJisuanjiage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiarugouwuche, "field 'btn_jiarugouwuche' and method 'OnViewClick'");
    target.btn_jiarugouwuche = Utils.castView(view, R.id.btn_jiarugouwuche, "field 'btn_jiarugouwuche'", Button.class);
    viewBtnJiarugouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.txt_shopcarNum = Utils.findRequiredViewAsType(source, R.id.txt_shopcarNum, "field 'txt_shopcarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnViewClick'");
    // The floating button must be a DraggableFloatingButton in the layout, otherwise the cast
    // fails when binding.
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", DraggableFloatingButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.txt_stylename = Utils.findRequiredViewAsType(source, R.id.txt_stylename_suite, "field 'txt_stylename'", TextView.class);
    // The whole RelativeLayout row is the click target, not only its image.
    view = Utils.findRequiredView(source, R.id.rl_showsuiteprops, "field 'rl_showsuiteprops' and method 'OnViewClick'");
    target.rl_showsuiteprops = Utils.castView(view, R.id.rl_showsuiteprops, "field 'rl_showsuiteprops'", RelativeLayout.class);
    viewRlShowsuiteprops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.imgf_showsuiteprop = Utils.findRequiredViewAsType(source, R.id.imgf_showsuiteprop, "field 'imgf_showsuiteprop'", ImageView.class);
    target.rvf_propmst = Utils.findRequiredViewAsType(source, R.id.rvf_propmst_suite, "field 'rvf_propmst'", RecyclerView.class);
    // The field name and the id differ here: rvf_suiteitems is bound from rvfGoodsList.
    target.rvf_suiteitems = Utils.findRequiredViewAsType(source, R.id.rvfGoodsList, "field 'rvf_suiteitems'", RecyclerView.class);
    // img_jian and img_jia have no fields; they exist here only to send clicks to OnViewClick.
    view = Utils.findRequiredView(source, R.id.img_jian, "method 'OnViewClick'");
    viewImgJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jia, "method 'OnViewClick'");
    viewImgJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuiteCustomActivity target = this.target;
    // A null target means unbind already ran, so a repeated unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops references so the views can be released with the activity.
    target.drawerLayout = null;
    target.img_spimg = null;
    target.txt_title = null;
    target.txt_goodscode = null;
    target.txt_fcusup_suite = null;
    target.txt_price = null;
    target.txt_danjia = null;
    target.txt_count = null;
    target.txt_heji = null;
    target.btn_jisuanjiage = null;
    target.btn_jiarugouwuche = null;
    target.txt_shopcarNum = null;
    target.fab = null;
    target.txt_stylename = null;
    target.rl_showsuiteprops = null;
    target.imgf_showsuiteprop = null;
    target.rvf_propmst = null;
    target.rvf_suiteitems = null;

    // Listeners are detached in the same order they were attached. The views then no longer call
    // into the activity.
    viewTxtCount.setOnClickListener(null);
    viewTxtCount = null;
    viewBtnJisuanjiage.setOnClickListener(null);
    viewBtnJisuanjiage = null;
    viewBtnJiarugouwuche.setOnClickListener(null);
    viewBtnJiarugouwuche = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewRlShowsuiteprops.setOnClickListener(null);
    viewRlShowsuiteprops = null;
    viewImgJian.setOnClickListener(null);
    viewImgJian = null;
    viewImgJia.setOnClickListener(null);
    viewImgJia = null;

    // The base binder is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
