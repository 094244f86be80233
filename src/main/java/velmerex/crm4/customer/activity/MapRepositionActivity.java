/*
 * Lets the user pick a location from a map and a paged list of nearby POIs, then hands it back to
 * the caller as an activity result. MapLocationView runs the searches and reports back through its
 * CallBack. The callback records the province/city/county text and the page counters, pushes each
 * page into PoiAdapter and closes the refresh spinners. Pull-to-refresh restarts at page 1, and
 * load-more asks for the next page while pages remain. Tapping a list item only recenters the map;
 * the title-bar confirm button reads the adapter's POI and returns its coordinates and address.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import repository.tools.SwipeRefreshHelper;
import velmerex.crm4.widget.map.MapLocationView;
import velmerex.crm4.widget.map.PoiAdapter;

public class MapRepositionActivity extends FragmentActivity implements PoiAdapter.OnItemClickListener
{
    /**
     * Set to this in onCreate and used as the context for toasts, the map view, the adapter and
     * setResult.
     */
    Activity activity;
    @BindView(R.id.title)
    TextView tvMRTitle;//头部中间文字
    @BindView(R.id.bt_title_right)
    TextView tvMRTitleRight;//头部右边文字
    @BindView(R.id.view_maplocation)
    MapLocationView viewMapLocation;//地图展示
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_pois)
    RecyclerView rvPois;
    private PoiAdapter poiAdapter;
    private LinearLayoutManager llmanager;
    /**
     * Filled by showPrviceAndCity and prefixed to the POI snippet in the returned address; it
     * stays empty if the map view never reports it.
     */
    private String pcdStr = "";//省市县
    /**
     * Last page number and page total reported by showPoiList; load-more compares them to decide
     * whether another page exists.
     */
    private int pageNum = 1;
    private int pageCount = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_reposition);
        StatusBarUtils.statusBarColor(this,0);
        ButterKnife.bind(this);
        activity=this;
        initHead();//头部
        viewMapLocation.initMapSetting(activity, savedInstanceState, new MapLocationView.CallBack()
        {
            @Override
            public void showPrviceAndCity(String pcdString, String cityString)
            {
                pcdStr=pcdString;
            }

            @Override
            public void showPoiList(List<PoiItem> poiItemList, int pageNum, int pageCount, boolean noResult)
            {
                // The counters are stored first so the toast below can tell a failed first search
                // (page 1 or less) from an exhausted later page.
                MapRepositionActivity.this.pageNum=pageNum;
                MapRepositionActivity.this.pageCount=pageCount;
                if (noResult)
                {
                    if (MapRepositionActivity.this.pageNum <=1) {
                        Toast.makeText(activity, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        Toast.makeText(activity,"~没有更多啦~", Toast.LENGTH_SHORT).show();
                    }
                }
                // A null list leaves the adapter as it was, but the spinners are still closed
                // below so a pull does not hang.
                if(poiItemList!=null)
                {
                    poiAdapter.notifyDataSetChanged(poiItemList);//poiList适配器
                }
                finishRefresh();
            }

            @Override
            public void showLadAndAddress(double longitude, double latitude, String address) {

            }
        });
        llmanager=new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        rvPois.setLayoutManager(llmanager);
        poiAdapter=new PoiAdapter(activity,this);
        rvPois.setAdapter(poiAdapter);
        initSwipeRefresh();
        // Runs after the adapter and refresh listeners exist, so results reported through
        // showPoiList find poiAdapter and mSwipeRefresh ready.
        viewMapLocation.initPoiSearchView();//初始化poi

    }

    /**
     * Only moves the map to the tapped POI; what is returned on confirm comes from
     * poiAdapter.getPoiItem().
     */
    @Override
    public void onItemClick(PoiItem poiItem)
    {
        if(poiItem!=null)
            viewMapLocation.moveAMap(poiItem.getLatLonPoint().getLongitude(),
                    poiItem.getLatLonPoint().getLatitude(),true);
    }

    private void initHead()
    {
        tvMRTitle.setText("外勤拜访位置");
        tvMRTitleRight.setText("确定");
    }

    /**
     * 初始化刷新控件
     */
    private void initSwipeRefresh()
    {
        if (mSwipeRefresh != null)
        {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resets the page before querying page 1, so a later load-more continues from
                    // page 2.
                    pageNum=1;
                    viewMapLocation.doSearchQuery(1);//刷新
                }
            });
            mSwipeRefresh.setEnableHeaderTranslationContent(true);
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Example: pageNum 2 and pageCount 3 request page 3; once showPoiList reports
                    // pageNum 3, the next pull lands in the else branch.
                    if (pageNum < pageCount) {
                        if (viewMapLocation != null)
                        {
                            viewMapLocation.doSearchQuery(pageNum+1);//下一页
                        }

                    } else {
                        // No query is issued here, so nothing else would stop the load-more
                        // spinner.
                        finishRefresh();
                        Toast.makeText(activity, "~没有更多啦~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mSwipeRefresh.setEnableRefresh(true);
            mSwipeRefresh.setEnableLoadmore(true);
        }
    }

    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();//关闭
            mSwipeRefresh.finishLoadmore();//关闭
        }

    }

    /**
     * Each lifecycle callback is forwarded so the map view resumes, pauses and is torn down
     * together with the activity.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        viewMapLocation.resume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        viewMapLocation.pause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState passed to initMapSetting in onCreate, letting the map
        // restore its state.
        viewMapLocation.saveInstanceState(outState);
    }
    @OnClick({R.id.iv_back,R.id.bt_title_right})
    void clickevent(View view)
    {
        if(view.getId()==R.id.iv_back)
        {
            finish();
        }else if(view.getId()==R.id.bt_title_right)
        {
            // If anything in this block throws, no result is set, the screen stays open and a
            // toast asks the user to pick a location.
            try
            {
                PoiItem poiItem=poiAdapter.getPoiItem();//poi
                Intent resultIntent = new Intent();
                // Coordinates go out as a two-element array, longitude first, then latitude.
                resultIntent.putExtra("data_itudes",
                        new double[]{poiItem.getLatLonPoint().getLongitude(),poiItem.getLatLonPoint().getLatitude()});
                resultIntent.putExtra("data_snippet", poiItem.getSnippet());
                // The address is the stored province/city/county text directly followed by the POI
                // snippet, with no separator.
                resultIntent.putExtra("data_address", new StringBuffer().append(pcdStr+poiItem.getSnippet()).toString());
                activity.setResult(RESULT_OK, resultIntent);
                finish();
            }catch (Exception e)
            {
                e.fillInStackTrace();
                Toast.makeText(activity, "请选择位置", Toast.LENGTH_SHORT).show();
            }

        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        viewMapLocation.destory();
    }

    /**
     * A requestCode of 0 or less starts the screen without expecting a result, so the setResult
     * call on confirm reaches no onActivityResult.
     */
    public static void startTActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, MapRepositionActivity.class);
        if (requestCode > 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
