/*
 * An Android service that owns the floating reception window while it runs. On creation it
 * registers itself with FloatActionController as the FloatCallBack, listens for
 * ACTION_CLOSE_SYSTEM_DIALOGS through HomeWatcherReceiver, and creates the window. On destruction
 * it unregisters the receiver, hides the window and clears the callback. show brings the window
 * back only while ReceptionManger reports a reception in progress, whereas hide always removes it.
 */
package velmerex.crm4.widget.float_lib.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.float_lib.FloatCallBack;
import velmerex.crm4.widget.float_lib.FloatWindowManager;
import velmerex.crm4.widget.float_lib.receiver.HomeWatcherReceiver;
import velmerex.crm4.widget.reception.ReceptionManger;

public class FloatReceptService extends Service implements FloatCallBack {
    private HomeWatcherReceiver mHomeKeyReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A failure in any setup step is caught so the service still starts, but every step after
        // the one that threw is skipped.
        try {

            FloatActionController.getInstance().registerCallLittleMonk(this);

            //home监听
            mHomeKeyReceiver = new HomeWatcherReceiver();
            // The system broadcasts this action when the home or recent-apps key is pressed.
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(mHomeKeyReceiver, filter);

            initWindowData();

        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private void initWindowData() {
        FloatWindowManager.getInstance().createFloatWindow(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Still null if onCreate threw before the receiver was created.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
        // 浮窗和控制器的回调随服务销毁, 下次开启服务时重新创建
        hide();
        FloatActionController.getInstance().registerCallLittleMonk(null);
    }


    @Override
    public void hide() {
        FloatWindowManager.getInstance().hide();
    }

    @Override
    public void show() {
        // Keeps the window hidden while no reception is running.
        if (ReceptionManger.getInstance().isRecepting()) {
            FloatWindowManager.getInstance().show();
        }
    }

    @Override
    public void magnify() {}

    @Override
    public void startRecording() {}

    @Override
    public void pauseRecording() {}

    @Override
    public void guideUser(int action) {}
}
