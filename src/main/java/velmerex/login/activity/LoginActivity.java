/*
 * Drives the login screen: it restores the remember-password choice, watches the username, picks
 * the logo for the app variant and opens server settings when no server address is stored. Login
 * taps clear the stored UUID and pass the username, password and captcha fields, plus the
 * captcha-visible flag, to LoginPresenter.getKey. On resume the presenter is asked whether a
 * captcha is needed, and showValidate shows or hides the captcha row. showSelGrpList,
 * onActivityResult and the loading-dialog methods serve the later steps: choosing a group,
 * handling a password-change result and showing progress.
 */
package velmerex.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import repository.tools.HttpAgreement;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.PreferenceUtil;
import velmerex.crm4.training.model.GrpBean;
import velmerex.crm4.widget.choise_widget.ChoiseGroupDialog;
import velmerex.crm4.widget.choise_widget.ChoiseGroupView;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.reception.ReceptionManger;
import velmerex.login.presenter.LoginPresenter;
import velmerex.login.view.ILoginView;

public class LoginActivity extends BaseActivity<LoginPresenter> implements CompoundButton.OnCheckedChangeListener, ILoginView {

    @BindView(R.id.img_login_logo)
    ImageView imgLoginLogo;
    @BindView(R.id.tv_login_merchantCode)
    EditText tvLoginMerchantCode;
    @BindView(R.id.tv_login_username)
    EditText tvLoginUsername;
    @BindView(R.id.tv_login_password)
    EditText tvLoginPassword;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    @BindView(R.id.check_is_remember)
    CheckBox checkIsRemember;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_verson)
    TextView tvVerson;

    /**
     * Mirrors the checkbox; onCheckedChanged keeps it equal to the persisted "isRemember" flag.
     */
    public boolean is_Remember = false;

    /**
     * True while the captcha row is visible; passed to getKey together with tvValidate on each
     * login tap.
     */
    private boolean is_validate_show = false;
    @BindView(R.id.iv_validate)
    ImageView ivValidate;
    @BindView(R.id.tv_validate)
    EditText tvValidate;
    @BindView(R.id.ll_validate)
    LinearLayout llValidate;

    /**
     * Request scheme prefix, replaced in initViews by HttpAgreement's value and placed directly in
     * front of the server address in captcha URLs.
     */
    private String agreement = "http";
    ChoiseGroupDialog cgDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        IntentStartActivityUtils.FinishMainActivity();
        agreement = HttpAgreement.getInstance().getRequestAgreement();
        checkIsRemember.setOnCheckedChangeListener(this);
        // A missing preference counts as true, so a fresh install starts with remember enabled.
        // setChecked fires onCheckedChanged whenever it changes the state, which writes the value
        // back.
        checkIsRemember.setChecked(PreferenceUtil.getBoolean("isRemember", true));
        checkIsRemember.setSelected(PreferenceUtil.getBoolean("isRemember", true));
        tvLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the username also wipes the password field and hides the clear icon, so
                // no password is left beside a blank user.
                if (tvLoginUsername.getText().toString().trim().length() == 0) {
                    img_clear.setVisibility(View.GONE);
                    tvLoginPassword.setText("");
                } else {
                    img_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        tvVerson.setText("v" + getLocalVersionName(this));
        //清除系统记忆标识
        Hawk.delete("CRM_UPORDOWN");
        if (AppInscape.getInstance().isTrainingApp()) {
            imgLoginLogo.setBackgroundResource(R.mipmap.applogo_training);
        } else if (AppInscape.getInstance().isProjectTreasure()) {
            imgLoginLogo.setBackgroundResource(R.mipmap.applogo_project);
        } else {
            imgLoginLogo.setBackgroundResource(R.mipmap.applogo_shopmanager);
        }
        // 未设置服务器地址时，先进入服务器设置
        String adr = Hawk.get(UserInfo.SERVERADR, "");
        if (adr == null || adr.equals("")) {
            // Server settings opens on top while this screen stays underneath, so onResume runs
            // again when the user comes back.
            startActivity(new Intent(this, ServerSettingsActivity.class));
        }
        // 忘记密码：ForgetPasswordActivity 原无入口，从登录页的“忘记密码”进入
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });
        //录音相关
        ReceptionManger.getInstance().stopRecord(null);
        FloatActionController.getInstance().hide();
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String adr = Hawk.get(UserInfo.SERVERADR, "");
        // The captcha check runs only once a server address is stored and the presenter exists. It
        // runs both after initViews and after returning from server settings.
        if (!adr.equals("") && presenter != null) {
            presenter.needCaptcha();
        }
    }

    @OnClick({R.id.bt_login, R.id.img_clear, R.id.tv_reset, R.id.iv_validate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_validate:
                String ip = Hawk.get(UserInfo.SERVERADR);
                // The URL is agreement, the stored server address and "/captcha" joined with no
                // separator, so agreement has to carry "://" itself. NO_CACHE skips Picasso's
                // memory cache, so each tap fetches a new image.
                String url = agreement + ip + "/captcha";
                NLogger.e("验证码ip: " + url);
                Picasso.with(this)
                        .load(url)
                        .placeholder(R.drawable.ic_album)
                        .fit()
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(ivValidate);
                break;
            case R.id.bt_login:
                Hawk.delete(UserInfo.UUID);
                presenter.getKey(tvLoginUsername, tvLoginPassword, tvValidate, is_validate_show);
                break;
            case R.id.img_clear:
                tvLoginUsername.setText("");
                break;
            case R.id.tv_reset:
                startNewAct(ServerSettingsActivity.class);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is written and then read back at once, so the checkbox shows what was actually
        // stored. setChecked with an unchanged state does not call this listener again, which
        // stops recursion.
        switch (compoundButton.getId()) {
            case R.id.check_is_remember:
                is_Remember = isChecked;
                PreferenceUtil.commitBoolean("isRemember", is_Remember);
                Boolean isRemember = PreferenceUtil.getBoolean("isRemember", false);
                checkIsRemember.setChecked(isRemember);
                checkIsRemember.setSelected(isRemember);
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Posting with zero delay shows the dialog on the next pass of the main looper, after the
        // current callback finishes, rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.show();
            }
        }, 0000);
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showSavedPassword(String psw) {
        tvLoginPassword.setText(psw);
    }

    @Override
    public void userName(String name) {
        tvLoginUsername.setText(name);
        tvLoginUsername.setSelection(name.length());
    }

    /**
     * The dialog is created once and reused. Choosing a group sends its id to updateUserGrp, and
     * cancel only dismisses. The loading dialog is closed once the choice is on screen.
     */
    public void showSelGrpList(List<GrpBean> list) {
        if (cgDialog == null) {
            cgDialog = new ChoiseGroupDialog(this);
        }
        cgDialog.initData("选择组织", list, new ChoiseGroupView.CallBack() {
            @Override
            public void sure(GrpBean bean, List<GrpBean> list) {
                cgDialog.dismiss();
                presenter.updateUserGrp(LoginActivity.this, bean.getGrpId());
            }

            @Override
            public void cancle() {
                cgDialog.dismiss();
            }
        });
        cgDialog.show();
        closeLoadingDialog();
    }

    /**
     * Shows the captcha row and loads the image from the same URL as a tap on ivValidate, or hides
     * the row. is_validate_show follows this, and the next login tap passes it on.
     */
    public void showValidate(boolean isShow) {
        if (isShow) {
            llValidate.setVisibility(View.VISIBLE);
            String ip = Hawk.get(UserInfo.SERVERADR);
            String url = agreement + ip + "/captcha";
            Picasso.with(this)
                    .load(url)
                    .placeholder(R.drawable.ic_album)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(ivValidate);
            is_validate_show = true;
        } else {
            llValidate.setVisibility(View.GONE);
            is_validate_show = false;
        }
    }

    /**
     * [获取应用程序版本名称]
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getLocalVersionName(Context context) {
        // Returns "" when the package cannot be found, which leaves a bare "v" in the version
        // label.
        String versionName = "";
        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // ChangePawActivity returns RESULT_OK in mode 0. With request code 9999, this clears
            // both the saved password and the field, so the old password is not offered again.
            if (requestCode == 9999) {
                PreferenceUtil.commitString(UserInfo.PASSWORD, "");
                tvLoginPassword.setText("");
                MyToast.showSuccessToast(this, "修改密码成功，请重新登录！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not outlive the activity's window.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
