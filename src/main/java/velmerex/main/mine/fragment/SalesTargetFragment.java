/*
 * Shows a user's personal and store sales targets. newInstance stores a role type in the
 * arguments, initPresenter hands it to a SalesTargetPresenter, and onCreateView binds the text
 * views to the root view that the base class builds. setData fills the eight text views: a
 * completion amount and three goal lines each for personal and store. Each goal line combines
 * target, rate and an achieved-or-not note as coloured HTML.
 */
package velmerex.main.mine.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.main.mine.presenter.salestarget.ISalesTargetView;
import velmerex.main.mine.presenter.salestarget.SalesTargetPresenter;

public class SalesTargetFragment extends BaseFragment<SalesTargetPresenter> implements ISalesTargetView {

    @BindView(R.id.tvPersonalCompletion)
    TextView tvPersonalCompletion;

    @BindView(R.id.tvIndividualBasicGoals)
    TextView tvIndividualBasicGoals;

    @BindView(R.id.tvPersonalExcellence)
    TextView tvPersonalExcellence;

    @BindView(R.id.tvStoreCompletion)
    TextView tvStoreCompletion;

    @BindView(R.id.tvBasicGoalStore)
    TextView tvBasicGoalStore;

    @BindView(R.id.tvTargetsExcellenceStores)
    TextView tvTargetsExcellenceStores;

    @BindView(R.id.tvPersonalGoal)
    TextView tvPersonalGoal;

    @BindView(R.id.tvExcellentGoalstore)
    TextView tvExcellentGoalstore;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the view
     * fields. It is null until onCreateView has run.
     */
    Unbinder unbinder;

    public static SalesTargetFragment newInstance(int roleType) {
        Bundle args = new Bundle();
        args.putInt("index", roleType);
        SalesTargetFragment fragment = new SalesTargetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_sales_target;
    }

    @Override
    protected void initPresenter() {
        // Reads the role type that newInstance stored under "index". A fragment created without
        // those arguments gets null from getArguments() here.
        presenter = new SalesTargetPresenter(this, getArguments().getInt("index"));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has built the root. The TextView fields are
        // therefore set only between this call and onDestroyView, and setData needs them set.
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls all bound TextViews once the view is gone.
        unbinder.unbind();
    }

    /**
     * Amounts are shown in units of ten thousand yuan (万元). Each goal line is the target plus
     * "万元/" in red, then the rate from UserInfo.decimalFormatTwo plus % in orange. It ends with a
     * grey "(已达成)" (achieved) when the rate is above 100, or "(未达成)" (not achieved) otherwise. The
     * test is strict, so a rate of exactly 100 shows not achieved; a base rate of 120 shows
     * achieved.
     */
    @Override
    public void setData(SaleTargetBean info) {

        //personal
        SaleTargetBean.DataBean.PersonalTargetBean ptb = info.getData().getPersonalTarget();
        tvPersonalCompletion.setText(ptb.getActualValue() +"万元");

        // The rate is compared with 100 and printed with %, so it is a percentage, not a fraction.
        String msg0 = "<font color='#e1e1e1'>"+ (ptb.getBaseRate() > 100 ? "(已达成)" : "(未达成)") +"</font>";
        String s0 = ptb.getBaseTarget()+"万元/";
        String s1 = "<font color='#FF6600'>"+UserInfo.decimalFormatTwo(ptb.getBaseRate())+"%</font>";
        tvIndividualBasicGoals.setText(
                Html.fromHtml("<font color='#ff0000'>" + s0 + "</font>" + s1 + msg0));

        String msg1 = "<font color='#e1e1e1'>"+ (ptb.getExcellentRate() > 100 ? "(已达成)" : "(未达成)")+"</font>";
        String s2 = ptb.getExcellentTarget()+"万元/";
        String s3 = "<font color='#FF6600'>"+UserInfo.decimalFormatTwo(ptb.getExcellentRate())+"%</font>";
        tvPersonalExcellence.setText(
                Html.fromHtml("<font color='#ff0000'>" + s2 + "</font>" + s3 + msg1));

        // The personal "good" target and rate go into tvPersonalGoal.
        String msg2 = "<font color='#e1e1e1'>"+ (ptb.getGoodRate() > 100 ? "(已达成)" : "(未达成)")+"</font>";
        String s4 = ptb.getGoodTarget()+"万元/";
        String s5 = "<font color='#FF6600'>"+UserInfo.decimalFormatTwo(ptb.getGoodRate())+"%</font>";
        tvPersonalGoal.setText(
                Html.fromHtml("<font color='#ff0000'>" + s4 + "</font>" + s5 + msg2));

        //store
        SaleTargetBean.DataBean.StoreTargetBean stb = info.getData().getStoreTarget();
        // Store lines follow the same pattern. The store excellent target goes into
        // tvTargetsExcellenceStores and the store good target into tvExcellentGoalstore.
        tvStoreCompletion.setText(stb.getActualValue() +"万元");

        String msg3 = "<font color='#e1e1e1'>"+ (stb.getBaseRate() > 100 ? "(已达成)" : "(未达成)") +"</font>";
        String s6 = stb.getBaseTarget()+"万元/";
        String s7 = "<font color='#FF6600'>"+UserInfo.decimalFormatTwo(stb.getBaseRate())+"%</font>";
        tvBasicGoalStore.setText(
                Html.fromHtml("<font color='#ff0000'>" + s6 + "</font>" + s7 + msg3));

        String msg4 = "<font color='#e1e1e1'>"+ (stb.getExcellentRate() > 100 ? "(已达成)" : "(未达成)") +"</font>";
        String s8 = stb.getExcellentTarget()+"万元/";
        String s9 = "<font color='#FF6600'>"+UserInfo.decimalFormatTwo(stb.getExcellentRate())+"%</font>";
        tvTargetsExcellenceStores.setText(
                Html.fromHtml("<font color='#ff0000'>" + s8 + "</font>" + s9 + msg4));

        String msg5 = "<font color='#e1e1e1'>"+ (stb.getGoodRate() > 100 ? "(已达成)" : "(未达成)") +"</font>";
        String s10 = stb.getGoodTarget()+"万元/";
        String s11 = "<font color='#FF6600'>"+UserInfo.decimalFormatTwo(stb.getGoodRate())+"%</font>";
        tvExcellentGoalstore.setText(
                Html.fromHtml("<font color='#ff0000'>" + s10 + "</font>" + s11 + msg5));
    }
}
