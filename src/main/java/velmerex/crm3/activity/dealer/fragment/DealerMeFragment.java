/*
 * Shows a dealer's profile page: name, store and post, avatar, a performance panel and a sales
 * ranking panel. It reuses MePresenter and implements IMeView, so data arrives through setMine,
 * setSaleTarget and setRanking, each of which returns early once the view it checks is null after
 * unbind. initViews puts both panels into their dealer mode before any data arrives, and
 * setRanking later repeats that call with the user's own rank.
 */
package velmerex.crm3.activity.dealer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.MyRankingBean;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.mine.activity.MyInformationActivity;
import velmerex.main.mine.activity.PersonalInformationActivity;
import velmerex.main.mine.activity.PersonalSetActivity;
import velmerex.main.mine.fragment.PerformanceView;
import velmerex.main.mine.fragment.SalesRankingView;
import velmerex.main.mine.presenter.IMeView;
import velmerex.main.mine.presenter.MePresenter;

public class DealerMeFragment extends BaseFragment<MePresenter> implements IMeView {
    @BindView(R.id.img_avatar)
    RoundImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_store_post)
    TextView tv_store_post;
    @BindView(R.id.viewfPerformance)
    PerformanceView viewfPerformance;
    @BindView(R.id.viewfSalesRanking)
    SalesRankingView viewfSalesRanking;

    private Unbinder unbinder;

    /**
     * Attaches an empty argument Bundle; no keys are read.
     */
    public static DealerMeFragment newInstance() {
        DealerMeFragment fragment = new DealerMeFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound per created view and released in onDestroyView, so the fields are null between
        // view teardown and the next onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    //View Init
    @Override
    protected void initViews() {
        viewfPerformance.dealerRole();
        // An empty string stands as the rank until setRanking finds the current user's entry.
        viewfSalesRanking.dealerRole("");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_dealer_me;
    }

    //Presenter init
    @Override
    protected void initPresenter() {
        presenter = new MePresenter(this);
    }

    @OnClick({R.id.ibt_code, R.id.img_avatar, R.id.me_setting, R.id.viewfSalesRanking, R.id.linear_sales_target})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_code:
                startActivity(new Intent(getContext(), MyInformationActivity.class));
                break;
            case R.id.img_avatar:
                startActivity(new Intent(getContext(), PersonalInformationActivity.class));
                break;
            case R.id.me_setting:
                startActivity(new Intent(getContext(), PersonalSetActivity.class));
                break;
        }
    }

    //设置个人信息
    @Override
    public void setMine(MeMineBean.DataBean data) {
        // The tvName check turns a response arriving after onDestroyView into a no-op.
        if (data == null || tvName == null)
            return;
        tvName.setText(data.getName());

        String str = data.getStoreName();
        // The post is appended only when non-empty: store "East" with post "Sales" gives "East |
        // Sales", with post "" just "East".
        if(!data.getPost().equals("")){
            str = str+" | "+data.getPost();
        }
        tv_store_post.setText(str);

        imageLoading(data.getAvatar(), imgAvatar);
    }

    //set performance
    @Override
    public void setSaleTarget(SaleTargetBean bean) {
        if (viewfPerformance == null)
            return;
        viewfPerformance.initPerformanceView(getActivity(), bean);
    }

    @Override
    public void setRanking(MyRankingBean bean) {
        if (viewfSalesRanking == null)
            return;
        // Each entry whose ifCurrent is "1" passes its orderIndex to dealerRole; if several match
        // the last one wins, and if none does the value from initViews stays.
        for (MyRankingBean.DataBean.ListBean itemsBean : bean.getData().getList()) {
            if (itemsBean.getIfCurrent().equals("1"))
                viewfSalesRanking.dealerRole(String.valueOf(itemsBean.getOrderIndex()));
        }
        // The whole bean, other users' entries included, is then handed to the view.
        viewfSalesRanking.initDealerSalesRankingView(getActivity(), bean);
    }

    /**
     * The evaluation and loading-dialog callbacks of IMeView are left empty here.
     */
    @Override
    public void setEvaluateInfoToView(EvaluateViewBean bean) {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; a second call would throw IllegalStateException from the
        // binding.
        unbinder.unbind();
    }
}
