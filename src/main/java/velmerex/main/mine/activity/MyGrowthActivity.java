/*
 * Shows the user's growth: a growth value, a line chart of monthly values and a list of growth
 * records. The presenter pushes data in through setData, which fills the value and the chart, and
 * through setList, which fills the list. initViews sets the list's layout manager so the recycler
 * view can lay out whatever adapter arrives later.
 */
package velmerex.main.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.MyGrowthListAdapter;
import velmerex.crm3.bean.MyGrowthBean;
import velmerex.crm3.bean.MyGrowthItemBean;
import velmerex.crm3.widget.LineChartView;
import velmerex.main.mine.presenter.mygrowth.IMyGrowthView;
import velmerex.main.mine.presenter.mygrowth.MyGrowthPresenter;

/**
 * 我的成长: 成长值, 成长曲线和成长记录.
 */
public class MyGrowthActivity extends BaseActivity<MyGrowthPresenter> implements IMyGrowthView {
    @BindView(R.id.iv_back) ImageButton ibtBack;
    @BindView(R.id.title_line) TextView titleLine;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.bt_title_right) TextView btTitleRight;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.lineChartView) LineChartView lineChartView;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tvGrowth) TextView tvGrowth;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_growth;
    }

    @Override
    protected void initViews() {
        setHead(true, "我的成长");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initPresenter() {
        presenter = new MyGrowthPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void setData(MyGrowthBean bean) {
        if (bean == null || bean.getData() == null) return;
        // Appending an empty string makes setText receive a String whatever numeric type the value
        // has, never an int that it would read as a resource id.
        tvGrowth.setText(bean.getData().getGrowthValue() + "");
        List<Double> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Months are copied into two parallel lists in reply order, so value i is plotted against
        // label i; with no months, the chart gets two empty lists.
        if (bean.getData().getMonths() != null) {
            for (MyGrowthBean.MonthBean m : bean.getData().getMonths()) {
                values.add(m.getValue());
                labels.add(m.getMonth());
            }
        }
        lineChartView.setDatas(values, labels);
    }

    @Override
    public void setList(MyGrowthItemBean.DataBean dataBean) {
        recyclerView.setAdapter(new MyGrowthListAdapter(this, dataBean));
    }
}
