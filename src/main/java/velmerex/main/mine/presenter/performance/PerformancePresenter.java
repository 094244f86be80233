/*
 * Loads performance figures for MyPerformanceActivity. The constructor only shows the activity's
 * loading dialog. getData then sends the total and month requests, and each reply reaches success,
 * which parses it with Gson by its request code and hands it to the matching activity setter. Both
 * success and fail dismiss the dialog and finish the refresh, so the first reply to come back
 * closes the dialog.
 */
package velmerex.main.mine.presenter.performance;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.MyPerformanceBean;
import velmerex.crm3.bean.PerformanceBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.mine.activity.MyPerformanceActivity;

public class PerformancePresenter implements IBasePresenter , AsyncUtils.AsyncCallback {
    private MyPerformanceActivity activity;
    private Gson gson;

    public PerformancePresenter(MyPerformanceActivity activity){
        this.activity = activity;
        activity.mLoadingDialog.show();
    }

    @Override
    public void getData(boolean refresh) {
        Request.getTotalPerformance(activity, this);
        // The month request passes 1 as its second argument, and its reply arrives separately
        // under GET_MONTH_PERFORMANCE.
        Request.getMonthPerformance(activity,1, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int code, JSONObject object) {//MyPerformanceBean
        activity.mLoadingDialog.dismiss();
        switch (code) {
            case Request.GET_TOTAL_PERFORMANCE:
                gson = new Gson();
                MyPerformanceBean myPerformanceBean = gson.fromJson(object.toString(), MyPerformanceBean.class);
                activity.setData(myPerformanceBean);
                break;
            case Request.GET_MONTH_PERFORMANCE:
                gson = new Gson();
                PerformanceBean performanceBean = gson.fromJson(object.toString(), PerformanceBean.class);
                activity.setListData(performanceBean.getData());
                break;
        }
        // This is called for every code, even one the switch does not match.
        activity.finishRefresh();
    }

    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.mLoadingDialog.dismiss();
        activity.finishRefresh();
    }
}
