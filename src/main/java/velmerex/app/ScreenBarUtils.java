/*
 * A single shared instance that makes the status bar transparent, stores the bar's pixel height
 * from the system dimen resource, and reports screen metrics in dp to H5 pages as a JSON string.
 */
package velmerex.app;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/**
 * 沉浸式顶部，记录状态栏高度并提供给 H5 页面
 */
public class ScreenBarUtils {
    private static ScreenBarUtils instance;
    /**
     * Stays 0 until init runs, and also when the dimen resource is missing.
     */
    private int statusBarHeight;

    public static ScreenBarUtils getInstance() {
        if (instance == null) {
            instance = new ScreenBarUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        StatusBarUtils.statusBarColor(activity, 0);
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 屏幕信息 JSON：状态栏高度、屏幕宽高、密度
     */
    public String getScreenInfo(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        JSONObject obj = new JSONObject();
        try {
            // Dividing pixels by density gives dp: 72 px at density 3 gives 24.
            obj.put("statusBarHeight", statusBarHeight / dm.density);
            obj.put("screenWidth", dm.widthPixels / dm.density);
            obj.put("screenHeight", dm.heightPixels / dm.density);
            obj.put("density", dm.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
