/*
 * Lists a customer's pending tasks page by page, using the customer ID from the "data_customerid"
 * argument. onCreateView binds the views, sets up pull-to-refresh and the list, and requests page
 * 1. Requests go through Request.getCustomerPendingTaskList with this fragment as the callback,
 * and both success and fail lead to updateListView. updateListView takes pageNo and pageCount from
 * the server's reply and either replaces the list (page 1) or appends to it. Page 1 is fetched
 * again when the tab becomes visible and on every resume after the first.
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

/**
 * 功  能：客户的 所有任务
 */

public class Crm4CustomerAllTaskFragment extends Fragment implements AsyncUtils.AsyncCallback {

    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    Unbinder unbinder;


    private Crm4AllFollowTaskAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Updated from the server's page info in updateListView, not when a request is sent; load-more
     * requests pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * Total number of pages reported by the server; the initial 0 blocks load-more until a reply
     * arrives.
     */
    private int pageCount = 0;
    private Activity mActivity;
    Gson gson = new Gson();
    private String customerId;
    private boolean isFristResume = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * adapter is only non-null once onCreateView has run, so a visibility hint that arrives before
     * the views exist is ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            pageNo = 1;
            updateData(1, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_crm4, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);//绑定framgent
            initSwipeRefresh();
            initRecyclerView();

            Bundle bundle = getArguments();
            customerId = bundle.getString("data_customerid");//客户id

            // "Loading" stays on screen until the first reply reaches showNull or leaves the text
            // unchanged on error.
            tvNull.setVisibility(View.VISIBLE);
            tvNull.setText("加载中......");
            pageNo = 1;
            updateData(1, true);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after onCreateView has already requested page 1, so it is
        // skipped.
        if (isFristResume) {
            //首次加载 在自动加载
            isFristResume = false;
            return;
        }
        if (getUserVisibleHint() && adapter != null) {
            pageNo = 1;
            updateData(1, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 功  能：初始化 列表
     */
    private void initRecyclerView() {

        manager = new LinearLayoutManager(mActivity);
        adapter = new Crm4AllFollowTaskAdapter(mActivity, null);
        // Position indexes the adapter's current list; a quick repeat tap or a null item is
        // ignored.
        adapter.setListener(new Crm4AllFollowTaskAdapter.AllTaskClickListener() {
            @Override
            public void onItemClick(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                try {

                    Crm4TaskBean bean = adapter.getBeans().get(position);
                    if (bean == null) {
                        return;
                    }
                    Crm4TaskDetailActivity.startTActivity(getActivity(), bean, 0, true, 0);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 功  能：刷新列表
     */
    private void updateData(int pageNo, boolean isLoding) {


        // customerId is read again here in case the lookup in onCreateView did not run.
        if (customerId == null) {
            Bundle bundle = getArguments();
            customerId = bundle.getString("data_customerid");//客户id
        }

        if (customerId == null || customerId.equals("")) {
            return;
        }


        // Asks for 20 tasks per page; the reply comes back through success or fail.
        Request.getCustomerPendingTaskList(mActivity, pageNo, 20, customerId, false, this);
    }

    /**
     * 功  能：下拉刷新
     */
    private void initSwipeRefresh() {
        // If binding left the field null, the layout is looked up in the host activity instead.
        if (mSwipeRefresh == null) {
            mSwipeRefresh = getActivity().findViewById(R.id.swipe_refresh);
        }
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    pageNo = 1;
                    updateData(pageNo, true);
                }
            });
            mSwipeRefresh.setEnableHeaderTranslationContent(true);
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Example: pageNo 2 of pageCount 3 requests page 3; once the reply sets pageNo
                    // to 3, the next pull stops the footer and shows the "no more" toast.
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

    /**
     * Stops both the pull-to-refresh header and the load-more footer, so it works whichever one
     * started the request.
     */
    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishLoadmore();
        }
    }

    @Override
    public void success(int code, JSONObject result) {
        // Indicators are stopped before parsing, so they end even if the reply shows an error.
        finishRefresh();
        HeadBean headBean = JsonUtils.getHeadBean(result.toString());
        updateListView(headBean, "");

    }

    @Override
    public void fail(int code, int statusCode, Header[] header, Throwable throwable, JSONObject result) {
        finishRefresh();
        // A null head bean makes updateListView only toast this message and leave the list
        // unchanged.
        String str = AsyncUtils.showFailText(statusCode, throwable, result);
        updateListView(null, str);
    }


    /**
     * Checks run in order: no head bean, a nonzero message code, empty data, then data Gson cannot
     * parse; each shows a toast and returns.
     */
    public void updateListView(HeadBean headBean, String errTip) {

        if (headBean == null) {
            if (errTip == null || errTip.trim().equals("")) {
                return;
            }
            MyToast.showFailToast(mActivity, errTip);
            return;
        }

        if (headBean.getMsgCode() != 0) {
            MyToast.showFailToast(mActivity, headBean.getFaileMsg());
            return;
        }
        if (headBean.getData().equals("")) {
            MyToast.showFailToast(mActivity, "数据为空");
            return;
        }

        Crm4TaskData taskData = null;
        try {
            taskData = gson.fromJson(headBean.getData(), Crm4TaskData.class);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (taskData == null) {
            MyToast.showFailToast(mActivity, "请求出错");
            showNull(true, "暂无任务");
            return;
        }
        // If the page info cannot be read, pageNo and pageCount keep their previous values, and
        // that pageNo decides below whether the list is replaced or appended.
        try {
            pageNo = taskData.getPageTurn().getPageNo();
            pageCount = taskData.getPageTurn().getPageCount();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // Page 1 replaces the whole list and toggles the empty text; a later page is added to the
        // end of the adapter's current list.
        if (pageNo == 1) {
            adapter.notifyDataSetChanged(taskData.getList());
            if (adapter.getBeans() == null || adapter.getBeans().size() == 0) {
                showNull(true, "暂无任务");
            } else {
                showNull(false, "");
            }

        } else {
            List<Crm4TaskBean> list = adapter.getBeans();
            list.addAll(taskData.getList());
            adapter.notifyDataSetChanged(list);
        }


    }


    /**
     * 功  能：是否显示无数据
     */
    public void showNull(boolean show, String text) {
        // tvNull is null after unbind, so a late reply does not touch a destroyed view.
        if (tvNull == null) {
            return;
        }
        if (!show) {
            tvNull.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.VISIBLE);
            tvNull.setText(text);
        }
    }


}
