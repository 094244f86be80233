/*
 * Shows a paged, sortable and filterable goods list in which the user can search by typed text or
 * a scanned code, sign in through a scanned link, open goods details and add goods to the cart. A
 * single GetGoodsList request object holds all query state (sort, page, search text, filters) and
 * is changed in place by the sort buttons, the search box, the scanner result and the sticky
 * filter event. loadFirstPageData resets paging and asks the presenter for page one, which arrives
 * in setDatas. setDataMap then fills a page cache ahead of the user, and loadmoredata appends
 * pages from that cache. Cart quantities on the rows are kept in step by addCarsResult and by the
 * Hawk key read in onResume.
 */
package velmerex.crm3.activity.sales_moudel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.paradoxie.shopanimlibrary.AniManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mendianmoudle.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyFillinActivity;
import velmerex.crm3.activity.sales_moudel.fragment.SaleSaiXuan;
import velmerex.crm3.adapter.NewXhKdAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdConditionBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.INewXhkdView;
import velmerex.crm3.presenter.sales_moudel.NewXhkdPresenter;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.SpeedMeasureUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import velmerex.crm3.widget.imageview.ImageVtActivity;

/**
 * Serves as the presenter's view, as the filter drawer's listener and as the row adapter's
 * callback target, so presenter results, drawer state and row button taps all come back into this
 * one class.
 */
public class NewXhkdActivity extends BaseActivity<NewXhkdPresenter> implements INewXhkdView, DrawerLayout.DrawerListener, NewXhKdAdpter.AdapterChangeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.drawlayout)
    DrawerLayout dl;
    @BindView(R.id.saixuanIcon)
    ImageView saixuanIcon;
    @BindView(R.id.saixuanTxt)
    TextView saixuanTxt;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.rlvQianDao)
    RelativeLayout rlvQianDao;
    @BindView(R.id.fab)
    DraggableFloatingButton fab;
    @BindView(R.id.txt_shopcarNum)
    TextView txt_shopcarNum;
    @BindView(R.id.img_up_pinming)
    ImageView img_up_pinming;
    @BindView(R.id.img_down_pinming)
    ImageView img_down_pinming;
    @BindView(R.id.txt_anpinming)
    TextView txt_anpinming;

    @BindView(R.id.img_up_anpinhao)
    ImageView img_up_anpinhao;
    @BindView(R.id.img_down_anpinhao)
    ImageView img_down_anpinhao;
    @BindView(R.id.txt_anpinhao)
    TextView txt_anpinhao;

    @BindView(R.id.img_up_anxiaoliang)
    ImageView img_up_anxiaoliang;
    @BindView(R.id.img_down_anxiaoliang)
    ImageView img_down_anxiaoliang;
    @BindView(R.id.txt_anxiaoliang)
    TextView txt_anxiaoliang;

    /**
     * Rebuilt by loadSaiXuan every time the filter drawer is opened, so no filter fragment is kept
     * between openings.
     */
    Fragment Salefragment;

    NewXhKdAdpter adpter;
    /**
     * Rows bound to the adapter; setDatas replaces the reference with each new first page and
     * loadmoredata appends cached pages to it.
     */
    List<XhkdEntity> list;
    /**
     * Page cache keyed by page number; a key mapped to null marks a preload that failed, which
     * loadmoredata treats as "ask again".
     */
    private Map<Integer, List<XhkdEntity>> dataMap;
    LinearLayoutManager manager;
    /**
     * Assigned only in setDataMap from a successful preload (setDatas has a parameter of the same
     * name that shadows it), so it stays null until at least one preload succeeds.
     */
    PageTurnBean pageTurnBean;
    AddCar addCar;
    /**
     * The one request object sent for both first pages and preloads; a preload leaves its page
     * number on the next page, which is why every fresh load sets the page back to 1.
     */
    GetGoodsList getGoodsList;
    private AniManager mAniManager;
    /**
     * The presenter all calls here go through; it is assigned only in initPresenter.
     */
    NewXhkdPresenter presenter;

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    protected void initPresenter() {
        this.presenter = new NewXhkdPresenter(this);
    }

    /**
     * Highest page number whose rows are in list; next pages are looked up as curPage + 1 in
     * dataMap.
     */
    int curPage = 1;//当前查询数据的页码
    String searchText = "";
    /**
     * Read from the "data_goodstype" extra (0 when absent); only 1588 and 1589 change anything, in
     * updateViews.
     */
    int goodstype_scan = 0;
    //查询跳转界面获取数据
    protected void initViews() {
        SpeedMeasureUtil.getInstance().init(false);
        SpeedMeasureUtil.getInstance().setValue(1);
        getGoodsList = new GetGoodsList();
        addCar = new AddCar();
        mAniManager = new AniManager();
        // The watcher also fires when code calls setText on this box, as updateViews and
        // onActivityResult do.
        edt_search.addTextChangedListener(textWatcher);
        edt_search.setOnEditorActionListener(editorAListener);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list = new ArrayList<>();
        // The adapter gets this activity as its change listener, which routes the row callbacks
        // ToAddCart, ToDetailView and the others back here.
        adpter = new NewXhKdAdpter(R.layout.adpter_xhkd, list, false, this);

        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(rscrollListener);
        recyclerView.setAdapter(adpter);
        dl.setDrawerListener(this);
        // Locked closed so a swipe cannot open the filter drawer; openDrawer in onViewClick still
        // opens it in code.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Shows the loading state until the first page answer reaches setDatas or an error
        // callback.
        emptyView.show(true);
        // The answer comes back through isNeedQiandao(boolean) and decides whether the sign-in
        // entry is visible.
        presenter.isNeedQiandao();
        try {
            // getStringExtra gives null when the extra is missing, so searchText may be null here;
            // updateViews checks for that.
            searchText = getIntent().getStringExtra("data_search");
        } catch (Exception e) {
        }
        try {
            goodstype_scan = getIntent().getIntExtra("data_goodstype", 0);
        } catch (Exception e) {
        }
    }

    /**
     * Puts the cursor back in the search box after a search action so the user can keep typing.
     */
    private void setEdit(EditText edt_search) {
        edt_search.setFocusable(true);
        edt_search.setFocusableInTouchMode(true);
        edt_search.requestFocus();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xhkd;
    }

    /**
     * Builds the base query from saved filter conditions. Discount, search-up, kit and brand
     * filters are cleared and written back to Hawk each time, so only goods type and the setmail
     * value survive between visits.
     */
    protected void updateViews(boolean isRefresh) {//包括刷新的时候
        XhkdConditionBean saveCondtion = Hawk.get("save_xhkd_condtion", null);
        // With nothing saved, a new condition object starts with setmail 0.
        XhkdConditionBean conditionBean = saveCondtion == null ? new XhkdConditionBean() : saveCondtion;
        if (saveCondtion == null) {
            conditionBean.setFsetmail(0);
        }
        // A positive goods type from the intent overrides the saved setmail: 1588 gives 1 and 1589
        // gives 2, so 1589 ends as fCartGoodsType "2" below; any other value leaves it as it was.
        if (goodstype_scan > 0) {
            if (goodstype_scan == 1588) {
                conditionBean.setFsetmail(1);
            } else if (goodstype_scan == 1589) {
                conditionBean.setFsetmail(2);
            }
        }
        conditionBean.setFdiscountid(0);
        conditionBean.setFsearchup("");
        conditionBean.setFkitids("");
        conditionBean.setFbrandids("");
        Hawk.put("save_xhkd_condtion", conditionBean);

        // Goods type is the only saved filter carried into the request here; the others were just
        // cleared.
        getGoodsList.setFgoodstype(conditionBean.getFgoodstypeids());//刷新的时候有用

        // Default order is fgoodsid ascending, which ReSetPaixuState also falls back to for an
        // unknown column.
        getGoodsList.setSortName("fgoodsid");
        getGoodsList.setSortOrder("asc");
        // Page size 10 is also assumed by the curPage * 10 arithmetic in loadmoredata.
        getGoodsList.setPageSize(10);
        // The integer setmail is sent as text, e.g. 2 becomes "2".
        getGoodsList.setfCartGoodsType(conditionBean.getFsetmail() + "");

        String qiandaolaidefid = getIntent().getStringExtra("QianDaoLaiDe");

        // A discount id comes from the "QianDaoLaiDe" extra when present, parsed with
        // ComTools.formatStringToInt; otherwise the discount filter is 0.
        if (qiandaolaidefid != null) {
            getGoodsList.setFdiscountid(ComTools.formatStringToInt(qiandaolaidefid));
        } else {
            getGoodsList.setFdiscountid(0);
        }

        getGoodsList.setFlimitqty("0");
        getGoodsList.setFspareqty("0");

        getGoodsList.setFspeamtqty("0");
        getGoodsList.setFactivitydiscountitemid(0);

        getGoodsList.setSearchTxt("");
        getGoodsList.setFifcustom("0");

        // Empties the page cache so pages from an earlier query cannot be appended to the new one.
        if (dataMap != null) {
            dataMap.clear();
        } else {
            dataMap = new HashMap<>();
        }
        // A non-blank search passed in the intent is shown in the box and sent with the first
        // request; both branches load page one with the loading view.
        if (searchText != null && !searchText.trim().equals("")) {
            edt_search.setText(searchText);
            getGoodsList.setSearchTxt("" + searchText);
            loadFirstPageData("", true);
        } else {
            loadFirstPageData("", true);
        }
    }

    //listview item中的spu点击后回传过来的购物车数量
    @Override
    protected void onResume() {
        super.onResume();
        // The 500 ms delay lets whatever screen just closed finish writing "CAR_IDS_NUMS" before
        // it is read; the cart badge is refreshed first in any case.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCartNum();
                // Map from goods id to cart quantity; null means nothing changed since the last
                // read and the rows are left alone.
                Map<String, Integer> carIdNumMap = Hawk.get("CAR_IDS_NUMS", null);
                if (carIdNumMap != null) {
                    if (list != null) {
                        // Needed for an empty map: the matching loop below has no entries to walk
                        // then, so without this step the rows would keep their old quantities.
                        if (carIdNumMap.size() == 0) {
                            for (int t = 0; t < list.size(); t++) {
                                XhkdEntity xhkdSpuTempEntity = list.get(t);
                                xhkdSpuTempEntity.setFcarqty("0");
                                list.set(t, xhkdSpuTempEntity);
                            }
                        }

                        for (int k = 0; k < list.size(); k++) {
                            XhkdEntity xhkdSpuTempEntity = list.get(k);
                            //这里可以遍历集合中的Entry对象
                            for (Map.Entry<String, Integer> entry : carIdNumMap.entrySet()) {
                                if (entry.getKey().equals(xhkdSpuTempEntity.getFgoodsid())) {
                                    xhkdSpuTempEntity.setFcarqty(entry.getValue() + "");
                                    break;
                                } else {
                                    xhkdSpuTempEntity.setFcarqty("0");
                                }
                            }
                            list.set(k, xhkdSpuTempEntity);
                        }
                        adpter.notifyDataSetChanged(list);
                    }
                    // Deleting the key makes each written map apply only once.
                    Hawk.delete("CAR_IDS_NUMS");
                }
            }
        }, 500);
    }

    @Override
    public void RefreshData(boolean isNeedOtherChange) {
        super.RefreshData(isNeedOtherChange);
        loadFirstPageData("", false);
    }

    /**
     * Every branch except back first checks DoubleClickU for its own view id, so a fast second tap
     * on the same button is ignored.
     */
    @OnClick({R.id.iv_back, R.id.img_scan, R.id.rlfSearch, R.id.rlf_anpinming, R.id.rlf_anpinhao, R.id.rlf_anxiaoliang, R.id.llf_saixuan, R.id.fab, R.id.rlvQianDao})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_scan:
                if (DoubleClickU.isFastDoubleClick(R.id.img_scan)) {
                    return;
                }
                startScan();
                break;
            case R.id.rlfSearch:
                // A blank box sends no request; the box only gets focus again.
                if (!DoubleClickU.isFastDoubleClick(R.id.rlfSearch) && !edt_search.getText().toString().trim().equals("")) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput switches the soft keyboard state; here it is used to close
                    // the keyboard after a search.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    getGoodsList.setSearchTxt("" + edt_search.getText().toString());
                    loadFirstPageData("", true);
                }
                setEdit(edt_search);
                break;
            case R.id.rlf_anpinming:
                if (DoubleClickU.isFastDoubleClick(R.id.rlf_anpinming)) {
                    return;
                }

                // The order read is the shared one, not this column's: "asc" passes 1 (descending)
                // and "desc" passes 0 (ascending). From the default fgoodsid asc, the first tap
                // sorts by name descending.
                String sortOrder = getGoodsList.getSortOrder();
                if (sortOrder.equals("asc")) {
                    ReSetPaixuState(0, 1);
                } else if (sortOrder.equals("desc")) {
                    ReSetPaixuState(0, 0);
                }
                // ReSetPaixuState has already set page 1 and the loading view; this call also
                // clears the cache and sends the request.
                loadFirstPageData("", true);
                // The tapped column's label gets the highlight colour and the other two go back to
                // grey.
                txt_anpinming.setTextColor(Color.parseColor("#eb433a"));
                txt_anpinhao.setTextColor(Color.parseColor("#888888"));
                txt_anxiaoliang.setTextColor(Color.parseColor("#888888"));
                break;
            case R.id.rlf_anpinhao:
                if (DoubleClickU.isFastDoubleClick(R.id.rlf_anpinhao)) {
                    return;
                }

                // Same toggle as the name column, applied to goods code.
                String sortOrder_hao = getGoodsList.getSortOrder();
                if (sortOrder_hao.equals("asc")) {
                    ReSetPaixuState(1, 1);
                } else if (sortOrder_hao.equals("desc")) {
                    ReSetPaixuState(1, 0);
                }
                loadFirstPageData("", true);
                txt_anpinming.setTextColor(Color.parseColor("#888888"));
                txt_anpinhao.setTextColor(Color.parseColor("#eb433a"));
                txt_anxiaoliang.setTextColor(Color.parseColor("#888888"));
                break;
            case R.id.rlf_anxiaoliang:
                if (DoubleClickU.isFastDoubleClick(R.id.rlf_anxiaoliang)) {
                    return;
                }

                // Same toggle again, applied to sales count.
                String sortOrder_xiaoliang = getGoodsList.getSortOrder();
                if (sortOrder_xiaoliang.equals("asc")) {
                    ReSetPaixuState(2, 1);
                } else if (sortOrder_xiaoliang.equals("desc")) {
                    ReSetPaixuState(2, 0);
                }
                loadFirstPageData("", true);
                txt_anpinming.setTextColor(Color.parseColor("#888888"));
                txt_anpinhao.setTextColor(Color.parseColor("#888888"));
                txt_anxiaoliang.setTextColor(Color.parseColor("#eb433a"));
                break;
            case R.id.llf_saixuan:
                if (DoubleClickU.isFastDoubleClick(R.id.llf_saixuan)) {
                    return;
                }
                // The filter fragment is rebuilt before the drawer opens, so each opening starts
                // with a fresh fragment.
                if (dl != null) {
                    loadSaiXuan();
                    dl.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.fab:
                if (DoubleClickU.isFastDoubleClick(R.id.fab)) {
                    return;
                }
                // Opens the cart screen; cart changes made there come back through the Hawk map
                // read in onResume.
                ShoppingCarActivity.toActivity(this);
                break;
            case R.id.rlvQianDao:
                if (DoubleClickU.isFastDoubleClick(R.id.rlvQianDao)) {
                    return;
                }
                startNewAct(ActivityInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results under request code 3999 are handled here; every other code goes to the base
        // class.
        if (requestCode == 3999) {
            String result = BuildConfig.getScanResult(data);//判断是否有商品码
            // An empty scan with RESULT_OK shows a toast and stops; an empty result with any other
            // result code still reaches the switch below.
            if ((result == null || result.equals("")) && resultCode == RESULT_OK) {
                if (resultCode == RESULT_OK) {
                    MyToast.showToast(this, "未识别到二维码内容");
                }
                return;
            }
            switch (resultCode) {
                case RESULT_OK:
                    result = result.trim();
                    // A result starting with "http" is treated as a sign-in link: "&usrid=" plus
                    // the stored user code is appended and the presenter calls it, answering in
                    // qiandaoResult.
                    if (result.startsWith("http")) {//签到码的扫描
                        String usercode = Hawk.get(UserInfo.USERCODE);
                        String qIandaoUrl = result+"&usrid="+usercode;
                        presenter.getQiandao(qIandaoUrl);
                    } else {
                        // Any other result is used as a goods search; setText also fires the
                        // watcher, and the raw result is handed to the presenter along with the
                        // request.
                        edt_search.setText(result);
                        edt_search.setSelection(result.length());
                        getGoodsList.setSearchTxt("" + result);
                        loadFirstPageData(result, true);
                    }
                    break;
                // Result code 1003 reopens the scanner, and 1004 (in default) reloads page one
                // through RefreshData.
                case 1003:
                    startScan();
                    break;
                default:
                    if (resultCode == 1004) {
                        RefreshData(true);
                    }
                    break;
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void startScan() {
        QrManager.getInstance().openCamera(this, 0);
    }

    //加载筛选条件界面
    private void loadSaiXuan() {
        try {
            Salefragment = new SaleSaiXuan(this, dl);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.new_menu_frame, Salefragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送添加购物车请求
     *
     * @param entity
     */
    private void submitAddCar(XhkdEntity entity, int FQTY, int position, View view) {
        addCar.setFqty(FQTY);
        addCar.setFgoodsid(entity.getFgoodsid());
        addCar.setFsizedesc(entity.getFsizedesc());
        addCar.setFcustomtype("1");
        addCar.setFcartgoodstype(entity.getfCartGoodsType());
        addCar.setFdiscountid(entity.getFdiscountid());

        addCar.setFdiscount(ComTools.formatStringToInt(entity.getFdiscount()));
        addCar.setFactivitydiscountitemid(entity.getFactivitydiscountitemid());
        presenter.addCar(addCar);
        startAnim(view, fab);
    }

    /**
     * Flies a trolley image from the tapped view to the cart button, then pulses the button. Both
     * points come from getLocationInWindow, and the end point is moved 80 px on each axis: a
     * button at (900, 1600) gives an end point of (980, 1680).
     */
    public void startAnim(View view, DraggableFloatingButton fab) {
        int[] start_location = new int[2];
        int[] end_location = new int[2];

        view.getLocationInWindow(start_location);
        fab.getLocationInWindow(end_location);

        for (int i = 0, len = end_location.length; i < len; i++) {
            end_location[i] = end_location[i] + 80;
        }

        ImageView goods = new ImageView(this);
        goods.setImageResource(R.mipmap.trolley2);
        mAniManager.setAnim(this, goods, start_location, end_location);
        mAniManager.setOnAnimListener(new AniManager.AnimListener() {
            @Override
            public void setAnimBegin(AniManager mAniManager) {

            }

            @Override
            public void setAnimEnd(AniManager mAniManager) {
                // At the end of the flight the button scales from 0.6 back to 1.0 on both axes
                // together over 200 ms.
                ObjectAnimator animator = new ObjectAnimator();
                animator = ObjectAnimator.ofFloat(fab, "scaleX", 0.6f, 1.0f);
                ObjectAnimator animator2 = new ObjectAnimator();
                animator2 = ObjectAnimator.ofFloat(fab, "scaleY", 0.6f, 1.0f);
                animator.setInterpolator(new AccelerateInterpolator());
                animator2.setInterpolator(new AccelerateInterpolator());
                AnimatorSet set = new AnimatorSet();
                set.play(animator).with(animator2);
                set.setDuration(200);
                set.start();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky filter event posted while the activity was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears every sticky event on the default bus, not only filter events, before
        // unregistering, so an old filter result is not delivered again on the next start.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    //不论发送和监听对象是否存活
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessageEvent event) {
        if (event != null) {
            try {
                XhkdConditionBean xhkdConditionBean = new Gson().fromJson(event.getMessage(), XhkdConditionBean.class);
                if (xhkdConditionBean != null) {
                    // Saved before the request fields are copied, so the conditions stay in Hawk
                    // even if a later step throws.
                    Hawk.put("save_xhkd_condtion", xhkdConditionBean);
                    getGoodsList.setFdiscountid(xhkdConditionBean.getFdiscountid());
                    getGoodsList.setFgoodstype(xhkdConditionBean.getFgoodstypeids());
                    getGoodsList.setFsearchup(xhkdConditionBean.getFsearchup());
                    getGoodsList.setFstypeid(xhkdConditionBean.getsEntity().getFstypeid());
                    getGoodsList.setFstypeitemid(xhkdConditionBean.getsEntity().getFsitemid());
                    getGoodsList.setFbrandids(xhkdConditionBean.getFbrandids());
                    getGoodsList.setFkitids(xhkdConditionBean.getFkitids());
                    getGoodsList.setfCartGoodsType(xhkdConditionBean.getFsetmail() + "");
                    // Grey icon and text when the conditions are unchanged, highlight icon and
                    // colour when something was changed.
                    if (!xhkdConditionBean.isChange()) {
                        saixuanTxt.setTextColor(Color.parseColor("#888888"));
                        saixuanIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filter_icon));
                    } else {
                        saixuanTxt.setTextColor(Color.parseColor("#eb433a"));
                        saixuanIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filter_icon_b));
                    }
                    loadFirstPageData("", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the sort column and direction and the six arrow icons. index 0, 1 and 2 stand for
     * fgoodsname, fgoodscode and fsellnum. count 0 is ascending with that column's up arrow
     * highlighted, 1 is descending with its down arrow highlighted, and any other count resets the
     * arrows and sorts ascending.
     */
    private void ReSetPaixuState(int index, int count) {
        // Also shows the loading state and resets page 1 and size 10, since a new order makes
        // cached pages useless.
        emptyView.show(true);
        getGoodsList.setPageNo(1);
        getGoodsList.setPageSize(10);
        switch (index) {
            case 0: {
                switch (count) {
                    case 0:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.redup));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fgoodsname");
                        getGoodsList.setSortOrder("asc");
                        break;
                    case 1:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.reddown));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fgoodsname");
                        getGoodsList.setSortOrder("desc");
                        break;
                    default:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fgoodsname");
                        getGoodsList.setSortOrder("asc");
                        break;
                }
                break;
            }
            case 1: {
                switch (count) {
                    case 0:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.redup));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fgoodscode");
                        getGoodsList.setSortOrder("asc");
                        break;
                    case 1:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.reddown));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fgoodscode");
                        getGoodsList.setSortOrder("desc");
                        break;
                    default:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fgoodscode");
                        getGoodsList.setSortOrder("asc");
                        break;
                }
                break;
            }
            case 2:
                switch (count) {
                    case 0:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.redup));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fsellnum");
                        getGoodsList.setSortOrder("asc");
                        break;
                    case 1:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.reddown));

                        getGoodsList.setSortName("fsellnum");
                        getGoodsList.setSortOrder("desc");

                        break;
                    default:
                        img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                        img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                        getGoodsList.setSortName("fsellnum");
                        getGoodsList.setSortOrder("asc");
                        break;
                }
                break;
            // An unknown index resets all arrows and returns to the default fgoodsid ascending
            // order.
            default:
                img_up_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                img_down_pinming.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                img_up_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                img_down_anpinhao.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                img_up_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.close_b));
                img_down_anxiaoliang.setImageDrawable(getResources().getDrawable(R.mipmap.open_b));

                getGoodsList.setSortName("fgoodsid");
                getGoodsList.setSortOrder("asc");
                break;
        }
    }

    /**
     * 添加出购物车的返回
     *
     * @param state
     * @param result
     */
    @Override
    public void addCarsResult(boolean state, XhkdEntity spuEntity, String result) {
        if (state) {
            //手动替换id 和数量
            //先获取当前这条
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                final XhkdEntity xhkdSpuTempEntity = list.get(i);
                // An empty returned goods id matches no row, so nothing on the list changes.
                if (!spuEntity.getFgoodsid().equals("")) {
                    if (xhkdSpuTempEntity.getFgoodsid().equals(spuEntity.getFgoodsid())) {
                        xhkdSpuTempEntity.setFcarqty(spuEntity.getFqty());
                        list.set(i, xhkdSpuTempEntity);
                        adpter.notifyItemChanged(i);
                        break;
                    }
                }
            }

        } else {
            Toast.show(this, result, 0);
            NLogger.w("添加购物车的返回: " + result);
        }
        presenter.getCartNum();
    }

    @Override
    public void backCartNum(boolean state, String result) {
        if (!state) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            int fCarNum = Integer.parseInt(object.getString("fCarNum"));
            if (fCarNum > 99) {
                txt_shopcarNum.setText("99+");
            } else {
                txt_shopcarNum.setText("" + fCarNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setError(String msg) {
        finishRefresh();
        hideQMTipLoading();
        // The list is hidden only while on page one; on later pages the loaded rows stay visible.
        if (curPage == 1) {
            recyclerView.setVisibility(View.GONE);
            emptyView.show(msg, "");
        }
    }

    @Override
    public void showNoDataHint(String hint) {
        // Stops refresh and loading indicators before showing the hint in the empty view.
        super.showNoDataHint(hint);
        finishRefresh();
        hideQMTipLoading();
        emptyView.show(hint, "");
    }

    /**
     * Starts a fresh query: page counter, cache and request page go back to 1. result is the
     * scanned text or "" and is passed to the presenter. isshow chooses between the full loading
     * view and a silent reload, as used by refresh and by clearing the search box.
     */
    private void loadFirstPageData(String result, boolean isshow) {
        curPage = 1;
        if (dataMap != null) {
            dataMap.clear();
        } else {
            dataMap = new HashMap<>();
        }
        if (isshow) {
            emptyView.show(true);
        }
        getGoodsList.setPageNo(1);
        SpeedMeasureUtil.getInstance().setValue(1);
        presenter.getFirstPageDatas(getGoodsList, result);
    }

    @Override
    public void setDatas(boolean state, PageTurnBean pageTurnBean, List<XhkdEntity> list, String result) {
        try {
            hideQMTipLoading();
            finishRefresh();
            if (!state) {
                // On failure page one shows "没有数据" for an empty message or a retry button with the
                // message; later pages only toast.
                if (pageTurnBean.getPageNo() == 1) {
                    if (result.equals("")) {
                        emptyView.show("没有数据", "");
                    } else {
                        emptyView.show(false, result, null, "点击重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFirstPageData("", true);
                            }
                        });
                    }
                } else {
                    Toast.show(this, result, 0);
                }
                recyclerView.setVisibility(View.VISIBLE);
                SpeedMeasureUtil.getInstance().setValue(3);
                // After a failure a null answer becomes an empty list so the adapter call below
                // has rows to bind.
                if (list == null) {
                    this.list = new ArrayList<>();
                } else {
                    this.list = list;
                }
            } else {
                // curPage is still 1 here from loadFirstPageData, so page one is cached under key
                // 1.
                dataMap.put(curPage, list);
                if (pageTurnBean.getPageNo() > 0) {
                    this.curPage = pageTurnBean.getPageNo();
                    // Starts the preload chain with the next page unless it is already cached; the
                    // shared request now points at that page.
                    if (!dataMap.containsKey(curPage + 1)) {
                        getGoodsList.setPageNo(curPage + 1);
                        presenter.preloadDatas(getGoodsList, "");
                    }

                }
                this.list = list;

                // A search holding an ASCII or full-width comma that returns two or more rows also
                // opens ProductSearchResultActivity with the rows and the request object.
                if (this.list.size() >= 2 && (getGoodsList.getSearchTxt().contains("，") || getGoodsList.getSearchTxt().contains(","))) {
                    Intent intent = new Intent(this, ProductSearchResultActivity.class);
                    intent.putExtra("datas", (Serializable) this.list);
                    intent.putExtra("searchKey", getGoodsList);
                    startActivity(intent);
                }
                emptyView.hide();
                recyclerView.setVisibility(View.VISIBLE);
                SpeedMeasureUtil.getInstance().setValue(3);
            }
            adpter.notifyDataSetChanged(this.list);

            if (this.list.size() > 0) {
                // A new first page always starts at the top of the list.
                recyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setDataMap(boolean state, PageTurnBean pageTurnBean, List<XhkdEntity> list, String result) {
        try {
            if (state) {
                this.pageTurnBean = pageTurnBean;

                dataMap.put(this.pageTurnBean.getPageNo(), list);
                if (this.pageTurnBean.getPageCount() > this.pageTurnBean.getPageNo()) {
                    if (dataMap.size() < curPage + 4) {
                        getGoodsList.setPageNo(this.pageTurnBean.getPageNo() + 1);
                        presenter.preloadDatas(getGoodsList, "");
                    }
                }
            } else {
                // A failed preload stores null under curPage + 1, which stops loadmoredata's
                // polling and makes it request that page again.
                dataMap.put(curPage + 1, null);
                // With no earlier successful preload the field is null, this call throws and the
                // catch ends the method, so the null marker is stored but no toast appears.
                if (this.pageTurnBean.getPageNo() < 1) {
                    Toast.show(this, result, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void isNeedQiandao(boolean isNeedQiandao) {
        if (isNeedQiandao) {
            rlvQianDao.setVisibility(View.VISIBLE);
        } else {
            rlvQianDao.setVisibility(View.GONE);
        }
    }

    @Override
    public void qiandaoResult(String qiandaoResult) {
        try {
            JSONArray jsonArray = new JSONArray(qiandaoResult);
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            String fsignnum = jsonObject.getString("fsignnum");//第n次签到
            String fdiscountid = jsonObject.getString("fdiscountid");//活动ID
            QiandaoResultActivity.startTActivity(this, fsignnum, fdiscountid);
        } catch (Exception e) {
            NLogger.e("" + e.getMessage());
        }
    }

    /**
     * Clearing the box resets the search and quietly reloads page one; typing only stores the
     * trimmed text, and the search itself runs on the search button or the keyboard's search
     * action.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Guards against the watcher firing before the request object is created.
            if (getGoodsList != null) {
                if (editable.toString().trim().equals("")) {
                    getGoodsList.setSearchTxt("");
                    loadFirstPageData("", false);
                } else {
                    getGoodsList.setSearchTxt(editable.toString().trim());
                }
            }
        }
    };


    /**
     * The keyboard's search action toggles the keyboard and searches with non-blank text. Focus is
     * given back in every case, and returning false lets default handling go on.
     */
    private TextView.OnEditorActionListener editorAListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!v.getText().toString().trim().equals("")) {
                        getGoodsList.setSearchTxt("" + v.getText().toString().trim());
                        loadFirstPageData("", true);
                    }
                    break;
                default:
                    break;
            }
            setEdit(edt_search);
            return false;
        }
    };

    @Override
    protected void loadmoredata() {
        // Without a successful preload there is no page count to check, so only the refresh
        // indicator is stopped.
        if (pageTurnBean == null) {
            hideQMTipLoading();
            finishRefresh();
            return;
        }

        if (list != null && list.size() > 0) {
            if (dataMap != null && dataMap.containsKey(curPage + 1)) {
                hideQMTipLoading();
                finishRefresh();
                List<XhkdEntity> tList = dataMap.get(curPage + 1);
                // A null or empty cached page at the last page means the end of the list;
                // otherwise the page is requested again and the user must scroll again once it
                // arrives.
                if (tList == null || tList.size() == 0) {
                    if (pageTurnBean.getPageNo() == pageTurnBean.getPageCount()) {
                        Toast.show(this, "~没有更多啦~", 0);
                    } else {
                        getGoodsList.setPageNo(curPage + 1);
                        presenter.preloadDatas(getGoodsList, "");
                    }
                } else {
                    curPage++;
                    list.addAll(tList);
                    // Inserts the new rows after the old ones. With 10 rows, a 4-row page and
                    // curPage now 2: the list becomes 14 rows, 20 > 14, so range (10, 4) is
                    // inserted.
                    if (curPage * 10 > list.size()) {
                        adpter.notifyItemRangeInserted(list.size() - tList.size(), tList.size());
                    } else {
                        if (curPage > 1) {
                            adpter.notifyItemRangeInserted(list.size() - tList.size(), tList.size());
                        } else {
                            adpter.notifyItemRangeInserted(0, 10);
                        }
                    }
                    // Keeps the cache one page ahead of what has been shown.
                    int modleNo = curPage + 1;
                    if (!dataMap.containsKey(modleNo)) {
                        getGoodsList.setPageNo(curPage + 1);
                        presenter.preloadDatas(getGoodsList, "");
                    }
                }
            } else {
                // The next page is not cached yet, so this retries every 500 ms until setDataMap
                // stores either that page or a null marker for it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadmoredata();
                    }
                }, 500);
            }
        } else {
            hideQMTipLoading();
            finishRefresh();
        }
    }

    /**
     * Glide pauses image requests while a fling is settling and resumes them when the list is idle
     * or dragged, so fast scrolling does not start loads for rows that scroll past.
     */
    private RecyclerView.OnScrollListener rscrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: // 当前处于静止状态
                case RecyclerView.SCROLL_STATE_DRAGGING://用户拖拽状态
                    Glide.with(NewXhkdActivity.this).resumeRequests();
                    break;

                case RecyclerView.SCROLL_STATE_SETTLING:
                default:
                    //RecyclerView 处于滚动状态,停止加载图片
                    Glide.with(NewXhkdActivity.this).pauseRequests();
                    break;

            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    /**
     * Updated only by the drawer callbacks below and read by onBackPressed.
     */
    private boolean isDrawerOpened = false;//标识条件是否打开


    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        isDrawerOpened = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        isDrawerOpened = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and leaves the screen only when the drawer is
        // closed.
        if (dl == null || !isDrawerOpened) {
            super.onBackPressed();
        } else {
            dl.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Uses the caller's intent so extras such as "data_search", "data_goodstype" and
     * "QianDaoLaiDe" reach initViews and updateViews. A req_code above 0 starts for a result; 0 or
     * less starts plainly.
     */
    public static void startTActivity(Activity activity, Intent goodsdetailsIntent, int req_code) {
        goodsdetailsIntent.setClass(activity, NewXhkdActivity.class);
        if (req_code > 0) {
            activity.startActivityForResult(goodsdetailsIntent, req_code);
        } else {
            activity.startActivity(goodsdetailsIntent);
        }
    }

    /**
     * 商品监听回掉
     */
    @Override
    public void QuerySameStyle(XhkdEntity xhkdSpuEntity) {
        SameGoodsActivity.goSameGoods(this, xhkdSpuEntity);
    }

    @Override
    public void ApplyGoods(XhkdEntity xhkdSpuEntity) {
        GoodsApplyFillinActivity.putGoodsApplyData(this, xhkdSpuEntity);
    }


    @Override
    public void ToLookBigPic(int position) {
        if (position >= 0 && position < list.size()) {
            ArrayList<String> imageUrls = new ArrayList<>();
            XhkdEntity xhkdSpuEntity = list.get(position);
            if (xhkdSpuEntity != null && !xhkdSpuEntity.getFsimplepicfile().equals("")) {
                imageUrls.add(ComTools.backGlideLoadPicPath(this, xhkdSpuEntity.getFsimplepicfile()));
                Intent intent = new Intent(this, ImageVtActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("images", imageUrls);
                startActivity(intent);
            }
        }
    }

    @Override
    public void ToDetailView(XhkdEntity spuEntity) {
        if (spuEntity != null) {
            if (spuEntity.getFgoodstype().equals("6")) {
                GoodsApplyFillinActivity.putGoodsApplyData(NewXhkdActivity.this, spuEntity);
            } else {
                if (spuEntity.getfCartGoodsType().equals("2")) {
                    PackageDetailActivity.enterActivity(this, spuEntity, false, false);
                } else {
                    GoodsDetailActivity.enterActivity(this, spuEntity, false, false);
                }
            }
        }
    }

    @Override
    public void ToCustomView(XhkdEntity spuEntity) {
        if (AppCrmVersions.isCanUse(1.0, 1.0)) {
            if (spuEntity.getfCartGoodsType().equals("2")) {
                SuiteCustomActivity.enterActivity(this, spuEntity);
            } else {
                CustomizationActivity.open(this, spuEntity);
            }
        } else {
            CustomizationActivity.open(this, spuEntity);
        }
    }

    @Override
    public void ToAddCart(int position, View view) {
        XhkdEntity saleGoodsDatas = list.get(position);
        int curcarts = Integer.parseInt(saleGoodsDatas.getFcarqty()) + 1;
        int FQTY = curcarts;
        // A fresh request object replaces the previous one before each add.
        addCar = new AddCar();

        // Goods outside an activity, or with factobj "1" or "2", are added without a limit check.
        if (!CustomizationUtils.isHuoDong(saleGoodsDatas.getfCartGoodsType(), saleGoodsDatas.getFdiscountid(), saleGoodsDatas.getFactivitydiscountitemid())) {
            submitAddCar(saleGoodsDatas, FQTY, position, view);
        } else {
            if (saleGoodsDatas.getFactobj().equals("1") || saleGoodsDatas.getFactobj().equals("2")) {
                submitAddCar(saleGoodsDatas, FQTY, position, view);
            } else {
                // A limit of 0 means no purchase limit applies.
                if (ComTools.formatStringToInt(saleGoodsDatas.getFlimitqty()) == 0) {
                    submitAddCar(saleGoodsDatas, FQTY, position, view);
                } else {
                    // Blocks quantities above the limit with a dialog: limit 3 and cart quantity
                    // "3" gives 4, which is over, so "每人限购 3 件" is shown and nothing is sent; cart
                    // quantity "2" gives 3, which is allowed.
                    if (FQTY > ComTools.formatStringToInt(saleGoodsDatas.getFlimitqty())) {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                        builder.setTitle("提示");
                        builder.setMessage("每人限购 " + saleGoodsDatas.getFlimitqty() + " 件");
                        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        });
                        builder.create(mCurrentDialogStyle).show();
                    } else {
                        submitAddCar(saleGoodsDatas, FQTY, position, view);
                    }
                }
            }
        }
    }
}
