package repository.widget.qrcodelib.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.android.Intents;

import java.io.InputStream;

/**
 * 取扫码结果
 */
public class BuildConfig {

    /** 扫码页返回的内容, 没有时为 null */
    public static String getScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(Intents.Scan.RESULT);
    }

    /** 识别相册图片中的二维码, 识别不出时为空串 (调用方按 trim().equals("") 提示无法识别) */
    public static String getImgResult(Context context, Intent data) {
        if (data == null || data.getData() == null) return "";
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return "";
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(bb).getText();
        } catch (Exception e) {
            return "";
        }
    }
}
