package velmerex.crm4.home.notices.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import repository.tools.ComTools;

import velmerex.com.cn.VelmerexApplication;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm4.home.notices.CreateAndSendNoticesManger;

/**
 * Handles click and dismiss broadcasts sent from notifications.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String CHANNELID = "channelId";
    public static final String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); //通知栏广播Action
        // -1 means no id extra was sent. Otherwise that notification id is cancelled whatever the
        // action is.
        int type = intent.getIntExtra(TYPE, -1);
        if (type != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(type);
        }

        // Actions other than these two do nothing beyond the cancel above.
        if (action.equals("notification_clicked")) {
            notifyClick(context);
        } else if (action.equals("notification_cancelled")) {
            String isCancelled = null;
            try {
                isCancelled = intent.getStringExtra(CHANNELID);
            } catch (Exception e){}
            // deleteNotification runs only when a non-empty channel id extra is present.
            if (!TextUtils.isEmpty(isCancelled))
                CreateAndSendNoticesManger.getInstance(context).deleteNotification(isCancelled);
        }
    }

    /**
     * Both branches set ifOpenMesPage so the main screen opens the message page. When
     * isRunBackground is false, the app is started through its launcher intent.
     */
    public void notifyClick(Context context) {
        if (!ComTools.isRunBackground(context)) {
            VelmerexApplication.ifOpenMesPage = true;
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("velmerex.com.cn");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            VelmerexApplication.ifOpenMesPage = true;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentStartActivityUtils.startMainActivity(context, intent, false);
        }
    }
}
