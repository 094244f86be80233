/*
 * Shows the delivery and installation record of one task. The fragment is created with an order
 * number and a task number, requests the task's completion info when its view is built, and fills
 * the views when the response arrives. success parses the JSON into InstallCompleteInfoBean and
 * writes the staff name, phone and completion time. It then builds the step bar through
 * initStepView, sets up four photo grids, and hides each photo section, and the recordings
 * section, whose list is null or empty. Views are bound in onCreateView and released in
 * onDestroyView, and success touches them only while they are still bound.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import repository.tools.DateTools;
import repository.widget.image.ShowPicActivity;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.PhotoAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.InstallCompleteInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

/**
 * 交付相关
 */
public class InstallProcessDeliverInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {

    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls every
     * bound view field below.
     */
    Unbinder unbinder;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.tv_deliver_person)
    TextView tvDeliverPerson;
    @BindView(R.id.tv_deliver_phone)
    TextView tvDeliverPhone;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_share_install_pre)
    TextView tvShareInstallPre;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_share_installing)
    TextView tvShareInstalling;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_share_install_post)
    TextView tvShareInstallPost;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_share_customer)
    TextView tvShareCustomer;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice_length)
    TextView tvVoiceLength;
    @BindView(R.id.voice)
    LinearLayout voice;
    @BindView(R.id.ll_uninstallPhotos)
    LinearLayout llUninstallPhotos;
    @BindView(R.id.ll_installingPhotos)
    LinearLayout llInstallingPhotos;
    @BindView(R.id.ll_installedPhotos)
    LinearLayout llInstalledPhotos;
    @BindView(R.id.ll_customerConfirmPhotos)
    LinearLayout llCustomerConfirmPhotos;
    @BindView(R.id.ll_customerRecordings)
    LinearLayout llCustomerRecordings;

    /**
     * Both numbers are read from the arguments set by newInstance and are sent with the
     * completion-info request.
     */
    private String orderNo;
    private String taskNo;
    /**
     * Assigned only in success and rebuilt on every successful response; one adapter and one
     * four-column manager per photo grid.
     */
    private PhotoAdapter adapter1, adapter2, adapter3, adapter4;
    private FullyGridLayoutManager manager1, manager2, manager3, manager4;

    public InstallProcessDeliverInfoFragment() {

    }

    /**
     * Use this factory instead of the empty constructor: onCreateView reads both strings from the
     * arguments Bundle, and getArguments() would be null for a fragment built without one.
     */
    public static InstallProcessDeliverInfoFragment newInstance(String orderNo, String taskNo) {
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putString("taskNo", taskNo);

        InstallProcessDeliverInfoFragment fragment = new InstallProcessDeliverInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_info, container, false);
        // Binding happens before the request is sent, so the views are in place by the time any
        // response can reach success.
        unbinder = ButterKnife.bind(this, view);

        taskNo = getArguments().getString("taskNo");
        orderNo = getArguments().getString("orderNo");

        // Sent on every view creation, so recreating the view fetches the data again; the result
        // comes back through success or fail, with this fragment as the callback.
        Request.getTaskCompleteInfo(getContext(), this, taskNo, orderNo, "install");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so a response arriving after this point skips the view
        // updates in success.
        unbinder.unbind();
    }

    @Override
    public void success(int requestCode, JSONObject json) {
        // Gson maps the whole response, and a msgcode of 0 is the only case treated as success.
        final InstallCompleteInfoBean bean = new Gson().fromJson(json.toString(), InstallCompleteInfoBean.class);
        // A null tvDeliverPerson means the views have been unbound, so a late response is dropped
        // instead of writing into released views.
        if (bean != null && bean.getMsgcode() == 0 && tvDeliverPerson != null) {
            // The isEmpty checks turn a null value into an empty string before it reaches setText.
            tvDeliverPerson.setText(TextUtils.isEmpty(bean.getData().getInstallInfo().getStaffName()) ? "" : bean.getData().getInstallInfo().getStaffName());
            tvDeliverPhone.setText(TextUtils.isEmpty(bean.getData().getInstallInfo().getStaffPhone()) ? "" : bean.getData().getInstallInfo().getStaffPhone());
            // completeTime is passed to DateTools only when it is non-empty, and it is shown in
            // yyyy-MM-dd HH:mm form.
            tvReceiveTime.setText(TextUtils.isEmpty(bean.getData().getInstallInfo().getCompleteTime()) ? "" : DateTools.getTimeTimestamp(bean.getData().getInstallInfo().getCompleteTime(), "yyyy-MM-dd HH:mm"));


            initStepView(bean);

            //4列网格
            manager1 = new FullyGridLayoutManager(getContext(), 4);
            manager2 = new FullyGridLayoutManager(getContext(), 4);
            manager3 = new FullyGridLayoutManager(getContext(), 4);
            manager4 = new FullyGridLayoutManager(getContext(), 4);
            recyclerView1.setLayoutManager(manager1);
            recyclerView2.setLayoutManager(manager2);
            recyclerView3.setLayoutManager(manager3);
            recyclerView4.setLayoutManager(manager4);

            // Each grid gets its own adapter over one photo list of installInfo, and a tap opens
            // ShowPicActivity at the tapped index.
            adapter1 = new PhotoAdapter(getContext(), bean.getData().getInstallInfo().getUninstallPhotos(), 2);
            adapter1.setListener(new PhotoAdapter.onItemClick() {
                @Override
                public void itemClick(View view, ArrayList<String> tempData, int position) {
                    ShowPicActivity.open(getActivity(),tempData,position);
                }

                @Override
                public void deleteClick(View view, ArrayList<String> tempData, int position) {

                }
            });
            adapter2 = new PhotoAdapter(getContext(), bean.getData().getInstallInfo().getInstallingPhotos(), 2);
            adapter2.setListener(new PhotoAdapter.onItemClick() {
                @Override
                public void itemClick(View view, ArrayList<String> tempData, int position) {
                    ShowPicActivity.open(getActivity(),bean.getData().getInstallInfo().getInstallingPhotos(),position);
                }

                @Override
                public void deleteClick(View view, ArrayList<String> tempData, int position) {

                }
            });
            adapter3 = new PhotoAdapter(getContext(), bean.getData().getInstallInfo().getInstalledPhotos(), 2);
            adapter3.setListener(new PhotoAdapter.onItemClick() {
                @Override
                public void itemClick(View view, ArrayList<String> tempData, int position) {
                    ShowPicActivity.open(getActivity(),bean.getData().getInstallInfo().getInstalledPhotos(),position);
                }

                @Override
                public void deleteClick(View view, ArrayList<String> tempData, int position) {

                }
            });
            adapter4 = new PhotoAdapter(getContext(), bean.getData().getInstallInfo().getCustomerConfirmPhotos(), 2);
            adapter4.setListener(new PhotoAdapter.onItemClick() {
                @Override
                public void itemClick(View view, ArrayList<String> tempData, int position) {
                    ShowPicActivity.open(getActivity(),bean.getData().getInstallInfo().getCustomerConfirmPhotos(),position);
                }

                @Override
                public void deleteClick(View view, ArrayList<String> tempData, int position) {

                }
            });
            recyclerView1.setAdapter(adapter1);
            recyclerView2.setAdapter(adapter2);
            recyclerView3.setAdapter(adapter3);
            recyclerView4.setAdapter(adapter4);

            // Sections are only ever hidden here and never shown again; that works because each
            // onCreateView inflates a fresh layout.
            if (bean.getData().getInstallInfo().getUninstallPhotos() == null || bean.getData().getInstallInfo().getUninstallPhotos().size() == 0)
                llUninstallPhotos.setVisibility(View.GONE);
            if (bean.getData().getInstallInfo().getInstallingPhotos() == null || bean.getData().getInstallInfo().getInstallingPhotos().size() == 0)
                llInstallingPhotos.setVisibility(View.GONE);
            if (bean.getData().getInstallInfo().getInstalledPhotos() == null || bean.getData().getInstallInfo().getInstalledPhotos().size() == 0)
                llInstalledPhotos.setVisibility(View.GONE);
            if (bean.getData().getInstallInfo().getCustomerConfirmPhotos() == null || bean.getData().getInstallInfo().getCustomerConfirmPhotos().size() == 0)
                llCustomerConfirmPhotos.setVisibility(View.GONE);
            // Recordings get no adapter; their list only decides whether the recordings section is
            // hidden.
            if (bean.getData().getInstallInfo().getCustomerRecordings()==null||bean.getData().getInstallInfo().getCustomerRecordings().size()==0)
                llCustomerRecordings.setVisibility(View.GONE);
        }

    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject json) {

    }

    /**
     * Builds one StepBean per name on the sub-process line from AppCache and hands the list to
     * StepViewUtils. Every step starts in state 1. The step whose name equals the current
     * sub-process name takes the task status, except that a status of 2 is stored as -1, and every
     * later step becomes 2. Example: names A, B, C, D with current B and status 0 give states 1,
     * 0, 2, 2; with status 2 they give 1, -1, 2, 2. If no name matches, every step stays 1.
     */
    private void initStepView(InstallCompleteInfoBean bean) {
        List<String> stringList = AppCache.getProcessLineNames(bean.getData().getTaskProgress().getSubProcess());
        List<StepBean> stepBeanList = new ArrayList<>();
        // Stays -1 until the current step is found, so the later-step rule below has no effect
        // before the match.
        int objectPosition = -1;
        for (int i = 0; i < stringList.size(); i++) {
            StepBean stepBean = new StepBean();
            stepBean.setName(stringList.get(i));
            stepBean.setState(1);
            // If the same name appears twice, both entries match and take the status, and
            // objectPosition moves to the later one, so only the steps after the last match become
            // 2.
            if (AppCache.getSubProcessName(bean.getData().getTaskProgress().getSubProcess()).equals(stringList.get(i))) {
                stepBean.setState(bean.getData().getTaskProgress().getStatus() != 2 ? bean.getData().getTaskProgress().getStatus() : -1);
                objectPosition = i;
            }
            // steps after the current sub-process get state 2
            if (objectPosition != -1 && i > objectPosition) {
                stepBean.setState(2);
            }
            stepBeanList.add(stepBean);
        }

        StepViewUtils.initCommonStep(stepView, stepBeanList, getContext());
    }
}
