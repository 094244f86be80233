/*
 * Shows an analysis screen: a set of clickable entry rows, three selector buttons and a line
 * chart. getInstance creates the fragment with an empty argument bundle. onCreateView keeps the
 * inflated view in a field and reuses it, and initView runs on every call, binding all eight rows
 * to onClick and loading the chart again.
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

public class PassengerFlowFragment extends Fragment implements View.OnClickListener{

    private View rootView;

    private RelativeLayout rl_passenger_value_analysis;                                             //乘客价值分析
    private RelativeLayout rl_customer_churn_analysis;                                              //客户流失分析
    private RelativeLayout rl_customer_stock_analysis;                                              //客户存量分析
    private RelativeLayout rl_sales_funnel;                                                         //销售漏斗分析
    private RelativeLayout rl_flow_channel_analysis;                                                //到店渠道分析

    private RelativeLayout rl_all_areas, rl_last_seven_day;                                         //全部地区价值，最近7天   选择按钮

    private RelativeLayout rl_passageflow_traffic;                                                  //客流量选择按钮

    private LineChartView lineChartView;                                  //折线图

    /**
     * Factory with an empty arguments bundle; nothing in this class reads the arguments.
     */
    public static PassengerFlowFragment getInstance() {
        Bundle bundle = new Bundle();

        PassengerFlowFragment fragment = new PassengerFlowFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the same view object.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_passageflow, container, false);
        }
        // Runs on every onCreateView, even with a reused view, so listeners and chart data are set
        // again each time.
        initView(rootView);

        return rootView;
    }

    private void initView(View view) {
        rl_passenger_value_analysis = (RelativeLayout) view.findViewById(R.id.rl_passenger_value_analysis);
        rl_customer_churn_analysis = (RelativeLayout) view.findViewById(R.id.rl_customer_churn_analysis);
        rl_customer_stock_analysis = (RelativeLayout) view.findViewById(R.id.rl_customer_stock_analysis);
        rl_sales_funnel = (RelativeLayout) view.findViewById(R.id.rl_sales_funnel);
        rl_flow_channel_analysis = (RelativeLayout) view.findViewById(R.id.rl_flow_channel_analysis);

        rl_all_areas = (RelativeLayout) view.findViewById(R.id.rl_passageflow_area);
        rl_last_seven_day = (RelativeLayout) view.findViewById(R.id.rl_passageflow_days);


        rl_passageflow_traffic = (RelativeLayout) view.findViewById(R.id.rl_passageflow_traffic);


        // All eight rows share this fragment as listener and are told apart in onClick by view id.
        rl_passenger_value_analysis.setOnClickListener(this);
        rl_customer_churn_analysis.setOnClickListener(this);
        rl_customer_stock_analysis.setOnClickListener(this);
        rl_sales_funnel.setOnClickListener(this);
        rl_flow_channel_analysis.setOnClickListener(this);
        rl_all_areas.setOnClickListener(this);
        rl_last_seven_day.setOnClickListener(this);
        rl_passageflow_traffic.setOnClickListener(this);

        lineChartView = (LineChartView) view.findViewById(R.id.line_passageflow);

        // Values and labels are paired by index, so both lists need the same length; e.g. 850 at
        // index 3 is plotted against the fourth label.
        List<Double> datas = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        datas.add(500d);
        datas.add(400d);
        datas.add(390d);
        datas.add(850d);
        datas.add(100d);
        datas.add(108d);
        datas.add(118d);

        tags.add("星期一");
        tags.add("星期二");
        tags.add("星期三");
        tags.add("星期四");
        tags.add("星期五");
        tags.add("星期六");
        tags.add("星期七");

        lineChartView.setCanClickAnimation(true);
        lineChartView.setDatas(datas, tags);
    }

    @Override
    public void onClick(View v) {
        // none of the entries has an action yet
        switch (v.getId()) {
            case R.id.rl_passenger_value_analysis:
                break;
            case R.id.rl_customer_churn_analysis:
                break;
            case R.id.rl_customer_stock_analysis:
                break;
            case R.id.rl_flow_channel_analysis:
                break;
            case R.id.rl_sales_funnel:
                break;
        }
    }
}
