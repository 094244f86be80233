/*
 * Singleton that links screens to the reception floating-window service. requestPermission checks
 * the overlay permission and either opens a dialog leading to system settings or calls
 * showFloatAction. showFloatAction starts the service when it is not running and otherwise calls
 * the registered FloatCallBack to show the window. show and hide do nothing until a callback has
 * been registered.
 */
package velmerex.crm4.widget.float_lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import velmerex.crm4.widget.float_lib.service.FloatReceptService;
import velmerex.update.CustomDialog;

/**
 * 接待录音浮窗的控制器(同快捷入口的 QuickAFloatActionController): 开关浮窗服务、显示隐藏浮窗、申请浮窗权限
 */
public class FloatActionController {

    /** 浮窗权限设置页返回的请求码, 主界面 onActivityResult 据此再显示浮窗 */
    public static final int FLOATPERMISSIONCODE = 1010;

    /**
     * Kept in a field so the button listeners built with it can dismiss it; it is replaced each
     * time the permission dialog opens.
     */
    private Dialog perDialog;

    private FloatCallBack mFloatCallBack;

    private FloatActionController() {
    }

    public static FloatActionController getInstance() {
        return Holder.sInstance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final FloatActionController sInstance = new FloatActionController();
    }

    /** 开启浮窗服务 */
    private void startMonkServer(Context context) {
        context.startService(new Intent(context, FloatReceptService.class));
    }

    /** 关闭浮窗服务 */
    public void stopMonkServer(Context context) {
        context.stopService(new Intent(context, FloatReceptService.class));
    }

    /** 浮窗服务注册自己, 之后 show/hide 经它执行 */
    public void registerCallLittleMonk(FloatCallBack callBack) {
        // Only one callback is held; a later registration replaces the earlier one.
        this.mFloatCallBack = callBack;
    }

    public void show() {
        if (mFloatCallBack != null) {
            mFloatCallBack.show();
        }
    }

    public void hide() {
        if (mFloatCallBack != null) {
            mFloatCallBack.hide();
        }
    }

    /** 有浮窗权限时显示浮窗, 否则去设置页开启(返回 FLOATPERMISSIONCODE) */
    public void requestPermission(Activity activity) {
        if (!checkFloatPermission(activity)) {
            goOpenFloatPermission(activity, FLOATPERMISSIONCODE);
        } else {
            showFloatAction(activity);
        }
    }

    private void goOpenFloatPermission(final Activity activity, final int requestCode) {
        // The second listener opens the system overlay settings; the first only dismisses the
        // dialog.
        perDialog = CustomDialog.createRequestPermissionDialog(activity, "悬浮权限申请", "需要开启悬浮窗权限，否则无法使用接待录音浮窗！", "去开启",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        perDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        perDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The package: URI opens the settings page on this app's own overlay
                        // switch; the result returns to the activity under requestCode.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, requestCode);
                    }
                }, false);
        perDialog.show();
    }

    /** 服务未运行时开启服务(服务创建浮窗), 已运行时显示浮窗 */
    public void showFloatAction(Activity activity) {
        if (!isServiceRunning(activity)) {
            // A fresh start does not call show(); only an already running service is asked to show
            // the window.
            startMonkServer(activity);
        } else {
            show();
        }
    }

    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches running services by class name; on newer Android this call reports only the
        // caller's own services, which still covers this check.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(FloatReceptService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private boolean checkFloatPermission(Context context) {
        // Below Android 6.0, overlay permission is granted at install, so no runtime check is
        // made.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
