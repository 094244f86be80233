/*
 * Shows the details of one task of type "mark": status, dispatch and finish times, customer and
 * staff contact, description and a progress step bar. onCreateView binds the views, reads the
 * arguments, sets the person-type label and starts the request. success or fail then dismisses the
 * loading dialog of the host. The host activity must be a FangyangTaskDetailActivity, because
 * starting the request and both callbacks cast to it to reach mLoadingDialog.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import velmerex.crm3.activity.customer.FangyangTaskDetailActivity;
import velmerex.crm3.bean.CommonTaskInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class FangyangTaskInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {

    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_assign_time)
    TextView tvAssignTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_measurer)
    TextView tvMeasurer;
    @BindView(R.id.tv_phone_number_measurer)
    TextView tvPhoneNumberMeasurer;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_person_type)
    TextView tvPersonType;
    @BindView(R.id.tv_book_profile)
    TextView tvBookProfile;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields. success checks
     * tvTaskStatus for null to tell whether that has already happened.
     */
    Unbinder unbinder;
    private String taskNo;
    private String name;
    private String location;
    private String phone;
    private String orderNo;

    /**
     * Stores all five values in the arguments, and onCreateView reads them back. Only taskNo and
     * orderNo go into the request.
     */
    public static FangyangTaskInfoFragment newInstance(String taskNo, String name, String location, String phone, String orderNo) {
        Bundle args = new Bundle();
        args.putString("taskNo", taskNo);
        args.putString("name", name);
        args.putString("location", location);
        args.putString("phone", phone);
        args.putString("orderNo", orderNo);
        FangyangTaskInfoFragment fragment = new FangyangTaskInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_line_task_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        taskNo=getArguments().getString("taskNo");
        name=getArguments().getString("name");
        location=getArguments().getString("location");
        phone=getArguments().getString("phone");
        orderNo=getArguments().getString("orderNo");

        tvPersonType.setText("放样人员");

        initView();
        return view;
    }

    private void initView() {
        ((FangyangTaskDetailActivity)getActivity()).mLoadingDialog.show();
        Request.getTaskDetail(getContext(),this,orderNo, taskNo, "mark");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void success(int statusCode, JSONObject response) {
        // A reply can arrive after the fragment is detached. getActivity() is then null and the
        // reply is dropped.
        if (getActivity() == null) {
            return;
        }
        ((FangyangTaskDetailActivity)getActivity()).mLoadingDialog.dismiss();
        // After onDestroyView has unbound the views, tvTaskStatus is null, so the reply is dropped
        // once the dialog is dismissed.
        if (tvTaskStatus == null) {
            return;
        }
        Gson gson = new Gson();
        // The whole response, msgcode included, is parsed into the bean. Any msgcode other than 0
        // leaves the views unchanged.
        CommonTaskInfoBean result = gson.fromJson(response.toString(), CommonTaskInfoBean.class);
        if (result != null && result.getMsgcode() == 0) {
            //Success
            tvTaskStatus.setText(result.getData().getTaskStatus());
            try {
                // Times arrive as numeric timestamp strings. A missing or non-numeric value makes
                // parseLong throw, and the field is left empty. The visit time below is formatted
                // from the same dispatch time.
                tvAssignTime.setText(DateTool.getTimeTimestamp(Long.parseLong(result.getData().getDispatchTime()), "yyyy-MM-dd HH:mm"));
            }catch (Exception e){
                tvAssignTime.setText("");
            }

            try {
                tvCompleteTime.setText(DateTool.getTimeTimestamp(Long.parseLong(result.getData().getFinishTime()), "yyyy-MM-dd HH:mm"));
            }catch (Exception e){
                tvCompleteTime.setText("");
            }

            tvName.setText(result.getData().getCustomerInfo().getName());
            tvLocation.setText(result.getData().getCustomerInfo().getAddress());
            tvPhoneNumber.setText(result.getData().getCustomerInfo().getPhone());
            tvMeasurer.setText(result.getData().getStaffInfo().getName());
            tvPhoneNumberMeasurer.setText(result.getData().getStaffInfo().getPhone());
            try {
                tvVisitTime.setText(DateTool.getTimeTimestamp(Long.parseLong(result.getData().getDispatchTime()), "yyyy-MM-dd HH:mm"));
            }catch (Exception e){
                tvVisitTime.setText("");
            }
            tvBookProfile.setText(result.getData().getDescription());

            initStepView(result);

        }
    }

    /**
     * Every step starts in state 1. The step matching the current sub-process name takes the task
     * status, or -1 when that status is 2, and later steps take state 2. For names A, B, C with
     * current C and status 1 the states are 1, 1, 1. The bar is hidden when the progress, main
     * process or sub-process is null, or when there are no line names.
     */
    private void initStepView(CommonTaskInfoBean result){
        if(result.getData().getTaskProgress()!=null && result.getData().getTaskProgress().getMainProcess()!=null
                && result.getData().getTaskProgress().getSubProcess()!=null) {
            List<String> lineNames = AppCache.getProcessLineNames(result.getData().getTaskProgress().getSubProcess());
            if (lineNames != null && lineNames.size() > 0) {
                List<StepBean> stepBeanList = new ArrayList<>();
                int index = -1;
                for (int i = 0; i < lineNames.size(); i++) {
                    StepBean stepBean = new StepBean();
                    stepBean.setName(lineNames.get(i));
                    stepBean.setState(1);
                    if (AppCache.getSubProcessName(result.getData().getTaskProgress().getSubProcess()).equals(lineNames.get(i))) {
                        stepBean.setState(result.getData().getTaskProgress().getStatus() != 2 ? result.getData().getTaskProgress().getStatus() : -1);
                        index = i;
                    }
                    if (index != -1 && i > index) {
                        stepBean.setState(2);
                    }
                    stepBeanList.add(stepBean);
                }
                StepViewUtils.initCommonStep(stepView, stepBeanList, getContext());
            }else {
                stepView.setVisibility(View.GONE);
            }
        }else{
            stepView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail(int statusCode, int errorCode, Header[] headers, Throwable error, JSONObject response) {
        if (getActivity() == null) {
            return;
        }
        ((FangyangTaskDetailActivity)getActivity()).mLoadingDialog.dismiss();
    }
}
