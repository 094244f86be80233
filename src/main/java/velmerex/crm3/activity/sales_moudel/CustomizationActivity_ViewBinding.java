/*
 * Connects CustomizationActivity's fields to views found by id under a root view, and routes
 * clicks from six views to target.OnViewClick. Each lookup fails with a message naming the field
 * when the view is missing or has the wrong type. Every clicked view is kept in its own field so
 * that unbind can remove its listener after clearing the target's fields. img_jia and img_jian are
 * wired for clicks but are not stored on the target.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

/**
 * Binds CustomizationActivity's goods card, property list, price figures and cart buttons; the
 * buttons call OnViewClick.
 */
public class CustomizationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind throws instead of running twice.
   */
  private CustomizationActivity target;

  /**
   * The six view fields hold the clickable views (img_jia, img_jian, btn_jisuanjiage,
   * btn_jiarugouwuche, fab and txt_count) only so unbind can detach their listeners.
   */
  private View view7f0d031b;

  private View view7f0d031c;

  private View view7f0d0317;

  private View view7f0d02b2;

  private View view7f0d031a;

  private View view7f0d0320;

  @UiThread
  public CustomizationActivity_ViewBinding(CustomizationActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizationActivity_ViewBinding(final CustomizationActivity target, View source) {
    // The base class binds its own fields before this class binds the rest.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and its
    // message names the field.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_specific = Utils.findRequiredViewAsType(source, R.id.txt_specific, "field 'txt_specific'", TextView.class);
    target.txt_goodscode = Utils.findRequiredViewAsType(source, R.id.txt_goodscode, "field 'txt_goodscode'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
    target.img_spimg = Utils.findRequiredViewAsType(source, R.id.img_spimg, "field 'img_spimg'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.v4_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.lvf_propmst = Utils.findRequiredViewAsType(source, R.id.lvf_propmst, "field 'lvf_propmst'", RecyclerView.class);
    target.txt_danjia = Utils.findRequiredViewAsType(source, R.id.txt_danjia, "field 'txt_danjia'", TextView.class);
    // txt_count is both a field and a click target, so it is found first and then cast and
    // type-checked separately.
    view = Utils.findRequiredView(source, R.id.txt_count, "field 'txt_count' and method 'OnViewClick'");
    target.txt_count = Utils.castView(view, R.id.txt_count, "field 'txt_count'", TextView.class);
    view7f0d0320 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap runs OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and OnViewClick tells the buttons apart by its id.
        target.OnViewClick(p0);
      }
    });
    target.txt_heji = Utils.findRequiredViewAsType(source, R.id.txt_heji, "field 'txt_heji'", TextView.class);
    target.txt_shopcarNum = Utils.findRequiredViewAsType(source, R.id.txt_shopcarNum, "field 'txt_shopcarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jisuanjiage, "field 'btn_jisuanjiage' and method 'OnViewClick'");
    target.btn_jisuanjiage = Utils.castView(view, R.id.btn_jisuanjiage, "field 'btn_jisuanjiage'", Button.class);
    view7f0d0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiarugouwuche, "field 'btn_jiarugouwuche' and method 'OnViewClick'");
    target.btn_jiarugouwuche = Utils.castView(view, R.id.btn_jiarugouwuche, "field 'btn_jiarugouwuche'", Button.class);
    view7f0d02b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.emptyViewProp = Utils.findRequiredViewAsType(source, R.id.emptyViewProp, "field 'emptyViewProp'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnViewClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", DraggableFloatingButton.class);
    view7f0d031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    // No target field here; the description names only the method because the view is used just
    // for clicks.
    view = Utils.findRequiredView(source, R.id.img_jia, "method 'OnViewClick'");
    view7f0d031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jian, "method 'OnViewClick'");
    view7f0d031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.txt_title = null;
    target.txt_specific = null;
    target.txt_goodscode = null;
    target.txt_price = null;
    target.txt_remark = null;
    target.img_spimg = null;
    target.drawerLayout = null;
    target.lvf_propmst = null;
    target.txt_danjia = null;
    target.txt_count = null;
    target.txt_heji = null;
    target.txt_shopcarNum = null;
    target.btn_jisuanjiage = null;
    target.btn_jiarugouwuche = null;
    target.emptyViewProp = null;
    target.fab = null;
    target.ll_remark = null;

    // Removing each listener drops the anonymous classes' reference to the target, so views that
    // outlive the activity do not keep it reachable.
    view7f0d031b.setOnClickListener(null);
    view7f0d031b = null;
    view7f0d031c.setOnClickListener(null);
    view7f0d031c = null;
    view7f0d0317.setOnClickListener(null);
    view7f0d0317 = null;
    view7f0d02b2.setOnClickListener(null);
    view7f0d02b2 = null;
    view7f0d031a.setOnClickListener(null);
    view7f0d031a = null;
    view7f0d0320.setOnClickListener(null);
    view7f0d0320 = null;

    // The base class unbinds its own fields last.
    super.unbind();
  }
}
