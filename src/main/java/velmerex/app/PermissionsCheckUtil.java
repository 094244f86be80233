/*
 * Thin wrapper that passes a listener and one or more permission names to the grantor library's
 * PermissionsUtil, fixing its last two arguments to false and null.
 */
package velmerex.app;

import android.content.Context;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

/**
 * 功能：系统权限检查和申请
 */

public class PermissionsCheckUtil {

    /**
     * 功能：申请权限
     *
     * @param permission 权限数组
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permission) {
        PermissionsUtil.requestPermission(context, listener, permission, false, null);
    }

}
