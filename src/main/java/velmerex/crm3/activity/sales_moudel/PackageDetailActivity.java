/*
 * Shows one package item passed in the launching intent, loads its full data through
 * CommodityDetailsPresenter, and renders it into header fields, an image area, a package list and
 * a tabbed ViewPager of fragments. initViews reads the intent bean, builds the tabs and pager,
 * then asks the presenter for system parameters, details, cart count and, for items already in the
 * cart, the cart line. The presenter answers through the IPackageDetailsView callbacks, which set
 * mainDetail and copy its fields into detailBean. Click handlers use mainDetail to add to the cart
 * with a per-person limit check, toggle the favorite flag, share an image with a link, scan a code
 * or add to the reception wish list. A static instance and a static badge view let other code
 * close this screen or update its wish-list badge. A scanned code starting with "suite:" reloads
 * this screen; any other content opens GoodsDetailActivity instead.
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
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SameGoodsFragment;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SamePackageGoodsFragment;
import velmerex.crm3.activity.wish_list.WishListActivity;
import velmerex.crm3.adapter.CommodityDetailsAdpter;
import velmerex.crm3.adapter.GoodsPropListAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;
import velmerex.crm3.bean.CommonDetailBean;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.sales_moudel.CommodityDetailsPresenter;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.IPackageDetailsView;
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
 * Presenter callbacks arrive here through IPackageDetailsView. mainDetail stays null until a
 * successful setPackageDetails brings a non-empty list, and most click cases return early while it
 * is null.
 */
public class PackageDetailActivity extends BaseActivity<CommodityDetailsPresenter> implements IPackageDetailsView {
    /**
     * Single picture, shown when picType is "1"; tapping it opens ImageVtActivity with that one
     * image.
     */
    @BindView(R.id.img_spimg)
    ImageView img_spimg;
    /**
     * Container whose content is replaced by a ZoomLoopViewPagerFragment banner when picType is
     * "0".
     */
    @BindView(R.id.frame_spimg)
    FrameLayout frame_spimg;
    /**
     * Cart count badge written by backCartNum, capped at "99+".
     */
    @BindView(R.id.txt_shopcarNum)
    TextView txt_shopcarNum;
    /**
     * Made visible in initViews; its height is added to the scroll thresholds in
     * multiScrollChangeListener and in the pager's scroll-state listener.
     */
    @BindView(R.id.llfTaocan)
    LinearLayout llfTaocan;
    /**
     * Floating title bar that multiScrollChangeListener shows past its threshold and hides above
     * it.
     */
    @BindView(R.id.llf_fl_Title)
    LinearLayout llf_fl_Title;
    @BindView(R.id.txt_title_fl)
    TextView tvf_title_fl;
    @BindView(R.id.txt_price_fl)
    TextView tvf_price_fl;
    @BindView(R.id.tvf_HuoDong)
    TextView tvf_HuoDong;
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
    @BindView(R.id.btn_jiarugouwuche)
    Button btn_jiarugouwuche;
    @BindView(R.id.btn_todingzhi)
    Button btn_todingzhi;
    @BindView(R.id.tv_null_data)
    TextView tv_null_data;
    @BindView(R.id.rl_detail_view)
    RelativeLayout rl_detail_view;
    @BindView(R.id.img_collection)
    ImageView img_collection;
    @BindView(R.id.rlList)
    RecyclerView rlList;
    @BindView(R.id.emptyViewDetail)
    QMUIEmptyView emptyViewDetail;
    @BindView(R.id.rv_comdetail)
    RecyclerView rv_comdetail;
    @BindView(R.id.vp_goods)
    ViewPagerForScrollView vp_goods;
    /**
     * Floating title bar used by singleScrollChangeListener, which applies a 350dp threshold.
     */
    @BindView(R.id.llf_fl_Title2)
    LinearLayout llf_fl_Title2;
    /**
     * vdown and vup are hidden for custom items (fifcustom 1) and shown otherwise.
     */
    @BindView(R.id.vdown)
    View vdown;
    @BindView(R.id.vup)
    View vup;
    /**
     * Bottom bar with the add-to-cart or customize button; hidden in wish-list mode and for items
     * already in the cart.
     */
    @BindView(R.id.llfBottom)
    LinearLayout llfBottom;
    @BindView(R.id.svMiddle)
    NestedScrollView svMiddle;
    @BindView(R.id.tl_goods)
    TabLayout tl_goods;
    @BindView(R.id.tl_top_goods)
    TabLayout tl_top_goods;
    @BindView(R.id.fabContinueScan)
    DraggableFloatingButton fabContinueScan;
    /**
     * Wish-list bar shown instead of llfBottom when the screen is opened with the wish-list flag.
     */
    @BindView(R.id.llf_Wishlist)
    LinearLayout llf_Wishlist;
    /**
     * Adapter over packagedetaillist; showDetailDataToView replaces the list and calls
     * notifyDataSetChanged with it.
     */
    CommodityDetailsAdpter adpter;
    List<CommodityDetailsTaoCansEntity> packagedetaillist;
    CommodityDetailsPresenter presenter;
    /**
     * One-column grid, so rlList lays the package rows out as a vertical list.
     */
    GridLayoutManager manager;

    /**
     * Fresco.initialize runs before the layout id is returned, so it has happened by the time the
     * returned layout can be inflated.
     */
    @Override
    protected int attachLayoutRes() {
        Fresco.initialize(this);
        return R.layout.activity_commoditydetails_new;
    }

    @Override
    protected void initPresenter() {
        // tvf_Wishlist_size is not bound by ButterKnife, so it is looked up here. It is static so
        // that the static addToWishList can update the badge. It holds the view of the most
        // recently created instance until that instance is destroyed.
        tvf_Wishlist_size = findViewById(R.id.tvf_Wishlist_size);
        // The activity is passed as both the context and the view that receives the callbacks.
        presenter = new CommodityDetailsPresenter(this, this);
    }

    private static TextView tvf_Wishlist_size;

    /**
     * True when the loaded item's fifFavorite is "1"; the collection click flips it before the
     * server answers, and the icon follows its value.
     */
    boolean isShouCan;

    /**
     * Bean from the intent, or from a scanned suite; used for ids, cart id, style id and the
     * standard price, and updated from mainDetail after each load.
     */
    private XhkdEntity detailBean;

    /**
     * First entry of the detail list from the last successful load; null before that.
     */
    private CommodityDetailsEntity mainDetail;
    /**
     * Pager adapter built in setupWithViewPager; showDetailDataToView reads page 0 from it.
     */
    private GoodsFragmentPagerAdapter mAdapter;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;


    /**
     * Set on any tap of the collection icon; makes closing the screen set result code 1004.
     */
    boolean isDianLeShouCan = false;
    private Activity mActivity;


    /**
     * Reads the intent, chooses which bottom bar and buttons to show, builds tabs and pager, then
     * starts the loads; without an XhkdEntity extra the screen closes at once.
     */
    @Override
    protected void initViews() {
        setHead(true, "商品详情", null);
        mActivity = this;
        // Publishes this instance through the static reference used by FinishDetailActivity and
        // addToWishList.
        packageDetailActivity = this;
        // Installs a VM policy built from an empty builder, so no process-wide VM StrictMode
        // checks, such as file URI exposure, are active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Clears state so picture and title code treat the item as not loaded yet; both boolean
        // extras default to false.
        mainDetail = null;
        picType = "1";
        isFromReceptionView = getIntent().getBooleanExtra("data_boolean",false);
        isWishList = getIntent().getBooleanExtra("data_viewtype",false);

        // A failed cast or read leaves detailBean null, which leads to finish() below.
        try {
            detailBean = (XhkdEntity) getIntent().getSerializableExtra("data_goodsdetail");
        } catch (Exception ex) {

        }

        llfTaocan.setVisibility(View.VISIBLE);

        if (detailBean != null) {
            showLoadingDialog();
            // Marks the bean as a package, the same value "2" that submitAddCar sends as the cart
            // goods type.
            detailBean.setfCartGoodsType("2");
            if (isWishList){
                fabContinueScan.setVisibility(View.VISIBLE);
                llfBottom.setVisibility(View.GONE);
                llf_Wishlist.setVisibility(View.VISIBLE);
            }else {
                fabContinueScan.setVisibility(View.GONE);
                llf_Wishlist.setVisibility(View.GONE);
                llfBottom.setVisibility(View.VISIBLE);
            }
            // The type bean gives the label text, its background and fifcustom, which picks the
            // customize button (1) or the add-to-cart button (anything else).
            FgoodsTypeBean mBean = detailBean.getFtBean(false);
            // Must run before setupWithViewPager, because it assigns mTitles, which the pager
            // adapter receives.
            addTabToTabLayout();

            setupWithViewPager();

            tvf_HuoDong.setText(mBean.getFtypename());
            tvf_HuoDong
                    .setBackgroundResource(mBean.getFbackgroundres());
            tv_pinhao.setText("套餐代号");
            if (mBean.getFifcustom() == 1) {
                btn_jiarugouwuche.setVisibility(View.GONE);
                btn_todingzhi.setVisibility(View.VISIBLE);
                vup.setVisibility(View.GONE);
                vdown.setVisibility(View.GONE);
            } else {
                btn_jiarugouwuche.setVisibility(View.VISIBLE);
                btn_todingzhi.setVisibility(View.GONE);
                vup.setVisibility(View.VISIBLE);
                vdown.setVisibility(View.VISIBLE);
            }

            // Items already in the cart get neither bottom bar; otherwise only the bar for the
            // current mode is shown again.
            if (detailBean.isShopCarIn()) {
                llfBottom.setVisibility(View.GONE);
                llf_Wishlist.setVisibility(View.GONE);
            } else {
                if (isWishList){
                    llf_Wishlist.setVisibility(View.VISIBLE);
                }else {
                    llfBottom.setVisibility(View.VISIBLE);
                }
            }

            manager = new GridLayoutManager(this, 1);
            rlList.setLayoutManager(manager);
            // The list starts empty; setPackageDetails fills it through showDetailDataToView.
            packagedetaillist = new ArrayList<CommodityDetailsTaoCansEntity>();
            adpter = new CommodityDetailsAdpter(this, packagedetaillist);
            rlList.setAdapter(adpter);
            ScrollToTop(0);

            // getDetailDatas sends the detail request, shows the empty view's loading state and
            // asks for the cart count 200 ms later.
            presenter.getSystemParams(Tokens.PICTYPE_CODE);  //得到当前套餐编号显示
            getDetailDatas();

            // A cart id other than "0" means this package is already a cart line; its cart detail
            // is fetched 200 ms later and setPackageDetailsInCart replaces the shown price. A null
            // cart id throws here.
            if (!detailBean.getFcartId().equals("0")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getCarDetail(detailBean.getFcartId());
                    }
                }, 200);
            } else {
                ScrollToTop(100);
            }

            // Starts the badge from the current reception's wish list size, e.g. 3 goods show "3"
            // and 0 hides it.
            refreshWishListNum(true,ReceptionManger.getInstance().currentRptBean.getWishGoodList().size());
        } else {
            finish();
        }
    }

    /**
     * Reloads details by the bean's goods id and code with an empty last argument; called on open,
     * after adding to the cart or wish list, and after a scanned suite.
     */
    private void getDetailDatas(){
        presenter.getData(true, detailBean.getFgoodsid(), detailBean.getFgoodscode(), "");
        emptyViewDetail.show(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 200);
    }

    /**
     * Used when the same-style tabs exist. The threshold is 600dp, plus llfTaocan's height when
     * the type code is "package"; if dp2px gives 1200 and llfTaocan is 300 px tall, the bar hides
     * below 1500 and shows above it, and exactly 1500 changes nothing. The title text is written
     * only as the bar turns visible.
     */
    private NestedScrollView.OnScrollChangeListener multiScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                   int oldScrollX, int oldScrollY) {
            int mHeight = ComTools.dp2px(mActivity, 600);
            if (detailBean.getFtBean(false).getFtypecode().equals("package")) {
                mHeight = mHeight + llfTaocan.getHeight();
            }
            if (scrollY < mHeight) {
                if (llf_fl_Title.getVisibility() == View.VISIBLE) {
                    llf_fl_Title.setVisibility(View.GONE);
                }
            } else if (scrollY > mHeight) {
                if (detailBean == null) {
                } else {
                    if (llf_fl_Title.getVisibility() == View.GONE) {
                        llf_fl_Title.setVisibility(View.VISIBLE);

                        // CRM3 titles join name, size and English name with ";" and skip empty
                        // parts, e.g. name "A", size "S", empty English name gives "A;S". The
                        // price then comes from detailBean's fstdsellup, not mainDetail.
                        if (mainDetail != null) {
                            if (!AppInscape.getInstance().isCrm3()) {
                                tvf_title_fl.setText(mainDetail.getFgoodsname());
                                tvf_price_fl.setText("¥ " + ComTools.big2(mainDetail.getFup()));
                            } else {

                                String fename = "";
                                if(mainDetail.getFename()!=null && !"".equals(mainDetail.getFename())){
                                    fename = ";"+mainDetail.getFename();
                                }

                                String fsizedesc = "";
                                if(mainDetail.getFensizedesc()!=null && !"".equals(mainDetail.getFensizedesc())){
                                    fsizedesc = ";"+mainDetail.getFensizedesc();
                                }

                                tvf_title_fl.setText(mainDetail.getFgoodsname()+fsizedesc+fename);
                                tvf_price_fl.setText("¥ " + ComTools.big2(Double.valueOf(Double.parseDouble(detailBean.getFstdsellup()))));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Used when only the detail tab exists. Same rule as the multi-tab listener but with a fixed
     * 350dp threshold, and the bar only appears once mainDetail is loaded.
     */
    private NestedScrollView.OnScrollChangeListener singleScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY < ComTools.dp2px(PackageDetailActivity.this, 350)) {//不显示
                if (llf_fl_Title2.getVisibility() == View.VISIBLE) {
                    llf_fl_Title2.setVisibility(View.GONE);
                }
            } else if (scrollY > ComTools.dp2px(PackageDetailActivity.this, 350)) {//显示
                if (mainDetail != null) {
                    if (llf_fl_Title2.getVisibility() == View.GONE) {
                        llf_fl_Title2.setVisibility(View.VISIBLE);
                        if (!AppInscape.getInstance().isCrm3()) {
                            tvf_title_fl.setText(mainDetail.getFgoodsname());
                            tvf_price_fl.setText("¥ " + ComTools.big2(mainDetail.getFup()));
                        } else {

                            String fename = "";
                            if(mainDetail.getFename()!=null && !"".equals(mainDetail.getFename())){
                                fename = ";"+mainDetail.getFename();
                            }

                            String fsizedesc = "";
                            if(mainDetail.getFensizedesc()!=null && !"".equals(mainDetail.getFensizedesc())){
                                fsizedesc = ";"+mainDetail.getFensizedesc();
                            }

                            tvf_title_fl.setText(mainDetail.getFgoodsname()+fsizedesc+fename);
                            tvf_price_fl.setText("¥ " + ComTools.big2(Double.valueOf(Double.parseDouble(detailBean.getFstdsellup()))));
                        }
                    }
                }
            }
        }
    };

    /**
     * Counts above zero show the badge with the number; zero or less hides it.
     */
    @Override//刷新心愿单数量
    public void refreshWishListNum(boolean isSuccess, int wishGoodsNum) {
        if (wishGoodsNum > 0) {
            tvf_Wishlist_size.setVisibility(View.VISIBLE);
            tvf_Wishlist_size.setText("" + wishGoodsNum);
        } else {
            tvf_Wishlist_size.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty server message is logged and shown; the details are then reloaded in every case.
     */
    @Override //添加心愿单的返回
    public void addWishListResult(String result) {
        closeLoadingDialog();
        hideQMTipLoading();
        if(result!=null && !result.equals("")) {
            NLogger.w("添加心愿单的返回: " + result);
            Toast.show(this, result, 2000);
        }
        getDetailDatas();
    }

    /**
     * Chooses in setGetSuiteByScan whether a scanned result reloads this screen or opens
     * GoodsDetailActivity; onActivityResult sets it.
     */
    private boolean isScanSuite = true;
    @Override
    public void setGetSuiteByScan(boolean isSuccess, XhkdEntity bean, String msg) {
        closeLoadingDialog();
        if(isScanSuite){
            detailBean = bean;
            getDetailDatas();
        }else {
            GoodsDetailActivity.enterActivity(mActivity,bean,true,isFromReceptionView);
            finish();
        }
    }

    /**
     * Refreshes the cart badge 200 ms after returning to this screen, e.g. from the shopping cart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 200);
    }

    /**
     * Fills the header from mainDetail, syncs fields back into detailBean, shows the pictures and
     * passes the detail HTML to page 0. Any exception there skips the rest of the header, but the
     * package list below is still updated.
     */
    private void showDetailDataToView(List<CommodityDetailsTaoCansEntity> packagedetaillist) {
        try {
            if (!AppInscape.getInstance().isCrm3()) {
                txt_title.setText(mainDetail.getFgoodsname());
                txt_price.setText("¥ " + ComTools.big2(mainDetail.getFup()));
            } else {
                // CRM3 builds the title as in the scroll listeners and takes the price from
                // detailBean; other versions show mainDetail's name and fup.
                String fe = mainDetail.getFename() == null || mainDetail.getFename().equals("") ? "" : ";" + mainDetail.getFename();
                String fsizedesc = mainDetail.getFensizedesc() == null || mainDetail.getFensizedesc().equals("") ? "" : ";" + mainDetail.getFensizedesc();
                txt_title.setText(mainDetail.getFgoodsname() + fsizedesc + fe);
                txt_price.setText("¥ " + ComTools.big2(Double.valueOf(Double.parseDouble(detailBean.getFstdsellup()))));
            }

            txt_pinhao.setText(mainDetail.getFgoodscode());
            txt_guige.setText(mainDetail.getFsizedesc());
            txt_goodsstyle.setText(mainDetail.getFstylename());
            txt_pinpai.setText(mainDetail.getFbrandname());
            txt_xilie.setText(mainDetail.getFkitname());

            // fifFavorite "1" marks the item as collected; "0", null or empty clear it; any other
            // value leaves isShouCan as it was.
            if (mainDetail.getFifFavorite() != null && !mainDetail.getFifFavorite().equals("")) {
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

            // For cart items the cart unit price is mainDetail's fup, so detailBean's standard
            // price and the shown price are replaced with it.
            if (!detailBean.getFcartId().equals("0")) {
                detailBean.setFstdsellup(mainDetail.getFup()); //套餐购物车 单价为当前套餐的单价
                txt_price.setText("¥ " + ComTools.big2(mainDetail.getFup()));
            }
            // These copies make detailToXhkd, the add-to-cart quantity and later reads use the
            // freshly loaded values.
            detailBean.setFcarqty(mainDetail.getFcarqty());
            detailBean.setFename(mainDetail.getFename());
            detailBean.setFensizedesc(mainDetail.getFensizedesc());

            detailBean.setFgoodscode(mainDetail.getFgoodscode());
            detailBean.setFsizedesc(mainDetail.getFsizedesc());
            detailBean.setFcarqty(mainDetail.getFcarqty());
            detailBean.setFifFavorite(mainDetail.getFifFavorite());


            /**
             * 展示单个对象 的 图片
             */
            showPics();

            // If page 0 is not a GoodsDetailFragment the cast fails, fm stays null and the web
            // view is left unchanged.
            GoodsDetailFragment fm = null;
            try {
                fm = (GoodsDetailFragment) mAdapter.getItem(0);
            } catch (Exception ex) {

            }
            if (fm != null) {
                fm.showWebView(mainDetail.getfGoodsDetailInfo(), true);
            }
        } catch (Exception ex) {

        }

        // A null list shows the no-package message; an empty but non-null list hides the empty
        // view and shows an empty list.
        if (packagedetaillist != null) {
            this.packagedetaillist = packagedetaillist;

            emptyViewDetail.hide();

            rlList.setVisibility(View.VISIBLE);

            adpter.notifyDataSetChanged(this.packagedetaillist);
        } else {
            emptyViewDetail.show("没有套餐详情", "");
        }

        // Scrolls back to the top 100 ms later, after the new content has been laid out.
        ScrollToTop(100);
    }

    /**
     * "1" shows the single picture, "0" the banner of up to five pictures; other values leave the
     * image area unchanged.
     */
    private String picType = "1";
    private boolean isWishList =false;
    private boolean isFromReceptionView = false;

    /**
     * Does nothing until mainDetail is loaded; showDetailDataToView calls it again after each
     * load.
     */
    private void showPics() {
        if (mainDetail != null) {
            if (picType.equals("1")) {         //simple
                img_spimg.setVisibility(View.VISIBLE);
                frame_spimg.setVisibility(View.GONE);
                ComTools.loadPicByGlide(mActivity, img_spimg, mainDetail.getFsimplepicfile());
            } else if (picType.equals("0")) {               //full
                img_spimg.setVisibility(View.GONE);
                frame_spimg.setVisibility(View.VISIBLE);

                // Banner entries keep the order fimg1 to fimg5 and skip null or empty ones; with
                // none left, the frame keeps its current content.
                ZoomLoopViewPagerFragment fm = ZoomLoopViewPagerFragment.getInstance();
                ArrayList<BannerInfo> listfm = new ArrayList<BannerInfo>();
                if (mainDetail.getFimg1() != null && !mainDetail.getFimg1().equals(""))
                    listfm.add(new BannerInfo(mainDetail.getFimg1(), ""));
                if (mainDetail.getFimg2() != null && !mainDetail.getFimg2().equals(""))
                    listfm.add(new BannerInfo(mainDetail.getFimg2(), ""));
                if (mainDetail.getFimg3() != null && !mainDetail.getFimg3().equals(""))
                    listfm.add(new BannerInfo(mainDetail.getFimg3(), ""));
                if (mainDetail.getFimg4() != null && !mainDetail.getFimg4().equals(""))
                    listfm.add(new BannerInfo(mainDetail.getFimg4(), ""));
                if (mainDetail.getFimg5() != null && !mainDetail.getFimg5().equals(""))
                    listfm.add(new BannerInfo(mainDetail.getFimg5(), ""));

                if (listfm.size() > 0) {
                    fm.setBannerInfos(listfm);
                    frame_spimg.setBackground(null);
                    FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
                    fragTransaction.replace(R.id.frame_spimg, fm);
                    fragTransaction.commit();
                }
            }

        }
    }

    /**
     * Fills the request with qty as the full new cart quantity (callers pass current cart quantity
     * plus one) and the discount fields from detailBean. A non-numeric goods id throws to the
     * caller's catch. The answer arrives in addCarsResult.
     */
    private void submitAddCar(AddCar addcar, int qty) {
        addcar.setFgoodsid(Integer.parseInt(detailBean.getFgoodsid()));
        addcar.setFsizedesc(mainDetail.getFsizedesc());
        addcar.setFqty(qty);
        addcar.setFcustomtype("1");

        addcar.setFcartgoodstype("2");//套餐商品类型 添加购物车 时 传2

        addcar.setFdiscountid(detailBean.getFdiscountid());
        addcar.setFdiscount(ComTools.formatStringToInt(detailBean.getFdiscount()));

        addcar.setFactivitydiscountitemid(detailBean.getFactivitydiscountitemid());
        // On CRM4, an unset staff price of 0 is filled from mainDetail's fup.
        if (AppInscape.getInstance().isCrm4() && addcar.getFcstafup() == 0) {
            if (mainDetail != null) {
                addcar.setFcstafup(Double.parseDouble(mainDetail.getFup()));
            }
        }

        showQMTipLoading("操作中,请稍后....", 1);
        presenter.addCar(addcar);
    }

    /**
     * On success the first entry of listsort becomes mainDetail, and an empty listsort keeps the
     * previous one. A failure only replaces the view with a message when nothing was loaded
     * before.
     */
    @Override
    public void setPackageDetails(boolean isSuccess, List<CommodityDetailsEntity> listsort, List<CommodityDetailsTaoCansEntity> list, String msg) {
        closeLoadingDialog();
        hideQMTipLoading();
        if (isSuccess) {
            tv_null_data.setVisibility(View.GONE);
            rl_detail_view.setVisibility(View.VISIBLE);
            if (listsort != null && listsort.size() > 0) mainDetail = listsort.get(0);
            showDetailDataToView(list);
        } else {
            if (mainDetail == null) {
                rl_detail_view.setVisibility(View.GONE);
                tv_null_data.setVisibility(View.VISIBLE);
                // The message depends on whether a name is known; e.g. a scanned id "123" with an
                // empty name shows the "不存在品号为[123]" text.
                if (detailBean.getFgoodsname().equals("")) {
                    tv_null_data.setText("不存在品号为[" + detailBean.getFgoodsid() + "]的商品，请重新扫码！");
                } else {
                    tv_null_data.setText("未获取到商品[" + detailBean.getFgoodsname() + "]的详细信息！");
                }
            }
        }
    }

    /**
     * Takes the price of the existing cart line; a null bean or an empty fup leaves the current
     * price.
     */
    @Override /* 从 已加入购物车 后的商品中 获取更多信息  */
    public void setPackageDetailsInCart(boolean isSuccess, CommonDetailBean.DataBean obj, String msg) {

        closeLoadingDialog();
        hideQMTipLoading();
        if (isSuccess) {
            if (obj == null) return;
            if (obj.getFup() == null || obj.getFup().equals("")) return;
            detailBean.setFstdsellup(obj.getFup());
            txt_price.setText("¥ " + ComTools.big2(Double.valueOf(Double.parseDouble(obj.getFup()))));
        }
    }


    /**
     * Reads fCarNum from the JSON text: 5 shows "5", 120 shows "99+", and unparsable text shows
     * "0". A failed request leaves the badge as it was.
     */
    @Override
    public void backCartNum(boolean isSuccess, String msg) {
        hideQMTipLoading();
        if (isSuccess) {
            try {
                JSONObject jhead = new JSONObject(msg);
                int fCarNum = Integer.parseInt(jhead.getString("fCarNum"));
                if (fCarNum > 99) {
                    txt_shopcarNum.setText("99+");
                } else {
                    txt_shopcarNum.setText("" + fCarNum);
                }
            } catch (Exception ex) {
                txt_shopcarNum.setText("0");
                ex.printStackTrace();
            }
        }

    }

    /**
     * Shows the success toast for any message and reloads, which refreshes fcarqty for the next
     * add.
     */
    @Override
    public void addCarsResult(String msg) {
        closeLoadingDialog();
        hideQMTipLoading();
        NLogger.w("添加购物车的返回: " + msg);
        String res = "添加购物车成功";
        Toast.show(this, res, 2000);
        getDetailDatas();
    }

    /**
     * isShouCan was already flipped when the icon was tapped, so the icon is drawn from that
     * value.
     */
    @Override
    public void backFavoriteResult(String msgInfo) {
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
     * Sets result 1004 when the collection icon was tapped during this visit, so the caller can
     * refresh.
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
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The presenter supplies the picture mode; the pictures are redrawn at once, which has no
     * effect before mainDetail is loaded.
     */
    @Override
    public void showSuiteNoView(String picType) {
        this.picType = picType;
        showPics();
    }

    private GoodsPropListAdapter mporpAdapter;
    /**
     * Attaches a new GoodsPropListAdapter to rv_comdetail in a one-column grid.
     */
    @Override
    public void showPropList(List<CommonDetailBean.DataBean.GoodscustpropBean> dataList) {
        mporpAdapter = new GoodsPropListAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        rv_comdetail.setLayoutManager(layoutManager);
        rv_comdetail.setAdapter(mporpAdapter);
    }


    /**
     * Each case first drops fast repeated taps through DoubleClickU with its view id; most cases
     * then need mainDetail.
     */
    @OnClick({R.id.btn_jiarugouwuche, R.id.btn_todingzhi, R.id.img_collection,
            R.id.fl_shopcar, R.id.bt_title_right,R.id.img_spimg,R.id.fabContinueScan,
            R.id.rl_Wishlist,R.id.btn_add_Wishlist})
    public void OnViewClick(View view) {
        AddCar addcar = null;
        switch (view.getId()) {
            case R.id.ivfLeft:
                if (DoubleClickU.isFastDoubleClick(R.id.ivfLeft)) {
                    return;
                }
                if (isDianLeShouCan) {
                    setResult(1004);
                }
                finish();
                break;
            // The new quantity is the trimmed fcarqty plus one, e.g. "2" gives 3. For discount or
            // activity items whose factobj is neither "1" nor "2" and whose flimitqty is not 0, a
            // quantity above the limit shows a dialog instead: limit 3 with 3 in the cart gives 4
            // > 3. Any exception, such as a null or non-numeric fcarqty, shows an error tip for
            // 1.5 s.
            case R.id.btn_jiarugouwuche:
                if (DoubleClickU.isFastDoubleClick(R.id.btn_jiarugouwuche)) {
                    return;
                }
                if (mainDetail == null) {
                    return;
                }
                try {
                    addcar = new AddCar();
                    int qty = Integer.parseInt((detailBean.getFcarqty()).trim()) + 1;

                    if (CustomizationUtils.isHuoDong(mainDetail.getFcartgoodstype(), mainDetail.getFdiscountid(), mainDetail.getFactivitydiscountitemid())) {//如果是优惠商品或者活动商品
                        if (mainDetail.getFactobj().equals("1") || mainDetail.getFactobj().equals("2") || ComTools.formatStringToInt(mainDetail.getFlimitqty()) == 0) {
                            submitAddCar(addcar, qty);
                        } else {
                            if (qty > ComTools.formatStringToInt(mainDetail.getFlimitqty())) {
                                new QMUIDialog.MessageDialogBuilder(mActivity)
                                        .setTitle("提示")
                                        .setMessage("每人限购 " + mainDetail.getFlimitqty() + " 件")
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create(mCurrentDialogStyle).show();
                            } else {
                                submitAddCar(addcar, qty);
                            }
                        }
                    } else {
                        submitAddCar(addcar, qty);
                    }
                } catch (Exception ex) {
                    showQMTipLoading("缺少数据,无法添加到购物车", 3);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            hideQMTipLoading();
                        }
                    }, 1500);
                }
                break;
            // From the reception screen, detailBean is rebuilt from mainDetail before it is passed
            // to SuiteCustomActivity.
            case R.id.btn_todingzhi:
                if (DoubleClickU.isFastDoubleClick(R.id.btn_todingzhi)) {
                    return;
                }
                if (mainDetail == null) {
                    return;
                }
                if (isFromReceptionView) {//如果从接待页面过来
                    detailBean = detailToXhkd();
                }
                SuiteCustomActivity.enterActivity(mActivity, detailBean);
                break;
            // isShouCan is flipped before the server answers, and backFavoriteResult draws the
            // icon from it; a non-numeric goods id throws here.
            case R.id.img_collection:
                if (DoubleClickU.isFastDoubleClick(R.id.img_collection)) {
                    return;
                }
                if (mainDetail == null) {
                    return;
                }
                showQMTipLoading("操作中,请稍后....", 1);
                isDianLeShouCan = true;
                if (!isShouCan) {
                    presenter.addFavorite(Integer.parseInt(mainDetail.getFgoodsid()), mainDetail.getFcartgoodstype());
                    isShouCan = true;
                } else {
                    presenter.delFavorite(Integer.parseInt(mainDetail.getFgoodsid()), mainDetail.getFcartgoodstype());
                    isShouCan = false;
                }
                break;
            case R.id.fl_shopcar:
                if (DoubleClickU.isFastDoubleClick(R.id.fl_shopcar)) {
                    return;
                }
                ShoppingCarActivity.toActivity(this);
                break;
            // Writing the share image needs the storage permission. The link joins CRMPATH, passed
            // through CommonUtils.isUrlHaveXieGan, with the share path and the datatype, id and
            // usrcode query values.
            case R.id.bt_title_right:
                if (DoubleClickU.isFastDoubleClick(R.id.bt_title_right)) {
                    return;
                }
                if (mainDetail == null) {
                    return;
                }

                try {
                    PermissionsCheckUtil.requestPermission(
                            mActivity, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    String posturl = CommonUtils.isUrlHaveXieGan("" + Hawk.get(UserInfo.CRMPATH))+UserInfo.SHARESHANGPINDETAIL+"?datatype="+mainDetail.getFcartgoodstype()+"&id="+mainDetail.getFgoodsid()+"&usrcode="+Hawk.get(UserInfo.USERCODE, "");
                                    showQMTipLoading("正在生成图文..", 1);
                                    if (mainDetail.getFsimplepicfile().equals("")) {
                                        new getImageCacheAsyncTask(mActivity).execute(ComTools.backGlideLoadPicPath(mActivity, mainDetail.getFsimplepicfile()), posturl);
                                    } else {
                                        new getImageCacheAsyncTask(mActivity).execute(ComTools.backGlideLoadPicPath(mActivity, mainDetail.getFsimplepicfile()), posturl);
                                    }
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    Toast.show(mActivity, "用户拒绝了存储权限", 0);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Opens the full-screen viewer with the single picture only when the picture file name
            // is non-empty.
            case R.id.img_spimg:
                if (mainDetail == null) {
                    return;
                }
                ArrayList<String> strList =new ArrayList<String>();
                if(!mainDetail.getFsimplepicfile().equals("")) {
                    strList.add(ComTools.backGlideLoadPicPath(this, mainDetail.getFsimplepicfile()));
                    Intent intent = new Intent(this, ImageVtActivity.class);
                    intent.putExtra("position",0);
                    intent.putExtra("images", strList);
                    startActivity(intent);
                }
                break;
            // Opens the scanner; its result is handled in onActivityResult.
            case R.id.fabContinueScan:
                if (DoubleClickU.isFastDoubleClick(R.id.fabContinueScan)) {
                    return;
                }
                QrManager.getInstance().openCamera(mActivity,0);
                break;
            case R.id.rl_Wishlist:
                if (DoubleClickU.isFastDoubleClick(R.id.rl_Wishlist)) {
                    return;
                }
                WishListActivity.startActivity(PackageDetailActivity.this,new Bundle());
                break;
            // Adds to the reception's wish list locally with no server call, then updates the
            // badge and posts an event so other screens refresh their lists.
            case R.id.btn_add_Wishlist:
                if (DoubleClickU.isFastDoubleClick(R.id.btn_add_Wishlist)) {
                    return;
                }
                if (mainDetail == null) {
                    ToastUtil.show(mActivity, "未获取到商品信息，无法加入心愿单！");
                    return;
                }
                showLoadingDialog();
                XhkdEntity bean = detailToXhkd();
                ReceptionManger.getInstance().currentRptBean.addWishGood(bean);

                refreshWishListNum(true,ReceptionManger.getInstance().currentRptBean.getWishGoodList().size());
                EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATE_RTP_WISHLIST));
                Toast.show(this,"已加入心愿单",1);
                closeLoadingDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Three tabs and the multi-tab scroll listener are used only when fstyleid is not "0" and
     * AppCrmVersions.isCanUse(1.0, 1.2) passes; otherwise there is one tab.
     * TabLayout.setupWithViewPager later rebuilds both tab rows from the adapter's page titles.
     */
    private void addTabToTabLayout() {
        boolean existSameGoods = true;
        if (detailBean.getFstyleid().equals("0")) {    //没有同款产品
            existSameGoods = false;
        }
        if (existSameGoods && AppCrmVersions.isCanUse(1.0, 1.2)) {    //有同款产品
            mTitles = new String[]{"图文详情", "同款套餐", "同款商品"};
            svMiddle.setOnScrollChangeListener(multiScrollChangeListener);
        } else {
            mTitles = new String[]{"图文详情"};
            svMiddle.setOnScrollChangeListener(singleScrollChangeListener);
        }
        for (int i = 0; i < mTitles.length; i++) {
            tl_goods.addTab(tl_goods.newTab().setText(mTitles[i]));
            tl_top_goods.addTab(tl_top_goods.newTab().setText(mTitles[i]));
        }
    }


    /**
     * Both tab rows follow the same pager, so a tap in either one switches the page for both.
     */
    private void setupWithViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        GoodsDetailFragment fragmentDetail = new GoodsDetailFragment();
        // Page 0 is always the detail fragment; showDetailDataToView relies on that index when it
        // passes the detail HTML. The two same-style pages are added only when fstyleid is not
        // "0" and the CRM version allows them.
        fragmentList.add(fragmentDetail.newInstance(detailBean,isFromReceptionView));
        if (!detailBean.getFstyleid().equals("0") && AppCrmVersions.isCanUse(1.0, 1.2)) {
            SamePackageGoodsFragment fragmentPackage = new SamePackageGoodsFragment();
            fragmentList.add(fragmentPackage.newInstance(detailBean,isFromReceptionView));
            SameGoodsFragment fragmentGoods = new SameGoodsFragment();
            fragmentList.add(fragmentGoods.newInstance(detailBean,isFromReceptionView));
        }
        mAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mAdapter.addTitlesAndFragments(mTitles, fragmentList);
        //给ViewPager设置适配器
        vp_goods.setAdapter(mAdapter);
        //将TabLayout和ViewPager关联起来。
        tl_goods.setupWithViewPager(vp_goods);
        tl_top_goods.setupWithViewPager(vp_goods);

        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page has its own height, so the pager height is reset whenever the page
                // changes.
                vp_goods.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On every scroll-state change the outer view jumps to 520dp plus llfTaocan's
                // height plus 220 px, which keeps the tab area in view.
                int mHeight = ComTools.dp2px(mActivity, 520);
                mHeight = mHeight + llfTaocan.getHeight();
                svMiddle.scrollTo(0, mHeight + 220);
            }
        });
    }


    /**
     * This default is replaced in addTabToTabLayout before setupWithViewPager reads it.
     */
    String[] mTitles = {"图文详情", "同款商品", "同款套餐"};


    /**
     * Scrolls the outer view to the top after postTime ms; a delay of 0 still waits for the next
     * turn of the message loop.
     */
    private void ScrollToTop(int postTime) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                svMiddle.scrollTo(0, 0);
            }
        }, postTime);
    }

    /**
     * Downloads the simple picture at original size through Glide, then saves a copy and opens the
     * share sheet. target.get() blocks, so the download must stay in doInBackground and off the
     * main thread. Any failure returns null, and onPostExecute then only hides the loading tip.
     */
    public class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        /**
         * Used for the Glide request; the outer fields mActivity and mainDetail supply the share
         * text.
         */
        private final Context context;
        String imgUrl;
        String posturl;

        public getImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            // Parameters are the picture URL first and the share link second, as passed by the
            // share click.
            imgUrl = params[0];
            posturl = params[1];

            try {
                FutureTarget<File> target = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                return target.get();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Runs on the main thread: decodes the file, saves it as shareTmp.png and opens the share
         * sheet with the sharer's name, the goods name and the link. If saving fails a toast is
         * shown; other exceptions are only printed.
         */
        @Override
        protected void onPostExecute(File source) {
            if (source == null) {
                hideQMTipLoading();
                return;
            }
            try {
                Bitmap alspi = BitmapFactory.decodeFile(source.getPath());
                File shareFile = saveBitmap(alspi, "shareTmp.png");
                if (shareFile != null) {
                    hideQMTipLoading();
                    ComTools.shareMsg(mActivity, "分享到","" + Hawk.get(UserInfo.SHAREHEADUSER, "")
                            + " 给你分享了一件商品 "
                            + mainDetail.getFgoodsname()
                            + "\n"
                            + "请点击链接查看", posturl,shareFile);
                } else {
                    hideQMTipLoading();
                    Toast.show(mActivity, "生成分享信息失败", 0);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //把Bitmap保存为文件
    private File saveBitmap(Bitmap bm, String picName) throws IOException {
        File f = new File("/sdcard/DCIM/Camera/" + picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 90 is ignored. The stream is flushed
            // only when compress reports success.
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            } else {
                out.close();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f;
    }

    /**
     * Handles only request code 3999 with RESULT_OK. An empty or null scan shows a toast, a
     * "suite:" code reloads this screen, and anything else opens GoodsDetailActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 3999) {//表示从Activity中返回的数据
            return;
        }
        if (resultCode != Activity.RESULT_OK) {//检测从上一个intent通过setResult()传过来的resultCode
            return;
        }
        String contents = BuildConfig.getScanResult(data);
        if (contents == null || contents.equals("")) {
            MyToast.showToast(this, "未识别到二维码内容");
            return;
        }
        String content = contents.trim();
        // The prefix test ignores case and the number is everything after the first colon, e.g.
        // "SUITE:A12" gives "A12".
        if (content.toLowerCase().startsWith("suite:")) {
            isScanSuite = true;
            String mSuiteNo = content.substring(content.indexOf(":") + 1, content.length());
            showLoadingDialog();
            presenter.getData(true, mSuiteNo, "", "");
         }else {
            isScanSuite = false;
            closeLoadingDialog();
            // The whole trimmed text is used as the goods id, and the next screen opens with both
            // flags true.
            XhkdEntity xhkdEntity = new XhkdEntity();
            xhkdEntity.setFgoodsid(content);
            GoodsDetailActivity.enterActivity(mActivity,xhkdEntity,true,true);
            finish();
        }
    }

    /**
     * The three extra keys must match those that initViews reads.
     */
    public static void enterActivity(Activity activity, XhkdEntity xhkdEntity,boolean isWishList,boolean fromReception){
        Intent intent = new Intent(activity, PackageDetailActivity.class);
        intent.putExtra("data_goodsdetail",xhkdEntity);
        intent.putExtra("data_viewtype",isWishList);
        intent.putExtra("data_boolean",fromReception);
        activity.startActivity(intent);
    }

    /**
     * Static reference to the most recently opened instance, used by FinishDetailActivity and
     * addToWishList. The reference is cleared when a running instance is finished or destroyed.
     */
    private static PackageDetailActivity packageDetailActivity;

    /**
     * Clears the statics only when they still belong to this instance, so an older instance
     * destroyed later does not clear a newer one's references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packageDetailActivity == this) {
            packageDetailActivity = null;
            tvf_Wishlist_size = null;
        }
    }
    //关闭此页面
    public static void FinishDetailActivity(){
        if(packageDetailActivity!=null){

            if (ActivityUtils.isRunning(packageDetailActivity)) {
                packageDetailActivity.finish();
                packageDetailActivity = null;
            }
        }
    }


    /**
     * Works without an open screen: the toast needs an instance, the badge needs the static view,
     * and the event is always posted.
     */
    public static void addToWishList(XhkdEntity bean){
        if (packageDetailActivity != null) {
            Toast.show(packageDetailActivity,"已加入心愿单",1);
        }
        ReceptionManger.getInstance().currentRptBean.addWishGood(bean);

        int wishGoodsNum = ReceptionManger.getInstance().currentRptBean.getWishGoodList().size();
        if (tvf_Wishlist_size == null) {
        } else if (wishGoodsNum > 0) {
            tvf_Wishlist_size.setVisibility(View.VISIBLE);
            tvf_Wishlist_size.setText("" + wishGoodsNum);
        } else {
            tvf_Wishlist_size.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATE_RTP_WISHLIST));
    }

    /**
     * Builds a wish-list or customize bean from the loaded details, so mainDetail must be
     * non-null. The standard price comes from mainDetail when detailBean's price parses to zero,
     * and from detailBean otherwise.
     */
    private XhkdEntity detailToXhkd() {
        XhkdEntity xhkdList = new XhkdEntity();
        xhkdList.setFgoodsid(mainDetail.getFgoodsid());
        xhkdList.setFgoodstype(mainDetail.getFgoodstype());
        xhkdList.setFgoodscode(mainDetail.getFgoodscode());
        xhkdList.setFgoodsname(mainDetail.getFgoodsname());
        // The type bean is cleared on the new entity.
        xhkdList.setFtBean(null);
        // A null or non-numeric standard price throws here; "0.00" parses to 0, so mainDetail's
        // fup is used.
        if (Double.parseDouble(detailBean.getFstdsellup()) == 0) {
            xhkdList.setFstdsellup(mainDetail.getFup());
        } else {
            xhkdList.setFstdsellup(detailBean.getFstdsellup());
        }

        xhkdList.setFcarqty(mainDetail.getFcarqty());
        xhkdList.setCstLotNo(mainDetail.getCstLotNo());

        xhkdList.setCustomUp(mainDetail.getCustomUp());
        xhkdList.setFdiscountid(mainDetail.getFdiscountid());
        xhkdList.setFactivitydiscountitemid(mainDetail.getFactivitydiscountitemid());
        xhkdList.setFactivityname(mainDetail.getFactivityname());
        xhkdList.setFsizedesc(mainDetail.getFsizedesc());
        xhkdList.setFstyleid(mainDetail.getFstyleid());
        xhkdList.setFstylename(mainDetail.getFstylename());
        xhkdList.setFifvirtual(mainDetail.getFifvirtual());
        xhkdList.setFifstdadv(mainDetail.getFifstdadv());
        xhkdList.setFsimplepicfile(mainDetail.getFsimplepicfile());
        xhkdList.setfCartGoodsType(mainDetail.getFcartgoodstype());
        return xhkdList;
    }
}
