/*
 * Runs the login screen's multi-step sign-in as a chain of asynchronous requests, and every
 * response comes back to success or fail keyed by its request code. getKey checks the form and
 * asks for a public key, the key response encrypts the password and logs in, and the login
 * response stores a UUID and fetches system parameters. Those parameters pick the API path and
 * lead to group and role lookup, then to the personal profile, which opens the main screen.
 * userName, password, validateCode and userBean are kept in fields between steps, so each later
 * step depends on an earlier one having filled them. Most failure branches close the activity's
 * loading dialog and delete the stored UUID.
 */
package velmerex.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.security.PublicKey;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.HttpAgreement;
import repository.tools.Tokens;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.LoginBean;
import velmerex.crm3.bean.Options;
import velmerex.crm3.bean.PublicKeyBean;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.Base64Utils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.PreferenceUtil;
import velmerex.crm3.tools.RSAUtils;
import velmerex.crm4.training.model.GrpBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.login.activity.ChangePawActivity;
import velmerex.login.activity.LoginActivity;

/**
 * Serves both as the activity's presenter and as the callback passed to every Request call here,
 * so each response returns to success or fail with the code of the request that produced it.
 */
public class LoginPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private LoginActivity mLoginActivity;
    /**
     * Comma-separated list of parameter codes sent with the GET_SYSCODE request; initSysParamsKey
     * fills it in the constructor, before any login can start.
     */
    private String SYSTEMPARAMS = "";

    private LoginBean loginBean;
    /**
     * Filled from the GET_ROLE response and read by afterChangePassword and the GET_MINE step, so
     * those steps rely on GET_ROLE having parsed a user first.
     */
    private UserBean userBean = null;
    /**
     * Captured from the form in getKey and kept for later steps: the password is encrypted once
     * the key arrives, and the user name is sent with the key and login requests and later saved
     * to preferences.
     */
    private String userName;
    private String password;
    private String validateCode;

    /**
     * Builds the parameter list first, then pre-fills the form with the user name and any password
     * remembered in preferences; an empty string is shown when nothing was saved.
     */
    public LoginPresenter(LoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        initSysParamsKey();
        mLoginActivity.userName(PreferenceUtil.getString(UserInfo.USERNAME, ""));
        mLoginActivity.showSavedPassword(PreferenceUtil.getString(UserInfo.PASSWORD, ""));
        userBean = null;
    }

    /**
     * Saves grpid as the user's default group; the POST_UPDATEUSERGRP response resumes the chain
     * with getRole on success, or deletes the UUID and ends the attempt on failure.
     */
    public void updateUserGrp(Context mContext, String grpid) {
        mLoginActivity.showLoadingDialog();
        Request.updateUserDefaultGrp(mContext, grpid, this);
    }

    public void getMine() {
        Request.getMine(mLoginActivity, this);
    }

    /**
     * The NEEDCAPTCHA response shows or hides the captcha field, and a failure of this request is
     * only logged and leaves the loading dialog untouched.
     */
    public void needCaptcha() {
        Request.getNeedCaptcha(mLoginActivity, this);
    }

    /**
     * Entry point of a login attempt: checks in order the user name, the password, the stored
     * "mCode" value and, when isValidate is set, the captcha text, and shows a toast for the first
     * one missing. Only when all pass does it show the loading dialog and request the public key
     * for this user.
     */
    public void getKey(EditText etUserName, EditText etPw, EditText etValidate, boolean isValidate) {
        userName = etUserName.getText().toString();
        password = etPw.getText().toString();
        Hawk.put(UserInfo.PASSWORD, password);
        validateCode = etValidate.getText().toString();
        if (userName.isEmpty()) {
            MyToast.makeText(mLoginActivity, "请输入用户名", Toast.LENGTH_SHORT);
        } else if (password.isEmpty()) {
            MyToast.makeText(mLoginActivity, "请输入用户密码", Toast.LENGTH_SHORT);
        } else if (Hawk.get("mCode", "").isEmpty()) {
            MyToast.makeText(mLoginActivity, "请在配置服务器界面输入服务代号", Toast.LENGTH_SHORT);
        } else if (validateCode.isEmpty() && isValidate) {
            MyToast.makeText(mLoginActivity, "请输入验证码", Toast.LENGTH_SHORT);
        } else {
            mLoginActivity.showLoadingDialog();
            // Drops the cached profile from any earlier session so it is present only after this
            // attempt's GET_MINE step writes it again.
            Hawk.delete("sp_mine_info");
            Request.sendGetKey(mLoginActivity, Hawk.get("mCode", ""), userName, this);
        }
    }

    /**
     * Number of checkUUID rounds run so far; the LOGIN branch resets it to 0 before the first
     * round.
     */
    int time = 0;
    /**
     * Created with the presenter, so it posts the delayed UUID checks to the looper of the thread
     * that built this object.
     */
    Handler saveHandle = new Handler();
    Runnable runnable = null;

    /**
     * Chooses the next step after the parameters are stored: the CRM3 and training variants go
     * straight to the role lookup, all others first fetch the user's group list, which may ask the
     * user to choose a group.
     */
    private void afterGetSysCodes() {
        if (AppInscape.getInstance().isCrm3() || AppInscape.getInstance().isTrainingApp()) {
            Request.getRole(mLoginActivity, this);
        } else {
            Request.getUserGrpList(mLoginActivity, this);
        }
    }

    /**
     * Maps the version value to the API path used by later requests, stored both in Hawk under
     * "apname" and in AppCache.APINAME: "sfim" in any letter case gives "/sfapi", any other value
     * gives "/defult". afterChangePassword later checks APINAME against AppCache.SFAPI.
     */
    private void setErpVersion(SystemCodeBean systemCodeBean) {
        if (systemCodeBean.getValue().equalsIgnoreCase("sfim")) {
            Hawk.put("apname", "sfapi");
            AppCache.APINAME = "/sfapi";
        } else {
            Hawk.put("apname", "defult");
            AppCache.APINAME = "/defult";
        }
    }

    /**
     * Handles every successful HTTP response, dispatching on the request code; each case either
     * sends the next request of the chain or ends the attempt by closing the loading dialog.
     */
    @Override
    public void success(int code, JSONObject response) {
        Gson gson = new Gson();
        switch (code) {
            case Request.GET_KEY://获取秘钥
                PublicKeyBean publicKeyBean = gson.fromJson(response.toString(), PublicKeyBean.class);
                // A msgcode of 0 means the server returned a key; otherwise the data field holds
                // the message that is shown.
                if (publicKeyBean.getMsgcode() == 0) {// 是否调用接口成功
                    PublicKey publicKey = null;
                    try {
                        // If the key text cannot be loaded, the dialog is closed and the attempt
                        // stops with no toast.
                        publicKey = RSAUtils.loadPublicKey(publicKeyBean.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoginActivity.closeLoadingDialog();
                        return;
                    }
                    byte[] data = password.getBytes();// 要加密的字节数组
                    // 分段加密
                    byte[] encryptByteKey = RSAUtils.encryptData(data, publicKey);

                    // base64编码
                    String encryptKey = Base64Utils.encode(encryptByteKey);
                    // Sends the Base64 ciphertext instead of the plain password, together with the
                    // captcha text, which is empty when no captcha was asked for.
                    Request.sendLogin(mLoginActivity, Hawk.get("mCode", ""), userName, validateCode, encryptKey, 1, this);
                } else {
                    MyToast.makeText(mLoginActivity, publicKeyBean.getData(), Toast.LENGTH_SHORT);
                    NLogger.e("get_key失败：", publicKeyBean.getMsg() + publicKeyBean.getData());
                    mLoginActivity.closeLoadingDialog();
                }
                break;
            case Request.LOGIN://登录
                loginBean = new Gson().fromJson(response.toString(), LoginBean.class);
                if (loginBean.getMsgcode() == 0) {// 是否调用接口成功
                    // The data field of a successful login is the session UUID; it is written and
                    // then read back from Hawk, and only a non-empty value goes straight on to the
                    // parameter request.
                    Hawk.put(UserInfo.UUID, loginBean.getData());//获取登录后uuid数据
                    if (!Hawk.get(UserInfo.UUID, "").equals("")) {
                        Request.getSysCode(mLoginActivity, SYSTEMPARAMS, this, 20);
                    } else {
                        //uuid 为空时延迟重试
                        time = 0;
                        checkUUID();
                    }
                } else if (loginBean.getMsgcode() == 700100) {
                    if (loginBean.getData().contains("验证码已过期") || loginBean.getData().contains("验证码错误")) {
                        mLoginActivity.closeLoadingDialog();
                        MyToast.makeText(mLoginActivity, "" + loginBean.getData(), Toast.LENGTH_SHORT);
                        mLoginActivity.showValidate(true);
                    } else {
                        MyToast.makeText(mLoginActivity, "" + loginBean.getData(), Toast.LENGTH_SHORT);
                        NLogger.e("LOGIN失败：", loginBean.getMsg() + loginBean.getData());
                        mLoginActivity.closeLoadingDialog();
                    }
                } else {
                    MyToast.makeText(mLoginActivity, "" + loginBean.getData(), Toast.LENGTH_SHORT);
                    NLogger.e("LOGIN失败：", loginBean.getMsg() + loginBean.getData());
                    mLoginActivity.closeLoadingDialog();
                }
                break;
            case Request.GET_SYSCODE://获取系统参数
                // analysisJsonHead routes a successful head to doingInSuccess with the data text
                // and a failed head to backInFailure with its message.
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            List<SystemCodeBean> systemCodeBeans = new Gson().fromJson(data, new TypeToken<List<SystemCodeBean>>() {
                            }.getType());
                            // An empty or missing list deletes the UUID and closes the dialog
                            // without a toast, so the user stays on the form.
                            if (systemCodeBeans != null && systemCodeBeans.size() > 0) {
                                SystemCodeBean SoftVersionHolidaySystemCodeBean = null;
                                SystemCodeBean ServerVersionSystemCodeBean = null;

                                // Each known code writes its value to Hawk under a fixed key;
                                // codes that match no branch are ignored, and the two version
                                // codes are only remembered here and applied after the loop.
                                for (SystemCodeBean systemCodeBean : systemCodeBeans) {
                                    String systemCode = systemCodeBean.getCode();
                                    if (systemCode.equalsIgnoreCase("h5_Url")) {
                                        String h5Url = systemCodeBean.getValue();
                                        if (h5Url.endsWith("/")) {
                                            h5Url = h5Url.substring(0, h5Url.length() - 1);
                                        }
                                        Hawk.put("ServerAdr_H5URL", h5Url);
                                    } else if (systemCode.equalsIgnoreCase("ip_socket")) {
                                        String ipSocket = systemCodeBean.getValue();
                                        if (ipSocket.endsWith("/")) {
                                            ipSocket = ipSocket.substring(0, ipSocket.length() - 1);
                                        }
                                        Hawk.put(UserInfo.SOCKET_ADDRESS, ipSocket);
                                    } else if (systemCode.equalsIgnoreCase("ADM_H5Url")) {
                                        // An empty value or one starting with "http" in any letter
                                        // case is stored as is; anything else, e.g. "host/h5",
                                        // gets the prefix from HttpAgreement's getRequestAgreement
                                        // in front of it.
                                        if (systemCodeBean.getValue().equals("") || systemCodeBean.getValue().toLowerCase().startsWith("http")) {
                                            Hawk.put("H5PATH", systemCodeBean.getValue());
                                        } else {
                                            Hawk.put("H5PATH", HttpAgreement.getInstance().getRequestAgreement() + systemCodeBean.getValue());
                                        }
                                    } else if (systemCode.equalsIgnoreCase("ADM_H5APIUrl")) {
                                        Hawk.put("H5APIPATH", systemCodeBean.getValue());
                                    } else if (systemCode.equalsIgnoreCase("APP_OTSInterfaceVersion")) {
                                        SoftVersionHolidaySystemCodeBean = systemCodeBean;
                                    } else if (systemCode.equalsIgnoreCase("Adm_ERPVersion")) {
                                        ServerVersionSystemCodeBean = systemCodeBean;
                                    } else if (systemCode.equalsIgnoreCase("App_CRMVersion")) {
                                        Hawk.put("crm_interface_version", systemCodeBean.getValue());
                                    } else if (systemCode.equalsIgnoreCase("APP_OTSVersion")) {
                                        // An empty value is stored as 0.0; otherwise it is parsed
                                        // as a double, e.g. "3.5" becomes 3.5, and a value that
                                        // does not parse throws into the catch below, which fails
                                        // the whole login.
                                        if (systemCodeBean.getValue().equals("")) {
                                            Hawk.put("sp_crm_updateversion", 0d);
                                        } else {
                                            Hawk.put("sp_crm_updateversion", Double.parseDouble(systemCodeBean.getValue()));
                                        }
                                    }else if (systemCode.equalsIgnoreCase("MO_CartAdvIfEditProp")) {
                                        Hawk.put("sp_cartavifeditprop", systemCodeBean.getValue());
                                    }
                                    else if (systemCode.equalsIgnoreCase("CRM_Orditem_Use_Present")) {
                                        Hawk.put("CRM_Orditem_Use_Present", systemCodeBean.getValue());
                                    }
                                    else if (systemCode.equalsIgnoreCase("CRM_CRM187_CstGoodsDefCode")) {
                                        Hawk.put("CRM_CRM187_CstGoodsDefCode", systemCodeBean.getValue());
                                    }
                                    else if (systemCode.equalsIgnoreCase("COP_SaleCombinationSelMode")) {
                                        Hawk.put("COP_SaleCombinationSelMode", systemCodeBean.getValue());
                                    }
                                    else if (systemCode.equalsIgnoreCase("uploadCenter")) {//上传中心 资源地址
                                        String UploadCenter = systemCodeBean.getValue();
                                        if (UploadCenter.endsWith("/")) {
                                            UploadCenter = UploadCenter.substring(0, UploadCenter.length() - 1);
                                        }
                                        Hawk.put("ServerAdr_UploadCenter", UploadCenter);
                                    } else if (systemCode.equalsIgnoreCase("imgAddress")) {//ShareDomain
                                        String shareDomain = systemCodeBean.getValue();
                                        if (shareDomain.endsWith("/")) {
                                            shareDomain = shareDomain.substring(0, shareDomain.length() - 1);
                                        }
                                        Hawk.put("ServerAdr_ShareDomain", shareDomain);
                                    } else if (systemCode.equalsIgnoreCase("CRM_FastDlv")) {
                                        Hawk.put("CRM_FastDlv", systemCodeBean.getValue());
                                    } else if (systemCode.equalsIgnoreCase("CRM_NeedSignOf")) {
                                        Hawk.put("CRM_NeedSignOf", systemCodeBean.getValue());
                                    } else if (systemCode.equalsIgnoreCase(Tokens.CRM4_AUTOCREATETASK)) {
                                        Hawk.put(Tokens.CRM4_AUTOCREATETASK, systemCodeBean.getValue());
                                    } else if (systemCode.equalsIgnoreCase(Tokens.CRM4_REQUIRED_CUSTSOURCE)) {
                                        // A blank value falls back to "0" here and to "1" for the
                                        // mobile setting below, so the stored setting is never
                                        // blank.
                                        if (systemCodeBean.getValue().trim().equals("")) {
                                            Hawk.put(Tokens.CRM4_REQUIRED_CUSTSOURCE, "0");
                                        } else {
                                            Hawk.put(Tokens.CRM4_REQUIRED_CUSTSOURCE, systemCodeBean.getValue());
                                        }
                                    } else if (systemCode.equalsIgnoreCase(Tokens.CRM4_REQUIRED_MOBILE)) {
                                        if (systemCodeBean.getValue().trim().equals("")) {
                                            Hawk.put(Tokens.CRM4_REQUIRED_MOBILE, "1");
                                        } else {
                                            Hawk.put(Tokens.CRM4_REQUIRED_MOBILE, systemCodeBean.getValue());
                                        }
                                    } else if (systemCode.equalsIgnoreCase("company")) {
                                        Hawk.put("company", systemCodeBean.getValue().trim());
                                    } else if (systemCode.equalsIgnoreCase("weChat_enable")) {
                                        Hawk.put("weChat_enable", systemCodeBean.getValue().trim());
                                    }
                                }
                                // APP_OTSInterfaceVersion wins when it has a non-empty value;
                                // otherwise Adm_ERPVersion is used if it came back. When neither
                                // is usable, APINAME keeps whatever value it already had.
                                if (SoftVersionHolidaySystemCodeBean != null && !SoftVersionHolidaySystemCodeBean.getValue().equals("")) {
                                    setErpVersion(SoftVersionHolidaySystemCodeBean);
                                } else if (ServerVersionSystemCodeBean != null) {
                                    setErpVersion(ServerVersionSystemCodeBean);
                                }
                                afterGetSysCodes();
                            } else {
                                Hawk.delete(UserInfo.UUID);
                                mLoginActivity.closeLoadingDialog();
                            }
                        } catch (Exception e) {
                            Hawk.delete(UserInfo.UUID);
                            NLogger.e("获取系统参数失败：", e.getMessage());
                            MyToast.showFailToast(mLoginActivity, "登录失败");
                            mLoginActivity.closeLoadingDialog();
                        }
                        // Runs after both the success and the exception path, so the raw parameter
                        // text is logged either way.
                        NLogger.e("取到的系统参数如下：", data);
                    }

                    @Override
                    public void backInFailure(String head_info_msg) {
                        Hawk.delete(UserInfo.UUID);
                        MyToast.showFailToast(mLoginActivity, head_info_msg);
                        mLoginActivity.closeLoadingDialog();
                    }
                });
                break;
            case Request.GET_ROLE://获取角色信息
                // 参数初始化成功后
                // 存用户信息
                try {
                    // Checks the response head first; only a head with msgcode 0 leads to parsing
                    // the user from the "data" object.
                    HeadBean headBean = JsonUtils.getHeadBean(response.toString());
                    if (headBean != null) {
                        if (headBean.getMsgcode() == 0) {// 是否调用接口成功
                            try {
                                // A parse error here is swallowed and leaves userBean with the
                                // value it already had, which the null check below then judges.
                                userBean = gson.fromJson(response.getJSONObject("data").toString(), UserBean.class);
                            } catch (Exception e) {
                            }
                            if (userBean != null) {
                                // Only a group flag of exactly 1 lets the login go on; every other
                                // value deletes the UUID and shows the toast below.
                                if (userBean.getGroupCflag() == 1) { // 当前组织已被审核才能登录其他情况不能登录
                                    // When this version check passes, the name and
                                    // remember-password choice are saved and the password-modified
                                    // flag decides the next step; when it fails, the flow goes
                                    // straight to afterChangePassword.
                                    if (AppCrmVersions.isCrm4() || AppCrmVersions.isCanUse(1.0, 1.2)) {
                                        PreferenceUtil.commitString(UserInfo.USERNAME, userName);
                                        if (mLoginActivity.is_Remember == true) {
                                            PreferenceUtil.commitString(UserInfo.PASSWORD, password);
                                        } else {
                                            PreferenceUtil.removeKey(UserInfo.PASSWORD);
                                        }

                                        // "1" continues at once; "0" sends the user to change the
                                        // password first; any other value takes neither branch.
                                        if (userBean.getIfModifiedPwd().equals("1")) {
                                            afterChangePassword();
                                            //立刻登录
                                        } else if (userBean.getIfModifiedPwd().equals("0")) {
                                            //跳转修改密码界面
                                            Intent i = new Intent(mLoginActivity,
                                                    ChangePawActivity.class);
                                            i.putExtra("data_viewtype", 0);
                                            i.putExtra("data_accout", userName);
                                            // Opens the password change screen with view type 0
                                            // and the account name under request code 9999; this
                                            // presenter sends no further request on this path, so
                                            // the dialog is closed here.
                                            mLoginActivity.startActivityForResult(i, 9999);
                                            mLoginActivity.closeLoadingDialog();
                                        }
                                    } else {
                                        afterChangePassword();
                                    }
                                } else {
                                    Hawk.delete(UserInfo.UUID);
                                    ToastUtil.show(mLoginActivity, "用户所属组织未审核，不予登录！");
                                    mLoginActivity.closeLoadingDialog();
                                }
                            } else {
                                Hawk.delete(UserInfo.UUID);
                                MyToast.makeText(mLoginActivity, "登录失败", Toast.LENGTH_SHORT);
                                NLogger.e("获取角色失败", response.toString());
                                mLoginActivity.closeLoadingDialog();
                            }
                        } else {
                            Hawk.delete(UserInfo.UUID);
                            // A non-zero msgcode shows the head's own failure message instead of a
                            // generic one.
                            MyToast.showCaveatToast(mLoginActivity, headBean.getFaileMsg());
                            NLogger.e("获取角色失败", response.toString());
                            mLoginActivity.closeLoadingDialog();
                        }
                    } else {
                        Hawk.delete(UserInfo.UUID);
                        MyToast.showCaveatToast(mLoginActivity, "登录失败");
                        NLogger.e("GET_ROLE失败：", response.toString());
                        mLoginActivity.closeLoadingDialog();
                    }
                } catch (Exception e) {
                    Hawk.delete(UserInfo.UUID);
                    NLogger.e("GET_ROLE失败：", e.getMessage());
                    mLoginActivity.closeLoadingDialog();
                }
                break;
            case Request.GET_MINE://获取个人信息
                Gson gson1 = new Gson();
                MeMineBean meMineBean = null;
                try {
                    meMineBean = gson1.fromJson(response.toString(), MeMineBean.class);
                } catch (Exception ex) {

                }
                // A parse error leaves meMineBean null, which falls to the failure branch below
                // together with a non-zero msgcode.
                if (meMineBean != null && meMineBean.getMsgcode() == 0) {
                    // 是否调用接口成功
                    MeMineBean.DataBean dataBean = meMineBean.getData();// crm里获取的

                    // Copies the user id, role name and role list from the role lookup into the
                    // profile before caching it under "sp_mine_info"; the group id and type then
                    // flow the other way into userBean, which is stored as SHAREHEADUSER.
                    dataBean.setUserId(userBean.getUserId());
                    dataBean.setRoleName(userBean.getRoleName());
                    dataBean.setRoleIdList(userBean.getRoleIdList());
                    Hawk.put("sp_mine_info", dataBean);
                    userBean.setGrpId(dataBean.getGrpId());
                    userBean.setGrpType(dataBean.getGrpType());
                    Hawk.put(UserInfo.SHAREHEADUSER, userBean);
                    // The column type options are requested before leaving the screen; their
                    // response only stores the option list and never touches the dialog.
                    Request.getClmTypeOption(mLoginActivity, this);
                    // The main screen is opened only while a non-empty UUID is stored; otherwise
                    // the dialog is closed and the user stays on this screen.
                    if (!Hawk.get(UserInfo.UUID, "").equals("")) {
                        mLoginActivity.closeLoadingDialog();
                        Intent intent = new Intent();
                        // startMainActivity starts the home screen itself (and finishes this one)
                        IntentStartActivityUtils.startMainActivity(mLoginActivity, intent, true);
                        mLoginActivity.finish();
                    } else {
                        mLoginActivity.closeLoadingDialog();
                    }
                } else {
                    Hawk.delete(UserInfo.UUID);
                    MyToast.showFailToast(mLoginActivity, "无法查到到该用户信息");
                    mLoginActivity.closeLoadingDialog();
                }
                break;
            case Request.CLMTYPE://获取 CLMTYPE 选项
                Gson gson2 = new Gson();
                List<Options> types;
                HeadBean headBean1;
                try {
                    headBean1 = JsonUtils.getHeadBean(response.toString());
                    // The options are accepted when msgcode is 0 or the head reports success; a
                    // missing head or one failing both tests is only logged.
                    if (headBean1 == null || (headBean1.getMsgcode() != 0 && !headBean1.isSuccess())) {
                        NLogger.e("获取UserInfo.CLMTYPE失败", response.toString());
                    } else {
                        // The data field is read as a string that itself holds a JSON object, and
                        // the option array is taken from its "list" member.
                        JSONObject data = new JSONObject(response.getString("data"));
                        types = gson2.fromJson(data.getString("list"), new TypeToken<List<Options>>() {
                        }.getType());

                        Hawk.put(UserInfo.CLMTYPE, types);
                    }
                } catch (Exception ex) {
                    NLogger.e("获取UserInfo.CLMTYPE 失败：", ex.getMessage());
                }
                break;
            case Request.NEEDCAPTCHA://是否需要验证码
                try {
                    // Only the exact string "true" shows the captcha field; any other value hides
                    // it, and a missing field is only logged.
                    if (response.getString("data").equals("true")) {
                        mLoginActivity.showValidate(true);
                    } else {
                        mLoginActivity.showValidate(false);
                    }
                } catch (Exception e) {
                    NLogger.e("请求验证码失败：", e.getMessage());
                }

                break;

            case Request.GET_USERGRPLIST://获取所有群组信息列表
                HeadBean headBean3 = JsonUtils.getHeadBean(response.toString());
                if (headBean3 != null) {
                    // A failed head, empty data, or a list of zero or one group needs no choice
                    // from the user, so all those cases go straight to getRole.
                    if (headBean3.getMsgcode() == 0 && !headBean3.getData().equals("")) {
                        List<GrpBean> grpBeans = gson.fromJson(headBean3.getData(), new TypeToken<List<GrpBean>>() {
                        }.getType());
                        if (grpBeans == null || grpBeans.size() == 0) {
                            Request.getRole(mLoginActivity, LoginPresenter.this);
                        } else if (grpBeans.size() == 1) {
                            Request.getRole(mLoginActivity, LoginPresenter.this);
                        } else {
                            // With two or more groups the activity shows the list and the chain
                            // waits; updateUserGrp continues it with the chosen group id.
                            mLoginActivity.showSelGrpList(grpBeans);
                        }
                    } else {
                        Request.getRole(mLoginActivity, LoginPresenter.this);
                    }
                } else {
                    Request.getRole(mLoginActivity, LoginPresenter.this);
                }
                break;
            case Request.POST_UPDATEUSERGRP://更新用户默认组织
                HeadBean headBean2 = JsonUtils.getHeadBean(response.toString());
                if (headBean2 != null) {
                    if (headBean2.getMsgcode() == 0) {
                        Request.getRole(mLoginActivity, LoginPresenter.this);
                    } else {
                        Hawk.delete(UserInfo.UUID);
                        mLoginActivity.closeLoadingDialog();
                        MyToast.showFailToast(mLoginActivity, headBean2.getFaileMsg());
                    }
                } else {
                    Hawk.delete(UserInfo.UUID);
                    mLoginActivity.closeLoadingDialog();
                    MyToast.showFailToast(mLoginActivity, "登录用户更新组织失败");
                }

                break;
        }
    }

    /**
     * Stores the user id and name, applies the remember-password choice, sets the current role
     * from the user type and then requests the personal profile.
     */
    private void afterChangePassword() {
        Hawk.put(UserInfo.USERCODE, userBean.getUserId());
        Hawk.put(UserInfo.USERNAME, userName);
        PreferenceUtil.commitString(UserInfo.USERNAME, userName);
        if (mLoginActivity.is_Remember == true) {
            PreferenceUtil.commitString(UserInfo.PASSWORD, password);
        } else {
            PreferenceUtil.removeKey(UserInfo.PASSWORD);
        }

        // The training app skips the role mapping and goes straight to getMine.
        if (!AppInscape.getInstance().isTrainingApp()) {
            // A user type of "" or "2" maps to role 1 when the manager flag is "1" and to role 2
            // otherwise; type "3" always maps to role 3, with the manager flag stored separately.
            if (userBean.getUsrType().equals("") || userBean.getUsrType().equals("2")) {
                if (userBean.getIfManager().equals("1")) {
                    Hawk.put(UserInfo.IFMANAGER, true);
                    EnumeUtils.setCurrentRole(1);//(1:销售经理)
                } else {
                    Hawk.put(UserInfo.IFMANAGER, false);
                    EnumeUtils.setCurrentRole(2);//(2:销售)
                }
            } else if (userBean.getUsrType().equals("3")) {
                if (userBean.getIfManager().equals("1")) {
                    Hawk.put(UserInfo.IFMANAGER, true);
                } else {
                    Hawk.put(UserInfo.IFMANAGER, false);
                }
                EnumeUtils.setCurrentRole(3);// 3：设计
            } else if (AppInscape.getInstance().isCrm3() && !AppCache.APINAME.contains(AppCache.SFAPI)) {
                Hawk.put(UserInfo.SHAREHEADUSER, userBean);
                MyToast.showToast(mLoginActivity, "当前角色没有门店管家App登录权限");
                mLoginActivity.closeLoadingDialog();
                return;
            }
        }
        getMine();
    }


    /**
     * Re-checks the stored UUID every 500 ms. Trace: LOGIN sets time to 0, this call makes it 1;
     * while the UUID stays empty the check repeats with time 2, 3 and 4, and at 4 the "time < 4"
     * test fails, so a fourth empty read ends the attempt with a failure toast. A non-empty read
     * at any round sends the parameter request.
     */
    private void checkUUID() {
        time++;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (Hawk.get(UserInfo.UUID, "").equals("") && time < 4) {
                    checkUUID();
                } else if (!Hawk.get(UserInfo.UUID, "").equals("")) {
                    Request.getSysCode(mLoginActivity, SYSTEMPARAMS, LoginPresenter.this, 20);
                } else {
                    mLoginActivity.closeLoadingDialog();
                    MyToast.showFailToast(mLoginActivity, "登录失败");
                }
            }
        };
        saveHandle.postDelayed(runnable, 500);
    }

    /**
     * Handles any request that failed at the HTTP level: the error text is always logged, and the
     * rest depends on which step failed.
     */
    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        String errorString = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
        NLogger.e("登录页日志: " + errorString);
        // A failed captcha check is silent and returns before the dialog is touched, because it is
        // not part of a running login attempt.
        if (code == Request.NEEDCAPTCHA) return;
        mLoginActivity.closeLoadingDialog();
        if (code == Request.NEEDCAPTCHA) return;
        // A failed group list is not fatal; the flow continues with getRole as if there were no
        // groups to choose from.
        if (code == Request.GET_USERGRPLIST) {
            Request.getRole(mLoginActivity, this);
        } else {
            // The toast is shown only when there is an error text and the login activity is still
            // running.
            if (errorString != null && !errorString.equals("") && ActivityRunningUtils.isRunning(mLoginActivity)) {
                MyToast.showFailToast(mLoginActivity, errorString);
            }
            // These steps run after the login has stored a UUID, so their failure deletes it to
            // leave no partial session behind.
            if (code == Request.POST_UPDATEUSERGRP || code == Request.GET_ROLE
                    || code == Request.GET_MINE || code == Request.GET_SYSCODE) {
                Hawk.delete(UserInfo.UUID);
            }
        }
    }


    /**
     * Builds SYSTEMPARAMS from a base of three codes, adds codes for the training or project
     * variant, or a larger set for all others, with further order and H5 codes appended in the
     * CRM3 variant.
     */
    private void initSysParamsKey() {
        SYSTEMPARAMS = "APP_OTSVersion,App_CRMVersion,ip_socket";
        if (AppInscape.getInstance().isTrainingApp()) {
            SYSTEMPARAMS = SYSTEMPARAMS + ",imgAddress,h5_Url,uploadCenter";
        } else if (AppInscape.getInstance().isProjectTreasure()) {
            SYSTEMPARAMS = SYSTEMPARAMS + ",imgAddress,h5_Url,uploadCenter"
                    + ",autoCreateTask,cus_source_required,cus_mobile_required";
        } else {
            SYSTEMPARAMS = SYSTEMPARAMS + ",APP_OTSInterfaceVersion,Adm_ERPVersion"
                    + ",company,imgAddress,h5_Url"
                    + ",uploadCenter"
                    + ",autoCreateTask,cus_source_required,cus_mobile_required,weChat_enable";
            if (AppInscape.getInstance().isCrm3()) {
                SYSTEMPARAMS = SYSTEMPARAMS + ",ADM_H5Url"
                        + ",CRM_FastDlv,CRM_NeedSignOf"
                        + ",MO_CartAdvIfEditProp,CRM_Orditem_Use_Present"
                        + ",CRM_CRM187_CstGoodsDefCode,COP_SaleCombinationSelMode";
            }
        }
    }

    /**
     * Part of IBasePresenter; the login screen has no list to refresh, so this does nothing.
     */
    @Override
    public void getData(boolean isSwipeRefresh) {
    }

    /**
     * Part of IBasePresenter and also does nothing here, because there is no paging on this
     * screen.
     */
    @Override
    public void getMoreData() {
    }
}
