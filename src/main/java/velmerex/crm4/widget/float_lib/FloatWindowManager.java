/*
 * Keeps one process-wide floating reception view and attaches it to the system WindowManager as an
 * overlay. createFloatWindow builds the layout params and adds the view. hide and show then remove
 * and re-add that same view with the saved params, and mHasShown records whether the view is
 * currently added. createFloatWindow must run first, because it creates the view, the params and,
 * through getWindowManager, the cached WindowManager that the other methods use.
 */
package velmerex.crm4.widget.float_lib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import repository.tools.ComTools;

import velmerex.crm4.widget.float_lib.view.FloatLayoutReception;

/**
 * 浮窗管理
 */

public class FloatWindowManager {

    private static FloatWindowManager instance;
    private FloatLayoutReception receptFloatLayout;
    private WindowManager mWindowManager;
    /**
     * True only while the view is taken to be added to the window. hide and show check it so the
     * view is not removed or added twice.
     */
    private boolean mHasShown;

    private WindowManager.LayoutParams wmParams;

    public synchronized static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }


    public void createFloatWindow(Context context) {

        wmParams = new WindowManager.LayoutParams();
        // Must run before the display metrics are read below, because on the first call this is
        // what fills mWindowManager.
        WindowManager windowManager = getWindowManager(context);
        receptFloatLayout = new FloatLayoutReception(context);

        // From Android O the overlay type is TYPE_APPLICATION_OVERLAY; older releases fall back to
        // TYPE_PHONE or TYPE_TOAST below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //兼容旧版本：有悬浮窗权限用TYPE_PHONE，否则用TYPE_TOAST
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            boolean permission = (PackageManager.PERMISSION_GRANTED ==
                    pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW,packageName));
            if(permission) {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }else {
                wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }

        }
        wmParams.format = 1;
        // The window never takes focus, so key input keeps going to the window underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.TOP | Gravity.START;
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取屏幕宽高
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);

        // Width is fixed at 110dp, and height wraps the content.
        int width = ComTools.dp2px(context,110);
        int height = outMetrics.heightPixels;
        //居左，距屏幕底部200dp
        wmParams.x = 0;
        // With TOP gravity, y is measured from the top edge. For example, on a 1920px screen where
        // dp2px(200) gives 600, y is 1920 - 600 = 1320.
        wmParams.y = height - ComTools.dp2px(context,200);
        wmParams.width = width;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        receptFloatLayout.setParams(wmParams);
        // If the system refuses the view, the layout is dropped so that show() does nothing until
        // the window is created again.
        try {
            windowManager.addView(receptFloatLayout, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
            receptFloatLayout = null;
            mHasShown = false;
            return;
        }

        mHasShown = true;
    }

    public void removeFloatWindowManager() {
        boolean isAttachedToWindow = true;
        // isAttachedToWindow exists only from KitKat on, so older releases assume the view is
        // attached.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isAttachedToWindow = receptFloatLayout.isAttachedToWindow();
        }
        if (mHasShown && isAttachedToWindow && mWindowManager != null) {
            mWindowManager.removeView(receptFloatLayout);
        }
    }

    public WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }


    public void hide() {
        if (mHasShown) {
            // Removes the view synchronously, not on the next frame.
            mWindowManager.removeViewImmediate(receptFloatLayout);
        }
        mHasShown = false;
    }

    public void show() {
        if (receptFloatLayout == null) {
            return;
        }
        if (!mHasShown) {
            // Re-adds the same view with the params object that was handed to the layout at
            // creation.
            mWindowManager.addView(receptFloatLayout, wmParams);
        }
        mHasShown = true;

        // Runs on every show, even when the view was already visible.
        receptFloatLayout.updatePlayStatusUI();
    }
}
