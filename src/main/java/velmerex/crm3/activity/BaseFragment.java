/*
 * Base class for the crm3 fragments: it inflates the subclass layout and, once the host activity
 * exists, runs a fixed setup order and then loads the first page. Empty-page, refresh-control,
 * paging and image work is handed to BaseViewHelper, which receives this fragment's optional empty
 * view and refresh layout. Pull-down, pull-up and the error page's retry button all reach the
 * subclass through one Callbacks instance, which calls updateViews or loadMore. Paging state lives
 * in pageNo, which the calculatePageNo and updateSwipeRefreshStatus methods advance after each
 * response.
 */
package velmerex.crm3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import repository.tools.LoadingDailog;

import velmerex.com.cn.R;
import velmerex.crm3.presenter.base.IBaseView;
import velmerex.crm3.tools.PreferenceUtil;
import repository.tools.SwipeRefreshHelper;

/**
 * crm3 的 Fragment 基类。onCreateView 只加载布局，子类自己 ButterKnife.bind(this, view)；
 * 页面准备好后（onActivityCreated）依次 initViews、initPresenter、刷新控件、updateViews(false)。
 */
public abstract class BaseFragment<T> extends Fragment implements IBaseView {

    public T presenter;
    public LoadingDailog mLoadingDialog; //加载等待对话框
    /**
     * Starts at 1. After each response the paging methods set it to the next page to request, and
     * updateSwipeRefreshStatus resets it to 1 when a page-1 refresh finds nothing more.
     */
    public int pageNo = 1; // 当前页码，判断是否还有下一页

    /**
     * Stays null when the layout has no empty_layout; the loading and error helpers then skip it.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    public QMUIEmptyView mEmptyLayout;

    /**
     * Also optional, but the paging methods below use it without a null check. A subclass that
     * calls them needs a swipe_refresh view in its layout.
     */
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
        return inflater.inflate(attachLayoutRes(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the subclass hooks, so any of them may use PreferenceUtil.
        PreferenceUtil.init(getContext());
        // Created only once, so a recreated view keeps the existing dialog.
        if (mLoadingDialog == null) mLoadingDialog = BaseViewHelper.loadingDialog(getContext());
        // The order matters: views are found first, then the presenter is built, then the refresh
        // layout gets its listeners. Only then does the first load run, with isRefresh false,
        // which is not the pull-down path.
        initViews();
        initPresenter();
        initSwipeRefresh();
        updateViews(false);
    }

    public static void start(Context context, Bundle bundle, Class c) {
        BaseActivity.start(context, bundle, c);
    }

    public void startNewAct(Class<?> act) {
        startNewAct(act, null);
    }

    public void startNewAct(Class<?> act, Bundle b) {
        Intent i = new Intent(getContext(), act);
        if (b != null) i.putExtras(b);
        startActivity(i);
    }

    /**
     * The fragment's own startActivityForResult is used, so the result comes back to this
     * fragment's onActivityResult.
     */
    public void startNewAct(Class<?> act, Bundle b, int requestCode) {
        Intent i = new Intent(getContext(), act);
        if (b != null) i.putExtras(b);
        startActivityForResult(i, requestCode);
    }

    /**
     * 输入框不能输入单个空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        BaseActivity.setEditTextInhibitInputSpace(editText);
    }

    @Override
    public void showLoading() {
        BaseViewHelper.showLoading(mEmptyLayout, mSwipeRefresh);
    }

    @Override
    public void hideLoading() {
        BaseViewHelper.hideLoading(mEmptyLayout, mSwipeRefresh);
    }

    @Override
    public void showNetError() {
        // The pull-down is disabled only when an empty view exists to show the error and its retry
        // button; otherwise refreshing stays available.
        if (BaseViewHelper.showNetError(mEmptyLayout, getResources(), callbacks))
            SwipeRefreshHelper.enableRefresh(mSwipeRefresh, false);
    }

    /** 加载更多 */
    protected void loadMore() {
    }

    /**
     * One shared listener: pull-down calls updateViews(true), the error page's retry calls
     * updateViews(false), and pull-up calls loadMore. loadMore does nothing unless a subclass
     * overrides it.
     */
    private final BaseViewHelper.Callbacks callbacks = new BaseViewHelper.Callbacks() {
        @Override
        protected void refresh(boolean isRefresh) {
            updateViews(isRefresh);
        }

        @Override
        protected void more() {
            loadMore();
        }
    };

    private void initSwipeRefresh() {
        BaseViewHelper.initSwipeRefresh(mSwipeRefresh, callbacks);
        // Makes the list content move down with the refresh header while the user pulls.
        if (mSwipeRefresh != null) mSwipeRefresh.setEnableHeaderTranslationContent(true);
    }

    @Override
    public void finishRefresh() {
        BaseViewHelper.finishRefresh(mSwipeRefresh);
    }

    /**
     * 由返回的 data.pageTurn 计算是否还有下一页：没有则列表显示"没有更多"；pageNo 加一。
     */
    public void calculatePageNo(JSONObject rootObject) {
        // The helper returns pageNo + 1 on success and the unchanged pageNo when data.pageTurn is
        // missing or incomplete.
        pageNo = BaseViewHelper.calculatePageNo(this, mSwipeRefresh, rootObject, pageNo);
    }

    /**
     * 按已加载条数计算：整页说明可能还有更多，否则显示"没有更多"；pageNo 取下一页。
     */
    public void calculatePageNo(int pageSize, int totalCounts) {
        // Example: pageSize 10 and totalCounts 20 leave remainder 0, so more may follow and pageNo
        // becomes ceil(2.0)+1 = 3. totalCounts 25 shows no more and gives ceil(2.5)+1 = 4.
        // pageSize must not be zero, or the remainder throws.
        BaseViewHelper.showHasMore(this, mSwipeRefresh, totalCounts % pageSize == 0);
        pageNo = (int) Math.ceil((double) totalCounts / (double) pageSize) + 1;
    }

    /**
     * 当前页小于下一页：还有更多，pageNo 取下一页；否则显示"没有更多"，刷新第 1 页失败时 pageNo 回到 1。
     */
    public void updateSwipeRefreshStatus(int currentPageNo, int nextPageNo) {
        // Example: current 1 and next 2 clear the no-more flag and set pageNo to 2. Current 3 and
        // next 3 mark no more data, and here the spinner is stopped only when page 1 is
        // refreshing.
        if (currentPageNo < nextPageNo) {
            mSwipeRefresh.resetNoMoreData();
            pageNo = nextPageNo;
            finishRefresh();
        } else {
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
            if (currentPageNo == 1 && mSwipeRefresh.isRefreshing()) {
                pageNo = 1;
                finishRefresh();
            }
        }
    }

    /** 加载图片：相对路径拼下载地址；空路径不动 */
    public void imageLoading(String path, ImageView imgView) {
        BaseViewHelper.imageLoading(getContext(), path, imgView, R.drawable.ic_album);
    }

    /** 加载头像：相对路径拼下载地址；空路径不动 */
    public void avatarLoading(String path, ImageView imgView) {
        BaseViewHelper.imageLoading(getContext(), path, imgView, R.drawable.user2);
    }
}
