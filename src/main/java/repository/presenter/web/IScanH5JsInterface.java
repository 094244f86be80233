/*
 * Bridges calls from page JavaScript to the native screen. Methods marked @JavascriptInterface run
 * on a WebView background thread. Each one therefore posts to a main-thread Handler before calling
 * the IScanH5View, which may then touch views.
 */
package repository.presenter.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * H5 页面以 "android" 调用的接口, 转到主线程交给页面所在的界面
 */
public class IScanH5JsInterface {
    private IScanH5View view;
    private Handler handler = new Handler(Looper.getMainLooper());

    public IScanH5JsInterface(IScanH5View view) {
        this.view = view;
    }

    @JavascriptInterface
    public void openAndFile(final String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.openAndFile(info);
            }
        });
    }

    @JavascriptInterface
    public void appOpenNewWindow(final String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.appOpenNewWindow(info);
            }
        });
    }
}
