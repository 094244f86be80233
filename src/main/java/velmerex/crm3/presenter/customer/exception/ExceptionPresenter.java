/*
 * Loads a customer's exception record for ExceptionActivity. getException sends the request with
 * this presenter as the callback. Success parses the reply into ExceptionBean and calls
 * showException only when msgcode is 0. Failures and non-zero codes leave the screen unchanged.
 */
package velmerex.crm3.presenter.customer.exception;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.customer.ExceptionActivity;
import velmerex.crm3.bean.ExceptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * @class:描述:异常的逻辑层
 */

public class ExceptionPresenter implements IExceptionPresenter, AsyncUtils.AsyncCallback {

    private ExceptionActivity view;

    public ExceptionPresenter(ExceptionActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean refresh) {
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject result) {
        // The whole reply is parsed, not just its data field, because ExceptionBean carries
        // msgcode itself.
        ExceptionBean exceptionBean = new Gson().fromJson(result.toString(), ExceptionBean.class);
        if (exceptionBean != null){
            if (exceptionBean.getMsgcode() == 0){
                view.showException(exceptionBean);
            }
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {

    }

    @Override
    public void getException(String customerId) {
        Request.getException(view, this,customerId);
    }
}
