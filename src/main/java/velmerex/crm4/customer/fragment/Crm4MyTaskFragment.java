/*
 * Shows one customer's task list inside the customer detail screen and keeps it in step with the
 * server. Each refresh first paints the list cached in CustomerStoreDataUtil for that customer,
 * then requests page one with a page size of 20. The success callback stores the returned page
 * number and page count, and showDataList replaces the list on page one (rewriting the cache) or
 * appends to it on later pages. Becoming visible, later resumes and RESULT_OK returns from the
 * add-task and task-detail screens all trigger a reload. Rows can open a task, start a phone call
 * once the phone-state permission is granted, follow a task or open the add-task screen.
 */
package velmerex.crm4.customer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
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

import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm4.customer.activity.Crm4AddFollowRecordActivity;
import velmerex.crm4.customer.activity.Crm4CustomerAllTaskActivity;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;
import velmerex.crm4.customer.adapter.Crm4MyTaskAdapter;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.activity.Crm4AddTaskActivity;
import velmerex.crm4.task.activity.Crm4TaskDetailActivity;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.bean.Crm4TaskData;

/**
 * 任务-我的任务
 * */
public class Crm4MyTaskFragment extends BaseFragment implements AsyncUtils.AsyncCallback {

    /**
     * Both are read from the arguments in initViews; customerId keys the cache and every task
     * request.
     */
    private String customerId, name;
    /**
     * Passed to the adapter when the list is built.
     */
    private boolean isPandian;
    private Crm4MyTaskAdapter adapter;
    private LinearLayoutManager manager;
    Unbinder unbinder;
    /**
     * Cast in initViews, so any other host activity throws ClassCastException.
     */
    Crm4CustomerDetailActivity mActivity;
    @BindView(R.id.Ly_bottom)
    LinearLayout lybottom;

    //临时变量
    private CustomBean.DataBean.ListBean callCusotmer;        //暂时保存，拨打电话的客户

    /**
     * When this request returns, onActivityResult opens the follow-up record screen for the
     * customer held in callCusotmer.
     */
    public static final int REQUEST_CALL_CUSTOMER_PHONE = 1004;         //请求拨打电话回调码
    /**
     * A RESULT_OK return for this code or RECODE_TODETAIL reloads page one.
     */
    public static final int RECODE_ADDTASK = 1002;
    public static final int RECODE_TODETAIL = 1003;

    /**
     * Both are overwritten from the server's pageTurn on each successful list response, and
     * loadMore compares them to decide whether another page exists.
     */
    private int pageNo = 1;     //当前页
    private int pageCount = 1;
    @BindView(R.id.rv_tasks)
    RecyclerView rv_tasks;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * setUserVisibleHint loads and then sets this false, so the next updateViews skips a duplicate
     * load; updateViews always resets it to true.
     */
    private boolean isCanUpdate = true;             //true--可以更新数据    false--不允许更新数据
    /**
     * The first onResume only enables the refresh gestures, and each later resume reloads while
     * the fragment is visible.
     */
    private boolean isFristResume = true;

    /**
     * Accumulated across pages: recreated when pageNo is 1, appended to otherwise, and handed to
     * the adapter.
     */
    private List<Crm4TaskBean> allList;

    @Override
    protected int attachLayoutRes() {
        // The layout is inflated directly in onCreateView, so no resource id is returned here.
        return 0;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // customerId stays null until initViews reads the arguments, so a visibility change that
        // arrives earlier loads nothing.
        if (isVisibleToUser && customerId != null && !customerId.equals("")) {   //可见时更新数据
            updateData(false);
            isCanUpdate = false;
        }
    }

    @Override
    protected void initViews() {
        mActivity = (Crm4CustomerDetailActivity) getActivity();
        // The loading placeholder stays until showDataList hides it or replaces its text.
        tvNull.setVisibility(View.VISIBLE);
        tvNull.setText("加载中......");
        customerId = getArguments().getString("customerId");
        isPandian = getArguments().getBoolean("isPandian");
        name = getArguments().getString("name");
        initRecyclerView();
    }

    /**
     * fragment实例化
     *
     * @param customerId 客户id
     * @param isPandian  是否是盘点报备
     */
    public static Crm4MyTaskFragment newInstance(String customerId, boolean isPandian, String cstName, String userId, String userName) {
        // These keys must match the ones read in initViews.
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("name", cstName);
        bundle.putBoolean("isPandian", isPandian);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        Crm4MyTaskFragment fragment = new Crm4MyTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_task_crm4, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        if (isCanUpdate) {
            updateData(false);
        }
        isCanUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            // The first resume only turns on pull-to-refresh and load-more; data comes from
            // setUserVisibleHint or updateViews instead.
            mSwipeRefresh.setEnableRefresh(true);
            mSwipeRefresh.setEnableLoadmore(true);
            isFristResume = false;
        } else if (getUserVisibleHint() && customerId != null && !customerId.equals("")) {
            updateData(false);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        rv_tasks.setLayoutManager(manager);
        // Starts with no data; showDataList supplies the list later.
        adapter = new Crm4MyTaskAdapter(getContext(), null, isPandian);
        adapter.setOptionMap();
        adapter.setListener(new Crm4MyTaskAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Crm4TaskBean bean = null;
                    // An out-of-range position is caught and leaves bean null, so nothing opens.
                    try {
                        bean = adapter.getBeans().get(position);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    if (bean != null) {
                        // Its RECODE_TODETAIL result reloads the list in onActivityResult.
                        Crm4TaskDetailActivity.startTActivity(getActivity(), bean, 1, false, RECODE_TODETAIL);
                    }
                }
            }

            @Override
            public void onCallphone(int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Crm4TaskBean listBean = null;
                    try {
                        // On a failed lookup an empty bean is used, whose missing mobile leads to
                        // the empty-number toast.
                        listBean = adapter.getBeans().get(position);
                    } catch (Exception e) {
                        listBean = new Crm4TaskBean();
                    }
                    if (listBean == null || TextUtils.isEmpty(listBean.getMobile())) {
                        Toast.show(mActivity, "手机号码为空!", android.widget.Toast.LENGTH_SHORT);
                        callCusotmer = null;
                    } else {
                        // Held in a field because onActivityResult needs this customer after the
                        // call screen returns.
                        callCusotmer = new CustomBean.DataBean.ListBean();
                        callCusotmer.setPhone(listBean.getMobile());
                        if (ComTools.isPhoneLegal(callCusotmer.getPhone())) {
                            final Crm4TaskBean finalListBean = listBean;
                            PermissionListener listener = new PermissionListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    // Dials through the first phone account returned; with none,
                                    // only a toast is shown and callCusotmer keeps just the phone
                                    // number.
                                    List<PhoneAccountHandle> stringList = ComTools.isMultiSim(mActivity);
                                    if (stringList.size() == 0) {
                                        Toast.show(mActivity, "没有可用的SIM卡", android.widget.Toast.LENGTH_LONG);
                                    } else {
                                        callCusotmer.setCustomerId(finalListBean.getCstId());
                                        callCusotmer.setCustomerName(finalListBean.getCstName());
                                        callCusotmer.setHouseAddress(finalListBean.getAddress());
                                        ComTools.showCallPhoneDialog(mActivity, stringList.get(0).getId(), callCusotmer.getPhone(), REQUEST_CALL_CUSTOMER_PHONE);
                                    }
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    callCusotmer = null;
                                    Toast.show(mActivity, "用户拒绝了电话权限", android.widget.Toast.LENGTH_SHORT);
                                }
                            };
                            // The call continues only inside permissionGranted; a denial clears
                            // callCusotmer.
                            PermissionsCheckUtil.requestPermission(mActivity, listener, Manifest.permission.READ_PHONE_STATE);
                        } else {
                            Toast.show(mActivity, "手机号码【" + callCusotmer.getPhone() + "】格式不正确", android.widget.Toast.LENGTH_SHORT);
                            callCusotmer = null;
                        }
                    }
                }
            }
        });
        adapter.setPanDianItemClickListener(new Crm4MyTaskAdapter.OnPanDianItemClickListener() {
            @Override
            public void onFocusClick(int position) {
                // Sends taskNo, taskType and status "1"; the reply is handled in success under
                // Request.FOCUS.
                JSONObject j = new JSONObject();
                try {
                    j.put("taskNo", adapter.getBeans().get(position).getTaskNo());
                    j.put("taskType", adapter.getBeans().get(position).getTaskType());
                    j.put("status", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request.focus(getContext(), Crm4MyTaskFragment.this, j.toString());
            }

            @Override
            public void onAddTaskClick(int position) {
                CustomBean.DataBean.ListBean temp = new CustomBean.DataBean.ListBean();
                temp.setCustomerId(Crm4MyTaskFragment.this.customerId);
                // With cached customer detail, name and address come from it; otherwise the name
                // comes from the host activity and no address is set.
                CustomDetailBean.DataBean customDetail = CustomerStoreDataUtil.getInstance().getCustomDetail(customerId);
                if (customDetail != null) {
                    temp.setCustomerName(customDetail.getCustomerName());
                    try {
                        temp.setHouseAddress(customDetail.getHouseAddress());
                    } catch (Exception e) {
                        temp.setHouseAddress("");
                    }
                } else {
                    temp.setCustomerName(mActivity.getName());
                }
                Crm4AddTaskActivity.startTActivity(mActivity, temp, 1, new Intent(), false);
            }

            @Override
            public void onAtClick(int position) {

            }
        });
        rv_tasks.setAdapter(adapter);
    }

    /**
     * 先显示缓存的任务列表，再请求第一页数据
     *
     * @param isRefresh 未使用
     */
    private void updateData(boolean isRefresh) {
        //先从本地缓存获取任务列表
        pageNo = 1;
        try {
            // Cache errors are swallowed so the network request below is still made.
            List<Crm4TaskBean> focusedBeans = CustomerStoreDataUtil.getInstance().getMyTaskList(Crm4MyTaskFragment.this.customerId);
            if (focusedBeans != null && focusedBeans.size() > 0) {
                // pageNo is 1 here, so showDataList replaces the list; the empty message is never
                // shown because only a non-empty list is passed.
                showDataList(focusedBeans, "");
            }
        } catch (Exception e) {

        }
        pageNo = 1;
        // Page size is 20 throughout; loadMore and onActivityResult use the same value.
        getCustomerTaskList(pageNo, 20);
    }

    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {
        super.loadMore();
        // With pageNo 2 and pageCount 3, page 3 is requested; with both equal, the refresh ends
        // and a toast appears only when more than 10 items are shown.
        if (pageNo < pageCount) {
            getCustomerTaskList(pageNo + 1, 20);
        } else {
            if (adapter.getItemCount() > 10) {
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            }
            finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_add_process, R.id.tv_all_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_task:
                // The name comes from the host activity, not the "name" argument.
                String name=mActivity.getName();
                Crm4CustomerAllTaskActivity.start(getContext(), customerId, name);
                break;
            case R.id.tv_add_process:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    CustomBean.DataBean.ListBean temp = new CustomBean.DataBean.ListBean();
                    temp.setCustomerId(Crm4MyTaskFragment.this.customerId);

                    CustomDetailBean.DataBean customDetail = CustomerStoreDataUtil.getInstance().getCustomDetail(customerId);
                    if (customDetail != null) {
                        temp.setCustomerName(customDetail.getCustomerName());
                        try {
                            temp.setHouseAddress(customDetail.getHouseAddress());
                        } catch (Exception e) {
                            temp.setHouseAddress("");
                        }
                    } else {
                        temp.setCustomerName(mActivity.getName());
                    }
                    // The RECODE_ADDTASK result reloads page one in onActivityResult.
                    Crm4AddTaskActivity.startTActivity(getActivity(), temp, 1, new Intent(), RECODE_ADDTASK);
                }
                break;
        }
    }

    @Override
    public void success(int requestId, JSONObject json) {
        switch (requestId) {
            case Request.GET_CUSTOM_TASK:
                //获取客户任务列表
                JsonUtils.analysisJsonHead(json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String result) {
                        Gson gson = new Gson();
                        Crm4TaskData bean = null;
                        try {
                            bean = gson.fromJson(result, new TypeToken<Crm4TaskData>() {
                            }.getType());
                            // Set before showDataList runs, since that method uses pageNo to
                            // choose between replacing and appending.
                            pageNo = bean.getPageTurn().getPageNo();
                            pageCount = bean.getPageTurn().getPageCount();

                        } catch (Exception e) {
                            // A parse failure leaves bean null and keeps the previous pageNo and
                            // pageCount; if only pageTurn is missing, bean is still shown.
                            e.fillInStackTrace();
                        }
                        if (bean != null) showDataList(bean.getList(), "暂无任务");
                        else showDataList(null, "暂无任务");
                    }

                    @Override
                    public void backInFailure(String message) {
                        // The failure message becomes the empty-list text, which is shown only for
                        // page one.
                        showDataList(null, message);
                    }
                });
                break;
            case Request.FOCUS:
                //关注任务
                BaseResultBean baseResultBean = new Gson().fromJson(json.toString(), BaseResultBean.class);
                // Only msgcode 0 shows a toast; other replies are silent.
                if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "关注成功");
                }
                break;
            case 1970:
                BaseResultBean resultBean = new Gson().fromJson(json.toString(), BaseResultBean.class);
                if (resultBean != null && resultBean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), resultBean.getMsg());
                } else {
                    MyToast.showToast(getContext(), resultBean.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取客户任务列表
     */
    private void getCustomerTaskList(int pageNo, int pageSize) {
        // The pageNo parameter shadows the field, so the field changes only when the response
        // arrives.
        JSONObject j = new JSONObject();
        try {
            j.put("cstId", customerId);
            j.put("pageNo", pageNo);
            j.put("pageSize", pageSize);
            j.put("isNotGetPending", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through success or fail with Request.GET_CUSTOM_TASK.
        Request.getCustomTask(getContext(), j.toString(), Crm4MyTaskFragment.this);
    }

    private void showDataList(List<Crm4TaskBean> beans, String emptyMesage) {
        // While hidden, nothing happens, not even finishRefresh.
        if (getUserVisibleHint()) {
            if (beans != null && beans.size() > 0) {
                // Page one starts a new list and later pages append; for example, a 20-item page 2
                // after a 20-item page 1 shows 40 rows.
                if (pageNo == 1) {
                    allList = new ArrayList<>();
                }
                allList.addAll(beans);
                tvNull.setVisibility(View.GONE);
                adapter.notifyDataSetChanged(allList);
                if (pageNo == 1) {
                    CustomerStoreDataUtil.getInstance().setMyTaskList(customerId, allList);
                }
            } else {
                // An empty later page leaves the shown list and placeholder unchanged; an empty
                // page one clears the cache, the adapter and shows the message.
                if (pageNo == 1) {
                    CustomerStoreDataUtil.getInstance().setMyTaskList(customerId, new ArrayList<Crm4TaskBean>());  //没有数据的话将缓存清空
                    adapter.notifyDataSetChanged(beans);
                    tvNull.setVisibility(View.VISIBLE);
                    tvNull.setText(emptyMesage);
                }
            }
            finishRefresh();
        }
    }

    @Override
    public void fail(int requestId, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

        // A null or blank message leaves the screen unchanged.
        String message = AsyncUtils.showFailText(requestId, throwable, response);
        if (message != null && !message.trim().equals("")) {
            // List failures go to the empty-list text, and other failures to a toast.
            if (requestId == Request.GET_CUSTOM_TASK) {
                showDataList(null, message);
            } else {
                MyToast.showToast(getContext(), message);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on callCusotmer set in onCallphone before the call dialog was shown.
        if (requestCode == REQUEST_CALL_CUSTOMER_PHONE) {        //拨打电话回调接口，接着对电话进行处理
            //请求打电话时，必须临时保存被拨打的客户信息，作为回调参数
            Crm4AddFollowRecordActivity.startTActivity(mActivity, 1, true, callCusotmer.getCustomerId(),
                    callCusotmer.getCustomerName(), 0);
        }else if(requestCode == RECODE_ADDTASK){ //添加任务返回
            // Any other result code leaves the list as it is.
            if (resultCode == mActivity.RESULT_OK) {
                //任务添加成功
                pageNo = 1;
                getCustomerTaskList(pageNo, 20);
            }
        } else if (requestCode == RECODE_TODETAIL) {
            if (resultCode == mActivity.RESULT_OK) {
                //从任务详情返回，刷新列表
                pageNo = 1;
                getCustomerTaskList(pageNo, 20);
            }
        }
    }
}
