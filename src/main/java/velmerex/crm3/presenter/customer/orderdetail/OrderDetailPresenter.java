/*
 * Presenter for the order detail screen. `getOrderDetail` and `approve` show the loading dialog
 * and send a request with this object as the callback, and both `success` and `fail` dismiss that
 * dialog. An order-detail reply is parsed into OrderDetailBean and shown, while a reply with
 * request code 2035 is passed unchanged to the activity. Failures show the server text as a toast
 * when it is not blank.
 */
package velmerex.crm3.presenter.customer.orderdetail;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.bean.OrderDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class OrderDetailPresenter implements IOrderDetailPresenter,AsyncUtils.AsyncCallback {
    private OrderDetailActivity view;
    public OrderDetailPresenter(OrderDetailActivity view){
        this.view = view;
    }
    @Override
    public void getOrderDetail(String ordid) {
        Request.getOrderDetail(view,this,ordid);
        view.mLoadingDialog.show();
    }

    @Override
    public void approve(int ordId,int type) {
        view.mLoadingDialog.show();
        Request.approve(view,ordId,type,this);
    }

    @Override
    public void getData(boolean isR) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        view.mLoadingDialog.dismiss();
        switch (requestCode) {
            case Request.ORDER_DETAIL:
                // A failure carries its text as data, which is no OrderDetailBean: read msgcode first.
                OrderDetailBean bean = response.optInt("msgcode", -1) == 0 ? new Gson().fromJson(response.toString(), OrderDetailBean.class) : null;
                // A null bean or nonzero msgcode shows the failure text carried as data, if any.
                if (bean != null && bean.getMsgcode() == 0) {
                    view.showOrderDetail(bean);
                } else {
                    String msg = response.optString("data");
                    if (!msg.trim().equals("")) {
                        MyToast.showFailToast(view,msg);
                    }
                }
                break;
            case 2035:
                // Replies with request code 2035 go to the activity's own `success` with the raw
                // response; the presenter does no parsing for them.
                view.success(requestCode,response);
                break;
        }

    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // The dialog is dismissed for every request code, and a toast appears only for non-blank
        // text; nothing else on the screen changes.
        view.mLoadingDialog.dismiss();
        String msg = AsyncUtils.showFailText(statusCode, error, errorResponse);
        if (msg != null && !msg.trim().equals("")) {
            MyToast.showFailToast(view,msg);
        }
    }
}
