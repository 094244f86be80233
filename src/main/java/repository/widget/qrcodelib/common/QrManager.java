package repository.widget.qrcodelib.common;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 扫码: 打开 ZXing 的扫码页, 结果回到调用者的 onActivityResult, 用 BuildConfig.getScanResult 取出.
 * Most callers pass 0 and read the result under request code 3999; the print-service binding and the H5
 * scan pass their own request code and read the result under it.
 */
public class QrManager {
    private static QrManager instance;

    public static synchronized QrManager getInstance() {
        if (instance == null) instance = new QrManager();
        return instance;
    }

    public void openCamera(Activity activity, int type) {
        new IntentIntegrator(activity)
                .setRequestCode(type == 0 ? 3999 : type)
                .setPrompt("将二维码放入框内即可自动扫描")
                .setBeepEnabled(true)
                .setOrientationLocked(false)
                .initiateScan();
    }
}
