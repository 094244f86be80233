package velmerex.crm4.home.notices.probe;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.home.notices.NoticesAlarmManagerUtils;
import velmerex.main.home.activity.Crm4MainActivity;

/**
 * Singleton that polls the server for probe notices and posts each one as a custom-layout system
 * notification.
 */
public class GetAndSendNoticesManger {
    private Context mContext;
    private static GetAndSendNoticesManger instance;

    private int iconRes = 0;
    private String appName = "";
    private NotificationManager notifyManager;
    private Notification.Builder mBuilder;
    private Map<Integer, Integer> notifyIds;

    private GetAndSendNoticesManger(Context context){
        this.mContext=context;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized GetAndSendNoticesManger getInstance(Context context){
        if (null == instance){
            instance = new GetAndSendNoticesManger(context);
        }
        return instance;
    }

    public void requestProbeNotices(){
        Request.getProbeNotices(mContext, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                // A reply without "data" posts nothing and keeps the stored query time, but the
                // alarm is still re-armed below.
                if (jsonObject.has("data")) {
                    String queryTime = "";
                    try {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // This is read before the list is parsed, so the query time is still saved
                        // if parsing or posting the list throws.
                        queryTime = object.getString("queryTime");

                        Gson gson = new Gson();
                        List<ProbeNotice> data = gson.fromJson(object.getString("list"), new TypeToken<List<ProbeNotice>>(){}.getType());
                        if (data != null && data.size()>0) {
                            for (ProbeNotice noticeData : data) {
                                simpleNotice(noticeData);
                            }
                        }
                    }catch (Exception e){
                    }
                    // Only a non-empty query time overwrites the value stored under
                    // ProbeTokens.QUERYTIME.
                    if (!TextUtils.isEmpty(queryTime)) {
                        Hawk.put(ProbeTokens.QUERYTIME, queryTime);
                    }
                }
                // Re-armed on both success and failure so that polling keeps going.
                NoticesAlarmManagerUtils.getInstance(mContext).getUpAlarmManagerWorkOnOthers();
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                NoticesAlarmManagerUtils.getInstance(mContext).getUpAlarmManagerWorkOnOthers();
                LogUtils.e(i + "");
            }
        });
    }

    public void simpleNotice(ProbeNotice messageBean) {
        if (messageBean == null){
            return;
        }
        try {
            if (mBuilder == null) mBuilder = new Notification.Builder(mContext);
            // The icon and app name are resolved once and then cached. The shop manager branding
            // is the default unless the training or project app is detected.
            if (iconRes == 0 || TextUtils.isEmpty(appName)){
                iconRes = R.mipmap.applogo_shopmanager;
                appName = "门店管家";
                if (AppInscape.getInstance().isTrainingApp()){
                    iconRes = R.mipmap.applogo_training;
                    appName = "赋能宝";
                }else if (AppInscape.getInstance().isProjectTreasure()){
                    iconRes = R.mipmap.applogo_project;
                    appName = "项目管家";
                }
            }
            mBuilder.setSmallIcon(iconRes);
            // getRemoteViews reads iconRes and appName, so they must be set before the content
            // view is built.
            if (notifyManager == null) notifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // The notice id doubles as the channel id, so on API 26+ each distinct notice id gets
            // its own channel, named after the notice title.
            String channelId = messageBean.getId();
            String channelName = messageBean.getNotifyTitle();

            Intent notificationIntent = new Intent(mContext, Crm4MainActivity.class);
            notificationIntent.putExtra("notify_channel", channelId);
            notificationIntent.putExtra("open_msgpage",true);
            // Every notice uses request code 3 with FLAG_UPDATE_CURRENT, so all notices share one
            // PendingIntent. The extras of the latest notice replace those of earlier ones.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, 3, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 26) {
                // Create the channel for the notification
                NotificationChannel chan =
                        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notifyManager.createNotificationChannel(chan);

                // Set the Notification Channel for the Notification Manager.
                mBuilder.setChannelId(channelId);
            }
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            mBuilder.setContent(getRemoteViews(messageBean)).setAutoCancel(true)
                    .setOngoing(false);
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (notifyIds == null) notifyIds = new HashMap<>();
            // The key and value both equal the map size, so ids run 0, 1, 2 and so on. The third
            // notice gets id 2, and the next line reads that id back. After cancelNotification
            // clears the map, ids restart at 0.
            notifyIds.put(notifyIds.size(), notifyIds.size());
            notifyManager.notify(notifyIds.get(notifyIds.size() - 1), notification);

            NoticesAlarmManagerUtils.getInstance(mContext).setHasAppNotifition(true);
        }catch (Exception e){
            LogUtils.e("simpleNotice: " + e.toString());
        }
    }

    /**
     * Uses the cached iconRes and appName, so call this only after simpleNotice has resolved them.
     * An empty create time falls back to the current time in "MM/dd HH:mm:ss" format.
     */
    public RemoteViews getRemoteViews(ProbeNotice bean){
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.view_notification);
        remoteViews.setImageViewResource(R.id.img_applog, iconRes);
        remoteViews.setTextViewText(R.id.tv_app_name,appName);
        remoteViews.setTextViewText(R.id.tvNotifyTitle, bean.getNotifyTitle());
        if (TextUtils.isEmpty(bean.getCreateTime())){
            remoteViews.setTextViewText(R.id.tvNotifyTime, DateTool.LongToString(System.currentTimeMillis(), "MM/dd HH:mm:ss"));
        }else{
            remoteViews.setTextViewText(R.id.tvNotifyTime, bean.getCreateTime());
        }
        remoteViews.setTextViewText(R.id.tvNotifyContent, bean.getActionDesc());
        return remoteViews;
    }

    /**
     * Cancels only the ids this instance has posted since the last clear. It does nothing before
     * the first notice.
     */
    public void cancelNotification(){
        try {
            if (notifyManager != null && notifyIds != null) {
                for (Map.Entry<Integer, Integer> entry : notifyIds.entrySet()) {
                    notifyManager.cancel(entry.getKey());
                }
                notifyIds.clear();
            }
        }catch (Exception e){

        }
    }
}
