/*
 * Fetches one order's timeline and hands the parsed entries back to OrderTrackingActivity.
 * getDatas sends the request with this presenter as the callback. success handles only request
 * code 3005, where it reads the payload's "list" field into OrderTrackingEntity objects. fail
 * turns the network error into a message for the activity. The IBasePresenter paging hooks are
 * left empty.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.OrderTrackingActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.OrderTrackingEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

public class OrderTrackingPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    /**
     * The activity is both the request context and the view that gets data, errors and the finish
     * call; it is set once in the constructor.
     */
    OrderTrackingActivity activity;

    public OrderTrackingPresenter(OrderTrackingActivity activity) {
        this.activity = activity;
    }

    /**
     * No request code is passed here, and success only acts on replies that arrive under 3005.
     */
    public void getDatas(String orid) {
        RequestV2.getOrderTimeLines(activity, orid, this);
    }


    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        final Gson gson = new Gson();
        // Any request code other than 3005 falls through the switch and is ignored.
        switch (requestCode) {
            case 3005:
                JsonUtils.analysisJsonHead(activity, response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            List<OrderTrackingEntity> entities = gson.fromJson(
                                    jsonObject.getString("list"),
                                    new com.google.gson.reflect.TypeToken<List<OrderTrackingEntity>>() {
                                    }.getType()
                            );
                            // When Gson yields null for the "list" text, the screen shows a
                            // no-details toast and closes rather than showing an empty timeline.
                            if (entities == null) {
                                Toast.show(activity, "没有相关明细", 0);
                                activity.finish();
                            } else {
                                activity.setDatas(entities);
                            }
                        } catch (Exception e) {
                            // A parse error is logged and the view is shown the generic error
                            // message.
                            e.printStackTrace();
                            activity.setError("无法加载数据");
                        }
                    }

                    // Failures reported through this callback are not passed on, so the view keeps
                    // whatever it was showing.
                    @Override
                    public void backInFailure(String msg) {

                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Null or blank fail text falls back to the default load-error message, so the view is
        // never given an empty error.
        final String failText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
        if (failText == null || failText.trim().equals("")) {
            activity.setError("无法加载数据");
        } else {
            activity.setError(failText);
        }
    }

}
