/*
 * Compares Build.MANUFACTURER, ignoring case, against two fixed manufacturer names and returns
 * true on either.
 */
package repository.widget.toast;

import android.os.Build;

/**
 * 手机系统
 */
public class ModelUtils {
    /** 华为 EMUI */
    public static boolean isEMUI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
