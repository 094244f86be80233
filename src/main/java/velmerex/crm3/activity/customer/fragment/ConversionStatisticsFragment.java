/*
 * Shows a five-stage customer conversion funnel in a StatisticsView. The presenter is built in
 * initPresenter with this fragment as its IConversionStatisticsView. setData receives a
 * ConversionStatisticsBean.DataBean and passes it to setDate, which turns it into one chart entry
 * per stage and pushes the list to the view. ButterKnife fills statisticsView in onCreateView, and
 * the stored Unbinder clears it in onDestroyView, so data arriving while no view is bound is built
 * but never shown.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.ConversionStatisticsBean;
import velmerex.crm3.presenter.customer.conversionstatistics.ConversionStatisticsPresenter;
import velmerex.crm3.presenter.customer.conversionstatistics.IConversionStatisticsView;
import velmerex.crm3.widget.StatisticsView;

// 转化统计
public class ConversionStatisticsFragment extends BaseFragment<ConversionStatisticsPresenter>implements IConversionStatisticsView {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws, because the binding clears its target on the first call.
     */
    Unbinder unbinder;
    @BindView(R.id.statisticsView)
    StatisticsView statisticsView;

    /**
     * The arguments Bundle is empty, so every instance is configured the same way.
     */
    public static ConversionStatisticsFragment newInstance() {
        Bundle args = new Bundle();
        ConversionStatisticsFragment fragment = new ConversionStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        presenter = new ConversionStatisticsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to run on the view returned by super, since statisticsView is looked up
        // inside that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets statisticsView back to null, which is why setDate checks it before every use.
        unbinder.unbind();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_conversion_statistics;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Builds the entries in funnel order. Each key is the stage count turned into text, so an
     * intent count of 12 becomes "12", and each rate is the string from the getter pairing that
     * stage with the next one.
     */
    private void setDate(ConversionStatisticsBean.DataBean data) {
        ArrayList<StatisticsView.DataEntity> list = new ArrayList<StatisticsView.DataEntity>();
        StatisticsView.DataEntity dataEntity = new StatisticsView.DataEntity();
        dataEntity.setName("意向客户");
        dataEntity.setKey(data.getIntentCount()+"");
        dataEntity.setRate(data.getIntentToMeasureRate());
        // ARGB literal for opaque red; the next three stages use opaque blue, green and gray.
        dataEntity.setColor(0xffff0000);
        list.add(dataEntity);
        StatisticsView.DataEntity dataEntity1 = new StatisticsView.DataEntity();
        dataEntity1.setName("完成量尺");
        dataEntity1.setKey(data.getMeasureCount()+"");
        dataEntity1.setRate(data.getMeasureToDesignRate());
        dataEntity1.setColor(0xff0000ff);
        list.add(dataEntity1);
        StatisticsView.DataEntity dataEntity2 = new StatisticsView.DataEntity();
        dataEntity2.setName("完成设计");
        dataEntity2.setKey(data.getDesignCount()+"");
        dataEntity2.setRate(data.getDesignToDealRate());
        dataEntity2.setColor(0xff00ff00);
        list.add(dataEntity2);
        StatisticsView.DataEntity dataEntity3 = new StatisticsView.DataEntity();
        dataEntity3.setName("成交");
        dataEntity3.setKey(data.getDealCount()+"");
        dataEntity3.setRate(data.getDealToFinishRate());
        dataEntity3.setColor(0xFF888888);
        list.add(dataEntity3);
        StatisticsView.DataEntity dataEntity4 = new StatisticsView.DataEntity();
        dataEntity4.setName("完成交付");
        dataEntity4.setKey(data.getFinishCount()+"");
        // The last stage has no getter for a following rate, so it gets the fixed text "0%".
        dataEntity4.setRate("0%");
        // The resource color is read through the bound view; with no view bound the value falls
        // back to 0, which is fully transparent in ARGB.
        dataEntity4.setColor(statisticsView != null ? statisticsView.getResources().getColor(R.color.light_blue) : 0);
        list.add(dataEntity4);

        // When the view is unbound, for example after onDestroyView, the update is skipped and the
        // built list is discarded.
        if (statisticsView != null) {
            statisticsView.updateData(list);
        }
    }

    @Override
    public void setData(ConversionStatisticsBean.DataBean data) {
        setDate(data);
    }
}
