/*
 * Binds GoodsDetailActivity's views using ButterKnife's internal helpers. The constructor looks up
 * each required view by id under a root view and stores it in the matching activity field. Nine
 * views get debouncing click listeners that all forward to the activity's OnViewClick. Those nine
 * views are also kept in private fields here so that unbind can detach them. unbind may run once
 * per binding: it clears the activity's fields and the listeners, then calls the base class's
 * unbind.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ViewPagerForScrollView;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

public class GoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a second
   * unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener. Four of them
   * (shopcar, title-right, wishlist row and add-to-wishlist) have no activity field and exist only
   * here.
   */
  private View btnJiarugouwucheView;
  private View btnTodingzhiView;
  private View imgSpimgView;
  private View imgCollectionView;
  private View fabContinueScanView;
  private View flShopcarView;
  private View btTitleRightView;
  private View rlWishlistView;
  private View btnAddWishlistView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole view tree can be
   * found.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    // The base binding runs first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.tv_null_data = Utils.findRequiredViewAsType(source, R.id.tv_null_data, "field 'tv_null_data'", TextView.class);
    target.rl_detail_view = Utils.findRequiredViewAsType(source, R.id.rl_detail_view, "field 'rl_detail_view'", RelativeLayout.class);
    // For a view that is both a field and a click target, it is fetched once, then cast to the
    // field type, remembered for unbind and given a listener. The description names both uses, so
    // a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_jiarugouwuche, "field 'btn_jiarugouwuche' and method 'OnViewClick'");
    target.btn_jiarugouwuche = Utils.castView(view, R.id.btn_jiarugouwuche, "field 'btn_jiarugouwuche'", Button.class);
    btnJiarugouwucheView = view;
    // DebouncingOnClickListener ignores further clicks until the previous click has been released
    // on the main thread, so a quick double tap reaches OnViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this one handler with the clicked view as p0, leaving
        // OnViewClick to tell the views apart.
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_todingzhi, "field 'btn_todingzhi' and method 'OnViewClick'");
    target.btn_todingzhi = Utils.castView(view, R.id.btn_todingzhi, "field 'btn_todingzhi'", Button.class);
    btnTodingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llfTaocan = Utils.findRequiredViewAsType(source, R.id.llfTaocan, "field 'llfTaocan'", LinearLayout.class);
    // vup and vdown are stored as plain View, with no cast to a subclass.
    target.vup = Utils.findRequiredView(source, R.id.vup, "field 'vup'");
    target.vdown = Utils.findRequiredView(source, R.id.vdown, "field 'vdown'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_pinpai = Utils.findRequiredViewAsType(source, R.id.txt_pinpai, "field 'txt_pinpai'", TextView.class);
    target.txt_pinhao = Utils.findRequiredViewAsType(source, R.id.txt_pinhao, "field 'txt_pinhao'", TextView.class);
    target.txt_xilie = Utils.findRequiredViewAsType(source, R.id.txt_xilie, "field 'txt_xilie'", TextView.class);
    target.txt_guige = Utils.findRequiredViewAsType(source, R.id.txt_guige, "field 'txt_guige'", TextView.class);
    target.txt_goodsstyle = Utils.findRequiredViewAsType(source, R.id.txt_goodsstyle, "field 'txt_goodsstyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_spimg, "field 'img_spimg' and method 'OnViewClick'");
    target.img_spimg = Utils.castView(view, R.id.img_spimg, "field 'img_spimg'", ImageView.class);
    imgSpimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.frame_spimg = Utils.findRequiredViewAsType(source, R.id.frame_spimg, "field 'frame_spimg'", FrameLayout.class);
    target.tvf_HuoDong = Utils.findRequiredViewAsType(source, R.id.tvf_HuoDong, "field 'tvf_HuoDong'", TextView.class);
    target.svMiddle = Utils.findRequiredViewAsType(source, R.id.svMiddle, "field 'svMiddle'", NestedScrollView.class);
    target.txt_shopcarNum = Utils.findRequiredViewAsType(source, R.id.txt_shopcarNum, "field 'txt_shopcarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'img_collection' and method 'OnViewClick'");
    target.img_collection = Utils.castView(view, R.id.img_collection, "field 'img_collection'", ImageView.class);
    imgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.emptyViewDetail = Utils.findRequiredViewAsType(source, R.id.emptyViewDetail, "field 'emptyViewDetail'", QMUIEmptyView.class);
    target.llfBottom = Utils.findRequiredViewAsType(source, R.id.llfBottom, "field 'llfBottom'", LinearLayout.class);
    target.rv_comdetail = Utils.findRequiredViewAsType(source, R.id.rv_comdetail, "field 'rv_comdetail'", RecyclerView.class);
    target.llf_fl_Title = Utils.findRequiredViewAsType(source, R.id.llf_fl_Title, "field 'llf_fl_Title'", LinearLayout.class);
    target.llf_fl_Title2 = Utils.findRequiredViewAsType(source, R.id.llf_fl_Title2, "field 'llf_fl_Title2'", LinearLayout.class);
    // The field and id names differ here: tvf_title_fl and tvf_price_fl are filled from
    // txt_title_fl and txt_price_fl.
    target.tvf_title_fl = Utils.findRequiredViewAsType(source, R.id.txt_title_fl, "field 'tvf_title_fl'", TextView.class);
    target.tvf_price_fl = Utils.findRequiredViewAsType(source, R.id.txt_price_fl, "field 'tvf_price_fl'", TextView.class);
    target.tl_goods = Utils.findRequiredViewAsType(source, R.id.tl_goods, "field 'tl_goods'", TabLayout.class);
    target.tl_top_goods = Utils.findRequiredViewAsType(source, R.id.tl_top_goods, "field 'tl_top_goods'", TabLayout.class);
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPagerForScrollView.class);
    target.tv_pinhao = Utils.findRequiredViewAsType(source, R.id.tv_pinhao, "field 'tv_pinhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabContinueScan, "field 'fabContinueScan' and method 'OnViewClick'");
    // castView throws if the view under fabContinueScan is not a DraggableFloatingButton.
    target.fabContinueScan = Utils.castView(view, R.id.fabContinueScan, "field 'fabContinueScan'", DraggableFloatingButton.class);
    fabContinueScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llf_Wishlist = Utils.findRequiredViewAsType(source, R.id.llf_Wishlist, "field 'llf_Wishlist'", LinearLayout.class);
    // From here on the views are click targets only: the description names just the method, and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.fl_shopcar, "method 'OnViewClick'");
    flShopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
    btTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Wishlist, "method 'OnViewClick'");
    rlWishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_Wishlist, "method 'OnViewClick'");
    btnAddWishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Reading target and then nulling it first makes a second unbind throw IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here. A field added to the constructor needs
    // a matching line in this list, or it keeps pointing at the old view after unbind.
    target.tv_null_data = null;
    target.rl_detail_view = null;
    target.btn_jiarugouwuche = null;
    target.btn_todingzhi = null;
    target.llfTaocan = null;
    target.vup = null;
    target.vdown = null;
    target.txt_title = null;
    target.txt_price = null;
    target.txt_pinpai = null;
    target.txt_pinhao = null;
    target.txt_xilie = null;
    target.txt_guige = null;
    target.txt_goodsstyle = null;
    target.img_spimg = null;
    target.frame_spimg = null;
    target.tvf_HuoDong = null;
    target.svMiddle = null;
    target.txt_shopcarNum = null;
    target.img_collection = null;
    target.emptyViewDetail = null;
    target.llfBottom = null;
    target.rv_comdetail = null;
    target.llf_fl_Title = null;
    target.llf_fl_Title2 = null;
    target.tvf_title_fl = null;
    target.tvf_price_fl = null;
    target.tl_goods = null;
    target.tl_top_goods = null;
    target.vp_goods = null;
    target.tv_pinhao = null;
    target.fabContinueScan = null;
    target.llf_Wishlist = null;

    // Removing each listener stops clicks that arrive after unbind from reaching the activity
    // through the captured target. Each of the nine views must still be non-null here, which holds
    // because the constructor assigned them all.
    btnJiarugouwucheView.setOnClickListener(null);
    btnJiarugouwucheView = null;
    btnTodingzhiView.setOnClickListener(null);
    btnTodingzhiView = null;
    imgSpimgView.setOnClickListener(null);
    imgSpimgView = null;
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    fabContinueScanView.setOnClickListener(null);
    fabContinueScanView = null;
    flShopcarView.setOnClickListener(null);
    flShopcarView = null;
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;
    rlWishlistView.setOnClickListener(null);
    rlWishlistView = null;
    btnAddWishlistView.setOnClickListener(null);
    btnAddWishlistView = null;

    // The base class is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
