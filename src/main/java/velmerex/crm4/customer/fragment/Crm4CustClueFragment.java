/*
 * Shows a web page inside a customer-detail tab by hosting a WebCommView, whose URL comes from the
 * "url" argument set by newInstance. initViews configures the view and passes it the URL; the page
 * is loaded again through webCommView.loadUrl whenever the fragment becomes the visible tab and on
 * every resume after the first. Callbacks from the web view open links in WebActivity, show the
 * audio-record popup over this layout and forward focus loss. The customer JSON saved under the
 * Hawk key "isFromMyCustom" lasts only until onDestroyView, which also tears down the web view and
 * stops MediaUtil playback.
 */
package velmerex.crm4.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;

import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;
import velmerex.crm4.sfim.util.PopupWindowFactory;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebCommView;
import velmerex.crm4.web.WebH5View;
import velmerex.crm4.web.WebPersenter;
import velmerex.crm4.widget.reception.MediaUtil;

public class Crm4CustClueFragment extends BaseFragment<WebPersenter> implements WebH5View.CromeClientListener, WebCommView.WebCommListener {
    /**
     * Read from the "url" argument in initViews; null or empty means no reload is ever attempted.
     */
    private String loadUrl;//加载Url
    @BindView(R.id.ll_fragment_web)
    LinearLayout root;
    @BindView(R.id.viewComWebView)
    WebCommView webCommView;

    private Activity mActivity;
    /**
     * Lets onResume skip the first resume, which follows initViews handing the URL to
     * intWebCommView.
     */
    private boolean isFristResume = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }


    /**
     * The visibility hint can arrive before the views are bound, so the reload only happens once
     * webCommView and its WebView exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && webCommView != null && webCommView.getWebView() != null) {
            if (loadUrl != null && !loadUrl.equals("")) {
                webCommView.loadUrl(loadUrl);
            }
        }
    }

    /**
     * Takes the presenter from the bound webCommView, so the view must already be bound when this
     * runs.
     */
    @Override
    protected void initPresenter() {
        presenter = webCommView.getPresenter(getActivity());
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadUrl = bundle.getString("url");
        }

        // 父视图类型：2
        webCommView.setParentViewType(2);
        webCommView.setCromeClientListener(this);
        //当里面loading结束 还原成什么页面
        webCommView.setWhitchViewAfterFinish("");
        // The URL and the loading dialog are handed to the web view here, and this fragment is
        // passed as its listener.
        webCommView.intWebCommView(loadUrl, mLoadingDialog, this);
    }

    /**
     * Later resumes, for example after returning from another activity, reload the page only when
     * this fragment is the visible tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            //首次加载 在自动加载
            isFristResume = false;
            return;
        }
        if (getUserVisibleHint() && webCommView != null && webCommView.getWebView() != null) {

            if (loadUrl != null && !loadUrl.equals("")) {
                webCommView.loadUrl(loadUrl);
            }
        }
    }

    /**
     * Stores the current customer JSON under "isFromMyCustom"; onDestroyView deletes the same key.
     */
    @Override
    public void saveSelectCustomer() {
        //客户身份的tab页 记录选择的客户
        Hawk.put("isFromMyCustom", Crm4CustomerDetailActivity.getCustomerInfoJson());
    }

    /**
     * Shows the caller's popup centred over the root layout and returns true.
     */
    @Override
    public boolean startAudioRecord(PopupWindowFactory mPopupWindow) {
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        return true;
    }

    /**
     * Public hook for the host activity to pass a new intent on; it does nothing while the view is
     * not bound.
     */
    public void NewIntent(Intent intent) {
        if (webCommView != null) {
            webCommView.NewIntent(intent);
        }
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }


    @Override
    public void onReceivedTitle(String title, String url) {
    }

    @Override
    public void onWindowMissFocus() {
        //窗口失去焦点时 通知webCommView
        webCommView.windowLoseFocus();
    }

    /**
     * A null or empty target only shows a failure toast; any other URL opens in a new WebActivity.
     */
    @Override
    public void appJumpPage(String targetUrl) {
        if (targetUrl == null || targetUrl.equals("")) {
            MyToast.showFailToast(mActivity, "url为空");
            return;
        }
        WebActivity.start(mActivity, targetUrl, "", "", false);
    }

    @Override
    public void appIsUseAppNavbar(int isUse) {
    }

    @Override
    public void exitWebView() {
    }


    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Forwards every result to webCommView so the web page can receive results of activities it
     * started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webCommView.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 功  能：在主线程显示提示
     */
    public void showToast(String text) {
        // Null or empty text is dropped; otherwise the toast is posted through runOnUiThread, so
        // callers on any thread can use it.
        if (text == null || text.equals("")) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(mActivity, text);
            }
        });

    }


    /**
     * The web view is destroyed, playback stopped and the saved customer key removed before the
     * base class releases the view.
     */
    @Override
    public void onDestroyView() {
        if (webCommView != null) {
            webCommView.Destory();
        }
        MediaUtil.stop();
        Hawk.delete("isFromMyCustom");
        super.onDestroyView();
    }

    /**
     * Stores the URL under "url", the key initViews reads it back from.
     */
    public static Crm4CustClueFragment newInstance(String loadUrl) {
        Bundle args = new Bundle();
        args.putString("url", loadUrl);
        Crm4CustClueFragment fragment = new Crm4CustClueFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
