/*
 * Loads the prizes for the work-points exchange page. The constructor shows the fragment's loading
 * dialog and starts the work-points request with itself as the callback, and both success and fail
 * close that dialog. On success the JSON is parsed into a WorkPointsBean with Gson and passed to
 * the fragment only if it has at least two lottery prizes and one exchange prize. getData and
 * getMoreData are empty, so each presenter makes the request once.
 */
package velmerex.main.mine.exchange;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.WorkPointsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.mine.fragment.ExchangeFragment;

/**
 * 工分兑换页: 取抽奖区和兑换区的奖品 (/sfapi/Users/GetWorkPoints).
 */
public class ExchangePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private ExchangeFragment view;

    /**
     * The request starts here, not in getData. The dialog is shown first so that either callback
     * has a dialog to close.
     */
    public ExchangePresenter(ExchangeFragment fragment) {
        this.view = fragment;
        view.showLoadingDialog();
        Request.getWorkPoints(fragment.getContext(), this);
    }

    @Override
    public void getData(boolean showLoading) {
    }

    @Override
    public void getMoreData() {
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        view.closeLoadingDialog();
        WorkPointsBean bean = new Gson().fromJson(response.toString(), WorkPointsBean.class);
        // Example: two lottery prizes with an empty exchange list fail this check, so setData is
        // never called and the page stays as it was, with the dialog closed.
        if (bean.getData() != null && bean.getData().getLotteryArea() != null && bean.getData().getLotteryArea().size() >= 2
                && bean.getData().getExchangeArea() != null && bean.getData().getExchangeArea().size() >= 1) {
            view.setData(bean);
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A failure only closes the dialog; nothing is shown to the user and nothing is retried.
        view.closeLoadingDialog();
    }
}
