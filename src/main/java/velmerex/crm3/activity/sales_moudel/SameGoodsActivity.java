/*
 * Shows one source product, passed in as an `XhkdEntity` intent extra, in a header card, with a
 * two-tab pager below it listing same-style single goods and same-style packages. `initViews`
 * reads the extra and derives `isSingleGoods`, then builds the tabs, the fragments and the header,
 * so the tab titles and pages come out in the same order. `updateViews` calls `getDatas`, which
 * asks `CommodityDetailsPresenter` for package contents. Those arrive in `setPackageDetails` and
 * fill `rlList`, and the cart count is requested 200 ms later. Header taps go through
 * `itemOnClick` to detail, customization or goods-apply screens, or add to the cart through
 * `SameGoodsPresenter`, whose result returns in `addCarsResult`.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyFillinActivity;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.GoodsFragmentPagerAdapter;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SameGoodsFragment;
import velmerex.crm3.activity.sales_moudel.fragment.samegoods.SamePackageGoodsFragment;
import velmerex.crm3.adapter.CommodityDetailsAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;
import velmerex.crm3.bean.CommonDetailBean;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.presenter.sales_moudel.CommodityDetailsPresenter;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.ISameGoodsView;
import velmerex.crm3.presenter.sales_moudel.IXhkdView;
import velmerex.crm3.presenter.sales_moudel.SameGoodsPresenter;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.ViewPagerForScrollView;

public class SameGoodsActivity extends BaseActivity implements View.OnClickListener, IXhkdView, ISameGoodsView {
    @BindView(R.id.tl_goods)
    TabLayout tl_goods;
    @BindView(R.id.vp_goods)
    ViewPagerForScrollView vp_goods;
    @BindView(R.id.img_spimg)
    ImageView img_spimg;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_size)
    TextView txt_size;
    @BindView(R.id.txt_pinhao)
    TextView txt_pinhao;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_jrgwc)
    TextView txt_jrgwc;
    @BindView(R.id.txt_dz)
    TextView txt_dz;
    @BindView(R.id.rlfItem)
    RelativeLayout rlfItem;
    @BindView(R.id.txt_goodsapply)
    TextView txt_goodsapply;
    @BindView(R.id.txt_samegoods)
    TextView txt_samegoods;
    @BindView(R.id.rlvHuoDong)
    TextView rlvHuoDong;
    @BindView(R.id.txt_limitNum)
    TextView txt_limitNum;
    @BindView(R.id.shawdown)
    View shawdown;
    @BindView(R.id.rlList)
    RecyclerView rlList;
    @BindView(R.id.llfTaocan)
    LinearLayout llfTaocan;
    /**
     * Package contents shown in `rlList`; `setData` starts it empty and `setPackageDetails`
     * replaces it with the loaded list.
     */
    List<CommodityDetailsTaoCansEntity> list;
    GridLayoutManager manager;
    /**
     * Intent extra key written by `goSameGoods` and read back in `initViews`.
     */
    public static final String GOSAMEGOODS = "goSameGoods";
    private Activity mActivity;
    private GoodsFragmentPagerAdapter mAdapter;
    /**
     * Source product from the intent; stays null when the extra is absent. `getDatas` and the
     * add-to-cart branch of `itemOnClick` read it.
     */
    XhkdEntity xEntity;
    SameGoodsPresenter presenter;
    CommodityDetailsPresenter packagePresenter;
    /**
     * Created anew on every add-to-cart tap, then filled and sent by `submitAddCar`.
     */
    AddCar addCar;
    CommodityDetailsAdpter adpter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_samegoods;
    }

    /**
     * Dialog style used for the purchase-limit warning.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Default order; `addTabToTabLayout` replaces it with an order that depends on
     * `isSingleGoods`.
     */
    String[] mTitles = new String[]{
            "同款商品",
            "同款套餐"
    };
    /**
     * True only when the cart goods type is "1". Any other value, such as "2" for a package, makes
     * it false, and with no extra it stays true.
     */
    boolean isSingleGoods = true;

    @Override
    protected void initPresenter() {
        presenter = new SameGoodsPresenter(this, this);
        packagePresenter = new CommodityDetailsPresenter(this, this);
    }

    @Override
    protected void initViews() {
        mActivity = this;
        setHead(true, "找同款", "");
        shawdown.setVisibility(View.GONE);
        if (getIntent().getSerializableExtra(GOSAMEGOODS) != null)
            xEntity = (XhkdEntity) getIntent().getSerializableExtra(GOSAMEGOODS);
        if (xEntity != null) {
            if (xEntity.getfCartGoodsType().equals("1")) isSingleGoods = true;
            else isSingleGoods = false;
        }
        // Both calls branch on `isSingleGoods`, which must be set above first, so that titles and
        // fragments line up by index.
        addTabToTabLayout();
        setupWithViewPager();
        setData(xEntity);
    }

    /**
     * Rebuilds `rlList` with a fresh empty adapter on each call, fills the header from the entity,
     * then picks which action buttons show from the cart type, discount id and type bean. Finally
     * it wires the header clicks.
     */
    public void setData(XhkdEntity xhkdEntity) {
        manager = new GridLayoutManager(this, 1);
        rlList.setLayoutManager(manager);
        list = new ArrayList<>();
        adpter = new CommodityDetailsAdpter(this, list);
        rlList.setAdapter(adpter);
        txt_samegoods.setVisibility(View.GONE);
        ComTools.loadPicByGlide(this, img_spimg, xhkdEntity.getFsimplepicfile());
        // Each optional part is prefixed with ";" only when it is non-empty. For example, name
        // "A", size "B" and an empty English name give "A;B".
        String fname = "";
        if (xhkdEntity.getFename() != null && !"".equals(xhkdEntity.getFename()))
            fname = ";" + xhkdEntity.getFename();
        String fensizedesc = "";
        if (xhkdEntity.getFensizedesc() != null && !"".equals(xhkdEntity.getFensizedesc()))
            fensizedesc = ";" + xhkdEntity.getFensizedesc();
        txt_title.setText(xhkdEntity.getFgoodsname() + fensizedesc + fname);
        txt_size.setText("规格：" + xhkdEntity.getFsizedesc());
        txt_pinhao.setText("款式：" + xhkdEntity.getFstylename());
        // `getFstdsellup` must hold a numeric string; `Double.parseDouble` throws otherwise.
        txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(xhkdEntity.getFstdsellup())));
        rlvHuoDong.setVisibility(View.VISIBLE);

        if (xhkdEntity.getfCartGoodsType().equals("1")) {
            txt_goodsapply.setVisibility(View.GONE);

            // Discount id 0 is the non-activity case. Custom goods show the customize button, plus
            // add-to-cart only for type code "stardard_again". Non-custom goods show the apply
            // button for "goods_apply" and add-to-cart otherwise.
            if (xhkdEntity.getFdiscountid() == 0) {   //不为活动商品（既各种业务情况）
                FgoodsTypeBean fTypeBean = xhkdEntity.getFtBean(false);
                if(fTypeBean.getFifcustom() == 1) { //定制
                    if (fTypeBean.getFtypecode().equals("stardard_again")) {//定制重新购买 才显示加入购物车
                        txt_jrgwc.setVisibility(View.VISIBLE);
                    }else {
                        txt_jrgwc.setVisibility(View.GONE);
                    }
                    txt_dz.setVisibility(View.VISIBLE);
                }else { //非定制
                    txt_dz.setVisibility(View.GONE);
                    if(fTypeBean.getFtypecode().equals("goods_apply")) {
                        txt_goodsapply.setVisibility(View.VISIBLE);
                        txt_jrgwc.setVisibility(View.GONE);
                    }else {
                        txt_goodsapply.setVisibility(View.GONE);
                        txt_jrgwc.setVisibility(View.VISIBLE);
                    }
                }

                rlvHuoDong.setText(fTypeBean.getFtypename());
                rlvHuoDong.setBackgroundResource(fTypeBean.getFbackgroundres());//还原默认颜色
                txt_limitNum.setVisibility(View.GONE);
            } else {     //活动商品
                // Activity goods show the activity name, and the limit label only when the
                // activity object is neither "1" nor "2".
                rlvHuoDong.setText(xhkdEntity.getFactivityname());
                rlvHuoDong.setBackgroundResource(R.color.bg_huodong);
                if(xhkdEntity.getFactobj().equals("1") || xhkdEntity.getFactobj().equals("2")){
                    txt_limitNum.setVisibility(View.GONE);
                }else {
                    txt_limitNum.setVisibility(View.VISIBLE);
                }
            }

            // The text is set in every single-item branch but is visible only in the activity case
            // above.
            txt_limitNum.setText("单人限购数: " + ComTools.formatString(xhkdEntity.getFlimitqty()));

        } else { //套餐
            // Packages offer only add-to-cart, with a fixed package label.
            txt_goodsapply.setVisibility(View.GONE);
            txt_limitNum.setVisibility(View.GONE);
            rlvHuoDong.setText("套餐");
            rlvHuoDong.setBackgroundResource(R.color.bg_taocan);
            txt_jrgwc.setVisibility(View.VISIBLE);
            txt_dz.setVisibility(View.GONE);
        }

        // Add-to-cart carries no tag, because its handler reads the `xEntity` field; the other
        // three views carry the entity as their tag.
        txt_jrgwc.setOnClickListener(itemOnClick);
        rlfItem.setTag(xhkdEntity);
        rlfItem.setOnClickListener(itemOnClick);
        txt_dz.setTag(xhkdEntity);
        txt_dz.setOnClickListener(itemOnClick);
        txt_goodsapply.setTag(xhkdEntity);
        txt_goodsapply.setOnClickListener(itemOnClick);

    }


    /**
     * Dispatches by view id: header card, add-to-cart, customize or goods apply.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rlfItem://列表项点击
                    XhkdEntity xhkdEntity = (XhkdEntity) view.getTag();
                    if (xhkdEntity != null) {

                        // Goods type "6" goes to the apply form whatever the cart type is.
                        // Otherwise cart type "2" opens the package detail and anything else opens
                        // the goods detail.
                        if (xhkdEntity.getFgoodstype().equals("6")) {//物品申请
                            GoodsApplyFillinActivity.putGoodsApplyData(SameGoodsActivity.this.mActivity, xhkdEntity);

                        } else {//非物品申请

                            if (xhkdEntity.getfCartGoodsType().equals("2")) {//套餐
                                PackageDetailActivity.enterActivity(SameGoodsActivity.this, xhkdEntity, false, false);
                            } else {
                                GoodsDetailActivity.enterActivity(SameGoodsActivity.this, xhkdEntity, false, false);
                            }

                        }
                    }
                    break;
                case R.id.txt_jrgwc://加入购物车
                    // Same object as the field, taken from the intent rather than from a view tag.
                    XhkdEntity xEntity = SameGoodsActivity.this.xEntity;
                    // New quantity is the current cart quantity plus one; for example, "2" in the
                    // cart gives 3.
                    int num1 = Integer.parseInt(xEntity.getFcarqty()) + 1;
                    addCar = new AddCar();
                    // 活动商品在限购数不为0且活动对象不是1或2时才需要限购
                    boolean isHuoDong = CustomizationUtils.isHuoDong(xEntity.getfCartGoodsType(), xEntity.getFdiscountid(), xEntity.getFactivitydiscountitemid());
                    if(isHuoDong){
                        if(xEntity.getFactobj().equals("1") || xEntity.getFactobj().equals("2")) {
                            submitAddCar(xEntity,num1,0,view);
                        }else {
                            // A limit of 0 means unlimited, so the add goes through.
                            if (ComTools.formatStringToInt(xEntity.getFlimitqty()) == 0) {
                                submitAddCar(xEntity,num1,0,view);
                            } else {
                                // With a limit of 3 and 3 already in the cart, `num1` is 4, so the
                                // dialog shows and nothing is submitted. With 2 in the cart,
                                // `num1` is 3, which is not above 3, so it submits.
                                if (num1 > ComTools.formatStringToInt(xEntity.getFlimitqty())) {
                                    new QMUIDialog.MessageDialogBuilder(SameGoodsActivity.this.mActivity)
                                            .setTitle("提示")
                                            .setMessage("每人限购 " + xEntity.getFlimitqty() + " 件")
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create(mCurrentDialogStyle).show();
                                    return;
                                } else {
                                    submitAddCar(xEntity,num1,0,view);
                                }
                            }
                        }
                    }else {
                        submitAddCar(xEntity,num1,0,view);
                    }
                    break;
                case R.id.txt_dz://定制
                    CustomizationActivity.open(SameGoodsActivity.this.mActivity,(XhkdEntity) view.getTag());
                    break;
                case R.id.txt_goodsapply://申请物品
                    XhkdEntity entity = (XhkdEntity) view.getTag();
                    GoodsApplyFillinActivity.putGoodsApplyData(SameGoodsActivity.this.mActivity, entity);
                    break;
            }

        }
    };

    /**
     * Copies the entity's goods id, size, cart type and discount fields into the `AddCar` created
     * by the caller, with custom type fixed at "1", and hands it to the presenter.
     * `Integer.parseInt` requires a numeric goods id.
     */
    private void submitAddCar(XhkdEntity xEntity,int num,int discount,View view) {
        addCar.setFqty(num);
        addCar.setFgoodsid(Integer.parseInt(xEntity.getFgoodsid()));
        addCar.setFsizedesc(xEntity.getFsizedesc());
        addCar.setFcustomtype("1");
        addCar.setFcartgoodstype(xEntity.getfCartGoodsType());
        addCar.setFdiscountid(xEntity.getFdiscountid());
        addCar.setFdiscount(ComTools.formatStringToInt(xEntity.getFdiscount()));
        addCar.setFactivitydiscountitemid(xEntity.getFactivitydiscountitemid());
        presenter.addCar(addCar);
    }

    /**
     * Shows the package block only for a package source and puts the tab matching the source type
     * first.
     */
    private void addTabToTabLayout() {

        if (isSingleGoods){//单品
            llfTaocan.setVisibility(View.GONE);
            mTitles = new String[]{
                    "同款商品",
                    "同款套餐"
            };
        }else{//套餐
            llfTaocan.setVisibility(View.VISIBLE);
            mTitles = new String[]{
                    "同款套餐",
                    "同款商品"
            };
        }
        // `setupWithViewPager` later re-populates the tabs from the adapter titles once it links
        // the pager.
        for (int i = 0; i < mTitles.length; i++) {
            tl_goods.addTab(tl_goods.newTab().setText(mTitles[i]));
        }
    }

    private void setupWithViewPager() {

        // Fragment order mirrors the `mTitles` order set in `addTabToTabLayout`.
        List<Fragment> fragmentList  = new ArrayList<>();
        if (isSingleGoods){//单品
            Fragment sameGoodsFragment = new SameGoodsFragment();
            fragmentList.add(SameGoodsFragment.newInstance(xEntity,false));
            Fragment samePackageGoodsFragment = new SamePackageGoodsFragment();
            fragmentList.add(SamePackageGoodsFragment.newInstance(xEntity,false));
        }else {
            Fragment samePackageGoodsFragment = new SamePackageGoodsFragment();
            fragmentList.add(SamePackageGoodsFragment.newInstance(xEntity,false));
            Fragment sameGoodsFragment = new SameGoodsFragment();
            fragmentList.add(SameGoodsFragment.newInstance(xEntity,false));
        }

        mAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The adapter is given the same titles array that ordered the fragments, and these titles
        // become the tab labels.
        mAdapter.addTitlesAndFragments(mTitles,fragmentList);
        vp_goods.setAdapter(mAdapter);
        tl_goods.setupWithViewPager(vp_goods);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        getDatas();
    }

    /**
     * Entry point; the entity travels as a `Serializable` extra under `GOSAMEGOODS`.
     */
    public static void goSameGoods(Context context, XhkdEntity xEntity) {
        Intent intent = new Intent(context, SameGoodsActivity.class);
        intent.putExtra(GOSAMEGOODS, xEntity);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setDatas(PageTurnBean pageBean, List<XhkdEntity> list, String errorMsg) {

    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void showPropList(List<CommonDetailBean.DataBean.GoodscustpropBean> propList) {

    }

    @Override
    public void showSuiteNoView(String suiteNo) {

    }

    @Override
    public void setGoodsDatas(boolean isPackage, CommodityDetailsEntity commodityDetailsEntity, String errorMsg) {

    }

    @Override
    public void addCarsResult(boolean isSuccess, XhkdEntity bean, String errorMsg) {
        if (isSuccess) {
            Toast.show(this, "商品已加入购物车", 0);
        }
    }

    @Override
    public void backFavoriteResult(String errorMsg) {

    }

    @Override
    public void backCartNum(boolean isSuccess, String errorMsg) {

    }

    @Override
    public void isNeedQiandao(boolean b) {

    }

    @Override
    public void qiandaoResult(String errorMsg) {

    }

    @Override
    public void addCarsResult(String errorMsg) {

    }

    private void getDatas() {

        // Type "1" sends the discount id as a string, type "2" sends an empty discount, and any
        // other type loads nothing here.
        if (xEntity.getfCartGoodsType() !=null){
            if (xEntity.getfCartGoodsType().equals("1")){ //单品
                packagePresenter.getData(false, xEntity.getFgoodsid(), xEntity.getFgoodscode(), "" + xEntity.getFdiscountid());
            } else if (xEntity.getfCartGoodsType().equals("2")){ //套餐
                packagePresenter.getData(true, xEntity.getFgoodsid(), xEntity.getFgoodscode(), "");
            }
        }

        // A `Handler` created this way posts to the current thread's looper, so the cart-count
        // call runs 200 ms later on that thread whether or not a load was started above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 200);
    }

    @Override
    public void setPackageDetails(boolean isPackage, List<CommodityDetailsEntity> goodsList, List<CommodityDetailsTaoCansEntity>  taocanList, String errorMsg) {
        if (!isPackage && errorMsg != null && !errorMsg.equals("")) {
            return;
        }
        if (taocanList != null){
            list = taocanList;
            adpter.notifyDataSetChanged(list);
        }
    }
}
