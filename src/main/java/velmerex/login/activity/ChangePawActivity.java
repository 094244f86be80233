/*
 * Runs the change-password screen: the click handler checks the account and the three password
 * fields in a fixed order, then sends a request through ChangePawPresenter, either for system
 * codes or directly for an RSA public key. successForGetKey takes that key, encrypts both
 * passwords and submits them. successForChangePaw ends the flow, either by returning to the caller
 * or by forcing a new login. oldPWD, newPwd and accoount are shared between the click handler and
 * these callbacks, so they must be filled before any request is sent.
 */
package velmerex.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import java.security.PublicKey;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.Base64Utils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.PreferenceUtil;
import velmerex.crm3.tools.RSAUtils;
import velmerex.crm3.tools.Toast;
import velmerex.login.presenter.ChangePawPresenter;
import velmerex.login.view.IChangePawView;
import velmerex.main.mine.activity.PersonalSetActivity;

public class ChangePawActivity extends BaseActivity implements IChangePawView {

    private Activity mContext;
    private String oldPWD = "";
    private String newPwd = "";
    private boolean isCrm3 = true;
    /**
     * Read from the "data_viewtype" extra and 0 when absent; successForChangePaw treats 0 as
     * return-to-caller and every other value as force re-login.
     */
    private int activityType;// 0登录界面修改密码，1设置界面修改密码

    @BindView(R.id.tv_account)
    EditText tv_account;
    /**
     * Account passed to every presenter call; taken from the "data_accout" extra or, when that is
     * empty, from tv_account at click time.
     */
    private String accoount;
    @BindView(R.id.etf_old_password)
    EditText editOldPassword;

    @BindView(R.id.edit_new_password)
    EditText editNewPassword;

    @BindView(R.id.edit_again_new_password)
    EditText editAgainNewPassword;

    @BindView(R.id.bt_change_password)
    Button btChangePassword;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViews() {
        setHead(true, "修改密码");
        mContext = this;
        activityType = getIntent().getIntExtra("data_viewtype", 0);
        accoount = getIntent().getStringExtra("data_accout");

        // A supplied account is shown but locked against editing; otherwise the field stays
        // editable and is read when the button is tapped.
        if (accoount != null && !accoount.equals("")) {
            tv_account.setEnabled(false);
            tv_account.setText(accoount);
        } else {
            // Turning null into "" lets onViewClicked call accoount.equals without a null check.
            accoount = "";
            tv_account.setEnabled(true);
            tv_account.setHint("请输入用户名/手机号");
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        // isCrm3 is the negation of isCrm4; the same flag is used again if onViewClicked has to
        // recreate the presenter.
        if (AppInscape.getInstance().isCrm4()) {
            isCrm3 = false;
        } else {
            isCrm3 = true;
        }
        this.presenter = new ChangePawPresenter(this, isCrm3);
    }

    @OnClick({R.id.bt_change_password})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_change_password) {
            //未传入账号时，使用输入框中的用户名
            if (accoount.equals("")) {
                accoount = tv_account.getText().toString().trim();
            }
            // Checks stop at the first failure with a toast, in this order: account, old password,
            // new password present, length, different from old, confirmation present, confirmation
            // equal. All fields are trimmed first.
            if (accoount.equals("")) {
                Toast.show(mContext, "请输入账号！", 0);
                return;
            }
            //旧密码
            oldPWD = editOldPassword.getText().toString().trim();
            if (TextUtils.isEmpty(oldPWD)) {
                Toast.show(mContext, "请输入旧密码！", 0);
                return;
            }
            //新密码
            String newPassword = editNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(newPassword)) {
                Toast.show(mContext, "请输入新密码！", 0);
                return;
            }
            //新密码长度不小于6
            if (newPassword.length() < 6) {
                Toast.show(mContext, "新密码长度不能小于6位！", 0);
                return;
            }
            //新旧密码是否相同
            if (oldPWD.equals(newPassword)) {
                Toast.show(mContext, "新、旧密码不能相同，请重新输入新密码！", 0);
                return;
            }
            //再次输入的新密码
            newPwd = editAgainNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(newPwd)) {
                Toast.show(mContext, "请再次输入新密码！", 0);
                return;
            }
            //再次输入的密码是否相同
            if (!newPassword.equals(newPwd)) {
                Toast.show(mContext, "两次输入的新密码不一致！", 0);
                return;
            }
            // Requests are sent only when NoDoubleClickUtils reports no double click, in addition
            // to the debouncing listener set in the view binding.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (presenter == null) {
                    presenter = new ChangePawPresenter(this, isCrm3);
                }
                // An empty "CRM_UPORDOWN" value in Hawk routes through getCrmSysCodes first; any
                // stored value goes straight to the key request for accoount. LoginActivity
                // deletes this value each time it initialises.
                if (Hawk.get("CRM_UPORDOWN", "").equals("")) {
                    showLoadingDialog();
                    getCrmSysCodes();
                } else {
                    showLoadingDialog();
                    ((ChangePawPresenter) presenter).getKey(mContext, accoount);
                }
            }
        }
    }

    /**
     * Encrypts the values saved by onViewClicked, not the current field text, with the given RSA
     * key. Each ciphertext is Base64 encoded before changePaw, and the bytes use the platform
     * default charset.
     */
    public void successForGetKey(PublicKey mRSAPubicKey) {
        String oldpwd = Base64Utils.encode(RSAUtils.encryptData(oldPWD.getBytes(), mRSAPubicKey));
        String newpwd = Base64Utils.encode(RSAUtils.encryptData(newPwd.getBytes(), mRSAPubicKey));
        ((ChangePawPresenter) presenter).changePaw(mContext, oldpwd, newpwd);
    }

    public void successForChangePaw() {
        closeLoadingDialog();
        // Mode 0 returns RESULT_OK to the caller; LoginActivity reacts to RESULT_OK on request
        // code 9999 by clearing the stored password.
        if (activityType == 0) {
            setResult(RESULT_OK, new Intent(mContext, LoginActivity.class));
            finish();
        } else {//直接进入只修改密码--成功再从新登录
            // Other modes clear the remembered password at once. After 1500 ms they close the
            // settings screen and the main activity, open LoginActivity and finish, so the toast
            // is visible before the stack is replaced.
            PreferenceUtil.commitString(UserInfo.PASSWORD, "");
            MyToast.showSuccessToast(this, "修改密码成功，请重新登录！");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PersonalSetActivity.FinishActivity();
                    IntentStartActivityUtils.FinishMainActivity();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1500);
        }

    }

    /**
     * Posts the result of CommonUtils.isLanWan to m_handler: arg1 is 1 for an empty result, and 0
     * with the value in obj otherwise. Because the message is queued, it is handled after the
     * click handler returns, not inside this call.
     */
    private void getCrmSysCodes() {
        try {
            String op = CommonUtils.isLanWan();
            if (op.equals("")) {
                Message msg = m_handler.obtainMessage();
                msg.arg1 = 1;
                msg.obj = op;
                m_handler.sendMessage(msg);
            } else {
                Message msg = m_handler.obtainMessage();
                msg.arg1 = 0;
                msg.obj = op;
                m_handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created with the activity, so it runs on the main thread. arg1 0 passes the code and
     * accoount to getSystemCode; arg1 1 closes the dialog and shows a failure toast; any other
     * value does nothing.
     */
    final Handler m_handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    ((ChangePawPresenter) presenter).getSystemCode((String) msg.obj, accoount);
                } else if (msg.arg1 == 1) {
                    closeLoadingDialog();
                    Toast.show(mContext, "获取系统参数失败", 0);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

}
