/*
 * Measures and clears the app's internal and external cache directories. The size is the recursive
 * sum of file lengths in both trees, formatted by getFormatSize; clearing deletes the files but
 * keeps each cache directory.
 */
package velmerex.crm3.tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清理。
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, and getFolderSize
        // counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        // Directories at every depth are emptied but not removed; only plain files are deleted.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) for (String child : children) {
                // Stops at the first entry that cannot be deleted, so the siblings after it are
                // left in place.
                if (!deleteDir(new File(dir, child))) return false;
            }
            // cache 目录本身保留
            return true;
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += getFolderSize(f);
        return size;
    }

    /** 字节数显示为 B/KB/MB/GB（两位小数） */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        // Below 1024 bytes the raw double is printed, so 512 becomes "512.0B".
        if (kb < 1) return size + "B";
        double mb = kb / 1024;
        // 1536 bytes gives kb = 1.5, printed as "1.50KB"; the MB and GB branches below round to
        // two places the same way.
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
