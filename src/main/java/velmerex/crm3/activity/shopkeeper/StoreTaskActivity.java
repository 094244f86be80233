/*
 * Shows a store's task list, filtered by a status tab and by search text, and opens the matching
 * detail screen when a task is tapped. The presenter sends per-status counts to
 * showTaskOverViewParam, which builds the tab labels and restores the selected tab from the
 * pointIndex extra. It sends pages of tasks to showStoreTaskList. Each request gets its status
 * filter from the title text through presenter.backStatu, so the title also records the current
 * filter. pageTurn holds the paging state and is replaced by each server reply. updateViews, tab
 * clicks and searches restart at page 1, while loadMore moves to the next page the server
 * reported.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.DeliverProceeActivity;
import velmerex.crm3.activity.customer.DesignTaskDetailActivity;
import velmerex.crm3.activity.customer.FangyangTaskDetailActivity;
import velmerex.crm3.activity.customer.InstallProceeActivity;
import velmerex.crm3.activity.customer.LineTaskDetailActivity;
import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.adapter.CustomTypeAdapter;
import velmerex.crm3.adapter.StoreTaskAdapter;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.PageTurnBeanBase;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.presenter.shopkeeper.shopkeeper.IStoreTaskView;
import velmerex.crm3.presenter.shopkeeper.shopkeeper.StoreTaskPresenter;

public class StoreTaskActivity extends BaseActivity<StoreTaskPresenter> implements IStoreTaskView {

    /**
     * Created in initPresenter and used for every overview and list request.
     */
    StoreTaskPresenter presenter;

    @BindView(R.id.rlfSelectPanel)
    RelativeLayout rlfSelectPanel;

    @BindView(R.id.rlvList)
    RecyclerView rlvList;

    @BindView(R.id.barTitle)
    TextView barTitle;

    @BindView(R.id.rlvDatasList)
    RecyclerView rlvDatasList;

    @BindView(R.id.searchBar)
    RelativeLayout searchBar;

    /**
     * Tab labels. Null until the first overview reply, then eight entries, with index 0 as the tab
     * that has no count.
     */
    List<String> types;
    /**
     * Backing list handed to the adapter. It is cleared when a page 1 reply arrives and appended
     * to for later pages.
     */
    List<StoreTaskBean> beans;
    StoreTaskAdapter adpter;


    @BindView(R.id.editSearch)
    EditText editSearch;

    GridLayoutManager manager;
    GridLayoutManager manager2;

    /**
     * Track whether the status panel and the search bar are hidden. Each click on their toggle
     * flips the flag and the visibility together.
     */
    boolean isHide = true;
    boolean isSearchHide = true;

    CustomTypeAdapter customTypeAdapter;

    /**
     * Paging state. Replaced by the object in each list reply, so pageNo and nextPage reflect the
     * last response.
     */
    PageTurnBeanBase pageTurn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this);//注册
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        // A finished-assignment event reloads the counts and the first page, so the tabs and the
        // list reflect the change.
        if (event.getCode() == EventMessageBean.EVENT_ASSOIG_FINSH) {
            updateViews(true);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_store_task;
    }

    @Override
    protected void initViews() {
        setHead(true, "门店任务");
        // The extra holds a tab label. It is shown until showTaskOverViewParam replaces it with
        // the label that carries a count.
        barTitle.setText(getIntent().getStringExtra("pointIndex"));
        manager = new GridLayoutManager(StoreTaskActivity.this, 4);
        rlvList.setLayoutManager(manager);
        customTypeAdapter = new CustomTypeAdapter(this, types);
        customTypeAdapter.setListener(new CustomTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                customTypeAdapter.notifyDataSetChanged(types, position);
                isHide = true;
                // Writing the label back into the intent lets a later overview reply restore this
                // tab rather than the one the screen was opened with.
                getIntent().putExtra("pointIndex", types.get(position));
                barTitle.setText("" + types.get(position));
                rlfSelectPanel.setVisibility(View.GONE);
                // Clearing first means the previous tab's tasks are not shown while page 1 of the
                // new status loads.
                beans.clear();
                adpter.notifyDataSetChanged(beans);
                // Requests page 1 with 10 rows. The status comes from the label just set on the
                // title.
                presenter.GetTaskList(1, 10, presenter.backStatu(barTitle.getText().toString()), editSearch.getText().toString());
            }
        });
        rlvList.setAdapter(customTypeAdapter);
        manager2 = new GridLayoutManager(StoreTaskActivity.this, 1);
        rlvDatasList.setLayoutManager(manager2);
        beans = new ArrayList<>();
        adpter = new StoreTaskAdapter(StoreTaskActivity.this, beans);
        rlvDatasList.setAdapter(adpter);
        // Status codes 1 to 3 open the detail in mode 0, and codes 4 to 7 in mode 1. Any other
        // code does nothing.
        adpter.setListener((position) -> {
            StoreTaskBean bean = beans.get(position);
            // 是否可以指派，当状态为 1(待指派)，2(抢单中)的进入时为true
            if (bean.getStatusCode() == 1) {
                gotonext1(bean, "指派的", 0);
            } else if (bean.getStatusCode() == 2) {
                gotonext1(bean, "抢单的", 0);
            } else if (bean.getStatusCode() == 3) {
                gotonext1(bean, "接收中", 0);
            } else if (bean.getStatusCode() == 4) {
                gotonext1(bean, "进行中", 1);
            } else if (bean.getStatusCode() == 5) {
                gotonext1(bean, "已逾期", 1);
            } else if (bean.getStatusCode() == 6) {
                gotonext1(bean, "已完成", 1);
            } else if (bean.getStatusCode() == 7) {
                gotonext1(bean, "已取消", 1);
            }
        });
        pageTurn = new PageTurnBeanBase();
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key-down events and editor actions that arrive with a null event are acted on.
                // Returning false keeps the default handling.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A new search restarts paging at page 1, so the reply clears the old results.
                    pageTurn.setPageNo(1);
                    presenter.GetTaskList(pageTurn.getPageNo(), 10, presenter.backStatu(barTitle.getText().toString()), editSearch.getText().toString());
                }
                return false;
            }
        });
        mSwipeRefresh.setEnableLoadmore(true);//设置支持加载
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (pageTurn.getPageNo() == pageTurn.getNextPage()) {//当请求的当前页与后台返回的下一页是同一页时，说明是最后一页
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
            return;
        }
        // Moves to the server's next page. The reply's paging object then replaces pageTurn, so
        // the next call compares against fresh values. Example: after a reply with pageNo 2 and
        // nextPage 3, this requests page 3.
        pageTurn.setPageNo(pageTurn.getNextPage());
        if (pageTurn != null) {
            presenter.GetTaskList(pageTurn.getPageNo(), 10, presenter.backStatu(barTitle.getText().toString()), editSearch.getText().toString());
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new StoreTaskPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Clears any no-more-data state left by an earlier last page, so loading more works again
        // after a refresh.
        mSwipeRefresh.resetNoMoreData();
        pageTurn.setPageNo(1);
        mEmptyLayout.show(true);
        // Counts and the list are requested together. The overview reply rebuilds the tab labels
        // separately from the list reply.
        presenter.GetMyTaskOverView();
        beans = new ArrayList<>();
        presenter.GetTaskList(pageTurn.getPageNo(), 10, presenter.backStatu(barTitle.getText().toString()), editSearch.getText().toString());
    }

    @OnClick({R.id.iv_back, R.id.topSelectedBar,R.id.searchClick})
    public void OnViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.topSelectedBar) {
            if (isHide) {
                rlfSelectPanel.setVisibility(View.VISIBLE);
                isHide = false;
            } else {
                rlfSelectPanel.setVisibility(View.GONE);
                isHide = true;
            }
        } else if (view.getId() == R.id.searchClick) {
            if (isSearchHide) {
                searchBar.setVisibility(View.VISIBLE);
                isSearchHide = false;
            } else {
                searchBar.setVisibility(View.GONE);
                isSearchHide = true;
            }
        }
    }

    @Override
    public void showTaskOverViewParam(StoreTaskPresenter.TaskOverViewParam param) {
        // Labels are added in status order, so a status value can serve as a list position. Entry
        // 0 has no count.
        types = new ArrayList<>();
        types.add("全部");
        types.add("待指派(" + param.getPerAssignCount() + ")");
        types.add("抢单中(" + param.getGarbCount() + ")");
        types.add("接收中(" + param.getAcceptCount() + ")");
        types.add("进行中(" + param.getWorkCount() + ")");
        types.add("已逾期(" + param.getExceedCount() + ")");
        types.add("已完成(" + param.getCompleteCount() + ")");
        types.add("已取消(" + param.getCancleCount() + ")");
        int index = 0;
        // backStatu maps the stored label to a status string, which is parsed as the tab index. An
        // empty result selects index 0. Example: a result of "4" selects the fifth label and marks
        // it in the tab adapter.
        if (!TextUtils.isEmpty(presenter.backStatu(getIntent().getStringExtra("pointIndex")))) {
            index = Integer.valueOf(presenter.backStatu(getIntent().getStringExtra("pointIndex")));
        }
        barTitle.setText(types.get(index));
        customTypeAdapter.notifyDataSetChanged(types, index);
    }

    @Override
    public void showStoreTaskList(List<StoreTaskBean> datas, PageTurnBeanBase pageTurnBeanBase) {
        // Adopts the reply's paging object, which loadMore reads next.
        this.pageTurn = pageTurnBeanBase;
        mEmptyLayout.hide();
        finishRefresh();
        // Page 1 or 0 means a fresh load, so earlier rows are dropped, while other pages append.
        // Example: page 2 with 10 rows after a 10-row page 1 leaves 20 rows.
        if (pageTurn.getPageNo() == 1 || pageTurn.getPageNo() == 0) {
            beans.clear();
        }
        beans.addAll(datas);
        // An empty merged list shows the empty layout with a no-data message instead of a blank
        // list.
        if (beans.size() == 0) {
            mEmptyLayout.show("请求成功", "没有数据");
        }
        adpter.notifyDataSetChanged(beans);
    }

    @Override
    public void showErrorMsg(String errMsg, String errDetail) {
        // Stops the refresh indicator so a failed request does not leave it running.
        finishRefresh();
        mEmptyLayout.show(errMsg, errDetail);
    }

    @Override
    public void showPageTurn(PageTurnBeanBase pageTurnBeanBase) {
        // Updates only the paging state and leaves the rows untouched.
        this.pageTurn = pageTurnBeanBase;
    }


    /**
     * @param bean       对象
     * @param comeSource 来源
     * @param intmode    状态
     */
    private void gotonext1(StoreTaskBean bean, String comeSource, int intmode) {
        // Only tasks opened from the first two sources can be assigned. This flag goes to every
        // detail screen except the fallback.
        boolean isCanAssign = (comeSource.equals("指派的") || comeSource.equals("抢单的")) ? true : false;
        // Dispatch is by task type string. Types 0 and 1 share one screen and differ only by the
        // integer argument 0 or 1.
        if (bean.getTaskType().equals("0")) {//测量任务类型
            LineTaskDetailActivity.start(bean, bean.getTaskNo(), bean.getOrderNo(), 0, this, isCanAssign, comeSource);
        } else if (bean.getTaskType().equals("1")) {//复尺
            LineTaskDetailActivity.start(bean, bean.getTaskNo(), bean.getOrderNo(), 1, this, isCanAssign, comeSource);
        } else if (bean.getTaskType().equals("2")) {//放样
            FangyangTaskDetailActivity.start(bean, bean.getTaskNo(), bean.getOrderNo(), this, isCanAssign, comeSource);
        } else if (bean.getTaskType().equals("3")) {//设计
            DesignTaskDetailActivity.start(bean, bean.getTaskNo(), bean.getOrderNo(), this, isCanAssign, comeSource);
        } else if (bean.getTaskType().equals("4")) {//积极跟踪
            // For types 4 and 5, mode 0 passes the source, task number, bean and assign flag as
            // extras. Mode 1 opens a detail screen with a four-flag button array.
            if (intmode == 0) {
                Intent intent = new Intent();
                intent.putExtra("ComeSourc", comeSource);
                intent.putExtra("taskNo", bean.getTaskNo());
                intent.putExtra("StoreTaskBean", bean);
                intent.putExtra("isCanAssign", isCanAssign);
                ActiveTrackingDetailActivity.toActivity(this, intent);
            } else if (intmode == 1) {
                boolean[] btnStauts;
                // Status 6 or 7 disables all four buttons, and every other status enables the
                // first two.
                if (bean.getStatusCode() == 6 || bean.getStatusCode() == 7) {
                    btnStauts = new boolean[]{false, false, false, false};
                } else {
                    btnStauts = new boolean[]{true, true, false, false};
                }
                StoreTaskDetailActivity.toActivity(this, bean.getStatusCode() + "", bean.getTaskType(), bean.getTaskNo(), bean, 0, isCanAssign, btnStauts);

            }
        } else if (bean.getTaskType().equals("5")) {//客户回访
            if (intmode == 0) {
                Intent intent = new Intent();
                intent.putExtra("ComeSourc", comeSource);
                intent.putExtra("taskNo", bean.getTaskNo());
                intent.putExtra("StoreTaskBean", bean);
                intent.putExtra("isCanAssign", isCanAssign);
                ReturnVisitActivity.toActivity(this, intent);
            } else if (intmode == 1) {
                boolean[] btnStauts;
                if (bean.getStatusCode() == 6 || bean.getStatusCode() == 7) {
                    btnStauts = new boolean[]{false, false, false, false};
                } else {
                    btnStauts = new boolean[]{true, true, false, false};
                }
                // Unlike type 4, this passes null in the task-number position, next to the bean.
                StoreTaskDetail2Activity.toActivity(this, bean.getStatusCode() + "", bean.getTaskType(), null, bean, 0, isCanAssign, btnStauts);
            }

        } else if (bean.getTaskType().equals("6")) {//发货
            DeliverProceeActivity.start(bean, bean.getTaskNo(), bean.getOrderNo(), this, isCanAssign, comeSource);
        } else if (bean.getTaskType().equals("7")) {//安装
            InstallProceeActivity.start(bean, bean.getTaskNo(), bean.getOrderNo(), this, isCanAssign, comeSource);
        } else {
            // Any task type not listed above opens the generic task detail without assignment.
            TaskDetailActivity.start(this, bean.getTaskNo(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 到任务界面
     *
     * @param activity
     * @param index
     */
    public static void toActivity(Context activity, String index) {
        // The label becomes pointIndex, which initViews shows as the title and
        // showTaskOverViewParam turns into a tab index.
        Intent intent = new Intent(activity, StoreTaskActivity.class);
        intent.putExtra("pointIndex", index);
        activity.startActivity(intent);
    }
}
