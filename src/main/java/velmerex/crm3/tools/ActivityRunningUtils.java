/*
 * Reports whether an Activity is still usable for UI work: not null, not destroyed and not
 * finishing.
 */
package velmerex.crm3.tools;

import android.app.Activity;

public class ActivityRunningUtils {
    public static boolean isRunning(Activity activity) {
        return !(activity == null || activity.isDestroyed() || activity.isFinishing());
    }
}
