// Stand-in for NativeLogger's NLogger (library not served): writes to android.util.Log.
package cn.jesse.nativelogger;

import android.util.Log;

public class NLogger {
    private static final String TAG = "NLogger";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
