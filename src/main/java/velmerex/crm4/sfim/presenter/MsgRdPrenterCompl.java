/*
 * Loads message history. getMsgRecord posts the body to the given path and parses the reply into a
 * MsgRecordBean. It then passes the bean's list, the request code and the row count from its
 * paging info to the view.
 */
package velmerex.crm4.sfim.presenter;

import android.content.Context;

import repository.http.httptools.AsyncUtils;

import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.view.IMsgRecordView;
import velmerex.crm4.sfim.websocket.GsonUtil;

public class MsgRdPrenterCompl implements ImsgRdPresenter {

    private IMsgRecordView mView;
    private Context mcontext;

    public MsgRdPrenterCompl(IMsgRecordView view, Context context) {
        this.mView = view;
        this.mcontext = context;
    }

    @Override
    public void getMsgRecord(String url, String body, final int requestCode) {
        mView.showHideDialog();
        AsyncUtils.post(mcontext, url, body, requestCode, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, String response) {
                MsgRecordBean bean = GsonUtil.parseJsonWithGson(response, MsgRecordBean.class);
                mView.hideDialog();
                // The code passed here is the caller's requestCode echoed back, so one view can
                // tell several loads apart.
                mView.showMessgageRecord(bean.getList(), code,bean.getPageTurn().getRowCount());
            }

            @Override
            public void fail(int code, int errorType, String error) {
                mView.hideDialog();
                mView.showError(error);
            }
        });
    }
}
