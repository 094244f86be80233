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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import repository.tools.LoadingDailog;

import velmerex.com.cn.R;
import repository.tools.SwipeRefreshHelper;

/**
 * crm3 销售模块的 Fragment 基类：加载布局并绑定（子类不再 bind），下拉 RefreshData(true)，上拉 loadmoredata()。
 */
public abstract class BaseFragment<T> extends Fragment implements IBaseView {

    public T presenter;
    public LoadingDailog mLoadingDialog; //加载等待对话框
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
        View view = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLoadingDialog = new LoadingDailog.Builder(getContext())
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        initViews();
        initPresenter();
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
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
        updateViews(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /** 上拉加载更多 */
    protected void loadmoredata() {
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        if (mSwipeRefresh != null) mSwipeRefresh.resetNoMoreData();
    }

    @Override
    public void showDataToView(String msg) {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    @Override
    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        }
    }

    @Override
    public void showNoDataHint(String msg) {
        finishRefresh();
        if (mEmptyLayout != null) mEmptyLayout.show(false, msg, null, null, null);
    }

    @Override
    public void showNetError() {
        finishRefresh();
        if (mEmptyLayout != null) {
            mEmptyLayout.show(false,
                    getResources().getString(R.string.emptyView_mode_desc_fail_title),
                    getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                    getResources().getString(R.string.emptyView_mode_desc_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateViews(false);
                        }
                    });
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }
}
