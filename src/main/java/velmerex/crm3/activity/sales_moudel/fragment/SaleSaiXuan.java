/*
 * Runs a sales filter panel in a side drawer: it fills option grids for activity, goods type,
 * brand, series and set meal, plus a price range and a product category, and keeps every choice in
 * one XhkdConditionBean read from Hawk. onCreateView binds the views and grid layout managers
 * first; onActivityCreated then loads the stored filter, builds the two fixed lists and sends
 * three requests whose replies reach success and fill the activity, brand and series lists. Grid
 * clicks go through setReflashRv and refreshList, which change the list in place and leave the
 * chosen ids in the shared newIds field for the listener to copy into the bean. A category is
 * picked in a nested fragment in the inner drawer and comes back as a sticky MessageEvent, and the
 * confirm and reset buttons serialize the bean with Gson and post it as a sticky MessageEvent.
 */
package velmerex.crm3.activity.sales_moudel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import mendianmoudle.event.MessageEvent;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.SaleSaiXuanAdpter;
import velmerex.crm3.bean.SaleShaiXuanEntity;
import velmerex.crm3.bean.SaletypeitemEntity;
import velmerex.crm3.bean.XhkdConditionBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.MyGridLayoutManager;

/**
 * The host builds it with the host Activity and the outer drawer, so the lint check for a
 * no-argument constructor is suppressed. The no-argument constructor is only for the system, which
 * restores a copy when the host is rebuilt (e.g. on a rotation).
 */
@SuppressLint("ValidFragment")
public class SaleSaiXuan extends Fragment implements AsyncUtilsV2.AsyncCallback {

    /**
     * ButterKnife binds these in onCreateView, so they are null before that call. Each
     * RecyclerView is one option grid, and the arrow TextView beside it shows whether that grid is
     * at full height or one row.
     */
    @BindView(R.id.rvPinpai)
    RecyclerView rvBrand;
    @BindView(R.id.rvXilie)
    RecyclerView rvSeries;
    @BindView(R.id.rvHuodong)
    RecyclerView rvAction;
    @BindView(R.id.rv_goodstype)
    RecyclerView rvfGoodstype;
    @BindView(R.id.edt_lowp)
    EditText edt_lowp;
    @BindView(R.id.edt_hightp)
    EditText edt_hightp;
    @BindView(R.id.txt_arrow_pinpai)
    TextView txt_arrow_brand;
    @BindView(R.id.txt_arrow_xilie)
    TextView txt_arrow_series;
    @BindView(R.id.txt_arrow_huodong)
    TextView txt_arrow_action;
    @BindView(R.id.txt_arrow_product)
    TextView txt_arrow_product;
    @BindView(R.id.txt_fenleiValue)
    TextView txt_fenleiValue;

    /**
     * The set-meal header and grid are shown only while no activity is chosen (discount id 0 or
     * empty). initdatas, the reset branch and viewOnClick0 each set both views together.
     */
    @BindView(R.id.exp_taocan)
    RelativeLayout exp_setMeal;
    @BindView(R.id.rvTaocan)
    RecyclerView rvSetMeal;


    /**
     * Inner drawer that hosts the category picker. onCreateView locks it closed, so it opens only
     * through openDrawer in the rlfshowall branch.
     */
    @BindView(R.id.drawlayout)
    DrawerLayout dlall;
    @BindView(R.id.exp_product)
    RelativeLayout rvf_exp_product;

    /**
     * Host Activity from the two-argument constructor. It is null in the restored copy, and
     * onActivityCreated uses that to skip loading.
     */
    Activity mContext;
    /**
     * Outer drawer that holds this panel. Only the confirm branch closes it, so reset publishes
     * the filter and leaves the panel open.
     */
    DrawerLayout dl;
    View v;

    /**
     * One expansion flag per grid. true means the grid was last set to its full item count and its
     * arrow points up. The goods-type flag starts true, so its first tap collapses the grid to one
     * row.
     */
    boolean BrandExpl = false;
    boolean SeriesExpl = false;
    boolean ActionExpl = false;
    boolean goodstyoeExpl = true;
    boolean isDefult = true;
    boolean isCBD = false;

    /**
     * One manager per grid is kept in a field so setViewParams can turn scrolling on or off for
     * the matching grid. Each has three columns, and setViewParams uses that count to turn items
     * into rows.
     */
    MyGridLayoutManager actionManager;
    MyGridLayoutManager brandManager;
    MyGridLayoutManager seriesManager;
    MyGridLayoutManager goodstypeManager;
    MyGridLayoutManager setMealManager;

    /**
     * Filter state that every click edits. goBackData serializes it, and the next initdatas reads
     * it back through Hawk if something stored it under that key.
     */
    XhkdConditionBean xcBean;

    /**
     * Used by the host, which passes the Activity used for resources, requests and the keyboard
     * service, and the outer drawer that confirm closes.
     */
    public SaleSaiXuan(Activity context, DrawerLayout dlleft) {
        mContext = context;
        dl = dlleft;
    }

    /**
     * The restored copy gets no data: the host builds and puts in a new filter each time it opens
     * the drawer, which the rebuilt host keeps closed until then.
     */
    public SaleSaiXuan() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_salesaixuan, null);
        ButterKnife.bind(this, v);
        // Locking keeps a swipe from opening the category drawer before loadSaiXuanFenLei has put
        // a fragment into it.
        dlall.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initView();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Data loading waits until the views are bound, because initdatas writes into them and
        // starts requests whose callbacks update them. The copy the system restores has no host
        // Activity and skips it.
        super.onActivityCreated(savedInstanceState);
        if (mContext != null) initdatas();
    }

    private void initView() {
        // A blank category keeps ss non-null until initdatas replaces it with the stored one,
        // which may be null.
        ss=new SaletypeitemEntity();
        //活动
        actionManager = new MyGridLayoutManager(mContext, 3);
        actionManager.setScrollEnabled(false);
        rvAction.setLayoutManager(actionManager);

        //选品---producttype
        goodstypeManager = new MyGridLayoutManager(mContext, 3);
        goodstypeManager.setScrollEnabled(false);
        rvfGoodstype.setLayoutManager(goodstypeManager);

        //品牌
        brandManager = new MyGridLayoutManager(mContext, 3);
        brandManager.setScrollEnabled(false);
        rvBrand.setLayoutManager(brandManager);

        //系列
        seriesManager = new MyGridLayoutManager(mContext, 3);
        seriesManager.setScrollEnabled(false);
        rvSeries.setLayoutManager(seriesManager);

        //套餐
        setMealManager = new MyGridLayoutManager(mContext, 3);
        setMealManager.setScrollEnabled(false);
        rvSetMeal.setLayoutManager(setMealManager);


        //listener--edit
        edt_lowp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    if (Double.parseDouble(edt_lowp.getText().toString()) > Double.parseDouble(edt_hightp.getText().toString())) {
                        Toast.show(mContext,"最低价不能大于最高价", 0);
                        edt_lowp.setText("0");
                    }
                } catch (Exception e) {
                    edt_lowp.setText("0");
                }

                return true;
            }
        });
        //listener--edit
        edt_hightp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    if (Double.parseDouble(edt_lowp.getText().toString()) > Double.parseDouble(edt_hightp.getText().toString())) {
                        Toast.show(mContext,"最低价不能大于最高价", 0);
                        edt_lowp.setText("0");
                        edt_hightp.setText("100000");
                    }
                } catch (Exception e) {
                    edt_lowp.setText("0");
                    edt_hightp.setText("0");
                }

                return true;
            }
        });
    }

    /**
     * Backing lists for the grids. The adapters take these lists in their constructors. Goods type
     * and set meal are fixed lists built locally, and the other three are filled by server replies
     * in success. The brand and series lists are replaced with new ones when the activity changes.
     */
    List<SaleShaiXuanEntity> brandList;
    List<SaleShaiXuanEntity> seriesList;
    List<SaleShaiXuanEntity> actionLList;
    List<SaleShaiXuanEntity> goodstypeList;
    List<SaleShaiXuanEntity> setMealList;
    SaleSaiXuanAdpter goodstypeAdapter;
    SaleSaiXuanAdpter actionAdapter;
    SaleSaiXuanAdpter brandAdpter;
    SaleSaiXuanAdpter seriesAdpter;
    SaleSaiXuanAdpter setMealAdpter;
    /**
     * Selected category. The same object is also stored in the bean through setsEntity, so changes
     * to one show in the other.
     */
    SaletypeitemEntity ss;
    /**
     * Scratch output shared by setReflashRv, refreshList and getIds. setReflashRv clears it at the
     * start of every grid click, and its value after the click is the id string the listener
     * stores.
     */
    private String newIds = "";

    /**
     * Must run after onCreateView, because it writes into bound views and the request callbacks it
     * starts update them.
     */
    private void initdatas() {

        //活动
        actionLList = new ArrayList<>();


        // Falls back to a new bean when nothing is stored, so the rest of the method can read the
        // bean without a null check.
        xcBean= Hawk.get("save_xhkd_condtion", null);
        if (xcBean == null) {
            xcBean = new XhkdConditionBean();
        }
        // The adapter receives the stored activity id as a string, so 0 becomes "0". Activity "0"
        // asks for every activity, and the reply arrives in success under code 3008.
        actionAdapter = new SaleSaiXuanAdpter(mContext, actionLList, String.valueOf(xcBean.getFdiscountid()), viewOnClick0);
        rvAction.setAdapter(actionAdapter);
        RequestV2.getActivityList(mContext, "0", SaleSaiXuan.this);

        // Matches the rule in viewOnClick0: the set-meal filter is offered only when no activity
        // is selected.
        if(xcBean.getFdiscountid()==0){
            exp_setMeal.setVisibility(View.VISIBLE);
            rvSetMeal.setVisibility(View.VISIBLE);
        }else{
            exp_setMeal.setVisibility(View.GONE);
            rvSetMeal.setVisibility(View.GONE);
        }

        //品牌
        brandList = new ArrayList<>();
        brandAdpter = new SaleSaiXuanAdpter(mContext, brandList, xcBean.getFbrandids(), viewOnClick2);
        rvBrand.setAdapter(brandAdpter);
        // Brand and series are first loaded for activity 0. viewOnClick0 reloads both with the
        // chosen activity id.
        RequestV2.getBrandList(mContext, 0, SaleSaiXuan.this);
        //系列
        seriesList = new ArrayList<>();
        seriesAdpter = new SaleSaiXuanAdpter(mContext, seriesList, xcBean.getFkitids(), viewOnClick3);
        rvSeries.setAdapter(seriesAdpter);
        RequestV2.getKitList(mContext, 0, null, SaleSaiXuan.this);

        //选品
        getGoodstypeList();
        goodstypeAdapter = new SaleSaiXuanAdpter(mContext, goodstypeList, xcBean.getFgoodstypeids(), viewOnClick1);
        rvfGoodstype.setAdapter(goodstypeAdapter);

        //价格区间
        String range= xcBean.getFsearchup();
        if(range.contains(",")){
            edt_lowp.setText(range.substring(1,range.lastIndexOf(",")));
            edt_hightp.setText(range.substring(range.lastIndexOf(",")+1,range.length()-1));
        }

        //分类
        ss=xcBean.getsEntity();
        if(ss!=null){
            txt_fenleiValue.setText(ss.getFsitemname());
        }

        //套餐
        getSetMealList();
        setMealAdpter = new SaleSaiXuanAdpter(mContext, setMealList, xcBean.getFsetmail()+"", viewOnClick4);
        rvSetMeal.setAdapter(setMealAdpter);

    }

    /**
     * Every branch first checks DoubleClickU with its own view id, so a quick second tap on the
     * same control is ignored.
     */
    @OnClick({R.id.rlfshowall, R.id.btn_queding, R.id.btn_chongzhi, R.id.exp_huodong, R.id.exp_product, R.id.exp_pinpai, R.id.exp_xilie})
    public void OnViewClick(View view) {
        if (view.getId() == R.id.rlfshowall) {//分类
            if (!DoubleClickU.isFastDoubleClick(R.id.rlfshowall)) {
                // The category fragment is rebuilt before the drawer opens, so it gets the label
                // currently shown.
                loadSaiXuanFenLei();
                dlall.openDrawer(Gravity.RIGHT);
            }
        } else if (view.getId() == R.id.exp_huodong) {
            if (!DoubleClickU.isFastDoubleClick(R.id.exp_huodong)) {
                // Collapsing passes size 1, which setViewParams turns into one 38dp row. Expanding
                // passes the item count, so the grid shows every row, up to six rows with
                // scrolling past 18 items.
                if (ActionExpl) {
                    setViewParams(0, rvAction, 1);
                    ActionExpl = false;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                    txt_arrow_action.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                } else {
                    setViewParams(0, rvAction, actionLList.size());
                    ActionExpl = true;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_icon);
                    txt_arrow_action.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                }
            }
        } else if (view.getId() == R.id.exp_product) {
            if (!DoubleClickU.isFastDoubleClick(R.id.exp_product)) {
                if (goodstyoeExpl) {
                    setViewParams(1, rvfGoodstype, 1);
                    goodstyoeExpl = false;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                    txt_arrow_product.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                } else {
                    setViewParams(1, rvfGoodstype, goodstypeList.size());
                    goodstyoeExpl = true;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_icon);
                    txt_arrow_product.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                }
            }
        } else if (view.getId() == R.id.exp_pinpai) {
            if (!DoubleClickU.isFastDoubleClick(R.id.exp_pinpai)) {
                if (BrandExpl) {
                    setViewParams(2, rvBrand, 1);
                    BrandExpl = false;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                    txt_arrow_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                } else {
                    setViewParams(2, rvBrand, brandList.size());
                    BrandExpl = true;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_icon);
                    txt_arrow_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                }
            }
        } else if (view.getId() == R.id.exp_xilie) {
            if (!DoubleClickU.isFastDoubleClick(R.id.exp_xilie)) {
                if (SeriesExpl) {
                    setViewParams(3, rvSeries, 1);
                    SeriesExpl = false;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                    txt_arrow_series.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                } else {
                    setViewParams(3, rvSeries, seriesList.size());
                    SeriesExpl = true;
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_icon);
                    txt_arrow_series.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                }
            }
        } else if (view.getId() == R.id.btn_chongzhi) {
            // Reset sets each filter to its default, writes the defaults into the bean, and then
            // publishes the bean. Every activity entry is marked selected, and the adapter gets ""
            // as the selected id. Brand, series and set meal set index 0 to false and every other
            // index to true, the same pattern as jiuzheng. Goods type keeps only its "全部" entry
            // selected.
            if (!DoubleClickU.isFastDoubleClick(R.id.btn_chongzhi)) {
                //活动
                int i4 = 0;
                for (SaleShaiXuanEntity sEntity : actionLList) {
                    sEntity.setSelected(true);
                    actionLList.set(i4, sEntity);
                    i4++;
                }
                actionAdapter.notifyDataSetChanged(actionLList, "");
                xcBean.setFdiscountid(0);
                exp_setMeal.setVisibility(View.VISIBLE);
                rvSetMeal.setVisibility(View.VISIBLE);

                //金额
                edt_lowp.setText("");
                edt_hightp.setText("");
                // Both fields were just cleared, so the stored range becomes "{,}", which
                // initdatas later splits into two empty fields.
                xcBean.setFsearchup(getFpriceRange());

                //产品分类
                ss=new SaletypeitemEntity();
                xcBean.setsEntity(ss);
                txt_fenleiValue.setText("全部");

                //选品
                xcBean.setFgoodstypeids("");
                for (int i1 = 0; i1 < goodstypeList.size(); i1++) {
                    SaleShaiXuanEntity sEntity = goodstypeList.get(i1);
                    if(sEntity.getName().equals("全部")){
                        sEntity.setSelected(true);
                    }else{
                        sEntity.setSelected(false);
                    }
                    goodstypeList.set(i1, sEntity);
                }
                goodstypeAdapter.notifyDataSetChanged(goodstypeList, "");

                //品牌
                int i2 = 0;
                for (SaleShaiXuanEntity sEntity : brandList) {
                    if (i2 == 0) {
                        sEntity.setSelected(false);
                    } else {
                        sEntity.setSelected(true);
                    }
                    brandList.set(i2, sEntity);
                    i2++;
                }
                brandAdpter.notifyDataSetChanged(brandList, "");
                xcBean.setFbrandids("");

                //系列
                int i3 = 0;
                for (SaleShaiXuanEntity sEntity : seriesList) {
                    if (i3 == 0) {
                        sEntity.setSelected(false);
                    } else {
                        sEntity.setSelected(true);
                    }
                    seriesList.set(i3, sEntity);
                    i3++;
                }
                seriesAdpter.notifyDataSetChanged(seriesList, "");
                xcBean.setFkitids("");

                //套餐
                int i5 = 0;
                for (SaleShaiXuanEntity sEntity : setMealList) {
                    if (i5 == 0) {
                        sEntity.setSelected(false);
                    } else {
                        sEntity.setSelected(true);
                    }
                    setMealList.set(i5, sEntity);
                    i5++;
                }
                setMealAdpter.notifyDataSetChanged(setMealList, "0");
                xcBean.setFsetmail(0);

                // Reset publishes at once but, unlike confirm, does not close the outer drawer.
                goBackData();
            }
        } else if (view.getId() == R.id.btn_queding) {
            // The range is checked only when both fields have text. A one-sided or empty range
            // passes and is stored as is. If low is above high, the toast shows, low becomes "0"
            // and nothing is published. Example: low "abc" with high "10" throws on parsing, both
            // fields are cleared, and the drawer stays open.
            if (!DoubleClickU.isFastDoubleClick(R.id.btn_queding)) {
                boolean flag = true;
                try {
                    // The lowercase copy is used only for the length check. The comparison parses
                    // the raw field text again.
                    String lowP = edt_lowp.getText().toString().toLowerCase();
                    String highP = edt_hightp.getText().toString();
                    if (lowP.length() > 0 && highP.length() > 0) {
                        if (Double.parseDouble(edt_lowp.getText().toString()) > Double.parseDouble(edt_hightp.getText().toString())) {
                            flag = false;
                            Toast.show(mContext,"最低价不能大于最高价", 0);
                            edt_lowp.setText("0");
                        }
                    }
                } catch (Exception e) {
                    flag = false;
                    edt_lowp.setText("");
                    edt_hightp.setText("");
                }
                if (flag) {
                    xcBean.setFsearchup(getFpriceRange());
                    dl.closeDrawer(Gravity.RIGHT);
                    goBackData();
                }
            }
        }

    }


    /**
     * Publishes the current bean: it hides the keyboard for both price fields, works out the
     * change flag, serializes the bean with Gson and posts it as a sticky MessageEvent. Any
     * exception is caught at the end, and nothing is posted.
     */
    private void goBackData() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Each field has its own try, so a failure on the first field still lets the second
            // field's keyboard be hidden.
            try {
                imm.hideSoftInputFromWindow(edt_lowp.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.getStackTrace();
            }
            try {
                imm.hideSoftInputFromWindow(edt_hightp.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.getStackTrace();
            }
            //当前用户是否是cbd用户
            String mcode = Hawk.get("mCode", "");
            boolean goodstypeChanged;
            if (mcode.toLowerCase().contains("cbd")) {
                goodstypeChanged = !xcBean.getFgoodstypeids().equals("1,4");
            } else {//非cbd
                if (!xcBean.getFgoodstypeids().equals("")) {
                    xcBean.setChange(true);
                }
                goodstypeChanged = !xcBean.getFgoodstypeids().equals("");
            }

            // The change flag is false only when goods type, activity, category type, category
            // item, brand, series and set meal are all at their defaults. The price range is not
            // part of this check. Example: only a price range is entered, so change stays false.
            if (!goodstypeChanged && xcBean.getFdiscountid() == 0 && xcBean.getsEntity().getFstypeid() == 0
                    && xcBean.getsEntity().getFsitemid() == 0 && xcBean.getFbrandids().equals("")
                    && xcBean.getFkitids().equals("") && xcBean.getFsetmail() == 0) {
                xcBean.setChange(false);
            } else {
                xcBean.setChange(true);
            }
            Gson gson = new Gson();
            String data = gson.toJson(xcBean);
            // A sticky post is kept by EventBus, so a subscriber that registers after this call
            // still receives the latest filter.
            EventBus.getDefault().postSticky(new MessageEvent(data));
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Each call replaces whatever fragment is in new_menu_frame2 with a new picker. The picker is
     * given the inner drawer so it can close it, and the current label so it can mark the current
     * choice. Failures are only printed, and the drawer still opens.
     */
    private void loadSaiXuanFenLei() {
        try {
            SaleSaiXuanFenLei saleSaiXuanFenLei = new SaleSaiXuanFenLei(mContext, dlall,txt_fenleiValue.getText().toString());
            getFragmentManager().beginTransaction().replace(R.id.new_menu_frame2, saleSaiXuanFenLei).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //---------------------分类item响应事件-------------------------------------------------//
    @Subscribe(sticky = true)
    public void onAsyncStickyEvent(MessageEvent event) {
        // The message is either "全部" or four fields joined by "::", in the order given in the
        // comment below. Blank id fields become 0. A message with fewer than four parts is
        // ignored, and a non-numeric id throws and is caught, leaving the last category in place.
        // Example: "3::12::A01::name" sets type 3 and item 12 and shows "name".
        if (null != event) {
            try {
                if(event.getMessage().equals("全部")){
                    if(ss==null){
                        ss=new SaletypeitemEntity();
                    }
                    ss.setSelected(false);
                    ss.setFstypeid(0);
                    ss.setFsitemid(0);
                    ss.setFsitemcode("");
                    ss.setFsitemname("全部");
                    txt_fenleiValue.setText(""+ss.getFsitemname());
                    xcBean.setsEntity(ss);
                }else{
                    String[] typeItems=event.getMessage().split("::");
                    if(typeItems.length>3){
                        // 用 "::"分割： 交易类型id::分类id::分类编码::分类名称
                        if(ss==null){
                            ss=new SaletypeitemEntity();
                        }
                        ss.setSelected(false);
                        ss.setFstypeid(typeItems[0].trim().equals("")?0:Integer.parseInt(typeItems[0].trim()));
                        ss.setFsitemid(typeItems[1].trim().equals("")?0:Integer.parseInt(typeItems[1].trim()));
                        ss.setFsitemcode(typeItems[2]);
                        ss.setFsitemname(typeItems[3]);
                        txt_fenleiValue.setText(""+ss.getFsitemname());
                        xcBean.setsEntity(ss);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //---------------------分类item响应事件-------------------------------------------------//

    @Override
    public void onStart() {
        // Registration lasts from onStart to onStop, so category results are handled only while
        // the fragment is started. Because the subscriber is sticky, registering also delivers the
        // last sticky MessageEvent at once.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Request codes route the replies: 2004 fills the brand list, 2005 fills the series list, and
     * 3008 fills the activity list. JsonUtils.analysisJsonHead passes the reply body to
     * doingInSuccess or backInFailure. A parse error inside doingInSuccess is swallowed, which can
     * leave a list partly filled and the adapter not refreshed.
     */
    @Override
    public void success(int reqCode, JSONObject response) {
        Gson gson = new Gson();
        switch (reqCode) {
            case 2004:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject backJSON = new JSONObject(data);
                            JSONArray list = new JSONArray(backJSON.getString("list"));
                            // A "全部" entry with an empty id is placed first and marked selected.
                            // getIds returns "" whenever that entry is selected.
                            SaleShaiXuanEntity fristBrand = new SaleShaiXuanEntity("", "", "全部", true);
                            brandList.add(fristBrand);
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject backJson = new JSONObject(list.get(i).toString());
                                SaleShaiXuanEntity brand = new SaleShaiXuanEntity(backJson.getString("fbrandid"), backJson.getString("fbrandcode"), backJson.getString("fbrandname"), false);
                                brandList.add(brand);
                            }
                            brandAdpter.notifyDataSetChanged(brandList);
                            // A newly loaded grid starts collapsed to one row, and the matching
                            // expansion flag keeps its value.
                            setViewParams(2, rvBrand, 1);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                    }
                });
                break;
            case 2005:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject backJSON = new JSONObject(data);
                            JSONArray list = new JSONArray(backJSON.getString("list"));
                            SaleShaiXuanEntity fristSeries = new SaleShaiXuanEntity("", "", "全部", true);
                            seriesList.add(fristSeries);
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject backJson = new JSONObject(list.get(i).toString());
                                SaleShaiXuanEntity series = new SaleShaiXuanEntity(backJson.getString("fkitid"), backJson.getString("fkitcode"), backJson.getString("fkitname"), false);
                                seriesList.add(series);
                            }
                            seriesAdpter.notifyDataSetChanged(seriesList);
                            setViewParams(3, rvSeries, 1);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                    }
                });
                break;
            case 3008:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject backJSON = new JSONObject(data);
                            JSONArray list = new JSONArray(backJSON.getString("list"));
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject backJson = new JSONObject(list.get(i).toString());
                                // The discount id fills both the id and the code fields. Every
                                // activity entry is created already selected.
                                SaleShaiXuanEntity action = new SaleShaiXuanEntity(backJson.getString("fdiscountid"), backJson.getString("fdiscountid"), backJson.getString("factivityname"), true);
                                actionLList.add(action);
                            }
                            // With no activities, the arrow is hidden and size 0 gives 0 % 3 = 0,
                            // so 0 rows and a height of 0. One or more activities collapse the
                            // grid to one row.
                            if (actionLList.size() == 0) {
                                txt_arrow_action.setVisibility(View.GONE);
                                setViewParams(1, rvAction, 0);
                            } else {
                                txt_arrow_action.setVisibility(View.VISIBLE);
                                setViewParams(1, rvAction, 1);
                            }
                            actionAdapter.notifyDataSetChanged(actionLList);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        // A failed activity reply is handled like an empty list: no arrow and a
                        // grid of height 0.
                        txt_arrow_action.setVisibility(View.GONE);
                        setViewParams(1, rvAction, 0);
                    }
                });
                break;
        }
    }

    /**
     * Transport failures are ignored, so the affected grid keeps only what it held before, for
     * example just the "全部" entry or nothing at all.
     */
    @Override
    public void fail(int reqCode, int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {

    }

    /**
     * Each grid item's tag holds its adapter position as an Integer. Activity is a single choice.
     * A new activity clears the brand and series ids and swaps in empty lists before the requests
     * go out. The replies fill those new lists and pass them to the existing adapters through
     * notifyDataSetChanged.
     */
    public View.OnClickListener viewOnClick0 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=(int) v.getTag();
            String curId=setReflashRv(0,position , actionLList);
            xcBean.setFdiscountid(ComTools.formatStringToInt(curId));

            //选中活动单选时，清空品牌、系列、是否套餐、 套餐list  全部，更新品牌、系列lsit（依赖活动）
            xcBean.setFbrandids("");
            xcBean.setFkitids("");
            brandList = new ArrayList<>();
            // An empty activity id is sent as 0, the same value initdatas uses to load every brand
            // and series.
            RequestV2.getBrandList(mContext, curId.equals("")?0: Integer.parseInt(curId), SaleSaiXuan.this);
            seriesList = new ArrayList<>();
            RequestV2.getKitList(mContext, curId.equals("")?0:Integer.parseInt(curId), null, SaleSaiXuan.this);

            //curId为""或0（无活动）时展示套餐组件(默认全部)，否则隐藏套餐组件
            if (curId.equals("") || curId.equals("0")) {
                xcBean.setFsetmail(0);
                exp_setMeal.setVisibility(View.VISIBLE);
                rvSetMeal.setVisibility(View.VISIBLE);
                int i4 = 0;
                for (SaleShaiXuanEntity sEntity : setMealList) {
                    if (i4 == 0) {
                        sEntity.setSelected(false);
                    } else {
                        sEntity.setSelected(true);
                    }
                    setMealList.set(i4, sEntity);
                    i4++;
                }
                setMealAdpter.notifyDataSetChanged(setMealList, "0");
            } else {
                xcBean.setFsetmail(1);
                exp_setMeal.setVisibility(View.GONE);
                rvSetMeal.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Goods type, brand and series are multiple choice. The stored value is the comma-joined id
     * list from getIds, or "" when "全部" is the choice.
     */
    public View.OnClickListener viewOnClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=(int) v.getTag();
            String curId=setReflashRv(1,position , goodstypeList);
            xcBean.setFgoodstypeids(curId);
        }
    };
    public View.OnClickListener viewOnClick2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=(int) v.getTag();
            String curId=setReflashRv(2,position , brandList);
            xcBean.setFbrandids(curId);
        }
    };
    public View.OnClickListener viewOnClick3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=(int) v.getTag();
            String curId=setReflashRv(3,position , seriesList);
            xcBean.setFkitids(curId);
        }
    };
    /**
     * Set meal is a single choice among ids 0, 1 and 2. formatStringToInt turns the chosen id
     * string into the int stored in the bean.
     */
    public View.OnClickListener viewOnClick4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=(int) v.getTag();
            String curId=setReflashRv(4,position , setMealList);
            xcBean.setFsetmail(ComTools.formatStringToInt(curId));
        }
    };

    /**
     * rvType chooses which list field and adapter are updated. mList is the list that was clicked,
     * and refreshList changes it in place and returns it. Single-choice grids start newIds at "0",
     * and the multiple-choice grids start at "". The activity case builds a new adapter with the
     * chosen id instead of refreshing the old one. Any exception returns "", which the listeners
     * store as the empty choice.
     */
    private String setReflashRv(int rvType, int position, List<SaleShaiXuanEntity> mList) {
        try {
            newIds = "";
            switch (rvType) {
                case 0:// 活动：单选，""或0 代表无活动
                    newIds = "0";
                    actionLList = refreshList(mList, position, false);
                    actionAdapter = new SaleSaiXuanAdpter(mContext, actionLList, newIds, viewOnClick0);
                    rvAction.setAdapter(actionAdapter);
                    break;
                case 1://选品
                    goodstypeList = refreshList(mList, position, true);
                    goodstypeAdapter.notifyDataSetChanged(goodstypeList, newIds);
                    break;
                case 2://品牌
                    brandList = refreshList(mList, position, true);
                    brandAdpter.notifyDataSetChanged(brandList, newIds);
                    break;
                case 3://系列
                    seriesList = refreshList(mList, position, true);
                    seriesAdpter.notifyDataSetChanged(seriesList, newIds);
                    break;
                case 4://套餐：单选，0-全部，1-单品，2-套餐
                    newIds = "0";
                    setMealList = refreshList(mList, position, false);
                    setMealAdpter.notifyDataSetChanged(setMealList, newIds);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return newIds;
    }

    /**
     * Index 0 is set to false and every other index to true. Then each id in codes that is found
     * sets that entry to false and index 0 to true. keyF tracks the index because the loop breaks
     * on the first match. Example: ids ["", "1", "2", "3"] and codes "2" give [true, true, false,
     * true].
     */
    private List<SaleShaiXuanEntity> jiuzheng(String codes, List<SaleShaiXuanEntity> mList) {
        int i3 = 0;
        for (SaleShaiXuanEntity sEntity : mList) {
            if (i3 == 0) {
                sEntity.setSelected(false);
            } else {
                sEntity.setSelected(true);
            }
            mList.set(i3, sEntity);
            i3++;
        }
        String[] fproducttypeids = codes.split(",");
        for (String id : fproducttypeids) {
            int keyF=0;
            for (SaleShaiXuanEntity sEntity : mList) {
                if(id.equals(sEntity.getId())){
                    sEntity.setSelected(false);
                    mList.set(keyF, sEntity);
                    SaleShaiXuanEntity all=mList.get(0);
                    all.setSelected(true);
                    mList.set(0,all);
                    break;
                }
                keyF++;
            }
        }
        return mList;
    }

    /**
     * 初始化选品
     */
    private void getGoodstypeList() {
        // The "全部" entry has an empty id and code "0". The ids 1 to 5 are fixed, and id 6 is added
        // only when AppCrmVersions.isCanUse(1.0, 1.2) is true. An exception in that check leaves
        // the list at six entries.
        goodstypeList = new ArrayList<>();

        SaleShaiXuanEntity mSaleShaiXuanEntity0 = new SaleShaiXuanEntity("", "0", "全部", true);
        goodstypeList.add(mSaleShaiXuanEntity0);

        SaleShaiXuanEntity mSaleShaiXuanEntity1 = new SaleShaiXuanEntity("1", "", "标准品", false);
        goodstypeList.add(mSaleShaiXuanEntity1);

        SaleShaiXuanEntity mSaleShaiXuanEntity2 = new SaleShaiXuanEntity("2", "", "虚拟品", false);
        goodstypeList.add(mSaleShaiXuanEntity2);

        SaleShaiXuanEntity mSaleShaiXuanEntity3 = new SaleShaiXuanEntity("3", "", "类货品", false);
        goodstypeList.add(mSaleShaiXuanEntity3);

        SaleShaiXuanEntity mSaleShaiXuanEntity4 = new SaleShaiXuanEntity("4", "", "标准二级品", false);
        goodstypeList.add(mSaleShaiXuanEntity4);

        SaleShaiXuanEntity mSaleShaiXuanEntity5 = new SaleShaiXuanEntity("5", "", "定制二级品", false);
        goodstypeList.add(mSaleShaiXuanEntity5);

        try {
            if (AppCrmVersions.isCanUse(1.0, 1.2)) {
                SaleShaiXuanEntity mSaleShaiXuanEntity6 = new SaleShaiXuanEntity("6", "", "商品申请", false);
                goodstypeList.add(mSaleShaiXuanEntity6);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 初始化套餐
     */
    private void getSetMealList() {
        // Ids match the values the listener stores through formatStringToInt: 0 for "全部", 1 and 2
        // for the other two. Entry 0 starts selected.
        setMealList = new ArrayList<>();
        SaleShaiXuanEntity mSaleShaiXuanEntity0 = new SaleShaiXuanEntity("0", "0", "全部", true);
        setMealList.add(mSaleShaiXuanEntity0);
        SaleShaiXuanEntity mSaleShaiXuanEntity1 = new SaleShaiXuanEntity("1", "1", "单品", false);
        setMealList.add(mSaleShaiXuanEntity1);
        SaleShaiXuanEntity mSaleShaiXuanEntity2 = new SaleShaiXuanEntity("2", "2", "套餐", false);
        setMealList.add(mSaleShaiXuanEntity2);
    }

    /**
     * 按条目数设置列表高度及是否可滚动
     */
    private void setViewParams(int rvType, RecyclerView rv, int size) {

        // The cast needs the grid's parent to be a LinearLayout. Above 18 items, the height is
        // capped at six 38dp rows and scrolling is turned on. Otherwise scrolling is off and the
        // height is ceil(size / 3) rows, with size 1 giving exactly one row. Example: size 7 gives
        // 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, that is 3 × 38dp in pixels. Size 0 gives height 0.
        LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) rv.getLayoutParams();
        if (size > 18) {
            if (rvType == 0) {
                actionManager.setScrollEnabled(true);
                rvAction.setLayoutManager(actionManager);
            } else if (rvType == 1) {
                goodstypeManager.setScrollEnabled(true);
                rvfGoodstype.setLayoutManager(goodstypeManager);
            } else if (rvType == 2) {
                brandManager.setScrollEnabled(true);
                rvBrand.setLayoutManager(brandManager);
            } else if (rvType == 3) {
                seriesManager.setScrollEnabled(true);
                rvSeries.setLayoutManager(seriesManager);
            } else if (rvType == 4) {
                setMealManager.setScrollEnabled(true);
                rvSetMeal.setLayoutManager(setMealManager);
            }
            // 18 items fill six rows of three columns, so a longer list scrolls inside a six-row
            // box.
            linearLp.height = ComTools.dp2px(mContext, 38.0F) * 6;
        } else {
            if (rvType == 0) {
                actionManager.setScrollEnabled(false);
                rvAction.setLayoutManager(actionManager);
            } else if (rvType == 1) {
                goodstypeManager.setScrollEnabled(false);
                rvfGoodstype.setLayoutManager(goodstypeManager);
            } else if (rvType == 2) {
                brandManager.setScrollEnabled(false);
                rvBrand.setLayoutManager(brandManager);
            } else if (rvType == 3) {
                seriesManager.setScrollEnabled(false);
                rvSeries.setLayoutManager(seriesManager);
            } else if (rvType == 4) {
                setMealManager.setScrollEnabled(false);
                rvSetMeal.setLayoutManager(setMealManager);
            }
            if (size == 1) {
                linearLp.height = ComTools.dp2px(mContext, 38.0F);
            } else {
                int yu = size % 3;
                if (yu != 0) {
                    size = size / 3 + 1;
                } else {
                    size = size / 3;
                }
                linearLp.height = ComTools.dp2px(mContext, 38.0F) * size;
            }
        }
        rv.setLayoutParams(linearLp);
    }

    /**
     * In single-choice mode, tapping an unselected item selects only that item and writes its id
     * to newIds. Tapping the selected item keeps the selection and writes the same id.
     * Multiple-choice mode is handled in the branches below, and the list passed in is changed and
     * returned.
     */
    private List<SaleShaiXuanEntity> refreshList(List<SaleShaiXuanEntity> mList, int position, boolean flag) {
        // flag: true 多选, false 单选
        boolean isOneDelete = false;
        boolean fanxuan = mList.get(position).isSelected();//该选项状态
        if (!flag) {//单选
            if (!fanxuan) {
                for (int i = 0; i < mList.size(); i++) {
                    SaleShaiXuanEntity sEntity = mList.get(i);
                    if (i == position) {
                        sEntity.setSelected(true);
                        newIds = sEntity.getId();
                    } else {
                        sEntity.setSelected(false);
                    }
                    mList.set(i, sEntity);
                }
            } else {
                newIds = mList.get(position).getId();
            }
        } else {
            // Tapping "全部" keeps only that entry selected and leaves newIds as setReflashRv set
            // it, which is "" for the multiple-choice grids.
            if (mList.get(position).getName().equals("全部")) {//点击了全部：全部设置选中，其余不选中
                for (int i1 = 0; i1 < mList.size(); i1++) {
                    SaleShaiXuanEntity sEntity = mList.get(i1);
                    if(sEntity.getName().equals("全部")){
                        sEntity.setSelected(true);
                    }else{
                        sEntity.setSelected(false);
                    }
                    mList.set(i1, sEntity);
                }
            } else {//点击了其他，取反
                // Deselecting clears "全部" as well. isOneDelete stays true only when no other entry
                // is still selected, and then the list falls back to "全部". Example: [全部, A, B]
                // with only A selected, tap A, and only "全部" is selected again.
                if (fanxuan) {//选中变为未选中
                    mList.get(position).setSelected(false);
                    isOneDelete = true;
                    for (int i1 = 0; i1 < mList.size(); i1++) {
                        if (mList.get(i1).getName().equals("全部")) {
                            mList.get(i1).setSelected(false);
                            continue;
                        }
                        if (mList.get(i1).isSelected()) {
                            mList.get(i1).setSelected(true);
                            isOneDelete = false;
                        } else {
                            mList.get(i1).setSelected(false);
                        }
                    }
                } else {//未选中变为选中：//点了某项：判断其他是否都是选中，是则选中全部
                    // Selecting clears "全部". isOneDelete stays true only when every entry other
                    // than "全部" is now selected, and then the list collapses back to "全部".
                    // Example: [全部, A, B] with A selected, tap B, and only "全部" stays selected
                    // with newIds "".
                    mList.get(position).setSelected(true);
                    isOneDelete = true;
                    for (int i1 = 0; i1 < mList.size(); i1++) {
                        if (mList.get(i1).getName().equals("全部")) {
                            mList.get(i1).setSelected(false);
                            continue;
                        }
                        if (!mList.get(i1).isSelected()) {
                            mList.get(i1).setSelected(false);
                            isOneDelete = false;
                        } else {
                            mList.get(i1).setSelected(true);
                        }
                    }
                }
                // When the list falls back to "全部", newIds keeps the "" set by setReflashRv.
                // Otherwise it becomes the comma-joined ids of the selected entries.
                if (isOneDelete) {
                    for (int i1 = 0; i1 < mList.size(); i1++) {
                        SaleShaiXuanEntity sEntity = mList.get(i1);
                        if(sEntity.getName().equals("全部")){
                            sEntity.setSelected(true);
                        }else{
                            sEntity.setSelected(false);
                        }
                        mList.set(i1, sEntity);
                    }
                }else{
                    newIds = getIds(mList);
                }

            }

        }
        return mList;
    }

    /**
     * Joins the ids of the selected entries in list order with commas. Example: selected entries
     * with ids 3 and 9 give "3,9". If a selected "全部" is reached, the result is reset to "" and
     * the loop stops, so "全部" stands for no restriction.
     */
    private String getIds(List<SaleShaiXuanEntity> mList) {
        String curIds="";
        for (SaleShaiXuanEntity sEntity : mList) {
            if (!sEntity.isSelected()) {
                continue;
            }
            if (sEntity.getName().equals("全部")) {//点击了全部
                curIds="";
                break;
            }
            if (curIds.equals("")) {
                curIds +=  sEntity.getId();
            } else {
                curIds += ("," +  sEntity.getId());
            }
        }
        return curIds;
    }

    /**
     * 最低价 PriceMinRange -    最高价 PriceMaxRange
     */
    private String getFpriceRange() {
        // Fields are trimmed, and an empty field leaves its side blank: two empty fields give
        // "{,}". initdatas splits this string at the last comma, so the values must not contain a
        // comma.
        return "{" + edt_lowp.getText().toString().trim() + "," + edt_hightp.getText().toString().trim() + "}";
    }

}
