/*
 * Cancels the previous toast before showing a new one, so the new message replaces the old one on
 * screen instead of waiting behind it.
 */
package velmerex.crm3.tools;

import android.content.Context;

/**
 * 提示：同一时间只保留一个 Toast，新提示替换旧的。
 */
public class Toast {
    private static android.widget.Toast toast;

    public static void show(Context context, String msg, int duration) {
        if (context == null) return;
        if (toast != null) toast.cancel();
        // The application context keeps the static field from holding on to an Activity.
        toast = android.widget.Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
