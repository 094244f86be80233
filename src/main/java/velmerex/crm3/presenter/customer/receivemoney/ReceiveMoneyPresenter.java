/*
 * Loads the received-money record for an id and fills ReceiveMoneyActivity. getReceiveOrder is the
 * entry point: it shows the loading dialog and calls Request.getReceiveMoney, and success or fail
 * dismisses it. Success reads the response head first and parses the full bean only when that head
 * reports success.
 */
package velmerex.crm3.presenter.customer.receivemoney;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.ReceiveMoneyActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.ReceiveMoneyBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.customer.receiveorder.IReceiveOrderPresenter;
import velmerex.crm3.tools.JsonUtils;

public class ReceiveMoneyPresenter implements IReceiveOrderPresenter , AsyncUtils.AsyncCallback{


    private ReceiveMoneyActivity view;


    public ReceiveMoneyPresenter(ReceiveMoneyActivity view) {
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
        view.mLoadingDialog.show();
        Request.getReceiveMoney(view, this, id);
    }

    @Override
    public void success(int requestCode, JSONObject obj) {
        // requestCode is not checked, because this class issues only one kind of request.
        view.mLoadingDialog.dismiss();
        Gson gson = new Gson();
        HeadBean head = JsonUtils.getHeadBean(obj.toString());
        if (head != null) {
            // The full bean is parsed only when msgcode is 0 and the data field is non-empty;
            // otherwise the head's failure message is toasted.
            if (head.getMsgcode() == 0 && !head.getData().equals("")) {
                ReceiveMoneyBean bean = gson.fromJson(obj.toString(), ReceiveMoneyBean.class);

                view.showReceiveMoney(bean);

                // The summary is always shown first; the empty state is added when details are
                // null or an empty list.
                if (bean.getData().getDetails() == null || bean.getData().getDetails().size() == 0) {
                    view.showNull();
                }

            } else {
                MyToast.showFailToast(view, head.getFaileMsg());
            }
        }
    }

    @Override
    public void fail(int requestCode, int status, Header[] headers, Throwable error, JSONObject obj) {
        view.mLoadingDialog.dismiss();
        // On failure the empty state is shown, and a toast appears only if showFailText yields
        // non-empty text.
        view.showNull();
        String failText = AsyncUtils.showFailText(status, error, obj);
        if (failText != null && !failText.equals("")) {
            MyToast.showFailToast(view, failText);
        }
    }

}
