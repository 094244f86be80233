/*
 * Runs the two aggregated searches behind an all-search screen. Each method posts the caller's
 * JSON body to the message-aggregation path and parses the reply with Gson into a message bean or
 * a contact bean, which it hands to the view. Both callbacks hide the view's loading dialog, and
 * on failure the error text goes to onFail.
 */
package velmerex.crm4.sfim.presenter;

import android.content.Context;

import org.json.JSONException;

import repository.http.httptools.AsyncUtils;

import velmerex.crm4.sfim.model.SearchBean;
import velmerex.crm4.sfim.model.SearchMsgBean;
import velmerex.crm4.sfim.view.IallSearchView;
import velmerex.crm4.sfim.websocket.GsonUtil;

public class AllSearchPresenterCompl implements IallSearchPresenter {
    private Context mContext;
    private IallSearchView mView;
    /**
     * Request code passed to AsyncUtils and echoed back to the callbacks; neither callback here
     * checks it.
     */
    private static final int HTTP_CODE = 10010;
    private String url = "/im/message/searchMessageAggs";

    public AllSearchPresenterCompl(Context mContext, IallSearchView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void searchMsg(String body) {
        mView.showDialog();
        AsyncUtils.post(mContext, url, body, HTTP_CODE, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, String response) throws JSONException {
                mView.hideDialog();
                SearchMsgBean mbean = GsonUtil.parseJsonWithGson(response, SearchMsgBean.class);
                mView.successMsg(mbean);
            }

            @Override
            public void fail(int code, int errorType, String error) {
                mView.hideDialog();
                mView.onFail(error);
            }
        });
    }

    @Override
    public void searchContacts(String body) {

        // Posts to the same path as searchMsg; the only difference is the bean type the reply is
        // parsed into.
        AsyncUtils.post(mContext, url, body, HTTP_CODE, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, String response) throws JSONException {
                mView.hideDialog();
                SearchBean searchBean = GsonUtil.parseJsonWithGson(response, SearchBean.class);
                mView.successContact(searchBean);
            }

            @Override
            public void fail(int code, int errorType, String error) {
                mView.hideDialog();
                mView.onFail(error);
            }
        });
    }
}
