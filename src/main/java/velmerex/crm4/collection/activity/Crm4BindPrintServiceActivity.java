/*
 * Lets the user bind a print service by scanning a QR code and returns a BindPrintBean to the
 * caller. A caller starts the screen through startTActivity with an optional bean, and initViews
 * reads that bean back from the intent. The scan button opens the camera. onActivityResult then
 * checks the scanned text, stores the service id on the bean and finishes with it as the result
 * extra under REQUEST_DATE_TOKEN.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import repository.tools.NoDoubleClickUtils;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.tools.Toast;
import velmerex.crm4.widget.print.bean.BindPrintBean;

/**
 * 绑定打印机
 */
public class Crm4BindPrintServiceActivity extends BaseActivity {
    /**
     * Used both as the request code in startTActivity and as the result code passed to setResult,
     * so callers see 5000 rather than RESULT_OK on success.
     */
    public static final int REQUEST_ACTIVITY_BACK = 5000;
    public static final String REQUEST_DATE_TOKEN = "data_printservice";
    private final  int REQUEST_CAMERA_BIND_PRINTSERVER = 4999;
    private Activity mActivity;
    private BindPrintBean printBean;

    @Override
    protected void initViews() {
        mActivity = this;
        setHead(true, "绑定打印机", "");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // May be null when the starter passed no bean; in that case onActivityResult builds a new
        // one.
        printBean = (BindPrintBean) getIntent().getSerializableExtra(REQUEST_DATE_TOKEN);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_printservice;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_print_scan})
    void ThisOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_print_scan:
                // A repeated tap reported by NoDoubleClickUtils is ignored so the camera is not
                // opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                QrManager.getInstance().openCamera(mActivity, REQUEST_CAMERA_BIND_PRINTSERVER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA_BIND_PRINTSERVER:
                // A cancelled scan returns silently and leaves the screen open.
                if (resultCode != RESULT_OK)
                    return;

                String result = BuildConfig.getScanResult(data);
                if (result == null || result.equals("")){
                    Toast.show(this, "您扫描的二维码有误，请核对后重新扫描!", 0);
                    return;
                }

                result = result.trim();
                // The prefix check ignores case, so "PrintServer:12" passes, and it guarantees a
                // colon at index 11.
                if(!result.toLowerCase().startsWith("printserver:")){
                    Toast.show(mActivity, "二维码内容格式不正确！", 0);
                    return;
                }

                // Keeps everything after the first colon: "printserver:12" yields "12"; the rest
                // is not trimmed again, so "printserver: 12" keeps its leading space.
                result = result.substring(result.indexOf(":") + 1);
                if (printBean == null)
                    printBean = new BindPrintBean(result, "", "0");
                else
                    printBean.setFserverId(result); // the starter's bean carries the bill; the scan names the service
                Intent intent = new Intent();
                intent.putExtra(REQUEST_DATE_TOKEN, printBean);
                setResult(REQUEST_ACTIVITY_BACK, intent);
                finish();
                break;
        }
    }

    public static void startTActivity(Activity context, BindPrintBean printBean) {
        Intent starter = new Intent(context, Crm4BindPrintServiceActivity.class);
        starter.putExtra(REQUEST_DATE_TOKEN, printBean);
        context.startActivityForResult(starter, REQUEST_ACTIVITY_BACK);
    }
}
