/*
 * Shows the user's performance: this month's amount and the running total at the top, and this
 * month's details in a list. Each updateViews call asks the presenter for data. The data comes
 * back through setData for the two totals and through setListData for the list, and tapping the
 * total opens the history screen.
 */
package velmerex.main.mine.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PerformanceAdapter;
import velmerex.crm3.bean.MyPerformanceBean;
import velmerex.crm3.bean.PerformanceBean;
import velmerex.main.mine.presenter.performance.IPerformanceView;
import velmerex.main.mine.presenter.performance.PerformancePresenter;

/**
 * 我的绩效: 本月和累计绩效, 本月明细; 点累计绩效进入历史绩效.
 */
public class MyPerformanceActivity extends BaseActivity<PerformancePresenter> implements IPerformanceView {
    @BindView(R.id.iv_back) ImageButton ibtBack;
    @BindView(R.id.title_line) TextView titleLine;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.bt_title_right) TextView btTitleRight;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.tv_performance_amount_month) TextView tvPerformanceAmountMonth;
    @BindView(R.id.line_performance) LinearLayout linePerformance;
    @BindView(R.id.tv_performance_amount) TextView tvPerformanceAmount;
    @BindView(R.id.line) LinearLayout line;
    @BindView(R.id.listview) ListView listview;
    @BindView(R.id.linearPerformanceAmount) LinearLayout linearPerformanceAmount;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_performance;
    }

    @Override
    protected void initViews() {
        setHead(true, "我的绩效");
    }

    @Override
    protected void initPresenter() {
        presenter = new PerformancePresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(isRefresh);
    }

    @Override
    public void setData(MyPerformanceBean bean) {
        // A reply without data leaves both totals showing their previous text.
        if (bean == null || bean.getData() == null) return;
        // Concatenating with "" makes each amount a String before setText, so a number is shown as
        // digits rather than taken for a resource id.
        tvPerformanceAmountMonth.setText(bean.getData().getMonthAmount() + "");
        tvPerformanceAmount.setText(bean.getData().getTotalAmount() + "");
    }

    @Override
    public void setListData(PerformanceBean.DataBean bean) {
        // Each non-null result builds a new adapter, which replaces the old list contents
        // wholesale.
        if (bean != null) listview.setAdapter(new PerformanceAdapter(this, bean));
    }

    @OnClick(R.id.linearPerformanceAmount)
    public void onViewClicked() {
        startNewAct(HistoryPerformanceActivity.class);
    }
}
