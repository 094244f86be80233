/*
 * Fragment counterpart of the activity base. onCreateView inflates the subclass layout.
 * onActivityCreated then builds the loading dialog and binds views to that root before calling
 * initViews, initPresenter, the refresh wiring and a first updateViews(false). Paging lives in
 * pageNo, set either by counting pages from a JSON response or from page numbers the caller
 * supplies. Each of these paths also decides whether pull-up loading stays enabled. It adds image
 * and avatar loaders and navigation helpers that can finish the host activity.
 */
package velmerex.crm4.customer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import velmerex.crm3.bean.PageTurnBeanBase;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.tools.PreferenceUtil;
import repository.tools.SwipeRefreshHelper;

public abstract class BaseFragment4_0<T extends IBasePresenter> extends Fragment implements BaseView4_0 {

    /**
     * Set by the subclass in initPresenter; still null while initViews runs.
     */
    public T presenter;

    public LoadingDailog mLoadingDialog; //加载等待对话框

    @Nullable
    @BindView(R.id.empty_layout)
    public QMUIEmptyView mEmptyLayout;

    @Nullable
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;

    /**
     * Page the next list request asks for; the calculatePageNo and updateSwipeRefreshStatus
     * methods rewrite it after each response.
     */
    public int pageNo = 1; // 当前页码，判断是否还有下一页

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    /**
     * Reads data.pageTurn.rowCount and pageSize and rounds the page count up, as in the activity
     * base, then picks the refresh-layout state and adds one to pageNo. A JSONException only stops
     * the animations.
     */
    public void calculatePageNo(JSONObject rootObject) {
        try {
            JSONObject pageInfo = rootObject.getJSONObject("data").getJSONObject("pageTurn");
            int rowCount = pageInfo.getInt("rowCount");
            int pageSize = pageInfo.getInt("pageSize");
            int numPages = (int) Math.ceil((float) rowCount / (float) pageSize);
            if (numPages > pageNo) {// 当前页小于总页数
                mSwipeRefresh.resetNoMoreData();
                finishRefresh();
            } else if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.finishRefresh();
                mSwipeRefresh.setLoadmoreFinished(true);
            } else if (mSwipeRefresh.isLoading()) {
                mSwipeRefresh.finishLoadmoreWithNoMoreData();
            } else
                mSwipeRefresh.setLoadmoreFinished(true);
            pageNo = pageNo + 1;
        } catch (JSONException e) {
            finishRefresh();
            e.printStackTrace();
        }
    }

    /**
     * Decides from the total alone. A total that is an exact multiple of pageSize, such as 40 with
     * 20, keeps pull-up enabled; 45 with 20 ends it according to the running gesture. pageNo
     * becomes the page count plus one: 3 for 40 and 4 for 45. A pageSize of 0 throws
     * ArithmeticException at the remainder.
     */
    public void calculatePageNo(int pageSize, int totalCounts) {
        if (totalCounts % pageSize == 0) {
            mSwipeRefresh.resetNoMoreData();
            finishRefresh();
        } else if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.setLoadmoreFinished(true);
        } else if (mSwipeRefresh.isLoading()) {
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
        } else
            mSwipeRefresh.setLoadmoreFinished(true);
        pageNo = (int) Math.ceil((double) totalCounts / (double) pageSize) + 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(attachLayoutRes(), container, false);
    }

    /**
     * Static launcher; the bundle is added as the intent's extras.
     */
    public static void start(Context context, Bundle bundle, Class c) {
        Intent intent = new Intent(context, c);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PreferenceUtil.init(getContext());

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDailog.Builder(getContext())
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }

        // Binds against getView, the root returned by onCreateView, so the bound views exist
        // before initViews.
        ButterKnife.bind(this, getView());
        initViews();
        initPresenter();
        initSwipeRefresh();
        updateViews(false);
    }


    /**
     * A null or empty path does nothing, and the view keeps whatever it showed. Otherwise the full
     * address from ImageUtil.jointImageURL is logged, then loaded with ic_album as placeholder and
     * error image.
     */
    public void imageLoading(String path, ImageView imgView) {
        if (!TextUtils.isEmpty(path)) {
            Log.e("图片显示", ImageUtil.jointImageURL(path));
            Picasso.with(getActivity())
                    .load(ImageUtil.jointImageURL(path))
                    .placeholder(R.drawable.ic_album)
                    .error(R.drawable.ic_album)
                    .into(imgView);
        }
    }

    /**
     * Same empty check, but the address is the UserInfo download base plus path, and the fallback
     * image is user2.
     */
    public void avatarLoading(String path, ImageView imgView) {
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(getContext())
                    .load(UserInfo.getDownloadFile() + path)
                    .placeholder(R.drawable.user2)
                    .error(R.drawable.user2)
                    .into(imgView);
        }
    }



    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，不带参数
     *
     * @param act
     */
    public void startNewAct(Class<?> act) {
        // null can only match the Bundle overload, so no extras are passed.
        startNewAct(act, null);
    }

    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，不带参数
     *
     * @param act    跳转到的activity
     * @param finish 完成后是否finish自己
     */
    public void startNewAct(Class<?> act, boolean finish) {
        startNewAct(act, null);
        // finish applies to the host activity, which ends this fragment with it.
        if (finish) getActivity().finish();
    }

    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，传递单个参数
     *
     * @param act
     * @param b
     */
    public void startNewAct(Class<?> act, Bundle b) {
        Intent i = new Intent();
        i.setClass(getContext(), act);
        if (b != null) i.putExtras(b);
        startActivity(i);
    }

    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，传递单个参数
     *
     * @param act    跳转到的activity
     * @param b      参数
     * @param finish 是否完成本activity
     */
    public void startNewAct(Class<?> act, Bundle b, boolean finish) {
        Intent i = new Intent();
        i.setClass(getContext(), act);
        if (b != null) i.putExtras(b);
        startActivity(i);
        if (finish) getActivity().finish();
    }

    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，返回单个参数
     *
     * @param act
     * @param b
     */
    public void startNewAct(Class<?> act, Bundle b, int requestCode) {
        Intent i = new Intent();
        i.setClass(getContext(), act);
        if (b != null) i.putExtras(b);
        // Calling the fragment's own startActivityForResult routes the result to this fragment's
        // onActivityResult.
        startActivityForResult(i, requestCode);
    }

    /**
     * Does nothing without empty_layout; otherwise it shows the loading state and blocks
     * pull-down.
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.show(true);
            SwipeRefreshHelper.enableRefresh(mSwipeRefresh, false);
        }

    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
            SwipeRefreshHelper.enableRefresh(mSwipeRefresh, true);
            SwipeRefreshHelper.controlRefresh(mSwipeRefresh, false);
        }
    }

    /**
     * Retry reruns updateViews(false); pull-to-refresh stays off until hideLoading.
     */
    @Override
    public void showNetError() {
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

            SwipeRefreshHelper.enableRefresh(mSwipeRefresh, false);
        }

    }


    /**
     * Runs on pull-up and is empty unless a subclass overrides it.
     */
    protected void loadMore() {
    }

    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    updateViews(true);
                }
            });
            mSwipeRefresh.setEnableHeaderTranslationContent(true);
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    loadMore();
                }
            });
        }
    }


    /**
     * Ends both animations, because either gesture may have started the load.
     */
    @Override
    public void finishRefresh() {
        if (mSwipeRefresh != null) mSwipeRefresh.finishRefresh();
        if (mSwipeRefresh != null) mSwipeRefresh.finishLoadmore();
    }

    /**
     * Uses the response's own page numbers: with pageNo 2 and nextPage 3, load-more is reset and
     * pageNo becomes 3. When nextPage is not larger, the footer shows no more data. If that
     * happens on page 1 during a pull-down, pageNo returns to 1 and the animations end; otherwise
     * pageNo stays as it was.
     */
    public void updateSwipeRefreshStatus(PageTurnBeanBase result) {
        if (result.getPageNo() < result.getNextPage()) { // 当前页小于下一页，正常刷新
            mSwipeRefresh.resetNoMoreData();
            pageNo = result.getNextPage();
            finishRefresh();
        } else { // 网络加载失败，或没有更多
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
            if (result.getPageNo() == 1 && mSwipeRefresh.isRefreshing()) { // 刷新的网络加载失败
                pageNo = 1;
                finishRefresh();
            }
        }
    }

    /**
     * Same rules with both numbers passed in: 1 and 2 set pageNo to 2, while 3 and 3 mark no more
     * data.
     */
    public void updateSwipeRefreshStatus(int currentPageNo, int nextPageNo) {
        if (currentPageNo < nextPageNo) {
            mSwipeRefresh.resetNoMoreData();
            pageNo = nextPageNo;
            finishRefresh();
        } else {
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
            if (currentPageNo == 1 && mSwipeRefresh.isRefreshing()) { // 刷新的网络加载失败
                pageNo = 1;
                finishRefresh();
            }
        }
    }

    /**
     * 输入框不能输入单个空格
     *
     * @param editText 输入框
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Rejects only an insertion equal to a single space; returning null keeps any other input
        // as typed.
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String speChat = " ";
                if (source.equals(speChat)) {
                    return "";
                }
                return null;
            }
        };
        // Replaces any filters set earlier on the field.
        editText.setFilters(new InputFilter[]{filter});
    }
}
