/*
 * Shows one web page whose URL and title come from the starting intent under ActivityStartUtils
 * keys. The hardware back key first walks back through the page history and only leaves the screen
 * once there is none, while the header back button finishes at once and also removes the activity
 * from ActivityManager. Pause and resume are forwarded to the HtmlWebView, and onDestroy tears the
 * view down.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import repository.base.HttpBaseActivity;
import repository.tools.ActivityManager;
import repository.widget.web.HtmlWebView;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.util.ActivityStartUtils;

public class WebViewActivity extends HttpBaseActivity implements View.OnKeyListener{

    private TextView tvTitle;
    private HtmlWebView htmlWebView;
    private ImageButton ivFinish;
    private String webUrl;
    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,0);
        setContentView(R.layout.activity_webview);
        mActivity=this;
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ivFinish = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.title);

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityManager.getInstance().removeActivity(mActivity);
            }
        });

        htmlWebView = findViewById(R.id.wv_webview);
        htmlWebView.setOnKeyListener(this);

    }

    @Override
    protected void initData() {
        webUrl = getIntent().getStringExtra(ActivityStartUtils.WEB_URL);
        tvTitle.setText(getIntent().getStringExtra(ActivityStartUtils.WEB_TITLE));
        // Without a URL extra the page stays blank, but the title is still set.
        if (webUrl!=null){
            htmlWebView.loadUrl(webUrl);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // This listener is registered only on htmlWebView, so the cast yields the same view.
        htmlWebView = (HtmlWebView) view;
        if(keyEvent.getAction() == keyEvent.ACTION_DOWN){
            if(KeyEvent.KEYCODE_BACK == keyCode){
                if(htmlWebView.canGoBack()){
                    htmlWebView.goBack();//返回webView的上一页面
                    return true;
                }
            }
        }
        // Key-up events, other keys, and back with no page history return false, so the activity
        // handles the key itself.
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
        ((LinearLayout)htmlWebView.getParent()).removeView(htmlWebView);
        htmlWebView.stopLoading();
        htmlWebView.setWebViewClient(null);
        htmlWebView.setWebChromeClient(null);
        htmlWebView.removeAllViews();
        htmlWebView.destroy();
        htmlWebView = null;
    }
}
