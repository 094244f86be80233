/*
 * Sets the window's status bar color on API 21 and above; lower versions are left unchanged.
 */
package velmerex.app;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色，0(透明)时内容延伸到状态栏下
     */
    public static void statusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor takes effect only when this flag is set.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
            if (color == 0) {
                // A nonzero color does not clear these layout flags if an earlier call set them.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
