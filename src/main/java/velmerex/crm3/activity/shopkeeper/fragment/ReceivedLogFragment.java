/*
 * Lists received work logs page by page and opens their details or the screen for writing a new
 * log. ReceivedPresenter does the loading that updateViews and loadMore ask for. setData(List)
 * either replaces or extends beans and hands it to WorkLogAdapter. A row's see-more callback and
 * the add button each start an activity with the role passed as "Character", and a successful
 * return from the add screen reloads the list.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.work.AddWorkLogActivity;
import velmerex.crm3.activity.work.WorkLogDetailsActivity;
import velmerex.crm3.adapter.WorkLogAdapter;
import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.presenter.work.log.received.IReceivedLogView;
import velmerex.crm3.presenter.work.log.received.ReceivedPresenter;
import velmerex.crm3.tools.EnumeUtils;

/**
 * 我收到的日志
 */
public class ReceivedLogFragment extends BaseFragment<ReceivedPresenter> implements IReceivedLogView, WorkLogAdapter.seeMoreListener {
    /**
     * Request code for the add screen that onActivityResult checks before reloading;
     * SendLogFragment uses 1048.
     */
    public static final int REQUEST_CODE_ADD = 1047;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    Unbinder unbinder;
    private WorkLogAdapter mAdapter;
    @BindView(R.id.ibt_add)
    ImageButton ibtAdd;
    /**
     * Rows gathered across pages; the adapter is given this same list object on every update.
     */
    private List<WorkLogBean.DataBean.ListBean> beans = new ArrayList<>();
    public static ReceivedLogFragment newInstance() {
        Bundle args = new Bundle();
        ReceivedLogFragment fragment = new ReceivedLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_received_log;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.line)));
        mAdapter = new WorkLogAdapter(getContext());
        mAdapter.seeMoreListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new ReceivedPresenter(this);
    }

    @Override
    public void updateViews(boolean isRefresh) {
        // isRefresh goes straight to the presenter; onActivityResult calls this with false after a
        // log is added.
        presenter.getData(isRefresh);
    }

    @Override
    protected void loadMore() {
        // Base-class work runs before the presenter's getMoreData is called.
        super.loadMore();
        presenter.getMoreData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void setData(WorkLogBean.DataBean bean) {

    }

    @Override
    public void seeMore(int position,String logId,String logType,int State) {
        Bundle bundle = new Bundle();
        // Role 1 is sent as "Manager", any other role as an empty string.
        bundle.putString("Character", EnumeUtils.getCurrentRole()==1?"Manager":"");
        // Type "received" tells this path apart from SendLogFragment, which sends "send".
        bundle.putString("type","received");
        bundle.putString("logId",logId);
        bundle.putString("logType",logType);
        bundle.putInt("isComment",State);
        // Started without a request code, so coming back from the details screen does not reload
        // the list.
        startNewAct(WorkLogDetailsActivity.class, bundle);
    }

    @OnClick(R.id.ibt_add)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("Character", EnumeUtils.getCurrentRole()==1?"Manager":"");
        startNewAct(AddWorkLogActivity.class,bundle,REQUEST_CODE_ADD);
    }

    public void setData(List<WorkLogBean.DataBean.ListBean> list) {
        // pageNo comes from the base class; only the value 2 clears what was gathered, any other
        // value appends. Example: 10 rows at pageNo 2 leave 10, then 10 more at pageNo 3 leave 20.
        if (pageNo==2){
            beans.clear();
        }
        beans.addAll(list);
        mAdapter.changeList(beans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returned RESULT_OK for this request code; a cancelled
        // add changes nothing.
        if (requestCode==REQUEST_CODE_ADD && resultCode == Activity.RESULT_OK ) updateViews(false);

    }
}
