/*
 * Shows an install task's details. When the view is created it reads the task number from its
 * arguments, shows the host activity's loading dialog and requests the task detail. The success
 * callback parses the JSON into InstallTaskInfoBean and fills the bound text views, the photo
 * grid, the package list and the step bar. Both success and fail dismiss the dialog. The parsed
 * bean is kept so that taps on the two phone fields can start a call, and the ButterKnife binding
 * made in onCreateView is released in onDestroyView.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import velmerex.crm3.activity.customer.InstallProceeActivity;
import velmerex.crm3.adapter.PhotoAdapter;
import velmerex.crm3.adapter.delivery.DeliverInfoAdapter2;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.adapter.layoutmanager.FullyLinearLayoutManager;
import velmerex.crm3.bean.InstallTaskInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class InstallProcessTaskInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView. onDestroyView unbinds it,
     * which nulls every bound view field, so those fields are null from onDestroyView until the
     * next onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_scroe)
    TextView tvScroe;
    @BindView(R.id.tv_deliver_person)
    TextView tvDeliverPerson;
    @BindView(R.id.tv_deliver_phone)
    TextView tvDeliverPhone;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.tv_bag_number)
    TextView tvBagNumber;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    private String name;
    private String location;
    private String phone;
    private String taskNo;
    /**
     * Set from every GET_TASK_DETAIL response that parses, so it can hold a bean whose msgcode is
     * not 0. onViewClicked reads the phone numbers from it.
     */
    private InstallTaskInfoBean taskInfoBean;


    /**
     * Puts the four values in the argument Bundle so the framework can recreate the fragment with
     * them. onCreateView reads them back by the same keys.
     */
    public static InstallProcessTaskInfoFragment newInstance(String name, String location, String phone, String taskNo) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("location", location);
        args.putString("phone", phone);
        args.putString("taskNo", taskNo);
        InstallProcessTaskInfoFragment fragment = new InstallProcessTaskInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_process_task_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reading the arguments here needs getArguments to be non-null, which holds when the
        // fragment is built through newInstance.
        name = getArguments().getString("name");
        location = getArguments().getString("location");
        phone = getArguments().getString("phone");
        taskNo = getArguments().getString("taskNo");

        ((InstallProceeActivity) getActivity()).mLoadingDialog.show();
        // The request is asynchronous, and its result comes back through success or fail because
        // this fragment is passed as the callback.
        Request.getInstallTaskDetail(getContext(), this, taskNo);

        return view;
    }


    /**
     * 请求成功
     */
    @Override
    public void success(int method, JSONObject o) {
        // The dialog is dismissed before the view check, so it also closes when the reply arrives
        // after the view was destroyed.
        if (getActivity() != null) {
            ((InstallProceeActivity) getActivity()).mLoadingDialog.dismiss();
        }
        // After onDestroyView the bound views are null and filling them would throw, so late
        // replies are dropped here.
        if (getView() == null) {
            return;
        }
        LogUtils.e(o.toString());
        switch (method) {
            case Request.GET_TASK_DETAIL:
                Gson gson = new Gson();
                taskInfoBean = gson.fromJson(o.toString(), InstallTaskInfoBean.class);
                // Only msgcode 0 fills the views. Any other code leaves them with their layout
                // defaults.
                if (taskInfoBean != null && taskInfoBean.getMsgcode() == 0) {
                    tvStatus.setText(taskInfoBean.getData().getTaskStatus());

                    // An execution time of 0 shows an empty date. Other values are taken as
                    // milliseconds since the epoch and formatted in the default time zone, e.g.
                    // 86400000 becomes 1970-01-02 when that zone is UTC.
                    if (taskInfoBean.getData().getExecutionTime() == 0) {
                        tvDeliverTime.setText("");
                    } else {
                        Date date = new Date(taskInfoBean.getData().getExecutionTime());
                        CharSequence time = DateFormat.format("yyyy-MM-dd", date);
                        tvDeliverTime.setText(time);
                    }
                    tvName.setText(taskInfoBean.getData().getCustomerInfo().getName());
                    tvLocation.setText(taskInfoBean.getData().getCustomerInfo().getAddress());
                    tvPhoneNumber.setText(taskInfoBean.getData().getCustomerInfo().getPhone());
                    // Concatenating with an empty string makes setText receive text whatever
                    // numeric type getWorkPoints returns; for an int it would otherwise be read as
                    // a resource id.
                    tvScroe.setText("" + taskInfoBean.getData().getWorkPoints());
                    // A null or empty staff name or phone shows as an empty string.
                    tvDeliverPerson.setText(TextUtils.isEmpty(taskInfoBean.getData().getStaffInfo().getName()) ? "" : taskInfoBean.getData().getStaffInfo().getName());
                    tvDeliverPhone.setText(TextUtils.isEmpty(taskInfoBean.getData().getStaffInfo().getPhone()) ? "" : taskInfoBean.getData().getStaffInfo().getPhone());
                    tvBeizhu.setText(taskInfoBean.getData().getDescription());
                    // The four-column photo grid is only set up when drawings exist. The cast
                    // relies on Gson building List fields as ArrayList.
                    if (taskInfoBean.getData().getDrawings() != null) {
                        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));
                        PhotoAdapter adapter = new PhotoAdapter(getContext(), (ArrayList<String>) taskInfoBean.getData().getDrawings(), 2);
                        recyclerView.setAdapter(adapter);
                    }

                    tvPackageNo.setText(taskInfoBean.getData().getDeliveryInfo().getDeliveryNo());
                    tvBagNumber.setText(taskInfoBean.getData().getDeliveryInfo().getDeliveryPackages() + "");
                    tvSpace.setText(taskInfoBean.getData().getDeliveryInfo().getDeliveryVolume());
                    // The second list shows one row per delivered package.
                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
                    recyclerView2.setLayoutManager(manager);
                    DeliverInfoAdapter2 adapter = new DeliverInfoAdapter2(getContext(), taskInfoBean.getData().getDeliveryInfo().getPackageInfoList());
                    recyclerView2.setAdapter(adapter);

                    initStepView(taskInfoBean);
                }
                break;
        }

    }

    /**
     * Builds the step bar from the names of the sub-process's line. Steps before the current one
     * get state 1, the current one gets the task status (with 2 turned into -1), and steps after
     * it get 2. For example, with names [A, B, C, D], current B and status 1, the states are 1, 1,
     * 2, 2. If no name matches, every step keeps 1. Without progress data the bar is hidden.
     */
    private void initStepView(InstallTaskInfoBean taskInfo) {
        if (taskInfo.getData().getTaskProgress() == null || taskInfo.getData().getTaskProgress().getMainProcess() == null || taskInfo.getData().getTaskProgress().getSubProcess() == null) {
            stepView.setVisibility(View.GONE);
        } else {
            List<String> stepsBeanList = AppCache.getProcessLineNames(taskInfo.getData().getTaskProgress().getSubProcess());
            List<StepBean> stepBeanList = new ArrayList<>();
            // A value of -1 means the loop has not yet reached the current step, so the following
            // check leaves earlier steps at 1.
            int currentPosition = -1;
            for (int i = 0; i < stepsBeanList.size(); i++) {
                StepBean stepBean = new StepBean();
                stepBean.setName(stepsBeanList.get(i));
                stepBean.setState(1);
                if (AppCache.getSubProcessName(taskInfo.getData().getTaskProgress().getSubProcess()).equals(stepsBeanList.get(i))) {
                    stepBean.setState(taskInfo.getData().getTaskProgress().getStatus() != 2 ? taskInfo.getData().getTaskProgress().getStatus() : -1);
                    currentPosition = i;
                }
                // steps after the current one
                if (currentPosition != -1 && i > currentPosition) {
                    stepBean.setState(2);
                }

                stepBeanList.add(stepBean);
            }
            StepViewUtils.initCommonStep(stepView, stepBeanList, getContext());
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void fail(int method, int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // String.valueOf prints "null" instead of throwing when the error body is missing.
        LogUtils.e(String.valueOf(errorResponse));
        if (getActivity() != null) {
            ((InstallProceeActivity) getActivity()).mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run once per bind. A second unbind throws IllegalStateException from the binding
        // class.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_phone_number, R.id.tv_deliver_phone})
    public void onViewClicked(View view) {
        // Clicks that come before a detail has been parsed are ignored.
        if (taskInfoBean == null || taskInfoBean.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_phone_number:
                CommonUtils.callPhone(taskInfoBean.getData().getCustomerInfo().getPhone(), getContext());
                break;
            case R.id.tv_deliver_phone:
                CommonUtils.callPhone(taskInfoBean.getData().getStaffInfo().getPhone(), getContext());
                break;
        }
    }
}
