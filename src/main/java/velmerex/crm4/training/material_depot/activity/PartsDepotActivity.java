/*
 * Shows a two-column grid of spare-parts materials loaded from the server. Above the grid sits an
 * optional rounded banner, and a right-side drawer offers brand and category filtering. On an app
 * version code of 11 or higher, the banner pictures are requested first, and both the banner
 * success and failure paths go through setGetTopPics, which then calls updateViews to load the
 * list. Replies reach success or fail by request id: 1403 carries the list and 1421 the banner.
 * The filter fields brandname and pid are shared by the search box, the drawer callback and every
 * reload.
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
import android.view.inputmethod.EditorInfo;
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
import java.util.Map;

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
import velmerex.crm4.training.material_depot.activity.drawlayout.PartsFragment;
import velmerex.crm4.training.material_depot.adpter.PartsDepotListAdapter;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.bean.cehua.SparePartsPinpaiBean;

/**
 * Acts as its own drawer listener, HTTP callback and scroll listener, so all three event streams
 * land on the fields below.
 */
public class PartsDepotActivity extends BaseActivity implements DrawerLayout.DrawerListener, AsyncUtils.AsyncCallback, VerticalScrollView.OnScrollListener{

    /**
     * Kept for the banner request, the banner click handler and the size calculation, which run
     * from callbacks after initViews.
     */
    private Activity mActivity;
    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_partsdepot;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Must run first, because every later step in this method uses the views it binds.
        findViewById();
        mActivity = this;
        String dataId = getIntent().getStringExtra("data_id");
        // A missing extra keeps pid as the empty string, which the list request then sends
        // unchanged.
        if (dataId != null)
            pid = dataId;
        //=======初始化标题栏
        title = getIntent().getStringExtra("data_title");
        if (title == null)
            title = "配件库";
        toolbar.initToolbarView(this, title, R.mipmap.search_black, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PartsDepotActivity.this, SearchActivity.class));
            }
        });
        //=======初始化DrawLayout
        dl.setDrawerListener(this);
        // Locked closed, so swiping cannot open the drawer; only the filter icon opens it, by
        // calling openDrawer.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //=======初始化列表
        manager = new GridLayoutManager(this, 2);
        manager.setSmoothScrollbarEnabled(false);
        rlvpeijian.setLayoutManager(manager);
        list = new ArrayList<>();
        // REQUEST_DETAIL is handed to the adapter; onActivityResult matches that same code to
        // apply edited items.
        adapter = new PartsDepotListAdapter(this, list, REQUEST_DETAIL);
        rlvpeijian.setAdapter(adapter);
        //=======搜索监听
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads; returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData("0", edtSearch.getText().toString(), brandname, pid, true);
                }
                return false;
            }
        });
        //=======加载数据
        mEmptyLayout.show(true);
        scrollView.setOnScrollListener(this);
        //=======banner
        if (AppInscape.getLocalVerCode(mActivity) >= 11)
            Request.Training.getPicsByMenuId(mActivity, "" + HomeSkipUtils.part, this);
        else
            updateViews(false);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when flag is set, which callers need when context is not an
     * Activity.
     */
    public static void startActivity(Context context, String pid, String title, boolean flag) {
        Intent intent = new Intent(context, PartsDepotActivity.class);
        if (flag)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data_id", pid);
        intent.putExtra("data_title", title);
        context.startActivity(intent);
    }

    VerticalScrollView scrollView;

    /**
     * Binds the views and guards the filter icon against fast double clicks. It clears tabBeans so
     * the first drawer opening starts without cached tabs, and hides the scroll area and banner
     * until a response arrives.
     */
    private void findViewById() {
        scrollView = findViewById(R.id.view_scroll);
        banfDetail = findViewById(R.id.banfDetail);
        iv_banner_line = findViewById(R.id.iv_banner_line);
        mTopTabViewLayout = findViewById(R.id.ll_tabTopView);
        mTabViewLayout = findViewById(R.id.ll_tabView);
        rlsearchbar = findViewById(R.id.rlsearchbar);
        rlvpeijian = findViewById(R.id.rlvpeijian);
        edtSearch = findViewById(R.id.edtSearch);
        dl = findViewById(R.id.drawlayout);
        imgfilter = findViewById(R.id.imgfilter);
        imgfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.imgfilter)) {
                    initDrawlayout();
                    if (dl != null)
                        dl.openDrawer(Gravity.RIGHT);
                }
            }
        });
        tabBeans = null;
        scrollView.setVisibility(View.GONE);
        banfDetail.setVisibility(View.GONE);
        iv_banner_line.setVisibility(View.GONE);
    }

    ImageView imgfilter;
    DrawerLayout dl;
    List<SparePartsPinpaiBean> tabBeans;
    Map<String, Integer> selectedMap;

    /**
     * Each opening builds a new PartsFragment from the cached tabBeans and selectedMap, so earlier
     * choices reappear. Its callbacks write both values back here. If building or committing the
     * fragment throws, the trace is printed and the drawer still opens with whatever it held.
     */
    private void initDrawlayout() {
        try {
            PartsFragment frgmentFilter = new PartsFragment(this, new PartsFragment.ButtonListener() {
                @Override
                public void saveTabBeans(List<SparePartsPinpaiBean> tabBeans) {
                    PartsDepotActivity.this.tabBeans = tabBeans;
                }

                @Override
                public void onClickAffirm(PartsFragment.MessageEvent event, Map<String, Integer> selectedMap) {
                    PartsDepotActivity.this.selectedMap = selectedMap;
                    afterChangeMessageEvent(event);
                }
            }, tabBeans, selectedMap);
            getSupportFragmentManager().beginTransaction().replace(R.id.new_menu_peijian_frame, frgmentFilter).commit();
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    String title;
    //=======列表数据
    EditText edtSearch;
    RecyclerView rlvpeijian;
    PartsDepotListAdapter adapter;
    GridLayoutManager manager;
    List<MaterialBean> list;

    @Override
    protected void updateViews(boolean isFirstEnter) {
        getData("0", edtSearch.getText().toString(), brandname, pid, true);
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

    final int REQUEST_DETAIL = 1522;
    String brandname = "";
    String pid = "";

    /**
     * Sends the search text, brand name and pid, with this activity as callback; the reply arrives
     * in success or fail.
     */
    public void getData(String type, String searchName, String bandname, String pid, boolean showDialog) {
        Request.Training.getPartDetailList(this, searchName, bandname, pid, 1, 9999, 1, this);
    }

    /**
     * Stores the chosen brand and pid so later refreshes and searches keep the filter, then
     * reloads and closes the drawer. A null event does nothing and leaves the drawer open.
     */
    public void afterChangeMessageEvent(PartsFragment.MessageEvent event)  {
        if (event != null) {
                if (event != null) {
                    brandname = event.getBrandname();
                    pid = event.getPid();
                    getData("0", edtSearch.getText().toString(), brandname, pid, true);
                }
            dl.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        mSwipeRefresh.finishLoadmore();
    }
    @Override
    public void success(int requestId, String response) throws JSONException {
        Gson gson = new Gson();
        switch (requestId) {
            case 1403:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the "list" field is used. A parse error is logged, and the dialog is
                    // still closed.
                    String list = jsonObject.getString("list");
                    setListView(list);
                } catch (Exception e) {
                    NLogger.e(e.getMessage());
                }
                closeLoadingDialog();
                break;
            case 1421:
                List<BannerPicsBean> picsBeanList = new ArrayList<>();
                ArrayList<String> image = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        BannerPicsBean bean = gson.fromJson(object.toString(), BannerPicsBean.class);
                        String iurl = bean.getImgUrl();
                        // Relative paths are prefixed with the service address and a slash, so
                        // "img/a.png" becomes that address followed by "/img/a.png".
                        if (!iurl.startsWith("http")) {
                            iurl = DataTools.getServiceAddress(3) + "/" + iurl;
                        }
                        bean.setImgUrl(iurl);
                        image.add(iurl);
                        picsBeanList.add(bean);
                    }
                } catch (Exception e) {
                }
                // An empty result, including one caused by a parse failure, hides the banner the
                // same way a failed request does.
                if (picsBeanList.size() == 0)
                    setGetTopPics(false, null, null);
                else
                    setGetTopPics(true, picsBeanList, image);
                break;
        }
    }

    @Override
    public void fail(int requestId, int i1, String msg) {
        // A banner failure still goes through setGetTopPics, so the list load chained from it
        // still happens.
        if (requestId == 1421) {
            setGetTopPics(false, null, null);
        } else {
            closeLoadingDialog();
        }
    }

    /**
     * Hides the loading state and shows the content. A null parse result keeps the old list. An
     * empty list shows the no-data message while the adapter is still refreshed with the empty
     * list.
     */
    public void setListView(String strList) {
        mEmptyLayout.hide();
        scrollView.setVisibility(View.VISIBLE);
        List<MaterialBean> materialBeans = new Gson().fromJson(strList, new TypeToken<List<MaterialBean>>() {
        }.getType());
        if (materialBeans != null) {
            list = materialBeans;
            if (list.size() == 0) {
                mEmptyLayout.show("没有相关数据", "");
            }
            adapter.notifyDataSetChanged(list);
        }
        closeLoadingDialog();
    }

    /**
     * Shows the content area and then calls updateViews, so the list load always follows the
     * banner outcome. On success it clips the banner to a 20px rounded outline. Its width is the
     * screen width minus 28dp, passed with 345 and 150; for example, at density 3 on a 1080px
     * screen that width is 1080 - 84 = 996px.
     */
    public void setGetTopPics(boolean success, List<BannerPicsBean> picsBeans, ArrayList<String> image) {
        scrollView.setVisibility(View.VISIBLE);
        // success is true only with a non-null image list, so the size check never runs on null.
        if (success && image.size() > 0) {
            picsBeanList = picsBeans;
            banfDetail.setVisibility(View.VISIBLE);
            iv_banner_line.setVisibility(View.VISIBLE);
            banfDetail.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0f);
                }
            });
            banfDetail.setClipToOutline(true);
            banfDetail.setImages(image)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The range check covers clicks that arrive after picsBeanList was
                            // replaced by a shorter banner list.
                            if (picsBeanList != null && picsBeanList.size() > position) {
                                if (!picsBeanList.get(position).getUrl().equals(""))
                                    ScanH5Activity.start(mActivity, picsBeanList.get(position).getUrl(), "Banner");
                            }
                        }
                    })
                    .start();
            ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(mActivity).widthPixels - ComTools.dip2px(mActivity, 28.0f), 345, 150);
        } else {
            banfDetail.setVisibility(View.GONE);
            iv_banner_line.setVisibility(View.GONE);
        }
        updateViews(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful detail result carrying data updates the list.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    int position = data.getIntExtra("data_item_position", -1);
                    // A position of -1, from a missing extra, or one past the current list end is
                    // ignored.
                    if (position < 0 || list == null || position >= list.size())
                        return;
                    MaterialBean bean = data.getParcelableExtra("data_bean");
                    if (bean != null) {
                        // Replaces just that item and redraws only its position, keeping the
                        // grid's scroll place.
                        list.set(position, bean);
                        adapter.notifyItem(list, position);
                    }
                    break;
            }
        }
    }

    /**
     * Tracked through the drawer callbacks, because back handling needs to know whether the drawer
     * is open.
     */
    boolean isDrawerOpened = false;

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        isDrawerOpened = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        isDrawerOpened = false;
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back closes only the drawer; otherwise the screen finishes.
        if (dl != null && isDrawerOpened)
            dl.closeDrawer(Gravity.RIGHT);
        else
            finish();
    }

    RelativeLayout rlsearchbar;
    private LinearLayout mTopTabViewLayout;
    private LinearLayout mTabViewLayout;

    @Override
    public void onScroll(int scrollY) {
        // The inline tab container's top is the scroll offset where the search bar reaches the
        // screen top.
        int tabVisibleHeight = mTabViewLayout.getTop();
        // With the container top at 600, a scrollY of 650 pins the search bar to the top container
        // and a scrollY of 300 returns it inline.
        if (scrollY > 0 && scrollY >= tabVisibleHeight) {
            // The parent checks stop the bar from being moved on every scroll event, since addView
            // throws for a view that already has a parent.
            if (rlsearchbar.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(rlsearchbar);
                mTopTabViewLayout.addView(rlsearchbar);
            }
        } else {
            if (rlsearchbar.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(rlsearchbar);
                // Index 0 puts the bar back as the first child of the inline container.
                mTabViewLayout.addView(rlsearchbar, 0);
            }
        }
    }

    ImageView iv_banner_line;
    Banner banfDetail;
    /**
     * Holds the current banner beans so the click handler can look up the target URL by position.
     */
    private List<BannerPicsBean> picsBeanList;
}
