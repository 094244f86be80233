/*
 * Starts background location work when the stored work-track setting asks for it, then calls
 * WorkTrackAlarmManagerUtils.getUpAlarmManagerWorkOnOthers. On each start command it reads the
 * WorkTrackSettingBean saved in Hawk under "store_worktrack". Only when that bean exists and
 * isNeedAddWorkTrack returns exactly "1" does a new thread call destroyLocation, initLocation and
 * requestLocation, in that order, on the shared UploadWorkTrackManger instance. The alarm call
 * runs on every start whatever the setting, and the result is the default from
 * Service.onStartCommand.
 */
package velmerex.crm4.home.worktrack.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import com.orhanobut.hawk.Hawk;

import velmerex.crm4.home.bean.WorkTrackSettingBean;
import velmerex.crm4.home.worktrack.UploadWorkTrackManger;
import velmerex.crm4.home.worktrack.WorkTrackAlarmManagerUtils;

/**
 * 常驻App后台
 */

public class UploadWorkTrackService extends Service {
    private static final String TAG = "MyService";

    public UploadWorkTrackService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * The annotation only marks the API level; the method body itself checks no SDK version.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        WorkTrackSettingBean workTrackSettingBean = Hawk.get("store_worktrack", null);
        if (workTrackSettingBean != null && workTrackSettingBean.isNeedAddWorkTrack().equals("1")) {
            //后台定位
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // These three calls run on a separate thread, so they don't run on the main
                    // thread, where onStartCommand is invoked. They run in a fixed order on one
                    // shared instance: destroy, then init, then request.
                    UploadWorkTrackManger.getInstance(UploadWorkTrackService.this).destroyLocation();
                    UploadWorkTrackManger.getInstance(UploadWorkTrackService.this).initLocation();
                    UploadWorkTrackManger.getInstance(UploadWorkTrackService.this).requestLocation();
                }
            }).start();

        }

        // 把自己的应该立即启动的服务恢复
        WorkTrackAlarmManagerUtils.getInstance(getApplicationContext()).getUpAlarmManagerWorkOnOthers();
        return super.onStartCommand(intent, flags, startId);
    }
}
