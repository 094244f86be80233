/*
 * Fetches one received-goods order detail by id and passes it to ReceiveGoodDetailActivity. The
 * activity calls getReceiveOrder, and the result arrives in success.
 */
package velmerex.crm3.presenter.customer.receiveorder;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.customer.ReceiveGoodDetailActivity;
import velmerex.crm3.bean.ReceiveOrderBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class ReceiveOrderPresenter implements IReceiveOrderPresenter, AsyncUtils.AsyncCallback {

    private ReceiveGoodDetailActivity view;


    public ReceiveOrderPresenter(ReceiveGoodDetailActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isClear) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getReceiveOrder(String id) {
        Request.getReceiveOrderDetail(view, this, id);
    }

    @Override
    public void success(int requestCode, JSONObject obj) {
        // Every reply is parsed as a ReceiveOrderBean regardless of requestCode and shown only
        // when msgcode is 0.
        ReceiveOrderBean bean = new Gson().fromJson(obj.toString(), ReceiveOrderBean.class);
        if (bean != null && bean.getMsgcode() == 0) {
            view.showReceiveOrder(bean);
        }
    }

    /**
     * Failures take no action, so the screen keeps whatever it showed before.
     */
    @Override
    public void fail(int requestCode, int status, Header[] headers, Throwable error, JSONObject obj) {

    }
}
