/*
 * Works with files under external storage. Both root paths are read once, when the class loads.
 * saveToSdCard writes JPEGs into a UcpFiles folder below the root, and the other methods copy,
 * measure or clear files and look up the locale.
 */
package repository.widget.richeditor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 应用在存储卡上的目录和文件操作
 */
public class SDCardUtil {
    /** 应用文件根目录, 以 / 结尾 */
    public static String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /** 压缩后视频的目录, 以 / 结尾 */
    public static String CompressFile = SDCardRoot + "CompressFile" + File.separator;

    /** 把图片存成 JPG, 返回路径, 失败时为 "" */
    public static String saveToSdCard(Bitmap bitmap) {
        if (bitmap == null) return "";
        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // fails and "" is returned.
        File dir = new File(SDCardRoot + "UcpFiles");
        dir.mkdirs();
        // File names use the current millisecond, so two saves in the same millisecond write to
        // one file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static double getFileSizeKB(String path) {
        // File.length() returns 0 for a missing file, so the result is 0.0; 1536 bytes gives 1.5.
        return new File(path).length() / 1024.0;
    }

    public static double getFileSizeMB(String path) {
        return getFileSizeKB(path) / 1024.0;
    }

    /** 复制文件, 目标目录不存在时建立 */
    public static boolean copyFileToTagDir(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 删除 SDCardRoot 下的目录 dir 里的文件; except 不为 null 时保留这个文件名 */
    public static void deleteDir(String dir, String except) {
        // listFiles returns null when the folder is missing. Only plain files at the top level are
        // removed, and subfolders stay.
        File[] files = new File(SDCardRoot + dir).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile() && (except == null || !f.getName().equals(except))) f.delete();
        }
    }

    public static Locale getLocale(Context context) {
        // From API 24 the first entry of the configuration's locale list is used; below that, the
        // single locale field is used.
        if (Build.VERSION.SDK_INT >= 24) return context.getResources().getConfiguration().getLocales().get(0);
        return context.getResources().getConfiguration().locale;
    }
}
