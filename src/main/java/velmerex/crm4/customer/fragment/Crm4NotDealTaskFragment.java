/*
 * Shows one customer's pending follow-up tasks as a paged list that reloads from the first page
 * and grows with pull-up loading. onCreateView binds the views, wires the refresh and load-more
 * listeners, builds the adapter and reads the customer id from the arguments. updateData sends the
 * list request with this fragment as callback, and success and fail both end in updateListView.
 * That method parses the reply, stores the page number and page count the server returns, and then
 * replaces or appends the adapter's rows. Page 1 is reloaded each time the fragment becomes
 * visible once its views exist, and on every resume after the first.
 */
package velmerex.crm4.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.JsonUtils;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import repository.tools.SwipeRefreshHelper;
import velmerex.crm4.customer.adapter.Crm4AllFollowTaskAdapter;
import velmerex.crm4.task.activity.Crm4TaskDetailActivity;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.bean.Crm4TaskData;

/*
 * 跟进清单-代办任务
 * */

public class Crm4NotDealTaskFragment extends Fragment implements AsyncUtils.AsyncCallback {
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    Unbinder unbinder;

    private Activity mActivity;
    private Crm4AllFollowTaskAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Page the server last reported. While it is 1, the next parsed reply replaces the list
     * instead of appending to it.
     */
    private int pageNo = 1;
    /**
     * Total pages from the last reply. It stays 0 until a reply is parsed, so a load-more before
     * that only shows the "no more" toast.
     */
    private int pageCount = 0;

    private String customerId;
    /**
     * Makes onResume skip its first call, so only later resumes, such as returning from the task
     * detail screen, reload page 1.
     */
    private boolean isFristResume = true;
    Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is only created in onCreateView, so a visibility change before the views
        // exist sends no request.
        if (isVisibleToUser && adapter != null) {
            pageNo = 1;//刷新第一页
            updateData(1, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_crm4, container, false);
        try {
            unbinder = ButterKnife.bind(this, rootView);
            initSwipeRefresh();
            initRecyclerView();
            // If anything above throws, the id stays null, and updateData tries to read it from
            // the arguments again.
            customerId = getArguments().getString("data_customerid");

            // The loading text stays until updateListView calls showNull with a result.
            tvNull.setVisibility(View.VISIBLE);
            tvNull.setText("加载中......");
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
            return;
        }
        if (getUserVisibleHint() && adapter != null) {
            pageNo = 1;
            updateData(pageNo, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(mActivity);
        adapter = new Crm4AllFollowTaskAdapter(mActivity, null);
        adapter.setListener(new Crm4AllFollowTaskAdapter.AllTaskClickListener() {

            @Override
            public void onItemClick(int position) {
                // Ignores a second tap that comes too soon, so the detail screen is not opened
                // twice.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                try{
                    // Takes the row from the adapter's current list, so appended pages are
                    // included. An out-of-range position is caught below.
                    Crm4TaskBean bean = adapter.getBeans().get(position);
                    if (bean != null){
                        Crm4TaskDetailActivity.startTActivity(getActivity(),bean,0,true,0);
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void updateData(int pageNumber, boolean isLoadMore) {

        if(customerId==null) {
            customerId = getArguments().getString("data_customerid");
        }
        // Without a non-empty customer id no request is sent, and neither callback runs.
        if(customerId!=null && !customerId.equals("")){
            // Asks for 20 tasks per page. The reply comes back through success or fail on this
            // fragment.
            Request.getCustomerPendingTaskList(mActivity, pageNumber, 20, customerId, true, this);
        }
    }

    private void initSwipeRefresh() {
        // Falls back to searching the activity's views when the binding left the field null.
        if (mSwipeRefresh == null) {
            mSwipeRefresh = getActivity().findViewById(R.id.swipe_refresh);
        }
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    pageNo = 1;
                    updateData(pageNo, false);
                }
            });
            mSwipeRefresh.setEnableHeaderTranslationContent(true);

            //加载更多
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // For example, with pageNo 2 and pageCount 3 this requests page 3. At pageNo 3
                    // it stops the loader and shows the toast instead.
                    if (pageNo < pageCount) {
                        updateData(pageNo + 1, false);
                    } else {
                        finishRefresh();
                        MyToast.showCaveatToast(mActivity, "~没有更多啦~");
                    }
                }
            });
        }
    }

    public void finishRefresh() {
        if (mSwipeRefresh != null)
            mSwipeRefresh.finishRefresh();
        if (mSwipeRefresh != null)
            mSwipeRefresh.finishLoadmore();
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Both the header and footer indicators are stopped before the reply is examined, so they
        // end whatever the outcome.
        finishRefresh();
        HeadBean head = JsonUtils.getHeadBean(response.toString());
        updateListView(head, "");
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        finishRefresh();
        String error = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
        updateListView(null, error);
    }

    /**
     * Checks run in order: no head (a toast only when there is error text), a non-zero message
     * code, empty data, then failed parsing. Only a parsed body changes the list.
     */
    public void updateListView(HeadBean head, String error) {
        if (head == null) {
            if (error == null || error.trim().equals("")) {
                return;
            } else {
                MyToast.showFailToast(mActivity, error);
                return;
            }
        }
        if (head.getMsgCode() != 0) {
            MyToast.showFailToast(mActivity, head.getFaileMsg());
            return;
        }
        if (head.getData().equals("")) {
            MyToast.showFailToast(mActivity, "数据为空");
            return;
        }
        Crm4TaskData data = null;
        try {
            data = gson.fromJson(head.getData(), Crm4TaskData.class);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (data == null) {
            MyToast.showFailToast(mActivity, "请求出错");
            showNull(true, "数据为空");
            return;
        }
        try {
            // Both values come from the reply's page info. If it is missing, the exception is
            // caught and the previous values are kept.
            pageNo = data.getPageTurn().getPageNo();//当前页
            pageCount = data.getPageTurn().getPageCount();//总页数
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // When the server reports page 1, the adapter gets the new list and the empty hint follows
        // its size. Later pages are appended, so a page-2 reply of 20 tasks after 20 rows leaves
        // 40.
        if (pageNo == 1) {
            adapter.notifyDataSetChanged(data.getList());//刷新。清空适配器
            if (adapter.getBeans() == null || adapter.getBeans().size() == 0) {
                showNull(true, "暂无待处理任务");
            } else {
                showNull(false, "");
            }
        } else {
            // The adapter's own list is extended in place and handed back to refresh the view.
            List<Crm4TaskBean> list = adapter.getBeans();
            list.addAll(data.getList());
            adapter.notifyDataSetChanged(list);
        }
    }

    public void showNull(boolean isShow, String text) {
        // Returns early once the views are unbound, since a reply can arrive after onDestroyView.
        if (tvNull == null) {
            return;
        }
        if (!isShow) {
            tvNull.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.VISIBLE);
            tvNull.setText(text);
        }

    }

}
