/*
 * Lists sent work logs page by page, using the same layout and adapter as ReceivedLogFragment.
 * SendLogPresenter performs the loading that updateViews and loadMore ask for, and setData(List)
 * gathers pages in beans before giving them to WorkLogAdapter. Tapping a row opens the details
 * screen with type "send". The add button opens the new-log screen for a result, and a RESULT_OK
 * reply reloads the list.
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
import velmerex.crm3.presenter.work.log.send.ISendLogView;
import velmerex.crm3.presenter.work.log.send.SendLogPresenter;
import velmerex.crm3.tools.EnumeUtils;

/**
 * 我发出的日志
 */
public class SendLogFragment extends BaseFragment<SendLogPresenter> implements ISendLogView, WorkLogAdapter.seeMoreListener {
    /**
     * Differs from ReceivedLogFragment's 1047; onActivityResult reloads only for this code.
     */
    public static final int REQUEST_CODE_ADD = 1048;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    Unbinder unbinder;
    private WorkLogAdapter mAdapter;
    @BindView(R.id.ibt_add)
    ImageButton ibtAdd;
    /**
     * Pages collected so far; the adapter receives this same list object each time.
     */
    private List<WorkLogBean.DataBean.ListBean> beans = new ArrayList<>();
    public static SendLogFragment newInstance() {
        Bundle args = new Bundle();
        SendLogFragment fragment = new SendLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        // Same layout as ReceivedLogFragment, so both bind the same view ids.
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
        presenter = new SendLogPresenter(this);
    }

    @Override
    public void updateViews(boolean isRefresh) {
        // isRefresh is handed to the presenter as is; a successful add calls this with false.
        presenter.getData(isRefresh);
    }

    @Override
    protected void loadMore() {
        // The base class runs first, then the presenter's getMoreData.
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

    @OnClick(R.id.ibt_add)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Only role 1 yields "Manager"; every other role sends an empty string.
        bundle.putString("Character", EnumeUtils.getCurrentRole()==1?"Manager":"");
        startNewAct(AddWorkLogActivity.class,bundle,REQUEST_CODE_ADD);
    }

    @Override
    public void seeMore(int position,String logId,String logType,int state) {
        Bundle bundle = new Bundle();
        bundle.putString("Character", EnumeUtils.getCurrentRole()==1?"Manager":"");
        bundle.putString("type","send");
        bundle.putString("logId",logId);
        bundle.putString("logType",logType);
        bundle.putInt("isComment",state);
        // No request code, so returning from the details screen triggers no reload.
        startNewAct(WorkLogDetailsActivity.class, bundle);
    }


    public void setData(List<WorkLogBean.DataBean.ListBean> list) {
        // Only pageNo 2, a base-class field, resets beans; other values append, so 8 rows at
        // pageNo 2 then 8 at pageNo 3 make 16.
        if (pageNo==2){
            beans.clear();
        }
        beans.addAll(list);
        mAdapter.changeList(beans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add leaves the list as is; only RESULT_OK for 1048 reloads it.
        if (requestCode==REQUEST_CODE_ADD && resultCode == Activity.RESULT_OK ) updateViews(false);
    }
}
