/*
 * Shows a two-column grid of material items for one category id, with an optional rounded banner
 * above a search bar that docks into a top container as the page scrolls. initViews reads the
 * category id and title from the intent and sets up the grid and drawer. It then either asks for
 * banner pictures or, when the local version code is below 11, loads the list directly. Every
 * branch of setGetTopPics ends in updateViews, so the banner outcome triggers the list load. Both
 * responses come back through success and fail, told apart by request code 1421 (banners) or 1401
 * (list). A right-hand filter drawer, rebuilt on each tap of the filter icon, reports a new bid
 * through afterChangeMessageEvent, which reloads the list; detail screens hand edited items back
 * through onActivityResult.
 */
package velmerex.crm4.training.material_depot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.home.BannerPicsBean;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.GlideImageLoader;
import repository.tools.HomeSkipUtils;
import repository.tools.NoDoubleClickUtils;
import repository.ui.activity.knowledge.SearchActivity;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.scrollview.VerticalScrollView;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.activity.drawlayout.TintplateFragment;
import velmerex.crm4.training.material_depot.adpter.TintplateListAdapter;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.bean.cehua.TintplateCehuaBean;

//配件库
public class TintplateDepotActivity extends BaseActivity implements DrawerLayout.DrawerListener, AsyncUtils.AsyncCallback, VerticalScrollView.OnScrollListener {
    /**
     * Hidden in findViewById and made visible only once a list or banner result has been handled.
     */
    VerticalScrollView scrollView;
    Banner banfDetail;
    ImageView iv_banner_line;
    private LinearLayout mTopTabViewLayout;
    private LinearLayout mTabViewLayout;
    private RelativeLayout rlsearchbar;
    RecyclerView rlvseban;
    EditText edtSearch;
    DrawerLayout dl;
    ImageView imgfilter;
    String title;

    TintplateListAdapter adapter;
    List<MaterialBean> list;
    private List<BannerPicsBean> picsBeanList;
    Activity mActivity;
    List<TintplateCehuaBean> tcBeanList;

    /**
     * Handed to the adapter and matched again in onActivityResult, so only results from detail
     * screens opened by the grid update the list.
     */
    final int REQUEST_DETAIL = 0x5f0;
    /**
     * Category filter sent with every list request; it starts from the intent and is replaced by
     * drawer selections, and an empty string means no category.
     */
    String bid = "";
    /**
     * Kept in step by onDrawerOpened and onDrawerClosed so onBackPressed knows whether to close
     * the drawer or finish.
     */
    private boolean isDrawerOpened = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_tintplate;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        findViewById();
        mActivity = this;
        // Without the extra, bid stays empty and the first load is unfiltered.
        String dataId = getIntent().getStringExtra("data_id");
        if (dataId != null)
            bid = dataId;
        String titles = getIntent().getStringExtra("data_title");
        title = titles == null ? "配件库" : titles;
        toolbar.initToolbarView(this, title, R.mipmap.search_black,
                null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(TintplateDepotActivity.this, SearchActivity.class));
                    }
                });
        // Locked closed so a swipe cannot open the drawer; the filter icon opens it with
        // openDrawer instead.
        dl.setDrawerListener(this);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        manager = new GridLayoutManager(this, 2);
        manager.setSmoothScrollbarEnabled(false);
        list = new ArrayList<>();
        // The adapter starts empty and gets each list in success through notifyDataSetChanged.
        adapter = new TintplateListAdapter(this, REQUEST_DETAIL);
        rlvseban.setLayoutManager(manager);
        rlvseban.setAdapter(adapter);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action; returning false still lets the default editor
                // handling run after the reload is sent.
                if (actionId == 3) {
                    getData("0", edtSearch.getText().toString(), bid, true);
                }
                return false;
            }
        });
        // The empty layout covers the page until the first list response hides it.
        mEmptyLayout.show(true);
        scrollView.setOnScrollListener(this);
        // On newer versions the banner request goes first, and its success or failure calls
        // setGetTopPics, which then loads the list.
        if (AppInscape.getLocalVerCode(mActivity) >= 11)
            Request.Training.getPicsByMenuId(mActivity, HomeSkipUtils.colour + "", this);
        else {
            updateViews(false);
        }
    }

    private void findViewById() {
        scrollView = (VerticalScrollView) findViewById(R.id.view_scroll);
        banfDetail = (Banner) findViewById(R.id.banfDetail);
        iv_banner_line = (ImageView) findViewById(R.id.iv_banner_line);
        mTopTabViewLayout = (LinearLayout) findViewById(R.id.ll_tabTopView);
        mTabViewLayout = (LinearLayout) findViewById(R.id.ll_tabView);
        rlsearchbar = (RelativeLayout) findViewById(R.id.rlsearchbar);
        rlvseban = (RecyclerView) findViewById(R.id.rlvpeijian);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        dl = (DrawerLayout) findViewById(R.id.drawlayout);
        imgfilter = (ImageView) findViewById(R.id.imgfilter);
        imgfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard is keyed by the view id, so rapid taps cannot build and
                // open the drawer twice.
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.imgfilter)) {
                    // The fragment is rebuilt on each tap, so it receives the current bid and
                    // cached filter data before the drawer opens.
                    initDrawlayout();
                    if (dl != null)
                        dl.openDrawer(Gravity.RIGHT);
                }
            }
        });
        scrollView.setVisibility(View.GONE);
        banfDetail.setVisibility(View.GONE);
        iv_banner_line.setVisibility(View.GONE);
    }

    GridLayoutManager manager;

    private void initDrawlayout() {
        try {
            // updataListData caches the drawer's filter data in tcBeanList so the next rebuild
            // gets it back; back and affirm both go through afterChangeMessageEvent.
            TintplateFragment fragment = new TintplateFragment(TintplateDepotActivity.this, bid, tcBeanList, new TintplateFragment.ButtonListener() {
                @Override
                public void updataListData(List<TintplateCehuaBean> tcb) {
                    tcBeanList = tcb;
                }

                @Override
                public void onClickBack(TintplateFragment.MessageEvent messageEvent) {
                    afterChangeMessageEvent(messageEvent);
                }

                @Override
                public void onClickAffirm(TintplateFragment.MessageEvent messageEvent) {
                    afterChangeMessageEvent(messageEvent);
                }
            });
            // replace discards the fragment from any earlier tap, leaving one drawer fragment in
            // the frame.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.new_menu_peijian_frame, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData(String amount, String query, String bid, boolean isRefresh) {
        // Only query and bid reach the request; the result arrives in this activity's success or
        // fail callback.
        Request.Training.getBoardDetailList(this, query, bid, 1, 9999, 1, this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        getData("0", edtSearch.getText().toString(), bid, isRefresh);
        // The refresh indicator is stopped as soon as the request is sent, not when the response
        // arrives.
        mSwipeRefresh.finishRefresh();
    }

    @Override
    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    //筛选菜单后对相关筛选条件变量重新赋值
    public void afterChangeMessageEvent(TintplateFragment.MessageEvent event) {
        // A null event changes nothing and leaves the drawer open.
        if (event != null) {
            bid = event.getBid();
            // An empty bid closes the drawer without reloading; "-1" becomes "" and reloads
            // unfiltered, so "-1" leads to a request with an empty bid while "" leads to no
            // request.
            if (!bid.equals("")) {
                if (bid.equals("-1")) bid = "";
                getData("0", edtSearch.getText().toString(), bid, true);
            }
            dl.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    protected void loadmoredata() {
        // Nothing more is fetched here; the load-more indicator is simply stopped.
        super.loadmoredata();
        mSwipeRefresh.finishLoadmore();
    }

    @Override
    public void success(int requestCode, String s) throws JSONException {
        closeLoadingDialog();
        Gson gson = new Gson();
        switch (requestCode) {
            case 1401://获取物料列表
                try {
                    JSONObject o = new JSONObject(s);
                    // The page is shown and the empty layout hidden before parsing, so a response
                    // without "list" is logged and leaves the old items in view.
                    scrollView.setVisibility(View.VISIBLE);
                    mEmptyLayout.hide();
                    List<MaterialBean> list = gson.fromJson(o.getString("list"),
                            new TypeToken<List<MaterialBean>>() {
                            }.getType());
                    // A null parse keeps the previous list; an empty one shows the no-data message
                    // and still clears the grid through the adapter.
                    if (list != null) {
                        this.list = list;
                        if (list.size() == 0)
                            mEmptyLayout.show("没有相关数据", "");
                        adapter.notifyDataSetChanged(list);
                    }
                    closeLoadingDialog();
                } catch (Exception e) {
                    NLogger.e(e.getMessage());
                }
                break;
            //获取banner图片数据
            case 1421: {
                ArrayList<String> picUrls = new ArrayList<>();
                List<BannerPicsBean> picBeanList = new ArrayList<>();
                try {
                    // Each element becomes a bean, and a relative image path is prefixed with
                    // service address 3 and "/", so "img/a.png" becomes that address plus
                    // "/img/a.png".
                    JSONArray array = new JSONArray(s);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        BannerPicsBean bean = gson.fromJson(object.toString(), BannerPicsBean.class);
                        String imgUrl = bean.getImgUrl();
                        if (!imgUrl.startsWith("http")) {
                            imgUrl = DataTools.getServiceAddress(3) + "/" + imgUrl;
                        }
                        bean.setImgUrl(imgUrl);
                        picUrls.add(imgUrl);
                        picBeanList.add(bean);
                    }
                } catch (Exception e) {
                    // 解析失败时保留已解析的图片
                }
                if (picBeanList.size() == 0)//如果广告列表是空的
                    setGetTopPics(false, null, null);
                else
                    setGetTopPics(true, picBeanList, picUrls);
            }
            break;
        }
    }

    @Override
    public void fail(int requestCode, int errorCode, String message) {
        // A failed banner request hides the banner and, through setGetTopPics, still loads the
        // list; other failures only close the loading dialog.
        if (requestCode == 1421)//获取广告数据失败，不显示banner
            setGetTopPics(false, null, null);
        else
            closeLoadingDialog();
    }

    public void setGetTopPics(boolean isNet, List<BannerPicsBean> beans, ArrayList<String> netPicUrls) {
        scrollView.setVisibility(View.VISIBLE);
        // The isNet check comes first and short-circuits, so the null lists passed with false are
        // never read.
        if (isNet && netPicUrls.size() > 0) {
            picsBeanList = beans;
            banfDetail.setVisibility(View.VISIBLE);
            iv_banner_line.setVisibility(View.VISIBLE);
            // The banner is clipped to a rounded rectangle with a radius of 20 pixels.
            banfDetail.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);//起点坐标、圆角半径
                }
            });
            banfDetail.setClipToOutline(true);
            //设置banner样式
            banfDetail.setImages(netPicUrls)
                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The position is checked against the bean list, and a banner whose
                            // URL is empty does not open a page.
                            if (picsBeanList != null && picsBeanList.size() > position) {
                                if (!picsBeanList.get(position).getUrl().equals(""))
                                    ScanH5Activity.start(mActivity, picsBeanList.get(position).getUrl(), "Banner");
                            }
                        }
                    })
                    //banner设置方法全部调用完毕时最后调用
                    .start();
            // The width given is the screen width minus 28 dp in pixels, for example 1080 − 84 =
            // 996 at density 3, together with 345 and 150.
            ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(mActivity).widthPixels - ComTools.dip2px(mActivity, 28f), 345, 150);
        } else {
            banfDetail.setVisibility(View.GONE);
            iv_banner_line.setVisibility(View.GONE);
        }
        // Every branch reaches this call, so the list is requested after the banner is handled.
        updateViews(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == REQUEST_DETAIL) {
                int position = data.getIntExtra("data_item_position", -1);
                // A missing position gives -1 and is ignored, and the range check protects against
                // a list that a reload has replaced since the detail screen opened.
                if (position >= 0 && list != null && position < list.size()) {
                    MaterialBean bean = data.getParcelableExtra("data_bean");
                    if (bean != null) {
                        // The edited item replaces the old one in place, and the adapter is told
                        // about that one position only.
                        list.set(position, bean);
                        adapter.notifyItem(list, position);
                    }
                }
            }
        }
    }

    public static void startActivity(Context context, String typeId, String title, boolean isNewTask) {
        Intent intent = new Intent(context, TintplateDepotActivity.class);
        // The new-task flag lets callers without an activity context start this screen.
        if (isNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data_id", typeId);
        intent.putExtra("data_title", title);
        context.startActivity(intent);
    }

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
        // Back closes an open drawer first and only finishes the activity when the drawer is shut.
        if (dl != null && isDrawerOpened) dl.closeDrawer(Gravity.RIGHT);
        else finish();
    }


    @Override
    public void onScroll(int scrollY) {
        // This is the tab container's top inside its parent, compared against the scroll offset.
        int tabHeight = mTabViewLayout.getTop();
        // Example: with the tab top at 400, scrolling to 450 docks the search bar in the top
        // container, and scrolling back to 300 returns it to index 0 of the inline container.
        if (scrollY > 0 && scrollY >= tabHeight) {
            // The parent check stops the bar from moving on every scroll event, since adding a
            // view that still has a parent throws.
            if (rlsearchbar.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(rlsearchbar);
                mTopTabViewLayout.addView(rlsearchbar);
            }
        } else {
            if (rlsearchbar.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(rlsearchbar);
                mTabViewLayout.addView(rlsearchbar, 0);
            }
        }
    }
}
