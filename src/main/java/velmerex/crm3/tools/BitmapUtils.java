/*
 * Shrinks large bitmaps so width × height lands near 400 × 400 pixels, keeping the aspect ratio;
 * smaller ones are returned as the same object.
 */
package velmerex.crm3.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils
{
	//缩小bitmap
	public static Bitmap getSmallerBitmap(Bitmap bitmap)
	{
		Bitmap bmp = bitmap;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Integer division: 1600×1200 gives 12, so both sides scale by 1/√12 ≈ 0.289 (about
		// 462×346), while 500×400 gives 1 and is left alone.
		int multiple = w*h/(400*400);
		if (multiple > 1){
			// 缩放图片的尺寸
			float scaleWidth = (float) (1/Math.sqrt(multiple));
			float scaleHeight = (float) (1/Math.sqrt(multiple));
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 产生缩放后的Bitmap对象
			bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		return bmp;
	}
}
