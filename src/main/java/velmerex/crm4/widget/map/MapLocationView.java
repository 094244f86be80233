/*
 * Wraps an AMap 2D MapView and two zoom buttons in a LinearLayout that finds the device's
 * position, centres the map there with a pin, and reports province-city-district, full address and
 * short address to a CallBack. initMapSetting must run after construction and before any other map
 * call, because it sets the activity, callback, aMap and geocodeSearch that the rest use; it also
 * registers this view as the map's location source, so the map calls activate to start location
 * updates. The first successful fix recentres the map, stops updates and, if initPoiSearchView was
 * called before, searches for POIs within 1000 m. Location, geocode and POI results all write the
 * shared fields longitude, latitude, cityName, pcd, addressName and lat, which getShortAddress and
 * doSearchQuery read. The host must forward its lifecycle through resume, pause, saveInstanceState
 * and destory.
 */
package velmerex.crm4.widget.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;

public class MapLocationView extends LinearLayout implements View.OnClickListener,
        LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    MyLocationStyle myLocationStyle;
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix; nothing here sets it back, so only that first fix
     * recentres the map, stops updates and fires the callbacks.
     */
    private boolean isNeedLocation = true;
    private double longitude = 0.0;//经度
    private double latitude = 0.0;//纬度
    /**
     * Province, city and district joined and trimmed; getShortAddress strips it from addressName.
     */
    private String pcd = "";
    /**
     * Used as the search region of every POI query.
     */
    private String cityName = "";
    /**
     * Collects POI pages: requesting page 0 or 1 empties it, later pages append, and the same list
     * object is handed to the callback.
     */
    private List<PoiItem> poiDatas = new ArrayList<>();
    /**
     * Set by initPoiSearchView; once true, a first fix or a reverse-geocode result starts a page-1
     * POI search.
     */
    private boolean isOpenPoiSearch = false;
    private int pageNum = 1;

    private MapView mMapView;
    private ImageView ivZoomLarge;
    private ImageView ivZoomSmall;

    private Activity activity;

    private AMap aMap;

    /**
     * Centre of the 1000 m POI search bound; set by the first fix, by geocoding and by
     * initAMapByPoint, and it must be set before doSearchQuery runs.
     */
    private LatLonPoint lat;
    private GeocodeSearch geocodeSearch;
    private PoiSearch poiSearch;
    private int pageCount = 0;
    private String addressName;

    /**
     * Read only in activate, and only when the client is first created, so it takes effect only if
     * set before activation.
     */
    private boolean ifLatPointHear = true;

    private Marker locationMarker;
    private CallBack callBack;
    private CameraUpdate mUpdata;

    /**
     * Only inflates and finds the views; the map cannot be used until initMapSetting has run.
     */
    public MapLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ifLatPointHear = true;
        View view = inflate(context, R.layout.view_map_location, this);
        mMapView = view.findViewById(R.id.map);
        ivZoomLarge = view.findViewById(R.id.iv_zoom_large);
        ivZoomSmall = view.findViewById(R.id.iv_zoom_small);
    }

    /**
     * 初始化地图设置
     *
     * @param activity
     * @param savedInstanceState
     * @param callBack
     */
    public void initMapSetting(Activity activity, Bundle savedInstanceState, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // The listener removes itself after the first layout pass, so the child is hidden once
        // rather than on every layout.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup ctrNode = (ViewGroup) mMapView.getChildAt(0);
                ctrNode.getChildAt(1).setVisibility(GONE);  //在layout加载完成后隐藏高德地图 logo
                mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Forwards the saved bundle to the map view before getMap and setUpMap configure the map.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        ivZoomLarge.setOnClickListener(this);
        ivZoomSmall.setOnClickListener(this);
        setUpMap();
    }

    /**
     * Animated move to the given point and zoom; does nothing before initMapSetting. The zoom
     * buttons call it with the current zoom plus or minus 1.
     */
    public void scaleLargeMap(LatLng latLng,float zoom){
        if (aMap!=null)
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * 用于标志 是否开启自己的定位监听
     *
     * @param isOpen 是否开启
     */
    public void setIfLatPointHear(boolean isOpen) {
        this.ifLatPointHear = isOpen;
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Alpha 0 makes the accuracy circle's stroke and fill fully transparent.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏默认缩放按钮
        aMap.getUiSettings().setZoomGesturesEnabled(true);//缩放手势
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        aMap.getUiSettings().setLogoPosition(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        // Needs the location source set just above: enabling the layer makes the map call activate
        // with its own listener.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Needs activity to be set, which initMapSetting does before calling here; initAMapByPoint
        // calls setUpMap again and so replaces this search object.
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 开始进行定位 -第一次激活
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is built only once: high accuracy, address lookup, continuous updates every
        // 2000 ms, mock locations off. A later activate with the client still alive only swaps the
        // listener. When ifLatPointHear is false the client is configured but not started.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(activity);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            if (ifLatPointHear) {
                mlocationClient.startLocation();// 启动定位
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys and nulls the client, so the next activate builds and starts a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位结果回调
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate, because mListener is null then, and also when the
        // error code is non-zero.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示定位点
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                cityName = amapLocation.getCity();
                // Example: province "A省", city "B市", district "C区" gives "A省B市C区".
                pcd = new StringBuffer().append(amapLocation.getProvince() + cityName +
                        amapLocation.getDistrict()).toString().trim();
                addressName = amapLocation.getAddress();
                // Without a formatted address, one is built from pcd plus street and street
                // number.
                if (addressName == null || addressName.equals("")) {
                    addressName = pcd + amapLocation.getStreet() + amapLocation.getStreetNum();
                }
                // First fix only. The map is centred with a pin and updates stop. Both callbacks
                // fire, province-city first. Then lat is set, and if enabled a page-1 POI search
                // starts.
                if (isNeedLocation) {
                    moveAMap(longitude, latitude, true);
                    isNeedLocation = false;
                    // Stops without destroying the client, so a later activate, which finds the
                    // client non-null, does not restart updates.
                    mlocationClient.stopLocation();
                    if (callBack != null) {
                        callBack.showPrviceAndCity(pcd, addressName);
                        callBack.showLadAndAddress(longitude, latitude, getShortAddress());
                    }
                    lat = new LatLonPoint(latitude, longitude);
                    if (isOpenPoiSearch)
                    /*开启后，会在定位成功，搜索当前坐标周边的poi*/
                        doSearchQuery(1);
                }

            }
        }
    }

    /**
     * Removes every occurrence of pcd from addressName. For example "A省B市C区D路1号" with pcd "A省B市C区"
     * gives "D路1号". If addressName is null, the NullPointerException is caught and null is
     * returned.
     */
    private String getShortAddress() {
        String address;
        try {
            address = addressName.replace(pcd, "");
        } catch (Exception e) {
            address = addressName;
        }
        return address;
    }

    /**
     * 逆地理编码结果回调
     *
     * @param result
     * @param resultCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
        // Updates the shared state and callbacks the same way as a first fix, but takes the
        // coordinates from the query point and neither moves the camera nor stops location.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                longitude = result.getRegeocodeQuery().getPoint().getLongitude();
                latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                cityName = result.getRegeocodeAddress().getCity();
                pcd = new StringBuffer().append(result.getRegeocodeAddress().getProvince() +
                        cityName + result.getRegeocodeAddress().getDistrict()).toString().trim();
                addressName = result.getRegeocodeAddress().getFormatAddress();
                if (callBack != null) {
                    callBack.showPrviceAndCity(pcd, addressName);
                    callBack.showLadAndAddress(longitude, latitude, getShortAddress());
                }
                if (isOpenPoiSearch)
                    doSearchQuery(1);

            }
        } else if (resultCode == 27) {
            Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * geo定位结果回调信息
     * */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Uses only the first match. It moves the map with a pin but leaves pcd and cityName alone
        // and calls no callback. A failure code shows nothing; an empty result shows a toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                longitude = address.getLatLonPoint().getLongitude();
                latitude = address.getLatLonPoint().getLatitude();
                lat = new LatLonPoint(latitude, longitude);
                addressName = address.getFormatAddress();
                moveAMap(longitude, latitude, true);
            } else {
                Toast.makeText(activity, "地址名出错", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Trims the address, so a null address throws. The search runs asynchronously and its result
     * arrives in onGeocodeSearched.
     */
    public void initAMapByAddress(String address) {
        //address为地址名，"29"为查询城市
        GeocodeQuery query = new GeocodeQuery(address.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    public void initAMapByPoint(double longitude, double latitude, boolean ifShowMarker) {
        // clear removes all markers and overlays, and setUpMap then reapplies the map settings
        // before the new point is shown.
        aMap.clear();
        setUpMap();
        this.longitude = longitude;
        this.latitude = latitude;
        // Lets a later POI search centre on this point.
        lat = new LatLonPoint(latitude, longitude);
        moveAMap(longitude, latitude, ifShowMarker);
    }

    public void moveAMap(double longitude, double latitude, boolean ifShowMarker) {
        // Two instant camera moves: zoom to 17.5 first, then centre. Note that LatLng takes
        // latitude first, unlike this method's parameters.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.5f));
        LatLng latLng = new LatLng(latitude, longitude);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        if (ifShowMarker) {
            drawMarkers(latLng);
        }
    }

    public void drawMarkers(LatLng latLng) {
        // Removes the markers currently on screen, then adds a single draggable pin and opens its
        // info window.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = mapScreenMarkers.size() - 1; i >= 0; i--) {
            mapScreenMarkers.get(i).remove();
        }
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_tuding)).draggable(true);
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions).showInfoWindow();//显示信息窗口
    }

    /**
     * Holds the options of the last pin drawn; drawMarkers replaces it each time.
     */
    MarkerOptions markerOptions;

    /**
     * 初始化所有poi搜索的信息
     */
    public void initPoiSearchView() {
        isOpenPoiSearch = true;
    }

    /**
     * 开始poi搜索
     *
     * @param page 页码
     */
    public void doSearchQuery(int page) {
        // Page 0 or 1 starts a new result set by clearing the list; any other page appends to the
        // rows already held.
        if (page == 0 || page == 1) {
            if (poiDatas == null) {
                poiDatas = new ArrayList<>();
            } else if (poiDatas.size() > 0) {
                poiDatas.clear();
            }
        }
        // Empty keyword and type, within cityName, 20 items per page, bounded to 1000 m around
        // lat; the result arrives in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query("", "", cityName);    //第一个参数表示想搜索的POI关键字，第二个参数表示POI搜索类型(例如：汽车服务|餐饮服务|生活服务),第三个参数表示POI搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poi item
        query.setPageNum(page);// 设置查询页码
        poiSearch = new PoiSearch(activity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lat, 1000));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            // Page number and count come from the result. The callback gets the whole list so far,
            // and isEmpty refers only to this page. For example, page 2 of 3 with 20 new items
            // passes 40 items, currentPage 2, pageCount 3 and isEmpty false.
            pageNum = poiResult.getQuery().getPageNum();
            pageCount = poiResult.getPageCount();
            boolean isEmpty = true;
            if (poiResult.getPois().size() > 0) {
                ArrayList<PoiItem> dataList = poiResult.getPois();
                poiDatas.addAll(dataList);
                isEmpty = false;
            }
            if (callBack != null) {
                callBack.showPoiList(poiDatas, pageNum, pageCount, isEmpty);
            }
        } else {
            Toast.makeText(activity, "搜索失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * On a first fix or a reverse-geocode result, showPrviceAndCity is called before
     * showLadAndAddress.
     */
    public interface CallBack {
        /** 经纬度及去掉省市区后的地址 */
        public void showLadAndAddress(double longitude, double latitude, String address);

        /** POI列表及分页信息 */
        public void showPoiList(List<PoiItem> list, int currentPage, int pageCount, boolean isEmpty);

        /** 省市区及完整地址 */
        public void showPrviceAndCity(String pcd, String address);
    }

    /**
     * resume, pause, saveInstanceState and destory must be called from the host's matching
     * lifecycle callbacks.
     */
    public void resume() {
        mMapView.onResume();
    }

    public void pause() {
        mMapView.onPause();
    }

    public void saveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void destory() {
        mMapView.onDestroy();
        // The client is destroyed but the field is not nulled.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button zooms one level in or out around the current camera target, animated.
        switch (v.getId()) {
            case R.id.iv_zoom_large:
                CameraPosition cameraPosition = aMap.getCameraPosition();
                float zoom = cameraPosition.zoom;
                scaleLargeMap(cameraPosition.target, zoom +1f);
                break;
            case R.id.iv_zoom_small:
                CameraPosition cameraPosition2 = aMap.getCameraPosition();
                float zoom2 = cameraPosition2.zoom;
                scaleLargeMap(cameraPosition2.target, zoom2 -1f);
                break;
        }
    }
}
