/*
 * A screen whose whole layout acts as a retry button for the QR scanner, and which routes each
 * scan result by its text. Results with a promotion sign-in prefix close this screen and open a
 * web page. Results with a print-server prefix bind a printer. Any other result goes to loginPc,
 * which parses it as JSON. loginPc then opens the PC-login screen, opens a web page, or sends a
 * POST or GET request whose reply comes back through success or fail under the LOGINPC request
 * code.
 */
package velmerex.crm4.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.widget.print.PrintServiceTool;
import velmerex.login.activity.LoginPcActivity;
import velmerex.main.home.bean.ScanResultBean;

public class ScanFailActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    @BindView(R.id.rl_scan_fail)
    RelativeLayout rlScanFail;
    /**
     * Assigned only in statusBarColor. The click handler, the scan handling and the network
     * callbacks all read it, so they rely on that override having run first.
     */
    private Activity mContext;
    /**
     * Request code passed to AsyncUtils so that success can tell login replies apart from other
     * requests.
     */
    static final int LOGINPC = 1029;

    @Override
    public void statusBarColor(int color) {
        mContext = this;
        StatusBarUtils.statusBarColor(mContext, 0);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_scanfail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) setHead(true, "提示");
        else setHead(true, title);

        rlScanFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that follows another too quickly, so the camera is not opened twice.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;

                QrManager.getInstance().openCamera(mContext, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码结果
        if (requestCode == 3999) {
            if (resultCode != RESULT_OK) return;

            String scanResult = BuildConfig.getScanResult(data);

            if (scanResult == null || scanResult.equals(""))
                return;

            // The prefix test runs on a lowercased, trimmed copy, but the id is cut from the
            // original string after its first colon. For example, "PromotionSignIn: 42" gives id
            // "42" and the page "/salesPromotionActivity/promotionSignIn/42?pageType=0".
            if (scanResult.toLowerCase().trim().startsWith("promotionsignin:")) {
                String id = scanResult.substring(scanResult.indexOf(":") + 1).trim();
                String promotionUrl = DataTools.getH5Url("/salesPromotionActivity/promotionSignIn/" + id + "?pageType=0");

                // This screen finishes before the web page opens, so going back from the web page
                // skips it.
                finish();

                // The first string argument of WebActivity.start is stored as the URL to load, not
                // as a title.
                WebActivity.start(mContext, promotionUrl, "活动");
            } else if (scanResult.toLowerCase().trim().startsWith("printserver:")) {
                String sn = scanResult.substring(scanResult.indexOf(":") + 1).trim();

                PrintServiceTool.bindingPrints(mContext, sn, new PrintServiceTool.BindPrints() {
                    @Override
                    public void onBindSuccessful(String message) {
                        MyToast.showToast(mContext, "打印服务绑定成功！");
                    }
                });
            } else {
                loginPc(scanResult);
            }
        }
    }

    private void loginPc(String qrData) {
        showLoadingDialog();
        Gson gson = new Gson();
        // A result that is not valid JSON leaves this null, because the parse error is swallowed;
        // the check below then closes the dialog and stops.
        ScanResultBean scanResultBean = null;
        try {
            scanResultBean = gson.fromJson(qrData, ScanResultBean.class);
        } catch (Exception e) {
        }

        if (scanResultBean == null || scanResultBean.getUrl().equals("")) {
            closeLoadingDialog();
            return;
        }

        // Only "post" requests are split by type: type 1 opens the PC-login screen, type 2 opens
        // an H5 page, and any other type posts the data as JSON. Every other optType is sent as a
        // GET with the data as query parameters.
        if (scanResultBean.getOptType().equals("post")) {
            if (scanResultBean.getType().equals("1")) {
                // These two branches make no request, so the dialog is dismissed here rather than
                // in success or fail.
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
                LoginPcActivity.startLoginPcActivity(mContext, scanResultBean);
            } else if (scanResultBean.getType().equals("2")) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                String url = DataTools.getH5Url(scanResultBean.getUrl());
                WebActivity.start(mContext, url, "活动");
            } else {
                String data = gson.toJson(scanResultBean.getData());
                AsyncUtils.post(mContext, scanResultBean.getUrl(), data, LOGINPC, this);
            }
        } else {
            AsyncUtils.get(mContext, scanResultBean.getUrl(), new RequestParams(scanResultBean.getData()), LOGINPC, this);
        }
    }

    @Override
    public void success(int requestCode, JSONObject responsed) {
        closeLoadingDialog();
        switch (requestCode) {
            case LOGINPC:
                // A toast appears only when the reply header reports success; a failure code is
                // ignored silently.
                JsonUtils.analysisJsonHead(responsed.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String head) {
                        MyToast.showSuccessToast(mContext, "扫码成功");
                    }

                    @Override
                    public void backInFailure(String code) {
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject responsed) {
        // Network failures only close the dialog; the user gets no message.
        closeLoadingDialog();
    }
}
