/*
 * Shows the work-points exchange page on top of BaseFragment, which receives its layout from
 * attachLayoutRes and its presenter from initPresenter. onCreateView binds the annotated fields
 * with ButterKnife after the base class creates the view, and onDestroyView unbinds them. setData
 * stores the WorkPointsBean, reveals the exchange area, and fills two lottery slots and one
 * exchange slot. The three buttons then read prize ids from that stored bean and open
 * PrizeRuleActivity, so setData must run before any button press.
 */
package velmerex.main.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.WorkPointsBean;
import velmerex.main.mine.activity.PrizeRuleActivity;
import velmerex.main.mine.exchange.ExchangePresenter;
import velmerex.main.mine.exchange.IExchangeView;

public class ExchangeFragment extends BaseFragment<ExchangePresenter> implements IExchangeView {

    private WorkPointsBean bean;

    /**
     * Attaches an empty argument Bundle; no argument is read in this class.
     */
    public static ExchangeFragment newInstance(){
        Bundle args = new Bundle();
        ExchangeFragment measureBookListFragment = new ExchangeFragment();
        measureBookListFragment.setArguments(args);
        return measureBookListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_work_points_exchange;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Gives the presenter this fragment as its IExchangeView, the interface through which
     * showLoadingDialog, closeLoadingDialog and setData are reached.
     */
    @Override
    protected void initPresenter() {
        presenter = new ExchangePresenter(this);
    }

    @Override
    public void showLoadingDialog() {
        // mLoadingDialog comes from BaseFragment; show and dismiss here simply forward to it.
        mLoadingDialog.show();
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * The bean must hold at least two lotteryArea entries and one exchangeArea entry, because
     * indices 0 and 1 and index 0 are read directly.
     */
    @Override
    public void setData(WorkPointsBean bean) {
        this.bean = bean;
        linearExchange.setVisibility(View.VISIBLE);
        // Slot one takes lotteryArea[0] and slot two takes lotteryArea[1]; the exchange slot below
        // takes exchangeArea[0]. Each slot shows an image, a name, a description and the work
        // points followed by 工分.
        imageLoading(bean.getData().getLotteryArea().get(0).getThumbnail(),imgLotteryOne);
        tvLotteryOneName.setText(bean.getData().getLotteryArea().get(0).getName());
        tvLotteryOneFrequency.setText(bean.getData().getLotteryArea().get(0).getDescription());
        tvWorkPointsOneAmount.setText(bean.getData().getLotteryArea().get(0).getWorkPoints()+"工分");
        imageLoading(bean.getData().getLotteryArea().get(1).getThumbnail(),imgLotteryTwo);
        tvLotteryTwoName.setText(bean.getData().getLotteryArea().get(1).getName());
        tvLotteryTwoFrequency.setText(bean.getData().getLotteryArea().get(1).getDescription());
        tvWorkPointsTwoAmount.setText(bean.getData().getLotteryArea().get(1).getWorkPoints()+"工分");
        imageLoading(bean.getData().getExchangeArea().get(0).getThumbnail(),imgExchange);
        tvExchangeName.setText(bean.getData().getExchangeArea().get(0).getName());
        tvExchangeFrequency.setText(bean.getData().getExchangeArea().get(0).getDescription());
        tvWorkPointsAmount.setText(bean.getData().getExchangeArea().get(0).getWorkPoints()+"工分");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view returned by the base class, so it comes after super.onCreateView;
        // binding earlier would leave the fields null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbind releases the bound fields once the view is destroyed; unbinder is set only if
        // onCreateView has run.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * bt_lottery_one maps to lotteryArea[0], bt_lottery_two to lotteryArea[1] and bt_lottery_three
     * to exchangeArea[0], matching the slots filled in setData.
     */
    @OnClick({R.id.bt_lottery_one, R.id.bt_lottery_three, R.id.bt_lottery_two})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.bt_lottery_one:
                bundle.putString("prizeId",bean.getData().getLotteryArea().get(0).getId());
                break;
            case R.id.bt_lottery_two:
                bundle.putString("prizeId",bean.getData().getLotteryArea().get(1).getId());
                break;
            case R.id.bt_lottery_three:
                bundle.putString("prizeId",bean.getData().getExchangeArea().get(0).getId());
                break;
        }
        // The bundle carries the prizeId that PrizeRuleActivity reads.
        startNewAct(PrizeRuleActivity.class, bundle);
    }

    /**
     * These fields are set by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView; they can be used only between those two calls.
     */
    @BindView(R.id.img_lottery_one)
    ImageView imgLotteryOne;
    @BindView(R.id.tv_lottery_one_name)
    TextView tvLotteryOneName;
    @BindView(R.id.tv_lottery_one_frequency)
    TextView tvLotteryOneFrequency;
    @BindView(R.id.tv_work_points_one_amount)
    TextView tvWorkPointsOneAmount;
    @BindView(R.id.bt_lottery_one)
    Button btLotteryOne;
    @BindView(R.id.img_lottery_two)
    ImageView imgLotteryTwo;
    @BindView(R.id.tv_lottery_two_name)
    TextView tvLotteryTwoName;
    @BindView(R.id.tv_lottery_two_frequency)
    TextView tvLotteryTwoFrequency;
    @BindView(R.id.tv_work_points_two_amount)
    TextView tvWorkPointsTwoAmount;
    @BindView(R.id.bt_lottery_two)
    Button btLotteryTwo;
    @BindView(R.id.img_exchange)
    ImageView imgExchange;
    @BindView(R.id.tv_exchange_name)
    TextView tvExchangeName;
    @BindView(R.id.tv_exchange_frequency)
    TextView tvExchangeFrequency;
    @BindView(R.id.tv_work_points_amount)
    TextView tvWorkPointsAmount;
    @BindView(R.id.bt_lottery_three)
    Button btLotteryThree;
    /**
     * setData makes this container visible once the data is filled in.
     */
    @BindView(R.id.linear_exchange)
    LinearLayout linearExchange;

    /**
     * Binding handle returned by ButterKnife.bind and used in onDestroyView to unbind.
     */
    Unbinder unbinder;
}
