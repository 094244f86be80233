/*
 * Shows a paged list of tasks of one request type (1 or 3, taken from the "type" argument) and
 * opens a detail screen when a row is tapped. initViews reads the type and wires the adapter.
 * updateViews resets pageNo to 1, and loadData asks the presenter for that page. Results come back
 * through showBeDealtTask or showBeAssignTask, which merge rows into the shared beans list and
 * push it to the adapter. An event-bus update and a successful cancel both reload from page one;
 * bus registration in onCreateView is paired with unregistration in onDestroyView.
 */
package velmerex.crm3.activity.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.shopkeeper.StoreTaskDetail2Activity;
import velmerex.crm3.activity.shopkeeper.StoreTaskDetailActivity;
import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.adapter.WaitTaskAdapter;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.bean.WaitTaskBean;
import velmerex.crm3.presenter.customer.waittask.IWaitTaskView;
import velmerex.crm3.presenter.customer.waittask.WaitTaskPresenter;

public class WaitingTaskFragment extends BaseFragment<WaitTaskPresenter> implements IWaitTaskView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView, after which
     * recyclerView is null.
     */
    private Unbinder unbinder;
    /**
     * Activity captured at view creation and passed to the presenter when a task is cancelled.
     */
    private Activity mActivity;

    private WaitTaskAdapter adapter;//布局适配器
    private LinearLayoutManager manager;

    /**
     * 1：待处理
     * 3：待指派
     */
    private int requestType = 1;

    /**
     * Rows accumulated across pages; it is cleared only when a response arrives while pageNo is 1,
     * so later pages append.
     */
    private List<WaitTaskBean.DataBean.ListBean> beans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView so the inflated layout is the source searched for
        // recyclerView.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // Must stay balanced with the unregister in onDestroyView, because EventBus rejects
        // registering the same instance twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        // Only the task-result event reloads, and only on the type 1 list; a type 3 list ignores
        // it.
        if (bean.getCode() == EventMessageBean.EVENT_UPDATE_TASK_RESULTE) {
            if (requestType == 1) {   //待处理时刷新数据
                updateViews(true);
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new WaitTaskPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every refresh restarts at page 1, so the next response clears beans before adding its
        // rows.
        pageNo = 1;
        mEmptyLayout.show(true);
        loadData();
    }

    @Override
    protected void loadMore() {
        // loadData reads pageNo after super.loadMore has run, so any page change made there is the
        // page requested.
        super.loadMore();
        loadData();
    }

    private void loadData() {
        // The value 1 is sent for the type 1 list and 3 for any other value, always with an empty
        // last argument.
        if (requestType == 1) {  //待处理
            presenter.getUserTaskList(getContext(), pageNo, 1, "");
        } else {    //待指派
            presenter.getUserTaskList(getContext(), pageNo, 3, "");
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_waitingtask;
    }

    @Override
    protected void initViews() {
        // Defaults to 1 when the key is absent; getArguments() is only non-null if arguments were
        // set, as newInstance does.
        requestType = getArguments().getInt("type", 1);
        manager = new LinearLayoutManager(getActivity());
        // Adapter starts with no rows; the show methods supply them through
        // notifyDataSetChanged(beans).
        adapter = new WaitTaskAdapter(getActivity(), null, requestType);
        adapter.setAdapterClickListener(new WaitTaskAdapter.AdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from the adapter's own list, so position indexes exactly what is on
                // screen.
                WaitTaskBean.DataBean.ListBean itembean = adapter.getBeans().get(position);
                // Task types "4" and "5" open store task details; every other type opens
                // TaskDetailActivity.
                if (itembean.getTaskType().equals("4") || itembean.getTaskType().equals("5")) { //商家任务详情
                    String statusCode = itembean.getStatusCode();
                    boolean canEdit;
                    //如果当前页面是待处理（requestType != 3）就是可编辑
                    canEdit = statusCode.equals("2") || statusCode.equals("4") || requestType == 3 ? false : true;

                    StoreTaskBean mBean = new StoreTaskBean();
                    // Falls back to the task id when taskNo is the empty string.
                    mBean.setTaskNo(itembean.getTaskNo().equals("") ? itembean.getTaskId() : itembean.getTaskNo());
                    mBean.setTaskType(itembean.getTaskType());
                    mBean.setOrderNo(itembean.getOrderNo());
                    mBean.setCustomerId(itembean.getCustomerId());
                    // statusCode must be numeric text; otherwise parseInt throws
                    // NumberFormatException.
                    mBean.setStatusCode(Integer.parseInt(itembean.getStatusCode()));
                    mBean.setStatus(itembean.getStatus());

                    String taskType = "" + itembean.getTaskType();
                    if (itembean.getTaskType().equals("4")) {
                        // Only the third flag varies (canEdit); the other three are fixed to
                        // false.
                        StoreTaskDetailActivity.toActivity(getActivity(), "" + statusCode, taskType, itembean.getTaskId(),
                                mBean, 0, false, new boolean[]{false, false, canEdit, false});
                    } else if (itembean.getTaskType().equals("5")) {
                        StoreTaskDetail2Activity.toActivity(getActivity(), "" + statusCode, taskType, itembean.getTaskId(),
                                mBean, 0, false, new boolean[]{false, false, canEdit, false});
                    }
                } else { //用户任务详情
                    TaskDetailActivity.start(getActivity(), itembean.getTaskId(), false);
                }
            }

            @Override
            public void onCancle(String taskId, String taskNo, String oderNo) {
                // On success the presenter calls cancelTaskSucess, which reloads from page one.
                presenter.cancleTask(mActivity, taskId, taskNo, oderNo, false);
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends the page's rows and updates swipe refresh from the server's pageNo and nextPage. The
     * empty layout shows only when no rows have accumulated at all.
     */
    @Override
    public void showBeDealtTask(WaitTaskBean bean) {
        if (pageNo == 1) {
            beans.clear();
        }
        beans.addAll(bean.getData().getList());
        updateSwipeRefreshStatus(bean.getData().getPageTurn().getPageNo(),
                bean.getData().getPageTurn().getNextPage());
        if (beans.size() == 0) {
            mEmptyLayout.show("", "暂无数据");
        } else {
            mEmptyLayout.hide();
        }
        adapter.notifyDataSetChanged(beans);
    }

    /**
     * Same merge logic as showBeDealtTask; both write into the one beans list.
     */
    @Override
    public void showBeAssignTask(WaitTaskBean bean) {
        if (pageNo == 1) {
            beans.clear();
        }
        beans.addAll(bean.getData().getList());
        updateSwipeRefreshStatus(bean.getData().getPageTurn().getPageNo(),
                bean.getData().getPageTurn().getNextPage());
        if (beans.size() == 0) {
            mEmptyLayout.show("", "暂无数据");
        } else {
            mEmptyLayout.hide();
        }
        adapter.notifyDataSetChanged(beans);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here, not in onDestroy, because registration happens on each view creation.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void cancelTaskSucess() {
        updateViews(true);
    }

    @Override
    public void showErrorMsg(String type, String msg) {
        // Errors replace the list area with the empty layout, showing the given type and message.
        mEmptyLayout.show(type, msg);
    }

    /**
     * Stores the list type under "type", the key initViews reads back.
     */
    public static WaitingTaskFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WaitingTaskFragment fragment = new WaitingTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
