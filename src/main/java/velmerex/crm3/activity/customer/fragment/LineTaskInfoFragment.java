/*
 * Shows the details of one measure or remeasure task. newInstance stores the order number, task
 * number, type and other strings as arguments, and onCreateView binds the views, reads those
 * arguments back and calls initView. initView shows the host LineTaskDetailActivity's loading
 * dialog and requests the task detail, with this fragment as the callback. success hides the
 * dialog, parses the JSON reply, fills the text views and builds the step view. fail only hides
 * the dialog. The parsed reply stays in taskInfoBean, where the phone-number click handler reads
 * it.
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
import velmerex.crm3.activity.customer.LineTaskDetailActivity;
import velmerex.crm3.bean.CommonTaskInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class LineTaskInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {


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
    @BindView(R.id.tv_measurer)
    TextView tvMeasurer;
    @BindView(R.id.tv_phone_number_measurer)
    TextView tvPhoneNumberMeasurer;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_book_profile)
    TextView tvBookProfile;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_work_points)
    TextView tvWorkPoints;
    @BindView(R.id.tv_complete_time)
    TextView tvfComoleteTime;
    private String taskNo;
    private String orderNo;
    private String name;
    private String location;
    private String phone;
    private int type;
    private CommonTaskInfoBean taskInfoBean;
    Unbinder unbinder;

    /**
     * The argument keys written here must match the keys onCreateView reads; type chooses between
     * the measure and remeasure requests.
     */
    public static LineTaskInfoFragment newInstance(String orderNo, String taskNo, String name, String location, String phone, int type) {
        Bundle args = new Bundle();
        args.putString("taskNo", taskNo);
        args.putString("orderNo", orderNo);
        args.putString("name", name);
        args.putString("location", location);
        args.putString("phone", phone);
        args.putInt("type", type);
        LineTaskInfoFragment fragment = new LineTaskInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_line_task_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // getArguments is null unless the fragment was built through newInstance, so these reads
        // depend on that factory.
        taskNo = getArguments().getString("taskNo");
        name = getArguments().getString("name");
        location = getArguments().getString("location");
        phone = getArguments().getString("phone");
        type = getArguments().getInt("type");
        orderNo = getArguments().getString("orderNo");
        initView();
        return rootView;
    }

    /**
     * Casts the host to LineTaskDetailActivity to reach its loading dialog, so any other host
     * activity fails here with a ClassCastException.
     */
    private void initView() {
        ((LineTaskDetailActivity) getActivity()).mLoadingDialog.show();
        // Type 0 asks for "measure"; any other value, including unexpected ones, asks for
        // "remeasure".
        if (type == 0)
            Request.getTaskDetail(getContext(), this, orderNo, taskNo, "measure");
        else {
            Request.getTaskDetail(getContext(), this, orderNo, taskNo, "remeasure");
        }

    }

    /**
     * Each name from AppCache.getProcessLineNames becomes one step with state 1. The step whose
     * name equals the current sub-process name takes the progress status, except that status 2 is
     * shown as -1. Every later step gets state 2. For names [A, B, C] with B current and status 0,
     * the states are [1, 0, 2]; with status 2 they are [1, -1, 2]. If no name matches, every step
     * stays 1.
     */
    private void initStepView(CommonTaskInfoBean taskInfoBean) {
        int currentPosition = -1;//当前活动步骤在list中的位置
        // When the progress, its main process or its sub-process is missing, the step bar is
        // hidden rather than drawn empty.
        if (taskInfoBean.getData().getTaskProgress() == null || taskInfoBean.getData().getTaskProgress().getMainProcess() == null || taskInfoBean.getData().getTaskProgress().getSubProcess() == null) {
            stepView.setVisibility(View.GONE);
        } else {
            List<String> linelists = AppCache.getProcessLineNames(taskInfoBean.getData().getTaskProgress().getSubProcess());
            List<StepBean> list = new ArrayList<>();//stepBean
            for (int i = 0; i < linelists.size(); i++) {
                StepBean stepBean = new StepBean();
                stepBean.setName(linelists.get(i));
                stepBean.setState(1);

                if (AppCache.getSubProcessName(taskInfoBean.getData().getTaskProgress().getSubProcess()).equals(linelists.get(i))) {
                    stepBean.setState(taskInfoBean.getData().getTaskProgress().getStatus() != 2 ? taskInfoBean.getData().getTaskProgress().getStatus() : -1);
                    currentPosition = i;
                }

                // This check runs after the match test, so the matched step keeps its own status
                // and only the steps after it become 2.
                if (currentPosition != -1 && i > currentPosition) {
                    stepBean.setState(2);
                }
                list.add(stepBean);
            }
            StepViewUtils.initCommonStep(stepView, list, getContext());
        }


    }


    /**
     * Unbinding sets the bound view fields to null, and success relies on that to skip a reply
     * that arrives late.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clicks are ignored until a reply has been parsed. The customer's number or the staff
     * member's number is then dialled, depending on which view was tapped.
     */
    @OnClick({R.id.tv_phone_number, R.id.tv_phone_number_measurer})
    public void onViewClicked(View view) {
        if (taskInfoBean == null)
            return;
        switch (view.getId()) {
            case R.id.tv_phone_number:
                CommonUtils.callPhone(taskInfoBean.getData().getCustomerInfo().getPhone(), getContext());
                break;
            case R.id.tv_phone_number_measurer:
                CommonUtils.callPhone(taskInfoBean.getData().getStaffInfo().getPhone(), getContext());
                break;
        }
    }

    /**
     * The dialog is dismissed before parsing, so it closes even when the reply is rejected below.
     */
    @Override
    public void success(int i, JSONObject jsonObject) {
        if (getActivity() != null)
            ((LineTaskDetailActivity) getActivity()).mLoadingDialog.dismiss();
        LogUtils.e(jsonObject.toString());
        // taskInfoBean is replaced before the message-code check, so a rejected reply still
        // becomes the bean that the click handler uses.
        taskInfoBean = new Gson().fromJson(jsonObject.toString(), CommonTaskInfoBean.class);
        if (taskInfoBean == null || taskInfoBean.getMsgcode() != 0)
            return;
        // The bound views are cleared once the view is destroyed.
        if (getActivity() == null || tvTaskStatus == null)
            return;

        tvTaskStatus.setText(taskInfoBean.getData().getTaskStatus());
        // A time is text holding epoch milliseconds, and it is shown as "yyyy-MM-dd HH:mm" in the
        // device's time zone. An empty string leaves the layout's default text, and non-numeric
        // text makes Long.parseLong throw.
        if (!taskInfoBean.getData().getDispatchTime().equals("")) {
            tvAssignTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(taskInfoBean.getData().getDispatchTime()))));
        }
        if (!taskInfoBean.getData().getFinishTime().equals("")) {
            tvfComoleteTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(taskInfoBean.getData().getFinishTime()))));
        }
        // Appending "" turns the work-points value into its decimal text.
        tvWorkPoints.setText(taskInfoBean.getData().getWorkPoints() + "");
        // TextUtils.isEmpty covers both null and "", so a missing field shows as blank instead of
        // the text "null".
        tvName.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerInfo().getName()) ? "" : taskInfoBean.getData().getCustomerInfo().getName());
        tvPhoneNumber.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerInfo().getPhone()) ? "" : taskInfoBean.getData().getCustomerInfo().getPhone());
        tvLocation.setText(TextUtils.isEmpty(taskInfoBean.getData().getCustomerInfo().getAddress()) ? "" : taskInfoBean.getData().getCustomerInfo().getAddress());
        tvMeasurer.setText(TextUtils.isEmpty(taskInfoBean.getData().getStaffInfo().getName()) ? "" : taskInfoBean.getData().getStaffInfo().getName());
        tvPhoneNumberMeasurer.setText(TextUtils.isEmpty(taskInfoBean.getData().getStaffInfo().getPhone()) ? "" : taskInfoBean.getData().getStaffInfo().getPhone());

        if (!taskInfoBean.getData().getExecutionTime().equals("")) {
            tvVisitTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(taskInfoBean.getData().getExecutionTime()))));
        }
        tvBookProfile.setText(TextUtils.isEmpty(taskInfoBean.getData().getDescription()) ? "" : taskInfoBean.getData().getDescription());
        // The step bar is built last, from the same bean, once every text field is filled.
        initStepView(taskInfoBean);

    }

    /**
     * A failed request only closes the dialog. If no earlier reply arrived, taskInfoBean stays
     * null and the phone clicks do nothing.
     */
    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        if (getActivity() != null)
            ((LineTaskDetailActivity) getActivity()).mLoadingDialog.dismiss();
    }
}
