/*
 * Screen for binding a printer by scanning a QR code. Tapping scanTv checks the
 * write-external-storage permission. If it is granted, the scanner opens at once through
 * QrManager. If not, a request with code 1 is made, and onRequestPermissionsResult opens the
 * scanner only when the first result is granted. onActivityResult handles request code 3999: it
 * ignores results that are not OK and shows a toast when the scanned text is null or empty.
 */
package velmerex.crm3.activity.print;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;

/**
 * @desc 绑定打印机
 */
public class BindPrinterActivity extends BaseActivity {

    TextView scanTv;
    TextView scanDesTv;
    /**
     * One listener for the screen's clicks; only the scanTv id is handled, and any other id does
     * nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.scanTv:
                    requestPermissions();
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_printer;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "绑定打印机", "");
        // Looked up directly with findViewById; no view binding is used here.
        scanTv = findViewById(R.id.scanTv);
        scanTv.setOnClickListener(onClickListener);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            scanQr();
        }
    }

    private void scanQr() {
        QrManager.getInstance().openCamera(this, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                //WRITE_EXTERNAL_STORAGE权限申请的回调处理
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanQr();
                } else {
                    MyToast.showToast(BindPrinterActivity.this, "无相机权限，请打开权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3999: 扫码请求
        if (requestCode == 3999) {
            // Any result other than RESULT_OK, such as a cancelled scan, ends handling without a
            // message.
            if (resultCode != RESULT_OK) {
                return;
            }
            String result = BuildConfig.getScanResult(data);
            if (result == null || result.equals("")) {
                MyToast.showToast(BindPrinterActivity.this, "未识别到二维码内容");
            }
        }
    }

    /**
     * The optional bundle is put under the "data" extra; when it is null, no extra is added.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BindPrinterActivity.class);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        context.startActivity(intent);
    }
}
