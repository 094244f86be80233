/*
 * Decides what happens on each app launch. On a first run with no stored server address, it shows
 * a privacy dialog (initFirst, then disagree if the user declines). Confirming that dialog leads
 * to initCreate; otherwise initCreate runs directly. initCreate picks a logo and a comma-separated
 * list of system codes based on appType, which initAppInfo set earlier from the package name.
 * After 500 ms it either requests those codes, when saved credentials exist, or goes straight to
 * requestPermission. A shared isPostEnded flag lets the response, the failure and a 10-second
 * timeout race so that only the first reaches requestPermission, which then calls goToNextActivity
 * to open the login screen or the main screen.
 */
package velmerex.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.LoadingDailog;
import repository.tools.Tokens;
import repository.tools.dialog.CustomDialog;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.PreferenceUtil;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.main.home.activity.Crm4MainActivity;
import velmerex.update.ActivityUtils;

public class StartActivity extends AppCompatActivity {
    /**
     * Set to true by whichever of success, fail or the 10-second timeout runs first; the other two
     * see it and return, so requestPermission runs once per code request. It is reset to false
     * just before each request.
     */
    boolean isPostEnded = false;
    public LoadingDailog mLoadingDialog;

    /**
     * Comma-separated codes sent to Request.getSysCode, built in initCreate: three base codes plus
     * extras per app type. For example, type 0 ends as
     * "APP_OTSVersion,App_CRMVersion,ip_socket,imgAddress,h5_Url".
     */
    private String sysparams;
    private ImageView imgfStart;
    /**
     * True only in the crm3 branch of type 1 when no "apname" is stored. When true, the delayed
     * check skips the request and goes to login, and apname is written only by setErpVersion after
     * a successful code response.
     */
    private boolean isNeedAppName;//是否需要登陆界面请求一次appName
    /**
     * 0 is set for "energize", 1 for "velmerex.com.cn" or by default, and 2 for "protreasure", all
     * in initAppInfo.
     */
    private int appType = 1;//默认soonfor

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修复从桌面图标进入APP,会多次进入页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_start);
        setImmersive();
        // Must run before the delayed runnable in initCreate reads USERNAME and PASSWORD through
        // PreferenceUtil.
        PreferenceUtil.init(this);//初始化sp
        // Must precede both branches, because initCreate, requestPermission and goToNextActivity
        // all branch on the appType it sets.
        initAppInfo();
        // The dialog appears only while IsFirstRun is still true (its default) and no server
        // address is stored. Once a server address exists, the dialog is skipped even if
        // IsFirstRun was never cleared.
        if (Hawk.get("IsFirstRun",true) && Hawk.get(UserInfo.SERVERADR,"").equals("")) {
            initFirst();
        } else {
            initCreate();
        }
    }

    /**
     * 透明状态栏/导航栏 半透明导航栏
     */
    private void setImmersive(){
        // API 21 and up get translucent navigation plus a transparent status bar colour, since
        // setStatusBarColor exists only from 21. API 19–20 get both translucent flags instead, and
        // below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(layoutParams);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Sets the logo, builds sysparams for the app type, clears cached values, then schedules the
     * auto-login check; it is reached from onCreate or from either privacy dialog's confirm.
     */
    private void initCreate() {
        imgfStart = (ImageView) findViewById(R.id.imgfStart);

        sysparams = "APP_OTSVersion,App_CRMVersion,ip_socket";
        isNeedAppName = false;
        Hawk.delete(UserInfo.IFMANAGER);
        if (appType == 0) {
            imgfStart.setImageResource(R.mipmap.applogo_training);
            sysparams = sysparams + ",imgAddress,h5_Url";
        } else if (appType == 2) {//cp
            imgfStart.setImageResource(R.mipmap.applogo_project);
            sysparams = sysparams + ",imgAddress,h5_Url,autoCreateTask,cus_source_required,cus_mobile_required";
        } else {
            imgfStart.setImageResource(R.mipmap.applogo_shopmanager);
            sysparams = sysparams + ",Adm_ERPVersion,imgAddress,h5_Url,autoCreateTask,cus_source_required,cus_mobile_required,COP_SaleCombinationSelMode,company";
            // crm3 builds also ask for APP_OTSInterfaceVersion, which setErpVersion prefers when
            // choosing the API name. Non-crm3 builds ask for weChat_enable instead.
            if (AppInscape.getInstance().isCrm3()) {//如果是soonfor
                isNeedAppName = Hawk.get("apname", "").equals("");
                Hawk.delete("CRM_UPORDOWN");
                sysparams = sysparams + ",APP_OTSInterfaceVersion";
            } else {
                sysparams = sysparams + ",weChat_enable";
            }
        }
        // Deleting the stored version means goToNextActivity reads its default 0.0 and sends the
        // user to login, unless this launch's code response writes APP_OTSVersion again with a
        // positive value.
        Hawk.delete("sp_crm_updateversion");
        //请求版本以及配置信息
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Auto-login needs all five conditions: a non-empty saved username, password and
                // UUID, an app name already known, and a stored sp_mine_info. If any is missing,
                // no request is sent and requestPermission(true) leads to login.
                if (!PreferenceUtil.getString(UserInfo.USERNAME, "").equals("") && !PreferenceUtil.getString(UserInfo.PASSWORD, "").equals("")
                        && !Hawk.get(UserInfo.UUID, "").equals("") && !isNeedAppName && Hawk.get("sp_mine_info", null) != null) {

                    isPostEnded = false;
                    //如果解析版本超时，则进入登陆界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPostEnded && ActivityUtils.isRunning(StartActivity.this)) {
                                isPostEnded = true;
                                requestPermission(true);
                            }
                        }
                    }, 10000);

                    //http
                    Request.getSysCode(StartActivity.this, sysparams, new AsyncUtils.AsyncCallback() {
                        @Override
                        public void success(int code, JSONObject response) {
                            // A reply arriving after the timeout or after a failure has already
                            // claimed the flag is dropped here, so navigation does not happen
                            // twice.
                            if (isPostEnded) return;
                            isPostEnded = true;

                            JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                                @Override
                                public void doingInSuccess(String dataJson) {
                                    List<SystemCodeBean> data = new Gson().fromJson(dataJson, new TypeToken<List<SystemCodeBean>>() {
                                    }.getType());
                                    // A null or empty list stores nothing but still calls
                                    // requestPermission(false). Because sp_crm_updateversion was
                                    // deleted in initCreate, goToNextActivity then reads 0.0 and
                                    // picks login.
                                    if (data != null && data.size() > 0) {
                                        SystemCodeBean sfimBean = null;
                                        SystemCodeBean ERPVerionBean = null;
                                        for (SystemCodeBean bean : data) {
                                            String codeBean = bean.getCode();
                                            // Codes are matched case-insensitively. The two
                                            // version codes are only held here and applied after
                                            // the loop, so their order in the list does not
                                            // matter.
                                            if (codeBean.equalsIgnoreCase("APP_OTSInterfaceVersion")) {
                                                sfimBean = bean;
                                            } else if (codeBean.equalsIgnoreCase("Adm_ERPVersion")) {
                                                ERPVerionBean = bean;
                                            } else if (codeBean.equalsIgnoreCase("APP_OTSVersion")) {
                                                //当版本为空时，设置初始值为0.0
                                                if (bean.getValue().equals("")) {
                                                    Hawk.put("sp_crm_updateversion", 0.0);
                                                } else {
                                                    Hawk.put("sp_crm_updateversion", Double.parseDouble(bean.getValue()));
                                                }
                                            } else if (codeBean.equalsIgnoreCase("App_CRMVersion")) {
                                                Hawk.put("crm_interface_version", bean.getValue());
                                            } else if (codeBean.equalsIgnoreCase("imgAddress")) {
                                                String imgAddress = bean.getValue();
                                                // 控制分享请求url
                                                if (imgAddress.endsWith("/")) {
                                                    imgAddress = imgAddress.substring(0, imgAddress.length() - 1);
                                                }
                                                Hawk.put("ServerAdr_ShareDomain", imgAddress);
                                            } else if (codeBean.equalsIgnoreCase("h5_Url")) {
                                                String h5_Url = bean.getValue();
                                                if (h5_Url.endsWith("/")) {
                                                    h5_Url = h5_Url.substring(0, h5_Url.length() - 1);
                                                }
                                                Hawk.put("ServerAdr_H5URL", h5_Url);
                                            } else if (codeBean.equalsIgnoreCase("ip_socket")) {
                                                String socketAdr = bean.getValue();
                                                if (socketAdr.endsWith("/")) {
                                                    socketAdr = socketAdr.substring(0, socketAdr.length() - 1);
                                                }
                                                Hawk.put(UserInfo.SOCKET_ADDRESS, socketAdr);
                                            } else if (codeBean.equalsIgnoreCase("COP_SaleCombinationSelMode")) {
                                                Hawk.put("COP_SaleCombinationSelMode", bean.getValue());
                                            }
                                            else if (codeBean.equalsIgnoreCase(Tokens.CRM4_AUTOCREATETASK)){
                                                Hawk.put(Tokens.CRM4_AUTOCREATETASK, bean.getValue());
                                            }else if (codeBean.equalsIgnoreCase(Tokens.CRM4_REQUIRED_CUSTSOURCE)){
                                                // A blank value defaults the customer-source flag to
                                                // "0"; any non-blank value is stored untrimmed.
                                                if (bean.getValue().trim().equals("")){
                                                    Hawk.put(Tokens.CRM4_REQUIRED_CUSTSOURCE, "0");
                                                }else {
                                                    Hawk.put(Tokens.CRM4_REQUIRED_CUSTSOURCE, bean.getValue());
                                                }
                                            }else if (codeBean.equalsIgnoreCase(Tokens.CRM4_REQUIRED_MOBILE)){
                                                // A blank value defaults the mobile flag to "1",
                                                // unlike the source flag above, which defaults to
                                                // "0".
                                                if (bean.getValue().trim().equals("")){
                                                    Hawk.put(Tokens.CRM4_REQUIRED_MOBILE, "1");
                                                }else {
                                                    Hawk.put(Tokens.CRM4_REQUIRED_MOBILE, bean.getValue());
                                                }
                                            }else if (codeBean.equalsIgnoreCase("company")){
                                                //加入公司名称
                                                Hawk.put("company", bean.getValue().trim());
                                            }else if (codeBean.equalsIgnoreCase("weChat_enable")){
                                                //是否开启小程序转发
                                                Hawk.put("weChat_enable", bean.getValue().trim());
                                            }
                                        }

                                        // A non-empty APP_OTSInterfaceVersion takes precedence.
                                        // Otherwise Adm_ERPVersion is used even when its value is
                                        // empty, which makes setErpVersion choose "defult".
                                        if (sfimBean != null && !sfimBean.getValue().equals("")) {
                                            setErpVersion(sfimBean);
                                        } else if (ERPVerionBean != null) {
                                            setErpVersion(ERPVerionBean);
                                        }
                                    }
                                    // Passing false is the only route to the main screen;
                                    // goToNextActivity still sends the user to login unless the
                                    // stored version is positive and the user checks pass.
                                    requestPermission(false);
                                }

                                @Override
                                public void backInFailure(String code) {
                                    // A response whose head reports failure goes to login, just
                                    // like a network failure.
                                    requestPermission(true);
                                }
                            });
                        }

                        @Override
                        public void fail(int errorCode, int code, Header[] headers, Throwable arg2, JSONObject errorResponse) {
                            if (isPostEnded) return;
                            isPostEnded = true;
                            requestPermission(true);
                        }
                    }, 10);
                } else {
                    requestPermission(true);
                }
            }
        }, 500);

    }

    /**
     * The value "sfim" (in any case) selects "sfapi"; every other value selects "defult". Both the
     * persisted apname and the static AppCache.APINAME are set, and storing apname makes
     * isNeedAppName false on the next launch.
     */
    private void setErpVersion(SystemCodeBean sfimBean) {
        if (sfimBean.getValue().equalsIgnoreCase("sfim")) {
            Hawk.put("apname", "sfapi");
            AppCache.APINAME = "/sfapi";
        } else {
            Hawk.put("apname", "defult");
            AppCache.APINAME = "/defult";
        }
    }

    /**
     * ifGoLoginView is passed unchanged to goToNextActivity, whatever the permission outcome.
     */
    private void requestPermission(final boolean ifGoLoginView) {
        String[] permissions;
        // Type 0 requests no permissions: it goes on as when granted.
        if (appType == 0) {
            permissions = new String[]{};
            goToNextActivity(ifGoLoginView);
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }
        // For types 1 and 2, both granted and denied call goToNextActivity, so refusing
        // permissions never blocks startup. Type 0 has already moved on, and its empty array skips
        // this call.
        if (permissions.length > 0) PermissionsCheckUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                goToNextActivity(ifGoLoginView);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                goToNextActivity(ifGoLoginView);
            }
        }, permissions);
        // Runs on its own thread without being awaited, so these static fields are filled
        // independently of the navigation started above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfo.UPLOAD_FILE = Hawk.get("UPLOADFILE", "");
                UserInfo.DOWNLOAD_FILE = Hawk.get("DOWNLOADFILE", "");
            }
        }).start();
    }

    /**
     * true opens login; false opens the main screen for type 0, or for other types only when the
     * stored version and user checks allow it.
     */
    private void goToNextActivity(boolean ifJump) {
        if (ifJump) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            if (appType == 0) {
                Intent it = new Intent();
                it.setClass(getApplicationContext(), Crm4MainActivity.class);
                startActivity(it);
                finish();
            } else if (Hawk.get("sp_crm_updateversion", 0.0) > 0) {
                final UserBean mUserBean = Hawk.get(UserInfo.SHAREHEADUSER, null);
                // Main screen only when a user is stored, isCanUse(1.0, 1.1) is true, and
                // IfModifiedPwd is "1". A null user short-circuits to login before
                // getIfModifiedPwd runs; for example, a stored user with "0" also goes to login.
                boolean ifLogin = !(mUserBean != null && AppCrmVersions.isCanUse(1.0, 1.1)) || !mUserBean.getIfModifiedPwd().equals("1");
                if (ifLogin) {
                    // This recursive call takes the login branch, so requestUploadAllFile is
                    // reached from both the inner and the outer call.
                    goToNextActivity(true);
                } else {
                    IntentStartActivityUtils.loginToMainActivity(this, new Intent(), mUserBean);
                }
            } else {
                goToNextActivity(true);
            }
        }

        // Reached after every branch above, once navigation has started.
        ReceptHistoryDataManger.getInstance().requestUploadAllFile(this);
    }

    /**
     * Chooses the app flavour from the package name. The checks are tried in order, so a name
     * containing "energize" wins even if it also contains a later substring.
     */
    private void initAppInfo() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the lookup fails, appInfo stays null and the app defaults to shopmanager with
        // appType left at 1. A package name matching none of the branches calls no setTheApp at
        // all.
        if (appInfo == null) {//appInfo为空默认是Soonfor
            AppInscape.getInstance().setTheApp("shopmanager");
        } else if (appInfo.packageName.contains("energize")) {
            AppInscape.getInstance().setTheApp("energize");
            appType = 0;
        } else if (appInfo.packageName.contains("velmerex.com.cn")) {
            appInfo.metaData.putString("com.amap.api.v2.apikey", "YOUR_AMAP_API_KEY");
            AppInscape.getInstance().setTheApp("shopmanager");
            appType = 1;
        } else if (appInfo.packageName.contains("protreasure")) {
            appInfo.metaData.putString("com.amap.api.v2.apikey", "YOUR_AMAP_API_KEY_2");
            AppInscape.getInstance().setTheApp("protreasure");
            appType = 2;
        }
    }

    /**
     * First-run dialog: its confirm clears IsFirstRun and continues into initCreate, while its
     * cancel opens the second prompt in disagree instead of exiting.
     */
    private void initFirst(){
        CustomDialog.policyDialog(this, null, AppInscape.getInstance().getAppName(),
                "1.为给您提供拍照及上传服务，我们可能会申请手机存储权限、摄像头权限;\n" +
                        "2.为了基于您所在的位置向您推荐内容，我们可能会申请您的位置权限;\n" +
                        "3.为了登记时使用录音功能，我们会申请录音权限;\n" +
                        "4.为了信息推送和账号安全，我们会申请系统设备权限收集设备信息、日志信息;\n" +
                        "5.我们会努力采取各种安全技术保护您的用户信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。",
                null, new CustomDialog.PolicyListener() {
                    @Override
                    public void openAgreement() {
                        // Both links are built on Tokens.UPDATE_SERVICE and open in a web view,
                        // leaving this dialog flow pending.
                        String url = Tokens.UPDATE_SERVICE + "/agreement/sf_server_agreement.htm";
                        ActivityStartUtils.startWebViewActivity(StartActivity.this, url, "服务使用协议");
                    }

                    @Override
                    public void openPrivatePolicy() {
                        String url = Tokens.UPDATE_SERVICE + "/agreement/sf_private_policy.htm";
                        ActivityStartUtils.startWebViewActivity(StartActivity.this, url, "隐私政策");
                    }

                    @Override
                    public void cancel() {
                        disagree();
                    }

                    @Override
                    public void confirm() {
                        Hawk.put("IsFirstRun", false);
                        initCreate();
                    }
                });
    }

    /**
     * Second prompt after a refusal: confirming continues exactly as in initFirst, while
     * cancelling finishes the activity without clearing IsFirstRun, so the policy dialog shows
     * again on the next launch while no server address is stored.
     */
    private void disagree(){
        CustomDialog.policyDialog(this, "隐私协议提示", null,
                "　　您的信息仅用于为您提供服务，" + AppInscape.getInstance().getAppName() + "会坚决保障您的隐私信息安全；\n　　如果需要详细了解隐私政策，可以点击下方的蓝色文字链接；\n" +
                        "　　如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。",
                "不同意并退出", new CustomDialog.PolicyListener() {
                    @Override
                    public void openAgreement() {
                        String url = Tokens.UPDATE_SERVICE + "/agreement/sf_server_agreement.htm";
                        ActivityStartUtils.startWebViewActivity(StartActivity.this, url, "服务使用协议");
                    }

                    @Override
                    public void openPrivatePolicy() {
                        String url = Tokens.UPDATE_SERVICE + "/agreement/sf_private_policy.htm";
                        ActivityStartUtils.startWebViewActivity(StartActivity.this, url, "隐私政策");
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                        Hawk.put("IsFirstRun", false);
                        initCreate();
                    }
                });
    }
}
