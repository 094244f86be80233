/*
 * Singleton that builds and posts system notifications for two kinds of PushDataBean: general push
 * notices and customer-service chat messages. Each kind keeps its own builder, its own
 * NotificationManager and its own map from notification number to message ID. A non-empty ID
 * already in the map is skipped, and a new notice is posted under the map's current size as its
 * number. initNotifySetting does the shared setup: click and delete broadcasts to
 * NotificationBroadcastReceiver, a channel keyed by the message ID on Android 8.0 and later, and
 * an app icon chosen once by app variant. cancelNotification and deleteNotification both cancel
 * every posted notice and empty both maps.
 */
package velmerex.crm4.home.notices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm4.home.notices.push.PushDataBean;
import velmerex.crm4.home.notices.receiver.NotificationBroadcastReceiver;

//单例模式
public class CreateAndSendNoticesManger {

    /**
     * Created on the first getInstance call; the context passed then is kept for the instance's
     * lifetime, and later contexts are ignored.
     */
    private static CreateAndSendNoticesManger instance;

    private int iconRes = 0;
    private String appName = "";

    private NotificationManager pushNotifyManager, chatNotifyManager;
    /**
     * Keys are the notification numbers handed to NotificationManager; values are message IDs,
     * used to drop duplicates.
     */
    private Map<Integer, String> pushNotifyIds, chatNotifyIds;
    private Notification.Builder pushNotifyBuilder, chatNotifyBuilder;
    private Map<String, String> chatMsgTypeMap;

    private Context mContext;
    private int pendingRequestCode = 0;

    private CreateAndSendNoticesManger(Context context) {
        this.mContext = context;
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static CreateAndSendNoticesManger getInstance(Context context) {
        if (instance == null) {
            instance = new CreateAndSendNoticesManger(context);
        }
        return instance;
    }

    public void simpleNotice(PushDataBean pushDataBean) {
        if (pushDataBean == null) {
            return;
        }
        if (pushNotifyBuilder == null) {
            pushNotifyBuilder = new Notification.Builder(mContext);
        }
        if (pushNotifyManager == null) {
            pushNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        //提取ID
        String id = pushDataBean.getId();
        // An empty ID falls back to a fixed name and is never checked for duplicates, so every
        // such notice is posted. A non-empty ID already posted makes the method return without
        // notifying.
        if (id.equals("")) {
            id = "push_notice";
        } else {
            if (pushNotifyIds != null && pushNotifyIds.size() > 0) {
                for (Map.Entry<Integer, String> idsMap : pushNotifyIds.entrySet()) {
                    if (idsMap.getValue().equals(id)) {
                        return;
                    }
                }
            }
        }
        //确定标签名称
        String title = "推送通知";
        // This fallback title is only the channel name; the content title passed below is the raw
        // title, even when it is empty.
        if (!pushDataBean.getTitle().equals("")) {
            title = pushDataBean.getTitle();
        }


        //初始化基本设置
        initNotifySetting(pushNotifyBuilder, pushNotifyManager,
                id,
                title,
                pushDataBean.getTitle(),
                pushDataBean.getContent());

        //设置时间
        pushNotifyBuilder.setWhen(System.currentTimeMillis());
        pushNotifyBuilder.setShowWhen(true);

        Notification notify = pushNotifyBuilder.build();
        // Keeps every flag the builder set and makes sure auto-cancel is among them.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;

        if (pushNotifyIds == null) {
            pushNotifyIds = new HashMap<>();
        }
        // Numbers follow the map size: after two notices the map holds 0 and 1, so the third is
        // posted as number 2. Both cancel methods clear the map, so numbering restarts at 0
        // afterward.
        pushNotifyIds.put(pushNotifyIds.size(), id);

        pushNotifyManager.notify(pushNotifyIds.size() - 1, notify);

    }

    public void chatNotice(PushDataBean pushDataBean) {
        if (pushDataBean == null) {
            return;
        }
        if (chatNotifyBuilder == null) {
            chatNotifyBuilder = new Notification.Builder(mContext);
        }
        if (chatNotifyManager == null) {
            chatNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        String id = pushDataBean.getId();
        if (id.equals("")) {
            id = "chat_notice";
        } else {
            if (chatNotifyIds != null && chatNotifyIds.size() > 0) {
                for (Map.Entry<Integer, String> idsMap : chatNotifyIds.entrySet()) {
                    if (idsMap.getValue().equals(id)) {
                        return;
                    }
                }
            }
        }

        String content;
        // Type 0 is plain text, shown as is. Other types show a bracketed label from the MsgType
        // option map, which is reloaded only when the cached map lacks the type. When the label is
        // still missing, the text falls back to getMsgTypeDesc.
        if (pushDataBean.getMsgType() == 0) {
            content = pushDataBean.getContent();
        } else if (chatMsgTypeMap != null && chatMsgTypeMap.containsKey("" + pushDataBean.getMsgType())) {
            content = "[" + chatMsgTypeMap.get("" + pushDataBean.getMsgType()) + "]";
        } else {
            chatMsgTypeMap = OptionUtil.getOptionMap("MsgType");
            if (chatMsgTypeMap != null && chatMsgTypeMap.containsKey("" + pushDataBean.getMsgType())) {
                content = "[" + chatMsgTypeMap.get("" + pushDataBean.getMsgType()) + "]";
            } else {
                content = pushDataBean.getMsgTypeDesc();
            }
        }
        //初始化基本设置
        initNotifySetting(chatNotifyBuilder, chatNotifyManager,
                id,
                "客服聊天",
                pushDataBean.getFromUser().getNick(),
                content);

        chatNotifyBuilder.setLargeIcon((Bitmap) null);
        //添加头像
        String url = pushDataBean.getFromUser().getAvatar();
        if (!TextUtils.isEmpty(url)) {
            Bitmap largeIconBitmap = null;
            try {
                // The avatar bitmap is fetched within this call; any failure just leaves the
                // notice without a large icon.
                largeIconBitmap = AsyncUtils.getBitMBitmap(url);
            } catch (Exception e) {
                largeIconBitmap = null;
            }
            if (largeIconBitmap != null) {
                // The builder is reused; the icon is cleared for each notice before loading.
                chatNotifyBuilder.setLargeIcon(largeIconBitmap);
                // With an avatar shown the timestamp is hidden; without one, the setShowWhen(true)
                // from initNotifySetting stays in effect.
                chatNotifyBuilder.setShowWhen(false);
            }
        }

        Notification notify = chatNotifyBuilder.build();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;

        if (chatNotifyIds == null) {
            chatNotifyIds = new HashMap<>();
        }
        chatNotifyIds.put(chatNotifyIds.size(), id);

        // Chat notices are posted under the "chat" tag, so their numbers, which also start at 0,
        // do not replace untagged push notices with the same number.
        chatNotifyManager.notify("chat", chatNotifyIds.size() - 1, notify);
    }

    /**
     * 初始化，基本设置
     */
    private void initNotifySetting(Notification.Builder builder, NotificationManager manager,
                                   String id, String name,
                                   String title, String content) {
        //点击和删除通知都交给NotificationBroadcastReceiver处理
        Intent intent = new Intent(mContext, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        // Type 0 marks a click and type 1 a dismissal; only the dismissal carries the message ID
        // as channelId.
        intent.putExtra("type", 0);

        // Each notice gets its own request code, shared by its two intents; they stay distinct
        // PendingIntents because their actions differ.
        int requestCode = pendingRequestCode++;
        // FLAG_ONE_SHOT lets each PendingIntent be sent only once.
        PendingIntent pIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);

        Intent intent1 = new Intent(mContext, NotificationBroadcastReceiver.class);
        intent1.setAction("notification_cancelled");
        intent1.putExtra("type", 1);
        intent1.putExtra("channelId", id);

        PendingIntent pIntent2 = PendingIntent.getBroadcast(mContext, requestCode, intent1, PendingIntent.FLAG_ONE_SHOT);

        //android 8.0必须加的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //必须要android 8.0才有
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

            //必须要先创建channel再创建notify
            manager.createNotificationChannel(channel);
            // Each distinct message ID gets its own channel, shown under the name argument: the
            // push title or the fixed chat label.
            builder.setChannelId(id);
        }
        //设置锁屏看到内容
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        //设置使用默认声音和震动,当然还有其他相应的设置参考文档
        builder.setDefaults(Notification.DEFAULT_ALL);
        //设置为高通知级别
        builder.setPriority(Notification.PRIORITY_HIGH);

        //点击跳转----------------
        builder.setContentIntent(pIntent);
        builder.setDeleteIntent(pIntent2);
        //点击消除
        builder.setAutoCancel(true);
        //构建即可清除
        builder.setOngoing(false);
        builder.setContentTitle(title);
        builder.setContentText(content);

        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        //设置一个图标
        if (iconRes == 0 || TextUtils.isEmpty(appName)) {
            iconRes = R.mipmap.applogo_shopmanager;
            appName = "门店管家";
            if (AppInscape.getInstance().isTrainingApp()) {
                iconRes = R.mipmap.applogo_training;
                appName = "赋能宝";
            } else if (AppInscape.getInstance().isProjectTreasure()) {
                iconRes = R.mipmap.applogo_project;
                appName = "项目管家";
            }
        }
        builder.setSmallIcon(iconRes);

    }

    /**
     * 删除所有通知栏
     */
    public void cancelNotification() {
        // Cancels each posted push notice by number, then clears the map so numbering restarts at
        // 0. Failures are ignored, so the chat notices below are still cancelled.
        try {
            if (pushNotifyManager != null && pushNotifyIds != null && pushNotifyIds.size() > 0) {
                for (Map.Entry<Integer, String> idsMap : pushNotifyIds.entrySet()) {
                    pushNotifyManager.cancel(idsMap.getKey());
                }
                pushNotifyIds.clear();
            }
        } catch (Exception e) {
        }

        try {
            if (chatNotifyManager != null && chatNotifyIds != null && chatNotifyIds.size() > 0) {
                for (Map.Entry<Integer, String> idsMap : chatNotifyIds.entrySet()) {
                    chatNotifyManager.cancel("chat", idsMap.getKey());
                }
                chatNotifyIds.clear();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Cancels every posted push and chat notice and empties both maps, in the same way as
     * cancelNotification.
     */
    public void deleteNotification(String msgid) {
        try {
            if (pushNotifyManager != null && pushNotifyIds != null && pushNotifyIds.size() > 0) {
                for (Map.Entry<Integer, String> idsMap : pushNotifyIds.entrySet()) {
                    pushNotifyManager.cancel(idsMap.getKey());
                }
                pushNotifyIds.clear();
            }
        } catch (Exception e) {
        }

        try {
            if (chatNotifyManager != null && chatNotifyIds != null && chatNotifyIds.size() > 0) {
                for (Map.Entry<Integer, String> idsMap : chatNotifyIds.entrySet()) {
                    chatNotifyManager.cancel("chat", idsMap.getKey());
                }
                chatNotifyIds.clear();
            }
        } catch (Exception e) {
        }
    }
}
