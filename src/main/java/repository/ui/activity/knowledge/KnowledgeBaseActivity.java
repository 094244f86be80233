/*
 * Shows a knowledge list screen: an optional banner, a row of category tabs bound to a pager of
 * list fragments, and a sticky tab bar. initViews reads the intent extras and resets the static
 * selection in DataTools. It then either asks the presenter for banner pictures (local version
 * code 10 or higher), whose callback then requests the categories, or it requests the categories
 * directly. setGetCategory builds the tabs through initTabLout, and list results come back through
 * setGetHnowledwList. That callback caches them in DataTools and passes them, via Refreshhandler,
 * to the fragment on the current page. The selection state (fType, sType, fTypes, sTypes) lives in
 * static DataTools fields shared with the popup and fragments, and onDestroy clears it.
 */
package repository.ui.activity.knowledge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lzy.ninegrid.NineGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import repository.adapter.FragmentAdapter;
import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.model.home.BannerPicsBean;
import repository.model.knowledge.CategoryBean;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;
import repository.presenter.knowledge.KnowledgePresenter;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.GlideImageLoader;
import repository.tools.HomeSkipUtils;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import repository.tools.popupwindow.SelectClassifyPopupWindow;
import repository.tools.tablayout.NoScrollViewPager;
import repository.ui.activity.web.ScanH5Activity;
import repository.ui.fragment.knowledge.BaseKnowledgeFragment;
import repository.widget.knowledge.IKnowledgeView;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.scrollview.VerticalScrollView;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayer;

/**
 * 知识库模块列表页
 */
public class KnowledgeBaseActivity extends BaseActivity<KnowledgePresenter> implements IKnowledgeView, View.OnClickListener, SelectClassifyPopupWindow.Refresh, VerticalScrollView.OnScrollListener {

    TabLayout tablayout;
    NoScrollViewPager viewPager;
    RelativeLayout rlfTablayout;

    VerticalScrollView scrollView;
    RelativeLayout rl_open;
    ImageView imgfCover;
    FrameLayout flFragment;
    LinearLayout llfData;
    Banner banfDetail;
    ImageView iv_banner_line;
    FragmentActivity fragmentActivity;
    private LinearLayout mTopTabViewLayout;
    private LinearLayout mTabViewLayout;
    /**
     * True only while refreshLayout rebuilds the tabs. Any page selection fired during that
     * rebuild then reloads the already chosen sType instead of deriving a new sType from the page
     * position.
     */
    boolean isSelectToViewPageChange = false;
    private List<BannerPicsBean> picsBeanList;
    DraggableFloatingButton fab;

    /**
     * The values below come from the intent extras written by startActivity. _id goes to the
     * category and search requests, menuId to the banner request, and parentId picks the
     * share-experience mode.
     */
    String _id = "";
    String title = "知识";
    int parentId = 0;
    int menuId = 0;


    @Override
    protected KnowledgePresenter initPresenter() {
        presenter = new KnowledgePresenter(this);
        return presenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_base;
    }

    @Override
    protected void initViews() {
        findViewById();
        // Sets the shared application context and the NineGridView image loader only when no
        // earlier screen has done so.
        if (AppContext.mc== null){
            AppContext.mc=getApplicationContext();
            NineGridView.setImageLoader(new AppContext.GlideImageLoader());
        }
        parentId = getIntent().getIntExtra("data_parentid", 0);
        menuId = getIntent().getIntExtra("data_menuid", 0);
        // Share-experience mode clears DataTools.isYibk and shows the draggable button for adding
        // an entry. Every other parent id sets the flag and hides the button.
        if (parentId == HomeSkipUtils.shareExperience){//分享经验
            DataTools.isYibk = false;
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        } else{
            DataTools.isYibk = true;
            fab.setVisibility(View.GONE);
        }
        // The title may be null if the extra is absent. It is shown in the toolbar and reused by
        // the add button as title + "分类".
        title = getIntent().getStringExtra("data_title");
        toolbar.initToolbarView(this, title, R.mipmap.search_black, null, null, this);
        _id = getIntent().getStringExtra("data_id");
        fragmentActivity = this;
        // Nulling fType and sType makes the next initTabLout take its default branch, starting
        // from the first first-level category.
        DataTools.isTraining = true;
        DataTools.isSelecFirstLevlByClick = false;
        DataTools.fType = null;
        DataTools.sType = null;
        rl_open.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // During a rebuild, the current sType's data is reloaded and the flag is consumed.
                // A normal swipe or tab tap instead maps the position back to a category in
                // getCurrId.
                if (isSelectToViewPageChange) {
                    presenter.getDatas(fragmentActivity, DataTools.sType.getIds(), 1, false);
                    isSelectToViewPageChange = false;
                } else {
                    getCurrId(DataTools.sType, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        scrollView.setOnScrollListener(this);

        // Both paths end in getTabTitles, because setGetTopPics requests the categories after
        // handling the banner, whatever its outcome.
        if(AppInscape.getLocalVerCode(fragmentActivity)>=10) {
            presenter.getPicsByMenuId(fragmentActivity, menuId + "");//幻灯片接口
        }else {
            presenter.getTabTitles(fragmentActivity, _id);//获取分类接口
        }
    }


    private void findViewById() {
        scrollView = (VerticalScrollView) findViewById(R.id.view_scroll);
        rl_open = (RelativeLayout) findViewById(R.id.rl_state);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        banfDetail = (Banner) findViewById(R.id.banfDetail);
        iv_banner_line = (ImageView) findViewById(R.id.iv_banner_line);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        rlfTablayout = (RelativeLayout) findViewById(R.id.rlfTablayout);
        imgfCover = (ImageView) findViewById(R.id.imgfCover);
        fab = (DraggableFloatingButton) findViewById(R.id.fab);
        mTopTabViewLayout = (LinearLayout) findViewById(R.id.ll_tabTopView);
        mTabViewLayout = (LinearLayout) findViewById(R.id.ll_tabView);
        llfData = (LinearLayout) findViewById(R.id.llfData);
        flFragment = (FrameLayout) findViewById(R.id.flFragment);
        // These stay hidden until setGetTopPics or setGetCategory decides what to show.
        scrollView.setVisibility(View.GONE);
        banfDetail.setVisibility(View.GONE);
        iv_banner_line.setVisibility(View.GONE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Undoes the hiding done by showNetError, then reloads the list for the current page.
        if (llfData != null && llfData.getVisibility() != View.VISIBLE) {
            llfData.setVisibility(View.VISIBLE);
        }
        getCurrId(DataTools.sType, viewPager.getCurrentItem());
    }


    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        try {
            // Passes paging on to the visible fragment. Before the tabs are built, adapter is null
            // and the exception is silently ignored.
            BaseKnowledgeFragment fragment = adapter.getItem(viewPager.getCurrentItem());
            fragment.loadmoredata();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgfRight:
                SearchActivity.startSearchActivity(this,_id);
                break;
            case R.id.rl_state:
                // The classify popup opens only once first-level categories exist. Any earlier
                // popup is dismissed before a new one replaces it.
                if (DataTools.fTypes == null) {
                    return;
                }
                if (scPopupWindow != null) {
                    scPopupWindow.dismiss();
                }
                scPopupWindow = new SelectClassifyPopupWindow(fragmentActivity, imgfCover, this);
                scPopupWindow.showPopupWindow(mTopTabViewLayout, fragmentActivity);
                break;

            case R.id.fab:
                // Opens the add screen with data_type 0. SINGLE_TOP keeps an add screen already on
                // top from being stacked again.
                Intent intent = new Intent(fragmentActivity, AddKnowledgeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("data_type", 0);
                intent.putExtra("data_title", title + "分类");
                fragmentActivity.startActivity(intent);
                break;
        }
    }

    SelectClassifyPopupWindow scPopupWindow;

    @Override
    public void refreshLayout() {
        if (scPopupWindow != null) {
            scPopupWindow.dismiss();
        }
        isSelectToViewPageChange = true;
        initTabLout();
        isSelectToViewPageChange = false;
    }


    @Override
    public void analysisData(String data) {
        presenter.analysisData(data, false);
    }

    @Override
    public void setGetCategory(boolean isSuccess, String errMsg) {
        // The scroll container becomes visible on both outcomes. A failure shows the no-data hint,
        // which also hides the data area.
        scrollView.setVisibility(View.VISIBLE);
        if (isSuccess) {
            initTabLout();
        } else {
            showNoDataHint(errMsg);
        }
    }

    @Override
    public void setGetTopPics(boolean isSuccess, List<BannerPicsBean> picsBeanList, ArrayList<String> errMsg) {
        scrollView.setVisibility(View.VISIBLE);
        // The string list is what the banner loads as its images, so the banner shows only on
        // success with at least one entry.
        if (isSuccess&&errMsg.size()>0) {
            this.picsBeanList = picsBeanList;
            banfDetail.setVisibility(View.VISIBLE);
            iv_banner_line.setVisibility(View.VISIBLE);
            //圆角区域
            banfDetail.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            //圆角
            banfDetail.setClipToOutline(true);


            banfDetail.setImages(errMsg).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A click opens the URL of the picture bean at the same index. Out-of-range
                    // positions and empty URLs are ignored.
                    if(KnowledgeBaseActivity.this.picsBeanList!=null&&KnowledgeBaseActivity.this.picsBeanList.size()>position){
                        if(!KnowledgeBaseActivity.this.picsBeanList.get(position).getUrl().equals("")){
                            ScanH5Activity.start(KnowledgeBaseActivity.this,KnowledgeBaseActivity.this.picsBeanList.get(position).getUrl(),"Banner");
                        }
                    }
                }
            }).start();


            // The width passed is the screen width minus 28dp of side margin, with 345 and 150 as
            // the ratio arguments.
            ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(fragmentActivity).widthPixels -ComTools.dip2px(fragmentActivity,28), 345, 150);
        } else {
            banfDetail.setVisibility(View.GONE);
            iv_banner_line.setVisibility(View.GONE);
        }
        // Categories are requested after every banner response, so the tabs load even when the
        // banner fails.
        presenter.getTabTitles(fragmentActivity, _id+"");//获取分类接口
    }


    List<BaseKnowledgeFragment> mFragments;
    List<CategoryBean> mTitles;
    FragmentAdapter adapter;

    /**
     * The rebuild has three cases. With sType "all", the tabs are the first-level types and the
     * pager opens on fType's index. With a specific sType, the tabs are fType's second-level list
     * minus a leading "all". With nothing selected, fType becomes fTypes[0] and the first-level
     * tabs open at 0. For example, a second-level list [all, A, B] with sType B gives tabs [A, B]
     * and item 2 − 1 = 1.
     */
    public void initTabLout() {
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        //清除分页和列表缓存
        if (DataTools.pageKlMap != null)
            DataTools.pageKlMap.clear();
        if (DataTools.ListKlMap != null)
            DataTools.ListKlMap.clear();
        //获取默认二级分类
        int item = 0;
        if (DataTools.fType != null && DataTools.sType != null) {
            if (DataTools.sType.getId().equals("all")) {
                //查找一级分类是否与原来的一致，保留position
                DataTools.sType = new CategoryBean("all", "全部", DataTools.fType.getId(), DataTools.fType.getName());
                for (int i = 0; i < DataTools.fTypes.size(); i++) {
                    mTitles.add(DataTools.fTypes.get(i));
                    BaseKnowledgeFragment knowledgeFragment = new BaseKnowledgeFragment();
                    knowledgeFragment.setType(i);
                    mFragments.add(knowledgeFragment);
                    if (DataTools.fType.getId().equals(DataTools.fTypes.get(i).getId())) {
                        item = i;
                    }
                }
            } else {
                // This list comes from the sTypes map by fType id. A missing entry makes size()
                // throw here.
                List<CategoryBean> typeBeanList = DataTools.sTypes.get(DataTools.fType.getId());
                // Entry 0 is turned into a tab only when its id is not "all". When it is "all", the
                // tab for entry i sits at pager index i - 1.
                int start = typeBeanList.size() > 0 && typeBeanList.get(0).getId().equals("all") ? 1 : 0;
                for (int i = start; i < typeBeanList.size(); i++) {
                    mTitles.add(typeBeanList.get(i));
                    BaseKnowledgeFragment knowledgeFragment = new BaseKnowledgeFragment();
                    knowledgeFragment.setType(i);
                    mFragments.add(knowledgeFragment);
                    if (DataTools.sType.getId().equals(typeBeanList.get(i).getId())) {
                        item = i;
                        //去掉首位的"全部"
                        if (typeBeanList.get(0).getId().equals("all")) {
                            item = i - 1;
                        }
                    }
                }
            }
        } else {
            // This throws when fTypes is empty, because index 0 does not exist.
            DataTools.fType = DataTools.fTypes.get(0);
            DataTools.sType = new CategoryBean("all", "全部", DataTools.fType.getId(), DataTools.fType.getName());
            for (int i = 0; i < DataTools.fTypes.size(); i++) {
                mTitles.add(DataTools.fTypes.get(i));
                BaseKnowledgeFragment knowledgeFragment = new BaseKnowledgeFragment();
                knowledgeFragment.setType(i);
                mFragments.add(knowledgeFragment);
            }
        }
        // Cleared together with the caches before the new fragments are handed to a fresh adapter.
        DataTools.refreshBoolean.clear();
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // Each rebuild replaces the adapter and fragments. setupWithViewPager then takes the tab
        // labels from the new adapter.
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(item);

        // mTitles is always a new list here, so only the empty case shows the hint. Otherwise the
        // first page of sType is requested.
        if (mTitles == null || mTitles.size() == 0) {
            showNoDataHint("");
        } else {
            presenter.getDatas(fragmentActivity, DataTools.sType.getIds(), 1, false);
        }
    }


    /**
     * 根据当前分类和选中位置更新一、二级分类，并加载知识列表
     */
    public void getCurrId(CategoryBean currTypeOnClick, int position) {
        // When the current sType is "all", the tabs are first-level, so position indexes fTypes.
        // Otherwise position indexes the parent's second-level tabs, which skip a leading "all"
        // entry. Any failure is only logged, and nothing loads while sType is null.
        try {
            // Example for the first-level case: with sType "all" and position 2, fType becomes
            // fTypes[2]. sType becomes that type's first second-level entry, or a fresh "all" if
            // it has none. For the second-level case: with parent list [all, A, B] and position 1,
            // offset is 1 and sType becomes B. A position past the end falls back to entry 0.
            if (DataTools.sType != null) {
                if (currTypeOnClick != null) {
                    if (currTypeOnClick.getId().equals("all")) {
                        DataTools.fType = DataTools.fTypes.get(position);
                        if (DataTools.sTypes.get(DataTools.fType.getId()) != null && DataTools.sTypes.get(DataTools.fType.getId()).size() > 0) {
                            DataTools.sType = DataTools.sTypes.get(DataTools.fType.getId()).get(0);
                        } else {
                            DataTools.sType = new CategoryBean("all", "全部", DataTools.fType.getId(), DataTools.fType.getName());
                        }
                    } else {
                        // fType is rebuilt from the clicked entry's parent id and name rather than
                        // looked up in fTypes.
                        DataTools.fType = new CategoryBean(currTypeOnClick.getParentId(), currTypeOnClick.getParentName());
                        List<CategoryBean> typeBeanList = DataTools.sTypes.get(currTypeOnClick.getParentId());
                        if (typeBeanList != null) {
                            int offset = typeBeanList.size() > 0 && typeBeanList.get(0).getId().equals("all") ? 1 : 0;
                            if (typeBeanList.size() > position + offset)
                                DataTools.sType = typeBeanList.get(position + offset);
                            else
                                DataTools.sType = typeBeanList.get(0);
                        }
                    }
                }
                // Always requests page 1 for whatever sType was resolved above.
                presenter.getDatas(fragmentActivity, DataTools.sType.getIds(), 1, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAfterLike(boolean isSuccess, int position) {
    }



    @Override
    public void setGetHotList(boolean isSuccess, PageTurn hotPage, ArrayList<KnowledgeBean> hotList, String errMsg) {
        // Hot results are kept in static DataTools fields before being shown like an ordinary
        // list.
        DataTools.hotPage = hotPage;
        DataTools.hotList = hotList;
        showFragmentList(isSuccess, hotList, errMsg);
    }

    @Override
    public void setGetHnowledwList(boolean isSuccess, PageTurn pageTurn, ArrayList<KnowledgeBean> knowledgeBeanList, String errMsg) {
        if (DataTools.pageKlMap == null) {
            DataTools.pageKlMap = new HashMap<>();
        }
        if (DataTools.ListKlMap == null) {
            DataTools.ListKlMap = new HashMap<>();
        }
        // The key is built from the sType current when the response arrives. A selection change
        // before the reply would therefore file the page under the new category.
        String type = DataTools.getMapKey(DataTools.sType);
        DataTools.pageKlMap.put(type, pageTurn);
        DataTools.ListKlMap.put(type, knowledgeBeanList);
        showFragmentList(isSuccess, knowledgeBeanList, errMsg);
    }

    @Override
    public void showNoDataHint(String msg) {
        // Also runs showNetError, so the data area is hidden. updateViews shows it again.
        super.showNoDataHint(msg);
        showNetError(msg);
    }


    @Override
    public void showNetError(String msg) {
        super.showNetError(msg);
        if (llfData != null) {
            llfData.setVisibility(View.GONE);
        }
    }


    /**
     * 判断用户是否滑动到顶部
     */
    @Override
    public void onScroll(int scrollY) {
        // Makes the tab bar sticky. Once scrollY reaches the top of mTabViewLayout, the bar moves
        // into the top container, and scrolling back re-inserts it first in its original layout.
        // For example, with the layout top at 600, a scrollY of 650 pins it and a scrollY of 599
        // restores it. The parent checks stop it being moved again on every scroll event.
        int tabTopLayoutHeight = mTabViewLayout.getTop();
        if (scrollY > 0 && scrollY >= tabTopLayoutHeight) {
            if (rlfTablayout.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(rlfTablayout);
                mTopTabViewLayout.addView(rlfTablayout);
            }
        } else {
            if (rlfTablayout.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(rlfTablayout);
                mTabViewLayout.addView(rlfTablayout, 0);
            }
        }
    }

    private void showFragmentList(boolean isSuccess, ArrayList<KnowledgeBean> knowledgeBeanList, String errMsg) {

        // The fragment area is made visible the first time any list result arrives.
        if (flFragment != null && flFragment.getVisibility() != View.VISIBLE) {
            flFragment.setVisibility(View.VISIBLE);
        }

        // A new Handler is created on each call. The no-argument constructor binds it to the
        // calling thread's Looper and throws if that thread has none. The Bundle keys must match
        // those read in handleMessage.
        Refreshhandler handler = new Refreshhandler(fragmentActivity);
        Bundle data = new Bundle();
        data.putBoolean("ISSUCCESS", isSuccess);
        data.putParcelableArrayList("KNOWLEDGES", knowledgeBeanList);
        data.putString("ERRMSG", errMsg);
        Message message = new Message();
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * An inner class, so it reads the activity's mFragments and viewPager directly.
     */
    public class Refreshhandler extends Handler {
        Activity mContext;

        public Refreshhandler(Activity context) {
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            //在主线程中刷新当前页的列表
            try {
                Bundle data = msg.getData();
                final boolean isSuccess = data.getBoolean("ISSUCCESS", false);
                final ArrayList<KnowledgeBean> knowledgeBeanList = data.getParcelableArrayList("KNOWLEDGES");
                final String errMsg = data.getString("ERRMSG", "");
                // Posting to the UI thread keeps the fragment update on the main thread even if
                // the handler's looper is another thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list goes to the fragment at the pager index current when the
                        // message is handled, not when the request was made. Errors, such as an
                        // out-of-range index, are swallowed.
                        mFragments.get(viewPager.getCurrentItem()).setListView(isSuccess, knowledgeBeanList, errMsg);
                    }
                });
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player when the screen leaves the foreground, so playback does not
        // continue behind other screens.
        JZVideoPlayer.releaseAllVideos();
    }


    /**
     * The extra keys written here are the ones initViews reads. isTask adds
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
     */
    public static void startActivity(Context context, int parentid, int menuid, String _id, String title, boolean isTask) {
        Intent intent = new Intent(context, KnowledgeBaseActivity.class);
        if (isTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data_parentid", parentid);
        intent.putExtra("data_menuid", menuid);
        intent.putExtra("data_id", _id);
        intent.putExtra("data_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static DataTools state shared by this screen and resets isYibk, so the next
        // screen starts from no selection.
        DataTools.clearAll();
        DataTools.isYibk=false;
    }
}
