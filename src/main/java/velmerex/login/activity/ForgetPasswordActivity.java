/*
 * Password reset in three chained requests. The get-code button posts merchant code and phone to
 * SEND_CODE and, on msgcode 0, starts a 60 s countdown. The reset button checks the code and two
 * matching passwords of at least six characters, then requests a public key through
 * Request.sendGetKey. success treats any response code other than CODE_SEND or CODE_RESET as that
 * key, encrypts the password and posts to RESET_PASSWORD.
 */
package velmerex.login.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONObject;

import java.security.PublicKey;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.PublicKeyBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.Base64Utils;
import velmerex.crm3.tools.RSAUtils;

/**
 * 忘记密码：手机号收验证码，凭验证码设置新密码（新密码与登录一样用公钥加密后提交）
 */
public class ForgetPasswordActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    /** 发送验证码，表单：merchantCode, phone */
    public static final String SEND_CODE = "/auth/sso/sendResetCode";
    /** 重置密码，表单：merchantCode, phone, code, newPassword, clientType */
    public static final String RESET_PASSWORD = "/auth/sso/resetPassword";
    /**
     * Request codes passed to AsyncUtils.post and handed back to success and fail to tell the
     * responses apart.
     */
    private static final int CODE_SEND = 30001;
    private static final int CODE_KEY = 30002;
    private static final int CODE_RESET = 30003;

    @BindView(R.id.iv_back)
    ImageButton ibtBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_forget_phone_number)
    EditText tvForgetPhoneNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.edit_again_new_password)
    EditText editAgainNewPassword;
    @BindView(R.id.bt_change_password)
    Button btChangePassword;

    /**
     * Captured at click time and reused when the key response arrives; the verification code, by
     * contrast, is read from its field again at that point.
     */
    private String phone;
    private String newPwd;
    private CountDownTimer timer;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        setHead(true, "忘记密码");
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.bt_get_code, R.id.bt_change_password})
    public void onViewClicked(View view) {
        phone = tvForgetPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToast.showToast(this, "请输入手机号！");
            return;
        }
        RequestParams params = new RequestParams();
        // The merchant code comes from Hawk storage under "mCode", with an empty-string default.
        params.put("merchantCode", Hawk.get("mCode", ""));
        params.put("phone", phone);
        if (view.getId() == R.id.bt_get_code) {
            // Disabled before the request so repeated taps cannot resend; it is re-enabled on
            // failure or when the countdown ends.
            btGetCode.setEnabled(false);
            AsyncUtils.post(this, SEND_CODE, params, CODE_SEND, this);
            return;
        }
        if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
            MyToast.showToast(this, "请输入验证码！");
            return;
        }
        newPwd = editNewPassword.getText().toString().trim();
        // Length is counted after trimming, so surrounding spaces neither count nor get sent; e.g.
        // " 12345 " fails.
        if (newPwd.length() < 6) {
            MyToast.showToast(this, "新密码长度不能小于6位！");
            return;
        }
        if (!newPwd.equals(editAgainNewPassword.getText().toString().trim())) {
            MyToast.showToast(this, "两次输入的新密码不一致！");
            return;
        }
        showLoadingDialog();
        // The loading dialog stays open across the key and reset requests; it closes when either
        // request fails or the reset response arrives.
        Request.sendGetKey(this, Hawk.get("mCode", ""), phone, this);
    }

    @Override
    public void success(int code, JSONObject response) {
        int msgcode = response.optInt("msgcode", -1);
        String msg = response.optString("msg");
        if (code == CODE_SEND) {
            if (msgcode == 0) {
                MyToast.showSuccessToast(this, "验证码已发送");
                // The timer starts only after the server accepts, so a rejected request re-enables
                // the button at once.
                startCountDown();
            } else {
                btGetCode.setEnabled(true);
                MyToast.showFailToast(this, msg);
            }
        } else if (code == CODE_RESET) {
            closeLoadingDialog();
            if (msgcode == 0) {
                MyToast.showSuccessToast(this, "密码已重置，请重新登录！");
                finish();
            } else {
                MyToast.showFailToast(this, msg);
            }
        } else {
            //公钥
            PublicKeyBean bean = new Gson().fromJson(response.toString(), PublicKeyBean.class);
            try {
                PublicKey key = RSAUtils.loadPublicKey(bean.getData());
                RequestParams params = new RequestParams();
                params.put("merchantCode", Hawk.get("mCode", ""));
                params.put("phone", phone);
                params.put("code", editCode.getText().toString().trim());
                params.put("newPassword", Base64Utils.encode(RSAUtils.encryptData(newPwd.getBytes(), key)));
                params.put("clientType", "2");
                AsyncUtils.post(this, RESET_PASSWORD, params, CODE_RESET, this);
            } catch (Exception e) {
                closeLoadingDialog();
                // With msgcode 0 the key arrived but could not be used, so a generic message is
                // shown; otherwise the data field is shown as the server's message.
                MyToast.showFailToast(this, bean.getMsgcode() == 0 ? "重置密码失败！" : bean.getData());
            }
        }
    }

    @Override
    public void fail(int code, int errorNo, Header[] headers, Throwable error, JSONObject response) {
        // Called for every failure, including CODE_SEND, which opened no loading dialog.
        closeLoadingDialog();
        if (code == CODE_SEND) {
            btGetCode.setEnabled(true);
        }
        MyToast.showFailToast(this, AsyncUtils.showFailText(errorNo, error, response));
    }

    private void startCountDown() {
        // 60 s total with 1 s ticks; the button shows the remaining whole seconds, such as "45s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btGetCode.setEnabled(true);
                btGetCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
