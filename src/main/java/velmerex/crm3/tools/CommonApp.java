/*
 * Singleton list of open Activities in insertion order without duplicates. finishAllActivity
 * finishes each listed activity that is not already finishing, then empties the list.
 */
package velmerex.crm3.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面列表，退出登录时全部关闭。
 */
public class CommonApp {
    private static final CommonApp instance = new CommonApp();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static CommonApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        // Iterates over a copy, so removeActivity calls made while activities finish cannot break
        // the loop.
        for (Activity activity : new ArrayList<Activity>(instance.activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        instance.activities.clear();
    }
}
