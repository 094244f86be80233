/*
 * Reads the app's version name from the package manager, or returns an empty string if the lookup
 * throws.
 */
package velmerex.update;

import android.content.Context;

/**
 * 当前 APP 版本
 */
public class APKVersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
