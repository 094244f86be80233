/*
 * Loads the performance records for one month and hands them to the month screen. The constructor
 * shows the loading dialog and requests page 1 of history performance for the given monthType.
 * Success parses the reply into a PerformanceBean and passes its data to the activity; both
 * success and fail close the dialog.
 */
package velmerex.main.mine.presenter.monthperformance;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.PerformanceBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;
import velmerex.main.mine.activity.MonthPerformanceActivity;

public class MonthPerformancePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private MonthPerformanceActivity activity;

    /**
     * monthType is passed through to the request unchanged; this class never checks or formats it.
     */
    public MonthPerformancePresenter(MonthPerformanceActivity activity, String monthType) {
        this.activity = activity;
        activity.mLoadingDialog.show();
        Request.getHistoryPerformance(activity, monthType, 1, this);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestId, JSONObject object) {
        // Dismissed before the switch so any reply, matched or not, closes the dialog.
        activity.mLoadingDialog.dismiss();
        switch (requestId) {
            case Request.GET_HISTORY_PERFORMANCE:
                // The raw reply is logged before parsing, then mapped onto the same
                // PerformanceBean type that the history screen uses.
                LogUtils.e(object.toString());
                PerformanceBean bean = new Gson().fromJson(object.toString(), PerformanceBean.class);
                activity.setListData(bean.getData());
                break;
        }
    }

    @Override
    public void fail(int requestId, int statusCode, Header[] headers, Throwable throwable,
                     JSONObject object) {
        activity.mLoadingDialog.dismiss();
    }
}
