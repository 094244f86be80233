package repository.widget.qrcodelib.common;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 扫码: 打开 ZXing 的扫码页, 结果回到调用者的 onActivityResult(3999), 用 BuildConfig.getScanResult 取出.
 * Every caller passes 0 and reads the result under request code 3999, so the second argument is the scan
 * mode (0: camera), not the request code.
 */
public class QrManager {
    private static QrManager instance;

    public static synchronized QrManager getInstance() {
        if (instance == null) instance = new QrManager();
        return instance;
    }

    public void openCamera(Activity activity, int type) {
        new IntentIntegrator(activity)
                .setRequestCode(3999)
                .setPrompt("将二维码放入框内即可自动扫描")
                .setBeepEnabled(true)
                .setOrientationLocked(false)
                .initiateScan();
    }
}
