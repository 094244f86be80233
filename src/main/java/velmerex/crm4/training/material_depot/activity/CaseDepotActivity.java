/*
 * Shows a searchable, filterable list of case entries with an optional image banner above a sticky
 * tab bar. initViews builds the request object from intent extras, wires the views, and either
 * loads banner pictures first or loads the list directly. Tab taps, keyword search, clearing the
 * search box, and confirming the filter drawer all change the shared post object or postType and
 * then ask the presenter for a fresh list. setListView replaces the adapter data. List row clicks
 * open the detail screen or toggle a like. onScroll moves the tab strip between the page body and
 * a fixed top container, so it stays pinned once scrolled past.
 */
package velmerex.crm4.training.material_depot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.model.home.BannerPicsBean;
import repository.tools.ComTools;
import repository.tools.CustomLinearLayoutManager;
import repository.tools.GlideImageLoader;
import repository.tools.HomeSkipUtils;
import repository.tools.NoDoubleClickUtils;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.scrollview.VerticalScrollView;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.activity.drawlayout.DesignDrawLayoutFragment;
import velmerex.crm4.training.material_depot.adpter.MaterialBaseListAdapter;
import velmerex.crm4.training.material_depot.bean.CaseBean;
import velmerex.crm4.training.material_depot.bean.cehua.DesignCehuaBean;
import velmerex.crm4.training.material_depot.bean.postBean.PostCaseBean;
import velmerex.crm4.training.material_depot.presenter.CaseDepotPresenter;
import velmerex.crm4.training.material_depot.presenter.MaterialDataUtils;
import velmerex.crm4.training.material_depot.view.IMaterialBaseView;
import velmerex.crm4.training.views.FlycoTabLayout_Lib.CommonTabLayout;
import velmerex.crm4.training.views.FlycoTabLayout_Lib.entity.TabEntity;
import velmerex.crm4.training.views.FlycoTabLayout_Lib.listener.CustomTabEntity;
import velmerex.crm4.training.views.FlycoTabLayout_Lib.listener.OnTabSelectListener;

/**
 * Screen for the case list; it also listens to the drawer and to vertical scroll offsets, which
 * drive the sticky tab behaviour.
 */
public class CaseDepotActivity extends BaseActivity<CaseDepotPresenter> implements DrawerLayout.DrawerListener, IMaterialBaseView, VerticalScrollView.OnScrollListener{
    private LinearLayout mTopTabViewLayout;
    private LinearLayout mFolatTopLayout;
    private LinearLayout mTabViewLayout;
    private Activity mActivity;

    private DrawerLayout dl;
    private ImageView imgfilter;
    VerticalScrollView scrollView;
    List<CaseBean> datas;

    List<DesignCehuaBean> dcBeanList;
    /**
     * Selected row indexes per filter group, keyed 2 to 6 (merits, style, area, layout type,
     * price), handed back to the drawer so it can restore earlier choices.
     */
    Map<Integer,List<Integer>> selectedMap;

    private EditText edtSearch;

    private RecyclerView rvListAnli;
    CustomLinearLayoutManager manager;

    /**
     * Request code passed when opening the detail screen.
     */
    private final int REQUEST_DETAIL = 1523;

    @Override
    protected CaseDepotPresenter initPresenter() {
        presenter = new CaseDepotPresenter(this);
        return presenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_materialbase;
    }

    @Override
    protected void initViews() {
        findViewById();
        mActivity = this;
        // A missing title extra falls back to the default library title.
        title = getIntent().getStringExtra("data_title");
        if (title == null) title = "案例库";
        toolbar.initToolbarView(this, title, 0, null, null, null);

        post = new PostCaseBean();
        String keyword = getIntent().getStringExtra("data_keyword");
        String sceneId = getIntent().getStringExtra("data_id");
        // Concatenation always yields a String, so a missing id extra becomes the text "null"
        // rather than a null field.
        post.setSceneId(""+sceneId);
        post.setKeyword(keyword);

        mEmptyLayout.show(true);
        // LOCKED_CLOSED blocks swipe gestures only; the drawer is still opened in code from the
        // filter button.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dl.setDrawerListener(this);
        initMainHead();
        // Must run before the banner request below, because it sets menuId from the code extra.
        initMainBody();

        scrollView.setOnScrollListener(this);
        // On version 11 or later the banner pictures are fetched first, and setGetTopPics then
        // loads the list; otherwise the list is requested straight away with no banner.
        if (AppInscape.getLocalVerCode(mActivity) >= 11) {
            presenter.getPicsByMenuId(mActivity,""+menuId);
        } else {
            updateViews(false);
        }
    }


    private CommonTabLayout tl_1;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"最新", "点赞", "收藏"};

    /**
     * Sort key sent with every list request; tab positions 0, 1 and 2 map to "0", "2" and "3".
     */
    String postType = "0";

    private void  initMainHead() {
        // Clearing first keeps a repeated call from doubling the three tabs.
        if (mTabEntities == null) {
            mTabEntities = new ArrayList<>();
        } else if (mTabEntities.size() > 0) {
            mTabEntities.clear();
        }
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.icon_quanjing, R.mipmap.icon_quanjing));
        }
        tl_1.setTabData(mTabEntities);
        tl_1.setCurrentTab(0);
        tl_1.setOnTabSelectListener(new OnTabSelectListener(){
            @Override
            public void onTabSelect(int position) {
                // Each tab stores its sort key before reloading, so later searches and filter
                // changes keep the chosen sort. For example, tapping the third tab sends "3" with
                // refresh on.
                switch (position) {
                    case 0: {
                        postType = "0";
                        presenter.getData(postType,post,true);
                        break;
                    }
                    case 1: {
                        postType = "2";
                        presenter.getData(postType,post,true);
                        break;
                    }
                    case 2: {
                        postType = "3";
                        presenter.getData(postType,post,true);
                        break;
                    }
                    default:
                        break;
                }
            }
            @Override
            public void onTabReselect(int position) {}
        });
    }


    ImageView iv_banner_line;
    Banner banfDetail;

    private String title;
    private void findViewById() {
        scrollView = findViewById(R.id.view_scroll);


        banfDetail = (Banner) findViewById(R.id.banfDetail);
        iv_banner_line = (ImageView) findViewById(R.id.iv_banner_line);

        mTopTabViewLayout = (LinearLayout) findViewById(R.id.ll_tabTopView);
        mFolatTopLayout = (LinearLayout) findViewById(R.id.mFolatTopLayout);
        mTabViewLayout = (LinearLayout) findViewById(R.id.ll_tabView);

        tl_1 = (CommonTabLayout) findViewById(R.id.tl_1);

        rvListAnli = (RecyclerView) findViewById(R.id.rvListAnli);


        edtSearch = (EditText) findViewById(R.id.edtSearch);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    post.setKeyword(edtSearch.getText().toString());
                    presenter.getData(postType,post,true);
                    hideKeyboard(edtSearch.getWindowToken());
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // When the box is emptied, the keyword is reset and the list reloaded
                    // unfiltered, so the user needs no search press after clearing.
                    if (s.toString().trim().length() == 0) {
                        post.setKeyword("");
                        presenter.getData(postType,post,true);
                    }
                } catch (Exception e) {
                }
            }
        });

        imgfilter = (ImageView) findViewById(R.id.imgfilter);
        dl = (DrawerLayout) findViewById(R.id.drawlayout);

        imgfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so the drawer fragment is not rebuilt twice in a row.
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.imgfilter)) return;
                if (dl != null) {
                    // The fragment is rebuilt on every open from the current dcBeanList and
                    // selectedMap, which is how earlier drawer state comes back.
                    initDrawlayout();
                    dl.openDrawer(Gravity.RIGHT);
                }
            }
        });

        // Content stays hidden until banner or list data arrive; setGetTopPics and setListView
        // make the scroll view visible.
        scrollView.setVisibility(View.GONE);
        banfDetail.setVisibility(View.GONE);
        iv_banner_line.setVisibility(View.GONE);
    }

    private void  initDrawlayout(){ // 筛选布局
        try {
            // On the first open dcBeanList is still null; savePostData stores the drawer's lists
            // so later opens reuse them. Any failure is only printed, and the drawer then opens
            // with its old content.
            DesignDrawLayoutFragment fragment = new DesignDrawLayoutFragment(mActivity, dcBeanList,selectedMap, new DesignDrawLayoutFragment.ButtonListener() {
                @Override
                public void onClickAffirm(DesignDrawLayoutFragment.MessageEvent messageEvent,boolean isCloseDrawWidth) {
                    afterChangeMessageEvent(messageEvent,isCloseDrawWidth);
                }
                @Override
                public void savePostData(List<DesignCehuaBean> MseasageBeans) {
                    dcBeanList = MseasageBeans;
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.new_menu_anli_frame, fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 案例库
     */
    MaterialBaseListAdapter adapter;
    PostCaseBean post;
    private int menuId = 0;
    String mCode = "";

    private void initMainBody() {
        manager = new CustomLinearLayoutManager(this);
        // The RecyclerView's own scrolling is turned off, so only the outer scroll view scrolls
        // and reports offsets to onScroll.
        manager.setScrollEnabled(false);
        rvListAnli.setLayoutManager(manager);


        datas = new ArrayList<>();
        selectedMap = new HashMap<>();
        // Pre-fills keys 2 to 6 with empty lists, so the drawer always finds an entry for each of
        // the five filter groups.
        for(int i = 2; i<7; i++){
            selectedMap.put(i,new ArrayList<Integer>());
        }
        mCode = getIntent().getStringExtra("data_code");

        // The code extra picks the menu id used for banner pictures; only the rooms code builds
        // the adapter with its flag set to true.
        if (mCode.equals(HomeSkipUtils.rooms_code)) {
            menuId = HomeSkipUtils.rooms;
            adapter = new MaterialBaseListAdapter(this, datas, listener, true);
        } else if (mCode.equals(HomeSkipUtils.customMade_code)) {
            menuId = HomeSkipUtils.customMade;
            adapter = new MaterialBaseListAdapter(this, datas, listener, false);
        } else {
            menuId = HomeSkipUtils.materialdepot;
            adapter = new MaterialBaseListAdapter(this, datas, listener, false);
        }


        rvListAnli.setAdapter(adapter);
    }

    private List<BannerPicsBean> picsBeanList; //获取banner图
    /**
     * The banner is shown only when serviceHavePic is true and there is at least one image URL.
     * Either way, the list request follows through updateViews(false).
     */
    public void setGetTopPics(boolean serviceHavePic,List<BannerPicsBean>  picsBeans, ArrayList<String> stringArrayList) {
        scrollView.setVisibility(View.VISIBLE);
        if(serviceHavePic && stringArrayList.size() > 0){
            this.picsBeanList = picsBeans;
            banfDetail.setVisibility(View.VISIBLE);
            iv_banner_line.setVisibility(View.VISIBLE);
            banfDetail.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the banner corners with a 20 px radius; clipping must be turned on as
                    // well, or the outline has no visible effect.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            banfDetail.setClipToOutline(true);
            //设置图片加载器
            banfDetail.setImages(stringArrayList)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Opens a page only for an index inside picsBeanList and a non-empty
                            // URL, so banner items without a link do nothing.
                            if(picsBeanList!=null && picsBeanList.size()>position && !picsBeanList.get(position).getUrl().equals("")){
                                ScanH5Activity.start(mActivity,picsBeanList.get(position).getUrl(),"Banner");
                            }
                        }
                    })
                    .start();
            // Width is the screen width minus 28 dp, with 345 and 150 passed as the ratio values.
            // For example, a 1080 px screen at density 3 gives 1080 − 84 = 996 px.
            ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(mActivity).widthPixels- ComTools.dip2px(mActivity, 28),345,150);
        }else{
            banfDetail.setVisibility(View.GONE);
            iv_banner_line.setVisibility(View.GONE);
        }
        updateViews(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(postType,post,isRefresh);
        // The refresh indicator is stopped as soon as the request is made, not when the response
        // arrives.
        mSwipeRefresh.finishRefresh();
    }

    public void setListView(String result) {
        scrollView.setVisibility(View.VISIBLE);
        mEmptyLayout.hide();
        Gson gson = new Gson();
        // Gson returns null for an empty or "null" body; in that case the old list is kept and the
        // empty view is not shown.
        List<CaseBean> cases = gson.fromJson(result, new TypeToken<List<CaseBean>>() {
        }.getType());

        if (cases != null) {
            // datas is swapped for a new list object, so it is passed to the adapter explicitly,
            // and the row listener then reads positions from the new list.
            datas = cases;
            adapter.notifyDataSetChanged(datas);
            if(datas.size() == 0){
                mEmptyLayout.show("没有相关数据","");
            }else{
                // Jumps back to the top so a new sort or filter result is not shown from an old
                // scroll position.
                rvListAnli.scrollToPosition(0);
            }
        }
        closeLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * For each of the five filter groups, the adapter's selection flags are walked and both the
     * item ids (for the request) and the indexes (for selectedMap) are collected. For example,
     * flags [true, false, true] give the ids of items 0 and 2 and the index list [0, 2]. The list
     * is then reloaded with the current sort, and the drawer closes only when asked to. A null
     * event changes nothing.
     */
    public void afterChangeMessageEvent(DesignDrawLayoutFragment.MessageEvent messageEvent,boolean isCloseDrawWidth){
        if(messageEvent!=null){
            // 优点
            List<String> ids = new ArrayList<>();
            List<Integer> pointList = new ArrayList<>();
            for (int i = 0; i < messageEvent.getAdpter2().getSelecteds().length; i++) {
                if (messageEvent.getAdpter2().getSelecteds()[i]) {
                    ids.add(messageEvent.getLt2().get(i).getId());
                    pointList.add(i);
                }
            }
            post.setMeritsIdList(ids);
            selectedMap.put(2,pointList);

            // 风格
            List<String> ids2 = new ArrayList<>();
            List<Integer> pointList2 = new ArrayList<>();
            for (int i = 0; i < messageEvent.getAdpter3().getSelecteds().length; i++) {
                if (messageEvent.getAdpter3().getSelecteds()[i]) {
                    ids2.add(messageEvent.getLt3().get(i).getId());
                    pointList2.add(i);
                }
            }
            post.setStyleIdList(ids2);
            selectedMap.put(3,pointList2);
            // 面积
            List<String> ids3 = new ArrayList<>();
            List<Integer> pointList3 = new ArrayList<>();
            for (int i = 0; i < messageEvent.getAdpter4().getSelecteds().length; i++) {
                if (messageEvent.getAdpter4().getSelecteds()[i]) {
                    ids3.add(messageEvent.getLt4().get(i).getId());
                    pointList3.add(i);
                }
            }
            post.setAreaIdList(ids3);
            selectedMap.put(4,pointList3);

            // 户型
            List<String> ids4 = new ArrayList<>();
            List<Integer> pointList4 = new ArrayList<>();
            for (int i = 0; i < messageEvent.getAdpter5().getSelecteds().length; i++) {
                if (messageEvent.getAdpter5().getSelecteds()[i]) {
                    ids4.add(messageEvent.getLt5().get(i).getId());
                    pointList4.add(i);
                }
            }
            post.setHuxingIdList(ids4);
            selectedMap.put(5,pointList4);

            // 造价
            List<String> ids5 = new ArrayList<>();
            List<Integer> pointList5 = new ArrayList<>();
            for (int i = 0; i < messageEvent.getAdpter6().getSelecteds().length; i++) {
                if (messageEvent.getAdpter6().getSelecteds()[i]) {
                    ids5.add(messageEvent.getLt6().get(i).getId());
                    pointList5.add(i);
                }
            }
            post.setPriceIdList(ids5);
            selectedMap.put(6,pointList5);

            presenter.getData(postType,post,true);

            if(isCloseDrawWidth){
                dl.closeDrawer(Gravity.RIGHT);
            }
        }
    }



    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        // Ends the load-more indicator right after the base call; no further page is requested
        // here.
        mSwipeRefresh.finishLoadmore();
    }

    public void  refreshItem(CaseBean caseBean,int position){
        // Positions outside the current list are ignored, which guards against replies that arrive
        // after the list was replaced.
        if(position >= 0 && position < datas.size()){
            datas.set(position,caseBean);
            adapter.notifyItemLike(datas,position);
        }
    }

    public  void afterLiked(int position){
        CaseBean caseBean = null;
        try {
            // An out-of-range position throws here; the exception is caught, caseBean stays null,
            // and nothing is updated.
            caseBean = datas.get(position);
        }catch (Exception e){};
        if(caseBean!=null){
            caseBean = MaterialDataUtils.updateCaseBean(caseBean, 1);
            refreshItem(caseBean,position);
        }
    }

    /**
     * b must be true when context is not an Activity, because Android then requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startActivity(Context context, String mCode, String sceneId, String title, String keyword, boolean b) {
        Intent intent = new Intent(context, CaseDepotActivity.class);
        if (b) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("data_code", mCode);
        intent.putExtra("data_id", sceneId);
        intent.putExtra("data_title", title);
        intent.putExtra("data_keyword", keyword);
        context.startActivity(intent);
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter is expected to tag each clickable view with its row position. A missing
            // tag or a stale index fails, and the catch below drops the click silently.
            final int postion = (int) v.getTag();
            try {
                final CaseBean caseBean = datas.get(postion);
                switch (v.getId()) {
                    case R.id.rlfitem: //监听点击item 查看详情
                    case R.id.readingVolume:
                        // The row itself, the reading count and the reply count all open the same
                        // detail screen, passing the position and REQUEST_DETAIL.
                        CaseDetailActivity.startCaseDetailActivity(mActivity,mCode,postion,"CaseDepotActivity",title,caseBean,REQUEST_DETAIL);
                        break;
                    case R.id.replyVolume:
                        CaseDetailActivity.startCaseDetailActivity(mActivity,mCode,postion,"CaseDepotActivity",title,caseBean,REQUEST_DETAIL);
                        break;
                    case R.id.thumbsupVolume:
                        if (caseBean != null) {
                            // Toggles the like state: a case with flag 1 sends 0 (unlike), and any
                            // other value sends 1.
                            if (caseBean.getFlagLike() == 1) {
                                presenter.saveLike(caseBean.getId(), 0, postion);
                            } else {
                                presenter.saveLike(caseBean.getId(), 1, postion);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Kept in step by the drawer callbacks, so the back key knows whether to close the drawer or
     * leave the screen.
     */
    private boolean isDrawerOpened = false;
    @Override
    public void onDrawerOpened(@NonNull View view) {
        isDrawerOpened = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View view) {
        isDrawerOpened = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(@NonNull View view, float slideOffset) {
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open filter drawer; only the next one finishes the
        // screen.
        if (dl != null && isDrawerOpened) {// 关闭侧滑栏
            dl.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        int top = mTabViewLayout.getTop();
        // Once scrolling reaches the tab area's top edge, the tab strip is moved into the fixed
        // top container. For example, with top at 600, scrollY 600 pins it and scrollY 0 returns
        // it.
        if (scrollY > 0 && scrollY >= top) { //吸顶
            // The parent checks keep the strip from being re-added on every scroll event, since
            // adding a view that already has a parent throws.
            if (mFolatTopLayout.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(mFolatTopLayout);
                mTopTabViewLayout.addView(mFolatTopLayout);
            }
        } else {
            if (mFolatTopLayout.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(mFolatTopLayout);
                // Reinserted at index 0 so it returns above any other children of the tab area.
                mTabViewLayout.addView(mFolatTopLayout, 0);
            }
        }
    }

}
