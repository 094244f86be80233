/*
 * Helpers for devices with an on-screen navigation bar. One reads a framework boolean resource;
 * the other asks a content view to fit system windows.
 */
package velmerex.crm4.sfim.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * 有虚拟导航栏的机型: 让内容区不被导航栏遮住
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the resource is absent, and that case is reported as no bar.
        return id > 0 && res.getBoolean(id);
    }

    public static void assistActivity(View content) {
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }
}
