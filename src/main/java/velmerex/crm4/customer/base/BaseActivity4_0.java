/*
 * Base screen: a subclass supplies a layout, views, a presenter and a load routine, and onCreate
 * calls them in a fixed order. It implements BaseView4_0 by switching an optional empty-state view
 * and pull-to-refresh layout between loading, error and content states. Pull-down calls
 * updateViews(true) and pull-up calls loadMore(). The pageNo_base counter is shared between
 * calculatePageNo and subclasses that build page requests. Helpers cover starting activities,
 * Picasso image loading, hiding the keyboard on taps outside a text field, and toasts for failed
 * network calls.
 */
package velmerex.crm4.customer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.ErrorBean;
import repository.tools.LoadingDailog;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.CommonApp;
import velmerex.crm3.tools.NetUtils;
import velmerex.crm3.tools.PreferenceUtil;
import repository.tools.SwipeRefreshHelper;
import velmerex.crm3.tools.Toast;

public abstract class BaseActivity4_0<T extends BasePresenter4_0> extends AppCompatActivity implements BaseView4_0 {

    /**
     * Set by the subclass in initPresenter; still null while initViews runs, since onCreate calls
     * initViews first.
     */
    public T presenter;
    /**
     * When set, the back button wired by setHead runs this instead of finishing the activity.
     */
    public BaseActivity.BackAction backAction;
    /**
     * Page the next list request should ask for. calculatePageNo adds one after each parsed
     * response, whether or not more pages exist. Nothing in this class sets it back to 1.
     */
    public int pageNo_base = 1; // 当前页码，判断是否还有下一页


    public interface BackAction {
        void backAction();
    }

    /**
     * Built once in onCreate as a cancelable dialog that also closes on an outside touch. It is
     * shown and closed only through showLoadingDialog and closeLoadingDialog.
     */
    public LoadingDailog mLoadingDialog; //加载等待对话框

    /**
     * Null when the subclass layout has no empty_layout view; each state method checks it before
     * use.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    public QMUIEmptyView mEmptyLayout;

    /**
     * Null when the layout has no swipe_refresh view. Refresh setup and finishRefresh skip it
     * then, but calculatePageNo expects it to be present.
     */
    @Nullable
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApp.getInstance().addActivity(this);
        int layout = attachLayoutRes();
        // The layout must be in place before ButterKnife.bind below, which looks the bound views
        // up in the window content.
        setContentView(layout);
        PreferenceUtil.init(this);
        // Keeps a dialog that already exists; on a fresh onCreate the field is always null.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDailog.Builder(this)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();

        }

        ButterKnife.bind(this);
        StatusBarUtils.statusBarColor(this, 0);
        // Views are prepared first, then the presenter, then the refresh listeners. Only then does
        // the first load start with isRefresh false, so updateViews can rely on all of them.
        initViews();
        initPresenter();
        initSwipeRefresh();
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog while the activity window still exists; a dialog left showing at
        // destroy would be reported as a leaked window.
        closeLoadingDialog();
        super.onDestroy();
    }


    /**
     * Layout inflated as the whole activity content; it may hold the empty_layout, swipe_refresh,
     * iv_back and title views that the helpers below use.
     */
    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    /**
     * Loads the screen's data. True means a pull-down refresh called it; false means the first
     * load or a retry from the error view.
     */
    protected abstract void updateViews(boolean isRefresh);


    /**
     * Requires a title TextView in the layout. show only decides whether the iv_back ImageButton
     * gets a click listener; it does not hide the button.
     */
    public void setHead(boolean show, String title) {
        if (show) {
            ((ImageButton) BaseActivity4_0.this.findViewById(R.id.iv_back)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (backAction != null) backAction.backAction();
                            else BaseActivity4_0.this.finish();
                        }
                    }
            );
        }

        ((TextView) BaseActivity4_0.this.findViewById(R.id.title)).setText(title);
    }

    /**
     * Same back-button wiring, leaving the title untouched.
     */
    public void setHead(boolean show) {
        if (show) {
            ((ImageButton) BaseActivity4_0.this.findViewById(R.id.iv_back)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (backAction != null) backAction.backAction();
                            else BaseActivity4_0.this.finish();
                        }
                    }
            );
        }
    }


    /**
     * Prefixes the relative url with the download base from UserInfo, then fits and center-crops
     * the image into the view. ic_album shows while loading and on error.
     */
    public void imageLoading(String url, ImageView imageView) {
        Picasso.with(this)
                .load((UserInfo.getDownloadFile() + url))
                .fit()
                .placeholder(R.drawable.ic_album)
                .error(R.drawable.ic_album)
                .centerCrop()
                .into(imageView);
    }

    /**
     * A null or empty url skips the request and shows placeId at once. Otherwise placeId also
     * serves as the placeholder and the error image.
     */
    public void imageLoading(String url, ImageView imageView, int placeId) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(placeId);
        } else {
            Picasso.with(this)
                    .load((UserInfo.getDownloadFile() + url))
                    .fit()
                    .placeholder(placeId)
                    .error(placeId)
                    .centerCrop()
                    .into(imageView);
        }
    }


    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，不带参数
     *
     * @param act
     */
    public void startNewAct(Class<?> act) {
        // null can only match the Bundle overload, because a boolean cannot be null, so act starts
        // with no extras.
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
        // Finishing after startActivity lets the new screen open while this one leaves the back
        // stack.
        if (finish) finish();
    }

    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，传递单个参数
     *
     * @param act
     * @param b
     */
    public void startNewAct(Class<?> act, Bundle b) {
        Intent i = new Intent();
        i.setClass(this, act);
        // A null bundle adds no extras.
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
        i.setClass(this, act);
        if (b != null) i.putExtras(b);
        startActivity(i);
        if (finish) finish();
    }

    /**
     * 新的Activity跳转，直接在栈顶覆盖之前的activity，返回单个参数
     *
     * @param act
     * @param b
     */
    public void startNewAct(Class<?> act, Bundle b, int requestCode) {
        Intent i = new Intent();
        i.setClass(this, act);
        if (b != null) i.putExtras(b);
        // The result returns to this activity's onActivityResult with the same requestCode.
        startActivityForResult(i, requestCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no child consumed. With a focused view it returns whether
        // hideSoftInputFromWindow hid the keyboard, instead of running the default handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } else return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN only, so the keyboard hides once at touch start while the event
        // still goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) hideKeyboard(v.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its window
     * rectangle; the strict tests make the edges count as outside. Example: a field at left 100,
     * top 200, 300 wide and 50 high spans x 100 to 400 and y 200 to 250. A touch at x 50 or at y
     * 250 hides the keyboard; one at 150, 220 does not.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view not attached to a window gives a null token, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Shows the loading state over the content and blocks pull-down meanwhile. The refresh toggle
     * sits inside the mEmptyLayout check, so without an empty_layout view nothing happens.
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
        // Undoes showLoading and showNetError by hiding the empty view and turning pull-down back
        // on.
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
            SwipeRefreshHelper.enableRefresh(mSwipeRefresh, true);
            SwipeRefreshHelper.controlRefresh(mSwipeRefresh, false);
        }
    }

    @Override
    public void showNetError() {
        // Shows the failure title, description and retry button. Retry calls updateViews(false)
        // like the first load, and pull-to-refresh stays off until hideLoading runs.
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
     * With no swipe_refresh view neither gesture is wired.
     */
    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    updateViews(true);
                }
            });
            // Lets the content move down along with the refresh header.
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
     * 加载更多
     */
    protected void loadMore() {
    }


    /**
     * Ends both the pull-down and the pull-up animation, since the caller need not know which
     * gesture started the load.
     */
    @Override
    public void finishRefresh() {
        if (mSwipeRefresh != null) mSwipeRefresh.finishRefresh();
        if (mSwipeRefresh != null) mSwipeRefresh.finishLoadmore();
    }


    /**
     * 通过返回的结果计算下一次加载的页码，如果不需要加载下一页，则设置列表为“没有更多”，否则将下一页页码回传到当前页面
     *
     * @param rootObject 分页原始数据
     */
    public void calculatePageNo(JSONObject rootObject) {
        try {
            // Expects paging data under data.pageTurn. A missing key throws JSONException, which
            // only stops the animations and leaves pageNo_base unchanged.
            JSONObject pageInfo = rootObject.getJSONObject("data").getJSONObject("pageTurn");
            int rowCount = pageInfo.getInt("rowCount");
            int pageSize = pageInfo.getInt("pageSize");
            // The page count rounds up: rowCount 45 and pageSize 20 give 2.25, so 3 pages. With
            // pageNo_base at 1 or 2 more pages remain; at 3 the list is marked as having no more
            // data.
            int numPages = (int) Math.ceil((float) rowCount / pageSize);
            // When more pages remain, any earlier no-more-data mark is cleared so pull-up works
            // again. Otherwise the running gesture decides: a refresh ends and disables load-more,
            // a load-more ends with the no-more footer, and with neither running load-more is
            // simply disabled.
            if (numPages > pageNo_base) {
                mSwipeRefresh.resetNoMoreData();
                finishRefresh();
            } else if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.finishRefresh();
                mSwipeRefresh.setLoadmoreFinished(true);
            } else if (mSwipeRefresh.isLoading()) {
                mSwipeRefresh.finishLoadmoreWithNoMoreData();
            } else mSwipeRefresh.setLoadmoreFinished(true);
            // Advances even when no pages remain, so after the last page the counter sits one past
            // the page count.
            pageNo_base++;
        } catch (JSONException e) {
            finishRefresh();
            e.printStackTrace();
        }
    }

    /**
     * Static launcher for callers without an instance; the bundle is added as the intent's extras.
     */
    public static void start(Context context, Bundle bundle, Class c) {
        Intent intent = new Intent(context, c);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 输入框不能输入单个空格
     *
     * @param editText 输入框
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Rejects an insertion only when the inserted text equals a single space, by returning an
        // empty replacement. Returning null accepts all other input unchanged, so pasted text with
        // inner spaces, such as a b, still goes in.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = " ";
                if (source.equals(speChat)) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit from the layout, no longer applies.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 处理网络访问失败的情况
     *
     * @param context   上下文
     * @param e         异常
     * @param errorBody 错误响应内容
     */
    public void showFailMsg(Context context, Throwable e, JSONObject errorBody) {
        // Checks run in a fixed order: no network first, then a server error body, then the
        // throwable's message.
        if (!NetUtils.getNetworkIsAvailable(context)) {
            Toast.show(context, "与服务器通讯中断！", android.widget.Toast.LENGTH_SHORT);
        } else if (errorBody != null) {
            ErrorBean errorBean = null;
            try {
                // A body that Gson cannot map is ignored and treated like a missing ErrorBean,
                // which gives the generic failure toast.
                errorBean = new Gson().fromJson(errorBody.toString(), ErrorBean.class);
            } catch (Exception ignored) {
            }
            if (errorBean == null) {
                Toast.show(context, "服务器请求失败!", android.widget.Toast.LENGTH_SHORT);
                return;
            }
            // Joins the error field and the message with a colon; a null message falls back to the
            // generic toast.
            if (errorBean.getMessage() != null) Toast.show(context, errorBean.getError() + ": " + errorBean.getMessage(), android.widget.Toast.LENGTH_SHORT);
            else Toast.show(context, "服务器请求失败!", android.widget.Toast.LENGTH_SHORT);
        } else if (e == null || e.getMessage() == null) {

        } else if (e.getMessage().contains("time out")) {
            // Only a message containing the exact text time out gets the timeout toast, and any
            // other message gets the generic one. With no body and no throwable message, nothing
            // is shown.
            Toast.show(context, "请求超时!", android.widget.Toast.LENGTH_SHORT);
        } else Toast.show(context, "服务器请求失败!", android.widget.Toast.LENGTH_SHORT);
    }



    /**
     * 显示正在加载对话框
     */
    public void showLoadingDialog() {
        // The isShowing checks make repeated show and close calls harmless.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    /**
     * 关闭正在加载对话框
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

}
