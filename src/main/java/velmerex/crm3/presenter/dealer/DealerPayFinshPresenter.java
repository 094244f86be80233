/*
 * Pays for an order by order number and closes the screen once the server accepts it.
 * requestPayMoney opens a loading dialog, and success and fail both close it, with a toast on
 * rejection or network failure.
 */
package velmerex.crm3.presenter.dealer;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.dealer.DealerPayFinshActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DealerPayFinshPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private DealerPayFinshActivity view;

    public DealerPayFinshPresenter(DealerPayFinshActivity view) {
        this.view = view;
    }


    public void requestPayMoney(String orderNo) {
        view.showLoadingDialog();
        Request.getPayMoney(view, this, orderNo);
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Every reply is treated as the payment result; a nonzero msgcode shows the data text and
     * keeps the screen open, while msgcode 0 calls finshBack.
     */
    @Override
    public void success(int requestCode, JSONObject json) {
        view.closeLoadingDialog();
        try {
            if (json.getInt("msgcode") != 0) {
                MyToast.showToast(view, json.getString("data"));
                return;
            }
            view.finshBack();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
        view.closeLoadingDialog();
        MyToast.showToast(view, "网络错误");
    }
}
