/*
 * Lists past performance records in a ListView. The activity itself only sets the layout and
 * title; HistoryPerformancePresenter receives the list view and this IHistoryPerformanceView, and
 * the data comes back through setListData, which wraps it in a new PerformanceAdapter.
 */
package velmerex.main.mine.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PerformanceAdapter;
import velmerex.crm3.bean.PerformanceBean;
import velmerex.main.mine.presenter.historyperformance.HistoryPerformancePresenter;
import velmerex.main.mine.presenter.historyperformance.IHistoryPerformanceView;

public class HistoryPerformanceActivity extends BaseActivity<HistoryPerformancePresenter> implements IHistoryPerformanceView {

    @BindView(R.id.title_line) TextView titleLine;
    @BindView(R.id.bt_title_right) TextView btTitleRight;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.swipe_refresh) SmartRefreshLayout swipeRefresh;

    private PerformanceAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_history_performance;
    }

    @Override
    protected void initViews() {
        setHead(true,"历史绩效");
    }

    @Override
    protected void initPresenter() {
        // listView must already be bound here, since the presenter receives its current value.
        presenter = new HistoryPerformancePresenter(this,listView);
    }

    @Override
    protected void updateViews(boolean isFresh) {

    }

    @Override
    public void setListData(PerformanceBean.DataBean dataBean) {
        // Each delivery replaces the adapter, so the list shows only the most recent DataBean
        // received.
        adapter = new PerformanceAdapter(this,dataBean);
        listView.setAdapter(adapter);
    }
}
