/*
 * Runs the password-change flow for ChangePawActivity. getSystemCode fetches the CRM base URL, and
 * its reply in success stores that URL and the upload and download URLs built from it in Hawk. It
 * then calls getKey, and the RSA public key from that reply goes to the activity. changePaw posts
 * the old and new passwords, and on a non-crm3 setup a successful change is followed by the
 * updateFirs request. Each reply is routed by its request code, userName carries the account from
 * getSystemCode to getKey, and every ending path closes the activity's loading dialog.
 */
package velmerex.login.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.security.PublicKey;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.widget.toast.MyToast;

import velmerex.crm3.bean.PublicKeyBean;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.RSAUtils;
import velmerex.login.activity.ChangePawActivity;

public class ChangePawPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * Request codes passed to AsyncUtils and compared in success; they must differ from
     * Request.GET_SYSCODE and Request.GET_KEY, which are tested first and would take the reply.
     */
    private final int CODE_UPDATEPASSWORD = 20001;
    private final int CODE_UPDATEFIRST = 20002;
    private ChangePawActivity activity;
    /**
     * Account saved by getSystemCode and used when its reply calls getKey; it stays null if
     * getSystemCode never ran.
     */
    private String userName;
    /**
     * Chooses the update endpoint and whether a successful change finishes at once or also runs
     * updateFirs.
     */
    private boolean isCrm3 = true;

    public ChangePawPresenter(ChangePawActivity activity, boolean isCrm3) {
        this.activity = activity;
        this.isCrm3 = isCrm3;
    }

    @Override
    public void getData(boolean isSkeletonShow) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Sends the stored "mCode" value, or an empty string if none is stored; the reply returns to
     * success as Request.GET_KEY.
     */
    public void getKey(Context context, String account){
        Request.sendGetKey(context, Hawk.get("mCode", ""), account, this);
    }

    /**
     * The username argument goes to the system-code request, while account is kept for the key
     * request that follows.
     */
    public void getSystemCode(String username, String account) {
        userName = account;
        Request.getSysCode(activity, username, this, 30);
    }

    /**
     * In crm3 mode crmUrl is read from Hawk, so it is the empty string unless a system-code reply
     * has already stored it.
     */
    public void changePaw(Context context, String oldStr, String newStr){
        RequestParams params = new RequestParams();
        params.put("oldPassword", oldStr);
        params.put("newPassword", newStr);
        params.put("clientType", "2");
        if (isCrm3){
            params.put("crmUrl", Hawk.get("CRM_UPORDOWN", ""));
            params.put("regid", CommonUtils.getIMEI(context));
            AsyncUtils.post(context, UserInfo.UPDATEPASSWORD3, params, CODE_UPDATEPASSWORD, this);
        } else{
            AsyncUtils.post(context, UserInfo.UPDATEPASSWORD4, params, CODE_UPDATEPASSWORD, this);
        }
    }

    /**
     * The body is an empty JSON object, "{}"; the reply is handled under CODE_UPDATEFIRST.
     */
    public void updateFirs(Context context){
        JSONObject params = new JSONObject();
        AsyncUtils.post(context, UserInfo.UPDATEFIRST, params.toString(), CODE_UPDATEFIRST, this);
    }

    @Override
    public void success(int code, JSONObject response) {
        // Any exception, such as an unexpected reply shape, ends in the outer catch, which closes
        // the dialog.
        try{
            // This branch returns early, so a system-code reply never reaches the branches below.
            if (code == Request.GET_SYSCODE) {
                boolean successGetCrmUrl = false;
                EvalHeadBean mGetDepartListBeanHead = JsonAnalysisUtils.getHeadBean(response.toString());
                if (mGetDepartListBeanHead != null) {
                    if (mGetDepartListBeanHead.getMsgcode() == 0) {
                        // Empty data skips the parsing, leaving successGetCrmUrl false so the
                        // dialog is closed below.
                        if (!mGetDepartListBeanHead.getData().equals("")) {
                            try {
                                JSONArray mArray = new JSONArray(mGetDepartListBeanHead.getData());
                                // Only the first array element is read.
                                JSONObject object = new JSONObject(mArray.get(0).toString());

                                String crmUrl = CommonUtils.isUrlHaveXieGan(ComTools.formatString(object.getString("value")));
                                //存储
                                Hawk.put(UserInfo.CRMPATH, crmUrl);
                                Hawk.put("CRM_UPORDOWN", crmUrl);
                                // The slash is added after the Hawk writes, so only the file URLs
                                // get it: for crmUrl "h/crm", UPLOAD_FILE becomes "h/crm/" +
                                // UPLOAD_FILE_BASE.
                                if (!crmUrl.endsWith("/")){
                                    crmUrl += "/";
                                }
                                UserInfo.UPLOAD_FILE = crmUrl + UserInfo.UPLOAD_FILE_BASE;
                                UserInfo.DOWNLOAD_FILE = crmUrl + UserInfo.DOWNLOAD_FILE_BASE;

                                Hawk.put("UPLOADFILE", UserInfo.UPLOAD_FILE);
                                Hawk.put("DOWNLOADFILE", UserInfo.DOWNLOAD_FILE);
                                // The dialog stays open while the key request runs.
                                getKey(activity, userName);
                                successGetCrmUrl = true;
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    } else {
                        MyToast.showFailToast(activity, mGetDepartListBeanHead.getFaileMsg());
                    }
                }

                // This covers a null head, a nonzero msgcode, empty data or a parse error, since
                // the chain did not go on to getKey.
                if (!successGetCrmUrl){
                    activity.closeLoadingDialog();
                }
                return;
            }
            if (code == Request.GET_KEY){
                //密钥
                PublicKeyBean bean = new Gson().fromJson(response.toString(), PublicKeyBean.class);
                // A nonzero msgcode closes the dialog with no toast.
                if (bean.getMsgcode() == 0){
                    PublicKey publicKey = null;
                    try{
                        // If parsing fails, the dialog is closed and nothing is sent.
                        publicKey = RSAUtils.loadPublicKey(bean.getData());
                    }catch (Exception e){
                        e.printStackTrace();
                        activity.closeLoadingDialog();
                        return;
                    }
                    // The dialog is left open for the activity's next step.
                    activity.successForGetKey(publicKey);
                }else{
                    activity.closeLoadingDialog();
                }
            }else if (code == CODE_UPDATEPASSWORD){
                EvalHeadBean head = JsonAnalysisUtils.getHeadBean(response.toString());
                if (head != null){
                    if (head.getMsgcode() == 0){
                        // Only the non-crm3 path makes the second request, and the dialog stays
                        // open until its reply.
                        if (isCrm3){
                            activity.successForChangePaw();
                        }
                        else{
                            updateFirs(activity);
                        }
                    }else{
                        activity.closeLoadingDialog();
                        MyToast.showFailToast(activity, head.getFaileMsg());
                    }
                }else{
                    activity.closeLoadingDialog();
                    MyToast.showFailToast(activity, "修改密码失败！");
                }
            }else if (code == CODE_UPDATEFIRST){
                // This is the last step, so the dialog is closed before the outcome is checked.
                activity.closeLoadingDialog();
                EvalHeadBean head = JsonAnalysisUtils.getHeadBean(response.toString());
                if (head != null){
                    if (head.getMsgcode() == 0){
                        activity.successForChangePaw();
                    }else{
                        MyToast.showFailToast(activity, head.getFaileMsg());
                    }
                }else{
                    // Here the password change has already succeeded; only the second reply could
                    // not be parsed.
                    MyToast.showFailToast(activity, "修改密码成功但更新首次登录标识失败！");
                }
            }
        }catch (Exception e){
            activity.closeLoadingDialog();
        }
    }

    @Override
    public void fail(int code, int errorNo, Header[] headers, Throwable error, JSONObject response) {
        // Any failed request ends the flow, so the dialog is always closed.
        activity.closeLoadingDialog();

        String failText = AsyncUtils.showFailText(errorNo, error, response);
        // A toast is shown only when the text is non-null and non-empty.
        if (failText != null && !failText.equals("")){
            MyToast.showFailToast(activity, failText);
        }
    }

}
