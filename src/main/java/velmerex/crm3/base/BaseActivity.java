/*
 * The base screen for crm3 activities. onCreate registers the activity with CommonApp, sets the
 * layout, binds views with ButterKnife, then calls the subclass hooks in a fixed order:
 * initPresenter, initViews, refresh setup, and updateViews(false) for the first load. The
 * IBaseView callbacks drive the optional empty view, refresh layout and loading dialog, checking
 * each for null because a layout may omit it. Pull-down, pull-up and the network-error retry all
 * go through one Callbacks object into RefreshData(true), loadmoredata() or updateViews(false).
 */
package velmerex.crm3.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseViewHelper;
import velmerex.crm3.tools.CommonApp;
import velmerex.crm3.tools.PreferenceUtil;
import velmerex.crm3.tools.Toast;

/**
 * crm3 销售/配送模块的页面基类。下拉刷新调 RefreshData(true)，上拉调 loadmoredata()；
 * 分页由子类自己的 PageTurnBean 记录。
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements IBaseView {

    /**
     * Typed by T and assigned by the subclass in initPresenter.
     */
    public T presenter;
    /**
     * Created in onCreate. The show and close helpers check isShowing, so repeated calls do
     * nothing extra.
     */
    public LoadingDailog mLoadingDialog; //加载等待对话框

    @Nullable
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /** 标题栏的标题 (H5 页面用) */
    @Nullable
    @BindView(R.id.tvf_title)
    public TextView tvf_title;

    @Nullable
    @BindView(R.id.empty_layout)
    public QMUIEmptyView mEmptyLayout;

    @Nullable
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mSwipeRefresh;

    @Nullable
    @BindView(R.id.bt_title_right)
    public TextView tvf_right; //标题栏右侧文字（打印预览页码、网页"添加"）

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        CommonApp.getInstance().addActivity(this);
        setContentView(attachLayoutRes());
        setStatusBarColor();
        PreferenceUtil.init(this);
        mLoadingDialog = BaseViewHelper.loadingDialog(this);
        // Must come after setContentView, because the binding searches the window's decor view and
        // needs the views already inflated.
        ButterKnife.bind(this);
        // 子类在 initViews 里就用 initPresenter 建的 presenter / mActivity，所以先建 presenter
        initPresenter();
        initViews();
        // Runs after initViews; the callbacks field is already set, since field initializers run
        // before onCreate.
        BaseViewHelper.initSwipeRefresh(mSwipeRefresh, callbacks);
        // The first load, with isRefresh false.
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        CommonApp.getInstance().removeActivity(this);
        // Dismissed while the activity is still alive; a dialog left open at destroy leaks its
        // window.
        closeLoadingDialog();
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    /**
     * 标题栏：R.id.title 标题；show 时 iv_back 关闭页面；rightText 非空时显示在 R.id.bt_title_right，空串时隐藏它，null 时保持布局原样（如商品详情的分享）。
     */
    public void setHead(boolean show, String title, String rightText) {
        // When show is false the back button is only hidden; a click listener is attached only
        // when it is shown.
        if (iv_back != null) {
            iv_back.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The title is looked up by R.id.title on each call rather than through the bound
        // tvf_title.
        TextView tvTitle = (TextView) findViewById(R.id.title);
        if (tvTitle != null) tvTitle.setText(title);
        View right = findViewById(R.id.bt_title_right);
        // rightText "" hides the view, "Save" shows it with that text, and null leaves it
        // untouched. The view must be a TextView.
        if (right instanceof TextView && rightText != null) {
            right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
            ((TextView) right).setText(rightText);
        }
    }

    /** 标题栏右侧文字的点击交给 listener */
    public void setRightTextClickListener(View.OnClickListener listener) {
        // Does nothing when the layout has no right-hand title view.
        if (tvf_right != null) tvf_right.setOnClickListener(listener);
    }

    public void startNewAct(Class<?> act) {
        startNewAct(act, null);
    }

    public void startNewAct(Class<?> act, Bundle b) {
        Intent i = new Intent(this, act);
        // A null bundle starts the screen with no extras.
        if (b != null) i.putExtras(b);
        startActivity(i);
    }

    public void hideKeyboard(IBinder token) {
        // A null token, such as from a detached view, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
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

    /** 上拉加载更多 */
    protected void loadmoredata() {
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        // Clears the no-more-data state so pull-up loading works again after a refresh. Subclasses
        // that override this method supply the actual request.
        if (mSwipeRefresh != null) mSwipeRefresh.resetNoMoreData();
    }

    @Override
    public void showDataToView(String msg) {
        // Only hides the empty view; msg is not used here.
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    @Override
    public void finishRefresh() {
        BaseViewHelper.finishRefresh(mSwipeRefresh);
    }

    @Override
    public void showNoDataHint(String msg) {
        // Stops the refresh animation before the empty view shows msg.
        finishRefresh();
        if (mEmptyLayout != null) mEmptyLayout.show(false, msg, null, null, null);
    }

    /** 请求失败：关闭加载框，空白页显示错误信息 */
    public void setError(String msg) {
        // Closes the dialog first, then behaves like showNoDataHint.
        closeLoadingDialog();
        showNoDataHint(msg);
    }

    @Override
    public void showNetError() {
        finishRefresh();
        // The error view's retry action goes through callbacks and reaches updateViews(false).
        BaseViewHelper.showNetError(mEmptyLayout, getResources(), callbacks);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        closeLoadingDialog();
    }

    /**
     * 提示：type 1 为"处理中"等待框，其他（2 成功、3 失败）只提示文字。
     */
    public void showQMTipLoading(String msg, int type) {
        // With type 1 the dialog opens and msg is unused. With type 2 or 3 the dialog closes and
        // msg shows as a short toast.
        if (type == 1) showLoadingDialog();
        else {
            closeLoadingDialog();
            Toast.show(this, msg, android.widget.Toast.LENGTH_SHORT);
        }
    }

    /** 操作结果提示：成功/失败图标 + title + msg */
    public void showIsSucess(boolean success, String title, String msg) {
        closeLoadingDialog();
        // title and msg are joined with no separator.
        if (success) MyToast.showSuccessToast(this, title + msg);
        else MyToast.showFailToast(this, title + msg);
    }

    public void hideQMTipLoading() {
        closeLoadingDialog();
    }

    public void showLoadingDialog() {
        // Showing is skipped when the dialog is missing or already visible.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /**
     * 状态栏颜色：子类按需覆盖（如快捷送货列表）；默认不改。
     */
    protected void setStatusBarColor() {
    }

}
