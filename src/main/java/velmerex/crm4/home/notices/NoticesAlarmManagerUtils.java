/*
 * Singleton that schedules GetNoticesService through AlarmManager. createGetUpAlarmManager must
 * run first to obtain the AlarmManager and the service PendingIntent; until then both start
 * methods do nothing. getUpAlarmManagerStartWork fires the service now, and
 * getUpAlarmManagerWorkOnOthers schedules the next run one period later. On Android 4.4 and later
 * the alarms fire once each, so repeating depends on calling getUpAlarmManagerWorkOnOthers again.
 * Older versions use a single repeating alarm.
 */
package velmerex.crm4.home.notices;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import velmerex.crm4.home.notices.probe.GetAndSendNoticesManger;
import velmerex.crm4.home.notices.service.GetNoticesService;

public class NoticesAlarmManagerUtils {

    private static NoticesAlarmManagerUtils instance;

    /**
     * 传递参数
     */
    private Context context;
    /**
     * 设置间隔时间(默认10秒1次)
     */
    private long interval = 1;
    /**
     * Derived from interval when the object is built; after that, only setInterval updates it.
     */
    private long TIME_INTERVAL = interval * 10 * 1000;
    private AlarmManager am;
    private PendingIntent pendingIntent;
    /**
     * 应用通知是否被删除
     */
    private boolean hasAppNotifition = false;

    /**
     * 私有构造
     */
    private NoticesAlarmManagerUtils(Context context) {
        this.context = context;
    }

    /**
     * 对外获取实例
     */
    public static NoticesAlarmManagerUtils getInstance(Context context) {
        // The first context passed is kept; later calls return the same instance, whatever context
        // they pass.
        if (instance == null) {
            synchronized (NoticesAlarmManagerUtils.class) {
                if (instance == null) {
                    instance = new NoticesAlarmManagerUtils(context);
                }
            }
        }
        return instance;
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // Keeps TIME_INTERVAL in step with interval: interval 3 gives 30000 ms, a run every 30
        // seconds.
        this.TIME_INTERVAL = interval * 10 * 1000;
    }

    /**
     * 创建Service
     */
    public void createGetUpAlarmManager() {
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, GetNoticesService.class);
        // Calling this again yields a PendingIntent matching the earlier one, since the intent and
        // request code are unchanged.
        pendingIntent = PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * 启动Service（前台）
     */
    @SuppressLint("NewApi")
    public void getUpAlarmManagerStartWork() {
        if (am != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle lets the alarm fire even while the device idles in
                // Doze; 4.4 to 5.x get a plain exact alarm.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
            } else {
                // Before 4.4, this one repeating alarm covers every later run, so
                // getUpAlarmManagerWorkOnOthers schedules nothing on those versions.
                am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), TIME_INTERVAL, pendingIntent);
            }
        }
    }

    /**
     * 启动Service,执行下次任务（后台）
     */
    @SuppressLint("NewApi")
    public void getUpAlarmManagerWorkOnOthers() {
        if (am != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TIME_INTERVAL, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TIME_INTERVAL, pendingIntent);
            }
        }
    }

    public boolean isHasAppNotifition() {
        return hasAppNotifition;
    }

    public void setHasAppNotifition(boolean hasAppNotifition) {
        this.hasAppNotifition = hasAppNotifition;
    }

    public void cancelNotification() {
        // Delegates to GetAndSendNoticesManger rather than using any state of this class.
        GetAndSendNoticesManger.getInstance(context).cancelNotification();
    }

}
