/*
 * Reports whether an activity exists and is neither finishing nor destroyed.
 */
package velmerex.update;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isRunning(Activity activity){
        if(activity==null || activity.isDestroyed() || activity.isFinishing()){
            return false;
        }
        return  true;
    }
}
