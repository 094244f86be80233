package repository.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import repository.tools.LoadingDailog;

/**
 * 培训首页、通讯录等 Fragment 的基类: 子类在 onCreateView 建立布局; 随后 initPresenter, initViews;
 * 对用户可见时 fetchData
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    public T presenter;
    public Activity mActivity;
    public Context mContext;
    public LoadingDailog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingDialog = new LoadingDailog.Builder(mActivity).setCancelable(true).setCancelOutside(true).create();
        initPresenter();
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) fetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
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

    @Override
    public void onDestroyView() {
        closeLoadingDialog();
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }
}
