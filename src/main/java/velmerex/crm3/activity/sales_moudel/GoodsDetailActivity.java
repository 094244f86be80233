/*
 * Shows the detail page for one product and lets the user add it to the cart, customize it,
 * favorite it, share it, put it on a wish list, or scan another code. initViews reads an
 * XhkdEntity (detailBean) from the intent, builds the tabs and pager, and sends several presenter
 * requests. The presenter answers through the IGoodsDetailsView callbacks. The first successful
 * setGoodsDatas stores mainDetail and fills the views, and most click handlers need that value to
 * be present. detailBean is the working copy: it is refreshed from mainDetail and from cart data,
 * and it feeds later cart, customization and wish-list calls.
 */
package velmerex.crm3.activity.sales_moudel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.dfqin.grantor.PermissionListener;
import com.github.why168.modle.BannerInfo;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import repository.tools.ActivityUtils;
import repository.tools.ComTools;
import repository.tools.Tokens;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.GoodsDetailFragment;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.GoodsFragmentPagerAdapter;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SameArrangeGoodsFragment;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SameGoodsFragment;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SamePackageGoodsFragment;
import velmerex.crm3.activity.wish_list.WishListActivity;
import velmerex.crm3.adapter.GoodsPropListAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommonDetailBean;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.sales_moudel.CommodityDetailsPresenter;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.IGoodsDetailsView;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.LoopPager.ZoomLoopViewPagerFragment;
import velmerex.crm3.widget.ViewPagerForScrollView;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import velmerex.crm3.widget.imageview.ImageVtActivity;
import velmerex.crm4.widget.reception.ReceptionManger;

/**
 * Des: GoodsDetailActivity  商品详情
 */
public class GoodsDetailActivity extends BaseActivity<CommodityDetailsPresenter> implements IGoodsDetailsView {
    /**
     * The views below are injected by ButterKnife by resource id. The callbacks and click handlers
     * update them directly.
     */
    @BindView(R.id.emptyViewDetail)
    QMUIEmptyView emptyViewDetail;
    /**
     * frame_spimg and img_spimg are the two ways of showing the product picture. showPics makes
     * one of them visible, depending on picType.
     */
    @BindView(R.id.frame_spimg)
    FrameLayout frame_spimg;
    @BindView(R.id.rl_detail_view)
    RelativeLayout rl_detail_view;
    @BindView(R.id.img_spimg)
    ImageView img_spimg;
    @BindView(R.id.tv_pinhao)
    TextView tv_pinhao;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_pinhao)
    TextView txt_pinhao;
    @BindView(R.id.txt_guige)
    TextView txt_guige;
    @BindView(R.id.txt_goodsstyle)
    TextView txt_goodsstyle;
    @BindView(R.id.txt_pinpai)
    TextView txt_pinpai;
    @BindView(R.id.txt_xilie)
    TextView txt_xilie;
    @BindView(R.id.tvf_HuoDong)
    TextView tvf_HuoDong;
    /**
     * Filled by backCartNum. Counts above 99 are shown as "99+".
     */
    @BindView(R.id.txt_shopcarNum)
    TextView txt_shopcarNum;
    @BindView(R.id.btn_jiarugouwuche)
    Button btn_jiarugouwuche;
    @BindView(R.id.btn_todingzhi)
    Button btn_todingzhi;
    @BindView(R.id.vup)
    View vup;
    @BindView(R.id.vdown)
    View vdown;
    /**
     * Shows the filled or outlined favorite icon, chosen from isShouCan.
     */
    @BindView(R.id.img_collection)
    ImageView img_collection;
    /**
     * Replaces rl_detail_view when the detail request fails before any detail has loaded.
     */
    @BindView(R.id.tv_null_data)
    TextView tv_null_data;
    /**
     * Shown only in wish-list mode. It opens the scanner.
     */
    @BindView(R.id.fabContinueScan)
    DraggableFloatingButton fabContinueScan;
    /**
     * llfBottom (cart and customize actions) and llf_Wishlist (wish-list actions) are mutually
     * exclusive bottom bars. Both are hidden when the goods are already in the cart.
     */
    @BindView(R.id.llfBottom)
    LinearLayout llfBottom;
    @BindView(R.id.llf_Wishlist)
    LinearLayout llf_Wishlist;

    /**
     * Theme passed to QMUIDialog when the purchase-limit message is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

//  ----------多套餐设置  --------------------------------------------------------------------------------------vvv
    @BindView(R.id.tl_top_goods)
    TabLayout tl_top_goods;
    /**
     * Floating title bars toggled by the scroll listeners. llf_fl_Title belongs to the multi-tab
     * layout and llf_fl_Title2 to the single-tab layout.
     */
    @BindView(R.id.llf_fl_Title)
    LinearLayout llf_fl_Title;
    @BindView(R.id.llf_fl_Title2)
    LinearLayout llf_fl_Title2;
    @BindView(R.id.txt_title_fl)
    TextView tvf_title_fl;
    @BindView(R.id.txt_price_fl)
    TextView tvf_price_fl;
    @BindView(R.id.svMiddle)
    NestedScrollView svMiddle;
    @BindView(R.id.tl_goods)
    TabLayout tl_goods;
    /**
     * Pager whose height is recalculated for each selected page. This lets it sit inside svMiddle.
     */
    @BindView(R.id.vp_goods)
    ViewPagerForScrollView vp_goods;

    /**
     * Index 0 is always the GoodsDetailFragment. showDetailDataToView looks it up there to load
     * the rich-text detail.
     */
    private GoodsFragmentPagerAdapter mAdapter;
    /**
     * Replaced in addTabToTabLayout before it is read. Its length must match the fragment list
     * built in setupWithViewPager.
     */
    String[] mTitles = {"图文详情", "搭配套餐", "同款商品", "同款套餐"};
//  ----------多套餐设置  --------------------------------------------------------------------------------------^^^

    private static TextView tvf_Wishlist_size;

    /**
     * Set to true once showDetailDataToView finds activity goods. While it is true, the cart price
     * override in that method is skipped.
     */
    private boolean isAction = false;
    private boolean isWishList = false;
    /**
     * Records whether the last scan was a suite code. setGetGoodsByScan uses it to decide between
     * opening the package detail and reloading this page.
     */
    private boolean isScanSuite = false;
    public boolean isFromReceptionView = false; //判断来源是否接待页面

    /**
     * Item passed in by the caller. It is updated with fields from mainDetail and cart data, and
     * is later reused to build cart, customization and wish-list requests.
     */
    private XhkdEntity detailBean;
    /**
     * Null until the first successful setGoodsDatas. The image, share, favorite and wish-list
     * handlers return early while it is null.
     */
    private CommodityDetailsEntity mainDetail;
    private GoodsPropListAdapter mporpAdapter;

    /**
     * Picture display mode from the system parameter. It is "" until showSuiteNoView sets it.
     * showPics renders only for "1" (single image) or "0" (banner).
     */
    private String picType;
    private Activity mActivity;
    /**
     * Current favorite state. The click handler flips it before the server replies.
     */
    boolean isShouCan;

    /**
     * Becomes true once the favorite button is used. Leaving through back or the title back button
     * then sets result code 1004.
     */
    boolean isDianLeShouCan = false;
    /**
     * Last instance created. It is used by the static FinishDetailActivity and by addToWishList as
     * a toast context.
     */
    private static GoodsDetailActivity goodsDetailActivity;
    CommodityDetailsPresenter presenter;

    /**
     * Initializes Fresco each time the layout id is requested, then returns the detail layout.
     */
    @Override
    protected int attachLayoutRes() {
        Fresco.initialize(this);
        return R.layout.activity_commoditydetails_new;
    }

    /**
     * Caches the wish-list badge in the static field. Then creates the presenter with this
     * activity as both the context and the view callback.
     */
    @Override
    protected void initPresenter() {
        tvf_Wishlist_size = findViewById(R.id.tvf_Wishlist_size);
        presenter = new CommodityDetailsPresenter(this, this);
    }

    /**
     * Reads the intent, chooses the bottom bar, builds the tabs, and starts the picture-mode,
     * detail and cart-count requests. Without a goods bean the activity simply finishes.
     */
    @Override
    protected void initViews() {
        setHead(true, "商品详情", null);
        mActivity = this;
        goodsDetailActivity = this;
        isAction = false;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        mainDetail = null;
        picType = "";
        // The extra keys match those written by enterActivity: "data_boolean" is the
        // reception-view flag and "data_viewtype" is the wish-list mode.
        isFromReceptionView = getIntent().getBooleanExtra("data_boolean",false);
        isWishList = getIntent().getBooleanExtra("data_viewtype",false);  //是否是心愿单
        detailBean = (XhkdEntity) getIntent().getSerializableExtra("data_goodsdetail"); //商品信息
        if (detailBean != null) {
            showLoadingDialog();
            // Marks the item as cart goods type "1" before any request. The activity-goods check
            // in the add-to-cart handler reads this value.
            detailBean.setfCartGoodsType("1");
            if (isWishList){
                fabContinueScan.setVisibility(View.VISIBLE);
                llfBottom.setVisibility(View.GONE);
                llf_Wishlist.setVisibility(View.VISIBLE);
            }else {
                fabContinueScan.setVisibility(View.GONE);
                llf_Wishlist.setVisibility(View.GONE);
                llfBottom.setVisibility(View.VISIBLE);
            }
            // Tabs must be added first, because addTabToTabLayout chooses mTitles.
            // setupWithViewPager then pairs those titles with the fragments.
            addTabToTabLayout();
            setupWithViewPager();
            llfTaocan.setVisibility(View.GONE);
            // The reply arrives in showSuiteNoView, which stores picType and retries showPics.
            presenter.getSystemParams(Tokens.PICTYPE_CODE);     //图片展示类型
            getDetailDatas();
            // A cart id other than "0" is treated as an existing cart line. Its cart price is
            // fetched 200 ms later, and setGoodsDatasInCart overwrites the displayed price with
            // it.
            if (!detailBean.getFcartId().equals("0")) {
                //如果加入到了购物车,查询一下更新后的 信息
                new Handler().postDelayed(new Runnable() {  //延迟0.2s显示
                    @Override
                    public void run() {
                        presenter.getCarDetail(detailBean.getFcartId());//查询一下购物车的商品信息
                    }
                }, 200);
            } else {
                ScrollToTop(100);
            }
            // The badge starts from the wish list of the current reception in ReceptionManger.
            refreshWishListNum(true, ReceptionManger.getInstance().currentRptBean.getWishGoodList().size());
        } else {
            finish();
        }
    }

    /**
     * Requests the full detail (answered by setGoodsDatas) and shows the empty view's loading
     * state. The cart count is requested 200 ms later. It also runs after add-to-cart, wish-list
     * adds and non-suite scans, so quantities and prices are re-read.
     */
    private void getDetailDatas() {
        // The discount id is turned into text by concatenation, so a discount id of 0 is sent as
        // "0".
        presenter.getData(false,detailBean.getFgoodsid(),detailBean.getFgoodscode(),""+detailBean.getFdiscountid());
        emptyViewDetail.show(true);
        new Handler().postDelayed(new Runnable() {  //延迟0.2s显示
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 200);
    }

    /**
     * Refreshes the cart badge whenever the activity comes back to the foreground, for example
     * after visiting the cart screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new Handler().postDelayed(new Runnable() {  //延迟0.2s显示
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 200);
    }

    //显示商品信息
    private void showDetailDataToView() {
        // Fills labels, buttons and prices from mainDetail and detailBean, and copies server
        // fields back into detailBean. It needs mainDetail to be set.
        tv_pinhao.setText("品号");
        FgoodsTypeBean fgoodsTypeBean = detailBean.getFtBean(false);
        // Goods of type "goods_apply" get the apply label and colour. The picture views are left
        // as they are for this type.
        if (fgoodsTypeBean.getFtypecode().equals("goods_apply")) { //申请商品
            tvf_HuoDong.setText("申请");
            tvf_HuoDong.setBackgroundResource(R.color.bg_apply);
        } else {
            img_spimg.setVisibility(View.VISIBLE);
            frame_spimg.setVisibility(View.GONE);

            // The item counts as activity goods only when the discount id is non-zero and an
            // activity name is present. For example, discount id 5 with a non-empty name shows
            // that name and sets isAction. Discount id 0 falls back to the goods type label and
            // its background resource.
            if (detailBean.getFdiscountid() != 0 && !detailBean.getFactivityname().equals("") ) {
                //是活动商品
                isAction = true;
                tvf_HuoDong.setText(detailBean.getFactivityname());
                tvf_HuoDong.setBackgroundResource(R.color.bg_huodong);
            } else {
                tvf_HuoDong.setText(fgoodsTypeBean.getFtypename());
                tvf_HuoDong.setBackgroundResource(fgoodsTypeBean.getFbackgroundres());
            }
        }
        // Customizable goods (fifcustom == 1) always show the customize button. The add-to-cart
        // button stays visible only for type code "stardard_again". Other goods show add-to-cart
        // only.
        if (fgoodsTypeBean.getFifcustom() == 1) {
            //可以定制
            if (fgoodsTypeBean.getFtypecode().equals("stardard_again")){
                btn_jiarugouwuche.setVisibility(View.VISIBLE);
            }else {
                btn_jiarugouwuche.setVisibility(View.GONE);
            }
            btn_todingzhi.setVisibility(View.VISIBLE);
            vup.setVisibility(View.GONE);
            vdown.setVisibility(View.GONE);
        }else {
            btn_jiarugouwuche.setVisibility(View.VISIBLE);
            btn_todingzhi.setVisibility(View.GONE);
            vup.setVisibility(View.GONE);
            vdown.setVisibility(View.GONE);
        }
        // Goods already in the cart hide both bottom bars. The else branches only make a bar
        // visible and never hide the other one.
        if (detailBean.isShopCarIn()) {
            llfBottom.setVisibility(View.GONE);
            llf_Wishlist.setVisibility(View.GONE);
        }else if (isWishList){
            llf_Wishlist.setVisibility(View.VISIBLE);
        }else {
            llfBottom.setVisibility(View.VISIBLE);
        }
        // Any exception in this block, such as a null field or an unparseable price, silently
        // skips everything after it, including showPics and the web detail. The scroll back to the
        // top still runs.
        try {
            if (AppInscape.getInstance().isCrm3()) {
                // For crm3 the title joins the name, the size description and the extra name, with
                // ";" between them and empty parts left out. For example, name "Sofa", size "L"
                // and extra name "" give "Sofa;L".
                String tmpFename = mainDetail.getFename().equals("") ? "" : ";" + mainDetail.getFename();
                String tmpFsizeDesc = mainDetail.getFensizedesc().equals("") ? "" : ";" + mainDetail.getFensizedesc();
                txt_title.setText(mainDetail.getFgoodsname() + tmpFsizeDesc + tmpFename);
                // crm3 shows the standard sell price stored on detailBean. Other builds show the
                // unit price from mainDetail.
                txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(detailBean.getFstdsellup())));
            } else {
                txt_title.setText(mainDetail.getFgoodsname());
                txt_price.setText("¥ " + ComTools.big2(mainDetail.getFup()));
            }
            txt_pinhao.setText(mainDetail.getFgoodscode());
            txt_guige.setText(mainDetail.getFsizedesc());
            txt_goodsstyle.setText(mainDetail.getFstylename());
            txt_pinpai.setText(mainDetail.getFbrandname());
            txt_xilie.setText(mainDetail.getFkitname());

            //设置收藏
            if (mainDetail.getFifFavorite()!=null && !mainDetail.getFifFavorite().equals("") ) {
                if (mainDetail.getFifFavorite().equals("0")) {
                    detailBean.setFifFavorite("0");
                    isShouCan = false;
                } else if (mainDetail.getFifFavorite().equals("1")) {
                    detailBean.setFifFavorite("1");
                    isShouCan = true;
                }
            } else {
                detailBean.setFifFavorite("0");
                isShouCan = false;
            }
            if (isShouCan) {
                img_collection.setImageDrawable(getResources().getDrawable(R.mipmap.nav_faverit2));
            } else {
                img_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
            }
            // For a cart line that is not activity goods, the detail unit price replaces the
            // displayed price. It is also stored back into detailBean, so later cart and wish-list
            // conversions use it.
            if (!detailBean.getFcartId().equals("0") && !isAction) {
                //加入了购物车,并且是非活动商品
                detailBean.setFstdsellup(mainDetail.getFup());
                txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(mainDetail.getFup())));
            }
            // Copies the server values into detailBean. The next add-to-cart computes its quantity
            // from the refreshed fcarqty.
            detailBean.setFename(mainDetail.getFename());
            detailBean.setFensizedesc(mainDetail.getFensizedesc());
            detailBean.setFgoodscode(mainDetail.getFgoodscode());
            detailBean.setFsizedesc(mainDetail.getFsizedesc());
            detailBean.setFcarqty(mainDetail.getFcarqty());
            detailBean.setFifFavorite(mainDetail.getFifFavorite());
            showPics();

            GoodsDetailFragment goodsDetailFragment = null;
            // Fetching the first pager item is guarded separately, so a failed lookup only skips
            // the web detail.
            try {
                 goodsDetailFragment = (GoodsDetailFragment) mAdapter.getItem(0);
            } catch (Exception e) {
            }
            if (goodsDetailFragment != null) 
                goodsDetailFragment.showWebView(mainDetail.getfGoodsDetailInfo(),true);

        } catch (Exception e) {
        }
        ScrollToTop(100);
    }

    /**
     * Called both after the detail arrives and after picType arrives, because either may come
     * first. Nothing is drawn until both exist. In mode "0" up to five non-empty image URLs feed a
     * looping banner fragment. With no usable URL, no fragment is attached and the frame keeps its
     * background.
     */
    private void showPics() {
        if (mainDetail != null) {
            if (picType.equals("1")) {
                img_spimg.setVisibility(View.VISIBLE);
                frame_spimg.setVisibility(View.GONE);
                ComTools.loadPicByGlide(mActivity, img_spimg, mainDetail.getFsimplepicfile());
            } else if (picType.equals("0")) {
                img_spimg.setVisibility(View.GONE);
                frame_spimg.setVisibility(View.VISIBLE);
                ZoomLoopViewPagerFragment zoomLoopViewPagerFragment = ZoomLoopViewPagerFragment.getInstance();
                ArrayList<BannerInfo> imgs = new ArrayList<>();
                if (mainDetail.getFimg1() != null && !mainDetail.getFimg1().equals(""))
                    imgs.add(new BannerInfo(mainDetail.getFimg1(), ""));
                if (mainDetail.getFimg2() != null && !mainDetail.getFimg2().equals(""))
                    imgs.add(new BannerInfo(mainDetail.getFimg2(), ""));
                if (mainDetail.getFimg3() != null && !mainDetail.getFimg3().equals(""))
                    imgs.add(new BannerInfo(mainDetail.getFimg3(), ""));
                if (mainDetail.getFimg4() != null && !mainDetail.getFimg4().equals(""))
                    imgs.add(new BannerInfo(mainDetail.getFimg4(), ""));
                if (mainDetail.getFimg5() != null && !mainDetail.getFimg5().equals(""))
                    imgs.add(new BannerInfo(mainDetail.getFimg5(), ""));
                if (imgs.size() > 0) {
                    zoomLoopViewPagerFragment.setBannerInfos(imgs);
                    frame_spimg.setBackground(null);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // The fragment replaces whatever banner is already in the frame, so repeated
                    // calls do not stack banners.
                    ft.replace(R.id.frame_spimg, zoomLoopViewPagerFragment);
                    ft.commit();
                }
            }
        }
    }

    /**
     * Completes the cart request with the goods id, size, custom type "1", cart goods type "1" and
     * discount fields from detailBean. qty is the total quantity computed by the caller. On crm4 a
     * zero staff price is filled from the detail unit price. The reply arrives in addCarsResult.
     */
    private void submitAddCar(AddCar addCar, int qty) {
        addCar.setFgoodsid(detailBean.getFgoodsid());
        addCar.setFsizedesc(mainDetail.getFsizedesc());
        addCar.setFqty(qty);
        addCar.setFcustomtype("1");
        addCar.setFcartgoodstype("1");
        addCar.setFdiscountid(detailBean.getFdiscountid());
        addCar.setFdiscount(ComTools.formatStringToInt(detailBean.getFdiscount()));
        addCar.setFactivitydiscountitemid(detailBean.getFactivitydiscountitemid());
        if (AppInscape.getInstance().isCrm4()) {//crm4
            if (addCar.getFcstafup() == 0 && mainDetail != null)
                addCar.setFcstafup(Double.parseDouble(mainDetail.getFup()));
        }
        showQMTipLoading("操作中,请稍后....", 1);
        presenter.addCar(addCar);
    }

    /**
     * A failure only replaces the page with the error text while no detail has ever loaded. After
     * that, later failures keep the existing content. The message names the scanned goods id when
     * the goods name is empty, and the goods name otherwise.
     */
    @Override
    public void setGoodsDatas(boolean isSuccess, CommodityDetailsEntity bean, String FResult) {
        closeLoadingDialog();
        hideQMTipLoading();
        if (!isSuccess) {
            if (mainDetail == null) {
                //说明没有初始化完成同时获取网络数据失败,
                rl_detail_view.setVisibility(View.GONE);
                tv_null_data.setVisibility(View.VISIBLE);
                if (detailBean.getFgoodsname().equals("")) {
                    tv_null_data.setText("不存在品号为[" + detailBean.getFgoodsid() + "]的商品，请重新扫码！");
                } else {
                    tv_null_data.setText("未获取到商品[" + detailBean.getFgoodsname() + "]的详细信息！");
                }
            }
        } else {
            tv_null_data.setVisibility(View.GONE);
            rl_detail_view.setVisibility(View.VISIBLE);
            if (bean != null) {
                mainDetail = bean; //保存mainDetail
                // The goods type is copied before rendering because showDetailDataToView reads the
                // type bean from detailBean.
                detailBean.setFgoodstype(bean.getFgoodstype());
                showDetailDataToView();
            }
        }
    }

    /**
     * Uses the cart line's unit price, when it is present, as both the stored standard price and
     * the displayed price.
     */
    @Override
    public void setGoodsDatasInCart(boolean isSuccess, CommonDetailBean.DataBean data, String FResult) {
        closeLoadingDialog();
        hideQMTipLoading();
        if (isSuccess) {
            if (data != null) {
                if (data.getFup() != null && !data.getFup().equals("")) {
                    detailBean.setFstdsellup(data.getFup());
                    txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(data.getFup())));
                }
            }
        }
    }

    /**
     * Reads "fCarNum" from the JSON reply. For example, 150 shows "99+" and 7 shows "7". Missing
     * or non-numeric values show "0". Failed requests leave the badge unchanged.
     */
    @Override
    public void backCartNum(boolean isSuccess, String Result) {
        hideQMTipLoading();
        if (isSuccess) {
            String carNum = "";
            try {
                JSONObject jsonObject = new JSONObject(Result);
                carNum = jsonObject.getString("fCarNum");
                int intcarnum = Integer.parseInt(carNum);
                if (intcarnum > 99) {
                    txt_shopcarNum.setText("99+");
                } else {
                    txt_shopcarNum.setText("" + intcarnum);
                }
            } catch (Exception e) {
                txt_shopcarNum.setText("0");
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows any server message, then reloads the detail so the cart quantity, and with it the next
     * quantity computed, reflects the addition.
     */
    @Override
    public void addCarsResult(String results) {
        closeLoadingDialog();
        hideQMTipLoading();
        if (results != null && !results.equals("")) {
            NLogger.w("添加购物车的返回: " + results);
            Toast.show(this, results, 2000);
        }
        getDetailDatas();
    }

    /**
     * Redraws the icon from isShouCan, which was already flipped when the button was tapped.
     * Success is reported whatever text the reply carries.
     */
    @Override
    public void backFavoriteResult(String results) {
        closeLoadingDialog();
        hideQMTipLoading();
        if (isShouCan) {
            img_collection.setImageDrawable(getResources().getDrawable(R.mipmap.nav_faverit2));
        } else {
            img_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
        }
        Toast.show(this, "操作成功", 2000);
    }

    /**
     * Sets result code 1004 when the favorite state was touched, so the caller can tell.
     */
    @Override
    public void onBackPressed() {
        if (isDianLeShouCan) {
            setResult(1004);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void showSuiteNoView(String type) {
        picType = type;
        showPics();
    }

    @Override
    public void showPropList(List<CommonDetailBean.DataBean.GoodscustpropBean> goodscustprop) {
        // A fresh adapter in a one-column grid replaces any earlier one on each call.
        mporpAdapter = new GoodsPropListAdapter( this );
        GridLayoutManager llm = new GridLayoutManager(this, 1);
        rv_comdetail.setLayoutManager(llm);
        rv_comdetail.setAdapter( mporpAdapter );
    }

    /**
     * A count of zero or less hides the badge. Any positive count is shown as plain digits.
     */
    @Override
    public void refreshWishListNum(boolean ifWishList, int num) {
        if (num>0){
            tvf_Wishlist_size.setVisibility(View.VISIBLE);
            tvf_Wishlist_size.setText(num+"");
        }else {
            tvf_Wishlist_size.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors addCarsResult: shows the server message, then reloads the detail.
     */
    @Override
    public void addWishListResult(String results) {
        closeLoadingDialog();
        hideQMTipLoading();
        if (results != null && !results.equals("")) {
            NLogger.w("添加心愿单的返回: "+results);
            Toast.show(this, results, 2000);
        }
        getDetailDatas();
    }

    /**
     * When the last scan was a suite, the package detail opens and this page closes. Otherwise the
     * scanned goods become detailBean and the detail is reloaded into the existing tabs.
     */
    @Override
    public void setGetGoodsByScan(boolean isSuccess,XhkdEntity bean, String message) {
        closeLoadingDialog();
        if (isScanSuite) {
            PackageDetailActivity.enterActivity(mActivity, bean, true, isFromReceptionView);
            finish();
        }else {
            detailBean = bean;
            getDetailDatas();
        }
    }

    /**
     * Downloads the share image in the background and then starts the system share. params[0] is
     * the image URL and params[1] is the link placed in the share text.
     */
    public class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private final Context context;
        String imgUrl;
        String posturl;

        public getImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            imgUrl = params[0];
            posturl = params[1];
            try {
                // downloadOnly fetches the original-size file into Glide's cache. future.get()
                // blocks, which is acceptable only because doInBackground runs off the main
                // thread. Any error yields null.
                FutureTarget<File> future = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                return future.get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            // A null download hides the loading tip and reports the failure.
            if (result == null) {
                hideQMTipLoading();
                Toast.show(mActivity, "生成分享信息失败", 0);
                return;
            }
            try {
                // Runs on the main thread. It decodes the cached file, rewrites it as a PNG, and
                // shares it with a message built from the share user name stored in Hawk, the
                // goods name and the link.
                Bitmap b = BitmapFactory.decodeFile(result.getPath());
                File file = saveBitmap(b, "shareTmp.png");
                if (file != null) {
                    hideQMTipLoading();
                    ComTools.shareMsg(mActivity, "分享到", String.valueOf((Object) Hawk.get(UserInfo.SHAREHEADUSER)) + " 给你分享了一件商品 " + mainDetail.getFgoodsname() + "\n请点击链接查看", posturl, file);
                } else {
                    Toast.show(mActivity, "生成分享信息失败", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes any previous file with the same name under the fixed camera folder, then writes the
     * bitmap as PNG. PNG is lossless, so the quality value 90 has no effect. Write errors are only
     * printed, and the File object is returned either way. The picType parameter hides the field
     * of the same name.
     */
    private File saveBitmap(Bitmap bm, String picType) throws IOException {
        File tmpFile = new File("/sdcard/DCIM/Camera/" + picType);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(tmpFile);
            try {
                if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmpFile;
    }

    @OnClick({R.id.btn_jiarugouwuche, R.id.btn_todingzhi,
                    R.id.img_collection, R.id.fl_shopcar, R.id.bt_title_right, R.id.img_spimg,
                    R.id.fabContinueScan, R.id.rl_Wishlist, R.id.btn_add_Wishlist
    })
    public void OnViewClick(View view) {
        // Each action uses DoubleClickU, keyed by the view id, to ignore rapid repeat taps.
        switch (view.getId()) {
            case R.id.ivfLeft:  //返回
                if (!DoubleClickU.isFastDoubleClick(R.id.ivfLeft)) {
                    if (isDianLeShouCan) {
                        setResult(1004);
                    }
                    finish();
                }
                break;
            case R.id.btn_jiarugouwuche://加入购物车
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_jiarugouwuche)) {
                    try {
                        AddCar addcar = new AddCar();
                        // The requested total is the current cart quantity plus one. For example,
                        // fcarqty "2" gives 3. A missing or non-numeric quantity throws and lands
                        // in the catch, which shows a missing-data tip for 1.5 s.
                        int jiaqty = Integer.parseInt(detailBean.getFcarqty().trim()) + 1;
                        if (CustomizationUtils.isHuoDong(detailBean.getfCartGoodsType(), detailBean.getFdiscountid(), detailBean.getFactivitydiscountitemid())) {
                            //活动商品 ,添加到购物车不能超过限购的数量
                            if (mainDetail.getFactobj().equals("1")||mainDetail.getFactobj().equals("2")) {
                                submitAddCar(addcar, jiaqty);
                            } else if (ComTools.formatStringToInt(mainDetail.getFlimitqty()) != 0) {
                                if (jiaqty > ComTools.formatStringToInt(mainDetail.getFlimitqty())) {
                                    new QMUIDialog.MessageDialogBuilder(mActivity)
                                            .setTitle("提示")
                                            .setMessage("每人限购 " + mainDetail.getFlimitqty() + " 件")
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create(mCurrentDialogStyle).show(); //切换 dialog 主题
                                } else {
                                    submitAddCar(addcar, jiaqty);
                                }
                            } else {
                                submitAddCar(addcar, jiaqty);
                            }
                        } else {
                             submitAddCar(addcar, jiaqty);
                        }
                    } catch (Exception e) {
                        showQMTipLoading("缺少数据,无法添加到购物车", 3);
                        new Handler().postDelayed(new Runnable() {  //延迟1.5s关闭
                            public void run() {
                                hideQMTipLoading();
                            }
                        }, 1500);
                    }
                }
                break;
            case R.id.btn_todingzhi:  //跳转定制
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_todingzhi)) {
                    // Opened from the reception view, the customize screen receives a bean rebuilt
                    // from mainDetail instead of the original intent item.
                    if (isFromReceptionView){
                        detailBean = detailToXhkd();  //直接将大商品信息转换成购物车信息
                    }
                    CustomizationActivity.open(mActivity, detailBean);
                }
                break;
        case R.id.img_collection://添加/取消收藏
                // Returns before the double-click check, so taps made before the detail loads are
                // ignored entirely.
                if (mainDetail == null) return;
                if (!DoubleClickU.isFastDoubleClick(R.id.img_collection)) {
                    showQMTipLoading("操作中,请稍后....", 1);
                    // The state flips before the server answers. The goods id must be numeric,
                    // because it goes through Integer.parseInt.
                    isDianLeShouCan = true;
                    if (!isShouCan) {
                        presenter.addFavorite(Integer.parseInt(detailBean.getFgoodsid()),mainDetail.getFcartgoodstype());
                        isShouCan = true;
                    } else {
                        presenter.delFavorite(Integer.parseInt(detailBean.getFgoodsid()),mainDetail.getFcartgoodstype());
                        isShouCan = false;
                    }
                }
                break;
            case R.id.fl_shopcar://跳转到购物车
                if (!DoubleClickU.isFastDoubleClick(R.id.fl_shopcar)) {
                    ShoppingCarActivity.toActivity(GoodsDetailActivity.this);
                }
                break;
            case R.id.bt_title_right:  //分享
                if (mainDetail == null) return;
                if (!DoubleClickU.isFastDoubleClick(R.id.bt_title_right)) {
                    if (mainDetail != null) {
                        try {
                            // Needs write-storage permission, because the share image is saved to
                            // external storage. Denial only shows a toast.
                            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permissions) {
                                            // The link is the stored CRM base path, normalized by
                                            // isUrlHaveXieGan, plus the share path and the query
                                            // parameters datatype, id and usrcode.
                                            String postUrl = CommonUtils.isUrlHaveXieGan(String.valueOf((Object) Hawk.get(UserInfo.CRMPATH))) + UserInfo.SHARESHANGPINDETAIL
                                               +"?datatype="+mainDetail.getFcartgoodstype()+"&id="+detailBean.getFgoodsid()+"&usrcode="+String.valueOf((Object) Hawk.get(UserInfo.USERCODE));
                                            showQMTipLoading("正在生成图文..", 1);
                                            // Prefers the picture on detailBean and falls back to
                                            // the detail's picture when that is empty.
                                            if (detailBean.getFsimplepicfile().equals("")) {
                                               new getImageCacheAsyncTask(mActivity).execute(ComTools.backGlideLoadPicPath(mActivity, mainDetail.getFsimplepicfile()), postUrl);
                                            } else {
                                               new getImageCacheAsyncTask(mActivity).execute(ComTools.backGlideLoadPicPath(mActivity, detailBean.getFsimplepicfile()), postUrl);
                                            }
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permissions) {
                                            Toast.show(mActivity, "用户拒绝了存储权限", 0);
                                        }
                                    }
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.img_spimg://显示大图
                if (mainDetail == null) return;
                // Opens the full-screen viewer at position 0 with the single main picture. Nothing
                // opens when there is no picture.
                ArrayList<String> imagesList = new ArrayList<>();
                if (!mainDetail.getFsimplepicfile().equals("")) {
                    imagesList.add(ComTools.backGlideLoadPicPath(GoodsDetailActivity.this, mainDetail.getFsimplepicfile()));

                    Intent intent = new Intent(this, ImageVtActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("images", imagesList);
                    startActivity(intent);
                }
                break;
            case R.id.fabContinueScan: //跳转扫码界面
                if (!DoubleClickU.isFastDoubleClick(R.id.fabContinueScan)){

                    // onActivityResult handles scan results that come back with request code 3999.
                    QrManager.getInstance().openCamera(mActivity, 0);
                }
                break;
            case R.id.rl_Wishlist: //跳转心愿单列表
                if (!DoubleClickU.isFastDoubleClick(R.id.rl_Wishlist)){
                    Bundle bundle = new Bundle();
                    WishListActivity.startActivity(this, bundle);
                }
                break;
            case R.id.btn_add_Wishlist: //添加到心愿单
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_add_Wishlist)){
                    // Adding locally needs mainDetail, because detailToXhkd reads it.
                    if (mainDetail == null){
                        ToastUtil.show(mActivity,"未获取到商品信息，无法加入心愿单！");
                        return;
                    }
                    showLoadingDialog();
                    XhkdEntity entity = detailToXhkd();
                    // The wish list lives on the current reception in ReceptionManger, and no
                    // server call is made. The badge is refreshed and an EventBus update is posted
                    // for other screens.
                    ReceptionManger.getInstance().currentRptBean.addWishGood(entity);
                    refreshWishListNum(true, ReceptionManger.getInstance().currentRptBean.getWishGoodList().size());
                    EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATE_RTP_WISHLIST));
                    Toast.show(this, "已加入心愿单", 1);
                    closeLoadingDialog();
                }
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @BindView(R.id.llfTaocan)
    LinearLayout llfTaocan;
    @BindView(R.id.rv_comdetail)
    RecyclerView rv_comdetail;
    /**
     * Four tabs appear only when the style id is not "0" and the version check passes. Otherwise
     * there is one tab. The matching scroll listener is attached. The condition must stay
     * identical to the one in setupWithViewPager, so titles and fragments line up.
     */
    private void addTabToTabLayout() {
        //套餐存在时显示多个页签
       if (!detailBean.getFstyleid().equals("0")&&AppCrmVersions.isCanUse(1.0, 1.2)){
           mTitles= new String[] {"图文详情", "搭配套餐", "同款商品", "同款套餐"};
           svMiddle.setOnScrollChangeListener(multiScrollChangeListener);
       }else {
           mTitles= new String[] {"图文详情"};
           svMiddle.setOnScrollChangeListener(singleScrollChangeListener);
       }
        for (int i = 0; i < mTitles.length; i++) {
            // Both tab bars get the same titles. setupWithViewPager later binds both to vp_goods,
            // so they stay in step.
            tl_goods.addTab(tl_goods.newTab().setText(mTitles[i]));
            tl_top_goods.addTab(tl_top_goods.newTab().setText(mTitles[i]));
        }
    }

    /**
     * Builds the page list in the same order as mTitles, with the detail fragment first, and binds
     * the adapter and both tab bars to the pager.
     */
    private void setupWithViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        GoodsDetailFragment fragment = new GoodsDetailFragment();  //商品详情
        fragments.add(GoodsDetailFragment.newInstance(detailBean,isFromReceptionView));
        //套餐存在时添加搭配套餐、同款商品、同款套餐
        if (!detailBean.getFstyleid().equals("0") && AppCrmVersions.isCanUse(1.0, 1.2)){
            SameArrangeGoodsFragment sameArrangeGoodsFragment = new SameArrangeGoodsFragment();
            fragments.add(SameArrangeGoodsFragment.newInstance(detailBean,isFromReceptionView));
            SameGoodsFragment sameGoodsFragment = new SameGoodsFragment();
            fragments.add(SameGoodsFragment.newInstance(detailBean,isFromReceptionView));
            SamePackageGoodsFragment samePackageGoodsFragment = new SamePackageGoodsFragment();
            fragments.add(SamePackageGoodsFragment.newInstance(detailBean,isFromReceptionView));
        }
        mAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mAdapter.addTitlesAndFragments(mTitles, fragments);
        vp_goods.setAdapter(mAdapter);
        tl_goods.setupWithViewPager(vp_goods);
        tl_top_goods.setupWithViewPager(vp_goods);
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                vp_goods.resetHeight(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // After a swipe, the scroll view jumps to 520 dp plus llfTaocan's current height
                // plus 220 px. For example, at density 2 with a height of 0 this is 1040 + 0 + 220
                // = 1260 px.
                int orScrollY = ComTools.dp2px(mActivity, 520);
                int orScrollYllfTaocan = llfTaocan.getHeight();
                int offset = orScrollY + orScrollYllfTaocan;
                svMiddle.scrollTo(0,offset + 220);
            }
        });
    }

    /**
     * Posted with a delay so the scroll happens after the pending layout changes have been
     * applied.
     */
    private void ScrollToTop(int delayTime) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                svMiddle.scrollTo(0, 0);
            }
        }, delayTime);
    }

    /**
     * Shows llf_fl_Title once the scroll passes 600 dp, plus llfTaocan's height for "package"
     * goods, and hides it below that point. At density 3 with non-package goods, the threshold is
     * 1800 px. A position exactly on the threshold changes nothing. The texts are filled only when
     * the bar turns visible and the detail is loaded.
     */
    private NestedScrollView.OnScrollChangeListener multiScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
            int orScrollY = ComTools.dp2px(mActivity, 600);
            int orScrollYTaocan = orScrollY;
            if (detailBean.getFtBean(false).getFtypecode().equals("package")) {
                int orScrollYllfTaocan = llfTaocan.getHeight();
                orScrollYTaocan = orScrollY + orScrollYllfTaocan;
            }
            if (scrollY < orScrollYTaocan) {
                if (llf_fl_Title.getVisibility() == View.VISIBLE) {
                    llf_fl_Title.setVisibility(View.GONE);
                }
            } else if (scrollY > orScrollYTaocan) {
                if (detailBean!=null && llf_fl_Title.getVisibility() == View.GONE) {
                    llf_fl_Title.setVisibility(View.VISIBLE);
                    if (mainDetail != null) {
                        if (AppInscape.getInstance().isCrm3()) {
                            String tmpFename = mainDetail.getFename() != null && !"".equals(mainDetail.getFename()) ? (";" + mainDetail.getFename()) : "";
                            String tmpFsizeDesc = mainDetail.getFensizedesc() != null && !"".equals(mainDetail.getFensizedesc()) ? (";" + mainDetail.getFensizedesc()) : "";
                            tvf_title_fl.setText(mainDetail.getFgoodsname() + tmpFsizeDesc + tmpFename);
                            tvf_price_fl.setText("¥ " + ComTools.big2( detailBean.getFstdsellup()));
                        } else {
                            tvf_title_fl.setText(mainDetail.getFgoodsname());
                            tvf_price_fl.setText("¥ " + ComTools.big2(mainDetail.getFup()));
                        }
                    }
                }
            }
        }
    };

    /**
     * Same pattern for the single-tab layout, with a fixed 350 dp threshold and llf_fl_Title2 as
     * the bar. The title and price texts are written into tvf_title_fl and tvf_price_fl.
     */
    private NestedScrollView.OnScrollChangeListener singleScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
            if (scrollY < ComTools.dp2px(GoodsDetailActivity.this, 350)) {
                if (llf_fl_Title2.getVisibility() == View.VISIBLE) {
                    llf_fl_Title2.setVisibility(View.GONE);
                }
            } else if (scrollY > ComTools.dp2px(GoodsDetailActivity.this, 350)) {
                if (mainDetail != null && llf_fl_Title2.getVisibility() == View.GONE) {
                    llf_fl_Title2.setVisibility(View.VISIBLE);
                    if (AppInscape.getInstance().isCrm3()) {
                        String tmpFename = mainDetail.getFename() != null && !"".equals(mainDetail.getFename()) ? (";" + mainDetail.getFename()) : "";
                        String tmpFsizeDesc = mainDetail.getFensizedesc() != null && !"".equals(mainDetail.getFensizedesc()) ? (";" + mainDetail.getFensizedesc()) : "";
                        tvf_title_fl.setText(mainDetail.getFgoodsname() + tmpFsizeDesc + tmpFename);
                        tvf_price_fl.setText("¥ " + ComTools.big2( detailBean.getFstdsellup() ));
                    } else {
                        tvf_title_fl.setText(mainDetail.getFgoodsname());
                        tvf_price_fl.setText("¥ " + ComTools.big2(mainDetail.getFup()));
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3999 with RESULT_OK is handled. An empty scan shows a toast.
        if (requestCode==3999){
            if(resultCode != RESULT_OK) {
                return;
            }
            String scanResult = BuildConfig.getScanResult(data);
            if (scanResult!=null && !scanResult.equals("")) {
                scanResult = scanResult.trim();
                // The "suite:" prefix is matched case-insensitively. The id is the text after the
                // first colon, so "SUITE:123" becomes "123". It opens the package detail and
                // closes this page without a presenter call.
                if (scanResult.toLowerCase().startsWith("suite:")) { //套餐
                    isScanSuite = true;
                    scanResult = scanResult.substring(scanResult.indexOf(":") + 1, scanResult.length());
                    //扫描出套餐,直接跳转
                    closeLoadingDialog();
                    XhkdEntity bean = new XhkdEntity();
                    bean.setFgoodsid(scanResult);
                    PackageDetailActivity.enterActivity(this, bean, true , true);
                    finish();
                } else {
                    isScanSuite = false;
                    showLoadingDialog();
                    // Any other code is sent as the goods id with empty code and discount values.
                    // isScanSuite is cleared first, so setGetGoodsByScan reloads this page.
                    presenter.getData(false,scanResult,"","");
                }
            } else {
                MyToast.showToast( mActivity,"未识别到二维码内容" );
            }
        }
    }

    /**
     * Writes the three extras that initViews reads. viewType becomes the wish-list mode.
     */
    public static void enterActivity(Activity activity, XhkdEntity bean, boolean viewType, boolean isFromReceptionView) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("data_goodsdetail", bean);
        intent.putExtra("data_viewtype", viewType);
        intent.putExtra("data_boolean", isFromReceptionView);
        activity.startActivity(intent);
    }

    /**
     * Finishes the remembered instance only if it is still running, then clears the reference.
     */
    public static void FinishDetailActivity(){
        if (goodsDetailActivity!= null && ActivityUtils.isRunning(goodsDetailActivity)){
            goodsDetailActivity.finish();
            goodsDetailActivity = null;
        }
    }

    /**
     * Adds to the current reception's wish list from outside the activity. It uses the static
     * instance as the toast context and updates the static badge, so an instance must have been
     * created before.
     */
    public static void addToWishList(XhkdEntity detailBean) {
        Toast.show(goodsDetailActivity, "已加入心愿单", 1);
        ReceptionManger.getInstance().currentRptBean.addWishGood(detailBean);
        int size = ReceptionManger.getInstance().currentRptBean.getWishGoodList().size();
        if (size>0){
            tvf_Wishlist_size.setVisibility(View.VISIBLE);
            tvf_Wishlist_size.setText(size+"");
        }else {
            tvf_Wishlist_size.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATE_RTP_WISHLIST));
    }

    /**
     * Builds a new cart-style entity from mainDetail, with the type bean cleared and the cart
     * goods type taken from the detail. It is used for wish-list adds and for customization from
     * the reception view.
     */
    private XhkdEntity detailToXhkd() {
        XhkdEntity bean = new XhkdEntity();
        bean.setFgoodsid(mainDetail.getFgoodsid());
        bean.setFgoodstype(mainDetail.getFgoodstype());
        bean.setFgoodscode(mainDetail.getFgoodscode());
        bean.setFgoodsname(mainDetail.getFgoodsname());
        bean.setFtBean(null);
        // Requires mainDetail and a numeric standard price on detailBean. The new bean gets the
        // detail's unit price only when that price is 0; otherwise it keeps the current price.
        if (Double.parseDouble(detailBean.getFstdsellup()) == 0) {
            bean.setFstdsellup(mainDetail.getFup());
        } else {
            bean.setFstdsellup(detailBean.getFstdsellup());
        }
        bean.setFcarqty(mainDetail.getFcarqty());
        bean.setCstLotNo(mainDetail.getCstLotNo());
        bean.setCustomUp(mainDetail.getCustomUp());
        bean.setFdiscountid(mainDetail.getFdiscountid());
        bean.setFactivitydiscountitemid(mainDetail.getFactivitydiscountitemid());
        bean.setFactivityname(mainDetail.getFactivityname());
        bean.setFsizedesc(mainDetail.getFsizedesc());

        bean.setFstyleid(mainDetail.getFstyleid());
        bean.setFstylename(mainDetail.getFstylename());
        bean.setFifvirtual(mainDetail.getFifvirtual());
        bean.setFifstdadv(mainDetail.getFifstdadv());
        bean.setFsimplepicfile(mainDetail.getFsimplepicfile());
        bean.setfCartGoodsType(mainDetail.getFcartgoodstype());
        return bean;
    }

}
