/*
 * Converts dp to pixels with the display density of the context's resources and gives the screen
 * size in pixels.
 */
package velmerex.crm3.tools;

import android.content.Context;

/**
 * dp 与 px 换算，屏幕宽高。
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp 转 px，不取整 */
    public static float dp2fpx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int screenWigth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeigth(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
