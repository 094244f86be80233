/*
 * Hosts a shared web view that shows the page given by the "url" argument, built through
 * newInstance. initViews reads the URL and configures the web view, which reports page and bridge
 * events back to this fragment through the two listener interfaces. The same URL is loaded again
 * whenever the fragment becomes visible and on each resume after the first. The bridge can store
 * the current customer's JSON under "isFromMyCustom", and that key is deleted when the view is
 * destroyed.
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

/*
 * 意向单fragment
 * */

public class Crm4WishListFragment extends BaseFragment<WebPersenter> implements WebH5View.CromeClientListener, WebCommView.WebCommListener {

    private Activity mActivity;
    @BindView(R.id.ll_fragment_web) LinearLayout root;
    @BindView(R.id.viewComWebView)    WebCommView webCommView;    //公共的Webview
    private String loadUrl;
    /**
     * Skips the first onResume, so only later resumes reload the page.
     */
    private boolean isFristResume = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_webview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Before the view is bound, webCommView is null and nothing loads. An empty or missing
            // URL is never loaded.
            if (webCommView != null && webCommView.getWebView() != null) {
                if (loadUrl != null && !loadUrl.equals(""))
                    webCommView.loadUrl(loadUrl);
            }
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter comes from the bound web view, so this needs webCommView to be bound
        // already.
        presenter = webCommView.getPresenter(getActivity());
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Without arguments, loadUrl stays null, and the visibility and resume reloads do nothing.
        if(bundle!=null)    loadUrl = bundle.getString("url");
        webCommView.setParentViewType(2);//设置根布局类型
        webCommView.setCromeClientListener(this);//WebH5View初始化时需要做的设置
        webCommView.setWhitchViewAfterFinish("");//web上finish后,隐藏某个view
        // Hands the URL, the base fragment's loading dialog and this fragment, as listener, to the
        // web view.
        webCommView.intWebCommView(loadUrl, mLoadingDialog, this);
    }

    public void NewIntent(Intent intent) {
        // Passes a new intent to the web view when one exists, and does nothing otherwise.
        if(webCommView!=null)webCommView.NewIntent(intent);
    }

    @Override
    public void onWindowMissFocus() {
        webCommView.windowLoseFocus();//通知停止网页上可能在执行的js事件
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            if (webCommView != null && webCommView.getWebView() != null) {
                if (loadUrl != null && !loadUrl.equals(""))
                    webCommView.loadUrl(loadUrl);
            }
        }
    }

    @Override
    public void saveSelectCustomer() {
        // Stores the customer detail screen's customer JSON, which onDestroyView removes again.
        Hawk.put("isFromMyCustom", Crm4CustomerDetailActivity.getCustomerInfoJson());
    }

    @Override
    public boolean startAudioRecord(PopupWindowFactory popupWindowFactory) {
        // Shows the recording popup centred on this fragment's root layout, and returns true to
        // report that it was shown.
        popupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
        return true;
    }

    @Override
    public void exitWebView() {

    }

    @Override
    public void appJumpPage(String url) {
        if (url != null && !url.equals("")) {
            // Opens the URL in a separate web activity, while this page stays in place.
            WebActivity.start(mActivity, url, "", "", false);
        } else {
            MyToast.showFailToast(mActivity, "url为空");
        }

    }

    @Override
    public void appIsUseAppNavbar(int type) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the web view, for example for pages that started another activity.
        webCommView.onActivityResult(requestCode, resultCode, data);
    }

    public void showToast(String str) {
        if (str == null || str.equals(""))
            return;
        // Runs the toast on the UI thread, so showToast can be called from any thread. Null or
        // empty text shows nothing.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(mActivity, str);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedTitle(String title, String url) {
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onDestroyView() {
        // The web view is torn down and media is stopped before the superclass releases the
        // bindings.
        if (webCommView != null) {
            webCommView.Destory();
        }
        MediaUtil.stop();
        Hawk.delete("isFromMyCustom");//刚切换到其他页面就清理
        super.onDestroyView();
    }

    /**
     * Puts the URL in the arguments bundle, where initViews reads it under the key "url".
     */
    public static Crm4WishListFragment newInstance(String url) {
        Crm4WishListFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment = new Crm4WishListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
