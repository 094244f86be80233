/*
 * Process-wide singleton that Activities use to run the floating quick-access ball. It starts and
 * stops FloatQuickAService, checks and requests the overlay permission, and relays show, hide,
 * spread and packUp commands to one registered QuickFloatCallBack. The usual path starts at
 * requestPermission, which either opens the permission prompt or calls showFloatAction. That
 * method starts the service when it is not running, and otherwise asks the callback to show the
 * ball. Commands sent while no callback is registered are dropped, except spread, which starts the
 * service instead.
 */
package velmerex.crm4.widget.quick_access.float_lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import velmerex.crm4.widget.quick_access.service.FloatQuickAService;
import velmerex.update.CustomDialog;

/**
 * 功能描述：Activity 调用 控制器
 */

public class QuickAFloatActionController {


    /**
     * Request code that requestPermission passes on to startActivityForResult, so the calling
     * activity's onActivityResult can recognise the return from the overlay settings screen.
     */
    public static final int FLOATPERMISSIONCODE = 1011;
    public static final int FLOATPERMISSIONCODE_TOSETACTIVITY = 1012;

    /**
     * Kept in a field so the click listeners built in goOpenFloatPermission can dismiss the dialog
     * that contains them. It is replaced each time that method runs.
     */
    Dialog perDialog;

    /**
     * Single receiver for relayed commands. It stays null until registerCallLittleMonk is called,
     * and the forwarding methods return silently while it is null.
     */
    public QuickFloatCallBack mFloatCallBack;

    private QuickAFloatActionController() {
    }

    /**
     * Holder-class singleton: the instance is created when LittleMonkProviderHolder is first
     * loaded, which happens on the first call here.
     */
    public static QuickAFloatActionController getInstance() {
        return LittleMonkProviderHolder.sInstance;
    }

    //    1.开启悬浮球服务
    public void startMonkServer(Activity context) {
        //开启服务无执行参数，所以不要传参数到Intent中
        Intent floatService = new Intent(context, FloatQuickAService.class);
        context.startService(floatService);
    }

    //    2.关闭悬浮球服务
    public void stopMonkServer(Activity context) {
        Intent floatService = new Intent(context, FloatQuickAService.class);
        context.stopService(floatService);
    }


    /**
     * 执行 收起指令
     */
    public void packUp() {
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.packUp();
    }

    /**
     * 注册 引导控制器
     */
    public void registerCallLittleMonk(QuickFloatCallBack callBack) {
        // Replaces any earlier callback, so only the latest one receives commands.
        this.mFloatCallBack = callBack;
    }

    public void callGuide(int event) {
        if (mFloatCallBack == null) {
            return;
        }
    }


    /**
     * 执行呼出小球指令
     */
    public void showFloat() {
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.showFloat();
    }

    /**
     * 执行展开指令，未注册回调时先开启服务
     */
    public void spread(Activity context) {
        if (mFloatCallBack == null) {
            startMonkServer(context);
            return;
        }
        mFloatCallBack.spread();
    }


    /**
     * 执行隐藏小球指令
     */
    public void hideFloat() {
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.hideFloat();
    }


    private static class LittleMonkProviderHolder {
        private static final QuickAFloatActionController sInstance = new QuickAFloatActionController();
    }


    /**
     * 请求权限
     */
    public void requestPermission(Activity activity) {
        // Without overlay permission, only the settings prompt appears and nothing is shown from
        // this call.
        if (!checkFloatPermission(activity)) {
            goOpenFloatPermission(activity, FLOATPERMISSIONCODE);
        } else {
            showFloatAction(activity);
        }
    }

    /**
     * 跳转浮窗权限
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    public void goOpenFloatPermission(final Activity activity, final int requestCode) {
        perDialog = CustomDialog.createRequestPermissionDialog(activity, "悬浮权限申请", "需要开启悬浮窗权限，否则使用“快捷入口”浮窗功能！", "去开启",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        perDialog.dismiss();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog first, then opens the system overlay-permission
                        // page scoped to this app through a package: URI. The result comes back to
                        // the activity under requestCode.
                        perDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, requestCode);
                    }
                }, false);
        perDialog.show();
    }

    /**
     * 显示浮层
     *
     * @param activity
     */
    public void showFloatAction(Activity activity) {
        // If the service is not running it is started rather than told to show; if it is running,
        // showFloat goes through the registered callback. Any exception is caught, and then
        // nothing is shown.
        try {
            if (!isServiceRunning(activity)) {
                startMonkServer(activity);
            } else {
                showFloat();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 获取服务运行状态
     *
     * @param mContext
     */
    private boolean isServiceRunning(Activity mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = manager.getRunningServices(Integer.MAX_VALUE);
        // Matched as a substring of each running service's class name, so any service whose class
        // name contains it counts as running.
        String MY_PKG_NAME = "FloatQuickAService";

        boolean isRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(MY_PKG_NAME)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 检查悬浮窗权限
     *
     * @param mContext
     */
    public boolean checkFloatPermission(Context mContext) {
        // Three paths by API level. Below KitKat no runtime check is made. KitKat to Lollipop
        // query AppOpsManager.checkOp by reflection. Marshmallow onward use
        // Settings.canDrawOverlays, and on Oreo and later an allowed app-op mode is also enough on
        // its own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // Reflection reads the APP_OPS_SERVICE name and the MODE_ALLOWED value at run
                // time. Any failure along the way falls into the catch and reports no permission.
                Class cls = Class.forName("android.content.Context");
                Field declaredField = cls.getDeclaredField("APP_OPS_SERVICE");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(cls);
                if (!(obj instanceof String)) {
                    return false;
                }
                String str2 = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(mContext, str2);
                cls = Class.forName("android.app.AppOpsManager");
                Field declaredField2 = cls.getDeclaredField("MODE_ALLOWED");
                declaredField2.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", int.class, int.class, String.class);

                // 24 为悬浮窗操作码
                int result = (int) checkOp.invoke(obj, 24, Binder.getCallingUid(), mContext.getPackageName());
                return result == declaredField2.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppOpsManager appOpsMgr = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsMgr == null)
                    return false;
                int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                        mContext.getPackageName());
                return Settings.canDrawOverlays(mContext) || mode == AppOpsManager.MODE_ALLOWED;
            } else {
                return Settings.canDrawOverlays(mContext);
            }
        }
    }

}
