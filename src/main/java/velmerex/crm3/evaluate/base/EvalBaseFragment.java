/*
 * Base fragment for the evaluation screens that wires a shared lifecycle: onCreateView only
 * inflates the subclass layout, and onActivityCreated builds the loading dialog, hooks
 * pull-to-refresh to RefreshData(true) and load-more to loadmoredata(), then calls initPresenter,
 * initViews and updateViews(false) in that order. Subclasses must assign the view fields before
 * onActivityCreated, because every view step here checks for null and silently skips missing
 * views. Results come back through the IEvalBaseView callbacks, which stop the refresh animation
 * and switch between the data panel and the no-data panel.
 */
package velmerex.crm3.evaluate.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import repository.tools.LoadingDailog;

/**
 * 评价模块的 Fragment 基类。onCreateView 只加载布局，子类自己 ButterKnife.bind(this, view)；
 * onActivityCreated 中 initPresenter、initViews；下拉刷新调 RefreshData(true)，上拉调 loadmoredata()。
 * 有数据时显示 llfdata，无数据时显示 llfNoData 和提示 tvfMsg。
 */
public abstract class EvalBaseFragment<T> extends Fragment implements IEvalBaseView {
    /**
     * Subclass presenter; set it in initPresenter, which runs before initViews so the views can
     * already use it.
     */
    public T presenter;
    public LoadingDailog mLoadingDialog;
    public QMUIEmptyView mEmptyLayout;
    public SmartRefreshLayout mSwipeRefresh;
    public LinearLayout llfNoData;
    public LinearLayout llfdata;
    public TextView tvfMsg;

    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    protected abstract void loadmoredata();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(attachLayoutRes(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog a subclass already assigned is kept; otherwise a cancelable one is built once.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDailog.Builder(getContext()).setCancelable(true).setCancelOutside(true).create();
        }
        // Without mSwipeRefresh neither gesture is hooked, so RefreshData and loadmoredata are
        // only reached from subclass code.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    RefreshData(true);
                }
            });
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    loadmoredata();
                }
            });
        }
        initPresenter();
        initViews();
        updateViews(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
        showNoDataHint("网络错误");
    }

    @Override
    public void RefreshData(boolean isUp) {
    }

    @Override
    public void showDataToView(String s) {
        finishRefresh();
        if (llfdata != null) llfdata.setVisibility(View.VISIBLE);
        if (llfNoData != null) llfNoData.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataHint(String s) {
        finishRefresh();
        if (llfNoData != null) llfNoData.setVisibility(View.VISIBLE);
        if (tvfMsg != null) tvfMsg.setText(s == null ? "" : s);
    }

    @Override
    public void finishRefresh() {
        // Ends both animations because callers do not say which gesture started the request.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        }
    }
}
