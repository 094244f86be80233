/*
 * Drives the message list screen. It requests a page of messages using the activity's own page
 * counter; on a reply with a list, it advances that counter and hands the parsed bean to the
 * activity. Marking a message read goes through the same callback, which then asks the shared
 * notification object to reload its new messages. Success and failure both end the activity's
 * refresh and hide its empty layout, so a pending refresh ends either way.
 */
package velmerex.main.message.presenter;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;
import velmerex.crm3.bean.MessageBean;
import velmerex.crm3.bean.Notification.NotificationBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.message.activity.MessageActivity;

/**
 * 消息通知列表和已读标记. 每次取列表后页码 pageNo_base 加一.
 */
public class MessagePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private MessageActivity activity;

    public MessagePresenter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean showLoading) {
    }

    @Override
    public void getMoreData() {
    }

    public void requestGetMessages(String searchText, String getUnRead) {
        Request.requestGetMessages(activity, this, activity.pageNo_base, searchText, getUnRead);
    }

    public void requestUpdateMsgState(int id) {
        Request.requestUpdateMsgState(activity, id, this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        activity.finishRefresh();
        activity.mEmptyLayout.hide();
        if (requestCode == Request.GET_NEWNOTIFIMESSAGES) {
            MessageBean bean = new Gson().fromJson(response.toString(), MessageBean.class);
            if (bean.getData() != null && bean.getData().getList() != null) {
                // The counter moves only after a page with a list arrives, so a failed or empty
                // reply asks for the same page next time.
                activity.pageNo_base++;
                activity.setData(bean);
            } else {
                MyToast.showToast(activity, response.optString("msg"));
            }
        } else if (requestCode == Request.POST_UpdateMsgState) {
            // 已读后刷新角标
            NotificationBean.getInstance().getNewMessage();
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.finishRefresh();
        activity.mEmptyLayout.hide();
        MyToast.showToast(activity, AsyncUtils.showFailText(statusCode, throwable, errorResponse));
    }
}
