/*
 * Searches users. search posts its string argument as the request body to a fixed user-search
 * path. It passes the parsed SearchBean, or the error text, to the view and hides the loading
 * dialog afterwards in both cases.
 */
package velmerex.crm4.sfim.presenter;

import android.content.Context;

import repository.http.httptools.AsyncUtils;

import velmerex.crm4.sfim.model.SearchBean;
import velmerex.crm4.sfim.view.ISearchView;
import velmerex.crm4.sfim.websocket.GsonUtil;

public class SearchPresenterCompl implements IsearchPresenter {

    private Context mContext;
    private ISearchView mSearchview;
    private String url = "/im/user/search";

    public SearchPresenterCompl(Context mContext, ISearchView mSearchview) {
        this.mContext = mContext;
        this.mSearchview = mSearchview;
    }

    @Override
    public void search(String url, final int code) {
        mSearchview.showDialog();
        // this.url is the endpoint; the parameter named url shadows it and is sent as the body.
        AsyncUtils.post(mContext, this.url, url, code, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, String response) {

                SearchBean searchBean = GsonUtil.parseJsonWithGson(response, SearchBean.class);
                mSearchview.onSuccess(searchBean);
                mSearchview.hideDialog();
            }

            @Override
            public void fail(int code, int errorType, String error) {
                mSearchview.onFail(error);
                mSearchview.hideDialog();
            }
        });
    }

}
