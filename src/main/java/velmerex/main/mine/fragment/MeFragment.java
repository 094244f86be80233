/*
 * Shows the user's profile page: name, store, post, point and growth figures, plus performance,
 * client-evaluation and sales-ranking panels. A MePresenter created with this fragment as its
 * IMeView delivers data through setMine, setSaleTarget, setEvaluateInfoToView and setRanking. Each
 * of these writes into views that ButterKnife binds in onCreateView. onDestroyView drops those
 * bindings, which is why most callbacks check for null views. setMine also tags the avatar so that
 * later onResume calls reload the profile from the Hawk key sp_mine_info, and onViewClicked sends
 * taps on the tiles to other screens.
 */
package velmerex.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.MyRankingBean;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.evaluate.activity.EvaluateRankingActivity;
import velmerex.crm3.evaluate.activity.Evaluate_CustomersToMeActivity;
import velmerex.crm3.evaluate.activity.Evaluate_IToCustomersActivity;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.evaluate.view.ClientEvalToMeView;
import velmerex.crm3.evaluate.view.MeEvaluateRankView;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.web.WebActivity;
import velmerex.main.mine.activity.MyInformationActivity;
import velmerex.main.mine.activity.PersonalInformationActivity;
import velmerex.main.mine.activity.PersonalSetActivity;
import velmerex.main.mine.activity.MyGrowthActivity;
import velmerex.main.mine.activity.MyPerformanceActivity;
import velmerex.main.mine.activity.SalesTargetActivity;
import velmerex.main.mine.activity.WorkPointsCenterActivity;
import velmerex.main.mine.presenter.IMeView;
import velmerex.main.mine.presenter.MePresenter;

public class MeFragment extends BaseFragment<MePresenter> implements IMeView {

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static MeFragment newInstance() {
        Bundle bundle = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.img_avatar)
    RoundImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.linear_work_points)
    LinearLayout linearWorkPoints;
    @BindView(R.id.tv_work_points)
    TextView tvWorkPoints;
    @BindView(R.id.tv_growth)
    TextView tvGrowth;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.viewfPerformance)
    PerformanceView viewfPerformance;
    @BindView(R.id.view_ClientEvalToMe)
    ClientEvalToMeView viewCETMe;
    @BindView(R.id.llfToRankView)
    LinearLayout llfToRankView;
    @BindView(R.id.viewEvaluateRankView)
    MeEvaluateRankView evaluateRankView;
    @BindView(R.id.llfToEvaluation_i_to_clients)
    LinearLayout llfEval_iticlients;
    @BindView(R.id.tvfEvalNum)
    TextView tvfEvalNum;
    @BindView(R.id.viewfSalesRanking)
    SalesRankingView viewfSalesRanking;
    @BindView(R.id.ly_me_empowerment) LinearLayout ly_me_empowerment;
    @BindView(R.id.tv_clientEvMore) TextView tv_clientEvMore;
    @BindView(R.id.linear_personal_information) LinearLayout linear_personal_information;

    /**
     * Set in onCreateView and released in onDestroyView; a second unbind throws, so the two calls
     * must stay paired one to one.
     */
    Unbinder unbinder;
    @Override
    protected void initPresenter() {
        // Passing this lets the presenter hand its results back through the IMeView methods below.
        presenter = new MePresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates attachLayoutRes; binding has to come after that, because every
        // required id must exist in the returned root or bind throws.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initViews() {

        // The worker thread only posts back to the UI thread, so every visibility change below
        // runs on the main thread once the current message finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When the API name contains SFAPI, the four points and evaluation
                            // sections are shown; otherwise they are hidden, and the five
                            // role-dependent views below keep the visibility the layout gives
                            // them.
                            if(AppCache.APINAME.contains(AppCache.SFAPI)){
                                linearWorkPoints.setVisibility(View.VISIBLE);
                                viewCETMe.setVisibility(View.VISIBLE);
                                llfToRankView.setVisibility(View.VISIBLE);
                                llfEval_iticlients.setVisibility(View.VISIBLE);

                                // The same role test drives five views. For store sales or shop
                                // manager roles, the empowerment block, both panel 'more' links,
                                // the client-evaluation 'more' text and the personal homepage
                                // entry are hidden; for every other role they are shown.
                                if (EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger()) {
                                    ly_me_empowerment.setVisibility(View.GONE);
                                } else {
                                    ly_me_empowerment.setVisibility(View.VISIBLE);
                                }

                                if (EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger()) {
                                    viewfPerformance.findViewById(R.id.tv_more).setVisibility(View.GONE);
                                } else {
                                    viewfPerformance.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                                }

                                if (EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger()) {
                                    viewfSalesRanking.findViewById(R.id.tv_lookmore).setVisibility(View.GONE);
                                } else {
                                    viewfSalesRanking.findViewById(R.id.tv_lookmore).setVisibility(View.VISIBLE);
                                }

                                if (EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger()) {
                                    tv_clientEvMore.setVisibility(View.GONE);
                                } else {
                                    tv_clientEvMore.setVisibility(View.VISIBLE);
                                }

                                if (EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger()) {
                                    linear_personal_information.setVisibility(View.GONE);
                                } else {
                                    linear_personal_information.setVisibility(View.VISIBLE);
                                }
                            }else{
                                linearWorkPoints.setVisibility(View.GONE);
                                viewCETMe.setVisibility(View.GONE);
                                llfToRankView.setVisibility(View.GONE);
                                llfEval_iticlients.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                });

            }
        }).start();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Each id listed here gets a debouncing listener in the binding class that calls this method
     * with the clicked view.
     */
    @OnClick({R.id.linear_work_points, R.id.linear_growth, R.id.linear_my_performance,
            R.id.linear_personal_information, R.id.img_avatar, R.id.ibt_code,
            R.id.me_setting, R.id.linear_sales_target, R.id.flfToRepository,
            R.id.llfEvaluateToMe, R.id.llfToRankView, R.id.llfToEvaluation_i_to_clients})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_avatar:
                startActivity(new Intent(getContext(), PersonalInformationActivity.class));
                break;
            case R.id.linear_personal_information:
                WebActivity.start(getActivity(), CommonUtils.getPersonalHomepage(),
                        "个人主页");
                break;
            case R.id.me_setting: //设置
                startActivity(new Intent(getContext(), PersonalSetActivity.class));
                break;
            case R.id.ibt_code: //二维码
                startActivity(new Intent(getContext(), MyInformationActivity.class));
                break;
            case R.id.flfToRepository://跳转云仓
                // An extra double-click check beyond the binding's debounce; when it reports a
                // repeat, the tap is dropped and the presenter is not called.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    presenter.autoToRepositoryModuel(getActivity());
                }
                break;
            case R.id.llfEvaluateToMe://我的客户评价
                startNewAct(Evaluate_CustomersToMeActivity.class);
                break;
            case R.id.llfToEvaluation_i_to_clients://我的客户评价
                startNewAct(Evaluate_IToCustomersActivity.class);
                break;
            case R.id.llfToRankView://评价排名
                startNewAct(EvaluateRankingActivity.class);
                break;
            case R.id.viewfSalesRanking:
            case R.id.linear_sales_target:
                startNewAct(SalesTargetActivity.class);
                break;
            case R.id.linear_my_performance:
                startNewAct(MyPerformanceActivity.class);
                break;
            case R.id.linear_growth:
                startNewAct(MyGrowthActivity.class);
                break;
            case R.id.linear_work_points: // the points shown go on, as AchievementActivity hands them
                Bundle bundle = new Bundle();
                // Passes the tile's current text, not a fresh bean value: after updateInfo runs
                // with 120 points, the extra is "120".
                bundle.putString("points", tvWorkPoints.getText().toString());
                startNewAct(WorkPointsCenterActivity.class, bundle);
                break;
        }
    }




    @Override
    public void setMine(MeMineBean.DataBean bean) {
        updateInfo(bean);
        // Tag value 1 marks that profile data has arrived; onResume reads it to decide whether to
        // refresh from the cache.
        if (imgAvatar!=null) {
            imgAvatar.setTag(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int code = 0;
        // Before setMine has run, the tag is null, so the unboxing cast throws and code stays 0;
        // the same happens when imgAvatar has already been unbound.
        try {
            code = (int) imgAvatar.getTag();
        } catch (Exception e) {

        }
        if (code == 1) {// 刷新个人信息
            // Re-reads the cached bean stored under sp_mine_info; a missing entry gives null,
            // which updateInfo ignores.
            updateInfo((MeMineBean.DataBean) Hawk.get("sp_mine_info"));
        }
    }


    private void updateInfo(MeMineBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        // One try wraps every assignment, so a single failure, such as an unbound view, leaves all
        // later fields, including the avatar, unchanged.
        try {
            if (tvName != null) {
                tvName.setText(bean.getName());
            }
            tvStoreName.setText(bean.getStoreName());
            tvPost.setText(bean.getPost());
            // the tiles' figures, as AchievementActivity / ComMineView show them
            tvWorkPoints.setText(bean.getPoints() + "");
            tvGrowth.setText(bean.getGrowthValue() + "");
            // Performance always shows the currency string followed by 0, whatever the bean holds.
            tvPerformance.setText(getString(R.string.yuan) + "0");

            avatarLoading(bean.getAvatar(), imgAvatar);
        } catch (Exception e) {

        }
    }




    @Override
    public void closeLoadingDialog() {
        // Dismisses the dialog held by BaseFragment; showLoadingDialog below is empty, so this
        // fragment never opens that dialog itself.
        mLoadingDialog.dismiss();
    }


    @Override
    public void setSaleTarget(SaleTargetBean bean) {
        // The view is null after onDestroyView, so a late presenter callback is dropped instead of
        // crashing.
        if (viewfPerformance == null) {
            return;
        }
        viewfPerformance.initPerformanceView(getActivity(), bean);
    }

    @Override
    public void setEvaluateInfoToView(EvaluateViewBean bean) {
        if (bean == null) return;
        if (viewCETMe!=null)
        viewCETMe.initEvalToMeView(getActivity(), bean);

        // For example, an eval count of 3 is shown as 待评价数：3.
        tvfEvalNum.setText("待评价数：" + bean.getEval());
        if (evaluateRankView!=null)
        evaluateRankView.initEvaluateRankingView(getActivity(), bean.getRankingDtos(), null);
    }


    @Override
    public void setRanking(MyRankingBean bean) {
        if (viewfSalesRanking == null) {
            return;
        }
        viewfSalesRanking.initSalesRankingView(getActivity(), bean);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and sets every bound field to null, which the null checks
        // in the callbacks above depend on.
        unbinder.unbind();
    }
}
