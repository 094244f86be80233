/*
 * Loads the user's performance history and lets them open the detail screen for one month. The
 * constructor shows the activity's loading dialog, requests page 1 of monthly performance and
 * registers itself as the list's click listener. The success callback parses the reply into a
 * PerformanceBean, keeps it and hands its data to the activity. A click looks up the tapped entry
 * in that kept bean by position and starts MonthPerformanceActivity with that entry's month.
 */
package velmerex.main.mine.presenter.historyperformance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.PerformanceBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.DateTool;
import velmerex.main.mine.activity.HistoryPerformanceActivity;
import velmerex.main.mine.activity.MonthPerformanceActivity;

public class HistoryPerformancePresenter implements IBasePresenter, AsyncUtils
        .AsyncCallback, AdapterView.OnItemClickListener {
    /**
     * Response from the last successful month-performance request; onItemClick reads its list by
     * position.
     */
    private PerformanceBean bean;
    private HistoryPerformanceActivity activity;

    public HistoryPerformancePresenter(HistoryPerformanceActivity context, ListView listView) {
        this.activity = context;
        activity.mLoadingDialog.show();
        // Page number is fixed at 1, and the reply comes back through success or fail on this
        // object.
        Request.getMonthPerformance(activity, 1, this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestId, JSONObject object) {
        // Closed first so the dialog goes away whatever the request id is, even one this switch
        // ignores.
        activity.mLoadingDialog.dismiss();
        switch (requestId) {
            case Request.GET_MONTH_PERFORMANCE:
                // Gson maps the whole JSON reply onto PerformanceBean, so field names in the reply
                // must match the bean.
                bean = new Gson().fromJson(object.toString(), PerformanceBean.class);
                activity.setListData(bean.getData());
                break;
        }
    }

    @Override
    public void fail(int requestId, int statusCode, Header[] headers, Throwable throwable,
                     JSONObject object) {
        activity.mLoadingDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is used directly as the index into the bean's list, so the list
        // shown must be in the same order.
        String perfDate = bean.getData().getList().get(position).getPerfDate();
        Bundle bundle = new Bundle();
        // The entry's perfDate is passed through DateTool.getTimeDefault with pattern yyyy-MM and
        // sent under the key "monthType".
        bundle.putString("monthType", DateTool.getTimeDefault(perfDate,"yyyy-MM"));
        activity.startNewAct(MonthPerformanceActivity.class, bundle);
    }
}
