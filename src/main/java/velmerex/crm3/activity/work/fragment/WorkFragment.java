/*
 * Shows the work tab: a set of tiles whose visibility depends on the API name and the store-sales
 * role, plus three task-count badges filled from a network overview request. initViews schedules
 * the visibility pass on the UI thread and starts GetEvaTaskOverView with this fragment as its
 * callback. The reply arrives in success, which parses the payload through JsonUtils and updates
 * the badges, or in fail, which only logs. Tile clicks reach onViewClicked through the ButterKnife
 * binding created in onCreateView and released in onDestroyView, so the bound fields hold views
 * only between those two calls.
 */
package velmerex.crm3.activity.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.task.activity.UserMyTaskActivity;
import velmerex.crm3.activity.work.SnatchPoolActivity;
import velmerex.crm3.activity.work.WorkApprovalActivity;
import velmerex.crm3.activity.work.WorkLogActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.work.IWorkVeiw;
import velmerex.crm3.presenter.work.WorkPresenter;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.JsonUtils;

public class WorkFragment extends BaseFragment<WorkPresenter> implements IWorkVeiw, AsyncUtils.AsyncCallback {

    @BindView(R.id.relativePromotions)
    RelativeLayout relativePromotions;//促销活动
    @BindView(R.id.relativeAgentMission)
    RelativeLayout relativeAgentMission;//代理任务
    @BindView(R.id.relativeWorkApproval)
    RelativeLayout relativeWorkApproval;//工作审批
    @BindView(R.id.relativeAttendance)
    RelativeLayout relativeAttendance;//我的考勤
    @BindView(R.id.relativeStatisticalReport)
    RelativeLayout relativeStatisticalReport;//统计报表
    @BindView(R.id.relativeWorkLog)
    RelativeLayout relativeWorkLog;//工作日志
    @BindView(R.id.relativeComment)
    RelativeLayout relativeComment;//我的点评
    @BindView(R.id.relativeAnnouncement)
    RelativeLayout relativeAnnouncement;//通知公告
    @BindView(R.id.relativeSalesCheats)
    RelativeLayout relativeSalesCheats;//销售秘籍
    @BindView(R.id.relativeDesigner)
    RelativeLayout relativeDesigner;//设计师
    @BindView(R.id.relativeDesignersFollowUp)
    RelativeLayout relativeDesignersFollowUp;//设计师跟单
    @BindView(R.id.relativeRealEstate)
    RelativeLayout relativeRealEstate;//楼盘/渠道
    @BindView(R.id.relativeRealEstateFollowUp)
    RelativeLayout relativeRealEstateFollowUp;//楼盘/渠道跟单
    @BindView(R.id.relativeSampleRoom)
    RelativeLayout relativeSampleRoom;//样板房
    @BindView(R.id.relativeOtherPartners)
    RelativeLayout relativeOtherPartners;//其它合作商
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind
     * on it, which nulls the bound fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.txtPreDualTask)
    TextView txtPreDualTask;//分派的待审核数量
    @BindView(R.id.txtAssignTask)
    TextView txtAssignTask;//分派的数量
    @BindView(R.id.txtDualTask)
    TextView txtDualTask;//我的待办数量
    @BindView(R.id.ly_promotionModule)
    LinearLayout ly_promotionModule;// 终端（营鸽）的话 将 全部促销活动(包含)及以下 模块隐藏
    @BindView(R.id.ly_abnormalmodule)
    LinearLayout ly_abnormalmodule;// 终端（营鸽）的话 将 异常模块隐藏
    /**
     * The field name differs from its id; onViewClicked matches the id R.id.qiangdanchi, not the
     * field.
     */
    @BindView(R.id.qiangdanchi)
    RelativeLayout rlfQdc;//抢单池
    /**
     * Creates the fragment with an empty arguments Bundle; this class reads nothing from it.
     */
    public static WorkFragment newInstance() {
        Bundle args = new Bundle();
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The thread's only action is to post the visibility pass to the UI thread, where view
        // changes have to happen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // rlfQdc is shown only when AppCache.APINAME contains AppCache.SFAPI;
                            // otherwise it is INVISIBLE, which, unlike GONE, keeps its space in
                            // the layout.
                            if (AppCache.APINAME.contains(AppCache.SFAPI)){
                                rlfQdc.setVisibility(View.VISIBLE);
                            }else {
                                rlfQdc.setVisibility(View.INVISIBLE);
                            }
                            // Each line below follows one rule: when EnumeUtils.IsYiGeStoreSales()
                            // is true the view is GONE, otherwise it is VISIBLE; the check is
                            // evaluated again for every view.
                            ly_promotionModule.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            relativeWorkApproval.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            relativeAttendance.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            relativeStatisticalReport.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            relativeComment.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            relativeAnnouncement.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            relativeSalesCheats.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);
                            ly_abnormalmodule.setVisibility(EnumeUtils.IsYiGeStoreSales() ? View.GONE : View.VISIBLE);

                            // With those tiles gone, the work-log tile gets an explicit width of a
                            // quarter of the screen width less two 12dp gaps; for example, a 1080
                            // px screen with dp2px(12) = 36 gives (1080 - 72) * 0.25 = 252 px,
                            // truncated by the int cast.
                            if(EnumeUtils.IsYiGeStoreSales()){
                                LinearLayout.LayoutParams layoutParms=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParms.width=(int)(((DensityUtils.screenWigth(getContext())-(2*DensityUtils.dp2px(getContext(),12)))*0.25));
                                relativeWorkLog.setLayoutParams(layoutParms);
                            }
                        }catch (Exception e){
                            // Any exception, such as a bound field that is still null, ends the
                            // pass at that point, so the later visibility changes are skipped.
                            e.getStackTrace();
                        }
                    }
                });
            }
        }).start();
        // Runs on the calling thread right after the thread starts, so the request does not wait
        // for the visibility pass; the reply comes back through success or fail with the code
        // Request.GETEVATASKOVERVIEW.
        Request.GetEvaTaskOverView(getContext(), this);
    }

    @Override
    protected void initPresenter() {
        presenter = new WorkPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_work;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView because it needs the returned root view to find
        // the @BindView ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null, so a late network reply that touches a badge
        // throws inside the try in success and is caught there.
        unbinder.unbind();
    }

    /**
     * The annotation lists more ids than the switch handles; clicks on ids without a case fall
     * through and open nothing. R.id.myfenpaide has no field but still gets a listener.
     */
    @OnClick({R.id.relativePromotions, R.id.relativeWorkApproval, R.id.relativeAgentMission, R.id.relativeStatisticalReport, R.id.relativeAttendance, R.id.relativeWorkLog, R.id.relativeSalesCheats, R.id.relativeComment, R.id.relativeDesigner, R.id.relativeDesignersFollowUp, R.id.relativeRealEstate,R.id.myfenpaide,
            R.id.relativeRealEstateFollowUp, R.id.relativeOtherPartners, R.id.relativeSampleRoom, R.id.relativeAnnouncement,R.id.qiangdanchi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeAgentMission:
                // Both task entries open UserMyTaskActivity; the agent-mission tile passes 0 and
                // myfenpaide passes 1.
                UserMyTaskActivity.start(getContext(), 0);
                break;
            case R.id.qiangdanchi:
                startNewAct(SnatchPoolActivity.class);
                break;
            case R.id.relativeWorkApproval:
                startNewAct(WorkApprovalActivity.class);
                break;
            case R.id.relativeWorkLog:
                startNewAct(WorkLogActivity.class);
                break;
            case R.id.myfenpaide:
                UserMyTaskActivity.start(getContext(),1);
                break;
        }
    }

    @Override
    public void success(int code, JSONObject jo) {
        Gson gson  = new Gson();
        // Only replies tagged with the overview request code are handled; any other code is
        // ignored.
        if (code == Request.GETEVATASKOVERVIEW) {
            // JsonUtils.analysisJsonHead chooses between doingInSuccess and backInFailure; the
            // string handed to doingInSuccess is parsed as the overview object.
            JsonUtils.analysisJsonHead(jo.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // All four getInt calls run before any badge is touched, so a missing or
                        // non-integer key throws into the catch and leaves every badge unchanged.
                        int preAssignTask = jsonObject.getInt("preDualTask");
                        //我指派的数量
                        int assignTask_data = jsonObject.getInt("assignTask");
                        //我的待办的数量
                        int dualTask_data = jsonObject.getInt("dualTask");
                        //我指派的未审核的数量
                        int preAssignTask_data = jsonObject.getInt("preAssignTask");

                        // Each badge follows one rule: a count above zero is shown as text, while
                        // zero or a negative count hides the badge with GONE. For example,
                        // assignTask 3 shows "3" and assignTask 0 hides txtAssignTask.
                        // txtPreDualTask displays the "preAssignTask" value.
                        if (preAssignTask_data > 0) {
                            txtPreDualTask.setVisibility(View.VISIBLE);
                            txtPreDualTask.setText(preAssignTask_data + "");
                        } else {
                            txtPreDualTask.setVisibility(View.GONE);
                        }

                        //我指派的数量
                        if (assignTask_data > 0) {
                            txtAssignTask.setVisibility(View.VISIBLE);
                            txtAssignTask.setText(assignTask_data + "");
                        } else {
                            txtAssignTask.setVisibility(View.GONE);
                        }


                        //我的待办数量
                        if (dualTask_data > 0) {
                            txtDualTask.setVisibility(View.VISIBLE);
                            txtDualTask.setText(dualTask_data + "");
                        } else {
                            txtDualTask.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void backInFailure(String s) {

                }
            });
        }
    }
    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable error, JSONObject errRes) {
        // Failures are only logged, and the badges keep their previous state.
        NLogger.w(error.getMessage());
    }
}
