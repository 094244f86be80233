/*
 * Shows a delivery task's full details. onCreateView reads the arguments, shows the host
 * activity's loading dialog and requests the task detail. success() and fail() both dismiss that
 * dialog. On a successful reply, success() parses it into taskInfoBean and fills the customer,
 * staff, delivery and package fields, the step bar and the package list. The parsed bean is kept
 * so that taps on either phone number can dial it. The host activity has to be
 * DeliverProceeActivity, because the dialog is reached through that cast.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import velmerex.crm3.activity.customer.DeliverProceeActivity;
import velmerex.crm3.adapter.delivery.DeliverInfoAdapter;
import velmerex.crm3.adapter.delivery.DeliverInfoAdapter3;
import velmerex.crm3.adapter.layoutmanager.FullyLinearLayoutManager;
import velmerex.crm3.bean.DeliveryTaskInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

/**
 * 任务单信息
 */
public class DeliverProcessTaskInfoFragment extends Fragment implements AsyncUtils.AsyncCallback{

    Unbinder unbinder;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_scroe)
    TextView tvScroe;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_deliver_no)
    TextView tvDeliverNo;
    @BindView(R.id.tv_deliver_person)
    TextView tvDeliverPerson;
    @BindView(R.id.tv_deliver_phone)
    TextView tvDeliverPhone;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.tv_bag_number)
    TextView tvBagNumber;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String name;
    private String location;
    private String phone;
    private String taskNo;
    /**
     * Holds the last parsed reply; it stays null until a response succeeds, and onViewClicked
     * checks for that.
     */
    private DeliveryTaskInfoBean taskInfoBean;
    private DeliverInfoAdapter adapter;

    /**
     * All four values are stored in the arguments bundle, so they are restored when the fragment
     * is recreated.
     */
    public static DeliverProcessTaskInfoFragment newInstance(String name,String location,String phone,String taskNo) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("location", location);
        args.putString("phone", phone);
        args.putString("taskNo", taskNo);
        DeliverProcessTaskInfoFragment fragment = new DeliverProcessTaskInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver_process_task_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        name = getArguments().getString("name");
        location = getArguments().getString("location");
        phone = getArguments().getString("phone");
        taskNo = getArguments().getString("taskNo");
        ((DeliverProceeActivity)getActivity()).mLoadingDialog.show();
        // The loading dialog is shown just before this call; both callbacks dismiss it, and any
        // host other than DeliverProceeActivity throws ClassCastException at the cast.
        Request.getDeliveryTaskDetail(getContext(),this, taskNo);
        return view;
    }

    @Override
    public void success(int requestCode, JSONObject object) {
        // With no activity the fragment is detached, so the dialog cannot be reached and the reply
        // is dropped.
        if(getActivity()==null){
            return;
        }
        ((DeliverProceeActivity)getActivity()).mLoadingDialog.dismiss();
        // The dialog is dismissed first so it never stays up; a null tvStatus means the views were
        // unbound, so no field is written.
        if(tvStatus==null){
            return;
        }
        // Only the task-detail request is handled, and any other request code is ignored after the
        // dialog closes.
        if(requestCode==Request.GET_TASK_DETAIL) {
            Gson gson = new Gson();
            taskInfoBean = gson.fromJson(object.toString(), DeliveryTaskInfoBean.class);
            // A msgcode of 0 is the only case that fills the fields; otherwise the layout keeps
            // its inflated values.
            if(taskInfoBean!=null&&taskInfoBean.getMsgcode()==0){
                tvStatus.setText(taskInfoBean.getData().getTaskStatus());
                // An execution time of 0 is taken as not set; any other value is epoch
                // milliseconds shown as date and minute, such as 2023-11-14 22:13.
                if(taskInfoBean.getData().getExecutionTime()!=0) {
                    tvDeliverTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", new Date(taskInfoBean.getData().getExecutionTime())));
                }
                tvName.setText(taskInfoBean.getData().getCustomerInfo().getName());
                tvLocation.setText(taskInfoBean.getData().getCustomerInfo().getAddress());
                tvPhoneNumber.setText(taskInfoBean.getData().getCustomerInfo().getPhone());
                // Concatenating with "" turns the number into text; passing an int to setText
                // would be read as a string resource ID.
                tvScroe.setText(""+taskInfoBean.getData().getWorkPoints());
                tvDeliverNo.setText(taskInfoBean.getData().getDeliveryInfo().getDeliveryNo());
                tvDeliverPerson.setText(taskInfoBean.getData().getDeliveryInfo().getDeliveryMan());
                tvDeliverPhone.setText(taskInfoBean.getData().getStaffInfo().getPhone());
                tvBeizhu.setText(taskInfoBean.getData().getDescription());
                tvPackageNo.setText(taskInfoBean.getData().getDeliveryInfo().getDeliveryNo());
                tvBagNumber.setText(""+taskInfoBean.getData().getDeliveryInfo().getDeliveryPackages());
                tvSpace.setText(""+taskInfoBean.getData().getDeliveryInfo().getDeliveryVolume());
                initStepView(taskInfoBean);
                // The package list is attached only when it is non-null; otherwise the recycler
                // view stays empty.
                if(taskInfoBean.getData().getDeliveryInfo().getPackageInfoList()!=null){
                    FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(getContext());

                    recyclerView.setLayoutManager(manager1);
                    DeliverInfoAdapter3 itemAdapter= new DeliverInfoAdapter3(getContext(),taskInfoBean.getData().getDeliveryInfo().getPackageInfoList());
                    recyclerView.setAdapter(itemAdapter);
                }

            }

        }
    }

    /**
     * Same step rules as in the delivery info screen: earlier steps are 1, the matched current
     * step takes the status (with 2 mapped to -1), and later steps are 2. Example: [A, B, C] with
     * current C and status 1 gives 1, 1, 1. Here the whole bar is hidden when any progress part is
     * null.
     */
    private void initStepView(DeliveryTaskInfoBean bean) {
        // 初始化步骤条
        if(bean.getData().getTaskProgress()==null||bean.getData().getTaskProgress().getMainProcess()==null||bean.getData().getTaskProgress().getSubProcess()==null){
            stepView.setVisibility(View.GONE);
            return;
        }
        List<String> stepViewName=AppCache.getProcessLineNames(bean.getData().getTaskProgress().getSubProcess());
        List<StepBean> stepList = new ArrayList<>();
        int position=-1;
        for(int i=0;i<stepViewName.size();i++){
            StepBean stepBean = new StepBean();
            stepBean.setName(stepViewName.get(i));
            stepBean.setState(1);//每个阶段的状态先设置为1
            if(AppCache.getSubProcessName(bean.getData().getTaskProgress().getSubProcess()).equals(stepViewName.get(i))){
                stepBean.setState(bean.getData().getTaskProgress().getStatus()!=2?bean.getData().getTaskProgress().getStatus():-1);
                position=i;
            }
            if(position!=-1&&i>position){
                stepBean.setState(2);
            }
            stepList.add(stepBean);
        }
        StepViewUtils.initCommonStep(stepView,stepList,getContext());
    }

    /**
     * A failed request only closes the loading dialog, so the fields keep their layout defaults.
     */
    @Override
    public void fail(int requestCode, int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        if(getActivity()==null){
            return;
        }
        ((DeliverProceeActivity)getActivity()).mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dials the staff or the customer phone taken from the last reply; taps are ignored until a
     * reply has been parsed.
     */
    @OnClick({R.id.tv_deliver_phone, R.id.tv_phone_number})
    public void onViewClicked(View view) {
        if(taskInfoBean==null||taskInfoBean.getData()==null){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_deliver_phone:
                CommonUtils.callPhone(taskInfoBean.getData().getStaffInfo().getPhone(),getContext());
                break;
            case R.id.tv_phone_number:
                CommonUtils.callPhone(taskInfoBean.getData().getCustomerInfo().getPhone(),getContext());
                break;
        }
    }
}
