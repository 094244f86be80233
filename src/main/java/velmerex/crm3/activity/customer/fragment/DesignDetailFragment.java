/*
 * Shows one design task's details. The factory packs the task and order identifiers and the
 * customer's name, address and phone into arguments. onCreateView fills the header from those
 * arguments and requests the full details from the server. success replaces the header with the
 * server's values and builds the step bar. The host must be a DesignTaskDetailActivity, because
 * the fragment shows and dismisses that activity's loading dialog around the request. The parsed
 * response is kept so the two phone views can dial the customer or the staff member, and taps
 * before a response arrives are ignored.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.DesignTaskDetailActivity;
import velmerex.crm3.bean.DesignTaskInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class DesignDetailFragment extends Fragment implements AsyncUtils.AsyncCallback {
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_assign_time)
    TextView tvAssignTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_measurer)
    TextView tvMeasurer;
    @BindView(R.id.tv_phone_number_designer)
    TextView tvPhoneNumberDesigner;
    @BindView(R.id.tv_communication_time)
    TextView tvCommunicationTime;
    @BindView(R.id.tv_complete_time)
    TextView tvfCompleteTome;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.tv_mark)
    TextView tvMark;

    @BindView(R.id.tv_work_points)
    TextView tvWorkPoints;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound view
     * fields are null.
     */
    Unbinder unbinder;


    private String taskNo;

    private String location;
    private String phone;
    private String name;
    private String orderNo;
    /**
     * Stays null until a response is parsed in success; onViewClicked uses that to ignore early
     * taps.
     */
    private  DesignTaskInfoBean taskInfoBean;

    public DesignDetailFragment() {

    }

    /**
     * Parameter order is taskNo, orderNo, name, location, phone, which differs from
     * DesignPlanFragment.newInstance, so callers must match each factory separately.
     */
    public static DesignDetailFragment newInstance(String taskNo,String orderNo, String name, String location, String phone) {
        Bundle arguments = new Bundle();
        arguments.putString("taskNo",taskNo);
        arguments.putString("name",name);
        arguments.putString("location",location);
        arguments.putString("phone",phone);
        arguments.putString("orderNo",orderNo);
        DesignDetailFragment fragment = new DesignDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_design_task_info, container, false);

        // Read from the arguments Bundle on every view creation, so the values are available again
        // when the fragment is recreated.
        taskNo = getArguments().getString("taskNo");
        name = getArguments().getString("name");
        location = getArguments().getString("location");
        phone = getArguments().getString("phone");
        orderNo = getArguments().getString("orderNo");
        unbinder = ButterKnife.bind(this, view);

        // The header is filled from the arguments first so it shows something while the request is
        // in flight.
        tvName.setText(name);
        tvLocation.setText(location);
        tvPhoneNumber.setText(phone);

        ((DesignTaskDetailActivity)getActivity()).mLoadingDialog.show();
        // orderNo comes before taskNo in this call; the reply arrives through success or fail on
        // this fragment.
        Request.getTaskDetail(getContext(),this,orderNo, taskNo,"design");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void success(int i, JSONObject jsonObject) {
        // A detached fragment has no activity whose dialog could be dismissed, so a late reply is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        ((DesignTaskDetailActivity)getActivity()).mLoadingDialog.dismiss();
        // The dialog is dismissed before this check so it closes even when the view is already
        // destroyed and the fields are unbound.
        if (getView() == null) {
            return;
        }
        Gson mGson = new Gson();
        taskInfoBean = mGson.fromJson(jsonObject.toString(), DesignTaskInfoBean.class);
        // A msgcode of 0 marks success; any other code leaves the header showing the argument
        // values and the step bar untouched.
        if (taskInfoBean != null && taskInfoBean.getMsgcode() == 0) {
            if(!TextUtils.isEmpty(taskInfoBean.getData().getTaskStatus())) {
                tvTaskStatus.setText(taskInfoBean.getData().getTaskStatus());
            }

            // Times arrive as strings of epoch milliseconds and are turned into a Date before
            // formatting.
            if(taskInfoBean.getData().getDispatchTime()!=null)
            tvAssignTime.setText(DateFormat.format("yyyy-MM-dd", new Date(Long.parseLong(taskInfoBean.getData().getDispatchTime()))));
            // Appending an empty string makes the argument a String, so the CharSequence overload
            // of setText is used instead of the one that takes a resource id.
            tvWorkPoints.setText(taskInfoBean.getData().getWorkPoints()+"");

            // Server values override the argument values; a null or empty field shows as blank
            // rather than keeping the earlier text.
            tvName.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerInfo().getName())?"":taskInfoBean.getData().getCustomerInfo().getName());
            tvPhoneNumber.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerInfo().getPhone())?"":taskInfoBean.getData().getCustomerInfo().getPhone());
            tvLocation.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerInfo().getAddress())?"":taskInfoBean.getData().getCustomerInfo().getAddress());

            tvMeasurer.setText(TextUtils.isEmpty(taskInfoBean.getData().getStaffInfo().getName())?"":taskInfoBean.getData().getStaffInfo().getName());
            tvPhoneNumberDesigner.setText(TextUtils.isEmpty(taskInfoBean.getData().getStaffInfo().getPhone())?"":taskInfoBean.getData().getStaffInfo().getPhone());

            // The isEmpty test keeps null and empty strings away from Long.parseLong, which throws
            // on them.
            tvCommunicationTime.setText(TextUtils.isEmpty(taskInfoBean.getData().getExecutionTime())?"":
                    DateFormat.format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(taskInfoBean.getData().getExecutionTime()))));
            tvfCompleteTome.setText(TextUtils.isEmpty(taskInfoBean.getData().getFinishTime())?"":
                                    DateFormat.format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(taskInfoBean.getData().getFinishTime()))));
            tvRequire.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerNeeds())?"":taskInfoBean.getData().getCustomerNeeds());
            tvMark.setText(TextUtils.isEmpty(taskInfoBean.getData().getDescription())?"":taskInfoBean.getData().getDescription());

            //初始化步骤条
            initStepView(taskInfoBean);

        }

    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // getActivity returns null once the fragment is detached; the exception this causes is
        // caught and dropped.
        try {
            ((DesignTaskDetailActivity) getActivity()).mLoadingDialog.dismiss();
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    private void initStepView(DesignTaskInfoBean taskInfoBean) {
        // If the progress, its main process or its sub-process is missing, the whole bar is
        // hidden.
        if(taskInfoBean.getData().getTaskProgress()==null || taskInfoBean.getData().getTaskProgress().getMainProcess()==null || taskInfoBean.getData().getTaskProgress().getSubProcess()==null) {
            stepView.setVisibility(View.GONE);
        }else {
            List<String> subProcesses = AppCache.getProcessLineNames(taskInfoBean.getData().getTaskProgress().getSubProcess());
            List<StepBean> data = new ArrayList<>();

            // index stays -1 until the current sub-process is found, then marks every later step.
            // Example: names A, B, C with current B and status 0 give states 1, 0, 2; with status
            // 2 they give 1, -1, 2. If no name matches, every step keeps state 1.
            int index = -1;
            for (int i = 0 ;i < subProcesses.size();i++){
                StepBean stepBean = new StepBean();
                stepBean.setName(subProcesses.get(i));
                stepBean.setState(1);

                // Evaluated on every pass. Each step whose name matches gets the task status, and
                // each non-matching step after the first match gets 2.
                if(AppCache.getSubProcessName(taskInfoBean.getData().getTaskProgress().getSubProcess()).equals(subProcesses.get(i))){
                    stepBean.setState(taskInfoBean.getData().getTaskProgress().getStatus()!=2 ? taskInfoBean.getData().getTaskProgress().getStatus() :-1);
                    index = i;
                }

                // steps after the current one
                if(index!=-1 && i > index){
                    stepBean.setState(2);
                }
                data.add(stepBean);
            }

            StepViewUtils.initCommonStep(stepView,data,getContext());
        }
    }

    /**
     * Both phone views share this handler and are told apart by their id.
     */
    @OnClick({R.id.tv_phone_number, R.id.tv_phone_number_designer})
    public void onViewClicked(View view) {
        // Taps are ignored until a response has been parsed, because the numbers come from the
        // response rather than from the arguments.
        if (taskInfoBean == null || taskInfoBean.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_phone_number:
                CommonUtils.callPhone(taskInfoBean.getData().getCustomerInfo().getPhone(), getContext());
                break;
            case R.id.tv_phone_number_designer:
                CommonUtils.callPhone(taskInfoBean.getData().getStaffInfo().getPhone(), getContext());
                break;
        }
    }
}
