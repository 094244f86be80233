/*
 * Keeps a process-wide list of activities through a lazily created singleton. getInstance is
 * synchronized, so two threads calling it at once cannot create two instances.
 */
package repository.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 列表
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) instance = new ActivityManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry, and removing one that is not listed
        // does nothing.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
