/*
 * Renders a string as a QR code bitmap with ZXing and can paste a logo, scaled to one fifth of the
 * code's width, onto its centre. createQRCode encodes the string, turns the bit matrix into black
 * and white ARGB pixels, and passes the result to addLogo when a logo is given.
 */
package velmerex.crm3.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodeUtils {


    /**
     * Returns null for a null or empty string, or when ZXing throws a WriterException. Width and
     * height are the pixel size requested from the writer.
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap bitmap) {
        try {
            if (str == null || "".equals(str)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // H is the highest QR error-correction level, so the code tolerates part of it being
            // hidden under a logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE,
                    width, height, hints);
            // The buffer is row-major: pixel (x, y) sits at y * width + x, so in a 300-wide image
            // (10, 2) is index 610. Set modules become opaque black and all others opaque white.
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

    private static Bitmap addLogo(Bitmap qrBit, Bitmap logoBit) {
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
        // This factor makes the logo one fifth of the QR width. A 500 px code with a 200 px logo
        // gives 500 / 5 / 200 = 0.5, so the logo is drawn 100 px wide. Scaling about the centre
        // while drawing at the centred offset keeps the logo centred.
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBit, 0, 0, null);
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

}
