/*
 * Shows performance details for one month. The month text from the "monthType" extra both titles
 * the screen and goes to the presenter, which reports back through setListData. updateViews does
 * nothing here, so the list is filled only when the presenter calls setListData.
 */
package velmerex.main.mine.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PerformanceAdapter;
import velmerex.crm3.bean.PerformanceBean;
import velmerex.main.mine.presenter.monthperformance.IMonthPerformanceView;
import velmerex.main.mine.presenter.monthperformance.MonthPerformancePresenter;

/**
 * 某月的绩效明细, 月份 (yyyy-MM) 由 extra "monthType" 给出.
 */
public class MonthPerformanceActivity extends BaseActivity<MonthPerformancePresenter> implements IMonthPerformanceView {
    @BindView(R.id.iv_back) ImageButton ibtBack;
    @BindView(R.id.title_line) TextView titleLine;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.bt_title_right) TextView btTitleRight;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.swipe_refresh) SmartRefreshLayout swipeRefresh;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_month_performance;
    }

    @Override
    protected void initViews() {
        // A missing extra makes the title read "null 绩效", because string concatenation prints
        // null.
        setHead(true, getIntent().getStringExtra("monthType") + " 绩效");
    }

    @Override
    protected void initPresenter() {
        presenter = new MonthPerformancePresenter(this, getIntent().getStringExtra("monthType"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void setListData(PerformanceBean.DataBean bean) {
        // A null bean leaves the list as it was; otherwise a fresh adapter replaces any earlier
        // one.
        if (bean != null) listView.setAdapter(new PerformanceAdapter(this, bean));
    }
}
