/*
 * Shows the already-evaluated customer-to-me evaluations as a paged list. Tapping a row opens
 * either the evaluation detail or the task detail that matches the row's task type. onCreate
 * caches the activity, and onCreateView binds the recycler view and attaches an adapter fed from
 * etmList. RefreshData resets paging and asks the presenter for page 1. The presenter answers
 * through showYList, which replaces or extends etmList and redraws. loadmoredata requests the next
 * page only while the page count exceeds the current page number.
 */
package velmerex.crm3.evaluate.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.DeliverProceeActivity;
import velmerex.crm3.activity.customer.DesignTaskDetailActivity;
import velmerex.crm3.activity.customer.FangyangTaskDetailActivity;
import velmerex.crm3.activity.customer.InstallProceeActivity;
import velmerex.crm3.activity.customer.LineTaskDetailActivity;
import velmerex.crm3.activity.shopkeeper.StoreTaskDetail2Activity;
import velmerex.crm3.activity.shopkeeper.StoreTaskDetailActivity;
import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.evaluate.activity.Evaluate_CustomersToMeDetailActivity;
import velmerex.crm3.evaluate.adapter.Evaluate_CustomersToMeAdapter;
import velmerex.crm3.evaluate.base.EvalBaseFragment;
import velmerex.crm3.evaluate.base.PageTurnEvalBean;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;
import velmerex.crm3.evaluate.presenter.Evaluate_CustomersToMePresenter;
import velmerex.crm3.evaluate.presenter.IEvaluate_CustomerToMeView;
import velmerex.crm3.evaluate.tools.ComToast;

/**
 * 描述：顾客评价-已评价-客户对我评价
 */

public class Evaluated_CustomersToMeFragment extends EvalBaseFragment<Evaluate_CustomersToMePresenter> implements IEvaluate_CustomerToMeView {

    /**
     * Captured in onCreate and used as the context for intents, the adapter and the presenter.
     */
    Activity mActivity;
    @BindView(R.id.recyView)
    SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private Evaluate_CustomersToMeAdapter etmAdpter;
    /**
     * Backing list handed to the adapter on every redraw; the row position in each click tag
     * indexes into it.
     */
    private List<Evaluate_CustomersToMeBean> etmList;
    /**
     * Paging state from the last page that returned rows; it stays null until RefreshData runs,
     * which loadmoredata checks for.
     */
    PageTurnEvalBean pageTurnBean;
    Unbinder unbinder;


    /**
     * 点击事件
     */
    private View.OnClickListener adapterListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter must tag each clickable view with its row position as an Integer; the
            // cast unboxes it.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.llfItem:
                    Intent intent = new Intent(mActivity, Evaluate_CustomersToMeDetailActivity.class);
                    // The bean goes into the intent as Serializable, so the cast throws
                    // ClassCastException if the bean type does not implement it.
                    intent.putExtra("Evaluate_CustomersToMeBean", (Serializable) etmList.get(position));
                    intent.putExtra("List_Position", position);
                    mActivity.startActivity(intent);
                    break;
                case R.id.tvfServicesAvailable://服务可用

                    Evaluate_CustomersToMeBean entity = etmList.get(position);
                    // An empty task type skips navigation. Any other value is parsed as an
                    // integer, so non-numeric text throws NumberFormatException, and numbers
                    // outside 0 to 8 match no case and do nothing.
                    if (!entity.getTasktype().equals("")) {
                        switch (Integer.parseInt(entity.getTasktype())) {
                            case 0://量房任务
                                // Types 0 and 1 open the same detail screen and differ only in the
                                // mode argument, 0 or 1.
                                LineTaskDetailActivity.start(null, entity.getTaskno(), entity.getOrderno(), 0, mActivity, false, "");
                                break;
                            case 1://测量任务
                                LineTaskDetailActivity.start(null, entity.getTaskno(), entity.getOrderno(), 1, mActivity, false, "");
                                break;
                            case 2://方案任务
                                FangyangTaskDetailActivity.start(null, entity.getTaskno(), entity.getOrderno(), mActivity, false, "");
                                break;
                            case 3://设计任务
                                DesignTaskDetailActivity.start(null, entity.getTaskno(), entity.getOrderno(), mActivity, false, "");
                                break;
                            case 4://上门预定
                                // Store-visit tasks get their ids and flags through an Intent,
                                // with status code "2" and the assign flag and all four open flags
                                // false.
                                Intent intent0 = new Intent();
                                intent0.putExtra("taskid", entity.getTaskno());
                                intent0.putExtra("vistTaskId", entity.getVistTaskId());
                                intent0.putExtra("tasktype", entity.getTasktype());
                                intent0.putExtra("statucode", "2");
                                intent0.putExtra("isCanAssign", false);
                                intent0.putExtra("open1", false);
                                intent0.putExtra("open2", false);
                                intent0.putExtra("open3", false);
                                intent0.putExtra("open4", false);
                                StoreTaskDetailActivity.toActivity(mActivity, intent0);
                                break;
                            case 5://客到
                                // Types 5, 6 and 7 need a store task bean that the presenter
                                // builds from the row.
                                StoreTaskDetail2Activity.toActivity(mActivity, "2", presenter.convertStoreTaskBean(entity), false, new boolean[]{false, false, false, false});
                                break;
                            case 6://送货任务
                                DeliverProceeActivity.start(presenter.convertStoreTaskBean(entity), entity.getTaskno(), entity.getOrderno(), mActivity, false, "已完成");
                                break;
                            case 7://安装任务
                                InstallProceeActivity.start(presenter.convertStoreTaskBean(entity), entity.getTaskno(), entity.getOrderno(), mActivity, false, "已完成");
                                break;
                            case 8://物料任务
                                TaskDetailActivity.start(mActivity, entity.getTaskno(), false);
                                break;
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // A fresh list on each view creation drops rows from any earlier view; the adapter is
        // rebuilt alongside it.
        etmList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        etmAdpter = new Evaluate_CustomersToMeAdapter(mActivity, 1, adapterListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(etmAdpter);

        return view;
    }

    @Override
    protected void initPresenter() {
        presenter = new Evaluate_CustomersToMePresenter(this, mActivity);
    }

    @Override
    protected void initViews() {
        // Starts the refresh without a user gesture so the first page loads when the views are
        // ready.
        mSwipeRefresh.autoRefresh();
    }

    @Override
    protected void updateViews(boolean b) {

    }

    @Override
    public void RefreshData(boolean isLoaded) {
        super.RefreshData(isLoaded);
        // Paging is reset and page 1 is requested. Because the returned page number is then 1 or
        // less, showYList clears the old rows before adding the new ones.
        pageTurnBean = new PageTurnEvalBean(0, 1, 10);
        presenter.getY_EvaluatedList(1);
    }

    @Override
    protected void loadmoredata() {
        // With page count 3 and current page 2, page 3 is requested; at page 3 of 3 the refresh
        // indicator stops and a toast follows one second later.
        if (pageTurnBean != null && pageTurnBean.getPageCount() > pageTurnBean.getPageNo()) {//总页数>当前页数
            presenter.getY_EvaluatedList(pageTurnBean.getPageNo() + 1);//+1
        } else {
            finishRefresh();
            // new Handler() posts to the calling thread's looper, so the toast runs there after
            // the one-second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ComToast.showToast(mActivity, "~没有更多啦~了！");
                }
            }, 1000);
        }
    }

    @Override
    public void showYList(boolean isLoaded, PageTurnEvalBean bean, List<Evaluate_CustomersToMeBean> evaList, String type) {
        if (isLoaded) {
            if (null != bean) {
                // A page number of 1 or less means a fresh load, so existing rows are discarded
                // before appending.
                if (bean.getPageNo() <= 1) {//开始页数
                    if (null == etmList) {
                        etmList = new ArrayList<>();
                    } else if (etmList.size() > 0) {
                        etmList.clear();
                    }
                }

                // An empty page leaves pageTurnBean unchanged, so paging state advances only when
                // rows arrive.
                if (evaList.size() > 0) {
                    etmList.addAll(evaList);
                    pageTurnBean = bean;
                }

                // The choice between the list and the empty hint rests on all accumulated rows,
                // not just this page.
                if (etmList.size() > 0) {
                    showDataToView(null);
                } else {
                    showNoDataHint(type);
                }

                // The adapter is redrawn with the whole accumulated list, even when the empty hint
                // is shown.
                etmAdpter.notifyDataSetChanged(etmList);
            }
        } else {
            // After a failed load, the empty hint appears only when the current paging state
            // reports exactly one page. pageTurnBean is dereferenced here, which relies on
            // RefreshData having set it.
            if (pageTurnBean.getPageCount() == 1) {
                showNoDataHint(type);
            }
        }
    }

    @Override
    public void showNList(boolean isLoaded, PageTurnEvalBean bean, List<Evaluate_CustomersToMeBean> entityList, String type) {


    }

    @Override
    public void showLoadingDialog() {
        // Showing and dismissing check the dialog's state, so repeated calls do nothing and a
        // missing dialog is skipped.
        if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void closeLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine_evaluate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view bindings after the base teardown; unbinder is set in onCreateView,
        // which must have run first.
        unbinder.unbind();
    }
}
