/*
 * Base for fragments shown in pagers or tabs. The subclass supplies the view in onCreateView.
 * onViewCreated then builds the loading dialog, looks up optional widgets, and calls initPresenter
 * and then initViews. fetchData runs each time the fragment becomes visible while resumed, or
 * resumes while visible, so subclasses must expect repeated calls.
 */
package repository.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;

/**
 * 培训首页、通讯录等 Fragment 的基类: 子类在 onCreateView 建立布局; 随后 initPresenter, initViews;
 * 对用户可见时 fetchData
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    public T presenter;
    public Activity mActivity;
    public Context mContext;
    public LoadingDailog mLoadingDialog;
    /** 可选的空页面 (R.id.empty_layout) 与下拉刷新 (R.id.swipe_refresh) */
    @Nullable
    public QMUIEmptyView mEmptyLayout;
    @Nullable
    public SmartRefreshLayout mSwipeRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // mActivity is set here, before onViewCreated uses it to build the dialog.
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingDialog = new LoadingDailog.Builder(mActivity).setCancelable(true).setCancelOutside(true).create();
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mSwipeRefresh = view.findViewById(R.id.swipe_refresh);
        initPresenter();
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager the hint can change before the fragment is resumed. In that case nothing is
        // fetched here, and onResume fetches instead.
        if (isVisibleToUser && isResumed()) fetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint, this fetches again on every return to a visible page,
        // for example when coming back from another activity.
        if (getUserVisibleHint()) fetchData();
    }

    /** 页面可见时取数据 */
    public abstract void fetchData();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    public void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    public void showLoadingDialog(String hint) {
        showLoadingDialog();
    }

    public void showDataToView(String data) {
    }

    public void showNoDataHint(String hint) {
        // Skipped when onAttach has not yet set mActivity.
        if (mActivity != null) MyToast.showToast(mActivity, hint);
    }

    public void showNetError(String error) {
        if (mActivity != null) MyToast.showFailToast(mActivity, error);
    }

    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        }
    }

    public void showLoading() {
        if (mEmptyLayout != null) mEmptyLayout.show(true);
    }

    public void hideLoading() {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    @Override
    public void onDestroyView() {
        closeLoadingDialog();
        // The presenter is detached together with the view. If the view is created again,
        // onViewCreated calls initPresenter again.
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }
}
