/*
 * The Fragment counterpart of BaseActivity. onCreateView inflates attachLayoutRes(), binds it with
 * ButterKnife and keeps the Unbinder. onActivityCreated creates the loading dialog, then runs
 * initViews, initPresenter, refresh setup and updateViews(false). IBaseView callbacks drive the
 * optional empty view, refresh layout and dialog, each checked for null. onDestroyView unbinds, so
 * view fields become null while the fragment lives on.
 */
package velmerex.crm3.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import repository.tools.LoadingDailog;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseViewHelper;

/**
 * crm3 销售模块的 Fragment 基类：加载布局并绑定（子类不再 bind），下拉 RefreshData(true)，上拉 loadmoredata()。
 */
public abstract class BaseFragment<T> extends Fragment implements IBaseView {

    public T presenter;
    public LoadingDailog mLoadingDialog; //加载等待对话框
    /**
     * Set in onCreateView and used in onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @BindView(R.id.empty_layout)
    public QMUIEmptyView mEmptyLayout;

    @Nullable
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses getContext(), which is available once the fragment is attached.
        mLoadingDialog = BaseViewHelper.loadingDialog(getContext());
        // initViews runs before initPresenter here, so presenter is still unset inside initViews.
        initViews();
        initPresenter();
        BaseViewHelper.initSwipeRefresh(mSwipeRefresh, callbacks);
        // The first load, with isRefresh false.
        updateViews(false);
    }

    /** 下拉 RefreshData(true)，上拉 loadmoredata()，网络错误页重试 updateViews(false) */
    private final BaseViewHelper.Callbacks callbacks = new BaseViewHelper.Callbacks() {
        @Override
        protected void refresh(boolean isRefresh) {
            if (isRefresh) RefreshData(true);
            else updateViews(false);
        }

        @Override
        protected void more() {
            loadmoredata();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView did not run. Unbinding nulls
        // mEmptyLayout and mSwipeRefresh, so later callbacks skip them through their own null
        // checks.
        if (unbinder != null) unbinder.unbind();
    }

    /** 上拉加载更多 */
    protected void loadmoredata() {
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        // Clears no-more-data so pull-up works again; subclasses add the request.
        if (mSwipeRefresh != null) mSwipeRefresh.resetNoMoreData();
    }

    @Override
    public void showDataToView(String msg) {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    @Override
    public void finishRefresh() {
        BaseViewHelper.finishRefresh(mSwipeRefresh);
    }

    @Override
    public void showNoDataHint(String msg) {
        finishRefresh();
        // Stops the refresh animation first, then shows msg in the empty view if there is one.
        if (mEmptyLayout != null) mEmptyLayout.show(false, msg, null, null, null);
    }

    @Override
    public void showNetError() {
        finishRefresh();
        // The retry action on the error view ends in updateViews(false).
        BaseViewHelper.showNetError(mEmptyLayout, getResources(), callbacks);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it exists and is hidden, so repeated calls do nothing extra.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }
}
