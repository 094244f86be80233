/*
 * Shows the completion record of one design task. onCreateView reads the task and order
 * identifiers from the arguments and asks the server for completion info. success turns the
 * response into a one-item list for the recycler and a step bar of sub-processes. When the
 * response has no design info, a placeholder container is shown instead of the list. Responses
 * that arrive after the view is destroyed are dropped because the bound fields are then null, and
 * failures are only logged.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.DesignPlanAdapter;
import velmerex.crm3.bean.DesignTaskCompleteInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class DesignPlanFragment extends Fragment implements AsyncUtils.AsyncCallback{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_assign_time)
    TextView tvAssignTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Set by ButterKnife.bind and released in onDestroyView, which nulls the bound views that
     * success checks.
     */
    Unbinder unbinder;

    /**
     * A new adapter replaces this one on each successful response.
     */
    private DesignPlanAdapter adapter;
    private String taskNo;

    private String location;
    private String phone;
    private String name;
    private String orderNo;

    public DesignPlanFragment() {

    }

    /**
     * Parameter order is taskNo, name, location, phone, orderNo; unlike
     * DesignDetailFragment.newInstance, orderNo comes last.
     */
    public static DesignPlanFragment newInstance(String taskNo, String name, String location, String phone,String orderNo) {
        Bundle arguments = new Bundle();
        arguments.putString("taskNo",taskNo);
        arguments.putString("name",name);
        arguments.putString("location",location);
        arguments.putString("phone",phone);
        arguments.putString("orderNo",orderNo);
        DesignPlanFragment fragment = new DesignPlanFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_design_plan, container, false);

        taskNo = getArguments().getString("taskNo");
        name = getArguments().getString("name");
        location = getArguments().getString("location");
        phone = getArguments().getString("phone");
        orderNo = getArguments().getString("orderNo");
        unbinder = ButterKnife.bind(this, view);
        // Unlike getTaskDetail, taskNo comes before orderNo in this call; the reply arrives
        // through success or fail.
        Request.getTaskCompleteInfo(getContext(),this,taskNo,orderNo,"design");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Only logs the status code and the throwable; the screen stays as the layout left it and
        // no retry is made.
        Log.e("DesignPlanFragment", "getTaskCompleteInfo failed, status " + i1, throwable);
    }

    @Override
    public void success(int i, JSONObject jsonObject) {
        // After onDestroyView these fields are null, so a late reply returns before it touches any
        // view.
        if (recyclerView == null || stepView == null || llContainer == null) {
            return;
        }
        Gson gson = new Gson();
        DesignTaskCompleteInfoBean mDesignTaskBean = gson.fromJson(jsonObject.toString(),DesignTaskCompleteInfoBean.class);

        if(mDesignTaskBean!=null && mDesignTaskBean.getMsgcode()==0) {

            // stepView is only ever hidden here, never made visible again, so once hidden the bar
            // stays hidden for the life of this view.
            if (mDesignTaskBean.getData().getTaskProgress() == null || mDesignTaskBean.getData().getTaskProgress().getMainProcess() == null || mDesignTaskBean.getData().getTaskProgress().getSubProcess() == null) {
                stepView.setVisibility(View.GONE);
            }

            // Missing design info shows the placeholder container and hides the list; present
            // design info does the reverse.
            if(mDesignTaskBean.getData().getDesignInfo()==null){
                llContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else{
                llContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // The adapter takes a list, so the single data object is wrapped as its only item.
            List<DesignTaskCompleteInfoBean.DataBean> mDesignTaskBeanDatas = new ArrayList<>();
            mDesignTaskBeanDatas.add(mDesignTaskBean.getData());

            adapter = new DesignPlanAdapter(getActivity(), mDesignTaskBeanDatas);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            initStepView(mDesignTaskBean);
        }
    }

    private void initStepView(DesignTaskCompleteInfoBean mDesignTaskBean) {
        // Same null checks as in success; when any piece is missing nothing is built, because
        // success has already hidden the bar.
        if (!(mDesignTaskBean.getData().getTaskProgress() == null || mDesignTaskBean.getData().getTaskProgress().getMainProcess() == null || mDesignTaskBean.getData().getTaskProgress().getSubProcess() == null)){

            List<String> subProcesses = AppCache.getProcessLineNames(mDesignTaskBean.getData().getTaskProgress().getSubProcess());
            List<StepBean> data = new ArrayList<>();
            // Steps before the current sub-process keep state 1. The current step gets the task
            // status, or -1 when that status is 2, and steps after it get 2. Example: four names
            // with the second one current and status 1 give 1, 1, 2, 2.
            int index = -1;
            for (int i = 0 ;i < subProcesses.size();i++){
                StepBean stepBean = new StepBean();
                stepBean.setName(subProcesses.get(i));
                stepBean.setState(1);

                if(AppCache.getSubProcessName(mDesignTaskBean.getData().getTaskProgress().getSubProcess()).equals(subProcesses.get(i))){
                    stepBean.setState(mDesignTaskBean.getData().getTaskProgress().getStatus()!=2 ? mDesignTaskBean.getData().getTaskProgress().getStatus() :-1);
                    index = i;
                }

                // steps after the current one
                if(index!=-1 && i > index){
                    stepBean.setState(2);
                }
                data.add(stepBean);
            }

            // Passes the finished list and this fragment's context to StepViewUtils to draw the
            // bar.
            StepViewUtils.initCommonStep(stepView,data,getContext());

        }
    }
}
