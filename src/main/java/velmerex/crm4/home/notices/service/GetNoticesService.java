package velmerex.crm4.home.notices.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import velmerex.crm4.home.notices.probe.GetAndSendNoticesManger;

/**
 *
 *轮询服务
 */
public class GetNoticesService extends Service {

    private static final String TAG = "MyService";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; this service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start triggers one poll. The poll's callbacks re-arm the next alarm, so the service
        // schedules nothing itself.
        GetAndSendNoticesManger.getInstance(getApplicationContext()).requestProbeNotices();
        return super.onStartCommand(intent, flags, startId);
    }

}
