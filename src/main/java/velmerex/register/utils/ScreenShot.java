/*
 * Draws a view into a bitmap and saves it as a PNG. intercept writes the file and stores its path
 * in a static field; incertToSdcard calls intercept and then adds that file to the media store.
 * getNewFilePath returns the path from the latest attempt, or an empty string if that attempt
 * failed.
 */
package velmerex.register.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 截取 View 为图片：intercept 保存到文件，incertToSdcard 保存并插入系统相册
 */
public class ScreenShot {
    private static String newFilePath = "";

    public static String getNewFilePath() {
        return newFilePath;
    }

    public static void intercept(Activity activity, View view) {
        // A view that has not been laid out has a width or height of 0, which createBitmap
        // rejects. Clamping both to at least 1 gives a 1x1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getExternalFilesDir returns null when external storage is unavailable, so app-internal
        // storage is used then.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The millisecond timestamp gives each call a new file name; earlier files are never
        // removed here.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            newFilePath = file.getAbsolutePath();
        } catch (Exception e) {
            // The path is reset on failure so getNewFilePath does not return an older file.
            newFilePath = "";
            e.printStackTrace();
        }
    }

    public static void incertToSdcard(Activity activity, View view) {
        intercept(activity, view);
        try {
            // If intercept failed, newFilePath is empty and this insert fails; the exception is
            // caught, so the caller gets no error.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), newFilePath, new File(newFilePath).getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
