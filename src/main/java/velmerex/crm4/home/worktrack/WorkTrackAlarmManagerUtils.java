package velmerex.crm4.home.worktrack;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import velmerex.crm4.home.worktrack.service.UploadWorkTrackService;

/**
 * 工作轨迹定时器
 *
 */
public class WorkTrackAlarmManagerUtils {
    private static WorkTrackAlarmManagerUtils instance;

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private Context context;

    /**
     * Default of 5 minutes, so TIME_INTERVAL = 5 * 60 * 1000 = 300000 ms.
     */
    private long interval = 5l;
    private long TIME_INTERVAL = interval * 60 * 1000;


    private WorkTrackAlarmManagerUtils(Context context) {
        this.context = context;
    }


    public static WorkTrackAlarmManagerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (WorkTrackAlarmManagerUtils.class) {
                if (instance == null) {
                    instance = new WorkTrackAlarmManagerUtils(context);
                }
            }
        }
        return instance;
    }


    /**
     * <p>
     * 设置间隔时间
     *
     * @param minute
     */
    public void setInterval(long minute) {
        // Takes minutes, for example 10 becomes 600000 ms. It affects only alarms set after this
        // call.
        this.interval = minute;
        TIME_INTERVAL = interval * 60 * 1000;
    }


    /**
     * 创建定时器
     */
    public void createGetUpAlarmManager() {
        // Must run before either start method, because both do nothing while alarmManager is null.
        alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent broadcast = new Intent(context, UploadWorkTrackService.class);
        // Request code 0 with no flags yields the same PendingIntent each time, so a new alarm
        // replaces any pending one for this service.
        pendingIntent = PendingIntent.getService(context, 0, broadcast, 0);

    }

    /**
     * 开启定时器
     */
    @SuppressLint("NewApi")
    public void getUpAlarmManagerStartWork() {
        // Fires immediately. On KitKat and above the alarm is one-shot, so
        // getUpAlarmManagerWorkOnOthers must re-arm it. Below KitKat it repeats every
        // TIME_INTERVAL.
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), TIME_INTERVAL, pendingIntent);
            }
        }
    }

    /**
     * 开启定时器
     */
    @SuppressLint("NewApi")
    public void getUpAlarmManagerWorkOnOthers() {
        // Schedules the next run one interval from now. Below KitKat it sets nothing, because the
        // repeating alarm already covers it.
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TIME_INTERVAL, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TIME_INTERVAL, pendingIntent);
            }
        }
    }
}
