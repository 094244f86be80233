/*
 * Reports whether an activity is non-null and neither finishing nor destroyed, so callbacks can
 * skip screens that are gone.
 */
package repository.tools;

import android.app.Activity;

/**
 * Activity 状态
 */
public class ActivityUtils {
    /** 还没有结束或销毁 */
    public static boolean isRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
