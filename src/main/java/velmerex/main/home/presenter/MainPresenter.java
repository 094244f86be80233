/*
 * Drives the classic main screen: it fetches option lists and region data into the Hawk cache,
 * looks up the system code and handles scanned QR results for PC login. Requests go out through
 * Request helpers or AsyncUtils, with this class as the callback. success switches on the request
 * code to parse and store each reply, or to call back into Crm3DefaultMainActivity. fail shows a
 * message only for the PC-login request and ignores every other failure.
 */
package velmerex.main.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.AllOptionBean;
import velmerex.crm3.bean.AssignProcessBean;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.tools.OptionManger4_0Utils;
import velmerex.login.activity.LoginPcActivity;
import velmerex.main.home.activity.Crm3DefaultMainActivity;
import velmerex.main.home.bean.ScanResultBean;

public class MainPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * Local request code for the follow-up requests of a scanned QR code; it shares the switch in
     * success with the Request codes, so it must not equal any of them.
     */
    private static final int REQUESTCODE_LOGINPC = 10086;

    private Crm3DefaultMainActivity view;

    public MainPresenter(Crm3DefaultMainActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isAgain) {
        //获取订单环节
        Request.getOption(view, this, "AssignOrderProcess", Request.GET_OPTION);
        Request.getAllOption(view,this,Request.GET_OPTION_ALL);
        if (AppInscape.getInstance().isCrm4())
            OptionManger4_0Utils.GetAllOption(view);
    }

    @Override
    public void getMoreData() {

    }

    public void getSysCode(String url) {
        Request.getSysCode(view, url, this, 30);
    }

    public void getFuJianPath() {
        Request.getFuJianPath(view, this);
    }

    public void getPCD() {
        Request.getPcd(view, this);
    }

    /**
     * A post action of type "1" opens the PC-login screen. Other post actions send the data as
     * JSON, and non-post actions send it as GET parameters, both under REQUESTCODE_LOGINPC. In
     * those cases the loading dialog stays open until success or fail closes it.
     */
    public void loginPc(final Context context, final String result) {
        view.showLoadingDialog();
        Gson gson = new Gson();
        ScanResultBean bean = null;
        try {
            bean = gson.fromJson(result, ScanResultBean.class);
        } catch (Exception e) {
        }
        // bean is tested for null first, so getUrl runs only on a parsed bean; a swallowed parse
        // exception lands here too and shows the raw text.
        if (bean == null || bean.getUrl().equals("")) {
            view.closeLoadingDialog();
            ScanH5Activity.start(context, result, "提示", true);
            return;
        }
        if (bean.getOptType().equals("post")) {
            if (bean.getType().equals("1")) {
                view.closeLoadingDialog();
                // The cast needs context to be an Activity.
                LoginPcActivity.startLoginPcActivity((Activity) context, bean);
            } else {
                String param = gson.toJson(bean.getData());
                AsyncUtils.post(context, bean.getUrl(), param, REQUESTCODE_LOGINPC, this);
            }
        } else {
            AsyncUtils.get(context, bean.getUrl(), new RequestParams(bean.getData()), REQUESTCODE_LOGINPC, this);
        }
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        switch (requestCode) {
            case Request.GET_OPTION:
                Gson gson = new Gson();
                AssignProcessBean mBean = gson.fromJson(result.toString(),
                        new TypeToken<AssignProcessBean>() {
                        }.getType());
                if (mBean != null) {
                    if (mBean.getMsgcode() == 0) {
                        // Only a reply with msgcode 0 replaces the cached process bean, so a
                        // failed refresh keeps the previous one.
                        Hawk.put(AppCache.AppCache_processBean,mBean);
                    }
                }
                break;
            case Request.GET_OPTION_ALL:
                AllOptionBean allOptionBean = new Gson().fromJson(result.toString(), AllOptionBean.class);
                if (allOptionBean != null) {
                    // On a non-zero msgcode neither the option cache nor PROFILE_COLORS changes;
                    // PROFILE_COLORS is removed only when a new option set is stored.
                    if (allOptionBean.getMsgcode() == 0) {
                        Hawk.put(AppCache.AppCache_allOptionBean,allOptionBean);
                        Hawk.delete(AppCache.PROFILE_COLORS);
                    }
                }
                break;
            case REQUESTCODE_LOGINPC:
                // analysisJsonHead routes the reply to doingInSuccess or backInFailure. Both close
                // the dialog that loginPc opened, and a failure shows the returned data in
                // ScanH5Activity.
                JsonUtils.analysisJsonHead(result.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        view.closeLoadingDialog();
                        MyToast.showSuccessToast(view, "扫码成功");
                    }

                    @Override
                    public void backInFailure(String data) {
                        view.closeLoadingDialog();
                        ScanH5Activity.start(view, data, "提示", true);
                    }
                });
                break;
            case Request.GETPCD:
                JsonUtils.analysisJsonHead(result.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // Data that does not parse as PCDEntity is ignored and the old "PCDEntity"
                        // entry stays; a failed head is ignored too.
                        try {
                            Gson gson = new Gson();
                            PCDEntity pcdEntity = gson.fromJson(data, new TypeToken<PCDEntity>() {
                            }.getType());
                            Hawk.put("PCDEntity", pcdEntity);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void backInFailure(String data) {

                    }
                });
                break;
            case Request.GET_SYSCODE:
                HeadBean bean = JsonUtils.getHeadBean(result.toString());
                // Stops quietly when the head is missing, msgcode is non-zero or data is empty.
                if (bean == null || bean.getMsgcode() != 0 || bean.getData().equals("")) {
                    break;
                }
                try {
                    JSONArray array = new JSONArray(bean.getData());
                    if (array.length() > 0) {
                        // Only the first element's "value" is used, e.g. data [{"value":"abc"}]
                        // yields "abc", which is formatted and passed through isUrlHaveXieGan. An
                        // empty result never reaches the view, and a missing "value" throws
                        // JSONException, which is caught below.
                        String sysCode = array.getJSONObject(0).getString("value");
                        String urlHaveXieGan = CommonUtils.isUrlHaveXieGan(ComTools.formatString(sysCode));
                        if (!urlHaveXieGan.equals("")) {
                            view.backSysCode(urlHaveXieGan);
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        // Failures of the option, region and system-code requests are dropped here without any
        // message.
        if (REQUESTCODE_LOGINPC == requestCode) {
            view.closeLoadingDialog();
            ScanH5Activity.start(view, "pc登录失败", "提示", true);
        }
    }

}
