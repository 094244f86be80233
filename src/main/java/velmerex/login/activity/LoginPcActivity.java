/*
 * Confirms a request carried by a scanned code. startLoginPcActivity passes a ScanResultBean in as
 * an extra, and initViews reads it back. A tap on the confirm text posts every key/value pair of
 * the bean's data map to the bean's URL. The reply comes back through success or fail, which close
 * the screen or show a message. The back and cancel texts only close the screen.
 */
package velmerex.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.main.home.bean.ScanResultBean;

public class LoginPcActivity extends BaseActivity implements AsyncUtils.AsyncCallback  {

    /**
     * Request code passed to AsyncUtils.post; neither success nor fail looks at it.
     */
    final int LOGINPC = 1023;

    LoginPcActivity mContext;

    @BindView(R.id.tv_login_pc)
    TextView tv_login_pc;
    @BindView(R.id.tv_cancle_login)
    TextView tv_cancle_login;
    @BindView(R.id.tv_back)
    TextView tv_back;

    private ScanResultBean dataBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_pc;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mContext = this;
        // The key "data_scan" must match the one written by startLoginPcActivity.
        dataBean = (ScanResultBean) getIntent().getSerializableExtra("data_scan");
        // A missing bean or data map closes the screen, since loginPc reads both without checks.
        if (dataBean == null || dataBean.getData() == null){
            finish();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_back,R.id.tv_login_pc,R.id.tv_cancle_login})
    void clicklistener(View v) {
        // Back and cancel do the same thing; only the confirm text sends a request.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancle_login:
                finish();
                break;
            case R.id.tv_login_pc:
                loginPc();
                break;
        }
    }

    public void loginPc(){
        showLoadingDialog();
        RequestParams params = new RequestParams();
        Map<String,String> data = dataBean.getData();
        // An empty map sends the POST with no parameters.
        if(data.size() >0){
            for (Map.Entry<String, String> entry : data.entrySet()) {
                params.put(entry.getKey(),entry.getValue());
            }
        }
        // The loading dialog shown above stays open until success or fail handles the reply.
        AsyncUtils.post(mContext, dataBean.getUrl(), params, LOGINPC, this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // analysisJsonHead sends the reply to doingInSuccess or backInFailure based on its header;
        // the failure body is shown to the user as it is.
        JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
            @Override
            public void doingInSuccess(String body) {
                ToastUtil.show(mContext,"登录成功");
                finish();
            }
            @Override
            public void backInFailure(String body) {
                closeLoadingDialog();
                ToastUtil.show(mContext,body);
            }
        });
    }
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // showFailText builds a message from the status code, the throwable and the error body. A
        // null or empty message shows no toast, but the dialog is closed either way.
        String message = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
        if (message != null && !message.equals("")) {
            ToastUtil.show(mContext, message);
        }
        closeLoadingDialog();
    }

    /**
     * The bean must be Serializable for putExtra; initViews reads it back under the same key.
     */
    public static void startLoginPcActivity(Activity activity, ScanResultBean data) {
        Intent intent = new Intent(activity, LoginPcActivity.class);
        intent.putExtra("data_scan", data);
        activity.startActivity(intent);
    }
}
