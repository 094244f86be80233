/*
 * Fetches today's receipt summary for the money-receipt screen and renders it. The screen's empty
 * layout serves as both the loading indicator and the error display. It shows loading when the
 * request starts, is hidden on success, and shows a message when the server returns an error code
 * or the network request fails. The paging methods from the presenter contract are left empty.
 */
package velmerex.crm3.presenter.customer;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.activity.customer.MoneyReceiptActivity;
import velmerex.crm3.bean.Customer.MoneyReceiptBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class MoneyReceiptPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private MoneyReceiptActivity view;

    public MoneyReceiptPresenter(MoneyReceiptActivity view) {
        this.view = view;
    }

    /**
     * Shows the loading state before firing the request; both success and fail clear it.
     */
    public void requestGathByToDay(int requestCode) {
        view.mEmptyLayout.setLoadingShowing(true);
        Request.GetGathByToDay(view, this, requestCode);
    }

    @Override
    public void getData(boolean showLoading) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        // Loading and pull-to-refresh are cleared before parsing, whatever the outcome turns out
        // to be.
        view.mEmptyLayout.hide();
        view.finishRefresh();
        try {
            // A non-zero msgcode is a server-side error, and data then holds the message text
            // instead of an object.
            if (jsonObject.getInt("msgcode") != 0) {
                view.mEmptyLayout.show("", jsonObject.getString("data"));
                return;
            }
            Gson gson = new Gson();
            MoneyReceiptBean moneyReceipt = gson.fromJson(jsonObject.getJSONObject("data").toString(), MoneyReceiptBean.class);
            view.showListAfterRequest(moneyReceipt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        view.finishRefresh();
        // The throwable's message becomes the empty-layout text; the response body is not used.
        view.mEmptyLayout.show("", throwable.getMessage());
    }
}
