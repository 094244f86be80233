package velmerex.main.home.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm4.sfim.util.PopupWindowFactory;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebCommView;
import velmerex.crm4.web.WebH5View;
import velmerex.crm4.web.WebPersenter;
import velmerex.crm4.widget.reception.MediaUtil;

/**
 * Hosts a WebCommView inside a tab and, through the CromeClientListener and WebCommListener
 * callbacks, tracks whether the page it shows counts as a main view.
 */
public class WebFragment extends BaseFragment<WebPersenter> implements WebH5View.CromeClientListener, WebCommView.WebCommListener, View.OnClickListener {

    @BindView(R.id.ll_fragment_web)
    LinearLayout root;
    @BindView(R.id.viewComWebView)
    WebCommView webCommView;
    private String loadUrl;
    private Activity mActivity;
    private boolean isFristResume = true;
    boolean isAtMainView ;
    /**
     * Static, so every instance shares it; onReceivedTitle matches against its values only, never
     * its keys.
     */
    public static Map<String,String> fixUrls = new HashMap<>();
    int ifUserAppNavbar = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound, so each reference is null-checked. Without a
        // non-empty loadUrl the WebView is never resumed.
        if (getUserVisibleHint() && null != webCommView && null != webCommView.getWebView() &&
                null != loadUrl && !loadUrl.equals("")) {
            webCommView.getWebView().onResume();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initPresenter() {
        // Reads webCommView, so the view must already be bound when this runs.
        presenter = webCommView.getPresenter(getActivity());
    }

    @Override
    public void onWindowMissFocus() {
        webCommView.windowLoseFocus();
    }

    @Override
    protected void initViews() {
        isAtMainView = true;
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments loadUrl stays null, and the visibility and resume paths below then
            // never resume the WebView.
            loadUrl = bundle.getString("url");
        }
        webCommView.setParentViewType(2);
        webCommView.setCromeClientListener(this);
        webCommView.setWhitchViewAfterFinish("");
        webCommView.intWebCommView(loadUrl, mLoadingDialog, this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void setImmersive() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = mActivity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(layoutParams);
                mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = mActivity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation is skipped. Only later resumes call the WebView's
        // onResume, and only while the tab is visible and a URL is set.
        if (isFristResume) {
            isFristResume = false;
            return;
        }
        if (getUserVisibleHint() && null != webCommView && null != webCommView.getWebView() &&
                null != loadUrl && !loadUrl.equals("")) {
            webCommView.getWebView().onResume();
        }
    }

    public void NewIntent(Intent intent) {
        if (null != webCommView)
            webCommView.NewIntent(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_chat:
                // Asks the page to run its "webEndChat" JavaScript function.
                presenter.evaluateJavascript(webCommView.getWebView(), "webEndChat", "", false, "");
                break;
        }
    }

    public void getBack() {
        // The cache mode is switched before goBack so the previous page is served from cache when
        // it can be. This method never resets the mode.
        webCommView.getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webCommView.getWebView().goBack();
    }

    @Override
    public boolean startAudioRecord(final PopupWindowFactory mPopupWindowFactory) {
        // The popup is centred over the fragment root, and the call always returns true.
        mPopupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
        return true;
    }

    @Override
    public void appJumpPage(String url) {
        // A null or empty url opens nothing and only shows a failure toast.
        if (null != url && !url.equals("")) {
            WebActivity.start(mActivity, url, "", "", false);
        } else {
            MyToast.showFailToast(mActivity, "url为空");
        }
    }

    @Override
    public void exitWebView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webCommView.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * @param message
     * @Description 展示消息
     */
    public void showToast(final String message) {
        // Null or empty messages are dropped. runOnUiThread lets callers on any thread show a
        // toast.
        if (null == message || message.equals("")) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(mActivity, message);
            }
        });
    }

    @Override
    public void saveSelectCustomer() {

    }

    @Override
    public void onDestroyView() {
        // Null-checked because the binding's unbind sets webCommView to null.
        if (null != webCommView) {
            webCommView.Destory();
        }

        MediaUtil.stop();
        // Clears the "isFromMyCustom" flag from Hawk storage whenever this view is torn down.
        Hawk.delete("isFromMyCustom");

        super.onDestroyView();
    }

    public static WebFragment newInstance(String loadUrl) {
        Bundle args = new Bundle();
        // Stored under "url", the key initViews reads back.
        args.putString("url", loadUrl);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appIsUseAppNavbar(int ifUserAppNavbar) {
        Log.e("appIsUseAppNavbar","------是否使用原生导航-----" + ifUserAppNavbar +"------");
        this.ifUserAppNavbar = ifUserAppNavbar;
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
    public void onReceivedTitle(String url, String titleName) {
        try{
            // isAtMainView becomes true only when url contains the value of at least one entry.
            // For example, a value "home" matches a url containing ".../home/index". An empty map
            // always gives false, and the result is posted after every title.
            if (null != fixUrls && fixUrls.size() > 0){
                Iterator iterator = fixUrls.entrySet().iterator();
                boolean hasUrl = false;
                while(iterator.hasNext()){
                    Map.Entry<String, String> entry = (Map.Entry<String, String>)iterator.next();
                    if (url.contains(entry.getValue())) hasUrl = true;
                }
                if (hasUrl) {
                    isAtMainView = true;
                }else{
                    isAtMainView = false;
                }
            }else{
                isAtMainView = false;
            }
            // With a non-empty map, a null url throws inside the try, so no event is posted in
            // that case.
            EventBus.getDefault().post(new EventMessageBean(isAtMainView, EventMessageBean.EVENT_UPDATE_CHANGEWEBVIEW));
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    private void updateNavbarView(final int visibleType) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void setTitleText(final String titleName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public boolean isAtMainView(){
        return isAtMainView;
    }
}
