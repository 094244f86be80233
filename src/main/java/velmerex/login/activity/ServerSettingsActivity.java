/*
 * Lets the user set the data server address and a code stored under "mCode", either by typing or
 * by scanning a QR code. Save splits a scheme off the address and checks the rest with
 * NetworkUtil.isMatcheUrl. If it passes, trailing slashes are stripped and the values are written
 * to UserInfo.HOST_STRING and Hawk storage, then the screen closes. onActivityResult fills the
 * address field from an image decode (request 4000) or a camera scan (request 3999). checkSerUrl
 * asks the server for the "APP_OTSVersion" system code and stores its value.
 */
package velmerex.login.activity;

import android.content.Intent;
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
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.HttpAgreement;
import repository.tools.Tokens;
import repository.tools.NetworkUtil;
import repository.tools.dialog.QrCodeDialog;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;

/**
 * 服务器设置页面
 */

public class ServerSettingsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ibtBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_server_address)
    EditText tvServerAddress;
    @BindView(R.id.ibt_scan)
    ImageButton ibtScan;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.tv_mcode)
    EditText tv_mcode;

    private QrCodeDialog mQrCodeDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_server_settings;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "服务器设置");
        // The dialog is built once here and shown from the scan button; its results come back
        // through onActivityResult.
        mQrCodeDialog = new QrCodeDialog(ServerSettingsActivity.this, null, null);
        mQrCodeDialog.setGravityBottom();
        // Pre-fills the current host and puts the cursor at its end so the user can edit it.
        if (!TextUtils.isEmpty(UserInfo.HOST_STRING)) {
            tvServerAddress.setText(UserInfo.HOST_STRING);
            tvServerAddress.setSelection(tvServerAddress.getText().length());
        }
        // Concatenating with "" turns whatever Hawk stored into a string; a missing key gives "".
        tv_mcode.setText(""+Hawk.get("mCode", ""));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.ibt_scan, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_scan:
                mQrCodeDialog.show();
                break;
            case R.id.bt_save:
                saveServer();
                break;
        }
    }

    private void saveServer() {
        // A blank or whitespace-only address stops here, before any loading dialog is shown.
        if (tvServerAddress.getText()==null || tvServerAddress.getText().toString().trim().equals("")) {
            MyToast.showToast(this, "请输入数据服务器地址！");
            return;
        }
        showLoadingDialog();
        // The address is trimmed and lower-cased before the scheme is split off.
        String address = tvServerAddress.getText().toString().trim().toLowerCase();
        String httpAgre = "http://";

        if (address.contains("://")) {
            int httpIndex = address.indexOf(":");
            httpAgre = address.substring(0, httpIndex + 3);
            address = address.replace(httpAgre, "");
        }
        // The scheme is stored before validation, so it is set even when the address is rejected
        // below.
        HttpAgreement.getInstance().setRequestAgreement(httpAgre);
        if (NetworkUtil.isMatcheUrl(address)) {
            int count = 0;
            // Removes at most five trailing slashes; for example "host.com/api//" becomes
            // "host.com/api".
            while (count < 5 && address.endsWith("/")) {
                address = address.substring(0, address.length() - 1);
                count++;
            }
            // HOST_STRING holds the scheme plus the address, while SERVERADR stores the address
            // without the scheme.
            UserInfo.HOST_STRING = httpAgre + address;
            Hawk.put(UserInfo.SERVERADR, address);
            Tokens.refreshUpdateService();
            // Clears "apname", saves the code as typed (untrimmed) and empties
            // "crm_interface_version" when the server changes.
            Hawk.delete("apname");
            Hawk.put("mCode", tv_mcode.getText().toString());
            Hawk.put("crm_interface_version", "");
            closeLoadingDialog();
            finish();
        } else {
            MyToast.showToast(this, "请输入正确的服务器地址！");
            closeLoadingDialog();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored for both request codes.
        if(resultCode != RESULT_OK){
            return;
        }
        if (requestCode == 4000) {
            // Request 4000 decodes a QR code from a chosen image; a blank result shows the "cannot
            // recognise" toast.
            String result = BuildConfig.getImgResult(this, data);
            if (result.trim().equals("")) {
                ToastUtil.show(this, "此图片无法识别");
            } else {
                tvServerAddress.setText(result.trim());
                tvServerAddress.setSelection(tvServerAddress.getText()
                        .length());
                LogUtils.e(result.trim());
            }
        } else if (requestCode == 3999) {
            // Request 3999 is a camera scan; a null or empty result shows a toast and leaves the
            // field unchanged.
            String scanResult = BuildConfig.getScanResult(data);
            if (scanResult != null && !scanResult.equals("")) {
                tvServerAddress.setText(scanResult);
                tvServerAddress.setSelection(tvServerAddress.getText().length());
                LogUtils.e(scanResult);
            } else {
                MyToast.showToast(this, "未识别到二维码内容");
            }

        }
    }

    private void checkSerUrl(final String url, final String urlShow) {
        // Request code 10 is passed through to the callback; the reply is split by its JSON
        // header.
        Request.getSysCode(this, "APP_OTSVersion", new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject response) {
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String body) {
                        try {
                            Gson gson = new Gson();
                            // The body is parsed as a list of SystemCodeBean; any parse error is
                            // printed and nothing is stored.
                            List<SystemCodeBean> mcList = gson.fromJson(body, new TypeToken<List<SystemCodeBean>>() {
                            }.getType());
                            if (mcList != null && mcList.size() > 0) {
                                for (SystemCodeBean mc : mcList) {
                                    // Codes are compared ignoring case; if several match, the last
                                    // value wins.
                                    if (mc.getCode().equalsIgnoreCase("APP_OTSVersion")) {
                                        Hawk.put("crm_interface_version", mc.getValue());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void backInFailure(String body) {
                        // Both a failure header and a transport failure clear HOST_STRING, show a
                        // toast and close the loading dialog.
                        UserInfo.HOST_STRING = null;
                        MyToast.showFailToast(ServerSettingsActivity.this, "服务器验证无效！");
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void fail(int requestCode, int errorType, Header[] headers, Throwable error, JSONObject response) {
                UserInfo.HOST_STRING = null;
                String failMessage = AsyncUtils.showFailText(errorType, error, response);
                MyToast.showFailToast(ServerSettingsActivity.this, failMessage);
                closeLoadingDialog();
            }
        }, 10);
    }
}
