/*
 * Static helpers shared by the crm3 base screens. They provide a cancelable loading dialog and a
 * Callbacks adapter that turns refresh-layout and retry-click events into two abstract methods.
 * They also switch the empty view between its loading and network-error states, and handle paging
 * that decides whether the refresh layout shows no more data. The loading and error methods do
 * nothing when the empty view is null, and initSwipeRefresh and finishRefresh skip a null refresh
 * layout. The paging methods read whether the layout is refreshing or loading to choose which
 * finish call to make.
 */
package velmerex.crm3.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.LoadingDailog;

import velmerex.com.cn.R;
import velmerex.crm3.presenter.base.IBaseView;
import velmerex.crm3.tools.ImageUtil;
import repository.tools.SwipeRefreshHelper;

/**
 * crm3 两套页面基类（activity 包和 base 包的 BaseActivity、BaseFragment）共用的空白页、刷新控件和分页处理。
 */
public final class BaseViewHelper {

    private BaseViewHelper() {
    }

    /** 加载等待对话框：返回键或点外面可取消 */
    public static LoadingDailog loadingDialog(Context context) {
        return new LoadingDailog.Builder(context)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /** 下拉调 refresh(true)，上拉调 more()，网络错误页的重试调 refresh(false) */
    public abstract static class Callbacks implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
        protected abstract void refresh(boolean isRefresh);

        protected abstract void more();

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            refresh(true);
        }

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            more();
        }

        @Override
        public void onClick(View v) {
            refresh(false);
        }
    }

    public static void initSwipeRefresh(SmartRefreshLayout swipe, Callbacks callbacks) {
        if (swipe != null) {
            SwipeRefreshHelper.init(swipe, callbacks);
            // The load-more listener is attached here, so the same callbacks object also receives
            // pull-up events.
            swipe.setOnLoadmoreListener(callbacks);
        }
    }

    /** 空白页显示加载中，期间不能下拉 */
    static void showLoading(QMUIEmptyView empty, SmartRefreshLayout swipe) {
        if (empty != null) {
            // show(true) puts the empty view into its loading state. The pull-down is disabled
            // only when that view exists.
            empty.show(true);
            SwipeRefreshHelper.enableRefresh(swipe, false);
        }
    }

    static void hideLoading(QMUIEmptyView empty, SmartRefreshLayout swipe) {
        if (empty != null) {
            empty.hide();
            // Re-enables the pull-down and passes false to SwipeRefreshHelper.controlRefresh,
            // undoing what showLoading set.
            SwipeRefreshHelper.enableRefresh(swipe, true);
            SwipeRefreshHelper.controlRefresh(swipe, false);
        }
    }

    /** 空白页显示网络错误，重试按钮交给 retry；没有空白页时返回 false */
    public static boolean showNetError(QMUIEmptyView empty, Resources res, View.OnClickListener retry) {
        // Returning false tells the caller there was nowhere to show the error, so it can leave
        // the pull-down enabled.
        if (empty == null) return false;
        empty.show(false,
                res.getString(R.string.emptyView_mode_desc_fail_title),
                res.getString(R.string.emptyView_mode_desc_fail_desc),
                res.getString(R.string.emptyView_mode_desc_retry),
                retry);
        return true;
    }

    public static void finishRefresh(SmartRefreshLayout swipe) {
        if (swipe != null) {
            swipe.finishRefresh();
            // Both are ended, so no pull-down or pull-up spinner is left running, whichever one
            // started the request.
            swipe.finishLoadmore();
        }
    }

    /** 还有下一页则清掉"没有更多"并结束刷新，否则按正在刷新/正在加载显示"没有更多" */
    static void showHasMore(IBaseView view, SmartRefreshLayout swipe, boolean hasMore) {
        // With more pages, view.finishRefresh ends the spinners; for BaseFragment that ends both
        // refresh and load-more. Without more pages, a running refresh is finished and load-more
        // is marked done. A running load-more instead ends with the no-more footer, and otherwise
        // load-more is just marked done. swipe must not be null.
        if (hasMore) {
            swipe.resetNoMoreData();
            view.finishRefresh();
        } else if (swipe.isRefreshing()) {
            swipe.finishRefresh();
            swipe.setLoadmoreFinished(true);
        } else if (swipe.isLoading()) {
            swipe.finishLoadmoreWithNoMoreData();
        } else swipe.setLoadmoreFinished(true);
    }

    /**
     * 由返回的 data.pageTurn 计算当前页 pageNo 之后是否还有下一页；返回新的页码 pageNo + 1（数据不全时不变）。
     */
    static int calculatePageNo(IBaseView view, SmartRefreshLayout swipe, JSONObject rootObject, int pageNo) {
        try {
            JSONObject pageInfo = rootObject.getJSONObject("data").getJSONObject("pageTurn");
            int rowCount = pageInfo.getInt("rowCount");
            int pageSize = pageInfo.getInt("pageSize");
            // Example: rowCount 25 and pageSize 10 give ceil(2.5) = 3 pages, so more follows at
            // pageNo 2 but not at pageNo 3. The float cast keeps the division from truncating.
            int numPages = (int) Math.ceil((float) rowCount / pageSize);
            showHasMore(view, swipe, numPages > pageNo);
            // Returned whether or not more pages remain.
            return pageNo + 1;
        } catch (JSONException e) {
            // A missing data, pageTurn, rowCount or pageSize lands here. The spinners are stopped
            // and pageNo is returned unchanged, so the same page is requested again.
            view.finishRefresh();
            e.printStackTrace();
            return pageNo;
        }
    }

    /** 加载图片：相对路径拼下载地址；空路径不动 */
    static void imageLoading(Context context, String path, ImageView imgView, int placeholder) {
        // A null or empty path leaves the ImageView as it is, without even the placeholder. A
        // failed load shows the placeholder.
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(context)
                    .load(ImageUtil.jointImageURL(path))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imgView);
        }
    }
}
