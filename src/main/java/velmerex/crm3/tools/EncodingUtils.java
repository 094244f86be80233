/*
 * Holds the same QR rendering as EncodeUtils: ZXing encodes the string, the bit matrix becomes
 * black and white ARGB pixels, and an optional logo is scaled to one fifth of the width and drawn
 * centred. It also provides returnBitMap, which downloads an image over HttpURLConnection and
 * decodes it into a Bitmap.
 */
package velmerex.crm3.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {


    /**
     * Returns null instead of a bitmap for null or empty input, or when ZXing throws a
     * WriterException.
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap bitmap) {
        try {
            if (str == null || "".equals(str)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE,
                    width, height, hints);
            // The index y * width + x walks the buffer row by row; for width 200, pixel (3, 1)
            // lands at 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap qrBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBit.setPixels(pixels, 0, width, 0, 0, width, height);
            if (bitmap != null) {
                return addLogo(qrBit, bitmap);
            } else {
                return qrBit;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 把Logo添加至QR中间
    private static Bitmap addLogo(Bitmap qrBit, Bitmap logoBit) {
        // A null QR yields null, while a null or zero-sized logo returns the plain QR, so the
        // caller still gets a code without the logo. A zero-sized QR yields null.
        if (qrBit == null) {
            return null;
        }
        if (logoBit == null) {
            return qrBit;
        }
        Bitmap bitmap = null;
        int qrWidth = qrBit.getWidth();
        int qrHeight = qrBit.getHeight();
        int logoWidth = logoBit.getWidth();
        int logoHeight = logoBit.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBit;
        }
        // This factor resizes the logo to a fifth of the QR width. A 400 px code and a 40 px logo
        // give 400 / 5 / 40 = 2, so the logo is drawn 80 px wide and, using the same factor, twice
        // as tall.
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBit, 0, 0, null);
            // Scaling around the centre while drawing the logo at the unscaled centred offset
            // keeps it centred in the final image.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBit, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }


    //根据图片的url路径获得Bitmap对象
    public static Bitmap returnBitMap(String url) {

        // A null or empty url returns null without opening a connection, and a malformed url also
        // returns null.
        if (url == null || url.equals("")) {
            return null;
        }
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        // The request runs synchronously on the calling thread. An IOException returns null, and
        // so does a stream that BitmapFactory cannot decode.
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
