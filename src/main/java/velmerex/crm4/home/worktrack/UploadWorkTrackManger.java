package velmerex.crm4.home.worktrack;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.dfqin.grantor.PermissionListener;
import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.app.PermissionsCheckUtil;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.home.bean.WorkTrackSettingBean;

/**
 * 描述:工作轨迹上报管理类
 */
public class UploadWorkTrackManger {
    private Context mContext;
    private static UploadWorkTrackManger instance;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private UploadWorkTrackManger(Context context){
        this.mContext=context;
    }

    /**
     * Only the first caller's context is kept for the lifetime of the singleton.
     */
    public static synchronized UploadWorkTrackManger getInstance(Context context){
        if (null == instance){
            instance = new UploadWorkTrackManger(context);
        }
        return instance;
    }


    // 异步获取定位结果
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            try {
                if (location != null) {
                    // Only a fix with error code 0 is uploaded; any other fix just logs its error
                    // info.
                    if (location.getErrorCode() == 0) {
                        Request.addWorkTrack(mContext, location, new AsyncUtils.AsyncCallback() {
                            @Override
                            public void success(int statusCode, JSONObject jsonObject) {
                                LogUtils.e(jsonObject.toString());
                                // The last upload time is updated only after a successful upload,
                                // and only if a "store_worktrack" setting is already stored.
                                WorkTrackSettingBean bean = Hawk.get("store_worktrack", null);
                                if (bean != null) {
                                    bean.setLastUploadTime(System.currentTimeMillis());
                                    Hawk.put("store_worktrack", bean);
                                }
                            }

                            @Override
                            public void fail(int statusCode, int errorCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                                LogUtils.e("上传工作轨迹报错代号："+errorCode);
                            }
                        });
                    } else {
                        LogUtils.e("上传工作轨迹报错：" + location.getErrorInfo());
                    }
                }else{
                    LogUtils.e("上传工作轨迹报错：location为空");
                }
            }catch (Exception e){
                LogUtils.e("上传工作轨迹报错："+e.getMessage());
            }
        }
    };

    /**
     * requestLocation calls this when no client exists. startLocation uses locationClient without
     * a null check.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(mContext);
        locationOption = ComTools.getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * With no client, this builds one and calls itself once more; that second call then takes the
     * permission branch. If permission is denied, no fix is requested and nothing is retried.
     */
    public void requestLocation() {
        if (locationClient != null) {
            PermissionsCheckUtil.requestPermission(mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] strings) {
                    startLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] strings) {

                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            initLocation();
            requestLocation();
        }
    }

    /**
     * When GPS is off, no fix is started and nothing retries. The option is applied again before
     * every start.
     */
    public void startLocation() {
        if (ComTools.isOPenGps(mContext)) {
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * After this, the next requestLocation builds a new client.
     */
    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
