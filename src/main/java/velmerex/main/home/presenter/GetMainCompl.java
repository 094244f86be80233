/*
 * Sends the home screen's requests through AsyncUtils and passes each outcome to the INewMainView:
 * the system code, region data, actions from scanned QR codes and the bottom root menu. Every
 * request carries one of the integer codes below, and AsyncUtils hands that code back to success
 * or fail so the view can tell the replies apart. The loading dialog given to the constructor is
 * dismissed when a reply arrives, except for root-menu replies, which never touch it.
 */
package velmerex.main.home.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.DataTools;
import repository.tools.LoadingDailog;
import repository.ui.activity.web.ScanH5Activity;

import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm4.web.WebActivity;
import velmerex.login.activity.LoginPcActivity;
import velmerex.main.home.IView.IGetMainPresenter;
import velmerex.main.home.IView.INewMainView;
import velmerex.main.home.bean.ScanResultBean;

public class GetMainCompl implements IGetMainPresenter, AsyncUtils.AsyncCallback {
    private Activity mContext;
    private INewMainView mView;
    private LoadingDailog mLoadingDialog;
    /**
     * Request codes that AsyncUtils echoes into success and fail, and that reach the view
     * unchanged, so each must differ from the others.
     */
    public static final int GET_SYSCODE = 1021;
    public static final int GETPCD = 1022;
    public static final int LOGINPC = 1023;
    public static final int GET_APP_ROOTMUNU = 1024;
    /**
     * Second code appended to every system-code query, so one request asks for both values.
     */
    public String COP_OrdCanCrossArea = "COP_OrdCanCrossArea";

    public GetMainCompl(Activity context, INewMainView view, LoadingDailog mLoadingDialog) {
        mContext = context;
        mView = view;
        this.mLoadingDialog = mLoadingDialog;
    }

    @Override
    public void getSysCode(String data) {
        // The query joins the caller's code and COP_OrdCanCrossArea with a comma, e.g. data "X"
        // gives "?code=X,COP_OrdCanCrossArea", with data inserted as given.
        AsyncUtils.get(mContext, UserInfo.GETSYSCODE + "?code=" + data + "," + COP_OrdCanCrossArea, GET_SYSCODE, this);
    }

    @Override
    public void getPcd() {
        AsyncUtils.get(mContext, UserInfo.GETPCD, GETPCD, this);
    }

    @Override
    public void loginPc(final String result, LoadingDailog mLoadingDialog) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Gson gson = new Gson();
        ScanResultBean bean = null;
        // A parse exception is swallowed and leaves bean null, so text that is not a
        // ScanResultBean is shown as it is in ScanH5Activity.
        try {
            bean = gson.fromJson(result, ScanResultBean.class);
        } catch (Exception e) {
        }
        if (bean == null) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ScanH5Activity.start(mContext, result, "提示", true);
            return;
        }
        // Type "101" is tested before the URL check because it needs no URL: it opens the
        // receptFinish page with the bean's qrcode as receptionId.
        if (bean.getType().equals("101")) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            WebActivity.start(mContext, DataTools.getH5Url("/receptFinish?receptionId=" + bean.getQrcode()), "提示");
            return;
        }
        if (bean.getUrl().equals("")) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ScanH5Activity.start(mContext, result, "提示", true);
            return;
        }
        // For post actions, type "1" opens the PC-login confirmation screen and "2" opens the URL
        // as a web page. Any other type posts the bean's data as JSON under LOGINPC, and non-post
        // actions send that data as GET query parameters. In both network cases the dialog stays
        // up until success or fail runs.
        if (bean.getOptType().equals("post")) {
            if (bean.getType().equals("1")) {// 二维码登录PC
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                LoginPcActivity.startLoginPcActivity(mContext, bean);
            } else if (bean.getType().equals("2")) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                WebActivity.start(mContext, DataTools.getH5Url(bean.getUrl()), "活动");
            } else {
                String param = gson.toJson(bean.getData());
                AsyncUtils.post(mContext, bean.getUrl(), param, LOGINPC, this);
            }
        } else {
            AsyncUtils.get(mContext, bean.getUrl(), new RequestParams(bean.getData()), LOGINPC, this);
        }
    }

    @Override
    public void getBottomRootMenu() {
        //判断新版本 2.0
        if (AppCrmVersions.isCanUse(2.0, 0.0)) {
            AsyncUtils.post(mContext, "/sfapi/users/GetAppRootMenu", new JSONObject().toString(), GET_APP_ROOTMUNU, this);
        } else {
            // If the version check fails, no request is sent and the view gets an immediate
            // failure under GET_APP_ROOTMUNU with an empty message, the same shape fail uses for
            // this code.
            mView.onFail("", GET_APP_ROOTMUNU);
        }

    }

    @Override
    public void success(int requestCode, JSONObject result) {
        // The root-menu request never shows the dialog, so its reply leaves open any spinner that
        // another request started.
        if (requestCode != GET_APP_ROOTMUNU && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mView.onsuccess(result.toString(), requestCode);
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        // For the other requests, the view hears of a failure only when the server returned a JSON
        // body; an error without one just closes the dialog.
        if (requestCode != GET_APP_ROOTMUNU) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (result != null) {
                mView.onFail(result.toString(), requestCode);
            }
        } else {
            // Root-menu failures always reach the view, with an empty message whatever the cause.
            mView.onFail("", requestCode);
        }

    }
}
