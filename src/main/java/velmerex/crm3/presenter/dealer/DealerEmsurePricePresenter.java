/*
 * Shows an order's detail for price confirmation and submits the dealer's price decision with a
 * type and reason. getOrderDetail and requestEnsurePrice each open a loading dialog, and success
 * closes it per request code. An accepted decision is posted on EventBus before the activity
 * finishes.
 */
package velmerex.crm3.presenter.dealer;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.dealer.DealerEnsurePriceActivity;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.OrderDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DealerEmsurePricePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private DealerEnsurePriceActivity view;

    public DealerEmsurePricePresenter(DealerEnsurePriceActivity view) {
        this.view = view;
    }


    public void getOrderDetail(String orderNo) {
        view.mLoadingDialog.show();
        Request.getOrderDetail(view, this, orderNo);
    }

    /**
     * type and errorMsg are passed through unchanged as the state and reason.
     */
    public void requestEnsurePrice(String orderno, int type, String errorMsg) {
        view.showLoadingDialog();
        // getEnsurePirce 的参数顺序是 (reason, state, orderId)
        Request.getEnsurePirce(view, this, errorMsg, type, orderno);
    }


    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject json) {
        switch (requestCode) {
            case Request.ORDER_DETAIL:
                view.mLoadingDialog.dismiss();
                Gson gson = new Gson();
                OrderDetailBean bean = gson.fromJson(json.toString(), OrderDetailBean.class);
                // When msgcode is nonzero or the body yields no bean, the dialog closes and
                // nothing is shown.
                if (bean != null && bean.getMsgcode() == 0) {
                    view.showOrderDetail(bean);
                }
                break;
            case Request.POSTQUOTESTAYCOMFIRM:
                //报价确认
                view.closeLoadingDialog();
                try {
                    if (json.getInt("msgcode") != 0) {
                        MyToast.showToast(view, json.getString("data"));
                        return;
                    }
                    // Posting before finish lets subscribers of EVENT_ENSUREPRICE_FINSH receive
                    // the event while this activity closes.
                    EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_ENSUREPRICE_FINSH));
                    view.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
        // Only mLoadingDialog is dismissed, and no error is shown.
        view.mLoadingDialog.dismiss();
    }
}
