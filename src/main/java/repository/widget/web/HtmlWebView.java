/*
 * A WebView set up in its constructor: JavaScript, DOM storage and wide-viewport fitting are
 * turned on. A WebViewClient and a WebChromeClient forward title, main-frame error and
 * page-finished events to a single optional InnerListener, which is set through setListener.
 */
package repository.widget.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示 H5 页面的 WebView: 开启 JS 和本地存储, 页面内跳转留在本页; 标题、加载失败、加载完成回调给 InnerListener
 */
public class HtmlWebView extends WebView {

    public interface InnerListener {
        void getTitle(String str);

        void showfail();

        void onPageFinished();
    }

    /**
     * May be null, and every callback checks it, so events that arrive before setListener are
     * dropped.
     */
    private InnerListener listener;

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode scales pages to the width of the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished();
            }

            // The platform calls this request-based overload only from API 23.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 只有主页面加载失败才算失败
                if (listener != null && request.isForMainFrame()) listener.showfail();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null && title != null) listener.getTitle(title);
            }
        });
    }

    public void setListener(InnerListener listener) {
        this.listener = listener;
    }
}
