package velmerex.main.message.presenter;

import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.message.fragment.NotificationFragment;

/**
 * 消息页: 最近联系人走 websocket (NotificationFragment 自己发送), 数量来自 NotificationBean.
 */
public class NotificationPresenter implements IBasePresenter {
    private NotificationFragment fragment;

    public NotificationPresenter(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(boolean showLoading) {
    }

    @Override
    public void getMoreData() {
    }
}
