/*
 * Writes debug and error lines under one fixed tag; String.valueOf turns a null message into the
 * text "null".
 */
package velmerex.crm3.tools;

import android.util.Log;

/**
 * 日志（统一 tag）。
 */
public class LogUtils {
    private static final String TAG = "crm3";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
