/*
 * Shows a paged list of tasks for the customer whose userId arrives in the intent, with one tab
 * for all tasks and one for pending tasks. The chosen tab sets taskResultType, and pull-up
 * load-more increments pageIndex; both then call the presenter's getAllTask. The presenter answers
 * through showAdaper, which replaces the list on page one and appends to it on later pages. Every
 * request reads pageIndex and taskResultType, so a tab change resets the page to 1 before
 * fetching. Tapping a row opens its task detail.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.adapter.AllTaskAdapter2;
import velmerex.crm3.bean.WaitTaskBean;
import velmerex.crm3.presenter.customer.alltask.CustomerAllTaskPresenter;
import velmerex.crm3.presenter.customer.alltask.ICustomerAllTaskPresenter;

public class CustomerAllTaskActivity extends BaseActivity<ICustomerAllTaskPresenter> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private AllTaskAdapter2 adapter;
    private LinearLayoutManager manager;
    /**
     * Page number of the last request, starting at 1. It is reset to 1 on a tab change and
     * incremented before each load-more.
     */
    private int pageIndex = 1;
    /**
     * Empty for the all-tasks tab and "1" for the pending tab, and passed unchanged to every
     * getAllTask call.
     */
    private String taskResultType = "";

    private String userId;
    private WaitTaskBean bean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_task;
    }

    @Override
    protected void initViews() {
        setHead(true,"添加客户");
        manager = new LinearLayoutManager(this);
        // The adapter starts without a list, and showAdaper treats that case like a first page.
        adapter = new AllTaskAdapter2(this, null);

        mSwipeRefresh.setEnableLoadmore(true);
        mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so the answer for page 2 arrives
                // while pageIndex is already 2, and showAdaper appends it.
                pageIndex++;
                presenter.getAllTask(taskResultType, pageIndex,false);
            }
        });
        adapter.setListener(new AllTaskAdapter2.AllTaskClickListener() {
            @Override
            public void onItemClick(int position) {
                // An isMyTask value of "1" on the row becomes the boolean that the detail screen
                // takes.
                TaskDetailActivity.start(CustomerAllTaskActivity.this,adapter.getBeans().get(position).getTaskNo(),
                        "1".equals(adapter.getBeans().get(position).getIsMyTask()));
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Read here and exposed through getCustomerId.
        userId = getIntent().getStringExtra("userId");
        tablayout.addTab(tablayout.newTab().setText("所有"));
        tablayout.addTab(tablayout.newTab().setText("待处理"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: choosing the pending tab after three pages have loaded resets pageIndex
                // from 3 to 1, sets taskResultType to "1" and requests page 1, which then replaces
                // the list.
                pageIndex = 1;
                if(tab.getPosition()==0){
                    taskResultType = "";
                    presenter.getAllTask(taskResultType, pageIndex,false);
                }else if(tab.getPosition()==1){
                    taskResultType = "1";
                    presenter.getAllTask(taskResultType, pageIndex,false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getAllTask(taskResultType, pageIndex,true);
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerAllTaskPresenter(this);
    }


    public void showAdaper(WaitTaskBean bean){
        this.bean = bean;
        //第一页 或者列表尚无数据时刷新数据
        if(adapter.getBeans()==null||pageIndex==1){
            adapter.notifyDataSetChanged(bean.getData().getList());
            if(adapter.getBeans()==null||adapter.getBeans().size()==0){
                showNull(true);
            }else{
                showNull(false);
            }
        }else {//不在第一页 加载下一页是添加数据
            List<WaitTaskBean.DataBean.ListBean> beans = adapter.getBeans();
            // Appends into the adapter's own list and hands that list back, so it keeps growing
            // page by page.
            beans.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged(beans);
        }
    }

    public void clearView(){
        // Replaces the list with an empty one and leaves the empty-state text as it was.
        adapter.notifyDataSetChanged(new ArrayList<WaitTaskBean.DataBean.ListBean>());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public static void start(String userId, Context context){
        Intent intent = new Intent(context,CustomerAllTaskActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    public String getCustomerId() {
        return userId;
    }

    public void showNull(boolean isnull){
        if (!isnull) {
            tvNull.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.VISIBLE);
        }
    }
}
