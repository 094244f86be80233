/*
 * Drives a bundle (suite) customization screen: the goods passed in the intent is shown at once,
 * the full suite detail is requested from the presenter, and the suite-level properties and each
 * goods' properties are listed in two RecyclerViews. Tapping a property row opens a selection
 * fragment in a right-hand drawer, and each chosen value goes back through comRefreshList to
 * presenter.calSuiteProps, whose result arrives in calSuiteProps. Pricing runs as a chain of
 * presenter checks ending in setGetSuiteGoodsUp, which may then add the suite to the cart and
 * refresh the cart badge. The edit position fields (feditType, productId, suiteId, childId) and
 * the static focus positions and candidate maps are shared state that later callbacks read, so
 * they must be set before the presenter answers.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.fragment.customization.SuitePropertyFragment;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.customzation.IListAdapterDataChange;
import velmerex.crm3.adapter.customzation.SoftKeyBoardListener;
import velmerex.crm3.adapter.customzation.suite.SuiteItemsAdapter;
import velmerex.crm3.adapter.customzation.suite.SuitePropAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.suitecustom.CalSuitePropResultBean;
import velmerex.crm3.bean.suitecustom.GoodsUpResultBean;
import velmerex.crm3.bean.suitecustom.Gsuitegoodsprop;
import velmerex.crm3.bean.suitecustom.Gsuiteitem;
import velmerex.crm3.bean.suitecustom.Gsuitemst;
import velmerex.crm3.bean.suitecustom.Gsuiteprop;
import velmerex.crm3.bean.suitecustom.SuiteBean;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.ISuiteCustomView;
import velmerex.crm3.presenter.sales_moudel.SuiteCustomPresenter;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.ChangeAndEditView;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

/**
 * Serves as the presenter's view and as the listener for the drawer, the soft keyboard, both list
 * adapters and the property fragment, so every edit ends up in proplist or itemList held here.
 */
public class SuiteCustomActivity extends BaseActivity<SuiteCustomPresenter> implements ISuiteCustomView,
        DrawerLayout.DrawerListener,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
        IListAdapterDataChange, SuitePropertyFragment.RefreshRecyclviewListener {
    /**
     * Set true in onDrawerOpened and false in onDrawerClosed; keyBoardHide commits typed text only
     * while it is false, so typing inside the drawer does not write back to the lists.
     */
    public static boolean isOpenDrawLayout;
    @BindView(R.id.rl_showsuiteprops)
    RelativeLayout rl_showsuiteprops;
    @BindView(R.id.imgf_showsuiteprop)
    ImageView imgf_showsuiteprop;
    @BindView(R.id.txt_title_suite)
    TextView txt_title;
    @BindView(R.id.txt_goodscode_suite)
    TextView txt_goodscode;
    @BindView(R.id.txt_price_suite)
    TextView txt_price;
    @BindView(R.id.txt_stylename_suite)
    TextView txt_stylename;
    @BindView(R.id.txt_fcusup_suite)
    TextView txt_fcusup_suite;
    @BindView(R.id.img_spimg_suite)
    ImageView img_spimg;
    @BindView(R.id.rvf_propmst_suite)
    RecyclerView rvf_propmst;
    @BindView(R.id.rvfGoodsList)
    RecyclerView rvf_suiteitems;
    @BindView(R.id.txt_shopcarNum)
    TextView txt_shopcarNum;
    @BindView(R.id.fab)
    DraggableFloatingButton fab;
    @BindView(R.id.txt_count)
    TextView txt_count;
    @BindView(R.id.btn_jisuanjiage)
    Button btn_jisuanjiage;
    @BindView(R.id.btn_jiarugouwuche)
    Button btn_jiarugouwuche;
    @BindView(R.id.txt_danjia)
    TextView txt_danjia;
    @BindView(R.id.txt_heji)
    TextView txt_heji;
    /**
     * Hosts the SuitePropertyFragment placed in R.id.new_menu_frame and is opened and closed from
     * the right edge.
     */
    @BindView(R.id.v4_drawerlayout)
    public DrawerLayout drawerLayout;

    private SuiteCustomActivity mActivity;
    SuiteCustomPresenter presenter;

    private GridLayoutManager spmanager;
    private SuitePropAdpter spropAdapter;
    private CustomLinearLayoutManager itemManager;
    private SuiteItemsAdapter itemAdapter;

    /**
     * Position of the row whose search field was visible when its selection fragment last opened,
     * or -1 for none; showSelectFragment and keyBoardHide pass it to the adapters' afterListener.
     */
    public static int suite_EtFocusPos = -1, goods_EtFocusPos = -1;

    /**
     * Starts in initViews as a stub that holds only the goods id, name and picture from the
     * intent, and is replaced by the server record in setSuiteDetail.
     */
    private Gsuitemst suiteMst;
    /**
     * Suite-level property rows, indexed by suiteId and by the fragment's position.
     */
    private List<Gsuiteprop> proplist;
    /**
     * Goods of the suite, indexed by productId; each carries its own property rows in getChild(),
     * indexed by childId.
     */
    private List<Gsuiteitem> itemList;

    /**
     * 1 while a suite-level property is being edited, 0 while a goods property is; calSuiteProps,
     * showSelectFragment and keyBoardHide branch on it.
     */
    public static int feditType;
    /**
     * productId is -1 for suite-level edits; otherwise it indexes itemList. suiteId indexes
     * proplist and childId indexes the chosen goods' child rows.
     */
    private int productId, suiteId, childId;
    /**
     * Candidate values for suite properties, built by the presenter in setSuiteProp;
     * showSelectFragment looks it up by property id.
     */
    public static Map<String, List<Propitem>> suitepropMap;
    /**
     * Candidate values for goods properties, looked up first by goods id in showSelectFragment and
     * built in setSuiteGoodsProp.
     */
    public static Map<String, Map<String, List<Propitem>>> goodspropMap;
    public SuitePropertyFragment pFragment;
    private Dialog dialog;
    /**
     * When true the drawer stays open after a choice, and once the linkage result arrives the
     * fragment for the next row opens.
     */
    private boolean isAutoNext;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * Prefixed to every money text; the same string is given to CustomizationUtils.getMoneyStr
     * when the unit price is read back from txt_danjia.
     */
    private String yuan = "\u00A5 ";
    /**
     * Chosen by the button that started pricing; setGetSuiteGoodsUp adds to the cart only when it
     * is true.
     */
    private boolean isNeedAddCar = false;
    boolean isFromFragment = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_suitecustom;
    }

    @Override
    protected void initPresenter() {
        presenter = new SuiteCustomPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Listeners are registered first, then the intent extra is checked, and the adapters are built
     * before getSuiteDetail, so they exist when setSuiteDetail runs.
     */
    @Override
    protected void initViews() {
        setHead(true, "套餐定制", "");
        mActivity = this;

        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackground(getResources().getColor(R.color.transparent));
            drawerLayout.setDrawerListener(this);
        }
        this.isAutoNext = false;

        SoftKeyBoardListener.setListener(mActivity, this);

        XhkdEntity entity = (XhkdEntity) getIntent().getSerializableExtra("data_xhkd");
        // Without an entity, or with goods id "0", there is nothing to customize, so the screen
        // closes before any request is made.
        if (entity == null || entity.getFgoodsid().equals("0")) {
            SuiteCustomActivity.this.finish();
            return;
        }
        suiteMst = new Gsuitemst();
        suiteMst.setFgoodsid(entity.getFgoodsid());
        initRecyclerView();
        presenter.getSuiteDetail(entity);
        // Shows the intent's picture immediately; setSuiteDetail loads the server picture only
        // when this stub had none.
        if (!entity.getFsimplepicfile().equals("")){
            suiteMst.setFsimplepicfile(entity.getFsimplepicfile());
            ComTools.loadPicByGlide(SuiteCustomActivity.this, img_spimg, suiteMst.getFsimplepicfile());
        }

        // Optional parts are joined with ';' only when they are non-empty; for name "A", ename "B"
        // and an empty size description the title is "A;B".
        String fename = "", fensizedesc = "";
        if (entity.getFename() != null && !"".equals(entity.getFename())) {
            fename = ";" + entity.getFename();
        }
        if (entity.getFensizedesc() != null && !"".equals(entity.getFensizedesc())) {
            fensizedesc = ";" + entity.getFensizedesc();
        }
        txt_title.setText(entity.getFgoodsname() + fename + fensizedesc);
        txt_goodscode.setText("套餐代号：" + entity.getFgoodscode());
        txt_stylename.setText("款式：");
        // fstdsellup arrives as a string and is parsed to double before ComTools.big2 formats it.
        txt_price.setText("单价：" + yuan + ComTools.big2(Double.valueOf(Double.parseDouble(entity.getFstdsellup()))));
        txt_count.setText(entity.getCustomFcarqty());

        suiteMst.setFgoodsid(entity.getFgoodsid());
        suiteMst.setFgoodsname(entity.getFgoodsname());

    }

    /**
     * Suite properties use a one-column grid and goods use CustomLinearLayoutManager; stable ids
     * are enabled on both adapters.
     */
    private void initRecyclerView() {
        // 属性组映射
        spmanager = new GridLayoutManager(SuiteCustomActivity.this, 1);
        rvf_propmst.setLayoutManager(spmanager);
        spropAdapter = new SuitePropAdpter(mActivity, this);
        spropAdapter.setHasStableIds(true);
        rvf_propmst.setAdapter(spropAdapter);

        // 商品组映射
        itemManager = new CustomLinearLayoutManager(SuiteCustomActivity.this);
        rvf_suiteitems.setLayoutManager(itemManager);
        // The adapter reports its edited list through this callback, so itemList here follows
        // changes made inside the goods rows.
        itemAdapter = new SuiteItemsAdapter(mActivity, this, new SuiteItemsAdapter.AdapterInterface() {
            @Override
            public void refreshList(List<Gsuiteitem> itemlist) {
                SuiteCustomActivity.this.itemList = itemlist;
            }
        });
        itemAdapter.setHasStableIds(true);
        rvf_suiteitems.setAdapter(itemAdapter);
    }

    /**
     * Both branches replace the stub with the server record; the picture is loaded here only if
     * initViews had none to show. The pricing and cart buttons are enabled only on a successful
     * load, and the loading dialog is closed on every path.
     */
    @Override
    public void setSuiteDetail(boolean isSuccess, SuiteBean suiteBean) {
        if (isSuccess) {
            if (suiteBean != null) {
                if (!suiteMst.getFsimplepicfile().equals("")) {
                    suiteMst = suiteBean.getSuiteMst();
                } else {
                    suiteMst = suiteBean.getSuiteMst();
                    if (!suiteMst.getFsimplepicfile().equals(""))
                        ComTools.loadPicByGlide(SuiteCustomActivity.this, img_spimg, suiteMst.getFsimplepicfile());
                }
                txt_stylename.setText("款式：" + suiteMst.getFstylename());

                proplist = suiteBean.getGsuiteprop();
                // Suite property candidates are fetched only when the suite has properties;
                // otherwise the collapsible header is hidden.
                if (proplist != null && proplist.size() > 0) {
                    rl_showsuiteprops.setVisibility(View.VISIBLE);
                    presenter.getSuiteProps(suiteMst.getFgoodsid());
                } else {
                    rl_showsuiteprops.setVisibility(View.GONE);
                }
                spropAdapter.notifyDataSetChanged(proplist);

                itemList = suiteBean.getGsuiteitem();
                if (itemList.size() > 0) {
                    rvf_suiteitems.setVisibility(View.VISIBLE);
                    // The candidate values for every goods in the suite are requested in one call,
                    // using the id list from the bean.
                    presenter.getMoreGoodsProps(suiteBean.getFgoodsIds());
                } else
                    rvf_suiteitems.setVisibility(View.GONE);
                itemAdapter.notifyDataSetChanged(itemList);

                btn_jisuanjiage.setEnabled(true);
                btn_jiarugouwuche.setEnabled(true);
            } else
                Toast.show(mActivity, "未获取到套餐详细信息！", 0);
        } else
            Toast.show(mActivity, "未获取到套餐详细信息！", 0);
        closeLoadingDialog();
    }

    /**
     * 获取套餐属性
     *
     * @param isSuccess
     * @param list
     */
    @Override
    public void setSuiteProp(boolean isSuccess, List<Propitem> list) {
        if (isSuccess) {
            suitepropMap = presenter.setSuitePropMap(proplist, list);
        }
        closeLoadingDialog();
    }

    /**
     * 获取商品属性
     *
     * @param isSuccess
     * @param map
     */
    @Override
    public void setSuiteGoodsProp(boolean isSuccess, Map<String, List<Propitem>> map) {

        if (itemList != null && map != null && map.size() > 0) {
            goodspropMap = presenter.setGoodsPropMap(itemList, map);
        }
        closeLoadingDialog();
    }

    /**
     * 联动计算后数据自动赋值
     *
     * @param calSuitePropResultBeens
     */
    @Override
    public void calSuiteProps(List<CalSuitePropResultBean> calSuitePropResultBeens) {
        try {
            SuiteBean suiteBean = presenter.getAfterCalSuiteProp(feditType,
                    calSuitePropResultBeens, proplist, itemList,
                    productId, suiteId, childId, isAutoNext, spropAdapter, itemAdapter);
            proplist = suiteBean.getGsuiteprop();
            if (!isAutoNext || suiteBean.isLastItem()) {
                if (drawerLayout != null) drawerLayout.closeDrawer(Gravity.RIGHT);
                this.spropAdapter.notifyDataSetChanged(proplist);
                this.refreshItemList(suiteBean.getGsuiteitem());
            } else {
                itemList = suiteBean.getGsuiteitem();
                showSelectFragment(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SuiteCustomActivity.this.closeLoadingDialog();
            }
        }, 1500);
    }

    /**
     * 检查参与计算的属性是否有空值
     *
     * @param editType
     * @param b
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void checkPropsIsExsitNull(int editType, boolean b, int groupPosition, int childPosition, Propitem pItem) {
        if (editType == 1) {
            if (!b) {
                if (childPosition >= 0) {
                    proplist.get(childPosition).setIsLinkage(1);
                    refreshRecyclview(1, -1, childPosition, pItem, false);
                } else
                    presenter.checkBeforeCalGoodsPrice(mActivity,
                            childPosition, pItem, itemList,
                            rvf_suiteitems, itemAdapter, itemManager);
            }
        } else {
            if (!b) {
                if (childPosition >= 0) {
                    itemList.get(groupPosition).getChild().get(childPosition).setIsLinkage(1);
                    refreshRecyclview(0, groupPosition, childPosition, pItem, false);
                } else
                    this.calculatePriceBase();
            }
        }
    }

    @Override
    public void rewriteSuiteCustId(String custFId) {
        suiteMst.setFcustid(custFId);
    }

    @Override
    public void rewriteGoodsCustId(List<Gsuiteitem> list) {
        this.itemList = list;
    }

    /**
     * edit 0 applies per-goods prices to the field itemList, not to the parameter of the same
     * name. Any other value sets the suite price: for cusup 120.5 and count 3 the total is 120.5 ×
     * 3 = 361.5, which is then formatted by big2.
     */
    @Override
    public void setGetSuiteGoodsUp(int edit, List<GoodsUpResultBean> resultBeans, List<Gsuiteitem> itemList, double cusup) {
        if (edit == 0) {
            if (resultBeans != null) {
                presenter.setGetGoodsUpBean(this.itemList, resultBeans, itemAdapter);
            }
        } else {
            String fjg = ComTools.big2(cusup);
            suiteMst.setFcusup(fjg);
            txt_fcusup_suite.setText(yuan + fjg);
            txt_danjia.setText(yuan + fjg);
            this.refreshItemList(itemList);
            // When pricing was started by the cart button, the cart request follows straight after
            // the price; otherwise only a success tip is shown.
            if (isNeedAddCar) {
                addToShopCar();
            } else {
                hideQMTipLoading();
                showQMTipLoading("计算成功", 2);
            }

            if (!txt_count.getText().toString().trim().equals("")) {
                double heji = cusup * Double.parseDouble(txt_count.getText().toString().trim());
                txt_heji.setText(yuan + ComTools.big2(Double.valueOf(heji)));
            }
        }
    }

    /**
     * Quantity changes recompute the total from the unit price in txt_danjia, and the two pricing
     * buttons differ only in the isNeedAddCar flag they set before calculatePrice.
     */
    @OnClick({R.id.img_jia, R.id.img_jian, R.id.txt_count, R.id.btn_jiarugouwuche, R.id.btn_jisuanjiage, R.id.fab, R.id.rl_showsuiteprops})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            // Toggles the suite property list and swaps the arrow icon to match.
            case R.id.rl_showsuiteprops:// 展开属性列表
                if (rvf_propmst != null) {
                    if (rvf_propmst.getVisibility() == View.VISIBLE) {
                        rvf_propmst.setVisibility(View.GONE);
                        imgf_showsuiteprop.setImageResource(R.mipmap.arrow_down_icon);
                    } else {
                        rvf_propmst.setVisibility(View.VISIBLE);
                        imgf_showsuiteprop.setImageResource(R.mipmap.arrow_up_icon);
                    }
                }
                break;
            // The count never drops below 1, but the total is recomputed even when it stays; for
            // unit 50 and count 2 the count becomes 1 and the total shows 50.
            case R.id.img_jian:// 减
                if (!DoubleClickU.isFastDoubleClick(R.id.img_jian)) {
                    int count = Integer.parseInt(txt_count.getText().toString());
                    if (count > 1) {
                        count = count - 1;
                        txt_count.setText("" + count);
                    } else {
                        Toast.show(SuiteCustomActivity.this, "不能再少了", 2000);
                    }
                    double heji = Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan))
                            * Integer.parseInt(txt_count.getText().toString());
                    txt_heji.setText(yuan + ComTools.big2(Double.valueOf(heji)));
                }
                break;
            case R.id.img_jia:// 加
                if (!DoubleClickU.isFastDoubleClick(R.id.img_jia)) {
                    int count = Integer.parseInt(txt_count.getText().toString());
                    count = count + 1;
                    txt_count.setText("" + count);
                    double heji = Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan))
                            * Integer.parseInt(txt_count.getText().toString());
                    txt_heji.setText(yuan + ComTools.big2(Double.valueOf(heji)));
                }
                break;
            case R.id.btn_jisuanjiage:// 计算价格
                isNeedAddCar = false;
                this.calculatePrice();
                break;
            case R.id.btn_jiarugouwuche:// 加入购物车
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_jiarugouwuche)) {
                    isNeedAddCar = true;
                    this.calculatePrice();
                }
                break;
            case R.id.fab:
                if (!DoubleClickU.isFastDoubleClick(R.id.fab)) {
                    ShoppingCarActivity.toActivity(SuiteCustomActivity.this);
                }
                break;
            // A blank count opens the dialog at 1, with a maximum of 99999; confirming writes the
            // count to suiteMst.fcarqty as well as the view.
            case R.id.txt_count:// 修改套餐数量
                if (!DoubleClickU.isFastDoubleClick(R.id.txt_count)) {
                    int num = txt_count.getText().toString().trim().equals("") ? 1 : Integer.parseInt(txt_count.getText().toString().trim());
                    this.dialog = DialogUtils.shopcarNumDialog(mActivity, num, 99999, false, new ChangeAndEditView.CallBack() {
                        @Override
                        public void cancle() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sure(String count) {
                            txt_count.setText(count);
                            suiteMst.setFcarqty(count);
                            txt_heji.setText(yuan + ComTools.big2(Double.valueOf(Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan)) * Integer.parseInt(count))));
                            dialog.dismiss();
                        }
                    });
                    this.dialog.show();
                }
                break;
        }
    }

    /**
     * The fast-click guard is keyed on the pricing button id for both buttons; the check runs over
     * the suite properties first, and its outcome comes back through checkPropsIsExsitNull.
     */
    private void calculatePrice() {// 计算前检查
        if (!DoubleClickU.isFastDoubleClick(R.id.btn_jisuanjiage))
            this.presenter.checkBeforeCalSuitePrice(mActivity, proplist,spropAdapter);
    }

    /**
     * The final step of the chain: it requests prices for the suite and its goods, and the answer
     * arrives in setGetSuiteGoodsUp. A failure here is only logged.
     */
    private void calculatePriceBase() {// 基础计算
        try {
            showQMTipLoading("正在计算价格, 请稍后", 1);
            this.presenter.getSuiteGoodsUp(suiteMst.getFgoodsid(), itemList);
        } catch (Exception e) {
            NLogger.e("计算套餐产品价格", "" + e.getMessage());
        }
    }

    /**
     * The quantity is read from txt_count at call time, so a count edited after pricing is still
     * used.
     */
    private void addToShopCar() {
        presenter.addCar(suiteMst, proplist, itemList, Integer.parseInt(txt_count.getText().toString().trim()));
    }

    /**
     * On success the cart badge is refreshed through getCartNum, which answers in backCartNum.
     */
    @Override
    public void addCarsResult(boolean isSuccess, String json_reuslt) {
        hideQMTipLoading();
        if (isSuccess) {
            showQMTipLoading("已成功加入购车", 2);
            this.presenter.getCartNum();
        } else {
            showQMTipLoading("加入购车失败", 3);
            Toast.show(mActivity, json_reuslt, 2000);
        }
    }

    /**
     * Reads fCarNum from the JSON; counts above 99 show "99+" (120 gives "99+", 7 gives "7"). A
     * parse failure shows 0, and a failed request leaves the badge unchanged.
     */
    @Override
    public void backCartNum(boolean isSuccess, String json_reuslt) {
        if (isSuccess) {
            try {
                JSONObject jsonObject = new JSONObject(json_reuslt);
                int num = Integer.parseInt(jsonObject.getString("fCarNum"));
                if (num > 99)
                    txt_shopcarNum.setText("99+");
                else
                    txt_shopcarNum.setText("" + num);
            } catch (Exception js) {
                txt_shopcarNum.setText("0");
                js.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the badge 500 ms after every resume, so it also updates after coming back from
     * ShoppingCarActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 500);
    }

    @Override
    public void showNoDataHint(String values) {
        super.showNoDataHint(values);
        if (values != null && !values.equals("")) {
            Toast.show(mActivity, values, 2000);
        }
    }

    @Override
    public void setError(String values) {

    }

    //region SuitePropertyFragment.RefreshRecyclviewListener
    public void refreshListViewFromFragment(int groupPosition, int productId, int childPosition, Propitem item, boolean isAutoNext) {
        this.isAutoNext = isAutoNext;
        if (!isAutoNext) drawerLayout.closeDrawer(Gravity.RIGHT);
        this.comRefreshList(groupPosition, productId, childPosition, item, true);
    }

    /**
     * Records the edit type and positions that calSuiteProps reads later, writes the chosen code
     * and description into the row and flags it for linkage. It then sends that row's property id
     * to presenter.calSuiteProps; an out-of-range position leaves the id as "0".
     */
    private void comRefreshList(int groupPosition, int productId, int childPosition, Propitem item, boolean isFromFragment) {
        this.feditType = groupPosition;
        this.isFromFragment = isFromFragment;
        this.showLoadingDialog();
        String proFpropertyid = "0";
        if (groupPosition == 1) {
            this.productId = -1;
            this.suiteId = childPosition;
            if (suiteId >= 0 && suiteId < proplist.size()) {
                Gsuiteprop gsuiteprop = proplist.get(suiteId);
                gsuiteprop.setFprovaluecode(item.getFcode());
                gsuiteprop.setFprovaluedesc(item.getFdesc());
                gsuiteprop.setInputfdefvaldesc(item.getFdesc());
                gsuiteprop.setIsLinkage(1);
                proplist.set(suiteId, gsuiteprop);
                proFpropertyid = gsuiteprop.getFpropertyid();
            }
        } else if (groupPosition == 0) {
            this.productId = productId;
            this.childId = childPosition;
            if (this.productId >= 0 && this.productId < itemList.size()) {
                Gsuiteitem g = itemList.get(this.productId);
                List<Gsuitegoodsprop> gsuitegoodsprops = g.getChild();
                if (childId >= 0 && childId < gsuitegoodsprops.size()) {
                    Gsuitegoodsprop o = gsuitegoodsprops.get(childId);
                    o.setFprovaluecode(item.getFcode());
                    o.setFprovaluedesc(item.getFdesc());
                    o.setInputfdefvaldesc(item.getFdesc());
                    o.setIsLinkage(1);
                    gsuitegoodsprops.set(childId, o);
                    g.setChild(gsuitegoodsprops);
                    itemList.set(this.productId, g);
                    proFpropertyid = o.getFpropertyid();
                }
            }


        }
        this.presenter.calSuiteProps(groupPosition, suiteMst.getFgoodsid(), proFpropertyid, proplist, itemList);
    }

    /**
     * productId -1 marks a suite-level row, so childId becomes suiteId; any other value selects a
     * goods and its property row.
     */
    @Override
    public void ClickItemToOpenFragment(int productId, int childId) {
        this.productId = productId;
        if (this.productId == -1) {
            feditType = 1;
            this.productId = -1;
            this.suiteId = childId;
        } else {
            feditType = 0;
            this.productId = productId;
            this.childId = childId;
        }
        this.showSelectFragment(false);
    }

    /**
     * b true opens the row after the current one. For example, suiteId 2 gives pos 3 while suiteId
     * stays 2; the fragment then reports pos back, and comRefreshList stores it.
     */
    private void showSelectFragment(boolean b) {
        List<Propmst> propmst = new ArrayList<>();
        if (feditType == 1) {
            // 自动跳到下一项时只打开下一个位置，不改动 suiteId
            int pos = suiteId;
            if (b) pos++;
            // Closes out the search field of a previously focused row before focus moves to pos.
            if (suite_EtFocusPos >= 0 && suite_EtFocusPos != pos) {
                spropAdapter.afterListener(suite_EtFocusPos, false);
            }
            // getChildAt indexes the currently attached views, so pos is taken as the index of an
            // attached row.
            final View childView = rvf_propmst.getChildAt(pos);
            final LinearLayout llt = (LinearLayout) childView;
            AutoCompleteTextView acti = llt.findViewById(R.id.edt_search_suite);
            if (acti != null) {
                if (acti.getVisibility() == View.VISIBLE)
                    suite_EtFocusPos = pos;
            }
            if (drawerLayout != null) {
                // When candidates for this property are not cached, they are requested and the
                // drawer stays shut; setSuiteProp only stores the map, so the drawer opens on a
                // later call.
                if (suitepropMap != null && suitepropMap.containsKey(proplist.get(pos).getFpropertyid())) {
                    propmst = presenter.getPropMstList(proplist, pos, suitepropMap);
                } else {
                    presenter.getSuiteProps(proplist.get(pos).getFpropertyid());
                    return;
                }
                this.spropAdapter.notifyDataSetChanged(proplist);
                // The fragment gets productId -1 and edit type 1 so its choice comes back as a
                // suite-level edit.
                pFragment = new SuitePropertyFragment(this, drawerLayout, -1, pos, propmst, isAutoNext, 1, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.new_menu_frame, pFragment).commit();
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else {
            // 自动跳到下一项时只打开下一个位置，不改动 childId
            int pos = childId;
            if (b) pos++;
            // The goods group view is found by productId among the attached rows, and the property
            // row is found inside that group's nested list.
            View v = itemManager.getChildAt(productId);
            SuiteItemsAdapter.GroupHolder goodsHolder = (SuiteItemsAdapter.GroupHolder) rvf_suiteitems.getChildViewHolder(v);
            final LinearLayout propItem = (LinearLayout) goodsHolder.rvf_goodsprops.getChildAt(pos);
            if (goods_EtFocusPos >= 0 && goods_EtFocusPos != pos) {
                itemAdapter.afterListener(goodsHolder, productId, goods_EtFocusPos, false);
            }
            AutoCompleteTextView acti = propItem.findViewById(R.id.edt_search);
            if (acti != null) {
                if (acti.getVisibility() == View.VISIBLE)
                    goods_EtFocusPos = pos;
            }
            if (drawerLayout != null) {
                // Candidates for goods are cached per goods id; a miss requests them for that
                // goods alone and returns without opening the drawer.
                if (goodspropMap != null && goodspropMap.containsKey(itemList.get(productId).getFgoodsid())) {
                    propmst = presenter.getPropMstList(itemList, productId, pos, goodspropMap.get(itemList.get(productId).getFgoodsid()));
                } else {
                    presenter.getMoreGoodsProps(itemList.get(productId).getFgoodsid());
                    return;
                }
                this.refreshItemList(itemList);
                pFragment = new SuitePropertyFragment(this, drawerLayout, productId, pos, propmst, isAutoNext, 0, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.new_menu_frame, pFragment).commit();
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
    }

    /**
     * Arguments shift position here: editType becomes groupPosition, groupPosition becomes
     * productId, and b becomes isAutoNext.
     */
    @Override
    public void refreshRecyclview(int editType, int groupPosition, int childPosition, Propitem item, boolean b) {
        this.refreshListViewFromFragment(editType, groupPosition, childPosition, item, b);
    }
    //endregion

    //region IListAdapterDataChange
    @Override
    public void ItemDataChange(int groupPosition, int childPosition, Propitem item, boolean b) {
        if (groupPosition == -1) {
            Gsuiteprop gsuiteprop = proplist.get(childPosition);
            gsuiteprop.setFprovaluecode(item.getFcode());
            gsuiteprop.setFprovaluedesc(item.getFdesc());
            gsuiteprop.setInputfdefvaldesc(item.getFdesc());
            gsuiteprop.setIsLinkage(1);
            proplist.set(childPosition, gsuiteprop);
            if (b) {
                this.comRefreshList(1, -1, childPosition, item, false);
            }
        } else {
            Gsuiteitem gsuiteitem = itemList.get(groupPosition);
            List<Gsuitegoodsprop> gsuitegoodsprops = gsuiteitem.getChild();
            Gsuitegoodsprop gsuitegoodsprop = gsuitegoodsprops.get(childPosition);
            gsuitegoodsprop.setFprovaluecode(item.getFcode());
            gsuitegoodsprop.setFprovaluedesc(item.getFdesc());
            gsuitegoodsprop.setInputfdefvaldesc(item.getFdesc());
            gsuitegoodsprop.setIsLinkage(1);
            gsuitegoodsprops.set(childPosition, gsuitegoodsprop);
            gsuiteitem.setChild(gsuitegoodsprops);
            itemList.set(groupPosition, gsuiteitem);
            if (b) {
                this.comRefreshList(0, groupPosition, childPosition, item, false);
            }
        }
    }

    @Override
    public void ListDataChange(int groupPosition, int childPosition, List clist) {
        if (groupPosition == -1) {
            proplist = clist;
        } else {
            Gsuiteitem gsuiteitem = itemList.get(groupPosition);
            gsuiteitem.setChild(clist);
            itemList.set(groupPosition, gsuiteitem);
        }
    }
    //endregion

    //region DrawerLayout.DrawerListener
    @Override
    public void onDrawerSlide(@NonNull View view, float v) {

    }

    @Override
    public void onDrawerOpened(@NonNull View view) {
        isOpenDrawLayout = true;
    }

    /**
     * The flag is cleared before hiding the keyboard; getCurrentFocus can return null when no view
     * has focus, and the resulting exception is caught.
     */
    @Override
    public void onDrawerClosed(@NonNull View view) {
        try {
            isOpenDrawLayout = false;
            hideKeyboard(mActivity.getCurrentFocus().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDrawerStateChanged(int i) {

    }
    //endregion

    //region 软键盘监测
    @Override
    public void keyBoardShow(int height) {

    }

    /**
     * Hiding the keyboard while the drawer is closed commits the typed text of the focused search
     * field. Goods rows are reached through their group's holder and use childId for the row.
     */
    @Override
    public void keyBoardHide(int height) {
        if (!isOpenDrawLayout) {
            if (feditType == 1) {
                if (suite_EtFocusPos >= 0)
                    spropAdapter.afterListener(SuiteCustomActivity.suite_EtFocusPos, true);
            } else if (feditType == 0) {
                if (SuiteCustomActivity.goods_EtFocusPos >= 0) {
                    View v = itemManager.getChildAt(productId);
                    SuiteItemsAdapter.GroupHolder goodsHolder = (SuiteItemsAdapter.GroupHolder) rvf_suiteitems.getChildViewHolder(v);
                    itemAdapter.afterListener(goodsHolder, productId, childId, true);
                }
            }
        }
    }
    //endregion

    /** 刷新商品组列表 */
    private void refreshItemList(List<Gsuiteitem> list) {
        this.itemList = list;
        itemAdapter.notifyDataSetChanged(list);
    }

    /** 打开套餐定制：entity 的 fgoodsid 为要定制的套餐 */
    public static void enterActivity(Activity activity, XhkdEntity entity) {
        Intent intent = new Intent(activity, SuiteCustomActivity.class);
        intent.putExtra("data_xhkd", entity);
        activity.startActivity(intent);
    }
}
