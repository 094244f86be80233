/*
 * Shows a full-screen HtmlWebView that loads the URL that start() puts in the "web_url" extra. The
 * view's key listener walks back through page history before the activity sees the back key. The
 * view is paused and resumed with the activity and is detached and torn down on destroy.
 */
package repository.ui.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import repository.base.HttpBaseActivity;
import repository.widget.web.HtmlWebView;

import velmerex.com.cn.R;

public class FullWebActivity extends HttpBaseActivity implements View.OnKeyListener {


    private HtmlWebView htmlWebView;
    private String webUrl;

    /**
     * 初始化注册
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_webview);
        // initView must run before initData, because initData loads into the view found there.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        htmlWebView = (HtmlWebView) findViewById(R.id.wv_webview);
        htmlWebView.setOnKeyListener(this);
    }

    @Override
    protected void initData() {
        webUrl = getIntent().getStringExtra("web_url");
        // A missing extra leaves the view blank instead of loading null.
        if (webUrl != null) {
            htmlWebView.loadUrl(webUrl);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The listener is registered only on htmlWebView, so v is that same view.
        htmlWebView = (HtmlWebView) v;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //返回键退回
            if (KeyEvent.KEYCODE_BACK == keyCode && htmlWebView.canGoBack()) {
                htmlWebView.goBack();
                return true;
            }
        }
        // Returning false passes other keys, and a back press with no history left, on to the
        // activity.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        htmlWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        htmlWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        htmlWebView.clearCache(true);
        ((LinearLayout) htmlWebView.getParent()).removeView(htmlWebView);
        htmlWebView.stopLoading();
        htmlWebView.setWebViewClient(null);
        htmlWebView.setWebChromeClient(null);
        htmlWebView.removeAllViews();
        htmlWebView.destroy();
        htmlWebView = null;
    }

    /**
     * 跳转
     */
    public static void start(Activity mActivity, String url) {
        Intent intent = new Intent(mActivity, FullWebActivity.class);
        intent.putExtra("web_url", url);
        mActivity.startActivity(intent);
    }
}
