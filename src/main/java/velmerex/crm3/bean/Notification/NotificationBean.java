package velmerex.crm3.bean.Notification;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import velmerex.com.cn.VelmerexApplication;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 未读通知和公告数量. getNewMessage 向服务器取数量 (data: {noticeCount, announcementCount}),
 * 并以 EVENT_MESSAGECOUNTUPDATE 发出合计, 供底部消息角标使用.
 */
public class NotificationBean implements AsyncUtils.AsyncCallback {
    private static NotificationBean instance;

    public int noticeCount;
    public int announcementCount;

    public static synchronized NotificationBean getInstance() {
        if (instance == null) instance = new NotificationBean();
        return instance;
    }

    public void getNewMessage() {
        Request.requestNewMessages(VelmerexApplication.appContext, this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (response.optInt("msgcode", -1) != 0 || data == null) return;
        noticeCount = data.optInt("noticeCount");
        announcementCount = data.optInt("announcementCount");
        EventBus.getDefault().post(new EventMessageBean(noticeCount + announcementCount, EventMessageBean.EVENT_MESSAGECOUNTUPDATE));
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
