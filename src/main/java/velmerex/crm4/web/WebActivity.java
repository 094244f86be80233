/*
 * Hosts a WebCommView in a full-screen activity whose launch arguments travel through static
 * fields. The static start methods call initStaticValue and then fire an Intent. initViews and
 * onNewIntent copy those statics into instance fields through keepStaticValue, and onDestroy
 * resets them. Page events from the web view come back through CromeClientListener and
 * WebCommListener callbacks. These change the title bar, its right-hand buttons, navigation-bar
 * visibility and page jumps. Back presses and the back icon are handed to the presenter obtained
 * from the web view.
 */
package velmerex.crm4.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.util.PopupWindowFactory;
import velmerex.crm4.widget.reception.MediaUtil;

public class WebActivity extends BaseActivity<WebPersenter> implements View.OnClickListener, WebH5View.CromeClientListener, WebCommView.WebCommListener {

    @BindView(R.id.rl_context)
    RelativeLayout root;
    @BindView(R.id.iv_status_top)
    ImageView iv_top_status;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.tv_end_chat)
    TextView tv_end_chat;//结束聊天
    @BindView(R.id.viewComWebView)
    WebCommView webCommView;
    private WebActivity mActivity;
    /**
     * The static fields hold the arguments of the next launch. They are shared by all instances,
     * so each instance copies them at creation or new intent before another start call can
     * overwrite them.
     */
    private static String whitchViewAfterFinish;
    private static String loadUrl = "";
    private static String defaultTitle = "";
    private static boolean isNeedDeleteSelCustomer = true;
    /**
     * The live instance, set in initPresenter and cleared in onDestroy or FinishWebActivity, so
     * static code can close the page.
     */
    public static WebActivity webActivity;
    /**
     * Per-instance copies of the statics, filled in by keepStaticValue.
     */
    private String mWhitchViewAfterFinish;
    private String mDefaultTitle = "";
    private boolean mIsNeedDeleteSelCustomer = true;

    @Override
    protected int attachLayoutRes() {
        // mActivity is set this early because the layout is requested before the views are
        // initialised.
        mActivity = this;
        return R.layout.activity_web;
    }

    @Override
    protected void initPresenter() {
        webActivity = this;
        presenter = webCommView.getPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        // Must come first: initNavigation reads mDefaultTitle and the web view reads
        // mWhitchViewAfterFinish. The URL, however, is read directly from the static loadUrl.
        keepStaticValue();
        webCommView.setPayed(false);
        initNavigation();
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setImmersive();
        webCommView.setParentViewType(1);
        webCommView.setCromeClientListener(this);
        webCommView.setWhitchViewAfterFinish(mWhitchViewAfterFinish);
        webCommView.intWebCommView(loadUrl, mLoadingDialog, this);
    }

    /**
     * 初始化顶部导航栏
     */
    private void initNavigation() {
        iv_back.setImageResource(R.mipmap.return_icon);
        iv_back.setOnClickListener(this);
        if (!TextUtils.isEmpty(mDefaultTitle)) tvf_title.setText(mDefaultTitle);
    }

    private void keepStaticValue() {
        mWhitchViewAfterFinish = whitchViewAfterFinish;
        mDefaultTitle = defaultTitle;
        mIsNeedDeleteSelCustomer = isNeedDeleteSelCustomer;
    }

    /**
     * 动态设置状态栏
     */
    private void setImmersive() {
        // API 21 and up gets a translucent navigation bar and a fully transparent status bar
        // colour. API 19 and 20 get both translucency flags. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(params);
                getWindow().setStatusBarColor(0);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onReceivedTitle(String url, String title) {
        // A blank title, or one containing "/" (often a URL rather than a page name), falls back
        // to the launch title. In that case the right-hand buttons keep their previous state.
        title = ComTools.formatStr(title);
        if (title.equals("") || title.contains("/")) {
            if (!TextUtils.isEmpty(mDefaultTitle))
                tvf_title.setText(mDefaultTitle);
        } else {
            tvf_title.setText(title);
            // Example: a URL containing "/destinationOrderList?" shows a red "添加" button whose
            // clicks go to onClick. A chat list URL shows the end-chat button instead. Any other
            // URL disables the right button and clears its text.
            if (url.contains("/destinationOrderList?")) {
                tv_end_chat.setVisibility(View.GONE);
                tvf_right.setVisibility(View.VISIBLE);
                tvf_right.setText("添加");
                tvf_right.setTextColor(getResources().getColor(R.color.text_red));
                tvf_right.setOnClickListener(this);
                tvf_right.setEnabled(true);
            } else if (url.contains("/layImList/layIm")) {
                tvf_right.setVisibility(View.GONE);
                tv_end_chat.setVisibility(View.VISIBLE);
                tv_end_chat.setOnClickListener(this);
            } else {
                tv_end_chat.setVisibility(View.GONE);
                tvf_right.setText("");
                tvf_right.setEnabled(false);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only loss of focus is forwarded to the web view; gaining focus is not.
        if (!hasFocus) onWindowMissFocus();
    }

    @Override
    public void onWindowMissFocus() {
        webCommView.windowLoseFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webCommView.Resume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-reads the statics that the latest start call wrote, then passes the
        // intent on to the web view.
        keepStaticValue();
        webCommView.NewIntent(intent);
    }

    @Override
    public boolean startAudioRecord(PopupWindowFactory mPop) {
        // The recording popup is centred on the root layout; returning true reports that it was
        // shown.
        mPop.showAtLocation(root, Gravity.CENTER, 0, 0);
        return true;
    }

    public void showToast(final String msg) {
        // Null or empty messages are dropped. The toast is posted to the UI thread, so this may be
        // called from any thread.
        if (msg != null && !msg.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(mActivity, msg);
                }
            });
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    protected void onDestroy() {
        // The web view is torn down and the static reference cleared before the base class runs.
        // The launch statics are reset last.
        webCommView.Destory();

        webActivity = null;

        MediaUtil.stop();

        // Deletes the shared "isFromMyCustom" flag unless the launch asked to keep it.
        if (mIsNeedDeleteSelCustomer)
            Hawk.delete("isFromMyCustom");

        super.onDestroy();

        // Because initStaticValue ignores an empty URL, loadUrl keeps its last value here; only
        // the title, the after-finish target and the delete flag are reset.
        initStaticValue("", "", 0, null, true);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is left to the presenter, which gets the web view and the page to show
        // after finishing.
        presenter.goBackAction(webCommView.getWebView(), mWhitchViewAfterFinish, true);
    }

    @Override
    public void appJumpPage(String url) {
        WebResulteBean bean = new WebResulteBean();
        bean.setUrl(url);
        // Passing false adds only CLEAR_TOP and SINGLE_TOP. A WebActivity already at the top
        // therefore receives onNewIntent instead of a new instance starting.
        startActivityClearTop(mActivity, bean, false);
    }

    @Override
    public void appIsUseAppNavbar(final int isUse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only 1 shows the status strip and title bar; any other value hides both.
                if (isUse == 1) {
                    iv_top_status.setVisibility(View.VISIBLE);
                    title_layout.setVisibility(View.VISIBLE);
                } else {
                    iv_top_status.setVisibility(View.GONE);
                    title_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void exitWebView() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webCommView.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void saveSelectCustomer() {

    }

    /**
     * 启动当前页面
     */
    public static void start(Activity activity, String title, String defaultTitle, String whitchViewAfterFinishVal, boolean isNeedDeleteSelCustomer) {
        initStaticValue(title, defaultTitle, 0, whitchViewAfterFinishVal, isNeedDeleteSelCustomer);
        activity.startActivity(new Intent(activity, WebActivity.class));
    }

    /**
     * 启动当前页面
     */
    public static void start(Context context, String title, String defaultTitle) {
        initStaticValue(title, defaultTitle, 0, null, true);
        context.startActivity(new Intent(context, WebActivity.class));
    }

    public static void serviceToActivity(Context context, String title, String defaultTitle) {
        initStaticValue(title, defaultTitle, 0, null, true);

        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String title, String defaultTitle, int requestCode) {
        initStaticValue(title, defaultTitle, 0, null, true);
        activity.startActivityForResult(new Intent(activity, WebActivity.class), requestCode);
    }

    public static void start(Activity activity, String title, String defaultTitle, int isSalesCommission) {
        initStaticValue(title, defaultTitle, isSalesCommission, null, true);
        activity.startActivity(new Intent(activity, WebActivity.class));
    }

    /**
     * 启动当前页面
     */
    public static void startActivityClearTop(Context context, WebResulteBean beanParam, boolean isClearTopRequest) {
        // The bean's URL becomes the load URL and the title is left empty, so the page's own title
        // is used. The bean also travels as the "data" extra.
        initStaticValue(beanParam.getUrl(), "", 0, null, true);
        Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK is added only when isClearTopRequest is true, as a caller that is not an
        // Activity needs.
        if (isClearTopRequest) {
            // 在新任务中启动
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 清除其上的activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 避免重复创建
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", beanParam);
        context.startActivity(intent);
    }

    private static void initStaticValue(String url, String title, int type, String whitchViewAfterFinishVal, boolean isNeedDeleteSelCustomerVal) {
        // An empty or null URL keeps the previously stored loadUrl. The other three fields are
        // always overwritten, including with null.
        if (!TextUtils.isEmpty(url)) {
            loadUrl = url;
        }
        defaultTitle = title;

        whitchViewAfterFinish = whitchViewAfterFinishVal;

        isNeedDeleteSelCustomer = isNeedDeleteSelCustomerVal;
    }

    public static void FinishWebActivity() {
        // Finishes the tracked instance only while it is still alive, then forgets it.
        if (webActivity != null && !webActivity.isDestroyed() && !webActivity.isFinishing()) {
            webActivity.finish();
            webActivity = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_end_chat) {
            // Asks the page to end the chat by calling its "webEndChat" JavaScript function.
            presenter.evaluateJavascript(webCommView.getWebView(), "webEndChat", "", false, "");
        } else if (v.getId() == R.id.iv_back) {
            presenter.goBackAction(webCommView.getWebView(), mWhitchViewAfterFinish, true);
        } else if (v.getId() == R.id.bt_title_right) {
            // Also updates the static loadUrl, so a later launch that passes no URL opens this
            // page.
            loadUrl = DataTools.getH5Url("/destinationOrderStart?");
            webCommView.loadUrl(loadUrl);
        }
    }
}
