/*
 * Runs the settings screen of the profile area. initViews picks which rows are visible from the
 * app variant and stored values, and starts a background version check when an "mCode" is stored.
 * onResume refreshes the avatar, name and cache size, and llClickListener routes each row tap to
 * another screen, a confirmation dialog or a second version check. checkSelfUpdateInt compares
 * version codes on a plain thread and posts its result back with runOnUiThread; isOnlyHint decides
 * whether that result is a quiet label or a dialog or toast. The AsyncCallback methods receive the
 * answer of the request sent after clearing the cache.
 */
package velmerex.main.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.Tokens;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.MyDataCleanManager;
import velmerex.crm3.tools.PreferenceUtil;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm3.widget.dialog.normal.OnBtnClickL;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.login.activity.ChangePawActivity;
import velmerex.login.activity.LoginActivity;
import velmerex.update.APKVersionUtils;
import velmerex.update.ActivityUtils;
import velmerex.update.CustomDialog;
import velmerex.update.IntranetUpdateManager;

/**
 * Implements AsyncUtils.AsyncCallback so that Request.clearCashe, which is handed this activity,
 * reports back through success or fail.
 */
public class PersonalSetActivity extends BaseActivity implements AsyncUtils.AsyncCallback{
    @BindView(R.id.img_head)
    RoundImageView imgfHead;                          //头像
    @BindView(R.id.tvfSName)
    TextView tvfSName; 				                //名称
    @BindView(R.id.tvfAccount)
    TextView tvfAccount; 			                //账号
    @BindView(R.id.llfModifyPassword)
    LinearLayout llfModifyPassword;                 //修改密码
    @BindView(R.id.tvfHaveNewVersion)
    TextView tvfHaveNewVersion;   		            //版本更新
    @BindView(R.id.tvfVersion)
    TextView tvfVersion;    			            //版本
    @BindView(R.id.tvfCache)
    TextView tvfCache;  			                //缓存
    @BindView(R.id.llf_install_barcode)
    LinearLayout llf_install_barcode;   		    //条码安装包
    @BindView(R.id.ll_agreement_policy)
    LinearLayout ll_agreement_policy;   		    //协议与隐私政策
    /**
     * Static handle set in initViews so FinishActivity can close this screen from elsewhere. It
     * keeps pointing at the last created instance until another one replaces it or it is destroyed.
     */
    private static PersonalSetActivity psetActivity;

    /**
     * Created only when initViews finds a non-empty "mCode", so every lifecycle method checks it
     * for null before use.
     */
    private IntranetUpdateManager intUpdateManager;///检查升级内网更新

    private Activity mActivity;
    /**
     * True for the automatic check started in initViews, which only toggles tvfHaveNewVersion. A
     * tap on the version row sets it to false, so checkSelfUpdateInt then shows an update dialog
     * or a "latest version" toast instead; only initViews sets it back to true.
     */
    private boolean isOnlyHint = true;
    /**
     * Profile read from Hawk key "sp_mine_info" on each onResume; while it is null the avatar tap
     * opens no preview and the name label is left unchanged.
     */
    private MeMineBean.DataBean mmBean;
    Dialog dialog;
    /**
     * Holds whichever confirmation dialog, clear cache or logout, was created last, because the
     * button listeners dismiss it through this field.
     */
    Dialog ndialog;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "设置");

        // The agreement and privacy row exists only for the crm4 variant; for any other variant it
        // is removed from the layout with GONE.
        if (AppInscape.getInstance().isCrm4()) {
            ll_agreement_policy.setVisibility(View.VISIBLE);
        } else {
            ll_agreement_policy.setVisibility(View.GONE);

        }

        mActivity = this;
        psetActivity = this;
        isOnlyHint = true;
        String mCode = "";
        // A failing Hawk read leaves mCode empty. In that case no IntranetUpdateManager is built
        // and no automatic version check starts.
        try {
            mCode = Hawk.get("mCode", "");
        } catch (Exception e) {}
        if (mCode != null && !mCode.equals("")) {
            intUpdateManager = new IntranetUpdateManager(this);
            new Thread(checkSelfUpdateInt).start();
        }
        if (AppCrmVersions.isCanUse(1, 1.2)) {
            llfModifyPassword.setVisibility(View.VISIBLE);
        } else {
            llfModifyPassword.setVisibility(View.GONE);
        }

        tvfAccount.setText(PreferenceUtil.getString(UserInfo.USERNAME,""));
        tvfVersion.setText("V" + APKVersionUtils.getVersionName(mActivity));//刷新版本
        // The barcode installer row is shown only for the crm3 variant.
        if (AppInscape.getInstance().isCrm3()) {
            llf_install_barcode.setVisibility(View.VISIBLE);
        } else {
            llf_install_barcode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on to the update manager only when it exists.
        if(intUpdateManager !=null) intUpdateManager.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(intUpdateManager !=null) intUpdateManager.Resume();
        } catch (Exception e) {}
        try {
            // Reading here rather than in initViews means a profile stored under "sp_mine_info"
            // while another screen was on top appears when this screen returns.
            mmBean = Hawk.get("sp_mine_info", null);
            if (null != mmBean) {
                ImageUtils.loadNetHeadPortrait(PersonalSetActivity.this, mmBean.getAvatar(),imgfHead);
                tvfSName.setText(""+ mmBean.getName());
            }
            // Cache size is re-measured on each resume. Any exception in this block is printed,
            // and the views keep their previous values.
            String tmpSize = MyDataCleanManager.getTotalCacheSize(mActivity);
            // Null, empty, or text equal to "0.00MB" is shown as "0 KB", e.g. "0.00MB"
            // becomes "0 KB".
            if(tmpSize==null||tmpSize.equals("")||tmpSize.equals("0.00MB")) tmpSize = "0 KB";
            tvfCache.setText(tmpSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.llf_privacy_policy,R.id.llf_user_agreement, R.id.img_head,R.id.llfPersonalData,R.id.llfModifyPassword,R.id.llfVersionUpdating,R.id.llfClearCache,R.id.llfAboutUs, R.id.llf_install_barcode, R.id.rlfExit})
    void llClickListener(View view){
        switch (view.getId()) {
            case R.id.llf_privacy_policy:
                //跳转至隐私政策文档的H5网页
                ActivityStartUtils.startWebViewActivity(mActivity, Tokens.UPDATE_SERVICE + "/agreement/sf_private_policy.htm","隐私政策");
                break;
            case R.id.llf_user_agreement:
                //跳转至服务使用协议文档的H5网页
                ActivityStartUtils.startWebViewActivity(mActivity, Tokens.UPDATE_SERVICE + "/agreement/sf_server_agreement.htm", "服务使用协议");

                break;
            case R.id.img_head:
                // DoubleUtils.isFastDoubleClick stops rapid repeated taps from opening the avatar
                // preview more than once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    List<String> urls = new ArrayList<>();
                    if(mmBean!=null) {//单图片预览
                        ImageUtil.previewCrmPics(mActivity, R.drawable.avatar_default, mmBean.getAvatar());
                    }
                }
                break;	
            case R.id.llfPersonalData:
                startNewAct(PersonalInformationActivity.class);
                break;
            case R.id.llfModifyPassword: //修改密码
                // ChangePawActivity receives data_viewtype 1 and the stored username as
                // data_accout.
                Intent intent = new Intent(mActivity, ChangePawActivity.class);
                intent.putExtra("data_viewtype", 1);
                intent.putExtra("data_accout",PreferenceUtil.getString(UserInfo.USERNAME,""));
                startActivity(intent);
                break;
            case R.id.llfVersionUpdating: //版本更新
                // Clearing isOnlyHint before starting the thread makes the result visible to the
                // user as a dialog or toast. If no "mCode" was stored, intUpdateManager is null,
                // the runnable's catch swallows the failure, and nothing is shown.
                isOnlyHint = false;
                new Thread(checkSelfUpdateInt).start();
                break;
            case R.id.llfClearCache: //清除缓存
                ndialog = CustomDialog.getNormalDialog(mActivity, "温馨提示", "此操作将会清除App运行过程中产生的缓存数据，确认要清除缓存吗?",new OnBtnClickL(){
                    @Override
                    public void onBtnClick(View v) {
                        // Runs on the UI thread after the user confirms, so new Handler() posts to
                        // the main looper. The cache is cleared, and then the size is re-measured
                        // only after a 1000 ms delay while the loading dialog stays up.
                        ndialog.dismiss();
                        showLoadingDialog();
                        MyDataCleanManager.clearAllCache(mActivity);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String tmpSize = MyDataCleanManager.getTotalCacheSize(mActivity);
                                    // The request started here sends its answer to success or
                                    // fail, because this activity is passed as the callback.
                                    Request.clearCashe(mActivity,PersonalSetActivity.this);
                                    // Any size starting with "0.00" is displayed as "0 KB".
                                    if(tmpSize.startsWith("0.00")) tmpSize = "0 KB";
                                    tvfCache.setText(tmpSize);
                                    closeLoadingDialog();
                                    MyToast.showToast(mActivity, "清理完成!");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                });
                ndialog.show();
                break;
            case R.id.llfAboutUs: //关于我们
                startNewAct(AboutUsActivity.class);
                break;
            case R.id.llf_install_barcode://条码安装包下载
                startNewAct(AppUpdateActivity.class);
                break;
            case R.id.rlfExit: //退出登录
                ndialog = CustomDialog.getNormalDialog(mActivity, "温馨提示", "您确定要退出登录吗?",new OnBtnClickL(){
                    @Override
                    public void onBtnClick(View v) {
                        // Logout first wipes the stored session data: the record and check-in
                        // keys, the shared head user, the auto-login flag, UUID, API name, cached
                        // main data, the update version and the user id. It then closes the main
                        // screen, and 1000 ms later opens LoginActivity and finishes this one.
                        ndialog.dismiss();
                        showLoadingDialog();

                        Hawk.put("records",null);
                        Hawk.delete("CheckInTmpBean");
                        Hawk.delete("CheckInCustomerProfileBean");

                        Hawk.delete(UserInfo.SHAREHEADUSER);
                        PreferenceUtil.commitBoolean(UserInfo.ISAUTOLOGIN,false);
                        Hawk.delete(UserInfo.UUID);
                        Hawk.delete("apname");
                        AppCache.APINAME = "";
                        AppCache.clearMainData();
                        Hawk.delete("sp_crm_updateversion");
                        Hawk.delete("xfz_userid");
                        IntentStartActivityUtils.FinishMainActivity();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    closeLoadingDialog();
                                    startActivity(new Intent(PersonalSetActivity.this, LoginActivity.class));
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                });
                ndialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        // Only request code 1973 is handled; any other code is ignored and leaves the loading
        // dialog open.
        if (requestCode == 1973) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            HeadBean bean = JsonUtils.getHeadBean(result.toString());
            if (bean != null) {
                // An error toast appears only when msgcode is non-zero and isSuccess is false. For
                // example, msgcode 0 with isSuccess false still takes the logout path: it clears
                // auto-login and the check-in keys (plus H5PATH for crm3) and goes to
                // LoginActivity. A null HeadBean does nothing.
                if (bean.getMsgcode() != 0 && !bean.isSuccess()) {
                    MyToast.showFailToast(mActivity, bean.getFaileMsg());
                } else {
                    PreferenceUtil.commitBoolean(UserInfo.ISAUTOLOGIN, false);
                    Hawk.delete("CheckInTmpBean");
                    Hawk.delete("CheckInCustomerProfileBean");

                    if (AppInscape.getInstance().isCrm3()) {
                        Hawk.delete("H5PATH");
                    }

                    startNewAct(LoginActivity.class);
                    finish();
                    IntentStartActivityUtils.FinishMainActivity();
                }
            }
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(intUpdateManager!=null) intUpdateManager.Destory();
        // The static handle is cleared only if it still points to this instance, so destroying an
        // older instance does not erase a newer one's handle.
        if(psetActivity == this) psetActivity = null;
    }

    /**
     * Runs off the UI thread from initViews and from the version row. Only a server code strictly
     * greater than the local one counts as new: local 10 with server 11 is an update, while server
     * 10 is "latest". Any exception is swallowed and nothing is shown.
     */
    Runnable checkSelfUpdateInt = new Runnable() {
        @Override
        public void run() {
            try {
                int versionCode = intUpdateManager.getLocalVerCode();
                int netCode = intUpdateManager.getServerVerCode().getVercode();
                if(netCode>versionCode) {
                    PersonalSetActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isOnlyHint) tvfHaveNewVersion.setVisibility(View.VISIBLE);
                            else {
                                try{
                                    // The check can finish after the screen has closed, so the
                                    // dialog is built only while ActivityUtils.isRunning reports
                                    // the activity alive.
                                    if (ActivityUtils.isRunning(mActivity)) {
                                        dialog = CustomDialog.createUpdateDialog(mActivity, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                dialog.setCancelable(true);
                                                intUpdateManager.checkIsAndroid0();
                                            }
                                        },null);
                                        dialog.show();
                                    }
                                }catch (Exception e){}
                            }
                        }
                    });
                } else {
                    PersonalSetActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isOnlyHint) tvfHaveNewVersion.setVisibility(View.GONE);
                            else MyToast.showCaveatToast(mActivity, "当前已是最新版本");
                        }
                    });
                }
            } catch (Exception e) {}
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the install-packages request runs checkIsAndroid0 again on the update
        // manager.
        if(requestCode==IntranetUpdateManager.INSTALL_PACKAGES_REQUESTCODE) intUpdateManager.checkIsAndroid0();
    }

    public static void FinishActivity(){
        // Finishes the remembered instance only if one is set and isRunning reports it alive;
        // otherwise the call does nothing.
        if(psetActivity!=null && ActivityUtils.isRunning(psetActivity)) psetActivity.finish();
    }
}
