/*
 * Loads both pages of the customers-to-me evaluation list through one shared callback.
 * getY_EvaluatedList and getN_EvaluatedList show the loading dialog and send the same request with
 * flag 1 or 0. success or fail then closes the dialog and routes the outcome by requestCode to
 * showYList or showNList. The response data is split into a pageTurn bean and a Gson-parsed row
 * list. convertStoreTaskBean builds the task object a detail page needs from one list row.
 */
package velmerex.crm3.evaluate.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.base.PageTurnEvalBean;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 客户对我的评价列表：已评价（请求码 1528）与未评价（1529），data 为 {list, pageTurn}。
 */
public class Evaluate_CustomersToMePresenter implements IEvalBasePresenter, AsyncUtils.AsyncCallback {
    private IEvaluate_CustomerToMeView view;
    private Activity mActivity;

    public Evaluate_CustomersToMePresenter(IEvaluate_CustomerToMeView view, Activity activity) {
        this.view = view;
        this.mActivity = activity;
    }

    /** 已评价列表 */
    public void getY_EvaluatedList(int pageNo) {
        view.showLoadingDialog();
        Request.Evaluate.getEvaluateToMeList(mActivity, pageNo, 1, this);
    }

    /** 未评价列表 */
    public void getN_EvaluatedList(int pageNo) {
        view.showLoadingDialog();
        Request.Evaluate.getEvaluateToMeList(mActivity, pageNo, 0, this);
    }

    /** 送货/安装详情页要的任务对象：按字段名转换 */
    public StoreTaskBean convertStoreTaskBean(Evaluate_CustomersToMeBean entity) {
        // Keys match the StoreTaskBean field names so Gson maps them. JSONObject.put with a null
        // value drops the key, which leaves that field at its default.
        JSONObject json = new JSONObject();
        try {
            json.put("taskNo", entity.getTaskno());
            json.put("orderNo", entity.getOrderno());
            json.put("taskType", entity.getTasktype());
            json.put("customerName", entity.getCustomerName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(json.toString(), StoreTaskBean.class);
    }

    @Override
    public void success(final int requestCode, JSONObject response) {
        view.closeLoadingDialog();
        JsonAnalysisUtils.analysisJsonHead(response.toString(), new JsonAnalysisUtils.OperateData() {
            @Override
            public void doingInSuccess(String data) {
                // page stays null and list stays empty if the data is not a JSON object, so the
                // view still gets a call with ok true.
                PageTurnEvalBean page = null;
                List<Evaluate_CustomersToMeBean> list = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(data);
                    page = JsonAnalysisUtils.getPageBean(object.optString("pageTurn"));
                    // optString falls back to an empty array when list is missing. A literal JSON
                    // null yields null from Gson, hence the check below.
                    List<Evaluate_CustomersToMeBean> items = new Gson().fromJson(object.optString("list", "[]"),
                            new TypeToken<List<Evaluate_CustomersToMeBean>>() {
                            }.getType());
                    if (items != null) list.addAll(items);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                show(requestCode, true, page, list, "暂无评价");
            }

            @Override
            public void backInFailure(String error) {
                // Server-side failure: there is no page or list, and the server message becomes
                // the hint.
                show(requestCode, false, null, null, error);
            }
        });
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        view.closeLoadingDialog();
        show(requestCode, false, null, null, "请求出错");
    }

    private void show(int requestCode, boolean ok, PageTurnEvalBean page, List<Evaluate_CustomersToMeBean> list, String msg) {
        // Only the two list request codes are handled; a response with any other code is dropped
        // after the dialog closes.
        if (requestCode == Request.Evaluate.GET_EVALUATETOMELIST_Y) {
            view.showYList(ok, page, list, msg);
        } else if (requestCode == Request.Evaluate.GET_EVALUATETOMELIST_N) {
            view.showNList(ok, page, list, msg);
        }
    }
}
