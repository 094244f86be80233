/*
 * Shows the after-sale statistics page. onCreateView inflates fragment_after_sale once and keeps
 * the root view. initView then looks up six clickable rows and the line chart, sets a fixed
 * customer count, and makes this fragment the click listener for every row. It also fills the
 * chart with seven fixed values paired with weekday labels. onClick tells the rows apart by view
 * id.
 */
package velmerex.main.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lixs.charts.LineChartView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;

public class AfterSaleFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView tv_customer_traffic;//客户来电量
    private RelativeLayout rl_after_sale_reason;//售后原因分析
    private RelativeLayout rl_customer_analyze;//客户分析
    private RelativeLayout rl_delivery_analysis;//交付分析
    private RelativeLayout rl_return_order;//退单统计
    private RelativeLayout rl_all_areas;//所有区域
    private RelativeLayout rl_last_seven_days;//日期选择

    private LineChartView lineChartView;

    /**
     * Attaches an empty argument Bundle; no argument is read back in this class.
     */
    public static AfterSaleFragment getInstance() {
        Bundle args = new Bundle();
        AfterSaleFragment measureBookListFragment = new AfterSaleFragment();
        measureBookListFragment.setArguments(args);
        return measureBookListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call and reused afterwards, but initView runs
        // on every call, so lookups, listeners and chart data are set again on the reused view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_after_sale, container, false);
        }
        initView(rootView);
        return rootView;
    }


    private void initView(View rootView) {
        tv_customer_traffic = (TextView) rootView.findViewById(R.id.tv_customer_traffic);
        rl_after_sale_reason = (RelativeLayout) rootView.findViewById(R.id.rl_after_sale_reason);
        rl_customer_analyze = (RelativeLayout) rootView.findViewById(R.id.rl_customer_analyze);
        rl_delivery_analysis = (RelativeLayout) rootView.findViewById(R.id.rl_delivery_analysis);
        rl_return_order = (RelativeLayout) rootView.findViewById(R.id.rl_return_order);
        // Here the field names and ids differ: rl_all_areas uses rl_after_sale_area and
        // rl_last_seven_days uses rl_after_sale_days, and those are the ids onClick switches on.
        rl_all_areas = (RelativeLayout) rootView.findViewById(R.id.rl_after_sale_area);
        rl_last_seven_days = (RelativeLayout) rootView.findViewById(R.id.rl_after_sale_days);
        lineChartView = (LineChartView) rootView.findViewById(R.id.line_after_sale);
        // Appending "" passes text, so setText does not treat 100 as a string resource id.
        tv_customer_traffic.setText(100 + "");
        rl_after_sale_reason.setOnClickListener(this);
        rl_customer_analyze.setOnClickListener(this);
        rl_delivery_analysis.setOnClickListener(this);
        rl_return_order.setOnClickListener(this);
        rl_all_areas.setOnClickListener(this);
        rl_last_seven_days.setOnClickListener(this);
        // The two lists are paired by index and both hold seven entries, so for example 850.0 is
        // plotted at 周四. Adding to one list without the other breaks that pairing.
        List<Double> datas = new ArrayList<>();
        List<String> pointValues = new ArrayList<>();
        datas.add(500.0);
        datas.add(400.0);
        datas.add(390.0);
        datas.add(850.0);
        datas.add(100.0);
        datas.add(108.0);
        datas.add(118.0);
        pointValues.add("周一");
        pointValues.add("周二");
        pointValues.add("周三");
        pointValues.add("周四");
        pointValues.add("周五");
        pointValues.add("周六");
        pointValues.add("周七");

        lineChartView.setCanClickAnimation(true);
        lineChartView.setDatas(datas, pointValues);

    }

    @Override
    public void onClick(View v) {
        // Cases match the ids passed to findViewById, so a new row needs an id here and a
        // setOnClickListener call in initView.
        switch (v.getId()) {
            case R.id.rl_after_sale_reason:
                break;
            case R.id.rl_customer_analyze:
                break;
            case R.id.rl_delivery_analysis:
                break;
            case R.id.rl_return_order:
                break;
            case R.id.rl_after_sale_area:
                break;
            case R.id.rl_after_sale_days:
                break;
        }
    }
}
