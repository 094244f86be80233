/*
 * Shows one customer's task list inside the customer detail screen, and lets the user open a task,
 * follow it, send it an @-message or add a new one. onCreateView reads the arguments set by
 * newInstance, binds the views, builds the adapter and makes the first list request. Later, the
 * list is requested again when the page becomes visible, when onResume runs after its first call,
 * or when the add-task screen returns OK. Every request reports back through success or fail,
 * keyed by request code. Follow and message results show toasts, and any other successful code is
 * parsed as the task list.
 */
package velmerex.crm3.activity.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CustomerAllTaskActivity;
import velmerex.crm3.activity.customer.CustomerDetailActivity;
import velmerex.crm3.activity.task.activity.AddTask2Activity;
import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.adapter.MyTaskAdapter;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomerTaskBean;
import velmerex.crm3.bean.GetCustomerTasksBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.widget.AtDialog;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;

public class MyTaskFragment extends Fragment implements AsyncUtils.AsyncCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.Ly_bottom)
    LinearLayout lybottom;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * views.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments. A null or empty value stops the refreshes in setUserVisibleHint and
     * onResume, but not the first load in onCreateView.
     */
    private String customerId;
    private String name,userId,userName;
    private MyTaskAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Passed on to the adapter and to both add-task entry points.
     */
    private boolean isPandian;
    /**
     * Stays true until the first onResume. That call loads nothing, because onCreateView has just
     * requested the list.
     */
    private boolean isFristResume = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while customerId is still null, so the check skips the
        // request in that case.
        if (isVisibleToUser) {
            if (customerId != null && !customerId.equals("")) {
                updateData(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        // When the current role code is 3, the bottom bar is hidden.
        if (EnumeUtils.getCurrentRole() == 3) {
            lybottom.setVisibility(View.GONE);
        }
        // The loading text stays until success or fail replaces it.
        tvNull.setVisibility(View.VISIBLE);
        tvNull.setText("加载中......");

        // getArguments must be non-null, so the fragment has to be built through newInstance or
        // given arguments some other way.
        customerId = getArguments().getString("customerId");
        isPandian = getArguments().getBoolean("isPandian");
        name = getArguments().getString("name");
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");



        // The adapter must exist before the request is made, because success hands the list
        // straight to it.
        initRecyclerView();
        updateData(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
            return;
        }

        // After the first resume, for example when returning from another screen, the list reloads
        // only while this page is the visible one.
        if (getUserVisibleHint()) {
            if (customerId != null && !customerId.equals("")) {
                updateData(false);
            }
        }
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter starts with no list. The first successful task-list response fills it.
        adapter = new MyTaskAdapter(getContext(), null, isPandian);
        adapter.setListener(new MyTaskAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Opens the task by its number. The flag is true only when isMyTask is exactly
                // "1", and a null value gives false.
                TaskDetailActivity.start(getContext(), adapter.getBeans().get(position).getTaskNo(),
                        "1".equals(adapter.getBeans().get(position).getIsMyTask()));
            }
        });
        adapter.setPanDianItemClickListener(new MyTaskAdapter.OnPanDianItemClickListener() {
            @Override
            public void onAtClick(int position) {

                // The recipient list always starts with this fragment's userId and userName. The
                // task's own person is added second, and only when that person's user ID is
                // non-empty, so the dialog offers one or two people.
                AtDialog dialog = new AtDialog(getContext(), R.style.dialog_custom);
                CustomBean bean = new CustomBean();
                CustomBean.DataBean dataBean = new CustomBean.DataBean();
                List<CustomBean.DataBean.ListBean> list = new ArrayList<>();

                CustomBean.DataBean.ListBean listbean = new CustomBean.DataBean.ListBean();
                listbean.setCustomerId(userId);
                listbean.setCustomerName(userName);
                list.add(listbean);
                CustomBean.DataBean.ListBean listbean2 = new CustomBean.DataBean.ListBean();
                listbean2.setCustomerId(adapter.getBeans().get(position).getUserID());
                listbean2.setCustomerName(adapter.getBeans().get(position).getPersonName());
                if (!TextUtils.isEmpty(adapter.getBeans().get(position).getUserID())) {
                    list.add(listbean2);
                }
                dataBean.setList(list);
                bean.setData(dataBean);

                dialog.setBeans(bean);
                dialog.setListener(new AtDialog.onSendListener() {
                    @Override
                    public void send(String string,  CustomBean data,String custId) {

                        // Each chosen recipient becomes "id@name". For example, id "7" and name
                        // "A" give "7@A". The list is then sent with the task's number and type,
                        // and the reply comes back under SEND_TASK_MESSAGE.
                        List<String> idNameList = new ArrayList<String>();
                        for (CustomBean.DataBean.ListBean lb : data.getData().getList()) {
                            idNameList.add(lb.getCustomerId() + "@" + lb.getCustomerName());
                        }

                        Request.sendTaskMessage(getActivity(),idNameList,adapter.getBeans().get(position).getTaskNo(),
                                adapter.getBeans().get(position).getTaskType(),string,MyTaskFragment.this, custId);
                    }
                });

                dialog.show();

            }

            @Override
            public void onAddTaskClick(int position) {

                // The position is not used. A new task is always added for this fragment's
                // customer.
                AddTask2Activity.start(customerId, name, getContext(), isPandian);
            }

            @Override
            public void onFocusClick(int position) {
                // Builds a body of the form {"taskNo":…,"taskType":…,"status":"1"}. The reply is
                // handled under Request.FOCUS.
                JSONObject o = new JSONObject();
                try {
                    o.put("taskNo", adapter.getBeans().get(position).getTaskNo());
                    o.put("taskType", adapter.getBeans().get(position).getTaskType());
                    o.put("status", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request.focus(getContext(),MyTaskFragment.this,o.toString());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks for page 1 with a page size of 999 for this customer, so the whole list comes back in
     * one response. That response is handled by the default branch of success.
     */
    private void updateData(boolean isRefresh) {
        GetCustomerTasksBean bean = new GetCustomerTasksBean();
        bean.setPageSize(999);
        bean.setPageNo(1);
        bean.setCustomerId(customerId);
        Gson gson = new Gson();
        Request.getCustomTask(getContext(), gson.toJson(bean), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call tvNull and the other bound views are null. A late response therefore has
        // to check them before use.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_add_process, R.id.tv_all_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_process:
                // Repeated taps are ignored so that the add screen does not open twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), AddTask2Activity.class);
                String name;
                // The host activity supplies the customer name. It must be a
                // Crm4CustomerDetailActivity when isCrm4 is true and a CustomerDetailActivity
                // otherwise, or the cast throws.
                if (AppInscape.getInstance().isCrm4()) {
                    name = ((Crm4CustomerDetailActivity) getActivity()).getName();
                } else {
                    name = ((CustomerDetailActivity) getActivity()).getName();
                }
                // The customer ID travels under the "userId" extra key.
                intent.putExtra("userId", customerId);
                intent.putExtra("name", name);
                intent.putExtra("isFromPandian", isPandian);
                // 1002 is the code that onActivityResult checks before it reloads.
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_all_task:

                CustomerAllTaskActivity.start(customerId, getContext());
                break;
        }
    }

    @Override
    public void success(int requsetCode, JSONObject result) {
        switch (requsetCode) {
            // any other request code carries the customer task list
            default:

                // The adapter is updated before the view check, so its data stays current even if
                // the view has already been destroyed.
                CustomerTaskBean bean = new Gson().fromJson(result.toString(), CustomerTaskBean.class);
                adapter.notifyDataSetChanged(bean.getData().getList());
                // tvNull is null once onDestroyView has unbound the views. In that case only the
                // adapter is updated.
                if (tvNull == null) {
                    break;
                }
                // A null or empty list shows the "no data" text. Otherwise the placeholder is
                // hidden.
                if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                    tvNull.setVisibility(View.VISIBLE);
                    tvNull.setText("暂无数据");
                } else {
                    tvNull.setVisibility(View.GONE);
                }
                break;

            case Request.FOCUS:
                BaseResultBean bean1 = new Gson().fromJson(result.toString(), BaseResultBean.class);
                // A msgcode of 0 is treated as success and shows the "followed" toast. Any other
                // code shows nothing.
                if (bean1 != null && bean1.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "关注成功");
                }
                break;

            case Request.SEND_TASK_MESSAGE:
                BaseResultBean bean2 = new Gson().fromJson(result.toString(), BaseResultBean.class);
                if (bean2 != null && bean2.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), bean2.getMsg());
                } else {
                    MyToast.showToast(getContext(), bean2.getMsg());
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int rspCode, Header[] headers, Throwable throwable, JSONObject result) {
        // A null or blank fail text means nothing is shown to the user.
        String failText = AsyncUtils.showFailText(requestCode, throwable, result);
        if (failText != null && !failText.trim().equals("")) {
            // When the task list fails, the error appears in the placeholder, and only while this
            // page is visible. The try guards against tvNull being null after unbind. Any other
            // failed request shows a toast.
            if (requestCode == Request.GET_CUSTOM_TASK) {
                if (getUserVisibleHint()) {
                    try {
                        tvNull.setVisibility(View.VISIBLE);
                        tvNull.setText(failText);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            } else {
                MyToast.showToast(getContext(), failText);
            }
        }
        return;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sends the same page-1, size-999 request that updateData sends.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

            GetCustomerTasksBean bean = new GetCustomerTasksBean();
            bean.setPageSize(999);
            bean.setPageNo(1);
            bean.setCustomerId(customerId);
            Gson gson = new Gson();
            Request.getCustomTask(getContext(), gson.toJson(bean), this);

        }
    }

    /**
     * All five values go into the arguments Bundle, which onCreateView reads back by the same
     * keys.
     */
    public static MyTaskFragment newInstance(String customerId, boolean isPandian, String name , String userId,String userName) {

        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("name", name);
        bundle.putBoolean("isPandian", isPandian);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        MyTaskFragment fragment = new MyTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
