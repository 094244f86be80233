/*
 * Base for activities that pair a layout with an optional presenter. onCreate inflates the
 * subclass layout and looks up optional widgets by fixed ids. It then obtains the presenter and
 * calls initViews. Last, it connects pull-to-refresh to updateViews(true) and load-more to
 * loadmoredata. The show and hide helpers give presenters one place to drive loading, toasts and
 * refresh state. onDestroy undoes the registration and detaches the presenter.
 */
package repository.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import repository.tools.ActivityManager;
import repository.tools.LoadingDailog;
import repository.tools.SwipeRefreshHelper;
import repository.widget.toolbar.ToolbarView;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;

/**
 * 培训、知识库、IM 页面的基类: 布局, presenter, 可选的空页面 (R.id.empty_layout) 与下拉刷新 (R.id.swipe_refresh)
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    public T presenter;
    public Activity mActivity;
    public Context mContext;
    public LoadingDailog mLoadingDialog;
    @Nullable
    public QMUIEmptyView mEmptyLayout;
    @Nullable
    public SmartRefreshLayout mSwipeRefresh;
    /** 可选的标题栏 (R.id.toolbar), IM 与知识库页面用 toolbar.initToolbarView */
    @Nullable
    public ToolbarView toolbar;

    /**
     * 顺序: 布局, 可选控件, presenter (子类在这里先找控件: initViews 要用), initViews, 下拉刷新; 首次加载由子类在 initViews 里自己发起
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The support action bar is hidden; pages use their own toolbar view when the layout has
        // one.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        mActivity = this;
        mContext = this;
        // Registered with ActivityManager here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        setContentView(attachLayoutRes());
        mLoadingDialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();
        // findViewById returns null when the layout has no view with that id, so every helper
        // below checks these fields before using them.
        mEmptyLayout = findViewById(R.id.empty_layout);
        mSwipeRefresh = findViewById(R.id.swipe_refresh);
        toolbar = findViewById(R.id.toolbar);
        BasePresenter p = initPresenter();
        // If initPresenter assigns the field directly, that presenter is kept. The returned value
        // is cast unchecked to T and used only when the field is still null.
        if (presenter == null && p != null) presenter = (T) p;
        initViews();
        // Runs after initViews, so the refresh listeners are attached only once the subclass has
        // built its views.
        initSwipeRefresh();
    }

    @LayoutRes
    protected abstract int attachLayoutRes();

    /** 建立 presenter (可以直接给 presenter 赋值), 没有时返回 null */
    protected abstract BasePresenter initPresenter();

    protected abstract void initViews();

    /** 加载数据; isRefresh 为 true 时是下拉刷新 */
    protected abstract void updateViews(boolean isRefresh);

    /** 上拉加载更多, 需要时重写 */
    protected void loadmoredata() {
    }

    /**
     * Does nothing when the layout has no swipe_refresh view.
     */
    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    updateViews(true);
                }
            });
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    loadmoredata();
                }
            });
        }
    }

    /**
     * Ends both the refresh and the load-more animation, whichever one was running.
     */
    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        }
    }

    public void showDataToView(String data) {
    }

    public void showLoading() {
        if (mEmptyLayout != null) mEmptyLayout.show(true);
    }

    public void hideLoading() {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    public void showNoDataHint(String hint) {
        MyToast.showToast(this, hint);
    }

    public void showNetError(String error) {
        MyToast.showFailToast(this, error);
    }

    /**
     * The isShowing check keeps the dialog from being shown twice.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void showLoadingDialog(String hint) {
        showLoadingDialog();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /**
     * A null token is skipped; a view that is not attached to a window has no token.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter detached before the activity is unregistered
        // and destroyed.
        closeLoadingDialog();
        if (presenter != null) presenter.detachView();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
