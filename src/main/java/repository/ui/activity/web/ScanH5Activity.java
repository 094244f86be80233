/*
 * Hosts a scanned H5 page in an HtmlWebView, reading url, title and an isScanInHome flag from the
 * intent that the start() overloads write. Back presses from the toolbar, from the key event and
 * from onBackPressed all walk the page history before finishing. Page scripts reach the activity
 * through a JavaScript object named "android", whose IScanH5View callbacks open a file described
 * as JSON or hand an http/https link to an outside viewer. When the page reports a load failure
 * and the flag is set, the activity replaces itself with ScanFailActivity.
 */
package repository.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.model.knowledge.FileBean;
import repository.presenter.web.IScanH5JsInterface;
import repository.presenter.web.IScanH5View;
import repository.tools.ActivityUtils;
import repository.tools.ComTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.toast.MyToast;
import repository.widget.web.HtmlWebView;

import velmerex.com.cn.R;
import velmerex.crm4.web.ScanFailActivity;

/**
 * 功能：app扫描H5二维码
 */

public class ScanH5Activity extends BaseActivity implements IScanH5View {


    private HtmlWebView h5View;
    private String url;
    private String title;
    private boolean isLoadUrl;
    /**
     * True only when the activity is launched through the four-argument start with true; it
     * decides whether a failed load leads to ScanFailActivity.
     */
    private boolean ifScanInHome; //标记页面跳转，显示不同的页面

    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_h5_report;
    }

    @Override
    protected void initViews() {
        h5View = (HtmlWebView) findViewById(R.id.view_common_h5);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        ifScanInHome = getIntent().getBooleanExtra("isScanInHome", false);
        toolbar.initToolbarView(this, title, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!h5View.canGoBack())
                    finish();
                else
                    h5View.goBack();
            }
        }, null);

        h5View.setListener(new HtmlWebView.InnerListener() {
            @Override
            public void getTitle(String str) {
                // Only titles that ComTools.isIncludeChinese accepts replace the toolbar text;
                // other titles leave the intent's title in place.
                if (ComTools.isIncludeChinese(str)) {
                    toolbar.setFTitile(str);
                }
            }

            @Override
            public void showfail() {
                // Without the flag, a failed load leaves the page as it is.
                if (ifScanInHome) {
                    Intent intent = new Intent(ScanH5Activity.this, ScanFailActivity.class);
                    intent.putExtra("title", title);
                    startActivity(intent);
                    finish();

                    // One second after finishing, this also finishes any instance that the static
                    // scanH5Activity field holds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FinishScanH5Activity();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onPageFinished() {
            }
        });

        // The interface is added before loadUrl so that the page's scripts can call window.android
        // from the first load; it receives this activity as its IScanH5View.
        h5View.addJavascriptInterface(new IScanH5JsInterface(this), "android");
        h5View.loadUrl(url);
    }

    /**
     * url,title
     */
    public static void start(Context context, String url, String title) {
        // The three-argument form is the same as passing false. Both overloads skip the launch
        // when NoDoubleClickUtils.isDoubleClick reports a repeated tap.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Intent intent = new Intent(context, ScanH5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isScanInHome", false);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, String url, String title, boolean isScanInHome) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Intent intent = new Intent(context, ScanH5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isScanInHome", isScanInHome);
            context.startActivity(intent);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * 添加页面主键处理
     * 重写手机后退处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!h5View.canGoBack()) {
                finish();
            } else {
                h5View.goBack();
            }
            // Returning true marks every back press as handled here, whether it went back in
            // history or finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h5View.clearCache(true);
        ((LinearLayout) h5View.getParent()).removeView(h5View);
        h5View.stopLoading();
        h5View.setWebViewClient(null);
        h5View.setWebChromeClient(null);
        h5View.removeAllViews();
        h5View.destroy();
        h5View = null;
    }

    FileBean fileBean;
    ProgressBar pbar;

    @Override
    public void openAndFile(String info) {
        // A null or empty info only shows a toast.
        if (info != null && !info.equals("")) {
            fileBean = null;
            pbar = null;
            try {
                // info must be JSON in FileBean's shape; a parse error shows a toast that quotes
                // the raw text.
                fileBean = new Gson().fromJson(info, FileBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                MyToast.showFailToast(this, "H5返回内容格式不正确:" + info);
            }

            OpenFileUtil.show(ScanH5Activity.this, fileBean, new OpenFileUtil.CallBack() {
                @Override
                public void startLoadingDialog() {
                    // OpenFileUtil shows and hides this activity's loading dialog through these
                    // callbacks.
                    showLoadingDialog();
                }

                @Override
                public void endLoadingDialog() {
                    closeLoadingDialog();
                }

                @Override
                public void onDownloadProgress() {
                }
            });
        } else {
            MyToast.showFailToast(this, "外部链接Url为空");
        }
    }

    @Override
    public void appOpenNewWindow(String info) {
        if (info != null && !info.equals("")) {
            if (!info.toLowerCase().startsWith("http")) {
                try {
                    info = info.substring(1, info.length() - 1);//去掉首尾字符后再解析
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
            try {
                Uri uri = Uri.parse(info);
                // Only http and https links open, through ACTION_VIEW; any other scheme, or a
                // parse or launch error, shows the link text as a failure toast.
                if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                    MyToast.showFailToast(this, info);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.fillInStackTrace();
                MyToast.showFailToast(this, info);
                return;
            }

        } else {
            MyToast.showFailToast(this, "外部链接Url为空");
        }
    }

    @Override
    public void onBackPressed() {
        // When ActivityUtils.isRunning reports false, the press is ignored.
        if (ActivityUtils.isRunning(this)) {
            if (!h5View.canGoBack()) {
                finish();
            } else {
                h5View.goBack();
            }
        }
    }

    /**
     * 关闭当前activity
     */
    public static void FinishScanH5Activity() {

        // Finishes the held instance only if it is set and neither destroyed nor finishing, then
        // clears the reference.
        if (scanH5Activity != null && !scanH5Activity.isDestroyed() && !scanH5Activity.isFinishing()) {
            scanH5Activity.finish();
            scanH5Activity = null;
        }
    }

    /**
     * 实例化用于结束该活动
     */
    public static ScanH5Activity scanH5Activity;
}
