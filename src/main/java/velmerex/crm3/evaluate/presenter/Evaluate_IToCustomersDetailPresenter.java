/*
 * Fetches one customer's detail data and hands it to the detail activity. getDetail stores the
 * context and fires the request with this presenter as its callback. success handles only the
 * detail request code: it passes the raw response to JsonAnalysisUtils.analysisJsonHead and waits
 * for one of two callbacks. On failure the view gets a null bean plus the error text. On success
 * the data string is parsed with Gson and the view gets the bean with a null message. fail shows a
 * fixed no-data hint for the same request code, and other codes are ignored.
 */
package velmerex.crm3.evaluate.presenter;

import android.content.Context;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.evaluate.activity.Evaluate_IToCustomersDetailActivity;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.bean.Evaluate_IToCustomersDetailBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class Evaluate_IToCustomersDetailPresenter implements IEvalBasePresenter, AsyncUtils.AsyncCallback {

    private Evaluate_IToCustomersDetailActivity view;
    /**
     * Set only in getDetail, so it stays null until the first detail request is made.
     */
    private Context mContext;

    public Evaluate_IToCustomersDetailPresenter(Evaluate_IToCustomersDetailActivity view) {
        this.view = view;
    }

    public void getDetail(Context context, String custId) {
        this.mContext = context;
        Request.Evaluate.getIToCustomerDetailInfo(mContext, custId, this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Created before the switch so the anonymous callback can capture it as a final local.
        final Gson gson = new Gson();
        switch (requestCode) {
            case Request.Evaluate.GET_EVALUATE_ITOCUSTOMERINFO:
                JsonAnalysisUtils.analysisJsonHead(response.toString(), new JsonAnalysisUtils.OperateData() {
                    @Override
                    public void backInFailure(String e) {
                        view.showViewByData(null, e);
                    }

                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            Evaluate_IToCustomersDetailBean bean = gson.fromJson(data, Evaluate_IToCustomersDetailBean.class);
                            view.showViewByData(bean, null);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable errorResponse, JSONObject response) {
        switch (requestCode) {
            case Request.Evaluate.GET_EVALUATE_ITOCUSTOMERINFO:
                // The same hint is shown whatever the status code, headers or error body are.
                view.showNoDataHint("请求出错");
                break;
            default:
                break;
        }
    }
}
