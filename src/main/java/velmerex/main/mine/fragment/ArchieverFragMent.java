/*
 * Shows the performance centre page. onCreateView inflates fragment_archieverfragment only the
 * first time and keeps the root view. Every call then runs initView, which looks up seven
 * clickable rows, registers this fragment as their shared click listener, and fills the line chart
 * with seven fixed values paired with month labels. onClick tells the rows apart by the view ids
 * those lookups used.
 */
package velmerex.main.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lixs.charts.LineChartView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;

/**
 * 业绩中心
 */

public class ArchieverFragMent extends Fragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout rl_store_experience;//门店体验
    private RelativeLayout rl_store_receipts;//门店接单
    private RelativeLayout rl_performance_chart;//业绩报表
    private RelativeLayout rl_target_archivement;//达成率
    private RelativeLayout rl_all_large_area;//全部大区
    private RelativeLayout rl_last_seven_days;//日期选择
    private RelativeLayout rl_order_amount;//预估额度

    private LineChartView lineChartView;

    /**
     * Attaches an empty argument Bundle; no argument is read back in this class.
     */
    public static ArchieverFragMent getInstance() {
        Bundle args = new Bundle();
        ArchieverFragMent measureBookListFragment = new ArchieverFragMent();
        measureBookListFragment.setArguments(args);
        return measureBookListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once, but initView runs on every call, so listeners and
        // chart data are applied again to the reused view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_archieverfragment, container, false);
        }
        initView(rootView);
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void initView(View rootView) {
        rl_store_experience = (RelativeLayout) rootView.findViewById(R.id.rl_store_experience);
        rl_store_receipts = (RelativeLayout) rootView.findViewById(R.id.rl_store_receipts);
        rl_performance_chart = (RelativeLayout) rootView.findViewById(R.id.rl_performance_chart);
        rl_target_archivement = (RelativeLayout) rootView.findViewById(R.id.rl_target_archivement);
        // The field is rl_all_large_area, but the id is rl_all_area, and onClick matches that id.
        rl_all_large_area = (RelativeLayout) rootView.findViewById(R.id.rl_all_area);
        rl_last_seven_days = (RelativeLayout) rootView.findViewById(R.id.rl_last_seven_days);
        rl_order_amount = (RelativeLayout) rootView.findViewById(R.id.rl_order_amount);
        rl_target_archivement.setOnClickListener(this);
        rl_performance_chart.setOnClickListener(this);
        rl_store_receipts.setOnClickListener(this);
        rl_store_experience.setOnClickListener(this);
        rl_all_large_area.setOnClickListener(this);
        rl_last_seven_days.setOnClickListener(this);
        rl_order_amount.setOnClickListener(this);

        // The chart is looked up after the row listeners, and only the order of the chart calls
        // below matters for it.
        lineChartView = (LineChartView) rootView.findViewById(R.id.line_archiever);
        // Values and labels are matched by position, seven each: 500.0 at 一月 through 118.0 at 七月.
        // Both lists must stay the same length.
        List<Double> datas = new ArrayList<>();
        List<String> pointValues = new ArrayList<>();
        datas.add(500.0);
        datas.add(400.0);
        datas.add(390.0);
        datas.add(850.0);
        datas.add(100.0);
        datas.add(108.0);
        datas.add(118.0);
        pointValues.add("一月");
        pointValues.add("二月");
        pointValues.add("三月");
        pointValues.add("四月");
        pointValues.add("五月");
        pointValues.add("六月");
        pointValues.add("七月");

        lineChartView.setCanClickAnimation(true);
        lineChartView.setDatas(datas, pointValues);

    }

    @Override
    public void onClick(View v) {
        // Every case matches an id used in initView; a row without a setOnClickListener call there
        // never reaches this switch.
        switch (v.getId()) {
            case R.id.rl_store_experience:
                break;
            case R.id.rl_store_receipts:
                break;
            case R.id.rl_performance_chart:
                break;
            case R.id.rl_target_archivement:
                break;
            case R.id.rl_all_area:
                break;
            case R.id.rl_last_seven_days:
                break;
            case R.id.rl_order_amount:
                break;
        }
    }
}
