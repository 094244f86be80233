/*
 * Template for crm3 screens. onCreate sets the subclass layout and binds the optional empty view
 * and refresh layout, then calls initViews, initPresenter, the refresh setup and a first
 * updateViews(false), in that order. Empty-view, loading, error, refresh and paging work goes to
 * BaseViewHelper, which calls back into updateViews and loadMore through one shared Callbacks
 * object. Each instance is registered with CommonApp on create and removed on destroy.
 */
package velmerex.crm3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import repository.tools.LoadingDailog;

import velmerex.com.cn.R;
import velmerex.crm3.presenter.base.IBaseView;
import velmerex.crm3.tools.CommonApp;
import velmerex.crm3.tools.PreferenceUtil;
import repository.tools.SwipeRefreshHelper;

/**
 * crm3 的页面基类：设置布局、绑定可选的空白页和刷新控件、分页页码 pageNo_base。
 * BaseActivity4_0 是它的 crm4 版本。
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements IBaseView {

    public T presenter;
    /** 设置后替代标题栏返回键的 finish() */
    public BackAction backAction;
    public int pageNo_base = 1; // 当前页码，判断是否还有下一页
    public LoadingDailog mLoadingDialog; //加载等待对话框

    public interface BackAction {
        void backAction();
    }

    /**
     * Nullable because not every layout has this view; the field then stays null, and the helpers
     * receive null.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    public QMUIEmptyView mEmptyLayout;

    @Nullable
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApp.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(attachLayoutRes());
        PreferenceUtil.init(this);
        // Created before initViews, so subclasses can show the dialog during setup.
        if (mLoadingDialog == null) mLoadingDialog = BaseViewHelper.loadingDialog(this);
        ButterKnife.bind(this);
        statusBarColor(0);
        // Views are initialised before the presenter, and the first load runs last, after refresh
        // has been wired.
        initViews();
        initPresenter();
        initSwipeRefresh();
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        CommonApp.getInstance().removeActivity(this);
        // Dismissing the dialog here, before the activity goes away, keeps it from outliving its
        // window.
        closeLoadingDialog();
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    /** 状态栏颜色，子类可改 */
    public void statusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21.
        getWindow().setStatusBarColor(color);
    }

    /**
     * 标题栏：R.id.title 显示标题，show 时 R.id.iv_back 返回。
     */
    public void setHead(boolean show, String title) {
        setHead(show, title, true);
    }

    /**
     * @param finish 返回键直接 finish()；false 时走 onBackPressed()，由页面自己处理返回（如保存草稿）
     */
    public void setHead(boolean show, String title, final boolean finish) {
        View back = findViewById(R.id.iv_back);
        // When show is false, or the layout has no back view, the back button keeps whatever
        // listener it already had.
        if (show && back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // backAction is read when the button is clicked, so it can be assigned after
                    // setHead is called.
                    if (backAction != null) backAction.backAction();
                    else if (finish) BaseActivity.this.finish();
                    else onBackPressed();
                }
            });
        }
        TextView tvTitle = (TextView) findViewById(R.id.title);
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void startNewAct(Class<?> act) {
        startNewAct(act, null);
    }

    public void startNewAct(Class<?> act, boolean finish) {
        // Passes a null bundle, so no extras are added.
        startNewAct(act, null);
        if (finish) finish();
    }

    public void startNewAct(Class<?> act, Bundle b) {
        Intent i = new Intent(this, act);
        if (b != null) i.putExtras(b);
        startActivity(i);
    }

    public void startNewAct(Class<?> act, Bundle b, boolean finish) {
        startNewAct(act, b);
        if (finish) finish();
    }

    public void startNewAct(Class<?> act, Bundle b, int requestCode) {
        Intent i = new Intent(this, act);
        if (b != null) i.putExtras(b);
        // The result comes back to onActivityResult with this requestCode.
        startActivityForResult(i, requestCode);
    }

    public static void start(Context context, Bundle bundle, Class c) {
        Intent intent = new Intent(context, c);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 输入框不能输入单个空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only input that is exactly one space is dropped; pasted text containing spaces
                // passes unchanged.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        // Replaces every existing filter on the field, including any length limit set in XML.
        editText.setFilters(new InputFilter[]{filter});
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
        // Pull-to-refresh is disabled only when the helper reports that it showed the error.
        if (BaseViewHelper.showNetError(mEmptyLayout, getResources(), callbacks))
            SwipeRefreshHelper.enableRefresh(mSwipeRefresh, false);
    }

    /** 空白页只显示提示文字（无按钮） */
    public void showMsgLayout(String title, String desc) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.show(false, title, desc, null, null);
        }
    }

    /**
     * Shared with BaseViewHelper: a refresh calls updateViews with the helper's flag, and a
     * load-more calls loadMore.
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
        // Makes the list content slide down with the header while it is being pulled.
        if (mSwipeRefresh != null) mSwipeRefresh.setEnableHeaderTranslationContent(true);
    }

    /** 加载更多 */
    protected void loadMore() {
    }

    @Override
    public void finishRefresh() {
        BaseViewHelper.finishRefresh(mSwipeRefresh);
    }

    /**
     * 由返回的 data.pageTurn 计算是否还有下一页：没有则列表显示"没有更多"；pageNo_base 加一。
     */
    public void calculatePageNo(JSONObject rootObject) {
        // The helper returns the next page number, which replaces pageNo_base.
        pageNo_base = BaseViewHelper.calculatePageNo(this, mSwipeRefresh, rootObject, pageNo_base);
    }

    public void showLoadingDialog() {
        // The isShowing checks make repeated show or close calls harmless.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /**
     * 请求失败的提示 (派工页面的 presenter 在 fail 中调用): 服务器错误体的 message, 否则异常的信息.
     */
    public void showFailMsg(Context context, Throwable e, JSONObject errorBody) {
        // An error body is used even when it has no message, in which case the default text
        // applies; otherwise the exception message is used, or nothing.
        String msg = errorBody != null ? errorBody.optString("message", "服务器请求失败!")
                : (e != null && e.getMessage() != null ? e.getMessage() : "");
        // An empty message shows no toast.
        if (!msg.isEmpty()) android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** 加载图片：相对路径拼下载地址；空路径不动 */
    public void imageLoading(String path, ImageView imgView) {
        // ic_album is the placeholder passed to the helper.
        BaseViewHelper.imageLoading(this, path, imgView, R.drawable.ic_album);
    }
}
